/*
 * Enum singleton holding the application Context and a Retrofit client for the theme API. init
 * must run before any fetch or getInstalledPackages, because both fields start null. BaseActivity
 * calls init in every onCreate, which rebuilds the client each time.
 */
package com.bralerix.plugin.repository;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.ikeyboard.theme.crystal.heart.drop.R;
import com.bralerix.plugin.request.api.ThemeApi;
import com.bralerix.plugin.request.api.callback.ResultCallback;
import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.request.model.RecommendList;
import com.bralerix.plugin.request.model.ResultData;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public enum ThemeRepository {
    INSTANCE;

    private Context context;
    private ThemeApi api;

    public void init(Context context) {
        this.context = context;
        // Retrofit needs the base URL to end in a slash so ThemeApi's relative paths resolve under
        // it. The Handler executor makes every callback run on the main thread.
        api = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.theme_api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ThemeApi.class);
    }

    public void fetchRecommendations(ResultCallback<ResultData<RecommendList>> callback) {
        api.getRecommendations().enqueue(callback);
    }

    public void fetchThemes(int page, ResultCallback<List<Item>> callback) {
        api.getThemes(page).enqueue(callback);
    }

    public Set<String> getInstalledPackages() {
        Set<String> packages = new HashSet<>();
        // Flag 0 asks for no extra package details; only the names are kept, in a set for
        // membership checks.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            packages.add(info.packageName);
        }
        return packages;
    }
}
