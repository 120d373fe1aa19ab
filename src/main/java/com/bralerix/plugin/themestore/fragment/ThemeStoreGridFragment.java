/*
 * Shows a two-column, paged theme grid as the view side of a presenter. The constructor creates
 * the presenter, but the field is filled only through setPresenter. initView then wires up the
 * list and calls start, onResume calls resume, and showThemes passes the presenter's items to the
 * adapter. A scroll listener asks the presenter for the next page whenever scrolling stops with
 * the last item on screen.
 */
package com.bralerix.plugin.themestore.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ikeyboard.theme.crystal.heart.drop.R;
import com.bralerix.plugin.contract.ThemeStoreContract;
import com.bralerix.plugin.fragment.BaseFragment;
import com.bralerix.plugin.presenter.ThemeStorePresenter;
import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.themestore.adapter.ThemeListAdapter;
import com.bralerix.plugin.themestore.widget.GridSpacingItemDecoration;

import java.util.List;

public class ThemeStoreGridFragment extends BaseFragment implements ThemeStoreContract.View {

    public static ThemeStoreGridFragment newInstance() {
        return new ThemeStoreGridFragment();
    }

    private RecyclerView themeList;
    private ThemeListAdapter adapter;
    private ThemeStoreContract.Presenter presenter;
    /**
     * Updated on every scroll-state change, not only when the list is idle.
     */
    private int lastVisiblePosition;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The cast holds because initView installs a GridLayoutManager.
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            // Example: with 20 items, stopping with position 19 visible gives 19 + 1 == 20 and
            // calls loadMore, while stopping at 18 does not. The null checks cover state changes
            // before initView or setPresenter.
            if (adapter != null && presenter != null
                    && newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisiblePosition + 1 == adapter.getItemCount()) {
                presenter.loadMore();
            }
        }
    };

    public ThemeStoreGridFragment() {
        // The new instance is not kept here; presenter becomes non-null only through setPresenter,
        // and both initView and onResume call methods on it.
        new ThemeStorePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_theme_store;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        themeList = (RecyclerView) findView(R.id.rv_content_themes);
        adapter = new ThemeListAdapter();
        themeList.setAdapter(adapter);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        themeList.setLayoutManager(layoutManager);
        themeList.addItemDecoration(new GridSpacingItemDecoration(2,
                (int) getResources().getDimension(R.dimen.theme_store_item_margin)));
        themeList.addOnScrollListener(scrollListener);

        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the listener from this view's RecyclerView; the next initView registers it on
        // the new list.
        themeList.removeOnScrollListener(scrollListener);
    }

    // MVP
    @Override
    public void setPresenter(ThemeStoreContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showThemes(List<Item> items) {
        adapter.setData(items);
    }

}
