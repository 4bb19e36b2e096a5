/*
 * Connects the four TextViews of a ProductSmallListAdapter.ViewHolder (title, description and two
 * further text fields) to views found by id in the row, and nulls them on unbind. The constructor
 * stores the holder so that unbind can reach it. unbind drops that reference before anything else,
 * so only the first call succeeds and any later call throws IllegalStateException.
 */
package com.jalverix.doubleexposure.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class ProductSmallListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductSmallListAdapter.ViewHolder target;

  @UiThread
  public ProductSmallListAdapter$ViewHolder_ViewBinding(ProductSmallListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order, and the first view that is missing or of the wrong type stops
    // binding with an exception naming that field.
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tvProductTitle, "field 'tvProductTitle'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSmallListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductTitle = null;
    target.textView4 = null;
    target.textView5 = null;
    target.tvContent = null;
  }
}
