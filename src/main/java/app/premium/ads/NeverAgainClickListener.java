/*
 * On click, writes neverAgain as true through the editor and saves it at once with commit, if an
 * editor was given. The dialog is always dismissed, so a null editor only closes it.
 */
package app.premium.ads;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

public final class NeverAgainClickListener implements View.OnClickListener {
    public final SharedPreferences.Editor editor;
    public final Dialog dialog;

    public NeverAgainClickListener(SharedPreferences.Editor editor, Dialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (editor != null) {
            editor.putBoolean("neverAgain", true);
            editor.commit();
        }
        dialog.dismiss();
    }
}
