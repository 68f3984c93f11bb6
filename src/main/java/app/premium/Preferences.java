/*
 * Wraps the app's default shared preferences in small typed getters and setters, and runs the
 * launch counter behind the rate dialog. The getters return 0 or false for missing keys. The
 * setters write with commit, which blocks until the value is stored. appLaunched keeps its own
 * private "rate" file, apart from the default one. It counts the launch, stamps the first launch
 * once and commits, and only then decides whether to show the dialog. That same editor is handed
 * to the dialog's button listeners.
 */
package app.premium;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Window;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.premium.ads.NeverAgainClickListener;
import app.premium.ads.NeverAgainCloseListener;
import app.premium.ads.RateClickListener;
import app.premium.ads.ResetCounterClickListener;

import mn.evposli.com.finddifferences.R;

/** The app's preferences, and the rate dialog that a launch may show. */
public class Preferences {
    public static final int DAYS_UNTIL_PROMPT = 3;
    public static final int LAUNCHES_UNTIL_PROMPT = 7;

    public static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * A key that was never written reads as 0, so callers cannot tell "unset" from a stored zero.
     */
    public static int getInt(String key, Context context) {
        return preferences(context).getInt(key, 0);
    }

    public static long getLong(String key, Context context) {
        return preferences(context).getLong(key, 0);
    }

    public static void putInt(String key, int value, Context context) {
        preferences(context).edit().putInt(key, value).commit();
    }

    public static void putBoolean(String key, boolean value, Context context) {
        preferences(context).edit().putBoolean(key, value).commit();
    }

    public static void putLong(String key, long value, Context context) {
        preferences(context).edit().putLong(key, value).commit();
    }

    public static boolean isPremium(Context context) {
        return preferences(context).getBoolean("PREMIUM", false);
    }

    /**
     * Counts this launch; once the app has been launched LAUNCHES_UNTIL_PROMPT times and
     * DAYS_UNTIL_PROMPT days have passed since its first launch, asks for a rating, unless the
     * user said never again.
     */
    public static void appLaunched(Activity activity) {
        // This is a separate file named "rate", not the default preferences, which is why the
        // tests open it with getSharedPreferences("rate", 0).
        SharedPreferences prefs = activity.getSharedPreferences("rate", Context.MODE_PRIVATE);
        // Once neverAgain is set, launches are no longer even counted.
        if (prefs.getBoolean("neverAgain", false)) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // The count includes this launch: a stored 6 becomes 7.
        long launches = prefs.getLong("countLaunches", 0) + 1;
        editor.putLong("countLaunches", launches);
        long firstLaunch = prefs.getLong("dtFirstLaunch", 0);
        // A stored 0 means no first launch was recorded, so the time is stamped only once and
        // later launches keep it.
        if (firstLaunch == 0) {
            firstLaunch = System.currentTimeMillis();
            editor.putLong("dtFirstLaunch", firstLaunch);
        }
        // The counters are saved before the check, so this launch counts even when the dialog
        // shows; the editor stays in use by the listeners below.
        editor.commit();

        // Both thresholds must hold. With 7 and 3, six launches after four days shows nothing,
        // seven launches after two days shows nothing, and seven launches at three days or later
        // shows the dialog.
        if (launches >= LAUNCHES_UNTIL_PROMPT
                && System.currentTimeMillis() >= firstLaunch + TimeUnit.DAYS.toMillis(DAYS_UNTIL_PROMPT)) {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_rate);
            dialog.findViewById(R.id.cmdRate).setOnClickListener(new RateClickListener(activity, dialog));
            // cmdLater receives a fresh Random along with the shared editor.
            dialog.findViewById(R.id.cmdLater).setOnClickListener(new ResetCounterClickListener(editor, new Random(), dialog));
            dialog.findViewById(R.id.cmdNoThanks).setOnClickListener(new NeverAgainClickListener(editor, dialog));
            dialog.findViewById(R.id.cmdClose).setOnClickListener(new NeverAgainCloseListener(editor, dialog));
            dialog.show();
        }
    }
}
