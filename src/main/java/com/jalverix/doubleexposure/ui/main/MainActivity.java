/*
 * Hosts the app's main screen: it places MainFragment in the container, applies the stored night
 * mode and records the current language, subscribes to messaging topics and opens
 * DetailItemActivity for an incoming dynamic link. It relays download progress from
 * DownloadingService broadcasts to per-item local broadcasts, and reacts to EventBus events by
 * showing an error dialog or restarting from StartActivity. The local receiver and the EventBus
 * subscription are registered in onCreate and released in onDestroy, so each created instance must
 * be destroyed to drop them. On create it also looks for a fixed list of packages and shows a
 * blocking uninstall popup for the first one found.
 */
package com.jalverix.doubleexposure.ui.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.Language;
import com.jalverix.doubleexposure.data.model.eventbus.EventError;
import com.jalverix.doubleexposure.data.model.eventbus.EventMainActivity;
import com.jalverix.doubleexposure.data.remote.RemoteConstants;
import com.jalverix.doubleexposure.data.services.DownloadingService;
import com.jalverix.doubleexposure.notify.ConnectivityReceiver;
import com.jalverix.doubleexposure.share.ShareHelper;
import com.jalverix.doubleexposure.ui.base.ItemUpdateConstants;
import com.jalverix.doubleexposure.ui.detail.DetailItemActivity;
import com.jalverix.doubleexposure.ui.profile.ProfileFragment;
import com.jalverix.doubleexposure.utils.AppPreferences;
import com.jalverix.doubleexposure.utils.KeyboardUtils;
import com.jalverix.doubleexposure.utils.SessionUtils;
import com.jalverix.doubleexposure.widget.dialog.DialogHelper;
import com.safedk.android.utils.Logger;
import com.unity3d.services.banners.UnityBanners;

