/*
 * An OkHttp interceptor that fails fast when the device is offline and adds the language, auth
 * token and fixed app headers to every request. It turns transport errors into a synthetic 500
 * response so callers always get a response object. On a 403 whose JSON status means the user must
 * log in again, it clears the session and opens the login screen. Other non-200 responses are
 * logged to Crashlytics along with their body.
 */
package com.jalverix.doubleexposure.network;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.data.model.ServerStatus;
import com.jalverix.doubleexposure.data.model.StatusResponse;
import com.jalverix.doubleexposure.network.exception.NetworkChecker;
import com.jalverix.doubleexposure.network.exception.NoConnectivityException;
import com.jalverix.doubleexposure.ui.login.LoginActivity;
import com.jalverix.doubleexposure.utils.AppPreferences;
import com.safedk.android.utils.Logger;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AuthInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        // Throws before the request is sent, so no synthetic response is built in this case.
        if (!NetworkChecker.isConnected()) {
            throw new NoConnectivityException();
        }

        Request original = chain.request();

        HttpUrl originalHttpUrl = original.url();
        HttpUrl.Builder builder = originalHttpUrl.newBuilder();

        // Only GET requests get the language as a `lang` query parameter. Every method gets it as
        // a header further down.
        if (original.method().equalsIgnoreCase("GET")) {
            String language = AppPreferences.getInstance().getString("language_current");
            if(language != null && language.length() > 0){
                builder.addQueryParameter("lang", language);
            }
        }

        HttpUrl url = builder.build();

        // If the token is empty and the request is a GET, a thread search, or a POST to the users
        // endpoint, the default token is used instead. Any other empty-token request is sent with
        // just "Bearer " and nothing after it.
        String token = App.getOauthToken();

        // anonymous requests fall back to the default token
        if(token.trim().length() == 0 && (original.method().equalsIgnoreCase("GET") || url.toString().contains("search/threads") || (original.method().equalsIgnoreCase("POST") && url.toString().contains("oauth_api/index.php?users")))){
            token = "YOUR_DEFAULT_TOKEN";
        }

        // `addHeader` appends rather than replaces, so headers the caller already set with these
        // names are sent twice.
        Request request = original.newBuilder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("BMT_Request", "YOUR_REQUEST_KEY")
                .addHeader("App-Name", "Black Market")
                .addHeader("Version", "20230801")
                .addHeader("Version-App", "V2")
                .addHeader("User-Agent", "BLACK API")
                .build();

        String language = AppPreferences.getInstance().getString("language_current");
        if(language != null && language.length() > 0){
            request = request.newBuilder().addHeader("lang", language).build();
        }

        Response response = null;
        try {
            // On an IOException, the request gets a 500 response with an empty body. Callers then
            // see a failed HTTP call instead of an exception, and the branch below logs it as a
            // non-200 response.
            response = chain.proceed(request);
        } catch (IOException e) {
            e.printStackTrace();
            response = new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(500)
                    .message("")
                    .body(ResponseBody.create(null, ""))
                    .build();
        }

        if (response.code() == 403) {
            String urlStr = url.toString();
            // `peekBody` copies the body without consuming it, so the caller can still read the
            // response that is returned.
            String responseRaw = response.peekBody(Long.MAX_VALUE).string();
            try {
                StatusResponse statusResponse = new Gson().fromJson(responseRaw, StatusResponse.class);
                // If the body is not valid JSON, or has no status, the error is caught below and
                // the 403 response is returned without ending the session.
                if(statusResponse.getStatus().equalsIgnoreCase(ServerStatus.LOGIN.getStatus())){
                    App.clearSession();
                    Intent intent = new Intent(App.getInstance(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityFromApplication(App.getInstance(), intent);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        } else if (response.code() != 200) {
            try {
                // A synthetic 500 from the catch above also lands here, logged with an empty body.
                String responseRaw = response.peekBody(Long.MAX_VALUE).string();
                FirebaseCrashlytics.getInstance().log("ResponseCode_" + response.code() + "-API:" + url.toString() + "-Body:" + responseRaw);
                FirebaseCrashlytics.getInstance().log("ResponseCode_" + response.code() + "-API:" + url.toString() + "-Body:" + responseRaw);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    /**
     * Starts an activity from the Application context; a null intent is ignored. Because the call
     * is made outside any activity, callers must add FLAG_ACTIVITY_NEW_TASK, as the 403 branch
     * does.
     */
    public static void startActivityFromApplication(Application application, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Application;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        application.startActivity(intent);
    }
}
