package com.jalverix.doubleexposure.cache;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.jalverix.doubleexposure.data.model.eventbus.EventError;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 *
 * An extended subscriber contains default cache handling
 *
 */
public abstract class CacheSubscriber<T> extends Subscriber<T> {

    private String key;
    private boolean useCache = false;

    private Gson gson;

    /**
     * Start flow to load, get cache data and fresh data
     *
     * @param key      cache key
     * @param useCache whether cached data is returned and saved
     */
    public CacheSubscriber(String key, boolean useCache) {
        this.key = key;
        this.useCache = useCache;
        gson = new Gson();

        try {
            if (!useCache || getCachePolicy() != 1) {
                CacheStore.getInstance().putValue(key, null);
            } else {
                // return cached data right away, fresh data follows in onNext
                T cachedData = loadCache(key);

                if (cachedData != null) {
                    onSuccess(cachedData);
                } else {
                    onEmpty();
                }
            }
        }catch (Exception ex){

        }
    }

    public CacheSubscriber() {}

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

    protected void onEmpty() {

    }

    /**
     * call onSuccess when fresh/cached data callback
     *
     * @param data Data model responsed
     */


    protected abstract void onSuccess(T data);

    /**
     * Delivers fresh data unless it equals the cached copy, then saves it to the cache
     * @param data Data model responsed
     */
    @Override
    public void onNext(T data) {
        try {
            if (useCache && key != null) {
                String cachedData = CacheStore.getInstance().getValue(key);

                if (cachedData != null && key != null && getCachePolicy() == 1) {
                    int result = cachedData.compareTo(gson.toJson(data));
                    if (result != 0) {
                        onSuccess(data);
                    }
                } else {
                    onSuccess(data);
                }
            } else {
                CacheStore.getInstance().putValue(key, null);
                onSuccess(data);
            }
            // Save key and cache data
            if (getCachePolicy() == 1 && useCache) {
                String message = "Save cache_" + key;
                CacheStore.getInstance().putValue(key, gson.toJson(data));
            }
        }
        catch (Exception ex){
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
        try{
            if(key != null){
                T data = loadCache(key);
                if (data != null && getCachePolicy() == 1) {
                    onCached(data);
                    return;
                }else{
                    if(key != null){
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
            }
            onFinish();
        }catch (Exception e){
            throwable.printStackTrace();
        }
    }

    @Override
    public void onCompleted() {

    }


    public Type getType() {
        return type;
    }

    private Class<T> type;
}
