package com.jalverix.doubleexposure.network.api;

import com.jalverix.doubleexposure.data.model.ItemGenre;
import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.network.response.CategoryThread;
import com.jalverix.doubleexposure.network.response.DataDownloadLinkResponse;
import com.jalverix.doubleexposure.network.response.DetailItemResponse;
import com.jalverix.doubleexposure.network.response.RankingResponse;

import h.a.l_2;

import java.util.List;

import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ThreadApi {
    l_2<ListThreadResponse> getThreadsSince(long since, int limit, int offset);
    l_2<DataDownloadLinkResponse> getDownloadLink(@Query("thread_id") String threadId);
    l_2<RankingResponse> getRankingPage(int page, int size);
    l_2<ListThreadResponse> getThreadList(int page, int limit);
    l_2<RankingResponse> getRankingList(int page, int size);
    l_2<List<Object>> getThreadTags();
    l_2<List<CategoryThread>> getCategoryThreads();
    l_2<List<Object>> getTopicList(int page, int limit);
    l_2<ListThreadResponse> getThreadPage(int page, int limit);
    l_2<List<Object>> getItemList(int page, @Query("limit") int size);
    l_2<List<Object>> getItemPage(int page, int limit);
    l_2<Object> getItemSummary(int page, int limit);
    l_2<DetailItemResponse> getItemDetail(String id);
    l_2<List<ItemGenre>> getItemGenres(long itemId, int threadId);
    l_2<ListThreadResponse> getThreadByUrl(@Url String url);
    l_2<ListThreadResponse> getThreadFeed(int page, int limit);
}
