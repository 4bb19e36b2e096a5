/*
 * Shows a swipe-to-refresh list that merges in-progress downloads with downloaded package files,
 * and lets the user install, inspect, delete or pick such files. Once the view exists, initViews
 * makes this fragment the presenter's view, builds the storage picker and subscribes to EventBus
 * download events. A swipe, the refresh button or a download reaching 100 all end in onRefresh,
 * which asks the presenter to rescan. showApps then puts first only those downloads whose
 * WorkManager unique work is still running or enqueued. Install requests send .apk files to the
 * system package installer and every other file to XAPKActivity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.installer.ApkInfo;
import com.jalverix.doubleexposure.data.model.DataDownloading;
import com.jalverix.doubleexposure.data.model.EventDownloadProgress;
import com.jalverix.doubleexposure.data.services.worker.DownloadWorkManager;
import com.jalverix.doubleexposure.ui.app_manager.XAPKActivity;
import com.jalverix.doubleexposure.ui.app_manager.AppScanPresenter;
import com.jalverix.doubleexposure.ui.app_manager.AppManagerView;
import com.jalverix.doubleexposure.ui.app_manager.adapter.DownloadAdapter;

import com.codekidlabs.storagechooser.StorageChooser;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadedFragment extends Fragment implements DownloadAdapter.DownloadActionListener, AppManagerView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rvListAppInstaller)
    RecyclerView rvListAppInstaller;
    /**
     * Holds DataDownloading rows and ApkInfo rows in one raw list, as showApps fills it.
     */
    DownloadAdapter adapter;
    @BindView(R.id.sw_lisfile)
    SwipeRefreshLayout swLisfile;

    AppScanPresenter presenter;
    @BindView(R.id.btnChooseFile)
    TextView btnChooseFile;

    @BindView(R.id.btnReFresh)
    TextView btnReFresh;
    @BindView(R.id.parent)
    LinearLayout parent;

    /**
     * Set in onCreateView and released in onDestroyView, so the bound view fields are null outside
     * that span.
     */
    Unbinder unbinder;

    /**
     * Built anew in initViews on each view creation.
     */
    StorageChooser fileChooser;

    /**
     * The dialog is not cancelable, so only its OK button closes it.
     */
    private void showInfoDialog(final ApkInfo apkInfo) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.view_info_apk);
        TextView tvTitleApp = (TextView) dialog.findViewById(R.id.tvPackageName);
        TextView tvVerApp = (TextView) dialog.findViewById(R.id.tvVersion);
        TextView tvlocationApp = (TextView) dialog.findViewById(R.id.tvPath);
        TextView tvSize = (TextView) dialog.findViewById(R.id.tvSize);
        TextView tvTModified = (TextView) dialog.findViewById(R.id.tvModified);
        tvTitleApp.setText(apkInfo.packageName);
        tvlocationApp.setText(apkInfo.filePath);
        tvSize.setText(apkInfo.getFormattedSize());
        ((TextView) dialog.findViewById(R.id.btnOke)).setOnClickListener(view -> dialog.dismiss());
        Window window = dialog.getWindow();
        if (window != null) {
            window.getAttributes();
        }
        // The width is 95% of the screen width, truncated to int; for example 1080 px gives 1026
        // px.
        double d = getResources().getDisplayMetrics().widthPixels;
        int width = (int) (d * 0.95d);
        tvVerApp.setText(apkInfo.versionName + " (" + apkInfo.versionCode + ")");
        dialog.getWindow().setLayout(width, -2);
        dialog.show();
    }

    /**
     * Runs from onViewCreated, so the bound views already exist when listeners and the adapter are
     * attached here.
     */
    private void initViews() {
        presenter = new AppScanPresenter(getContext());
        presenter.attachView(this);
        swLisfile.setOnRefreshListener(this);
        rvListAppInstaller.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DownloadAdapter(getContext());
        adapter.setListener(this);
        rvListAppInstaller.setAdapter(adapter);
        StorageChooser.Builder builder = new StorageChooser.Builder();
        builder.withActivity(getActivity());
        builder.withFragmentManager(getActivity().getFragmentManager());
        builder.withMemoryBar(true);
        // Picks single files rather than folders and lets the user type a custom path.
        builder.allowCustomPath(true);
        builder.setType("file");
        fileChooser = builder.build();
        btnReFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setLoading(true);
            }
        });
        fileChooser.setOnSelectListener(new StorageChooser.OnSelectListener() {
            @Override
            public void onSelect(String mFileName) {
                mFileName.substring(mFileName.lastIndexOf(".") + 1, mFileName.length());
                // The text after the last dot chooses the install path in openFile, and the fixed
                // name File.xapk is passed on for the non-APK path.
                openFile(mFileName.substring(mFileName.lastIndexOf(".") + 1, mFileName.length()), mFileName, "File.xapk");
            }
        });
        setLoading(true);
        // The guard matters because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter.getDownloadedApps();
    }

    /**
     * Only the extension decides: "app.ApK" matches APK case-insensitively, while "app.xapk" or a
     * name with no dot (substring from index 0, so the whole path) goes to XAPKActivity.
     */
    private void openFile(String appType, String mFileName, String name) {
        try {
            if ("APK".equalsIgnoreCase(appType)) {
                if (Build.VERSION.SDK_INT >= 24) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.addFlags(1);
                    intent.setDataAndType(FileProvider.getUriForFile(getContext(), getString(R.string.file_provider_authority), new File(mFileName)), "application/vnd.android.package-archive");
                    getActivity().startActivity(intent);
                } else {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setFlags(268435456);
                    intent2.setDataAndType(Uri.fromFile(new File(mFileName)), "application/vnd.android.package-archive");
                    getActivity().startActivity(intent2);
                }
            } else {
                Intent intent3 = new Intent(getContext(), XAPKActivity.class);
                intent3.putExtra("app_path", mFileName);
                intent3.putExtra("action", "install");
                intent3.putExtra("name", name);
                startActivity(intent3);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Shows the spinner even when no swipe started it, then starts the rescan.
     */
    private void refreshList() {
        if (swLisfile != null) {
            swLisfile.setRefreshing(true);
        }
        onRefresh();
    }

    @Override
    public void setLoading(final boolean isLoading) {
        try {
            if (isLoading) {
                // Posting delays the refresh until the layout's message queue runs it; the catch
                // covers calls made after the views were unbound.
                swLisfile.post(() -> refreshList());
            } else {
                swLisfile.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelDownload(String idPost) {
        // Cancel progress reaches the list through an EventDownloadProgress event with its cancel
        // flag set, handled in onEventDownload.
        DownloadWorkManager.getInstance().cancelDownload(getContext(), idPost);
    }

    @Override
    public void showApps(List<ApkInfo> apk) {
        try {
            List apps = new ArrayList<>();
            List<DataDownloading> downloadingList = DownloadWorkManager.getInstance().getDownloadingList();
            List<DataDownloading> filterList = new ArrayList<>();
            try {
                for (DataDownloading data : downloadingList) {
                    try {
                        // get() blocks the calling thread until WorkManager returns the work infos
                        // for this download id.
                        List<WorkInfo> workInfoList = WorkManager.getInstance(getContext()).getWorkInfosForUniqueWork(data.getId()).get();
                        boolean isRunning = false;
                        Iterator<WorkInfo> it = workInfoList.iterator();
                        // only the state of the last work info decides
                        while (it.hasNext()) {
                            WorkInfo.State state = it.next().getState();
                            isRunning = state == WorkInfo.State.RUNNING || state == WorkInfo.State.ENQUEUED;
                        }
                        // An id with no work infos leaves isRunning false, so the entry is
                        // dropped.
                        if (isRunning) {
                            filterList.add(data);
                        }
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only surviving entries are saved back, so finished, failed or cancelled downloads
            // are left out of the saved list.
            DownloadWorkManager.getInstance().saveDownloadingList(filterList);
            // Active downloads come first, followed by the scanned files.
            apps.addAll(filterList);
            apps.addAll(apk);
            adapter.setItems(apps);
            swLisfile.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnChooseFile)
    public void chooseFile() {
        try {
            fileChooser.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRemoveClick(ApkInfo file, View parrent) {
        final ApkInfo apkInfo = file;
        // Deletion happens only after the user confirms in this dialog; CANCEL just closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), 4);
        builder.setTitle(file.name);
        builder.setMessage("Do you want to delete this file?");
        builder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new File(apkInfo.filePath).delete();
                // Removes only this row from the adapter instead of triggering a full rescan.
                adapter.removeItem(apkInfo);
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_installer, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every bound view field is null, which is why onError and refreshList check
        // swLisfile first.
        unbinder.unbind();
        presenter.clearListener();
        // Pairs with the guarded register in initViews, so the next view creation can subscribe
        // again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onError() {
        // Stops the spinner that refreshList or setLoading started.
        if (swLisfile != null) {
            swLisfile.setRefreshing(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownload(EventDownloadProgress event) {
        if (event.isCancel()) {
            // A cancelled download's row is removed, and no progress update or rescan follows.
            adapter.removeDownloadingById(event.getIdPost());
            return;
        }
        if (adapter != null) {
            adapter.updateProgress(event.getIdPost(), event.getProgress());
        }
        // 100 marks the download as done, so a rescan lets the finished file replace its progress
        // row.
        if (event.getProgress() == 100) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // The null check covers a swipe or event that arrives before initViews has created the
        // presenter.
        if (presenter != null) {
            presenter.scanDownloadedApps();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onInstallClick(ApkInfo apkInfo, View view, String filename) {
        // Passes apkInfo.type as the type openFile tests and filename as the display name for
        // XAPKActivity.
        String fileName = apkInfo.filePath + "/" + apkInfo.type;
        Calendar c = Calendar.getInstance();
        long miliseconds = c.getTime().getTime();
        openFile(apkInfo.type, apkInfo.filePath, filename);
    }

    @Override
    public void onPropertiesClick(ApkInfo item) {
        showInfoDialog(item);
    }
}
