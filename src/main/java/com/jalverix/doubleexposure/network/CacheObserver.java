/*
 * Routes each value from an RxJava 2 stream to onSuccess and, when useCache is set and
 * getCachePolicy returns 1, skips values whose Gson JSON equals the string stored in the
 * CacheStore singleton under key, then stores the new JSON there. On error it tries to rebuild the
 * stored value with type and hand it to onCached. If that fails, it reports the error to
 * Crashlytics, clears the entry and posts an EventError on the default EventBus.
 */
package com.jalverix.doubleexposure.network;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.jalverix.doubleexposure.cache.CacheStore;
import com.jalverix.doubleexposure.data.model.eventbus.EventError;

import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * An extended subscriber contains default cache handling
 *
 */
public abstract class CacheObserver<T> extends DisposableObserver<T> {

    private String key;
    private boolean useCache = false;

    private Gson gson;


    /**
     * Only a result of 1 turns on the skip-if-unchanged check, saving in onNext and the onCached
     * fallback in onError.
     */
    public int getCachePolicy() {
        return 1;
    }

    /**
     * Called on error when cached data is available and the cache policy is 1
     * @param data cached data
     */
    protected void onCached(T data){

    }

    protected void onFinish(){

    }
    /**
     * call onSuccess when fresh/cached data callback
     *
     * @param data Data model responsed
     */


    protected abstract void onSuccess(T data);


    @Override
    public void onNext(T data) {
        try {
            if (useCache && key != null) {
                String cachedData = CacheStore.getInstance().getValue(key);

                if (cachedData != null && key != null && getCachePolicy() == 1) {
                    // compareTo gives 0 only for identical strings, so a stored "{"a":1}" against
                    // new JSON "{"a":1}" suppresses onSuccess.
                    int result = cachedData.compareTo(gson.toJson(data));
                    if (result != 0) {
                        onSuccess(data);
                    }
                } else {
                    onSuccess(data);
                }
            } else {
                // Without cache use the entry is cleared, so a later cached read finds nothing.
                CacheStore.getInstance().putValue(key, null);
                onSuccess(data);
            }
            // Save key and cache data
            if (getCachePolicy() == 1 && useCache) {
                String message = "Save cache_" + key;
                // Saving comes after delivery, so the comparison above always sees the previous
                // value's JSON.
                CacheStore.getInstance().putValue(key, gson.toJson(data));
            }
        }
        catch (Exception ex){
            // Any failure while comparing or saving still delivers the value, then drops the
            // entry.
            ex.printStackTrace();
            onSuccess(data);
            CacheStore.getInstance().putValue(key,null);
        }
    }

    /**
     *
     * @return cached data
     */
    private T loadCache(String key) {
        if(key == null) return null;

        try{
            // Without a target type the stored JSON cannot be rebuilt, so no cache is read.
            Type type = getType();
            if(type == null){
                return null;
            }
            String cachedData = CacheStore.getInstance().getValue(key);

            if (cachedData != null) {
                T data = gson.fromJson(cachedData, getType());
                String message = "return cache_" + key;
                return data;
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
            // A stored string that fails to parse is removed, so later reads do not fail on it
            // again.
            CacheStore.getInstance().putValue(key,null);
        }
        return null;
    }

    /**
     * Log error message to server
     *
     * @param throwable Throwable happend
     */
    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        if(key != null){
            T data = loadCache(key);
            if (data != null && getCachePolicy() == 1) {
                onCached(data);
                // Returning here skips onFinish, which runs on every other path.
                return;
            }else{
                if(key != null){
                    // The key and message go into the frames' file-name slot so the Crashlytics
                    // report shows them.
                    StackTraceElement stackTraceElement1 = new StackTraceElement("BlackSubscribe", "onError", key, 105);
                    StackTraceElement stackTraceElement2 = new StackTraceElement("BlackSubscribe", "onError", throwable.getMessage(), 105);
                    StackTraceElement[] stackTraceElements = {stackTraceElement1, stackTraceElement2};
                    throwable.setStackTrace(stackTraceElements);
                }
                FirebaseCrashlytics.getInstance().recordException(throwable);
                CacheStore.getInstance().putValue(key,null);

                EventError eventError = new EventError();
                EventBus.getDefault().post(eventError);
            }
        }else{
            // With no key there is no cache to clear and no EventError is posted.
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
        onFinish();
    }

    public Type getType() {
        return type;
    }

    private Class<T> type;
}
