/*
 * Builds and caches the Retrofit clients that the app's network calls go through, and declares the
 * HTTP endpoints they expose. Three static getters each build an OkHttp client with
 * AuthInterceptor and a Retrofit instance on their first call, keep the Retrofit in a static
 * field, and then hand out a service proxy from it on every call. getApiService targets whatever
 * App.getServer() returns; getAppService, and getService which delegates to it, target a fixed API
 * host with longer timeouts; getAttachmentService targets the forum host and uses RxJava 2 for
 * multipart uploads. Endpoints that need an id inside the path take a whole relative URL, which
 * callers build with the UrlPaths helpers.
 */
package com.jalverix.doubleexposure.network;

import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.data.model.AttachmentPost;
import com.jalverix.doubleexposure.data.model.Commends;
import com.jalverix.doubleexposure.data.model.Creattor;
import com.jalverix.doubleexposure.data.model.DetailApp;
import com.jalverix.doubleexposure.data.model.ItemSearch;
import com.jalverix.doubleexposure.data.model.Media;
import com.jalverix.doubleexposure.data.model.RegisterResponse;
import com.jalverix.doubleexposure.data.model.SearchData;
import com.jalverix.doubleexposure.data.model.Status;
import com.jalverix.doubleexposure.data.model.StatusResponse;
import com.jalverix.doubleexposure.data.model.UserLicense;
import com.jalverix.doubleexposure.data.model.forums.Category;
import com.jalverix.doubleexposure.data.model.forums.DetailForums;
import com.jalverix.doubleexposure.data.model.forums.DetailNews;
import com.jalverix.doubleexposure.data.model.forums.TopHot;
import com.jalverix.doubleexposure.network.base.remote.response.BaseResponse;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Holds no instance state; every member is static, so the cached clients are shared by the whole
 * process.
 */
public class ApiClient {

    /**
     * Relative prefix, with no leading slash, for the index.php posts routes; like likesSuffix it
     * is a non-final public static, so any class can reassign it.
     */
    public static String postsPath = "oauth_api/index.php?posts/";
    /**
     * Appended by getLegacyPostLikesPath, so reassigning it changes every path that method builds
     * afterwards.
     */
    public static String likesSuffix = "/likes";

    /**
     * Built on the first getApiService call and reused after that; the base URL is read from
     * App.getServer() only at that moment, so a later change of server is not picked up while this
     * field is set.
     */
    private static Retrofit appRetrofit;

    /**
     * Built on the first getAttachmentService call and reused for all attachment uploads.
     */
    private static Retrofit attachmentRetrofit;

    /**
     * Shared by getAppService and getService, since getService only delegates.
     */
    private static Retrofit secondaryRetrofit;

    public static ApiService getApiService() {
        if (appRetrofit == null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            // retryOnConnectionFailure lets OkHttp retry on connection problems without telling
            // the caller; connecting gives up after 30 s, and reads and writes after 60 s.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new AuthInterceptor())
                    .retryOnConnectionFailure(true)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS).build();
            // Gson maps JSON bodies to the model classes, and the RxJava 1 adapter is what lets
            // ApiService methods return rx.Observable and rx.Single.
            appRetrofit = new Retrofit.Builder()
                    .baseUrl(App.getServer())
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        // Retrofit.create makes a new proxy on each call, but all the proxies share the cached
        // Retrofit and its OkHttp connection pool.
        return appRetrofit.create(ApiService.class);
    }

    /**
     * Delegates to getAppService, so calls made through it go to the fixed API host with the 120 s
     * timeouts, not to App.getServer().
     */
    public static ApiService getService() {
        return getAppService();
    }

