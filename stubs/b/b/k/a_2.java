// Stand-in for the app-compat action bar: the members its callers use, over the platform ActionBar.
package b.b.k;

import android.app.ActionBar;

public class a_2 {
    public final ActionBar actionBar;

    public a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    // setDisplayShowTitleEnabled
    public void m(boolean show) {
        actionBar.setDisplayShowTitleEnabled(show);
    }

    // setTitle
    public void o(CharSequence title) {
        actionBar.setTitle(title);
    }
}
