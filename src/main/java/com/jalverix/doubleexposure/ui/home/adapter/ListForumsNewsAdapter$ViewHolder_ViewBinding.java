/*
 * Ties the three TextView fields of ListForumsNewsAdapter.ViewHolder to views found by id in a
 * row, and sets them back to null on unbind. The constructor stores the holder; unbind drops that
 * reference first, so only the first call succeeds.
 */
package com.jalverix.doubleexposure.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class ListForumsNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListForumsNewsAdapter.ViewHolder target;

  @UiThread
  public ListForumsNewsAdapter$ViewHolder_ViewBinding(ListForumsNewsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the lookup throw an exception that
    // names the field.
    target.textView39 = Utils.findRequiredViewAsType(source, R.id.textView39, "field 'textView39'", TextView.class);
    target.textView41 = Utils.findRequiredViewAsType(source, R.id.textView41, "field 'textView41'", TextView.class);
    target.textView43 = Utils.findRequiredViewAsType(source, R.id.textView43, "field 'textView43'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListForumsNewsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView39 = null;
    target.textView41 = null;
    target.textView43 = null;
  }
}