    public static AttachmentService getAttachmentService() {
        if (attachmentRetrofit == null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new AuthInterceptor())
                    .retryOnConnectionFailure(true)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS).build();
            // Uses the RxJava 2 adapter because AttachmentService returns io.reactivex.Observable;
            // the RxJava 1 adapter on the other two clients does not handle that type, so calling
            // these methods through them would fail.
            attachmentRetrofit = new Retrofit.Builder()
                    .baseUrl("https://forum-host.example/")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return attachmentRetrofit.create(AttachmentService.class);
    }
    
    public static ApiService getAppService() {
        if (secondaryRetrofit == null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            // Interceptors run in the order they are added, so the logging interceptor sees each
            // request before AuthInterceptor does; at Level.NONE it logs nothing.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(httpLoggingInterceptor)
                    .addInterceptor(new AuthInterceptor())
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
            secondaryRetrofit = new Retrofit.Builder()
                    .baseUrl("https://api-host.example/")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return secondaryRetrofit.create(ApiService.class);
    }
    
    public interface ApiService {
        @GET("info2")
        Observable<DetailApp> getAppDetail();

        @GET("info2")
        Observable<DetailApp> getDetailApp();

        @GET("oauth_api/feature/")
        Observable<List<TopHot>> getTopHot();

        @GET("oauth_api/video")
        Observable<Media> getMedia(@Query("maxResults") String maxResults,
                             @Query("IP") String ip);

        @POST
        @FormUrlEncoded
        Single<StatusResponse> postMessage(@Url String endpoint,
                                                @Field("message") String message,
                                                @Field("device") String device);

        /**
         * Gson serializes the map as the JSON request body, so its keys become the JSON field
         * names.
         */
        @HTTP(method = "POST", hasBody = true)
        Single<StatusResponse> followUser(@Url String endpoint,
                                                 @Body Map<String, Object> body);

        @HTTP(method = "POST", hasBody = true)
        Single<StatusResponse> ignoreUser(@Url String endpoint,
                                                   @Body Map<String, Object> params);

        @HTTP(method = "DELETE", hasBody = true)
        Single<StatusResponse> unfollowUser(@Url String endpoint);

        @POST("oauth_api/users/reset_license")
        Observable<BaseResponse<UserLicense>> resetLicense(@Query("rand") String rand);

        @GET("oauth_api/users/license")
        Observable<BaseResponse<List<UserLicense>>> getLicenses(@Query("rand") String rand);

        @GET("oauth_api/index.php?threads/&order=trending")
        Observable<DetailForums> getFeatureHome(@Query("page") int page,
                                                     @Query("limit") int perPage);

        @GET("oauth_api/index.php?threads/&order=trending")
        Observable<DetailForums> getFeature(@Query("page") int page,
                                                 @Query("limit") int perPage);

        @GET("oauth_api/index.php?threads")
        Observable<DetailForums> getDetailForums(@Query("forum_id") String forumId,
                                              @Query("page") int page,
                                              @Query("limit") int perPage);

        @GET("oauth_api/index.php?threads&order=thread_update_date_reverse")
        Observable<DetailForums> getLastPosts(@Query("page") int page,
                                              @Query("limit") int perPage);

        /**
         * All six values go in a form-encoded body, with the birth date split into separate day,
         * month and year integers.
         */
        @POST("oauth_api/index.php?users")
        @FormUrlEncoded
        Observable<RegisterResponse> register(@Field("username") String userName,
                                                @Field("password") String password,
                                                @Field("user_email") String email,
                                                @Field("user_dob_day") int dayOfBirthday,
                                                @Field("user_dob_month") int monthOfBirthday,
                                                @Field("user_dob_year") int yearOfBirthday);

        @GET("oauth_api/index.php?forums")
        Observable<Category> getCategories(@Query("forums") String forums);

        @GET("oauth_api/index.php?threads/")
        Observable<DetailNews> getDetailNews(@Query("forum_id") String forumId,
                                                   @Query("page") int page,
                                                   @Query("limit") int perPage);
        /**
         * Unlike the thread listings, limit is a String here, and order and cache_time are passed
         * through exactly as given.
         */
        @GET("oauth_api/index.php?posts/")
        Observable<Commends> getCommends(@Query("thread_id") String threadId,
                                               @Query("page") int page,
                                               @Query("order") String order,
                                               @Query("cache_time") String cacheTime,
                                               @Query("limit") String limit);

        /**
         * forum_id is an int here while getDetailForums takes a String, but both end up as the
         * same query text.
         */
        @GET("oauth_api/index.php?threads/&order=thread_update_date_reverse")
        Observable<DetailForums> getTopUpdates(@Query("page") int page,
                                              @Query("limit") int perPage,
                                              @Query("forum_id") int forumId);

        @GET("oauth_api/index.php?threads/&order=thread_update_date_reverse")
        Observable<DetailForums> getTopUpdate(@Query("page") int page,
                                              @Query("limit") int perPage,
                                              @Query("forum_id") int forumId);
        @GET("oauth_api/search/?")
        Observable<SearchData> search(@Query("s") String keywords,
                                        @Query("page") int page);

        /**
         * The token and user id are sent as form fields in the POST body, not in the URL.
         */
        @POST("oauth_api/token/check/")
        @FormUrlEncoded
        Observable<Status> checkUserStatus(@Field("oauth_token") String oauthToken,
                   @Field("user_id") String userId);

        @GET("oauth_api/index.php?threads&order=thread_update_date_reverse")
        Observable<Creattor> getRelated(@Query("page") int page,
                                                  @Query("limit") int perPage);

        /**
         * Search terms, limit and page go in a form-encoded POST body rather than in the query
         * string.
         */
        @FormUrlEncoded
        @POST("oauth_api/index.php?search/threads")
        Observable<ItemSearch> searchThreads(@Field("q") String keywords,
                                               @Field("limit") int limit,
                                               @Field("page") int page);

        @HTTP(method = "POST", hasBody = true)
        Single<StatusResponse> postUrl(@Url String urls);

        @HTTP(method = "DELETE", hasBody = true)
        Single<StatusResponse> unignoreUser(@Url String urls);
    }

    public interface AttachmentService {
        
        /**
         * The single Part carries the file and its form-data headers, built by the caller, while
         * the ids travel in the query string.
         */
        @Multipart
        @POST("/oauth_api/conversation-messages/attachments")
        io.reactivex.Observable<AttachmentPost> uploadAttachment(@Part MultipartBody.Part part,
                                                    @Query("conversation_id") String convId,
                                                    @Query("message_id") String messageId);
        
        @Multipart
        @POST("/oauth_api/posts/attachments")
        io.reactivex.Observable<AttachmentPost> uploadPostAttachment(@Part MultipartBody.Part part,
                                                 @Query("thread_id") String threadId,
                                                 @Query("post_id") String postId);
    }

    public static class UrlPaths {

        /**
         * getProfilePostPath(17) gives oauth_api/profile-posts/17/ with a trailing slash;
         * getProfilePostRootPath returns the same string.
         */
        public static String getProfilePostPath(int profilePostId) {
            return "oauth_api/profile-posts/" + profilePostId + "/";
        }

        public static String getProfilePostRootPath(int profilePostId) {
            return "oauth_api/profile-posts/" + profilePostId + "/";
        }

        public static String getProfilePostLikesPath(int profilePostId) {
            return "oauth_api/profile-posts/" + profilePostId + "/likes";
        }

        /**
         * Takes a String id but builds the same profile-posts likes route that
         * getProfilePostLikesPath builds from an int.
         */
        public static String getPostLikesPath(String postId) {
            return "oauth_api/profile-posts/" + postId + "/likes";
        }

        public static String getCommentLikesPath(String commentId) {
            return "oauth_api/profile-posts/" + commentId + "/comment-likes";
        }

        public static String getPostCommentListPath(String postId) {
            return "oauth_api/profile-posts/" + postId + "/comments";
        }

        public static String getPostCommentsPath(String postId) {
            return "oauth_api/profile-posts/" + postId + "/comments";
        }

        public static String getUserTimelinePath(String userId) {
            return "oauth_api/users/" + userId + "/timeline";
        }

        public static String getProfilePostReportPath(int postId) {
            return "oauth_api/profile-posts/" + postId + "/report";
        }

        /**
         * Combines the index.php route with likesSuffix; for example, "42" gives
         * oauth_api/index.php?posts/42/likes, where everything after the question mark is query
         * text.
         */
        public static String getLegacyPostLikesPath(String postId) {
            return "oauth_api/index.php?posts/" + postId + ApiClient.likesSuffix;
        }

        public static String getUserFollowersPath(String userId) {
            return "oauth_api/index.php?users/" + userId + "/followers";
        }

        public static String getUserIgnorePath(String userId) {
            return "oauth_api/index.php?users/" + userId + "/ignore";
        }

        /**
         * Plain path form of the report route; getLegacyPostReportPath builds the index.php query
         * form of the same route.
         */
        public static String getPostReportPath(String postId) {
            return "oauth_api/posts/" + postId + "/report";
        }

        public static String getLegacyPostReportPath(String postId) {
            return "oauth_api/index.php?posts/" + postId + "/report";
        }

        public static String getLegacyUserReportPath(String userId) {
            return "oauth_api/index.php?users/" + userId + "/report";
        }
    }
}
