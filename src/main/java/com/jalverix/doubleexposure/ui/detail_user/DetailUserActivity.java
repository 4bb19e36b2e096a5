/*
 * Shows a user detail screen. onCreate inflates the layout, prepares keyboard handling and binds
 * the views. If the launching intent carries a "base" string, it then fetches that URL with
 * OkHttp. The request runs asynchronously: a successful response body is read on the callback
 * thread and parsed into detailUser with Gson on the main thread, while failures and non-success
 * responses leave detailUser unchanged.
 */
package com.jalverix.doubleexposure.ui.detail_user;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.DetailUser;
import com.jalverix.doubleexposure.ui.main.DownloadInstallActivity;
import com.jalverix.doubleexposure.utils.KeyboardUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DetailUserActivity extends DownloadInstallActivity {

    @BindView(R.id.svAvatar)
    SimpleDraweeView svAvatar;

    /**
     * Bound to the btnLogin view id, despite the field name.
     */
    @BindView(R.id.btnLogin)
    TextView textView11;

    @BindView(R.id.btnBack)
    ImageView btnBack;

    @BindView(R.id.textView21)
    TextView textView21;

    @BindView(R.id.tvMessage)
    TextView textView22;

    @BindView(R.id.textView24)
    TextView textView24;

    @BindView(R.id.textView38)
    TextView textView38;

    /**
     * Request URL taken from the "base" intent extra; it is null when the extra is missing, and
     * then no request is made.
     */
    String baseUrl;

    DetailUser detailUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_user);
        KeyboardUtils.prepareKeyboard(this);
        // Must follow setContentView, because binding looks up the annotated views in the inflated
        // layout.
        ButterKnife.bind(this);


        baseUrl = getIntent().getStringExtra("base");

        if (baseUrl != null) {
            loadUser();
        }


    }

    @OnClick(R.id.btnBack)
    void setBtnBack() {
        finish();
    }

    private void loadUser() {
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder().url(baseUrl).build();

        // enqueue returns at once, and the callbacks run on an OkHttp worker thread, not on the
        // main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is closed to release its connection and is otherwise ignored.
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                // Read here on the worker thread, because string() does blocking I/O and the body
                // can be consumed only once.
                String resultData = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Type listType = new TypeToken<DetailUser>() {
                        }.getType();
                        try {
                            detailUser = new Gson().fromJson(resultData, listType);
                        } catch (JsonSyntaxException e) {
                            // body was not valid JSON; leave detailUser as it is
                        }
                    }
                });
            }
        });
    }
}
