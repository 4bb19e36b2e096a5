/*
 * Lists the apps a user can remove and lets them start an uninstall for any row. onViewCreated
 * scans the installed packages, drops those flagged as system apps and those whose first 11
 * characters match either of two fixed prefixes, and hands the result to the adapter. onRefresh
 * repeats the same scan and replaces the adapter's items. Tapping a row's action sends an
 * uninstall request with request code 9, and a RESULT_OK for that code triggers onRefresh so the
 * removed app leaves the list. The adapter field is set in onViewCreated, so onRefresh depends on
 * that having run first.
 */
package com.jalverix.doubleexposure.ui.app_manager.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ui.app_manager.adapter.Adapter;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class InstalledFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String CLASS_NAME = InstalledFragment.class.getName();
    Unbinder unbinder;
    @BindView(R.id.rvListApp)
    RecyclerView rvListApp;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    Adapter adapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 9 pairs with the uninstall request started from the adapter listener.
        // EXTRA_RETURN_RESULT is what makes that request report a result back here, so without it
        // the list would not refresh after an uninstall.
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_installed, container, false);
        // ButterKnife.bind fills rvListApp and swRefresh from this view and returns the binder
        // that onDestroyView releases.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the destroyed view hierarchy is not held; they stay null
        // until onCreateView binds again.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {

        // Uses the same filter as onViewCreated; keep the two in step or a pull-to-refresh will
        // show a different list than the first load. Flags 0 asks only for the basic PackageInfo
        // fields.
        List<PackageInfo> apps = getContext().getPackageManager().getInstalledPackages(0);
        List<PackageInfo> newList = new ArrayList<>();
        for (PackageInfo i : apps) {

            // A package is kept only if FLAG_SYSTEM is clear and either its name is shorter than
            // 11 characters, which also keeps substring(0, 11) from throwing, or its first 11
            // characters match neither prefix ignoring case. For example, "com.android.example"
            // gives "com.android" and is skipped, while "a.b.c" (5 characters) is kept.
            if ((i.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // Installed by user
                if (i.packageName.length() < 11) {
                    newList.add(i);
                } else if (i.packageName.substring(0, 11).equalsIgnoreCase("com.android") || i.packageName.substring(0, 11).equalsIgnoreCase("com.samsung")) {
                    // Skip platform and vendor packages
                } else {
                    // Installed by user and not system app
                    newList.add(i);
                }

            }
        }
        // Replaces the whole list. The scan runs synchronously on the calling thread, so the
        // spinner can be stopped right after.
        adapter.setItems(newList);
        swRefresh.setRefreshing(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 111 is the request code used for the INSTALL_PACKAGES request in onViewCreated.
        if (requestCode == 111) {
            if (grantResults.length > 0) {
                int grantResult = grantResults[0];
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is registered before the adapter exists. Both steps happen in this call on
        // the main thread, so a swipe cannot reach onRefresh with a null adapter.
        swRefresh.setOnRefreshListener(this);

        List<PackageInfo> listAppInstalled = new ArrayList<>();
        List<PackageInfo> apps = getContext().getPackageManager().getInstalledPackages(0);
        for (PackageInfo i : apps) {
            if ((i.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {

                if (i.packageName.length() < 11) {
                    listAppInstalled.add(i);
                } else if (i.packageName.substring(0, 11).equalsIgnoreCase("com.android")
                        || i.packageName.substring(0, 11).equalsIgnoreCase("com.samsung")) {
                    // Skip platform and vendor packages
                } else {
                    listAppInstalled.add(i);
                }
            }
        }

        rvListApp.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter's onInstall callback is used here to start an uninstall, not an install: it
        // builds an ACTION_UNINSTALL_PACKAGE intent for a "package:<name>" URI and starts it for a
        // result with code 9.
        adapter = new Adapter(listAppInstalled, getContext(), new Adapter.OnInstallClickListener() {
            @Override
            public void onInstall(PackageInfo packageInfo) {
                String packageName = packageInfo.packageName;
                Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
                intent.setData(Uri.parse("package:" + packageName));
                intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
                // Starting through the fragment routes the result to this fragment's
                // onActivityResult rather than to the activity's.
                startActivityForResultLogged(InstalledFragment.this, intent, 9);
            }
        });
        rvListApp.setAdapter(adapter);
        // Requests INSTALL_PACKAGES through the host activity only when it is not granted and
        // shouldShowRequestPermissionRationale returns false.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.INSTALL_PACKAGES) != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.INSTALL_PACKAGES)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.INSTALL_PACKAGES},
                    111);
        }
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void startActivityForResultLogged(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }

}
