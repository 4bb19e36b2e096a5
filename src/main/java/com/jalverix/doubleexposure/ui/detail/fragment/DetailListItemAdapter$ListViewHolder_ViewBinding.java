/*
 * Binds a list view holder's title text, "more related" text view and nested RecyclerView from an
 * item view when constructed, and nulls those same three fields on unbind, which may be called
 * only once.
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

public class DetailListItemAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private DetailListItemAdapter.ListViewHolder target;

  @UiThread
  public DetailListItemAdapter$ListViewHolder_ViewBinding(DetailListItemAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if source lacks the id or holds
    // another class, so the item layout must contain all three views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnMoreRelated = Utils.findRequiredViewAsType(source, R.id.btnMoreRelated, "field 'btnMoreRelated'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailListItemAdapter.ListViewHolder target = this.target;
    // A second unbind throws here, before nulling anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnMoreRelated = null;
    target.rvList = null;
  }
}
