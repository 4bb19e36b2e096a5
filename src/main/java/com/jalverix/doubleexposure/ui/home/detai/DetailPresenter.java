/*
 * Loads one news item and its comment posts from the API service and delivers the results to an
 * attached DetailView. Requests run on background schedulers and results come back on the Android
 * main thread, so attachView must be called before either load method. Every load joins one
 * CompositeSubscription, which clearListener unsubscribes. The comment path shares postsTotal: it
 * is stored from the raw response and read again when the filtered list is rebuilt.
 */
package com.jalverix.doubleexposure.ui.home.detai;

import com.jalverix.doubleexposure.data.model.Commends;
import com.jalverix.doubleexposure.data.model.forums.DetailNews;
import com.jalverix.doubleexposure.network.ApiClient;
import com.jalverix.doubleexposure.ui.holder.ListenerHolder;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class DetailPresenter extends ListenerHolder<DetailView> {
    rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Holds the server's total from the latest comment response, because the list rebuilt after
     * filtering no longer has the original object.
     */
    int postsTotal;

    private void showNews(DetailNews news) {
        getListener().showNews(news);
    }
    private void showNewsError(Throwable error) {
        getListener().onError(error.getMessage());
    }
    private void storePostsTotal(Commends commends) {
        postsTotal = commends.getPostsTotal();
    }
    /**
     * The total is the server's unfiltered count, so it can exceed the list size: 10 posts with
     * one first post removed gives 9 posts and a total that stays at the server's value.
     */
    private Commends buildCommends(List<Commends.PostsBean> commendsList) {
        Commends newCommends = new Commends();
        newCommends.setPostsTotal(postsTotal);
        newCommends.setPosts(commendsList);
        return newCommends;
    }
    private void showCommends(Commends commends) {
        getListener().showCommends(commends);
    }
    private void showCommendsError(Throwable error) {
        error.getMessage();
        getListener().showCommendsError(error.getMessage());
        error.printStackTrace();
    }

    @Override
    public void clearListener() {
        super.clearListener();
        // A CompositeSubscription that has been unsubscribed also unsubscribes anything added to
        // it later, so loads after this call never deliver.
        subscriptions.unsubscribe();
    }

    public void attachView(DetailView view) {
        super.setListener(view);
    }
    public void loadNews(String thread_id, int page,int limit) {
        subscriptions.add(
                ApiClient.getApiService()
                .getDetailNews(thread_id,page,limit)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(news -> showNews(news),
                        error -> showNewsError(error))
        );
    }

    public void loadCommends(String product_id, int page,String community_token) {

        // Keeps only published posts that are not the first post, then rebuilds the result with the stored total
        subscriptions.add(
                ApiClient.getApiService()
                        .getCommends(product_id, page,community_token,  System.currentTimeMillis() + "","10")
                        .subscribeOn(Schedulers.io())
                        .doOnNext(commends -> storePostsTotal(commends))
                        .flatMap(commends -> Observable.from(commends.getPosts()))
                        .filter(bean -> !bean.isPostIsFirstPost())
                        .filter(Commends.PostsBean::isPostIsPublished)
                        .toList()
                        .map(list -> buildCommends(list))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(commends -> showCommends(commends),
                                error -> showCommendsError(error))
        );
    }
}
