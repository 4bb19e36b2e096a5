/*
 * Declares the Retrofit endpoints for the store side of the backend: discovery and featured lists,
 * categories, app and game rankings and updates, thread feeds, item details, download links and
 * genres. Every method returns an RxJava Observable of BaseResponse around its payload, and most
 * take page and limit query values for paging. Several payloads are typed only as Object, so
 * callers receive whatever untyped structure the JSON converter builds and must inspect it
 * themselves.
 */
package com.jalverix.doubleexposure.api;

import com.jalverix.doubleexposure.data.model.ItemGenre;
import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.network.base.remote.response.BaseResponse;
import com.jalverix.doubleexposure.network.response.CategoryThread;
import com.jalverix.doubleexposure.network.response.DataDownloadLinkResponse;
import com.jalverix.doubleexposure.network.response.DetailItemResponse;
import com.jalverix.doubleexposure.network.response.RankingResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface StoreApi {

    /**
     * No paging parameters, so the whole discover list comes back in one response.
     */
    @GET("oauth_api/store/discover")
    Observable<BaseResponse<List<Object>>> getThreadTags();

    @GET("oauth_api/store/featured")
    Observable<BaseResponse<List<Object>>> getTopicList(
            @Query("page") int page,
            @Query("limit") int limit);

    @GET("oauth_api/store/load_discover")
    Observable<BaseResponse<Object>> getItemSummary(
            @Query("page") int page,
            @Query("limit") int limit);

    @GET("oauth_api/store/categories")
    Observable<BaseResponse<List<CategoryThread>>> getCategoryThreads();

    /**
     * The ranking calls come in pairs, apps and games, each returning the same RankingResponse
     * shape.
     */
    @GET("oauth_api/ranking/apps")
    Observable<BaseResponse<RankingResponse>> getRankingPage(
            @Query("page") int page,
            @Query("limit") int limit);

    @GET("oauth_api/ranking/games")
    Observable<BaseResponse<RankingResponse>> getRankingList(
            @Query("page") int page,
            @Query("limit") int limit);

    /**
     * The update rankings come as an untyped list, unlike the RankingResponse shape of
     * getRankingPage and getRankingList.
     */
    @GET("oauth_api/ranking/appupdate")
    Observable<BaseResponse<List<Object>>> getItemPage(
            @Query("page") int page,
            @Query("limit") int limit);

    @GET("oauth_api/ranking/gameupdate")
    Observable<BaseResponse<List<Object>>> getItemList(
            @Query("page") int page,
            @Query("limit") int limit);

    @GET("oauth_api/threads/game_new")
    Observable<BaseResponse<ListThreadResponse>> getThreadFeed(
            @Query("page") int page,
            @Query("limit") int limit);

    @GET("oauth_api/threads/game_update")
    Observable<BaseResponse<ListThreadResponse>> getThreadPage(
            @Query("page") int page,
            @Query("limit") int limit);

    @GET("oauth_api/threads/trending")
    Observable<BaseResponse<ListThreadResponse>> getThreadList(
            @Query("page") int page,
            @Query("limit") int limit);

    /**
     * Same thread list shape as the other feeds, filtered by the author's user id.
     */
    @GET("oauth_api/threads/by_author")
    Observable<BaseResponse<ListThreadResponse>> getThreadsSince(
            @Query("user_id") long userId,
            @Query("page") int page,
            @Query("limit") int limit);

    /**
     * The thread id is a String placed in the path, and the trailing slash stays part of the
     * request path.
     */
    @GET("oauth_api/gamev2/{threadId}/")
    Observable<BaseResponse<DetailItemResponse>> getItemDetail(
            @Path("threadId") String threadId);

    /**
     * The same kind of thread id is sent here as the thread_id query value rather than as a path
     * segment.
     */
    @GET("oauth_api/game/download")
    Observable<BaseResponse<DataDownloadLinkResponse>> getDownloadLink(
            @Query("thread_id") String threadId);

    /**
     * Limit is a long and comes before page, unlike the other paged calls in this interface.
     */
    @GET("oauth_api/genres")
    Observable<BaseResponse<List<ItemGenre>>> getItemGenres(
            @Query("limit") long limit,
            @Query("page") int page);

    /**
     * Takes a full path per call, such as one from ApiUrls.buildPagedUrl, and parses the reply as
     * a ListThreadResponse.
     */
    @HTTP(hasBody = false, method = "GET")
    Observable<BaseResponse<ListThreadResponse>> getThreadByUrl(
            @Url String url);
}
