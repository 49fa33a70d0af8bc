/**
 * Stand-in for the support library's AppCompatActivity, on the platform Activity (the app's
 * activities use a NoActionBar platform theme): the support Toolbar becomes the platform action
 * bar, the up button reaches j() (onSupportNavigateUp), and the support fragment manager is the
 * platform one.
 */
package android.support.v7.app;

import android.app.Activity;
import android.app.FragmentManager;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** setSupportActionBar. */
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** getSupportActionBar. */
    public ActionBar g() {
        return new ActionBar(getActionBar());
    }

    /** onSupportNavigateUp: the up button of the action bar lands here. */
    public boolean j() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        return j();
    }

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
