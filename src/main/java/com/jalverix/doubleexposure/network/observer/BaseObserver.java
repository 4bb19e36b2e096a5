/*
 * Subscribes to an RxJava stream and keeps its last item in a JSON cache backed by
 * SharedPreferences. When built with a cache key, loadData reads the stored JSON first and, if
 * getResultType returns a type, decodes it and passes it to onSuccess before any network result
 * arrives. onNext only records the latest item. onComplete serialises that item, compares it with
 * the cached JSON, delivers it unless a refreshing observer already showed an identical copy, and
 * rewrites the cache when the two differ. onError wraps any failure in a BaseException and reports
 * it, except for 401 and 403 server codes.
 */
package com.jalverix.doubleexposure.network.observer;

import com.google.gson.JsonSyntaxException;
import com.jalverix.doubleexposure.cache2.PreferenceCache;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.ui.holder.Listener;
import com.jalverix.doubleexposure.utils.GsonHelper;

import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

public abstract class BaseObserver<T> extends DisposableObserver<T> {
    private String cacheKey;
    private String cachedJson = null;
    private boolean fromCache = false;
    /**
     * Holds the decoded value from loadData and is passed to onErrorFallback when a request fails;
     * it stays null when nothing was decoded.
     */
    private T result; // store cached response for reuse
    // WeakReference to the view, let it be destroyed if there's no reference
    private WeakReference<Listener> viewRef;

    private T data;

    private boolean refreshing = false;

    public BaseObserver() {

    }

    /**
     * loadData runs inside the constructor, so overrides such as getResultType, onSuccess and
     * onCacheMiss are called before the subclass's own field initialisers have run.
     */
    public BaseObserver(String cacheKey) {
        loadData(cacheKey, true);
    }


    /**
     * With refreshing true, the cached copy is delivered now and onSuccess is later skipped if the
     * fresh data serialises identically. With false, onRefreshStart and the cached onSuccess are
     * skipped.
     */
    public BaseObserver(String cacheKey, boolean refreshing) {
        this.refreshing = refreshing;
        loadData(cacheKey, refreshing);
    }

    /**
     * Subclasses must return the target type for cached JSON to be used; the default null sends
     * every cache read to onCacheMiss.
     */
    public Type getResultType() {
        return null;
    }

    public void onRefreshStart() {
    }

    public abstract void onSuccess(T data);

    public void onCacheMiss() {

    }

    private void onNetworkSlow(Throwable tr, Listener view) {

    }

    public abstract void onFailure(BaseException error);

    public void onErrorFallback(T result) {

    }

    public void onFinish() {

    }

    public void loadData(String cacheKey, boolean triggerOnRefreshAndOnSuccess) {
        this.cacheKey = cacheKey;
        if (cacheKey == null) {
            return;
        }

        try {
            if (triggerOnRefreshAndOnSuccess) {
                onRefreshStart();
            }
            cachedJson = PreferenceCache.getCachedJson(cacheKey);
            // A missing entry or a null result type goes to the else branch, whose onCacheMiss
            // call is not gated by triggerOnRefreshAndOnSuccess.
            if (cachedJson != null && this.getResultType() != null) {
                try {
                    result = GsonHelper.createGson().fromJson(cachedJson, this.getResultType());
                    if (triggerOnRefreshAndOnSuccess) {
                        onSuccess(result);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // JSON that cannot be decoded is deleted, so the next load does not fail the
                    // same way.
                    PreferenceCache.removeCached(cacheKey);
                    if (triggerOnRefreshAndOnSuccess) {
                        onCacheMiss();
                    }
                }
            } else {
                onCacheMiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure while reading or delivering, including an exception thrown by
            // onSuccess, also drops the entry.
            PreferenceCache.removeCached(cacheKey);
        }
    }

    private synchronized boolean isAuthError(BaseException error) {
        if (error != null) {
            String code = error.getServerErrorCode();
            // Codes are compared as exact strings: "401" matches, but a null code never does.
            return "401".equals(code) || "403".equals(code);
        }
        return false;
    }

    private synchronized void handleError(Throwable error) {
        // wrap error if not basetyped
        BaseException baseError;
        if (error instanceof BaseException) {
            baseError = (BaseException) error;
        } else {
            baseError = BaseException.toUnexpectedError(error);
        }

        // auth errors are not passed on
        if (isAuthError(baseError)) return;

        // bubble error up to the owner
        onFailure(baseError);
        // Gives subclasses the decoded cached value, so they can show stale data after onFailure.
        if (!fromCache) {
            onErrorFallback(result);
        }
    }

    @Override
    public void onNext(T data) {
        // Only the latest emission is kept; if the stream completes without one, data stays null
        // and null is what gets compared and delivered.
        this.data = data;
    }

    @Override
    public void onError(Throwable e) {
        // onFinish runs before the error is handled, just as it does first in onComplete.
        onFinish();
        WeakReference<Listener> view = viewRef;
        Listener r = null;
        if (view != null)
            r = view.get();
        if (e != null && (e instanceof SocketTimeoutException || e instanceof ConnectException) && r != null) {
            onNetworkSlow(e, r);
            handleError(e);
            return;
        }
        handleError(e);
    }

    @Override
    public void onComplete() {
        onFinish();

        // Must run before the branches below, which all read its json and matchesCache.
        CacheComparison comparison = new CacheComparison().compare();

        if (fromCache) {
            if (result == null) {
                onSuccess(data);
            }
            // cache fingerprint if comparison with cache is not equal
            if (cacheKey != null && !comparison.matchesCache) {
                PreferenceCache.trimDetailCache();
                PreferenceCache.putCached(cacheKey, comparison.json);
            }
        } else if (comparison.matchesCache) {
            // skip when the cached copy was already delivered
            if (!refreshing) {
                // With refreshing true, loadData already passed the cached copy to onSuccess, so
                // an identical fresh result is not delivered twice. The one-argument constructor
                // leaves refreshing false, so it delivers the result again.
                onSuccess(data);
            }
        } else {
            onSuccess(data);
            // alway cache data
            if (cacheKey != null) {
                // Trimming first keeps the file near its size bound before this write adds a key.
                PreferenceCache.trimDetailCache();
                PreferenceCache.putCached(cacheKey, comparison.json);
            }
        }
    }

    public class CacheComparison {
        String json;
        boolean matchesCache;

        public CacheComparison compare() {
            try {
                json = GsonHelper.createGson().toJson(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This is an exact string match, so the same data serialised with a different field
            // order counts as a change. If toJson threw, json stays null and never matches.
            matchesCache = cachedJson != null && cachedJson.equals(json);
            return this;
        }
    }
}
