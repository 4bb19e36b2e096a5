/*
 * Shows the download links for one thread and turns the user's choice into a download. onCreate
 * reads the thread id and title from the intent, attaches a DownloadPresenter and requests the
 * links; the DownloadView callbacks toggle the loading and empty views, and showDownloadLink hands
 * the list as JSON to a DownloadLinksFragment, whose picks arrive in onLinkSelected. Mirror links
 * store a URL and direct links store the chosen host after a storage permission check; both paths
 * call the inherited prepareDownload. The onResumeDownload override then acts on whichever of
 * downloadUrl or selectedHost is set.
 */
package com.jalverix.doubleexposure.ui.detail.download;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.analytics.AnalyticsLogger;
import com.jalverix.doubleexposure.data.model.DataLink;
import com.jalverix.doubleexposure.data.model.EventDownloadProgress;
import com.jalverix.doubleexposure.data.services.worker.DownloadWorkManager;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.exception.NetworkChecker;
import com.jalverix.doubleexposure.network.response.DataDownloadLinkResponse;
import com.jalverix.doubleexposure.ui.login.LoginDialog;
import com.jalverix.doubleexposure.ui.main.DownloadInstallActivity;
import com.jalverix.doubleexposure.ui.upgradevip.UpgradeVipActivity;
import com.jalverix.doubleexposure.utils.GsonHelper;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LinksDownloadActivity extends DownloadInstallActivity implements DownloadView, DownloadLinksFragment.OnLinkSelectListener{

    /**
     * Routes a pick by its type string: the two VIP types need a logged-in VIP user, direct types
     * go through the storage permission check, and mirror types open the host link at once.
     */
    @Override
    public void onLinkSelected(DataLink link, DataLink.HostedBean host) {
        try {
            AnalyticsLogger.logClickLink(LinksDownloadActivity.this, link.getType(), link.getName_host());
            // downloadUrl is reset on every pick so a URL from an earlier mirror pick cannot send
            // a later direct download to the browser branch of onResumeDownload.
            downloadKey = link.getKey();
            downloadUrl = null;
            // A type not listed in the switch does nothing beyond the click log and the key set
            // above.
            switch (link.getType()) {
                case "direct_link_vip":
                case "mirror_link_vip":
                    // A logged-out user gets the login dialog, while a logged-in non-VIP user gets
                    // the upgrade prompt.
                    if (App.getUser() != null) {
                        if (App.getUser().isVIP()) {
                            // direct_link_vip downloads in-app and so asks for storage permission
                            // first, whereas mirror_link_vip just opens the host link.
                            if (link.getType().equalsIgnoreCase("direct_link_vip")) {
                                // Stored before the check because the permission callback and
                                // onResumeDownload read selectedHost, not the method arguments.
                                this.selectedHost = host;
                                TedPermission builder = new TedPermission(LinksDownloadActivity.this);
                                builder.setPermissionListener(permissionListener);
                                builder.setDeniedMessage("If you refuse to allow, you can not download game\nPlease turn on permissions [Setting]> [Permission]");
                                builder.setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                builder.check();
                            } else {
                                openDownloadUrl(host.getLink());
                            }
                        } else {
                            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(LinksDownloadActivity.this);
                            dialogBuilder.content(getString(R.string.need_upgrate));
                            // Upgrade sits on the negative button and cancel on the positive one,
                            // so onNegative is the path that opens UpgradeVipActivity.
                            dialogBuilder.negativeText(getString(R.string.upgrade_now));
                            dialogBuilder.contentColor(Color.parseColor("#000000"));
                            dialogBuilder.negativeColor(Color.parseColor("#FF002A"));
                            dialogBuilder.positiveText(getString(R.string.cancel));
                            dialogBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull com.afollestad.materialdialogs.DialogAction action) {
                                    try {
                                        Intent intent = new Intent(LinksDownloadActivity.this, UpgradeVipActivity.class);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            dialogBuilder.show();
                        }
                    } else {
                        LoginDialog.showInActivity(this, new LoginDialog.OnLoginListener() {
                            @Override public void onLoginComplete() {

                            }
                        });
                    }
                    break;
                // Plain mirror links need neither login nor permission.
                case "mirror_link":
                    openDownloadUrl(host.getLink());
                    break;
                // Same permission flow as direct_link_vip, without the user check.
                case "direct_link": {

                    this.selectedHost = host;
                    TedPermission builder = new TedPermission(LinksDownloadActivity.this);
                    builder.setPermissionListener(permissionListener);
                    builder.setDeniedMessage("If you refuse to allow, you can not download game\nPlease turn on permissions [Setting]> [Permission]");
                    builder.setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    builder.check();

                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Building the frames has its own try so that, for example, a null link, which fails
            // again on link.getType(), still lets the first exception reach Crashlytics.
            try {
                // Replaces the trace with two frames labelled onDownloadPost: the first carries
                // the link type and host name, the second the exception message, so the crash
                // report shows which link failed.
                ex.setStackTrace(new StackTraceElement[]{
                        new StackTraceElement("LinksDownloadActivity.java", "onDownloadPost", link.getType() + "_namehost:" + link.getName_host(), 201),
                        new StackTraceElement("LinksDownloadActivity.java", "onDownloadPost", ex.getMessage(), 201)
                });
            } catch (Exception exp) {
                exp.printStackTrace();
            }
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private RelativeLayout loadingLayout;
    private TextView noDataView;

    private DownloadPresenter presenter;

    /**
     * Host chosen for an in-app download; read by the permission callback, onResumeDownload and
     * the activity result callback.
     */
    private DataLink.HostedBean selectedHost;
    /**
     * Set only through openDownloadUrl; when non-empty, onResumeDownload opens it instead of
     * starting an in-app download.
     */
    private String downloadUrl;

    private String postTitle;
    private String threadId;

    /**
     * Key of the last picked link, passed with every download request.
     */
    String downloadKey;

    private TextView titleView;
    private ImageView backButton;
    /**
     * Uses the extra keys id_thread and title_post, the same keys onCreate reads.
     */
    public static void start(Context context, String id_thread, String title_post) {
        Intent intent = new Intent(context, LinksDownloadActivity.class);
        intent.putExtra("id_thread", id_thread);
        intent.putExtra("title_post", title_post);
        context.startActivity(intent);
    }

    public static void startWithLinks(Context context, String id_thread, String title_post,List<DataLink> links) {
        Intent intent = new Intent(context, LinksDownloadActivity.class);
        intent.putExtra("id_thread", id_thread);
        intent.putExtra("title_post", title_post);
        context.startActivity(intent);
    }

    @Override
    public void showDownloadLink(DataDownloadLinkResponse downloadLinks) {

        try {
            if (noDataView != null) {
                noDataView.setVisibility(View.GONE);
            }
            // Links travel as a JSON string under the argument key links; replace swaps out
            // whatever is in R.id.content, so a repeated call leaves only the newest list, tagged
            // DownloadDialog.
            Fragment listDownloadDailog = new DownloadLinksFragment();
            Bundle args = new Bundle();
            args.putString("links", GsonHelper.createGson().toJson(downloadLinks.getItems()));
            listDownloadDailog.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, listDownloadDailog, "DownloadDialog").commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(BaseException e) {

    }

    public void openDownloadUrl(String url) {
        try {
            // Recording the URL before prepareDownload is what steers onResumeDownload to its
            // browser branch.
            downloadUrl = url;
            prepareDownload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmptyState() {
        if (noDataView != null) {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    private String postId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_links_download);

        postId = getIntent().getStringExtra("id_post");
        // threadId drives the link request below; the post id and title go on to the download
        // requests.
        threadId = getIntent().getStringExtra("id_thread");
        postTitle = getIntent().getStringExtra("title_post");

        backButton = findViewById(R.id.btnBack);
        titleView = findViewById(R.id.tvTitle);
        noDataView = findViewById(R.id.tvNoDataLinkDownLoad);

        titleView.setText(getString(R.string.links_download));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });

        presenter = new DownloadPresenter();
        // Attached before the request so the results can reach this view.
        presenter.attachView(this);

        // Looked up before requestDownloadLink because showLoading and hideLoading skip the view
        // while this field is null.
        loadingLayout = findViewById(R.id.layoutLoadingLinkDownLoad);
        presenter.requestDownloadLink(threadId);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        presenter.clearListener();
    }

    /**
     * Delivered on the main thread; a START status means a download has begun, so the screen
     * closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownload(EventDownloadProgress event) {
        try {
            if (event.getStatus() == EventDownloadProgress.START) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            // A grant with no chosen host is ignored, and with no network only a toast appears and
            // nothing is prepared.
            if (selectedHost != null) {
                if (NetworkChecker.isNetworkAvailable()){
                    prepareDownload();
                }else{
                    Toast.makeText(LinksDownloadActivity.this,getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onPermissionDenied(ArrayList<String> arrayList) {

        }
    };

    /**
     * A non-empty downloadUrl opens in whatever app handles VIEW for it and the screen stays;
     * otherwise the selected host goes to DownloadWorkManager with the post, thread, title, size
     * and key, and the screen closes. Any exception is only printed, and the screen then stays
     * open.
     */
    @Override protected void onResumeDownload() {
        super.onResumeDownload();
        try {
            if (this.downloadUrl != null && this.downloadUrl.length() > 0) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.downloadUrl)));
            } else {
                DownloadWorkManager.getInstance()
                        .startDownload(this, postId, threadId, postTitle, selectedHost.getLink(),selectedHost.getSize(), downloadKey);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LinksDownloadActivity() {
        // Registered in the constructor, which satisfies the rule that result callbacks be
        // registered before the activity is created.
        registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // There are no request codes
                            Intent data = result.getData();
                            // On RESULT_OK with a returned URI, the selected host is queued with
                            // the same fields as startDownload plus that URI as a string; any
                            // other result is ignored.
                            if (data != null && data.getData() != null) {
                                DownloadWorkManager.getInstance()
                                        .enqueueDownload(getApplicationContext(), postId, threadId
                                                , postTitle, selectedHost.getLink(), selectedHost.getSize(), downloadKey, data.getData().toString());
                            }
                        }
                    }
                });
    }
}
