/*
 * Connects InstallerFragment's five view fields to its inflated layout and routes clicks on the
 * choose-file button to chooseFile, doing the work of the @BindView and @OnClick annotations
 * there. ButterKnife.bind in onCreateView creates this binder. unbind, called from onDestroyView,
 * nulls every field and removes the click listener.
 */
package com.jalverix.doubleexposure.ui.app_manager.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.jalverix.doubleexposure.R;

public class InstallerFragment_ViewBinding implements Unbinder {
    private InstallerFragment target;

    /**
     * Kept only so unbind can remove the listener set on the button.
     */
    private View btnChooseFileView;

    @UiThread
    public InstallerFragment_ViewBinding(final InstallerFragment target, View source) {
        this.target = target;

        target.rvListAppInstaller = Utils.findRequiredViewAsType(source, R.id.rvListAppInstaller, "field 'rvListAppInstaller'", RecyclerView.class);
        target.swLisfile = Utils.findRequiredViewAsType(source, R.id.sw_lisfile, "field 'swLisfile'", SwipeRefreshLayout.class);
        // The button is looked up as a plain View first, so the same object can receive the click
        // listener and then be cast for the field.
        View view = Utils.findRequiredView(source, R.id.btnChooseFile, "field 'btnChooseFile' and method 'chooseFile'");
        target.btnChooseFile = Utils.castView(view, R.id.btnChooseFile, "field 'btnChooseFile'", TextView.class);
        btnChooseFileView = view;
        // DebouncingOnClickListener collapses a rapid double tap into one chooseFile call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseFile();
            }
        });
        target.btnReFresh = Utils.findRequiredViewAsType(source, R.id.btnReFresh, "field 'btnReFresh'", TextView.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InstallerFragment target = this.target;
        // A second unbind throws rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvListAppInstaller = null;
        target.swLisfile = null;
        target.btnChooseFile = null;
        target.btnReFresh = null;
        target.parent = null;

        // Removing the listener stops a late click from calling chooseFile on a fragment whose
        // views are gone.
        btnChooseFileView.setOnClickListener(null);
        btnChooseFileView = null;
    }
}
