/*
 * Robolectric tests for the about screen's store links and for the rate dialog that
 * Preferences.appLaunched shows on a main-screen launch. The tests write the "rate" file directly
 * to set the launch count and first-launch time. They then launch MainActivity and look for a
 * showing dialog that has a cmdRate control. Each launch also stamps LASTSHOW with the current
 * time first, which keeps the premium offer from showing in the rate dialog's place.
 */
package mn.evposli.com.finddifferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.premium.Preferences;

@RunWith(RobolectricTestRunner.class)
public class AboutRateTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE, the same file and mode appLaunched uses, so the test reads and
     * writes its counters directly.
     */
    final SharedPreferences rate = app.getSharedPreferences("rate", 0);

    /**
     * Each call takes the next queued started activity, so calls must follow the clicks in order;
     * returns null when nothing was started.
     */
    String nextStartedUri() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getDataString();
    }

    @Test
    public void theAboutScreenShowsTheVersionAndOpensTheStore() {
        ActAbout about = Robolectric.buildActivity(ActAbout.class).setup().get();
        assertEquals("1.0", about.versionLabel.getText().toString());
        about.rateItButton.performClick();
        assertEquals("market://details?id=" + app.getPackageName(), nextStartedUri());
        about.visitStoreButton.performClick();
        assertEquals("market://dev?id=" + app.getString(R.string.strLinkAppStoreCompany), nextStartedUri());
        about.okButton.performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void visitStoreFallsBackToTheWebPageThenToAMessage() {
        ActAbout about = Robolectric.buildActivity(ActAbout.class).setup().get();
        // checkActivities(true) makes starting an unresolvable intent fail as on a device, so the
        // store link finds no handler and the message toast shows.
        shadowOf(app).checkActivities(true);
        about.visitStoreButton.performClick();
        assertNull(nextStartedUri());
        assertEquals(app.getString(R.string.strTextRateFail), ShadowToast.getTextOfLatestToast());

        String page = "https://play.google.com/store/apps/dev?id=" + app.getString(R.string.strLinkAppStoreCompany);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web page URL gets a handler, so the market link still fails and the click falls
        // back to the page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        about.visitStoreButton.performClick();
        assertEquals(page, nextStartedUri());
    }

    /**
     * ShadowDialog keeps every dialog shown so far, including ones from earlier launches in the
     * test. isShowing skips the closed ones, and cmdRate picks out the rate dialog; returns null
     * when none shows.
     */
    static Dialog shownRateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.cmdRate) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * The stored count is one below this launch's, since appLaunched adds one. launchAfter(6, 3)
     * therefore launches as the seventh, three days on.
     */
    void launchAfter(long launches, long daysSinceFirst) {
        rate.edit().putLong("countLaunches", launches)
                .putLong("dtFirstLaunch", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysSinceFirst)).commit();
        // Stamping LASTSHOW now keeps the premium offer out of this launch.
        Preferences.putLong("LASTSHOW", System.currentTimeMillis(), app);
        MainActivityTest.launch();
    }

    @Test
    public void theRateDialogWaitsForEnoughLaunchesAndDays() {
        // A first ever launch stores count 1 and stamps the first-launch time.
        MainActivityTest.launch();
        assertEquals(1, rate.getLong("countLaunches", 0));
        assertTrue(rate.getLong("dtFirstLaunch", 0) > 0);
        // This gives count 6 after four days: too few launches.
        launchAfter(Preferences.LAUNCHES_UNTIL_PROMPT - 2, Preferences.DAYS_UNTIL_PROMPT + 1);
        assertNull(shownRateDialog());
        // This gives count 8 after two days: too few days.
        launchAfter(Preferences.LAUNCHES_UNTIL_PROMPT, Preferences.DAYS_UNTIL_PROMPT - 1);
        assertNull(shownRateDialog());
        // Count 7 at exactly three days meets both limits, because the later launch time is at or
        // past firstLaunch plus three days.
        launchAfter(Preferences.LAUNCHES_UNTIL_PROMPT - 1, Preferences.DAYS_UNTIL_PROMPT);
        Dialog dialog = shownRateDialog();

        dialog.findViewById(R.id.cmdRate).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=" + app.getPackageName(), nextStartedUri());
    }

    @Test
    public void laterResetsTheCountersAndNoThanksOrCloseStopTheDialogForGood() {
        launchAfter(Preferences.LAUNCHES_UNTIL_PROMPT, Preferences.DAYS_UNTIL_PROMPT);
        shownRateDialog().findViewById(R.id.cmdLater).performClick();
        // The default 9 makes a missing key fail the check; Later leaves the count at 0 or 1.
        assertTrue(rate.getLong("countLaunches", 9) <= 1);
        assertNull(shownRateDialog());

        for (int control : new int[] {R.id.cmdNoThanks, R.id.cmdClose}) {
            // Clearing drops neverAgain from the previous round, so each control starts from a
            // fresh file.
            rate.edit().clear().commit();
            launchAfter(Preferences.LAUNCHES_UNTIL_PROMPT, Preferences.DAYS_UNTIL_PROMPT);
            shownRateDialog().findViewById(control).performClick();
            assertNull(shownRateDialog());
            // After No thanks or Close, a launch that meets both limits still shows nothing.
            launchAfter(Preferences.LAUNCHES_UNTIL_PROMPT, Preferences.DAYS_UNTIL_PROMPT);
            assertNull(shownRateDialog());
        }
    }
}
