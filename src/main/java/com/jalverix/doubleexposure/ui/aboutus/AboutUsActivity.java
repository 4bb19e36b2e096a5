/*
 * Runs the about screen: it shows the installed version name, wires the contact rows to email and
 * link intents, and lets the user ask the server for a newer build. A check fetches app details on
 * an IO thread and compares the version code against a fixed threshold on the main thread. When
 * the code is higher, it opens an update dialog. Accepting that dialog requests storage write
 * permission, starts a background download and opens a determinate progress HUD. Local broadcasts
 * on the update-item action reach the receiver registered in onCreate, which sets that HUD's
 * progress through the shared progressHud field.
 */
package com.jalverix.doubleexposure.ui.aboutus;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.cache.CacheSubscriber;
import com.jalverix.doubleexposure.data.model.DetailApp;
import com.jalverix.doubleexposure.data.services.DownloadingService;
import com.jalverix.doubleexposure.network.ApiClient;
import com.jalverix.doubleexposure.ui.base.ItemUpdateConstants;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.jalverix.doubleexposure.widget.HtmlImageGetter;

import es.dmoral.toasty.Toasty;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.UUID;

import kotlin.text.StringsKt;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import rx.schedulers.Schedulers;

public final class AboutUsActivity extends AppCompatActivity {

