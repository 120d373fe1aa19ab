/*
 * Two-page ViewPager: page 0 holds ThemeStoreGridFragment and page 1 a ThemeCategoryFragment of
 * type 1. getCurrentTab reports which page is showing.
 */
package com.bralerix.plugin.themestore.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.ikeyboard.theme.crystal.heart.drop.R;
import com.bralerix.plugin.activity.BaseActivity;
import com.bralerix.plugin.themestore.fragment.ThemeCategoryFragment;
import com.bralerix.plugin.themestore.fragment.ThemeStoreGridFragment;

public class TabThemeActivity extends BaseActivity {

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_theme);
        viewPager = findViewById(R.id.view_pager);
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for that position.
        // ViewPager's default offscreen limit of one creates both pages at setup.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? ThemeStoreGridFragment.newInstance()
                        : ThemeCategoryFragment.newInstance(1);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }

    /**
     * Returns 0 or 1, the only positions getCount allows.
     */
    public int getCurrentTab() {
        return viewPager.getCurrentItem();
    }
}
