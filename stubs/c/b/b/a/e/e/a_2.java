// Stand-in for Play Billing's internal helpers: its log and the reading of a service answer.
package c.b.b.a.e.e;

import android.os.Bundle;
import android.util.Log;

public class a_2 {
    // the response code of an answer
    public static int a(Bundle bundle, String tag) {
        // A null bundle throws here, unlike the real helper.
        return bundle.getInt("RESPONSE_CODE");
    }

    // the debug message of an answer
    public static String e(Bundle bundle, String tag) {
        return bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void f(String tag, String message) {
        Log.i(tag, message);
    }

    public static void g(String tag, String message) {
        Log.w(tag, message);
    }
}
