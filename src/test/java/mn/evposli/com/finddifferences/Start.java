/*
 * Keeps a stack of activities whose top is the screen being driven. Each step's control is looked
 * up by resource name and clicked in the showing dialog or on the screen, or else chosen from the
 * toolbar menu. A newly started activity is built and pushed, and finished ones are popped. shoot
 * then renders the top screen and any showing dialog to a PNG. The bottom MainActivity is never
 * popped, so every step has a screen to act on.
 */
package mn.evposli.com.finddifferences;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start, not a test: runs MainActivity under Robolectric as the host would and writes what
 * the screen shows to target/screens/step-N.png. -Dsteps=mnuNextIC,mnuAbout,cmdOK chooses those menu
 * items or taps those controls in turn (in a showing dialog first), following the screens they open
 * or close, with a picture after each step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Deque<Activity> screens = new ArrayDeque<>();
        screens.push(Robolectric.buildActivity(MainActivity.class).setup().visible().get());
        shoot(screens.peek(), 0);
        // With no property the split yields one empty name, which the check below skips, as it
        // does doubled commas.
        String[] steps = System.getProperty("steps", "").split(",");
        for (int n = 0; n < steps.length; n++) {
            if (steps[n].isEmpty()) {
                continue;
            }
            Activity screen = screens.peek();
            // An unknown name yields 0 here.
            int id = screen.getResources().getIdentifier(steps[n], "id", screen.getPackageName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog is searched first because it sits over the screen and owns its own
            // views.
            View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
            view = view != null ? view : screen.findViewById(id);
            if (view != null) {
                view.performClick();
            } else {
                ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
            }
            // Only intents naming a component become screens; a store or web link opens nothing
            // here.
            Intent next = shadowOf(screen.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // asSubclass throws if the named class is not an Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screens.push(Robolectric.buildActivity(type, next).setup().visible().get());
            }
            // Pops every finished screen, which covers a step that closes a screen, but always
            // keeps the root.
            while (screens.size() > 1 && screens.peek().isFinishing()) {
                screens.pop();
            }
            shoot(screens.peek(), n + 1);
        }
    }

    static void shoot(Activity screen, int step) throws Exception {
        // Idling first lets posted work and layout finish before drawing.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = screen.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this needs the window laid out, which
        // visible() and the idle above provide.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            // The dialog has its own window, absent from the decor drawing, so it is drawn
            // separately, centred over the screen.
            canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f, (decor.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // The path is relative to the working directory of the test run.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/step-" + step + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/screens/step-" + step + ".png (" + screen.getClass().getSimpleName() + ")");
    }
}
