/*
 * Shows recommended themes in a three-column grid and drops any whose package is already
 * installed. initView builds the adapter from the content type passed through newInstance and, for
 * types 3 and 4, requests recommendations at once; setUserVisibleHint asks again when the page
 * becomes visible and nothing has loaded yet. Two atomic flags are shared by these paths:
 * recommendLoaded stays true once a response reaches an attached fragment, and requestInFlight
 * lets only one visibility-triggered request run until its onComplete clears it.
 */
package com.bralerix.plugin.themestore.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ikeyboard.theme.crystal.heart.drop.R;
import com.bralerix.plugin.fragment.BaseFragment;
import com.bralerix.plugin.repository.ThemeRepository;
import com.bralerix.plugin.request.api.callback.ResultCallback;
import com.bralerix.plugin.request.model.Recommend;
import com.bralerix.plugin.request.model.RecommendList;
import com.bralerix.plugin.request.model.ResultData;
import com.bralerix.plugin.themestore.adapter.ThemeCategoryAdapter;
import com.bralerix.plugin.themestore.widget.GridSpacingItemDecoration;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Response;

public class ThemeCategoryFragment extends BaseFragment {

    /**
     * The type goes into the arguments bundle so it is still there when the fragment is recreated;
     * initView reads it back.
     */
    public static ThemeCategoryFragment newInstance(int contentType) {

        Bundle args = new Bundle();
        args.putInt("content_type", contentType);

        ThemeCategoryFragment fragment = new ThemeCategoryFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private RecyclerView recyclerView;
    private ThemeCategoryAdapter adapter;
    /**
     * Set by the first response that reaches an attached fragment, even one with no usable list,
     * so later visibility changes stop requesting.
     */
    private AtomicBoolean recommendLoaded = new AtomicBoolean();
    /**
     * compareAndSet in setUserVisibleHint succeeds only while no visibility-triggered request is
     * pending.
     */
    private AtomicBoolean requestInFlight = new AtomicBoolean();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_theme_store;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        final int contentType = getArguments().getInt("content_type");
        recyclerView = (RecyclerView) findView(R.id.rv_content_themes);
        adapter = new ThemeCategoryAdapter(contentType);
        recyclerView.setAdapter(adapter);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
                (int) getResources().getDimension(R.dimen.theme_store_item_margin)));

        // Any other content type gets an empty adapter and no request here.
        if (contentType == 3 || contentType == 4) {
            loadRecommendations();
        }
    }

    private void loadRecommendations() {
        ThemeRepository.INSTANCE.fetchRecommendations(new ResultCallback<ResultData<RecommendList>>() {
            @Override
            public void onSuccess(Response<ResultData<RecommendList>> response, ResultData<RecommendList> data) {
                // The response can arrive after the fragment is detached; returning here leaves
                // recommendLoaded false, so a later visible page can try again.
                if (getActivity() == null || !isAdded()) {
                    return;
                }

                recommendLoaded.set(true);

                // A response without a list still counts as loaded, and the adapter keeps whatever
                // it already shows.
                if (data == null || data.getData() == null || data.getData().getResource_list() == null) {
                    return;
                }

                List<Recommend> recommendList = filterInstalled(data);
                adapter.setData(recommendList);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Cleared here rather than in onSuccess, and also while the fragment is detached,
                // so the flag depends neither on a successful response nor on the fragment's state.
                requestInFlight.set(false);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // All three checks must hold: the page is visible, nothing has loaded, and the flag flips
        // from false to true. If two visible calls come quickly, both pass the first two tests,
        // but only the first compareAndSet wins.
        if (isVisibleToUser && !recommendLoaded.get() &&
                requestInFlight.compareAndSet(false, true)) {
            loadRecommendations();
        }
    }

    /**
     * Removes matching entries in place from the response's own list and returns that same list.
     * For packages a, b and c with b installed, the result is a, c.
     */
    private List<Recommend> filterInstalled(ResultData<RecommendList> data) {
        Set<String> installedPkgs = ThemeRepository.INSTANCE.getInstalledPackages();
        List<Recommend> recommendList = data.getData().getResource_list();
        // Entries are removed through the iterator because removing from the list inside a
        // for-each loop would throw ConcurrentModificationException.
        for (Iterator<Recommend> iterator = recommendList.iterator(); iterator.hasNext(); ) {
            Recommend recommend = iterator.next();
            if (installedPkgs.contains(recommend.getPkg_name())) {
                iterator.remove();
            }
        }
        return recommendList;
    }
}
