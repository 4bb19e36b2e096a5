/*
 * Finds installable package files on storage, lists them, and installs, deletes or describes the
 * one a user picks. setUpViews, run from onViewCreated, attaches this fragment to an
 * AppScanPresenter, wires the swipe layout, the adapter and a file picker, then posts an initial
 * scan. Scan results come back through showApps or onError, and each of them stops the spinner.
 * Install taps go through onInstall, which either shows a Unity ad or calls insstallApp.
 * insstallApp opens the system package installer for "apk" files and XAPKActivity for every other
 * type. onDestroyView unbinds the views, so posted work that runs later finds swLisfile null,
 * which refreshFileList and onError check for.
 */
package com.jalverix.doubleexposure.ui.app_manager.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.installer.ApkInfo;
import com.jalverix.doubleexposure.ui.app_manager.AppManagerView;
import com.jalverix.doubleexposure.ui.app_manager.AppScanPresenter;
import com.jalverix.doubleexposure.ui.app_manager.XAPKActivity;
import com.jalverix.doubleexposure.ui.app_manager.adapter.InstallerAdapter;
import com.jalverix.doubleexposure.utils.AppPreferences;
import com.safedk.android.utils.Logger;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MediationMetaData;
import com.unity3d.ads.metadata.PlayerMetaData;

