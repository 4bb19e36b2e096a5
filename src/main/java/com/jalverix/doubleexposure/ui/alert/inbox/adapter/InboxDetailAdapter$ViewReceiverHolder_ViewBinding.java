/*
 * Generated ButterKnife binding that fills the view fields of
 * InboxDetailAdapter.ViewReceiverHolder from an inflated row and later clears them.
 * ButterKnife.bind in the holder's constructor locates this class by its name and calls the
 * constructor. The constructor resolves each field by resource ID. unbind releases every reference
 * and may run only once per binding.
 */
package com.jalverix.doubleexposure.ui.alert.inbox.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalverix.doubleexposure.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class InboxDetailAdapter$ViewReceiverHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are written. It is set to null by unbind, which is how a second unbind
     * call is detected.
     */
    private InboxDetailAdapter.ViewReceiverHolder target;

    @UiThread
    public InboxDetailAdapter$ViewReceiverHolder_ViewBinding(InboxDetailAdapter.ViewReceiverHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType looks the ID up under source and casts it to the given class. If
        // the ID is missing, it throws an IllegalStateException that quotes the field description
        // string.
        target.imgAvatarReceiver = Utils.findRequiredViewAsType(source, R.id.imgAvatarReceiver, "field 'imgAvatarReceiver'", CircularImageView.class);
        target.tvNameReceiver = Utils.findRequiredViewAsType(source, R.id.tvNameReceiver, "field 'tvNameReceiver'", TextView.class);
        target.tvContentReceiver = Utils.findRequiredViewAsType(source, R.id.tvContentReceiver, "field 'tvContentReceiver'", HtmlTextView.class);
        target.tvLikeReceiver = Utils.findRequiredViewAsType(source, R.id.tvLikeReceiver, "field 'tvLikeReceiver'", TextView.class);
        target.tvReplyReceiver = Utils.findRequiredViewAsType(source, R.id.tvReplyReceiver, "field 'tvReplyReceiver'", TextView.class);
        target.tvTimeReceiver = Utils.findRequiredViewAsType(source, R.id.tvTimeReceiver, "field 'tvTimeReceiver'", TextView.class);
        target.tvCountLikeReceiver = Utils.findRequiredViewAsType(source, R.id.tvCountLikeReceiver, "field 'tvCountLikeReceiver'", TextView.class);
        target.ctnAttachPhoto = Utils.findRequiredViewAsType(source, R.id.ctnAttachPhoto, "field 'ctnAttachPhoto'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are nulled, so
        // a repeated call fails fast with "Bindings already cleared." instead of silently running
        // again.
        InboxDetailAdapter.ViewReceiverHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgAvatarReceiver = null;
        target.tvNameReceiver = null;
        target.tvContentReceiver = null;
        target.tvLikeReceiver = null;
        target.tvReplyReceiver = null;
        target.tvTimeReceiver = null;
        target.tvCountLikeReceiver = null;
        target.ctnAttachPhoto = null;
    }
}
