/*
 * Looks up the list, title, more-related button and root view under a source view and stores them
 * on a GirdViewHolder. Unbind later nulls those four fields and the stored target. Binding must
 * come before unbinding, and unbind works once per binding.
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

public class DetailListItemAdapter$GirdViewHolder_ViewBinding implements Unbinder {
  private DetailListItemAdapter.GirdViewHolder target;

  @UiThread
  public DetailListItemAdapter$GirdViewHolder_ViewBinding(DetailListItemAdapter.GirdViewHolder target,
      View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnMoreRelated = Utils.findRequiredViewAsType(source, R.id.btnMoreRelated, "field 'btnMoreRelated'", TextView.class);
    // root is kept as a plain View, so this lookup checks only that the id is present, not the
    // view's type.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailListItemAdapter.GirdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any repeated unbind hits the check above rather than nulling
    // fields twice.
    this.target = null;

    target.rvList = null;
    target.tvTitle = null;
    target.btnMoreRelated = null;
    target.root = null;
  }
}
