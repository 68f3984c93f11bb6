/*
 * On click, sets countLaunches and dtFirstLaunch to random values of 0 or 1, since nextInt(2)
 * never returns 2, commits them at once and dismisses the dialog. With a null editor the writes
 * are skipped, but the dialog is still dismissed.
 */
package app.premium.ads;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import java.util.Random;

public final class ResetCounterClickListener implements View.OnClickListener {
    public final SharedPreferences.Editor editor;
    public final Random random;
    public final Dialog dialog;

    public ResetCounterClickListener(SharedPreferences.Editor editor, Random random, Dialog dialog) {
        this.editor = editor;
        this.random = random;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (editor != null) {
            editor.putLong("countLaunches", random.nextInt(2));
            editor.putLong("dtFirstLaunch", random.nextInt(2));
            editor.commit();
        }
        dialog.dismiss();
    }
}
