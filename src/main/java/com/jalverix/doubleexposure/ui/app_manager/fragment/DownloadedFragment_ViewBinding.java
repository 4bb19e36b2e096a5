/*
 * Binds the fragment's annotated fields to views in its inflated layout and wires the choose-file
 * button to chooseFile, then undoes both on unbind. Each lookup is required, so a missing id or a
 * view of the wrong type fails at once in the constructor, before the fragment uses any field.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class DownloadedFragment_ViewBinding implements Unbinder {
  private DownloadedFragment target;

  /**
   * Kept so that unbind can detach the button's click listener.
   */
  private View view;

  @UiThread
  public DownloadedFragment_ViewBinding(final DownloadedFragment target, View source) {
    this.target = target;

    target.rvListAppInstaller = Utils.findRequiredViewAsType(source, R.id.rvListAppInstaller, "field 'rvListAppInstaller'", RecyclerView.class);
    target.swLisfile = Utils.findRequiredViewAsType(source, R.id.sw_lisfile, "field 'swLisfile'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnChooseFile, "field 'btnChooseFile' and method 'chooseFile'");
    target.btnChooseFile = Utils.castView(view, R.id.btnChooseFile, "field 'btnChooseFile'", TextView.class);
    this.view = view;
    // The debouncing listener ignores more clicks until the main thread has handled the current
    // one, so a fast double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseFile();
      }
    });
    target.btnReFresh = Utils.findRequiredViewAsType(source, R.id.btnReFresh, "field 'btnReFresh'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListAppInstaller = null;
    target.swLisfile = null;
    target.btnChooseFile = null;
    target.btnReFresh = null;
    target.parent = null;

    // Dropping the listener releases the lambda that holds the fragment.
    view.setOnClickListener(null);
    view = null;
  }
}
