/*
 * Initialises the shared ThemeRepository with the application context in onCreate, so subclasses
 * that call super first can fetch straight away.
 */
package com.bralerix.plugin.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.bralerix.plugin.repository.ThemeRepository;

public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeRepository.INSTANCE.init(getApplicationContext());
    }
}