import com.codekidlabs.storagechooser.StorageChooser;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InstallerFragment extends Fragment implements InstallerAdapter.ItemActionListener, AppManagerView, SwipeRefreshLayout.OnRefreshListener {
    Unbinder unbinder;
    @BindView(R.id.rvListAppInstaller)
    RecyclerView rvListAppInstaller;
    @BindView(R.id.sw_lisfile)
    SwipeRefreshLayout swLisfile;
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.btnChooseFile)
    TextView btnChooseFile;
    @BindView(R.id.btnReFresh)
    TextView btnReFresh;
    InstallerAdapter adapter;
    AppScanPresenter fileListLoader;
    StorageChooser filePicker;
    /**
     * Unity Ads placement id passed to UnityAds.show in onInstall.
     */
    private String placement = "video";
    /**
     * Ordinal for the next ad's MediationMetaData. It is post-incremented per ad, so the first ad
     * sends 1 and the second sends 2.
     */
    private int unityShowCount = 1;

    {
        // This instance initializer runs on each construction, before the constructor body; both
        // return values are discarded.
        App.getInstance();
        App.getUnityAdsId();
    }

    /**
     * Shows a non-cancelable dialog with apkInfo's package name, version, path and size; only the
     * OK button closes it. The version reads as "name (code)", for example "2.1 (21)".
     */
    private void showApkInfoDialog(ApkInfo apkInfo) {

        Dialog dialog = new Dialog(getContext());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.view_info_apk);
        TextView tvPackageName = dialog.findViewById(R.id.tvPackageName);
        TextView tvVersion = dialog.findViewById(R.id.tvVersion);
        TextView tvPath = dialog.findViewById(R.id.tvPath);
        TextView tvSize = dialog.findViewById(R.id.tvSize);
        TextView tvModified = dialog.findViewById(R.id.tvModified);
        tvPackageName.setText(apkInfo.packageName);
        tvPath.setText(apkInfo.filePath);
        tvSize.setText(apkInfo.getFormattedSize());
        tvVersion.setText(apkInfo.versionName + " (" + apkInfo.versionCode + ")");

        TextView btnOke = dialog.findViewById(R.id.btnOke);
        btnOke.setOnClickListener(v -> dialog.dismiss());
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        }
        // Sets the width to 95% of the screen width, truncated; a 1080 px wide screen gives 1026
        // px. The height wraps the content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Order matters here: the presenter, the listener and the adapter must exist before the final
     * setLoading(true) posts the first scan, because the scan's showApps callback writes into the
     * adapter.
     */
    private void setUpViews() {
        fileListLoader = new AppScanPresenter(getContext());
        fileListLoader.attachView(this);

        swLisfile.setOnRefreshListener(this);
        rvListAppInstaller.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new InstallerAdapter(getContext());
        adapter.setActionListener(this);
        rvListAppInstaller.setAdapter(adapter);

        // The picker is built against the host activity's framework FragmentManager, picks files
        // and allows custom paths.
        StorageChooser.Builder builder = new StorageChooser.Builder();
        builder.withActivity(getActivity());
        builder.withFragmentManager(getActivity().getFragmentManager());
        builder.withMemoryBar(true);
        builder.allowCustomPath(true);
        builder.setType("file");

        filePicker = builder.build();
        filePicker.setOnSelectListener(new StorageChooser.OnSelectListener() {
            @Override
            public void onSelect(String filePath) {
                String nameFr = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());

                // The type is the text after the last dot: "/sdcard/x.apk" gives "apk" and takes
                // the APK branch. A path with no dot has lastIndexOf -1, so the whole path becomes
                // the type and the file goes to XAPKActivity. The display name here is always
                // "File.xapk".
                insstallApp(filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()), filePath, "File.xapk");
            }
        });

        // The refresh button triggers the same posted scan as a swipe.
        btnReFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setLoading(true);
            }
        });


        setLoading(true);
    }

    private void insstallApp(String type, String path, String name) {

        // Every failure inside the launch is caught and printed here, not rethrown to the caller.
        try {

            if ("APK".equalsIgnoreCase(type)) {
                Intent intent;
                String info = "";


                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    info = "VERSION_CODES.N" + Build.VERSION.SDK_INT;
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
                    startActivityLogged(this, intent);
                } else {

                    info = "SDK_INT" + Build.VERSION.SDK_INT;

                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri uri = FileProvider.getUriForFile(getContext(), getString(R.string.file_provider_authority), new File(path));
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");

                    startActivityLogged(this, intent);
                }

            } else {

                // Any type other than "apk", including an unexpected extension, goes to
                // XAPKActivity with the path, the action "install" and the display name as extras.
                Intent intent = new Intent(getContext(), XAPKActivity.class);
                intent.putExtra("app_path", path);
                intent.putExtra("action", "install");
                intent.putExtra("name", name);

                startActivityLogged(this, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // After printing, the exception's trace is replaced by a single frame whose
                // file-name slot holds the name and path. Setting it is itself wrapped, so that
                // step cannot escape either.
                e.setStackTrace(new StackTraceElement[]{
                        new StackTraceElement("InstallerFragment.java",
                                "insstallApp",
                                "name:" + name + "path:" + path,
                                222)});
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * This runs from the runnable posted by setLoading(true). swLisfile is null once onDestroyView
     * has unbound, so the check makes a late-running post do nothing.
     */
    private void refreshFileList() {
        try {
            if (swLisfile != null) {
                swLisfile.setRefreshing(true);
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLoading(boolean show) {
        try {
            if (show) {
                // Posting runs the refresh later on the UI thread instead of inside the caller.
                swLisfile.post(() -> refreshFileList());
            } else {
                swLisfile.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showApps(List<ApkInfo> apps) {

        try {
            String logText = "size:" + apps.size();

            // setItems replaces the list, and the spinner started by refreshFileList stops here on
            // success.
            adapter.setItems(apps);
            swLisfile.setRefreshing(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnChooseFile)
    public void chooseFile() {
        // filePicker is built in setUpViews, so this click needs onViewCreated to have run.
        filePicker.show();
    }

    @Override
    public void onDelete(ApkInfo apkInfo, View anchor) {
        // Deletion needs a confirmation. DELETE removes the file from disk and then its row from
        // the adapter; CANCEL only closes the dialog.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(), 4);
        dialogBuilder.setTitle(apkInfo.name);
        dialogBuilder.setMessage("Do you want to delete this file?");
        dialogBuilder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                File file = new File(apkInfo.filePath);
                file.delete();
                adapter.removeItem(apkInfo);
            }
        });
        dialogBuilder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_installer, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // fileListLoader is created in setUpViews, so this needs onViewCreated to have run for the
        // current view.
        fileListLoader.clearListener();
    }

    @Override
    public void onError() {
        // This may be called after the views are unbound, hence the null check.
        if (swLisfile != null) {
            swLisfile.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // fileListLoader is null until setUpViews runs, so a refresh before then is ignored.
        if (fileListLoader != null) {
            fileListLoader.scanStorageApps();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViews();

    }

    @Override
    public void onInstall(ApkInfo apk, View anchor, String name) {
        try {
            String path = apk.filePath + "/" + apk.type;

            Date currentTime = Calendar.getInstance().getTime();
            long unityTime = currentTime.getTime();


            // When the time check reports expired and the user is not VIP, this tap shows a Unity
            // ad instead of installing. It records the current time in milliseconds under
            // "time_unity"; this branch does not install the file.
            if (App.getInstance().isTimeExpired() && !App.isVip()) {

                PlayerMetaData playerMetaData = new PlayerMetaData(getActivity());
                playerMetaData.setServerId("rikshot");
                playerMetaData.commit();
                MediationMetaData mediationMetaData = new MediationMetaData(getContext());
                // Sends the current ordinal, then advances the counter for the next ad.
                mediationMetaData.setOrdinal(unityShowCount++);
                mediationMetaData.commit();
                UnityAds.show(getActivity(), placement);
                AppPreferences.getInstance().putString2("time_unity", String.valueOf(unityTime));
            } else {
                // Installs using the type and path stored on the ApkInfo.
                insstallApp(apk.type, apk.filePath, name);

            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // This is the same trace rewrite as in insstallApp, under the label
                // "onAppClicked", but here the exception is also sent to Crashlytics.
                e.setStackTrace(new StackTraceElement[]{
                        new StackTraceElement("InstallerFragment.java",
                                "onAppClicked",
                                "name:" + apk.getName() + "path:" + apk.filePath,
                                259)});
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            FirebaseCrashlytics.getInstance().recordException(e);

        }
    }

    @Override
    public void onProperties(ApkInfo apk) {
        showApkInfoDialog(apk);
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void startActivityLogged(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
