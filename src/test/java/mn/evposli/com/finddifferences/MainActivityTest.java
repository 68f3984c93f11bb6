/*
 * Robolectric tests for the main screen. They cover picture navigation and its saved position, the
 * pinch and drag limits of ZoomInZoomOutImageView, click detection, and when the banner,
 * interstitial and ads menu item show or hide. The static launch, choose and menu helpers are
 * reused by the other test classes. touch builds synthetic MotionEvents whose time grows by one
 * second per event. resetAds clears InterstitialAds' static fields before each test and stamps
 * LASTSHOW.
 */
package mn.evposli.com.finddifferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.os.Build;
import android.os.Looper;
import android.view.InputDevice;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import androidx.appcompat.widget.Toolbar;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.premium.Preferences;
import app.premium.ads.InterstitialAdListener;
import app.premium.ads.InterstitialAds;
import c.b.b.a.a.k;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void resetAds() {
        // These are static, so they carry over between tests in the same run unless cleared here.
        InterstitialAds.interstitialAd = null;
        InterstitialAds.callback = null;
        InterstitialAds.showCount = 0;
        // no premium offer within 24 hours of this
        Preferences.putLong("LASTSHOW", System.currentTimeMillis(), RuntimeEnvironment.getApplication());
    }

    /**
     * setup runs create, start and resume; visible attaches the window so views are measured.
     * Idling the main looper runs posted work before any assertion.
     */
    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns false when the item is disabled, which the navigation test relies on at the last
     * picture.
     */
    static boolean choose(MainActivity activity, int itemId) {
        return menu(activity).performIdentifierAction(itemId, 0);
    }

    static Menu menu(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void firstLaunchOpensTheFirstPictureAndRecordsFirstOpen() {
        // With LASTSHOW cleared, a first launch still opens the first picture.
        Preferences.putLong("LASTSHOW", 0, RuntimeEnvironment.getApplication());
        MainActivity activity = launch();
        assertEquals(0, activity.currentIndex);
        assertEquals(R.drawable.im_lamb, shadowOf(activity.zoomImageView.getDrawable()).getCreatedFromResId());
        assertTrue(Preferences.getLong("FIRSTOPEN", activity) > 0);
        assertFalse(menu(activity).findItem(R.id.mnuPreviousIC).isEnabled());
        assertTrue(menu(activity).findItem(R.id.mnuNextIC).isEnabled());
    }

    @Test
    public void nextAndPreviousWalkThePicturesAndARelaunchReopensTheLastOne() {
        MainActivity activity = launch();
        assertTrue(choose(activity, R.id.mnuNextIC));
        assertEquals(1, activity.currentIndex);
        assertTrue(choose(activity, R.id.mnuPreviousIC));
        assertEquals(0, activity.currentIndex);

        // LastViewedImagem holds the picture index a launch reopens.
        Preferences.putInt("LastViewedImagem", 23, activity);
        activity = launch();
        assertEquals(23, activity.currentIndex);
        // From index 23, next reaches 24, im_unicorn. There next is disabled, and choosing it
        // again returns false and leaves the index at 24.
        choose(activity, R.id.mnuNextIC);
        assertEquals(R.drawable.im_unicorn, shadowOf(activity.zoomImageView.getDrawable()).getCreatedFromResId());
        assertFalse(menu(activity).findItem(R.id.mnuNextIC).isEnabled());
        assertFalse(choose(activity, R.id.mnuNextIC));
        assertEquals(24, activity.currentIndex);

        // A fresh launch reopens 24, so each move is saved.
        assertEquals(24, launch().currentIndex);
    }

    /**
     * Event time for touch; it grows by 1000 ms per event so gesture detectors see events in
     * order. downTime stays 0.
     */
    long time;

    /**
     * Reads xy as x,y pairs and makes one finger pointer per pair, with ids 0, 1 and so on:
     * touch(MOVE, 50, 200, 250, 200) gives two pointers.
     */
    MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int p = 0; p < count; p++) {
            properties[p] = new MotionEvent.PointerProperties();
            properties[p].id = p;
            properties[p].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[p] = new MotionEvent.PointerCoords();
            coords[p].x = xy[2 * p];
            coords[p].y = xy[2 * p + 1];
            coords[p].pressure = 1;
        }
        time += 1000;
        // Arguments after the coords: meta and button state 0, x and y precision 1, device 0, edge
        // flags 0, touchscreen source, flags 0.
        return MotionEvent.obtain(0, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /**
     * Two fingers sit symmetric about (150, 200) on one row, so the span is their distance. Each
     * move's scale factor is the new span over the last: 200 then 400 doubles. 200, 400, 800,
     * 1600, 3200 asks for 16 times, which the view clamps to its limit.
     */
    void pinch(ZoomInZoomOutImageView view, float... spans) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 150 - spans[0] / 2, 200));
        // The pointer index 1 is packed into the action bits to mark the second finger going down.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                150 - spans[0] / 2, 200, 150 + spans[0] / 2, 200));
        for (float span : spans) {
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150 - span / 2, 200, 150 + span / 2, 200));
        }
        float last = spans[spans.length - 1];
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                150 - last / 2, 200, 150 + last / 2, 200));
        // Only the remaining finger is reported for the final up.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 150 - last / 2, 200));
    }

    /**
     * Reads the matrix the view applied, which is the view's own matrix field.
     */
    static float[] values(ZoomInZoomOutImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void pinchZoomsBetweenFittedAndFourTimesAndADragStaysInsideTheEdges() {
        ZoomInZoomOutImageView view = launch().zoomImageView;
        float fitted = values(view)[Matrix.MSCALE_X];
        // contentWidth equals viewWidth to within half a pixel, so the picture fits by width and
        // has no room to move sideways.
        assertEquals(view.viewWidth, view.contentWidth, 0.5f);

        // a drag of the fitted picture moves nothing
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 160, 160));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 160, 160));
        // With content as wide as the view, the allowed x range is [0, 0], so the 60 px drag is
        // undone.
        assertEquals(0, values(view)[Matrix.MTRANS_X], 0.01f);

        pinch(view, 200, 400, 800, 1600, 3200);
        // The test expects the pinch to stop at 4 even though it asked for 16 times.
        assertEquals(4f, view.scale, 0.001f);
        assertEquals(4 * fitted, values(view)[Matrix.MSCALE_X], 0.001f);

        float left = values(view)[Matrix.MTRANS_X];
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 90, 95));
        // Moving the finger by (-10, -5) moves the picture by -10 in x.
        assertEquals(left - 10, values(view)[Matrix.MTRANS_X], 0.01f);
        // A far drag down-right is clamped at 0: the left and top edges cannot move inside the
        // view.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 5000, 5000));
        assertEquals(0, values(view)[Matrix.MTRANS_X], 0.01f);
        assertEquals(0, values(view)[Matrix.MTRANS_Y], 0.01f);
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, -5000, -5000));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, -5000, -5000));
        // The opposite extreme is viewSize minus four times the fitted size, the lower end of
        // fixTranslation's range.
        assertEquals(view.viewWidth - 4 * view.contentWidth, values(view)[Matrix.MTRANS_X], 0.5f);
        assertEquals(view.viewHeight - 4 * view.contentHeight, values(view)[Matrix.MTRANS_Y], 0.5f);

        // Spans shrinking from 3200 to 100 ask for 1/32 of the size; the factor is clamped at
        // 1/scale, which lands exactly on the fitted scale.
        pinch(view, 3200, 1600, 800, 400, 200, 100);
        assertEquals(1f, view.scale, 0.001f);
        assertEquals(fitted, values(view)[Matrix.MSCALE_X], 0.001f);
    }

    @Test
    public void aTapMovedUnderThreePixelsIsAClick() {
        ZoomInZoomOutImageView view = launch().zoomImageView;
        final int[] clicks = {0};
        view.setOnClickListener(v -> clicks[0]++);
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // A move of 2 px on each axis still clicks; the next tap, 3 px along x, does not.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 102, 98));
        assertEquals(1, clicks[0]);
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 103, 100));
        assertEquals(1, clicks[0]);
    }

    @Test
    public void backFinishesTheMainScreen() {
        MainActivity activity = launch();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withAdsOnTheBannerShowsAndTheAdItemShowsAndReloadsTheInterstitial() {
        MainActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertTrue(menu(activity).findItem(R.id.mnuAD).isVisible());

        // Keeps the interstitial the launch loaded, to compare with the one present after the ad
        // item is chosen.
        k shown = InterstitialAds.interstitialAd;
        assertTrue(choose(activity, R.id.mnuAD));
        assertFalse(shown.a());
        // Idling runs the work posted by the choice, which puts a different instance in
        // InterstitialAds.interstitialAd.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(shown, InterstitialAds.interstitialAd);
        assertTrue(InterstitialAds.interstitialAd.a());
    }

    @Test
    public void premiumAndroid601AndThePauseHideTheAds() {
        // PREMIUM hides the whole ad layout and the ads menu item; it is reset afterwards so the
        // next case is not premium.
        Preferences.putBoolean("PREMIUM", true, RuntimeEnvironment.getApplication());
        MainActivity premium = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, premium.findViewById(R.id.layADS).getVisibility());
        assertFalse(menu(premium).findItem(R.id.mnuAD).isVisible());
        Preferences.putBoolean("PREMIUM", false, premium);

        // An EXPIREDATE a minute ahead hides the banner and the ads item, and no interstitial is
        // loaded.
        Preferences.putLong("EXPIREDATE", System.currentTimeMillis() + 60000, premium);
        MainActivity paused = launch();
        assertEquals(View.GONE, paused.findViewById(R.id.adView).getVisibility());
        assertNull(InterstitialAds.interstitialAd);
        assertFalse(menu(paused).findItem(R.id.mnuAD).isVisible());
        Preferences.putLong("EXPIREDATE", 0, premium);

        // With the reported Android release set to "6.0.1", the ad layout is hidden as well.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", "6.0.1");
        assertEquals(View.GONE, launch().findViewById(R.id.layADS).getVisibility());
    }

    @Test
    public void theFourthBannerClickPausesTheAdsForAWeekAndClosesTheApp() {
        // A stored count of 3 is reset to 0 by the launch, so the count starts fresh.
        Preferences.putInt("CountClicks", 3, RuntimeEnvironment.getApplication());
        MainActivity activity = launch();
        assertEquals(0, Preferences.getInt("CountClicks", activity));
        View banner = activity.findViewById(R.id.adView);
        for (int click = 1; click <= 3; click++) {
            banner.performClick();
        }
        assertFalse(activity.isFinishing());
        assertEquals(0, Preferences.getLong("EXPIREDATE", activity));
        // The fourth click finishes the activity and sets EXPIREDATE about seven days ahead,
        // checked to within a minute.
        banner.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7), Preferences.getLong("EXPIREDATE", activity), 60000);
        // The next launch keeps the banner hidden while that date lies ahead.
        assertEquals(View.GONE, launch().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void interstitialClicksAreCountedAndAFailedLoadIsRetriedAtMostTwice() {
        // The listener is built directly, without an activity. The assertions expect CountClicks
        // to reach 3 after three m calls. They expect an interstitial after each of the first two
        // q calls but not the third.
        InterstitialAdListener listener = new InterstitialAdListener(RuntimeEnvironment.getApplication());
        for (int click = 1; click <= 3; click++) {
            listener.m();
        }
        assertEquals(3, Preferences.getInt("CountClicks", listener.context));

        for (int failure = 1; failure <= 3; failure++) {
            // Clearing the field each round lets the assertion see only what this call set.
            InterstitialAds.interstitialAd = null;
            listener.q(0);
            assertEquals(failure <= 2, InterstitialAds.interstitialAd != null);
        }
    }
}
