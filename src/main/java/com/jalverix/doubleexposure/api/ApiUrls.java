/*
 * Builds relative endpoint paths as plain string concatenation, for use with Retrofit methods that
 * take a per-call @Url.
 */
package com.jalverix.doubleexposure.api;

public class ApiUrls {

    /**
     * The orderBy value is used both as a path segment and as a query key: ("threads", "date", 2,
     * 20, "desc") gives "oauth_api/threads/date?page=2&limit=20&date=desc".
     */
    public static String buildPagedUrl(String root, String orderBy, int page, int limit, String orderValue) {
        return "oauth_api/" + root + "/" + orderBy + "?page=" + page + "&limit=" + limit + "&" + orderBy + "=" + orderValue;
    }

    /**
     * The id goes after "index.php?" as query text, unlike the path form in userFcmTokenUrl.
     */
    public static String postUrl(String postId) {
        return "oauth_api/index.php?posts/" + postId;
    }

    public static String userUrl(String userId) {
        return "oauth_api/index.php?users/" + userId;
    }

    public static String userFcmTokenUrl(String userId) {
        return "oauth_api/users/"+userId+"/token_fcm";
    }
}
