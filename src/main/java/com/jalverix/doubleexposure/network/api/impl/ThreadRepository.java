/*
 * Singleton implementing ThreadApi by delegating each call to a StoreApi service obtained from the
 * inherited RetrofitClient. Every method follows the same chain: build the service, invoke the
 * matching StoreApi method with the arguments unchanged, then flatMap each emission through
 * RxHelper.unwrapResponse() so callers receive the typed payload. Eleven of the sixteen methods
 * also compose RxHelper.applySchedulers(). The other five, getDownloadLink, getTopicList,
 * getItemList, getItemPage and getItemDetail, omit it, so their threading is left to the caller.
 * getItemDetail alone builds its service with a custom deserializer.
 */
package com.jalverix.doubleexposure.network.api.impl;

import com.jalverix.doubleexposure.data.model.ItemGenre;
import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.network.client.RetrofitClient;
import com.jalverix.doubleexposure.network.observer.RxHelper;
import com.jalverix.doubleexposure.network.api.ThreadApi;
import com.jalverix.doubleexposure.network.response.CategoryThread;
import com.jalverix.doubleexposure.network.response.DataDownloadLinkResponse;
import com.jalverix.doubleexposure.network.response.DetailItemResponse;
import com.jalverix.doubleexposure.network.response.RankingResponse;
import com.jalverix.doubleexposure.api.StoreApi;

import io.reactivex.Observable;

import java.util.List;

public class ThreadRepository extends RetrofitClient implements ThreadApi {
    
    /**
     * Holds the one shared repository; stays null until getInstance is first called.
     */
    private static volatile ThreadRepository instance;
    
    private ThreadRepository() {
    }
    
    /**
     * Creates the instance on the first call and returns that same object afterwards; the private
     * constructor means this is the only way to obtain one.
     */
    public static ThreadRepository getInstance() {
        if (instance == null) {
            instance = new ThreadRepository();
        }
        return instance;
    }
    
    @Override
    public Observable<ListThreadResponse> getThreadsSince(long timestamp, int limit, int offset) {
        return createService(StoreApi.class)
            .getThreadsSince(timestamp, limit, offset)
            .flatMap(RxHelper.unwrapResponse())
            .compose(RxHelper.applySchedulers());
    }
    
    @Override
    public Observable<DataDownloadLinkResponse> getDownloadLink(String threadId) {
        return createService(StoreApi.class)
            .getDownloadLink(threadId)
            .flatMap(RxHelper.unwrapResponse());
    }

    @Override
    public Observable<RankingResponse> getRankingPage(int page, int limit) {
        return createService(StoreApi.class)
                .getRankingPage(page, limit)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<ListThreadResponse> getThreadList(int page, int limit) {
        return createService(StoreApi.class)
                .getThreadList(page, limit)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<RankingResponse> getRankingList(int page, int limit) {
        return createService(StoreApi.class)
                .getRankingList(page, limit)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<List<Object>> getThreadTags() {
        return createService(StoreApi.class)
                .getThreadTags()
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<List<CategoryThread>> getCategoryThreads() {
        return createService(StoreApi.class)
                .getCategoryThreads()
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<List<Object>> getTopicList(int page, int limit) {
        return createService(StoreApi.class)
                .getTopicList(page, limit)
                .flatMap(RxHelper.unwrapResponse());
    }

    @Override
    public Observable<ListThreadResponse> getThreadPage(int page, int limit) {
        return createService(StoreApi.class)
                .getThreadPage(page, limit)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<List<Object>> getItemList(int page, int limit) {
        return createService(StoreApi.class)
                .getItemList(page, limit)
                .flatMap(RxHelper.unwrapResponse());
    }

    @Override
    public Observable<List<Object>> getItemPage(int page, int limit) {
        return createService(StoreApi.class)
                .getItemPage(page, limit)
                .flatMap(RxHelper.unwrapResponse());
    }

    @Override
    public Observable<Object> getItemSummary(int page, int limit) {
        return createService(StoreApi.class)
                .getItemSummary(page, limit)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<DetailItemResponse> getItemDetail(String id) {
        return createTypedService(StoreApi.class, DetailItemResponse.class, new DetailItemResponse.DataStateDeserializer())
                .getItemDetail(id)
                .flatMap(RxHelper.unwrapResponse());
    }

    @Override
    public Observable<List<ItemGenre>> getItemGenres(long itemId, int threadId) {
        return createService(StoreApi.class)
                .getItemGenres(itemId, threadId)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<ListThreadResponse> getThreadByUrl(String nextUrl) {
        return createService(StoreApi.class)
                .getThreadByUrl(nextUrl)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<ListThreadResponse> getThreadFeed(int page, int limit) {
        return createService(StoreApi.class)
                .getThreadFeed(page, limit)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }
}
