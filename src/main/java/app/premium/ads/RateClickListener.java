/*
 * Opens the market details page for this app's own package name with an ACTION_VIEW intent and
 * then dismisses the dialog. startActivity throws ActivityNotFoundException if no app handles the
 * market scheme.
 */
package app.premium.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class RateClickListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;

    public RateClickListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id="
                        + context.getPackageName())));
        dialog.dismiss();
    }
}
