/*
 * Pages themes from ThemeRepository into one growing list shown by the view. nextPage stays 0
 * until page 0 succeeds, and that gates both resume (retry the first page) and loadMore (later
 * pages). loading drops calls while a request is out, and lastPageLoaded stops paging after an
 * empty page. Callbacks arrive on the main thread, so the fields need no locking.
 */
package com.bralerix.plugin.presenter;

import com.bralerix.plugin.contract.ThemeStoreContract;
import com.bralerix.plugin.repository.ThemeRepository;
import com.bralerix.plugin.request.api.callback.ResultCallback;
import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.themestore.launcher.ThemeStoreNavigator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ThemeStorePresenter implements ThemeStoreContract.Presenter {

    private final ThemeStoreContract.View view;
    private final List<Item> themes = new ArrayList<>();
    private int nextPage;
    private boolean loading;
    private boolean lastPageLoaded;

    public ThemeStorePresenter(ThemeStoreContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        loadPage(0);
    }

    @Override
    public void resume() {
        // After a failed start.
        if (nextPage == 0) {
            loadPage(0);
        }
    }

    @Override
    public void loadMore() {
        if (nextPage > 0 && !lastPageLoaded) {
            loadPage(nextPage);
        }
    }

    private void loadPage(final int page) {
        if (loading) {
            return;
        }
        loading = true;
        // onComplete runs after onSuccess and also after an error or failure, so loading is always
        // released and a failed page can be requested again.
        ThemeRepository.INSTANCE.fetchThemes(page, new ResultCallback<List<Item>>() {
            @Override
            public void onSuccess(Response<List<Item>> response, List<Item> items) {
                // Checked before the preview is added, so an empty page marks the end.
                lastPageLoaded = items.isEmpty();
                if (page == 0) {
                    themes.clear();
                    items = ThemeStoreNavigator.addActivePreview(items).first;
                }
                themes.addAll(items);
                nextPage = page + 1;
                view.showThemes(themes);
            }

            @Override
            public void onComplete() {
                loading = false;
            }
        });
    }
}
