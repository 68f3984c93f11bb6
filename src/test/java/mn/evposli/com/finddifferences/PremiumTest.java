/*
 * Robolectric tests for the premium offer dialog, shown on later main-screen launches, and for the
 * purchase screen ActPurchaseItem. Each test seeds FIRSTOPEN, LASTSHOW and PREMIUM in the default
 * preferences and purchase records in the static c.a.a.a.d_2.OWNED list. reset empties that list,
 * and own fills it from JSON. The tests then launch screens and read PREMIUM and each record's
 * acknowledged flag afterwards.
 */
package mn.evposli.com.finddifferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.premium.Preferences;
import app.premium.PremiumDialog;
import app.premium.ads.InterstitialAds;
import c.a.a.a.h;
import c.a.a.a.r;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // The list is static and would keep an earlier test's purchases without this.
        c.a.a.a.d_2.OWNED.clear();
        InterstitialAds.interstitialAd = null;
        InterstitialAds.callback = null;
    }

    /**
     * Looks only at the latest dialog, and returns null unless it is a PremiumDialog that is still
     * showing.
     */
    static PremiumDialog shownOffer() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof PremiumDialog && dialog.isShowing() ? (PremiumDialog) dialog : null;
    }

    /**
     * Idling runs work posted during setup before the test inspects the screen.
     */
    static ActPurchaseItem openPurchaseScreen() {
        ActPurchaseItem screen = Robolectric.buildActivity(ActPurchaseItem.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * own("token-1", 1, false) adds
     * {"productId":"freeads","purchaseToken":"token-1","purchaseState":1,"acknowledged":false}. In
     * these tests state 1 makes the user premium and state 4 does not.
     */
    static void own(String token, int state, boolean acknowledged) throws Exception {
        c.a.a.a.d_2.OWNED.add(new h("{\"productId\":\"freeads\",\"purchaseToken\":\"" + token
                + "\",\"purchaseState\":" + state + ",\"acknowledged\":" + acknowledged + "}"));
    }

    @Test
    public void theOfferShowsFromTheSecondLaunchAndGoPremiumOpensThePurchaseScreen() {
        MainActivityTest.launch();
        // The first launch shows no offer but records FIRSTOPEN.
        assertNull(shownOffer());
        long firstOpen = Preferences.getLong("FIRSTOPEN", app);
        assertTrue(firstOpen > 0);

        PremiumDialog offer = null;
        // LASTSHOW is cleared before each launch so the 24-hour wait never blocks. The loop allows
        // for launches that still show no offer and stops after 40.
        for (int launch = 0; launch < 40 && offer == null; launch++) {
            Preferences.putLong("LASTSHOW", 0, app);
            MainActivityTest.launch();
            offer = shownOffer();
        }
        assertNotNull(offer);
        // Showing the offer stamps LASTSHOW.
        assertTrue(Preferences.getLong("LASTSHOW", app) > 0);
        // The promotion ends 31 days after FIRSTOPEN, and the message carries that date in the
        // device's date format.
        String end = DateFormat.getDateFormat(app).format(new Date(firstOpen + TimeUnit.DAYS.toMillis(31)));
        assertTrue(offer.messageView.getText().toString().contains(end));
        offer.goPremiumButton.performClick();
        assertFalse(offer.isShowing());
        assertEquals(ActPurchaseItem.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOfferWaits24HoursSkipsPremiumUsersAndSaysWhenThePromotionExpired() {
        Preferences.putLong("FIRSTOPEN", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1), app);
        for (int launch = 0; launch < 12; launch++) {
            // Even rounds are premium with no wait; odd rounds are not premium but were offered 23
            // hours ago. Neither shows the offer.
            boolean premium = launch % 2 == 0;
            Preferences.putBoolean("PREMIUM", premium, app);
            Preferences.putLong("LASTSHOW", premium ? 0 : System.currentTimeMillis() - TimeUnit.HOURS.toMillis(23), app);
            MainActivityTest.launch();
            assertNull(shownOffer());
        }

        // FIRSTOPEN 40 days back is past the 31-day promotion. The dialog is built directly rather
        // than waiting for a launch to show it.
        Preferences.putLong("FIRSTOPEN", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(40), app);
        PremiumDialog offer = new PremiumDialog(MainActivityTest.launch());
        offer.show();
        assertEquals(app.getString(R.string.strPremiumDialogExpired), offer.messageView.getText().toString());
        // Back closes the dialog without starting the purchase screen.
        offer.backButton.performClick();
        assertFalse(offer.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void thePurchaseScreenShowsTheProductAndABuyReportsBillingUnavailable() {
        Preferences.putLong("FIRSTOPEN", System.currentTimeMillis(), app);
        ActPurchaseItem screen = openPurchaseScreen();
        assertTrue(screen.productDescriptionText.getText().toString().contains("No ads"));
        assertEquals("once $1.99 / lifetime", screen.priceLabel.getText().toString());
        String end = DateFormat.getDateFormat(app).format(new Date(Preferences.getLong("FIRSTOPEN", app) + TimeUnit.DAYS.toMillis(31)));
        assertTrue(screen.promotionalLabel.getText().toString().contains(end));

        // Without billing, Buy shows a "BILLING_UNAVAILABLE" toast and leaves PREMIUM false.
        screen.buyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("BILLING_UNAVAILABLE"));
        assertFalse(Preferences.isPremium(app));

        // The price label shows strAccessBillingError after screen.g is called with r.l.
        screen.g(r.l);
        assertEquals(app.getString(R.string.strAccessBillingError), screen.priceLabel.getText().toString());
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPremiumUserSeesOnlyThePremiumLabel() {
        // For a premium user only the premium label shows; the buy controls are gone.
        Preferences.putBoolean("PREMIUM", true, app);
        ActPurchaseItem screen = openPurchaseScreen();
        assertEquals(View.VISIBLE, screen.premiumUserLabel.getVisibility());
        assertEquals(View.GONE, screen.nonPremiumLayout.getVisibility());
        assertEquals(View.GONE, screen.buyButton.getVisibility());
    }

    @Test
    public void anOwnedPurchaseIsAcknowledgedOnThePurchaseScreenAndTurnsTheAdsOff() throws Exception {
        // An unacknowledged purchase in state 1: opening the purchase screen acknowledges it, sets
        // PREMIUM and shows strPremiumEnabled.
        own("token-1", 1, false);
        openPurchaseScreen();
        assertTrue(c.a.a.a.d_2.OWNED.get(0).c.getBoolean("acknowledged"));
        assertTrue(Preferences.isPremium(app));
        assertEquals(app.getString(R.string.strPremiumEnabled), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, MainActivityTest.launch().findViewById(R.id.layADS).getVisibility());
        assertTrue(Preferences.isPremium(app));
    }

    @Test
    public void theMainStartSetsPremiumFromTheOwnedPurchases() throws Exception {
        // PREMIUM set with no owned purchases is cleared by the next launch, so the flag follows
        // the purchases.
        Preferences.putBoolean("PREMIUM", true, app);
        MainActivityTest.launch();
        assertFalse(Preferences.isPremium(app));

        // An owned purchase makes the launch set PREMIUM and acknowledge it; a further launch with
        // it already acknowledged keeps PREMIUM.
        own("token-2", 1, false);
        MainActivityTest.launch();
        assertTrue(Preferences.isPremium(app));
        assertTrue(c.a.a.a.d_2.OWNED.get(0).c.getBoolean("acknowledged"));
        MainActivityTest.launch();
        assertTrue(Preferences.isPremium(app));
    }

    @Test
    public void aPendingPurchaseCountsForNothing() throws Exception {
        // State 4 neither sets PREMIUM nor gets acknowledged, on the purchase screen or on a
        // launch.
        own("token-3", 4, false);
        openPurchaseScreen();
        MainActivityTest.launch();
        assertFalse(Preferences.isPremium(app));
        assertFalse(c.a.a.a.d_2.OWNED.get(0).c.getBoolean("acknowledged"));
    }
}
