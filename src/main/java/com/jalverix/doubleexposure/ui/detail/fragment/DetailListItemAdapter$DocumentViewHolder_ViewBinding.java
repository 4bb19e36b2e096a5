/*
 * Looks up the title TextView and list RecyclerView under a source view and stores them on a
 * DocumentViewHolder, then clears them on unbind. Unbind works only once: it nulls the stored
 * target, so a second call throws.
 */
package com.jalverix.doubleexposure.ui.detail.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class DetailListItemAdapter$DocumentViewHolder_ViewBinding implements Unbinder {
  private DetailListItemAdapter.DocumentViewHolder target;

  @UiThread
  public DetailListItemAdapter$DocumentViewHolder_ViewBinding(DetailListItemAdapter.DocumentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailListItemAdapter.DocumentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rcvList = null;
  }
}
