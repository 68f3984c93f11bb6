// Stand-in for Play Billing's buy-intent request: no billing service is here, so every buy answers
// BILLING_UNAVAILABLE (3) and no purchase is made.
package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class d0 implements Callable<Bundle> {
    /**
     * Every argument is ignored, unlike the real request's.
     */
    public d0(d_2 client, int requestType, k product, String type, f params, Bundle extras) {
    }

    @Override
    public Bundle call() {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 3);
        answer.putString("DEBUG_MESSAGE", "Billing is unavailable in the stand-in.");
        return answer;
    }
}
