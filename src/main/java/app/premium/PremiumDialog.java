/*
 * Shows a premium offer dialog with no title, whose message depends on how long ago the app was
 * first opened. onCreate inflates layout_premium, looks up both buttons and the label, fills the
 * label and registers this dialog as their click handler. onClick passes a tap to the listener the
 * caller supplied for that button, dismisses the dialog and, for the premium button only, starts
 * ActPurchaseItem. Both listener fields are optional, and a null one is skipped.
 */
package app.premium;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import mn.evposli.com.finddifferences.ActPurchaseItem;
import mn.evposli.com.finddifferences.R;

public class PremiumDialog extends Dialog implements android.view.View.OnClickListener, DialogInterface {

    public Context context;
    public DialogInterface.OnClickListener goPremiumListener = null;
    public DialogInterface.OnClickListener backListener = null;
    public Button goPremiumButton;
    public Button backButton;
    public TextView messageView;

    public PremiumDialog(Context aContext) {
        super(aContext);
        context = aContext;
    }

    @Override
    public void onClick(View aView) {
        switch (aView.getId()) {
            case R.id.cmdGoPremium:
                if (goPremiumListener != null) {
                    // The dialog itself is passed as the DialogInterface, before it is dismissed
                    // and the purchase screen is opened.
                    goPremiumListener.onClick(this, BUTTON_POSITIVE);
                }
                dismiss();
                Intent i = new Intent(context, ActPurchaseItem.class);
                context.startActivity(i);
                break;
            case R.id.cmdBack:
                if (backListener != null) {
                    backListener.onClick(this, BUTTON_NEGATIVE);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_premium);

        goPremiumButton = findViewById(R.id.cmdGoPremium);
        backButton = findViewById(R.id.cmdBack);
        messageView = findViewById(R.id.lblText);
        // The offer lasts 31 days from the stored FIRSTOPEN time. For example, a first open at 0
        // ms gives an end of 2,678,400,000 ms, and the offer text is shown only while the current
        // time is still before that.
        long firstOpen = Preferences.getLong("FIRSTOPEN", context);
        final long promotionEnd = firstOpen + TimeUnit.DAYS.toMillis(31L);
        if (promotionEnd > System.currentTimeMillis()) {
            java.text.Format dateFormat = DateFormat.getDateFormat(context);
            final String promotionEndText = dateFormat.format(new Date(promotionEnd));
            // The end date is formatted for the locale and replaces every XX in the
            // strPremiumDialog text.
            String aText = context.getString(R.string.strPremiumDialog).replace("XX", promotionEndText);
            messageView.setText(aText);
        } else {
            messageView.setText(context.getString(R.string.strPremiumDialogExpired));
        }
        goPremiumButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }
}
