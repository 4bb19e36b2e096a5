/*
 * Finds the in-progress row's title text, size text and progress button by id under its item view
 * and assigns them to the holder's fields, then nulls them on unbind.
 */
package com.jalverix.doubleexposure.ui.app_manager.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.jalverix.doubleexposure.R;

public class DownloadAdapter$DownloadingViewHolder_ViewBinding implements Unbinder {
  private DownloadAdapter.DownloadingViewHolder target;

  @UiThread
  public DownloadAdapter$DownloadingViewHolder_ViewBinding(DownloadAdapter.DownloadingViewHolder target,
      View source) {
    this.target = target;

    target.tv_itemappdown_title = Utils.findRequiredViewAsType(source, R.id.tv_itemappdown_title, "field 'tv_itemappdown_title'", TextView.class);
    target.tv_itemappdown_size = Utils.findRequiredViewAsType(source, R.id.tv_itemappdown_size, "field 'tv_itemappdown_size'", TextView.class);
    // Throws if button_progress_3 is missing or is not a DownloadButtonProgress; the adapter's
    // progress updates write to this field.
    target.button_progress_3 = Utils.findRequiredViewAsType(source, R.id.button_progress_3, "field 'button_progress_3'", DownloadButtonProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadAdapter.DownloadingViewHolder target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_itemappdown_title = null;
    target.tv_itemappdown_size = null;
    target.button_progress_3 = null;
  }
}
