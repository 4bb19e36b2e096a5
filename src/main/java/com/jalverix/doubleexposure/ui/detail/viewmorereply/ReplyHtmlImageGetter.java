/*
 * An image getter for reply HTML text that uses HtmlImageGetter's drawable lookup unchanged.
 */
package com.jalverix.doubleexposure.ui.detail.viewmorereply;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.jalverix.doubleexposure.widget.HtmlImageGetter;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ReplyHtmlImageGetter extends HtmlImageGetter {
    /**
     * The view must be an HtmlTextView, or this cast throws ClassCastException.
     */
    ReplyHtmlImageGetter(View view) {
        super((HtmlTextView) view, null, false);
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = super.getDrawable(source);
        return drawable;
    }
}