import com.jaredrummler.android.device.DeviceName;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends DownloadInstallActivity implements
        ProfileFragment.ProfileListener,
        ConnectivityReceiver.ConnectivityListener,
        ComponentCallbacks2 {

    /**
     * Filled by ButterKnife.bind in onCreate; showFragment swaps fragments into this same view id.
     */
    @BindView(R.id.container)
    FrameLayout container;

    /**
     * Dismissed in onStop when non-null; the popup built in checkOutdatedApps lives in a local
     * variable of the same name, not in this field.
     */
    Dialog dialog;
    /**
     * Asked to load the user status on every resume, but only when an OAuth token is present.
     */
    MainPresenter presenter = new MainPresenter();

    private void logConnectivityStatus() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        String status = "status:" + isConnected;
    }


    /**
     * Accepts two payload shapes: a "oneshot" batch with parallel "ids" and "progress" arrays, or
     * a single "id" with an int "progress" that defaults to -1 when absent.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals((DownloadingService.updateDownloadAction))) {
                if (intent.getBooleanExtra("oneshot", false)) {
                    int[] progress = intent.getIntArrayExtra("progress");
                    String[] ids = intent.getStringArrayExtra("ids");
                    sendProgressBroadcasts(ids, progress);
                } else {
                    int progress = intent.getIntExtra("progress", -1);
                    String id = intent.getStringExtra("id");
                    // A single update without an id cannot be routed to any item, so it is
                    // dropped.
                    if (id == null) {
                        return;
                    }
                    sendProgressBroadcast(id, progress);
                }
            }
        }
    };

    /**
     * Walks the package list in order and stops at the first installed one, showing one popup and
     * returning true; returns false when none are installed.
     */
    private boolean checkOutdatedApps() {
        String[] packages = {"net.blackmarket.play", "com.senspark.goldminerclassic", "com.idle.miner.simulator.gold.money.clicker"};
        for (int i = 0; i < packages.length; i++) {
            if (isPackageInstalled(packages[i], getPackageManager())) {
                Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The popup cannot be cancelled and its cancel button is hidden, so it closes only
                // through the uninstall button, which dismisses it after launching the uninstall
                // screen.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.view_popup_update);
                TextView tvTitle = (TextView) dialog.findViewById(R.id.textView34);
                TextView tvDesc = (TextView) dialog.findViewById(R.id.textView36);
                TextView tvVersion = (TextView) dialog.findViewById(R.id.tvVersion);
                TextView tvContent = (TextView) dialog.findViewById(R.id.tvContent);
                TextView btnCancel = (TextView) dialog.findViewById(R.id.btnCancel);
                TextView tvInstall = (TextView) dialog.findViewById(R.id.tvInstall);
                tvContent.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                tvTitle.setText("Detected app version old!");
                tvDesc.setText("Please uninstall it.");
                btnCancel.setOnClickListener(v -> dialog.dismiss());
                tvInstall.setText("UNINSTALL");
                // Copied into an effectively final local so the click lambda can capture the loop
                // index.
                int finalI = i;
                tvInstall.setOnClickListener(v -> uninstallPackage(packages[finalI], dialog, v));
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = null;
                if (window != null) {
                    wlp = window.getAttributes();
                }
                // Popup width is 90% of the screen width, e.g. a 1080 px wide display gives 972
                // px; height wraps the content.
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
                dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.show();
                return true;
            }
        }
        return false;

    }

    private void registerDeviceInfo() {
        try {
            // The lookup is asynchronous; the callback stores the marketing name and model under
            // "device_name" and "device_id", and any failure in it is only printed.
            DeviceName.with(this).request(new DeviceName.Callback() {
                private String deviceId;

                private String deviceName;

                @Override
                public void onFinished(DeviceName.DeviceInfo info, Exception error) {
                    try {
                        deviceName = info.getName();
                        deviceId = info.model;
                        AppPreferences.getInstance().putString2("device_name", deviceName);
                        AppPreferences.getInstance().putString2("device_id", deviceId);
                        String log = String.valueOf(deviceId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which is
     * the only case that yields false.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        boolean found = true;
        try {
            packageManager.getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }

    /**
     * Request code 33 is what onActivityResult checks; EXTRA_RETURN_RESULT asks the uninstaller to
     * report back so a RESULT_OK can be seen there. The dialog is dismissed even if launching the
     * uninstaller fails.
     */
    private void uninstallPackage(String packageName, Dialog dialog, View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
            intent.setData(Uri.parse("package:" + packageName));
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
            safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(this, intent, 33);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }

    /**
     * Re-broadcasts one item's progress locally under ItemUpdateConstants.updateItemAction, keyed
     * by "id", so item views can update without knowing about the download service.
     */
    private void sendProgressBroadcast(String id, int progress) {
        Intent intent = new Intent();
        intent.setAction(ItemUpdateConstants.updateItemAction);
        intent.putExtra("id", id);
        intent.putExtra("progress", progress);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    /**
     * Applies the mode kept by App to this activity only; setLocalNightMode does not change the
     * app-wide default.
     */
    private void applyNightMode() {
        try {
            if (App.getInstance().isNightMode()) {
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        if (isNightMode) {
            AppPreferences.getInstance().putString2("is_mode_night", "true");
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppPreferences.getInstance().putString2("is_mode_night", "false");
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }


    /**
     * Computes a SHA digest of each signing certificate, Base64-encodes it and assigns it to
     * RemoteConstants.baseUrl. With several signatures the last one wins, and Base64.DEFAULT adds
     * a trailing newline to the text.
     */
    public void storeSigningHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                RemoteConstants.baseUrl = Base64.encodeToString(md.digest(), Base64.DEFAULT);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
        } catch (NoSuchAlgorithmException e) {
            e.getMessage();
        }
    }

    @Override
    public void onLanguageChanged(Language language) {
        updateLocale(language.getCode());
    }

    /**
     * The loop length comes from ids, so progress must have at least as many entries; index i of
     * each array describes the same item.
     */
    protected void sendProgressBroadcasts(String[] ids, int[] progress) {
        for (int i = 0; i < ids.length; i++) {
            sendProgressBroadcast(ids[i], progress[i]);

        }
    }

    /**
     * replace removes whatever fragment currently sits in the container; commit schedules the
     * transaction rather than running it at once.
     */
    void showFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.replace(R.id.container, fragment, tag);
        ft.commit();
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        String statusConnect = "statusConnect:" + isConnected;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the uninstall request started with code 33 is handled here.
        if (requestCode == 33) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "Thanks", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardUtils.init(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Records the language of the locale in effect at creation under "language_current".
        AppPreferences.getInstance().putString2("language_current", getCurrentLocale().getLanguage());
        applyNightMode();
        PackageManager pm = getPackageManager();
        showFragment(new MainFragment(), "MainFragment");
        FirebaseMessaging.getInstance().subscribeToTopic("alert_test");
        FirebaseMessaging.getInstance().subscribeToTopic("news");
        FirebaseMessaging.getInstance().subscribeToTopic("qa_user");
        registerDeviceInfo();
        // Paired with the unregisterReceiver call in onDestroy; only the download update action is
        // delivered.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(DownloadingService.updateDownloadAction));
        try {
            // Guarded because registering the same subscriber twice with EventBus throws.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ShareHelper.handleDynamicLink(this, new OnSuccessListener<PendingDynamicLinkData>() {
            @Override
            public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                if (pendingDynamicLinkData != null) {
                    Uri deepLink = pendingDynamicLinkData.getLink();
                    // The last path segment of the deep link is taken as the report id; a link
                    // without a path segment opens nothing.
                    String reportId = deepLink.getLastPathSegment();
                    if (reportId != null) {
                        DetailItemActivity.start(MainActivity.this, reportId);
                    }
                }
            }


        });
        checkOutdatedApps();
        // Runs on every creation, so RemoteConstants.baseUrl is reassigned each time this activity
        // starts.
        storeSigningHash();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        try {
            // Clears the stored ad load failure times to 0 when the activity goes away.
            AppPreferences.getInstance().putLong2("bannerads_load_fail_at", 0);
            AppPreferences.getInstance().putLong2("nativeads_load_fail_at", 0);
            AppPreferences.getInstance().putLong2("inter_load_fail_at", 0);
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            UnityBanners.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorApp(EventError event) {
        if (!SessionUtils.isSessionActive(this)) {
            DialogHelper.showErrorDialog(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            App.getInstance().setConnectivityListener(this);
            logConnectivityStatus();
            // A null or empty token means no signed-in user, so the status request is skipped.
            if (App.getOauthToken() != null && App.getOauthToken().length() > 0) {
                presenter.loadUserStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Banners are torn down on every stop as well as in onDestroy.
        UnityBanners.destroy();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetApp(EventMainActivity event) {
        if (event.getAction() == 0) {
            StartActivity.start(this);
            finishAffinity();
        }
    }

    /**
     * Logs the call and then starts the activity for a result; a null intent is ignored without
     * error.
     */
    public static void safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(ComponentActivity componentactivity, Intent intent, int i) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent != null) {
            componentactivity.startActivityForResult(intent, i);
        }
    }
}