    /**
     * Created and registered in onCreate and unregistered in onDestroy with the same instance, so
     * it must not be reassigned in between.
     */
    private BroadcastReceiver downloadReceiver;
    /**
     * Stays null until the first download starts, and each showProgressDialog call replaces it;
     * the receiver skips progress while it is null.
     */
    private KProgressHUD progressHud;
    private final String twitterUrl = "https://twitter.com/example_team";
    private final String emailAddress = "contact@app.example";
    private final String vkUrl = "https://vk.com/example_team";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_about_black);

        // Any exception from the action bar setup is only printed, so the rest of onCreate still
        // runs.
        try {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            ActionBar mActionBar = getSupportActionBar();
            if (mActionBar != null) {
                mActionBar.setTitle(getResources().getString(R.string.txt_about_us));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Flag 0 asks for basic package data only. If the package lookup fails, the version
            // view keeps its layout text.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            TextView tvInfoVersion = findViewById(R.id.tvInfoVersion);
            tvInfoVersion.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView tvInfoEmail = findViewById(R.id.tvInfoEmail);
        TextView tvInfoVk = findViewById(R.id.tvInfoVk);
        TextView tvInfoTwitter = findViewById(R.id.tvInfoTwitter);
        View btnCheckUpdate = findViewById(R.id.btnCheckUpdate);
        // Each handler is a static method that receives this activity explicitly, and the click
        // view argument is unused.
        ClickUtils.setClickListener((v) -> onEmailClick(this, v), tvInfoEmail);
        ClickUtils.setClickListener((v) -> onVkClick(this, v), tvInfoVk);
        ClickUtils.setClickListener((v) -> onTwitterClick(this, v), tvInfoTwitter);
        ClickUtils.setClickListener((v) -> onCheckUpdateClick(this, v), btnCheckUpdate);

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null intent gives no progress. A missing "progress" extra gives 0, so the HUD
                // is reset to 0 rather than skipped.
                Integer progress = intent == null
                        ? null : intent.getIntExtra("progress", 0);
                if (progress != null) {
                    int p = progress;
                    // Reads the field once so that the null check and setProgress act on the same
                    // HUD.
                    KProgressHUD hud = progressHud;
                    if (hud != null) {
                        hud.setProgress(p);
                    }
                }
            }
        };
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app with the
        // update-item action arrive here.
        LocalBroadcastManager
                .getInstance(this)
                .registerReceiver(downloadReceiver, new IntentFilter(ItemUpdateConstants.updateItemAction));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Without this unregister call, the local manager would keep the receiver, and through it
        // this destroyed activity.
        LocalBroadcastManager
                .getInstance(this)
                .unregisterReceiver(downloadReceiver);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    private static final void onEmailClick(AboutUsActivity activity, View view) {
        activity.sendEmail();
    }

    private static final void onVkClick(AboutUsActivity activity, View view) {
        activity.openUrl(activity.vkUrl);
    }

    private static final void onTwitterClick(AboutUsActivity activity, View view) {
        activity.openUrl(activity.twitterUrl);
    }

    private static final void onCheckUpdateClick(AboutUsActivity activity, View view) {
        activity.fetchAppDetail();
    }

    /**
     * Subscribes on the IO scheduler and observes on the main thread, because checkForUpdate may
     * show a dialog or toast. A null response is dropped silently, and errors go to
     * CacheSubscriber's own onError.
     */
    private final void fetchAppDetail() {
        ApiClient
                .getService()
                .getDetailApp()
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CacheSubscriber<DetailApp>() {
                    @Override
                    protected void onSuccess(DetailApp data) {
                        if (data != null) {
                            checkForUpdate(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // Returns DetailApp.class as the Type that CacheSubscriber asks for.
                    @Override
                    public Type getType() {
                        return DetailApp.class;
                    }
                });
    }

    /**
     * A null url shows a retry toast instead. Any other string is parsed and handed to whichever
     * app handles ACTION_VIEW.
     */
    private final void openUrl(String url) {
        if (url != null) {
            Intent i = new Intent(
                    Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        } else {
            Toast.makeText(this, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the handlers to mail apps, and the chooser asks the
     * user to pick one. The subject and body are fixed strings.
     */
    private void sendEmail() {
        Intent mIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", emailAddress, null
        ));

        mIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
        mIntent.putExtra(Intent.EXTRA_TEXT, "Body");
        startActivity(Intent.createChooser(mIntent, "Send email..."));
    }

    /**
     * ANNULAR_DETERMINATE with a maximum of 100 makes a broadcast progress of 45 fill 45% of the
     * ring. A failure is printed and leaves progressHud unchanged.
     */
    private void showProgressDialog(String message) {
        try {
            KProgressHUD progress = KProgressHUD.create(this);
            progress.setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE);
            progress.setLabel(message);
            progress.setMaxProgress(100);
            progress.show();
            progressHud = progress;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * data is the stored detail that showUpdateDialog loaded, and detailApp is the freshly fetched
     * one. The file name uses detailApp's version name. An optional update closes the dialog at
     * once. A required update, or a missing stored detail, keeps it open until permission is
     * granted.
     */
    private static final void onUpdateButtonClick(DetailApp data, Dialog dialogUpdate, AboutUsActivity activity, DetailApp detailApp, View view) {
        try {
            if (data != null && !data.isUpdateRequired()) {
                dialogUpdate.dismiss();
            }
            TedPermission mTedPermission = new TedPermission(activity);
            mTedPermission.setPermissionListener(new PermissionListener() {
                @Override
                public void onPermissionDenied(ArrayList<String> deniedPermissions) {

                }

                @Override
                public void onPermissionGranted() {
                    Toast.makeText(activity, "Updating, please wait !", Toast.LENGTH_LONG).show();
                    try {
                        // The download URL is read again from the stored detail when permission is
                        // granted, not from detailApp. If it is missing, the fixed fallback URL
                        // below is used.
                        String download_url = null;
                        if (App.loadDetailApp() != null) {
                            download_url = App.loadDetailApp().getDownload_url();
                        }
                        if (dialogUpdate != null) {
                            dialogUpdate.dismiss();
                        }
                        // Each download gets a new random UUID. The name joins the app name and
                        // version name, so "Gallery" with "1.4" gives "Gallery_1.4".
                        DownloadingService.startDownload(
                                activity,
                                UUID.randomUUID().toString(),
                                activity.getString(R.string.app_name) + "_" + detailApp.getVersion_name(),
                                download_url == null ? "https://updates.example/update.apk" : download_url,
                                6000000L
                        );
                        // The HUD is shown only after the service starts, so the receiver ignores
                        // any progress broadcast that arrives before progressHud is set.
                        activity.showProgressDialog("Downloading " + activity.getString(R.string.app_name) + "_" + detailApp.getVersion_name());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mTedPermission.setDeniedMessage("If you refuse to allow, you can not download game\nPlease turn on permissions [Setting]> [Permission]");
            // Only external storage write is requested. The denied callback is empty, so a refusal
            // just leaves the screen as it was, apart from TedPermission's denied message.
            mTedPermission.setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            mTedPermission.check();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * parseInt throws on a non-numeric or out-of-range code; the exception is caught and printed,
     * and then neither the dialog nor the toast appears. For example, "20230902" opens the dialog,
     * while "20230801" itself shows "No Update!" for the short duration 0.
     */
    private final void checkForUpdate(DetailApp data) {
        try {
            String block = "20230801/" + data.getVersion_code();
            // Only version codes above 20230801 count as an update
            boolean majorVersionHasBlock = Integer.parseInt(data.getVersion_code()) > 20230801;
            if (majorVersionHasBlock) {
                showUpdateDialog(data);
            } else {
                Toasty.info(this, "No Update!", 0, true).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelability and the cancel button come from the stored detail, while the shown text comes
     * from the argument. A required update cannot be dismissed by back or an outside touch and
     * hides the cancel button. With no stored detail, the dialog stays cancelable and the button
     * keeps its layout visibility.
     */
    private void showUpdateDialog(DetailApp detailApp) {
        Dialog dialogUpdate = new Dialog(this);

        boolean isCancelable = true;
        DetailApp data = App.loadDetailApp();
        if (data != null) {
            isCancelable = !data.isUpdateRequired();
        }

        dialogUpdate.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogUpdate.setCancelable(isCancelable);
        dialogUpdate.setContentView(R.layout.view_popup_update);

        TextView tvVersion = dialogUpdate.findViewById(R.id.tvVersion);
        HtmlTextView tvContent = dialogUpdate.findViewById(R.id.tvContent);
        TextView btnCancel = dialogUpdate.findViewById(R.id.btnCancel);
        TextView btnInstall = dialogUpdate.findViewById(R.id.tvInstall);

        // A version name "1.4" with code "20240110" is shown as "1.4 (20240110)".
        tvVersion.setText(detailApp.getVersion_name() + " (" + detailApp.getVersion_code() + ")");
        // The message is rendered as HTML, with images loaded through HtmlImageGetter, and link
        // taps go to handleLinkClick.
        tvContent.setHtml(detailApp.getMessage(), new HtmlImageGetter(tvContent, null, true));
        tvContent.setOnClickATagListener((widget, spannedText, str) -> handleLinkClick(AboutUsActivity.this, widget, str));

        if (data != null) {
            if (data.isUpdateRequired()) {
                btnCancel.setVisibility(View.GONE);
            } else {
                btnCancel.setVisibility(View.VISIBLE);
            }
        }

        btnCancel.setOnClickListener(v -> dismissDialog(dialogUpdate, v));
        btnInstall.setOnClickListener(v -> onUpdateButtonClick(data, dialogUpdate, this, detailApp, v));
        Window window = dialogUpdate.getWindow();
        if (window != null) {
            window.getAttributes();
        }
        // Sets the width to 90% of the screen, so a 1080-pixel-wide display gives 972, while the
        // height wraps the content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        if (window != null) {
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialogUpdate.show();
    }

    private static final void dismissDialog(Dialog dialogUpdate, View view) {
        dialogUpdate.dismiss();
    }

    /**
     * Opens a link only if it starts with lowercase "http", which covers https as well. Other
     * schemes, such as mailto, are skipped, and true is returned for every link.
     */
    private static final boolean handleLinkClick(AboutUsActivity activity, View v, String url) {
        if (url != null && StringsKt.startsWith(url, "http", false)) {
            Intent i = new Intent(
                    Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(i);
        }
        return true;
    }

}
