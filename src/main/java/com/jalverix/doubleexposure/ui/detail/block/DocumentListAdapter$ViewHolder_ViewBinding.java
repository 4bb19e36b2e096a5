/*
 * Looks up the title, content and arrow views of a list row holder by id in a source view, and
 * later clears them. The constructor fills the holder's fields, and unbind may run only once,
 * leaving those fields null.
 */
package com.jalverix.doubleexposure.ui.detail.block;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class DocumentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DocumentListAdapter.ViewHolder target;

  @UiThread
  public DocumentListAdapter$ViewHolder_ViewBinding(DocumentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name goes into the error raised when an id is missing or its view has
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", HtmlTextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentListAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.ivArrow = null;
  }
}
