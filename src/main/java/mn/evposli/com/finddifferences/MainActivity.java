/*
 * Shows a fixed set of picture drawables one at a time in a zoomable view, with toolbar menu items
 * that step forward and back and persist the position across launches. Startup decides from stored
 * preferences and the OS release whether banner and interstitial ads run. It then sets up a
 * PurchaseManager and sometimes shows a premium offer dialog. Static state in InterstitialAds is
 * shared with the menu: a non-null callback marks ads as active, and that plus the interstitial's
 * state decides whether the ad menu item is visible. Navigation relies on loadImageList running
 * before showCurrentImage, and on the menu items existing before updateNavButtons.
 */
package mn.evposli.com.finddifferences;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import c.b.b.a.a.c_2;
import c.b.b.a.a.e;

import com.google.android.gms.ads.AdView;

import app.premium.ImageItem;
import app.premium.Preferences;
import app.premium.PremiumDialog;
import app.premium.PurchaseManager;
import app.premium.ads.InterstitialAds;
import app.premium.ads.AdCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, AdCallback {

    // After four ad clicks the ads are paused for a week and the app is closed.
    public static void countClickAndExit(MainActivity context){
        // The counter is persisted, so clicks add up across launches; it is reset to 0 only by
        // onCreate on the ad-serving path, never here. Example: a stored 3 becomes 4 and passes
        // the threshold.
        int clicks = Preferences.getInt("CountClicks", context.getApplicationContext());
        clicks++;
        Preferences.putInt("CountClicks",clicks,context.getApplicationContext());
        if (clicks >= 4){
            // 168 hours is 604,800,000 ms, so ads stay hidden until seven days after the fourth
            // click, because onCreate compares EXPIREDATE with the current time.
            long remainmils = TimeUnit.HOURS.toMillis(168);

            Preferences.putLong("EXPIREDATE",System.currentTimeMillis() + remainmils, context.getApplicationContext());
            // finishAndRemoveTask exists from API 21, so older releases end the whole process
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                context.finishAndRemoveTask();
            } else {
                System.exit(0);
            }
        }
    }

    public LinearLayout imageLayout;
    public ZoomInZoomOutImageView zoomImageView;
    public ProgressBar progressBar;
    public MenuItem previousMenuItem;
    public MenuItem nextMenuItem;

    public int currentIndex;
    public int lastIndex;
    public MenuItem adMenuItem;
    public PurchaseManager pm;

    public MainActivity() {
        // lastIndex starts as a placeholder; loadImageList replaces it with the real last
        // position.
        currentIndex = 0;
        lastIndex = 1;
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);

            setContentView(R.layout.activity_main);

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayShowTitleEnabled(false);
            getSupportActionBar().setTitle(null);
            // The second toolbar child is padded only if it exists, since the toolbar may hold
            // fewer views.
            View leftToolBar = toolbar.getChildAt(1);
            if (leftToolBar != null) {

                leftToolBar.setPadding(2, 10, 5, 10);
            }

            progressBar = findViewById(R.id.progressBar);
            zoomImageView = findViewById(R.id.imgImage);
            zoomImageView.setMaxZoom(4f);
            imageLayout = findViewById(R.id.layImage);

            // Everything in onCreate shares one try block, so any exception logs and skips every
            // later step, including billing setup and the premium dialog.
            Preferences.appLaunched(this);

            // Ads stay off on Android 6.0.1.
            boolean adsDisabled = false;

            try {
                String v = Build.VERSION.RELEASE;
                // The release string is trimmed before comparing, so a padded value still matches.
                if (v != null && v.trim().equals("6.0.1")) {
                    adsDisabled = true;
                }
            } catch (Exception ex) {
            }


            // Setting the static callback to null is what keeps updateAdMenuItem from showing the
            // ad menu item.
            if (adsDisabled || Preferences.isPremium(this)) {

                InterstitialAds.callback = null;

                AdView adView = findViewById(R.id.adView);
                adView.setVisibility(View.GONE);

                LinearLayout layAd = findViewById(R.id.layADS);
                layAd.setVisibility(View.GONE);
            } else {

                // EXPIREDATE is written by countClickAndExit; while it lies in the future, ads
                // stay hidden as in the premium case.
                if (Preferences.getLong("EXPIREDATE", this) > System.currentTimeMillis()) {

                    InterstitialAds.callback = null;

                    AdView adView = findViewById(R.id.adView);
                    adView.setVisibility(View.GONE);

                    LinearLayout layAd = findViewById(R.id.layADS);
                    layAd.setVisibility(View.GONE);
                } else {
                    // Reaching this branch means any pause has passed, so the click count restarts
                    // from zero.
                    Preferences.putInt("CountClicks", 0, this);
                    AdView adView = findViewById(R.id.adView);
                    e.a_2 requestBuilder = new e.a_2();
                    requestBuilder.a.n = "android_studio:ad_template";
                    adView.a(new e(requestBuilder));

                    adView.setAdListener(new c_2() {
                        @Override
                        public void C() {
                            // Each call counts one click and may close the app.
                            countClickAndExit(MainActivity.this);

                        }
                    });

                    // The interstitial is static, so it is loaded only once per process and reused
                    // by later instances of this screen.
                    if (InterstitialAds.interstitialAd == null) {
                        InterstitialAds.loadInterstitial(getApplicationContext());
                    }

                    // Registering this screen makes the ad menu item eligible to appear.
                    InterstitialAds.callback = this;
                }

            }

            // The stored index is used without a bounds check, so it must lie between 0 and the
            // list's last index for showCurrentImage to work.
            currentIndex = Preferences.getInt("LastViewedImagem", this);

            loadImageList();
            showCurrentImage();

            // Set up the billing client and start its connection.
            pm = new PurchaseManager();
            pm.context = this;
            // The listener must be present before the client is built; a null throws, and the
            // outer catch then skips the rest of onCreate.
            c.a.a.a.j purchasesListener = pm.purchaseListener;
            if (purchasesListener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            pm.billingClient = new c.a.a.a.d_2(null, true, this, purchasesListener);
            pm.billingClient.d(pm);

            boolean isShowDialog = false;
            if (!Preferences.isPremium(this)) {
                // The first launch only records FIRSTOPEN and shows no dialog.
                if (Preferences.getLong("FIRSTOPEN", this) == 0) {
                    Preferences.putLong("FIRSTOPEN", System.currentTimeMillis(), this);
                } else {
                    // A dialog is considered only when at least 24 hours have passed since
                    // LASTSHOW.
                    if (Preferences.getLong("LASTSHOW", this) + TimeUnit.HOURS.toMillis(24) < System.currentTimeMillis()) {
                        Random rand = new Random();
                        rand.setSeed(System.currentTimeMillis());
                        Dialog dlg;
                        // During the first seven days after FIRSTOPEN, nextInt(100) returns 0 to
                        // 99, and values 0 to 59 (a 60% chance) show the dialog; afterwards only 0
                        // to 14 (15%) do.
                        if (Preferences.getLong("FIRSTOPEN", this) + TimeUnit.DAYS.toMillis(7) > System.currentTimeMillis()) {
                            if (rand.nextInt(100) < 60) {
                                dlg = new PremiumDialog(this);
                                // The transparent background lets the dialog's own layout supply
                                // its shape.
                                dlg.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


                                dlg.show();
                                isShowDialog = true;
                            }
                        } else {
                            if (rand.nextInt(100) < 15) {
                                dlg = new PremiumDialog(this);
                                dlg.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                                dlg.show();
                                isShowDialog = true;
                            }
                        }
                        // LASTSHOW is only updated when a dialog was shown, so a failed roll is
                        // tried again on the next launch rather than waiting another day.
                        if (isShowDialog)
                            Preferences.putLong("LASTSHOW", System.currentTimeMillis(), this);

                    }
                }
            }
        }
        catch (Exception ex) {
            Log.e("INFO", ex.getMessage());
            ex.printStackTrace();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    public final void showCurrentImage() {
        // currentIndex is used directly as a list position; positions and the ImageItem ids match
        // because the list is built in id order.
        Drawable imgDrawable = getResources().getDrawable(imageList.get(currentIndex).drawableResId);
        zoomImageView.setImageDrawable(imgDrawable);

        zoomImageView.setVisibility(View.VISIBLE);
        imageLayout.setVisibility(View.VISIBLE);
        // Once the image is set, the progress bar is hidden and the image and its container are
        // made visible.
        progressBar.setVisibility(View.GONE);

        // Saving on every change lets onCreate reopen the last viewed picture.
        Preferences.putInt("LastViewedImagem",currentIndex, this);

    }

    public List<ImageItem> imageList;

    public final void loadImageList() {
        // The list is rebuilt from scratch on each call, so repeated calls never add duplicates.
        imageList = new ArrayList<>();

        imageList.add(new ImageItem(0, R.drawable.im_lamb));
        imageList.add(new ImageItem(1, R.drawable.im_dog));
        imageList.add(new ImageItem(2, R.drawable.im_angel));
        imageList.add(new ImageItem(3, R.drawable.im_bunny));
        imageList.add(new ImageItem(4, R.drawable.im_cat2));
        imageList.add(new ImageItem(5, R.drawable.im_catboots));
        imageList.add(new ImageItem(6, R.drawable.im_christmas));
        imageList.add(new ImageItem(7, R.drawable.im_clown));
        imageList.add(new ImageItem(8, R.drawable.im_dog2));
        imageList.add(new ImageItem(9, R.drawable.im_doodle));
        imageList.add(new ImageItem(10, R.drawable.im_easter));
        imageList.add(new ImageItem(11, R.drawable.im_funny));
        imageList.add(new ImageItem(12, R.drawable.im_horse));
        imageList.add(new ImageItem(13, R.drawable.im_lions));
        imageList.add(new ImageItem(14, R.drawable.im_panda));
        imageList.add(new ImageItem(15, R.drawable.im_pig));
        imageList.add(new ImageItem(16, R.drawable.im_rat));
        imageList.add(new ImageItem(17, R.drawable.im_santaclaus));
        imageList.add(new ImageItem(18, R.drawable.im_santaclaus2));
        imageList.add(new ImageItem(19, R.drawable.im_shark));
        imageList.add(new ImageItem(20, R.drawable.im_turtle));
        imageList.add(new ImageItem(21, R.drawable.im_spring));
        imageList.add(new ImageItem(22, R.drawable.im_sketch));
        imageList.add(new ImageItem(23, R.drawable.im_sketch2));
        imageList.add(new ImageItem(24, R.drawable.im_unicorn));


        // With 25 entries, lastIndex becomes 24, which bounds forward navigation.
        lastIndex = imageList.size() - 1;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.mnuAD:
                Context applicationContext = getApplicationContext();
                try {
                    // f() runs only when the interstitial exists and its a() check passes;
                    // showCount is reset to 0 only on that path.
                    if (InterstitialAds.interstitialAd != null && InterstitialAds.interstitialAd.a()) {
                        InterstitialAds.interstitialAd.f();
                        InterstitialAds.showCount = 0;
                    }
                } catch (Exception ex) {
                    // Reload the ad, at most twice in a row.
                    int retries = InterstitialAds.showCount;
                    // showCount limits reloads: 0 becomes 1 and reloads, 1 becomes 2 and reloads,
                    // and at 2 no further reload happens until a later success resets it.
                    if (retries <= 1) {
                        InterstitialAds.showCount = retries + 1;
                        InterstitialAds.loadInterstitial(applicationContext);
                    }
                    ex.printStackTrace();
                    Log.e("ERROR", ex.getMessage());
                }
                return true;
            case R.id.mnuPremium:
                intent = new Intent(this, ActPurchaseItem.class);
                startActivity(intent);
                return true;
            case R.id.mnuNextIC:
                // Steps past either end are ignored, but the button states are still refreshed.
                if (currentIndex < lastIndex) {
                    currentIndex++;
                    showCurrentImage();
                }
                updateNavButtons();

                return true;
            case R.id.mnuPreviousIC:

                if (currentIndex > 0) {
                    currentIndex--;
                    showCurrentImage();
                }
                updateNavButtons();
                return true;
            case R.id.mnuAbout:
                intent = new Intent(this, ActAbout.class);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_principal, menu);
            // The items must be captured before updateNavButtons runs, because it dereferences
            // them without a null check.
            adMenuItem = menu.findItem(R.id.mnuAD);
            nextMenuItem = menu.findItem(R.id.mnuNextIC);
            previousMenuItem = menu.findItem(R.id.mnuPreviousIC);
            updateAdMenuItem();
            updateNavButtons();
        }
        catch (Exception ex) {
            Log.e("INFO", ex.getMessage());
            ex.printStackTrace();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // End the billing connection, and stop marking ads active for this screen once it is gone.
        if (pm != null) {
            // pm is null only if onCreate failed before creating it.
            pm.billingClient.a();
        }
        // The check leaves the static callback untouched if another instance has already
        // registered itself.
        if (InterstitialAds.callback == this) {
            InterstitialAds.callback = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility is rechecked on each return to the screen, since the interstitial's state may
        // have changed while the screen was away.
        updateAdMenuItem();
    }

    public final void updateNavButtons() {
        // Example: at index 24 with lastIndex 24, Next is disabled; at index 0, Previous is
        // disabled.
        if (currentIndex >= lastIndex)
            nextMenuItem.setEnabled(false);
        else
            nextMenuItem.setEnabled(true);

        if (currentIndex <= 0)
            previousMenuItem.setEnabled(false);
        else
            previousMenuItem.setEnabled(true);
    }

    public final void updateAdMenuItem() {
        // adMenuItem stays null until the options menu is created, so calls before that do
        // nothing.
        if (adMenuItem != null) {
            // The item shows only when ads are active for this screen, an interstitial exists and
            // its a() check passes.
            adMenuItem.setVisible(InterstitialAds.callback != null && InterstitialAds.interstitialAd != null && InterstitialAds.interstitialAd.a());
        }
    }
}
