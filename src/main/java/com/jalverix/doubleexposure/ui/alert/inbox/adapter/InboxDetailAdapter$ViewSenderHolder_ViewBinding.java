/*
 * Generated ButterKnife binding for InboxDetailAdapter.ViewSenderHolder that looks up each
 * annotated view by resource ID when the holder is built. unbind nulls those fields so the holder
 * drops its view references. ButterKnife.bind in the holder's constructor finds this class by
 * name. A second unbind throws because the target reference has already been cleared.
 */
package com.jalverix.doubleexposure.ui.alert.inbox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalverix.doubleexposure.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class InboxDetailAdapter$ViewSenderHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. Its nulling in unbind marks this binding as spent.
     */
    private InboxDetailAdapter.ViewSenderHolder target;

    @UiThread
    public InboxDetailAdapter$ViewSenderHolder_ViewBinding(InboxDetailAdapter.ViewSenderHolder target, View source) {
        this.target = target;

        // Each lookup is required: a row layout lacking one of these IDs, or holding a view of a
        // different type, makes construction throw IllegalStateException, with the quoted field
        // name in the message.
        target.imgAvatarSender = Utils.findRequiredViewAsType(source, R.id.imgAvatarSender, "field 'imgAvatarSender'", CircularImageView.class);
        target.tvNameSender = Utils.findRequiredViewAsType(source, R.id.tvNameSender, "field 'tvNameSender'", TextView.class);
        target.tvContentSender = Utils.findRequiredViewAsType(source, R.id.tvContentSender, "field 'tvContentSender'", HtmlTextView.class);
        target.tvLikeSender = Utils.findRequiredViewAsType(source, R.id.tvLikeSender, "field 'tvLikeSender'", TextView.class);
        target.tvTimeSender = Utils.findRequiredViewAsType(source, R.id.tvTimeSender, "field 'tvTimeSender'", TextView.class);
        target.tvEditSender = Utils.findRequiredViewAsType(source, R.id.tvEditSender, "field 'tvEditSender'", TextView.class);
        target.imgEditSender = Utils.findRequiredViewAsType(source, R.id.imgEditSender, "field 'imgEditSender'", ImageView.class);
        target.ctnAttachPhoto = Utils.findRequiredViewAsType(source, R.id.ctnAttachPhoto, "field 'ctnAttachPhoto'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Because @CallSuper is present, any subclass overriding unbind must call this method so
        // the sender fields are released as well.
        InboxDetailAdapter.ViewSenderHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgAvatarSender = null;
        target.tvNameSender = null;
        target.tvContentSender = null;
        target.tvLikeSender = null;
        target.tvTimeSender = null;
        target.tvEditSender = null;
        target.imgEditSender = null;
        target.ctnAttachPhoto = null;
    }
}
