package com.jalverix.doubleexposure.api;

import com.jalverix.doubleexposure.data.model.ItemGenre;
import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.network.base.remote.response.BaseResponse;
import com.jalverix.doubleexposure.network.response.CategoryThread;
import com.jalverix.doubleexposure.network.response.DataDownloadLinkResponse;
import com.jalverix.doubleexposure.network.response.DetailItemResponse;
import com.jalverix.doubleexposure.network.response.RankingResponse;

import h.a.l_2;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface StoreApi {

    @GET("oauth_api/store/discover")
    l_2<BaseResponse<List<Object>>> getDiscoverStore();

    @GET("oauth_api/store/featured")
    l_2<BaseResponse<List<Object>>> getFeaturedStore(
            @Query("page") int page,
            @Query("limit") int limit);

    @GET("oauth_api/store/load_discover")
    l_2<BaseResponse<Object>> loadDiscover(
            @Query("page") int page,
            @Query("limit") int limit);

    @GET("oauth_api/store/categories")
    l_2<BaseResponse<List<CategoryThread>>> getCategories();

    @GET("oauth_api/ranking/apps")
    l_2<BaseResponse<RankingResponse>> getAppRanking(
            @Query("page") int page,
            @Query("limit") int limit);

    @GET("oauth_api/ranking/games")
    l_2<BaseResponse<RankingResponse>> getGameRanking(
            @Query("page") int page,
            @Query("limit") int limit);

    @GET("oauth_api/ranking/appupdate")
    l_2<BaseResponse<List<Object>>> getAppUpdateRanking(
            @Query("page") int page,
            @Query("limit") int limit);

    @GET("oauth_api/ranking/gameupdate")
    l_2<BaseResponse<List<Object>>> getGameUpdateRanking(
            @Query("page") int page,
            @Query("limit") int limit);

    @GET("oauth_api/threads/game_new")
    l_2<BaseResponse<ListThreadResponse>> getNewGames(
            @Query("page") int page,
            @Query("limit") int limit);

    @GET("oauth_api/threads/game_update")
    l_2<BaseResponse<ListThreadResponse>> getGameUpdates(
            @Query("page") int page,
            @Query("limit") int limit);

    @GET("oauth_api/threads/trending")
    l_2<BaseResponse<ListThreadResponse>> getTrendingThreads(
            @Query("page") int page,
            @Query("limit") int limit);

    @GET("oauth_api/threads/by_author")
    l_2<BaseResponse<ListThreadResponse>> getUserThreads(
            @Query("user_id") long userId,
            @Query("page") int page,
            @Query("limit") int limit);

    @GET("oauth_api/gamev2/{threadId}/")
    l_2<BaseResponse<DetailItemResponse>> getGameDetail(
            @Path("threadId") String threadId);

    @GET("oauth_api/game/download")
    l_2<BaseResponse<DataDownloadLinkResponse>> getGameDownloadLink(
            @Query("thread_id") String threadId);

    @GET("oauth_api/genres")
    l_2<BaseResponse<List<ItemGenre>>> getGenres(
            @Query("limit") long limit,
            @Query("page") int page);

    @HTTP(hasBody = false, method = "GET")
    l_2<BaseResponse<ListThreadResponse>> getThreadsByUrl(
            @Url String url);
}
