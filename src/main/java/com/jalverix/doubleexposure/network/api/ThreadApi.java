/*
 * Declares the thread, ranking, topic and item queries implemented by ThreadRepository. Most list
 * calls are paged by a page number and a page size or limit, while getThreadsSince pages by a
 * timestamp plus a limit and offset. Several list calls emit untyped List<Object> results.
 */
package com.jalverix.doubleexposure.network.api;

import com.jalverix.doubleexposure.data.model.ItemGenre;
import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.network.response.CategoryThread;
import com.jalverix.doubleexposure.network.response.DataDownloadLinkResponse;
import com.jalverix.doubleexposure.network.response.DetailItemResponse;
import com.jalverix.doubleexposure.network.response.RankingResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ThreadApi {
    Observable<ListThreadResponse> getThreadsSince(long since, int limit, int offset);
    Observable<DataDownloadLinkResponse> getDownloadLink(@Query("thread_id") String threadId);
    Observable<RankingResponse> getRankingPage(int page, int size);
    Observable<ListThreadResponse> getThreadList(int page, int limit);
    Observable<RankingResponse> getRankingList(int page, int size);
    Observable<List<Object>> getThreadTags();
    Observable<List<CategoryThread>> getCategoryThreads();
    Observable<List<Object>> getTopicList(int page, int limit);
    Observable<ListThreadResponse> getThreadPage(int page, int limit);
    Observable<List<Object>> getItemList(int page, @Query("limit") int size);
    Observable<List<Object>> getItemPage(int page, int limit);
    Observable<Object> getItemSummary(int page, int limit);
    Observable<DetailItemResponse> getItemDetail(String id);
    Observable<List<ItemGenre>> getItemGenres(long itemId, int threadId);
    Observable<ListThreadResponse> getThreadByUrl(@Url String url);
    Observable<ListThreadResponse> getThreadFeed(int page, int limit);
}
