/*
 * Lists the user-installed apps with the same filter as the installed-apps list: FLAG_SYSTEM must
 * be clear, and the name must be shorter than 11 characters or not start with either of two
 * 11-character prefixes. onViewCreated builds the list and a fresh UpdateAdapter on each view
 * creation. There is no refresh path, so the list reflects the moment the view was created.
 */
package com.jalverix.doubleexposure.ui.app_manager.fragment;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ui.app_manager.UpdateAdapter;

import java.util.ArrayList;
import java.util.List;

public class UpdateFragment extends Fragment {
    Unbinder unbinder;
    UpdateAdapter adapter;
    @BindView(R.id.rvListAppUpdate)
    RecyclerView rvListAppUpdate;

    /**
     * getPackageInfo throws NameNotFoundException if a listed package is removed before its
     * lookup. That exception leaves the method before the adapter is created, so the RecyclerView
     * stays empty.
     */
    private void loadUpdatableApps() throws PackageManager.NameNotFoundException {
        List<PackageInfo> listAppUpdate = new ArrayList<>();

        List<PackageInfo> apps = getContext().getPackageManager().getInstalledPackages(0);
        for (PackageInfo i : apps) {

            if ((i.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // Installed by user
                long versionCode = 0;
                // Short names are added directly, which also keeps substring(0, 11) from throwing.
                // For example, "com.android.example" yields "com.android" and is skipped.
                if (i.packageName.length() < 11) {
                    listAppUpdate.add(i);
                    versionCode = getContext().getPackageManager().getPackageInfo(i.packageName, 0).versionCode;
                } else if (i.packageName.substring(0, 11).equalsIgnoreCase("com.android")
                        || i.packageName.substring(0, 11).equalsIgnoreCase("com.samsung")) {
                    // Skip platform and vendor packages
                } else {
                    // Installed by user and not system app
                    versionCode = getContext().getPackageManager().getPackageInfo(i.packageName, 0).versionCode;
                    listAppUpdate.add(i);

                    checkPackage(i.packageName);
                }

            }
        }

        rvListAppUpdate.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UpdateAdapter(listAppUpdate, getContext());
        rvListAppUpdate.setAdapter(adapter);
    }

    private void checkPackage(String packageName) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<String> listPackage = new ArrayList<>();

        try {
            // A NameNotFoundException is only printed, and the view is shown without an adapter.
            loadUpdatableApps();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

}
