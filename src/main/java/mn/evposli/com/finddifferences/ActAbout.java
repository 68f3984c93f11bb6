/*
 * Shows the About screen, with the app's version and three buttons. onCreate fills the version
 * label from the package manager and registers this activity as the one click listener for all
 * three buttons. onClick runs only after onCreate has found those views, and it branches on the
 * clicked view's id to open the developer's store page, open this app's store listing, or close
 * the screen.
 */
package mn.evposli.com.finddifferences;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

public class ActAbout extends AppCompatActivity implements View.OnClickListener {

    public TextView textLabel;
    public TextView versionLabel;
    public TextView rateTextLabel;
    public Button rateItButton, visitStoreButton;
    public Button okButton;

    @Override
    public void onBackPressed() {
        // Back only finishes the activity, the same as the OK button below, so no result is
        // returned to the caller.
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        Toolbar tbTitle = findViewById(R.id.toolbar);
        setSupportActionBar(tbTitle);
        // getChildAt returns null when the toolbar has fewer than two children, so the padding is
        // applied only when a child exists at index 1.
        View viewTitle = tbTitle.getChildAt(1);
        if (viewTitle != null) {
            viewTitle.setPadding(2, 10, 5, 10);
        }

        textLabel = findViewById(R.id.lblText);
        versionLabel = findViewById(R.id.lblVersion);
        rateTextLabel = findViewById(R.id.lblTextRate);
        rateItButton = findViewById(R.id.cmdRateIt);
        visitStoreButton = findViewById(R.id.cmdVisitStore);
        okButton = findViewById(R.id.cmdOK);

        try {
            // The version name comes from this app's own package entry; if the lookup fails, the
            // label keeps its layout text and only a stack trace is printed.
            PackageInfo pi = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionLabel.setText(pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        visitStoreButton.setOnClickListener(this);
        rateItButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cmdVisitStore:
                boolean storeOpened = false;

                // A market: URI needs an installed store app; when no activity handles it,
                // startActivity throws, storeOpened stays false and control moves to the web
                // fallback below.
                String url = "market://dev?id=" + getString(R.string.strLinkAppStoreCompany);
                Uri intentUri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(intentUri);
                try {
                    startActivity(intent);
                    storeOpened = true;
                } catch (ActivityNotFoundException anf) {
                    // The Google Play Store may be unavailable, so the web page is tried next.
                }

                if (!storeOpened) {
                    url = "https://play.google.com/store/apps/dev?id=" + getString(R.string.strLinkAppStoreCompany);
                    intentUri = Uri.parse(url);
                    // The same intent object is reused with only its data swapped to the https
                    // address, so a browser can handle it instead.
                    intent.setData(intentUri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException anf) {
                        Toast.makeText(this, getString(R.string.strTextRateFail), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.cmdRateIt:
                // Builds the listing link from this app's own package name, so it always points at
                // the package actually installed.
                Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, this.getString(R.string.strTextRateFail), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.cmdOK:
                this.finish();
                break;
        }
    }
}
