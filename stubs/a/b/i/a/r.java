/**
 * Stand-in for the support library's FragmentPagerAdapter, over the platform FragmentManager: a()
 * is the page count, b(int) makes a page's fragment, a(int) gives its title.
 */
package a.b.i.a;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.ViewGroup;

public abstract class r {
    private final FragmentManager fragmentManager;

    public r(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** getCount. */
    public abstract int a();

    /** getItem. */
    public abstract f_2 b(int position);

    /** getPageTitle. */
    public CharSequence a(int position) {
        return null;
    }

    /** Adds the page's fragment into the container, or finds the one already there (after a restart). */
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = b(position);
            fragmentManager.beginTransaction().add(container.getId(), fragment, tag).commitNowAllowingStateLoss();
        }
        return fragment;
    }
}
