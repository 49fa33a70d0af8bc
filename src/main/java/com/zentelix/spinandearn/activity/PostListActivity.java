/*
 * Hosts two fragment pages behind a tab strip. onCreate builds a FragmentPagerAdapter that holds a
 * post list fragment and an apps fragment with matching titles, sets it on the ViewPager, and
 * links the TabLayout so the tabs show those titles and follow page swipes.
 */
package com.zentelix.spinandearn.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.zentelix.spinandearn.R;

import app.activity.base.GameStatusActivity;
import app.ui.fragment.OurAppsFragment;
import app.ui.fragment.PostListFragment;

public class PostListActivity extends GameStatusActivity {

    public ViewPager viewPager;
    public FragmentPagerAdapter pagerAdapter;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_post_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            // fragments and titles must stay the same length and in the same order, because getCount()
            // returns the count and both lookups index by position.
            public final Fragment[] fragments = new Fragment[] {new PostListFragment(), new OurAppsFragment()};
            public final String[] titles = new String[] {"More Earn Money Apps", "Our More Apps"};

            public int getCount() {
                return fragments.length;
            }

            // Returns the instance created with the adapter; FragmentPagerAdapter calls this only
            // when the fragment manager has no fragment for that position yet.
            public Fragment getItem(int position) {
                return fragments[position];
            }

            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        this.viewPager = findViewById(R.id.container);
        this.viewPager.setAdapter(this.pagerAdapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(this.viewPager);
    }

    /**
     * The action bar's up arrow acts like the back button.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
