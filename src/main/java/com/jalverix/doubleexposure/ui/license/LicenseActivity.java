/*
 * Shows the signed-in user's licenses and lets the user download the license file, reset the
 * license, refresh the list and open help links or a guide video. loadLicenses fetches the list
 * off the main thread and delivers it to onLicensesResponse on the main thread. onLicensesResponse
 * fills the views from the first license and stores it in userLicense, which the download and
 * reset handlers read later. A reset goes through requestLicenseReset, and its response triggers
 * loadLicenses again. On Android 11+ the download goes through a document picker whose result
 * comes back to onCreateDocumentResult; older versions take a storage-permission path instead.
 */
package com.jalverix.doubleexposure.ui.license;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.DialogOnDeniedPermissionListener;
import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.DetailApp;
import com.jalverix.doubleexposure.data.model.UserLicense;
import com.jalverix.doubleexposure.network.ApiClient;
import com.jalverix.doubleexposure.network.base.remote.response.BaseResponse;
import com.jalverix.doubleexposure.ui.login.LoginActivity;
import com.jalverix.doubleexposure.utils.AppPreferences;
import com.safedk.android.utils.Logger;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.text.Charsets;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public final class LicenseActivity extends AppCompatActivity {
    private View btnClose;
    private View btnRefreshError;
    private View downloadLicenseButton;
    private SwipeRefreshLayout swipeRefresh;
    private TextView totalResetText;
    private TextView validFromText;
    private View viewYoutubeButton;
    private View youtubeLabel;
    private WebView youtubeWebView;

    private SweetAlertDialog progressDialog;
    /**
     * Holds only the most recent request, from either loadLicenses or requestLicenseReset; each
     * new request overwrites it, and onDestroy cancels whatever it holds.
     */
    private Subscription subscription;
    /**
     * Set from the first element of the last non-empty license list; it stays null until a list
     * arrives, and while it is null the download and reset buttons do nothing useful.
     */
    private UserLicense userLicense;
    private RecyclerView historyRecycler;
    private View progressBar2;
    private View noDataView;
    private TextView validToText;
    private TextView lastResetText;
    private TextView lastResetLabel;
    private TextView noteText;
    private TextView totalDeviceActiveText;
    private View resetLicenseButton;
    private TextView pathDownloadText;
    private LicenseAdapter adapter;
    private View loadingLayout;
    private View screenErrorLayout;
    private View progressBar5;
    private View tvHowToUse;

    /**
     * Registered in the constructor because AndroidX requires activity-result launchers to be
     * registered before the activity is created; its callback writes the picked document in
     * onCreateDocumentResult.
     */
    private final ActivityResultLauncher<Intent> resultLauncher;
    private View noteLayout;

    public LicenseActivity() {
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onCreateDocumentResult(this, result));
        this.resultLauncher = registerForActivityResult;
        new LinkedHashMap<>();
    }

    private static final void onCloseClick(LicenseActivity licensesActivity, View view) {
        licensesActivity.finish();
    }

    /**
     * Uses the guide link from App.detailApp when both the details and the link are non-null,
     * otherwise the built-in help address, and opens it in a Custom Tab with a black toolbar.
     */
    private static final void onHowToUseClick(LicenseActivity licensesActivity, View view) {
        String link_guide_license;
        String str = "https://keyhub.example/help/how-to-use-vip-with-keyhub-license/";
        DetailApp detailApp = App.detailApp;
        if (detailApp != null && (link_guide_license = detailApp.getLink_guide_license()) != null) {
            str = link_guide_license;
        }
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        int parseColor = Color.parseColor("#000000");
        CustomTabColorSchemeParams colorSchemeParams = new CustomTabColorSchemeParams.Builder().setToolbarColor(parseColor).build();
        builder.setDefaultColorSchemeParams(colorSchemeParams);
        CustomTabsIntent customTabsIntent = builder.build();
        safeLaunchUrl(customTabsIntent, licensesActivity, Uri.parse(str));
    }

    /**
     * Needs both userLicense and its license file to be non-null; otherwise result stays null and
     * the "Not Found License!" toast is shown. Any exception thrown while starting either path is
     * only printed, so the user sees nothing in that case.
     */
    private static final void onDownloadLicenseClick(LicenseActivity licensesActivity, View view) {
        try {
            UserLicense userLicense = licensesActivity.userLicense;
            Unit result = null;
            if (userLicense != null) {
                String licenseFile = userLicense.getLicenseFile();
                if (licenseFile != null) {
                    // Android 11+ lets the user pick the target file; older versions write it after a storage permission check
                    if (Build.VERSION.SDK_INT >= 30) {
                        Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                        intent.addCategory("android.intent.category.OPENABLE");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.TITLE", "keyhub.license");
                        intent.putExtra("android.provider.extra.INITIAL_URI", "");
                        // The picker's answer arrives asynchronously in onCreateDocumentResult,
                        // which reads userLicense again at that time instead of using licenseFile
                        // from here.
                        licensesActivity.resultLauncher.launch(intent);
                    } else {
                        licensesActivity.saveLicenseFile(licenseFile);
                    }
                    result = Unit.INSTANCE;
                }
            }
            if (result == null) {
                Toast.makeText(licensesActivity, "Not Found License!", 0).show();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Both counts arrive as strings and must be decimal integers for Integer.parseInt. With
     * totalReset "1" and maxReset "3", 1 < 3, so the dialog says "You still have 2 license reset"
     * and only Agree starts the reset. With "3" and "3", no confirmation is shown and the request
     * goes out at once, so the server's reply decides the outcome.
     */
    private static final void onResetLicenseClick(LicenseActivity licensesActivity, View view) {
        UserLicense userLicense = licensesActivity.userLicense;
        if (userLicense != null) {
            String totalReset = userLicense.getTotalReset();
            int parseInt = Integer.parseInt(totalReset);
            String maxReset = userLicense.getMaxReset();
            if (parseInt < Integer.parseInt(maxReset)) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(licensesActivity);
                builder.title("Reset License");
                String maxReset2 = userLicense.getMaxReset();
                int parseInt2 = Integer.parseInt(maxReset2);
                String totalReset2 = userLicense.getTotalReset();
                builder.content("You still have " + (parseInt2 - Integer.parseInt(totalReset2)) + " license reset, are you sure you want to continue?");
                builder.positiveText("Agree");
                builder.negativeText("Cancel");
                builder.onPositive((dialog, which) -> onResetLicenseConfirmed(licensesActivity, dialog, which));
                builder.show();
                return;
            }
            licensesActivity.requestLicenseReset();
        }
    }

    private static final void onResetLicenseConfirmed(LicenseActivity licensesActivity, MaterialDialog dialog, DialogAction which) {
        licensesActivity.requestLicenseReset();
    }

    private static final void onSwipeRefresh(LicenseActivity licensesActivity) {
        licensesActivity.loadLicenses();
    }

    /**
     * Builds a fresh progress dialog and shows it before any check. The network call is made only
     * when a "user_cache" preference exists.
     */
    private final void requestLicenseReset() {
        showProgressDialog();
        this.progressDialog.show();
        if (AppPreferences.getInstance().getStringWithDefault("user_cache", null) == null) {
            return;
        }
        // Sends the current time in milliseconds as the only argument. The result is observed on
        // the main thread because both callbacks touch views.
        this.subscription = ApiClient.getApiService().resetLicense(String.valueOf(System.currentTimeMillis())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onResetLicenseResponse(this, response), error -> onResetLicenseError(this, error));
    }

    /**
     * Shows the server's message when one is present, and the fixed limit text when it is not,
     * then reloads the list so the reset count and the dates refresh.
     */
    private static final void onResetLicenseResponse(LicenseActivity licensesActivity, BaseResponse baseResponse) {
        licensesActivity.progressDialog.dismissWithAnimation();
        licensesActivity.progressBar2.setVisibility(8);
        if (baseResponse.getMsg() != null) {
            Toast.makeText(licensesActivity, baseResponse.getMsg(), 0).show();
        } else {
            Toast.makeText(licensesActivity, "Your license has limit", 0).show();
        }
        licensesActivity.loadLicenses();
    }

    /**
     * Dismisses the dialog, closes the screen and shows the error toast.
     */
    private static final void onResetLicenseError(LicenseActivity licensesActivity, Throwable th) {
        th.fillInStackTrace();
        licensesActivity.progressDialog.dismissWithAnimation();
        licensesActivity.finish();
        licensesActivity.progressBar2.setVisibility(8);
        Toast.makeText(licensesActivity, "Get List History Error.Please contact us. Thanks", 0).show();
    }

    /**
     * Each call installs a new retry listener, replacing any earlier one. The error layout stays
     * visible until a later successful response hides it in onLicensesResponse.
     */
    private final void showErrorScreen() {
        this.screenErrorLayout.setVisibility(0);
        this.progressBar5.setVisibility(8);
        this.btnRefreshError.setOnClickListener(view -> onRetryClick(this, view));
    }

    /**
     * Shows progressBar5 while reloading; onLicensesResponse hides it again, and onLicensesError
     * hides it through showErrorScreen.
     */
    private static final void onRetryClick(LicenseActivity licensesActivity, View view) {
        licensesActivity.progressBar5.setVisibility(0);
        licensesActivity.loadLicenses();
    }

    /**
     * Runs when the document picker returns; -1 is Activity.RESULT_OK, so a cancelled picker does
     * nothing and shows no message.
     */
    private static final void onCreateDocumentResult(LicenseActivity licensesActivity, ActivityResult activityResult) {
        Uri uri;
        if (activityResult.getResultCode() == -1) {
            try {
                Intent data = activityResult.getData();
                if (data != null) {
                    uri = data.getData();
                } else {
                    uri = null;
                }
                if (uri == null) {
                    return;
                }
                OutputStream openOutputStream = licensesActivity.getContentResolver().openOutputStream(uri);
                UserLicense userLicense = licensesActivity.userLicense;
                if (userLicense == null) {
                    return;
                }
                if (openOutputStream != null) {
                    String licenseFile = userLicense.getLicenseFile();
                    // The license text is written as UTF-8 bytes, which matches the "text/plain"
                    // type asked for in the picker intent.
                    byte[] bytes = licenseFile.getBytes(Charsets.UTF_8);
                    openOutputStream.write(bytes);
                }
                if (openOutputStream != null) {
                    openOutputStream.close();
                }
                // Records in the default shared preferences that a license file has been written,
                // then shows the completion text under the download button.
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(licensesActivity);
                SharedPreferences.Editor edit = defaultSharedPreferences.edit();
                edit.putBoolean("writeLicense", true);
                edit.apply();
                licensesActivity.pathDownloadText.setVisibility(0);
                licensesActivity.pathDownloadText.setText(HtmlCompat.fromHtml("File Save Completed", 63));
                Toast.makeText(licensesActivity, "File Save Completed", 1).show();
            } catch (Exception unused) {
                Toast.makeText(licensesActivity, "File Save Error", 1).show();
            }
        }
    }

    /**
     * The pre-Android-11 path: Dexter checks WRITE_EXTERNAL_STORAGE and reports to both listeners.
     * On denial, a dialog with the app icon explains why the permission is needed, and the license
     * text is handed to StoragePermissionListener together with this activity.
     */
    private final void saveLicenseFile(String licenseFile) {
        DialogOnDeniedPermissionListener deniedListener = DialogOnDeniedPermissionListener.Builder.withContext(this)
                .withTitle("Storage permission!")
                .withMessage("WRITE STORAGE permission is needed to create a license for you")
                .withButtonText(android.R.string.ok).withIcon(R.mipmap.ic_launcher).build();
        CompositePermissionListener compositeListener = new CompositePermissionListener(deniedListener,
                new StoragePermissionListener(licenseFile, this));
        Dexter.withActivity(this).withPermission("android.permission.WRITE_EXTERNAL_STORAGE").withListener(compositeListener).check();
    }

    /**
     * Gives code outside this class access to the text view that shows the save status.
     */
    public static final TextView getPathDownloadText(LicenseActivity licensesActivity) {
        return licensesActivity.pathDownloadText;
    }

    /**
     * A null token and an empty token both show "Please login again!" and open LoginActivity. Only
     * a non-empty token starts the license request, whose results go to onLicensesResponse or
     * onLicensesError.
     */
    private final void loadLicenses() {
        Unit result;
        CharSequence oauthToken = App.getOauthToken();
        if (oauthToken == null) {
            result = null;
        } else if (oauthToken.length() == 0) {
            Toast.makeText(this, "Please login again!", 1).show();
            safeStartActivity(this, new Intent(this, LoginActivity.class));
            return;
        } else {
            // The current time in milliseconds is the only argument. The response is handled on
            // the main thread because it updates views and the adapter.
            this.subscription = ApiClient.getApiService().getLicenses(String.valueOf(System.currentTimeMillis())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onLicensesResponse(this, response), error -> onLicensesError(this, error));
            result = Unit.INSTANCE;
        }
        if (result == null) {
            Toast.makeText(this, "Please login again!", 1).show();
            safeStartActivity(this, new Intent(this, LoginActivity.class));
        }
    }

    /**
     * First hides all loading indicators, the refresh spinner and the error layout, so a
     * successful reply always clears an earlier error state before the data is checked.
     */
    private static final void onLicensesResponse(LicenseActivity licensesActivity, BaseResponse baseResponse) {
        licensesActivity.progressBar5.setVisibility(8);
        licensesActivity.swipeRefresh.setRefreshing(false);
        licensesActivity.progressBar2.setVisibility(8);
        licensesActivity.loadingLayout.setVisibility(8);
        licensesActivity.screenErrorLayout.setVisibility(8);
        // The payload is cast without a check to a list of UserLicense, so the service must return
        // that type for this request.
        List<UserLicense> list = (List<UserLicense>) baseResponse.getData();
        Unit result = null;
        if (list != null) {
            licensesActivity.loadingLayout.setVisibility(8);
            if (!list.isEmpty()) {
                // Only the first license drives the detail fields and the later download and reset
                // actions; the rest of the list only counts toward the device totals.
                UserLicense userLicense = list.get(0);
                licensesActivity.userLicense = userLicense;
                Unit licenseShown = null;
                if (userLicense != null) {
                    licensesActivity.validFromText.setText(userLicense.getValidFrom());
                    licensesActivity.validToText.setText(userLicense.getValidTo());
                    CharSequence log = userLicense.getLog();
                    // An empty or missing log hides the whole note block rather than showing an
                    // empty note.
                    if (log == null || log.length() == 0) {
                        licensesActivity.noteLayout.setVisibility(8);
                    } else {
                        licensesActivity.noteText.setText(userLicense.getLog());
                        licensesActivity.noteLayout.setVisibility(0);
                    }
                    CharSequence lastReset = userLicense.getLastReset();
                    if (lastReset == null || lastReset.length() == 0) {
                        licensesActivity.lastResetText.setVisibility(8);
                        licensesActivity.lastResetLabel.setVisibility(8);
                    } else {
                        licensesActivity.lastResetText.setText(userLicense.getLastReset());
                        licensesActivity.lastResetText.setVisibility(0);
                        licensesActivity.lastResetLabel.setVisibility(0);
                    }
                    // Shown as used/maximum, for example totalReset "1" and maxReset "3" give
                    // "1/3".
                    licensesActivity.totalResetText.setText(userLicense.getTotalReset() + "/" + userLicense.getMaxReset());
                    licenseShown = Unit.INSTANCE;
                }
                if (licenseShown == null) {
                    licensesActivity.showErrorScreen();
                }
                // Only licenses bound to a device (with a user agent) count as active
                ArrayList activeLicenses = new ArrayList();
                int activeCount = 0;
                for (UserLicense userLicense2 : list) {
                    if (userLicense2.getUserAgent() != null) {
                        CharSequence userAgent = userLicense2.getUserAgent();
                        if (userAgent.length() > 0) {
                            activeCount++;
                            activeLicenses.add(userLicense2);
                        }
                    }
                }
                // For example, three licenses of which two have a non-empty user agent show "2/3",
                // and only those two go to the adapter.
                licensesActivity.totalDeviceActiveText.setText(activeCount + "/" + list.size());
                licensesActivity.noDataView.setVisibility(8);
                licensesActivity.adapter.setItems(activeLicenses);
                DetailApp detailApp = App.detailApp;
                Unit videoHandled = null;
                // The guide video is offered only when no device is active and App.detailApp is
                // known. With active devices, or with no app details, the video, its label and its
                // button are all hidden.
                if (detailApp != null) {
                    if (activeCount == 0) {
                        String video_guide = detailApp.getVideo_guide();
                        licensesActivity.loadYoutubeVideo(video_guide);
                    } else {
                        licensesActivity.youtubeWebView.setVisibility(8);
                        licensesActivity.youtubeLabel.setVisibility(8);
                        licensesActivity.viewYoutubeButton.setVisibility(8);
                    }
                    videoHandled = Unit.INSTANCE;
                }
                if (videoHandled == null) {
                    licensesActivity.youtubeWebView.setVisibility(8);
                    licensesActivity.youtubeLabel.setVisibility(8);
                    licensesActivity.viewYoutubeButton.setVisibility(8);
                }
            } else {
                // An empty list shows the error screen but leaves noDataView as it was; a null
                // list (below) also shows noDataView.
                licensesActivity.showErrorScreen();
            }
            result = Unit.INSTANCE;
        }
        if (result == null) {
            licensesActivity.showErrorScreen();
            licensesActivity.noDataView.setVisibility(0);
        }
    }

    /**
     * Stops the pull-to-refresh spinner and swaps in the error screen with its retry button; the
     * throwable is not shown to the user.
     */
    private static final void onLicensesError(LicenseActivity licensesActivity, Throwable th) {
        licensesActivity.swipeRefresh.setRefreshing(false);
        th.fillInStackTrace();
        licensesActivity.showErrorScreen();
        licensesActivity.progressBar2.setVisibility(8);
    }

    /**
     * An empty link hides the player, its label and its button. A non-empty link is loaded into
     * the embedded WebView and also bound to the button for opening outside the app.
     */
    private final void loadYoutubeVideo(String link) {
        if (link.length() > 0) {
            this.youtubeWebView.loadUrl(link);
            this.youtubeWebView.setVisibility(0);
            this.youtubeLabel.setVisibility(0);
            this.viewYoutubeButton.setVisibility(0);
            // The listener captures this call's link, so a later call with another link replaces
            // both the page and the button target.
            this.viewYoutubeButton.setOnClickListener(view -> onViewYoutubeClick(link, this, view));
            return;
        }
        this.youtubeWebView.setVisibility(8);
        this.youtubeLabel.setVisibility(8);
        this.viewYoutubeButton.setVisibility(8);
    }

    /**
     * A plain VIEW intent lets the system choose which app opens the link.
     */
    private static final void onViewYoutubeClick(String link, LicenseActivity licensesActivity, View view) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(link));
        safeStartActivity(licensesActivity, intent);
    }

    /**
     * Creates a new dialog on every call and replaces the field, so dismiss calls in the response
     * handlers act on the dialog from the latest reset.
     */
    private final void showProgressDialog() {
        SweetAlertDialog dialog = new SweetAlertDialog(this, 5);
        this.progressDialog = dialog;
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        this.progressDialog.setTitleText("Please wait...");
    }

    /**
     * Binds every view by id, then wires the click, refresh and adapter setup. Everything is bound
     * before the first loadLicenses call because its callbacks use these fields.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_license);
        View rcvHistory = findViewById(R.id.rcvHistory);
        this.historyRecycler = (RecyclerView) rcvHistory;
        View btnClose = findViewById(R.id.btnClose);
        this.btnClose = btnClose;
        View progressBar2 = findViewById(R.id.progressBar2);
        this.progressBar2 = progressBar2;
        View textView20 = findViewById(R.id.textView20);
        this.noDataView = textView20;
        View tvValidFrom = findViewById(R.id.tvValidFrom);
        this.validFromText = (TextView) tvValidFrom;
        View tvValidTo = findViewById(R.id.tvValidTo);
        this.validToText = (TextView) tvValidTo;
        View tvLastReset = findViewById(R.id.tvLastReset);
        this.lastResetText = (TextView) tvLastReset;
        View textView23 = findViewById(R.id.textView23);
        this.lastResetLabel = (TextView) textView23;
        View llNote = findViewById(R.id.llNote);
        this.noteLayout = llNote;
        View tvNote = findViewById(R.id.tvNote);
        this.noteText = (TextView) tvNote;
        View tvTotalDeviceActive = findViewById(R.id.tvTotalDeviceActive);
        this.totalDeviceActiveText = (TextView) tvTotalDeviceActive;
        View tvTotalResetLicense = findViewById(R.id.tvTotalResetLicense);
        this.totalResetText = (TextView) tvTotalResetLicense;
        View btnDownloadLicense = findViewById(R.id.btnDownloadLicense);
        this.downloadLicenseButton = btnDownloadLicense;
        View btnResetLicense = findViewById(R.id.btnResetLicense);
        this.resetLicenseButton = btnResetLicense;
        View tvpathDownload = findViewById(R.id.tvpathDownload);
        this.pathDownloadText = (TextView) tvpathDownload;
        View swRefresh = findViewById(R.id.swRefresh);
        this.swipeRefresh = (SwipeRefreshLayout) swRefresh;
        View tvHowToUse = findViewById(R.id.tvHowToUse);
        this.tvHowToUse = tvHowToUse;
        View youtubeWebView = findViewById(R.id.youtube_webview);
        this.youtubeWebView = (WebView) youtubeWebView;
        View btnViewYoutube = findViewById(R.id.btnViewYoutube);
        this.viewYoutubeButton = btnViewYoutube;
        View textView28 = findViewById(R.id.textView28);
        this.youtubeLabel = textView28;
        View llLoading = findViewById(R.id.llLoading);
        this.loadingLayout = llLoading;
        View llScreenError = findViewById(R.id.llScreenError);
        this.screenErrorLayout = llScreenError;
        View progressBar5 = findViewById(R.id.progressBar5);
        this.progressBar5 = progressBar5;
        View btnRefreshError = findViewById(R.id.btnRefreshError);
        this.btnRefreshError = btnRefreshError;
        this.btnClose.setOnClickListener(view -> onCloseClick(this, view));
        this.tvHowToUse.setOnClickListener(view -> onHowToUseClick(this, view));
        this.downloadLicenseButton.setOnClickListener(view -> onDownloadLicenseClick(this, view));
        this.resetLicenseButton.setOnClickListener(view -> onResetLicenseClick(this, view));
        this.swipeRefresh.setOnRefreshListener(() -> onSwipeRefresh(this));
        this.historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new LicenseAdapter();
        this.historyRecycler.setAdapter(this.adapter);
        // JavaScript is turned on so embedded video pages can play. A plain WebViewClient keeps
        // link navigation inside the WebView instead of handing it to an external browser.
        this.youtubeWebView.getSettings().setJavaScriptEnabled(true);
        this.youtubeWebView.setWebViewClient(new WebViewClient());
        loadLicenses();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Subscription currentSubscription = this.subscription;
        if (currentSubscription != null) {
            currentSubscription.unsubscribe();
        }
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void safeStartActivity(Activity activity, Intent intent) {
        // The log line is written before the null check, so it appears even when no activity is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    // Logs the call before opening the custom tab; a null uri is ignored.
    public static void safeLaunchUrl(CustomTabsIntent customTabsIntent, Context context, Uri uri) {
        // As with safeStartActivity, the log is written even when the uri is null and nothing
        // opens.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V");
        if (uri == null) {
            return;
        }
        customTabsIntent.launchUrl(context, uri);
    }
}
