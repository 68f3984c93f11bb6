// Stand-in for the app-compat activity (AppCompatActivity): the platform Activity, with a toolbar
// as its action bar.
package b.b.k;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class j extends Activity {
    // setSupportActionBar
    public void w(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    // getSupportActionBar
    public a_2 t() {
        return new a_2(getActionBar());
    }
}
