/*
 * Retrofit description of two GET endpoints resolved against the repository's base URL; for
 * example, getThemes(1) requests themes?page=1.
 */
package com.bralerix.plugin.request.api;

import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.request.model.RecommendList;
import com.bralerix.plugin.request.model.ResultData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ThemeApi {

    @GET("recommend")
    Call<ResultData<RecommendList>> getRecommendations();

    @GET("themes")
    Call<List<Item>> getThemes(@Query("page") int page);
}
