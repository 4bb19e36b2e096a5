/*
 * Implements ThreadApi by forwarding every call unchanged to a wrapped ThreadApi. getInstance
 * creates one shared repository around ThreadRepository.getInstance() on its first call, and the
 * public constructor lets callers wrap any other ThreadApi instead. No scheduling, caching or
 * response unwrapping is added here, so each method returns exactly the Observable the delegate
 * builds.
 */
package com.jalverix.doubleexposure.repository;

import com.jalverix.doubleexposure.network.api.ThreadApi;
import com.jalverix.doubleexposure.network.api.impl.ThreadRepository;
import com.jalverix.doubleexposure.data.model.ItemGenre;
import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.network.response.CategoryThread;
import com.jalverix.doubleexposure.network.response.DataDownloadLinkResponse;
import com.jalverix.doubleexposure.network.response.DetailItemResponse;
import com.jalverix.doubleexposure.network.response.RankingResponse;

import io.reactivex.Observable;

import java.util.List;

public class CategoryRepository implements ThreadApi {
    private static volatile CategoryRepository instance;
    /**
     * Every method dereferences this field, so a null service passed to the constructor fails on
     * the first call rather than at construction.
     */
    private ThreadApi delegate;

    public CategoryRepository(ThreadApi service) {
        delegate = service;
    }

    /**
     * Later calls return the same instance, whatever ThreadApi other code passed to the public
     * constructor.
     */
    public static CategoryRepository getInstance() {
        if (instance == null) {
            instance = new CategoryRepository(ThreadRepository.getInstance());
        }
        return instance;
    }

    @Override
    public Observable<ListThreadResponse> getThreadsSince(long sinceId, int page, int type) {
        return delegate.getThreadsSince(sinceId, page, type);
    }

    @Override
    public Observable<DataDownloadLinkResponse> getDownloadLink(String postId) {
        return delegate.getDownloadLink(postId);
    }

    @Override
    public Observable<RankingResponse> getRankingPage(int page, int limit) {
        // Arguments are forwarded in the same positions: page comes first here, while
        // getRankingList and getThreadList take limit first.
        return delegate.getRankingPage(page, limit);
    }

    @Override
    public Observable<ListThreadResponse> getThreadList(int limit, int page) {
        return delegate.getThreadList(limit, page);
    }

    @Override
    public Observable<RankingResponse> getRankingList(int limit, int page) {
        return delegate.getRankingList(limit, page);
    }

    @Override
    public Observable<List<Object>> getThreadTags() {
        return delegate.getThreadTags();
    }

    @Override
    public Observable<List<CategoryThread>> getCategoryThreads() {
        return delegate.getCategoryThreads();
    }

    @Override
    public Observable<List<Object>> getTopicList(int page, int commentId) {
        return delegate.getTopicList(page, commentId);
    }

    @Override
    public Observable<ListThreadResponse> getThreadPage(int page, int userId) {
        return delegate.getThreadPage(page, userId);
    }

    @Override
    public Observable<List<Object>> getItemList(int page, int userId) {
        return delegate.getItemList(page, userId);
    }

    @Override
    public Observable<List<Object>> getItemPage(int page, int commentId) {
        return delegate.getItemPage(page, commentId);
    }

    @Override
    public Observable<Object> getItemSummary(int page, int postId) {
        return delegate.getItemSummary(page, postId);
    }

    @Override
    public Observable<DetailItemResponse> getItemDetail(String postId) {
        return delegate.getItemDetail(postId);
    }

    @Override
    public Observable<List<ItemGenre>> getItemGenres(long itemId, int page) {
        return delegate.getItemGenres(itemId, page);
    }

    @Override
    public Observable<ListThreadResponse> getThreadByUrl(String url) {
        // The URL is passed on untouched, so any checking or encoding is left to the delegate.
        return delegate.getThreadByUrl(url);
    }

    @Override
    public Observable<ListThreadResponse> getThreadFeed(int mintTs, int lastId) {
        // Both ints are passed on without conversion, in the order given.
        return delegate.getThreadFeed(mintTs, lastId);
    }
}
