/**
 * Stand-in for the support library's AppCompatActivity, on the platform Activity (the app's
 * activities use a NoActionBar platform theme): the support Toolbar becomes the platform action
 * bar, the up button reaches onSupportNavigateUp, and the support fragment manager is the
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

    public ActionBar getSupportActionBar() {
        // Never null here, unlike the library, even without an action bar.
        return new ActionBar(getActionBar());
    }

    /** The up button of the action bar lands here. */
    public boolean onSupportNavigateUp() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
