/*
 * Pairs a theme-list view with its presenter: the presenter registers itself through setPresenter,
 * then pushes loaded items to showThemes.
 */
package com.bralerix.plugin.contract;

import com.bralerix.plugin.request.model.Item;

import java.util.List;

public interface ThemeStoreContract {

    interface View {
        void setPresenter(Presenter presenter);

        void showThemes(List<Item> items);
    }

    interface Presenter {
        void start();

        void resume();

        void loadMore();
    }
}
