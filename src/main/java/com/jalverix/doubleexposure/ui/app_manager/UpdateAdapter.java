package com.jalverix.doubleexposure.ui.app_manager;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.jalverix.doubleexposure.ui.app_manager.adapter.Adapter;

import java.util.List;

// The installed user apps, listed like the installed tab without its install action.
public class UpdateAdapter extends Adapter {
    public UpdateAdapter(List<PackageInfo> packages, Context context) {
        super(packages, context, null);
    }
}
