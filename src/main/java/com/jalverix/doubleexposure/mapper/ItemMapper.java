/*
 * Wraps lists of forum threads into RxJava 1 Observables of DetailForums or Creattor, after
 * filling each thread's app details from its info fields. Threads are changed in place, and the
 * same list object is stored in the wrapper.
 */
package com.jalverix.doubleexposure.mapper;

import com.jalverix.doubleexposure.data.model.Creattor;
import com.jalverix.doubleexposure.data.model.forums.DetailForums;
import com.jalverix.doubleexposure.data.model.forums.LastPost;
import com.jalverix.doubleexposure.utils.AppDetailInfo;

import java.util.List;

import rx.Observable;

public class ItemMapper {

    public static Observable<DetailForums> toItems(List<LastPost.Results> threads) {
        DetailForums forums = new DetailForums();
        forums.setThreads(convert(threads));
        // just() emits the already-built wrapper once, so the conversion runs when this method is
        // called, not on subscription.
        return Observable.just(forums);
    }

    public static Observable<DetailForums> mapForumThreads(List<LastPost.Results> threads) {
        return toItems(threads);
    }

    public static Observable<Creattor> mapCreatorThreads(List<LastPost.Results> threads) {
        Creattor creattor = new Creattor();
        creattor.setThreads(convert(threads));
        return Observable.just(creattor);
    }

    // copies the app fields of info_field onto each thread
    private static List<LastPost.Results> convert(List<LastPost.Results> threads) {
        // A null list is stored as null rather than replaced by an empty list. Threads without
        // info fields are left unchanged.
        if (threads != null) {
            for (LastPost.Results thread : threads) {
                if (thread.getInfoFields() != null) {
                    thread.convertPost(new AppDetailInfo(thread.getInfoFields()));
                }
            }
        }
        return threads;
    }
}
