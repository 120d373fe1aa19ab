/*
 * Shows a single ThemeCategoryFragment of type 4 filling the content area.
 */
package com.bralerix.plugin.themestore.activity;

import android.os.Bundle;

import com.bralerix.plugin.activity.BaseActivity;
import com.bralerix.plugin.themestore.fragment.ThemeCategoryFragment;

public class LauncherThemeStoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the FragmentManager restores the fragment itself, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, ThemeCategoryFragment.newInstance(4)).commit();
        }
    }
}
