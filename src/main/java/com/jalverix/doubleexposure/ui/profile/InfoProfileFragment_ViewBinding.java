/*
 * Copies views from an inflated layout into the fragment's view fields and later clears them. The
 * constructor looks up each view by id in the given root and assigns it straight to the target's
 * field. unbind() then sets every one of those fields to null and forgets the target. It is meant
 * to be called once after construction, and a second call throws.
 */
package com.jalverix.doubleexposure.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;

public class InfoProfileFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); null here means the bindings are already cleared,
     * which unbind() checks first.
     */
    private InfoProfileFragment target;

    @UiThread
    public InfoProfileFragment_ViewBinding(InfoProfileFragment target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts the view to the given class; ButterKnife
        // throws if the view is missing, using the quoted description in the message, so the
        // layout must contain every id below.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", SimpleDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.tvJoined = Utils.findRequiredViewAsType(source, R.id.tvJoined, "field 'tvJoined'", TextView.class);
        target.tvLastSeen = Utils.findRequiredViewAsType(source, R.id.tvLastSeen, "field 'tvLastSeen'", TextView.class);
        target.tvCountMsg = Utils.findRequiredViewAsType(source, R.id.tvCountMsg, "field 'tvCountMsg'", TextView.class);
        target.tvCountReaction = Utils.findRequiredViewAsType(source, R.id.tvCountReaction, "field 'tvCountReaction'", TextView.class);
        target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btnFollow, "field 'btnFollow'", TextView.class);
        target.btnIgnore = Utils.findRequiredViewAsType(source, R.id.btnIgnore, "field 'btnIgnore'", TextView.class);
        target.btnReport = Utils.findRequiredViewAsType(source, R.id.btnReport, "field 'btnReport'", TextView.class);
        target.tvUserStatus = Utils.findRequiredViewAsType(source, R.id.tvUserStatus, "field 'tvUserStatus'", TextView.class);
        // Bound as a plain View with no type check.
        target.flLoading = Utils.findRequiredView(source, R.id.flLoading, "field 'flLoading'");
        // The field ivVip is filled from the view with id imageView3, so a rename on either side
        // must keep the two in step.
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'ivVip'", ImageView.class);
        target.btnSendMsg = Utils.findRequiredViewAsType(source, R.id.btnSendMsg, "field 'btnSendMsg'", TextView.class);
        target.imageView15 = Utils.findRequiredView(source, R.id.imageView15, "field 'imageView15'");
    }

    @CallSuper
    @Override
    public void unbind() {
        InfoProfileFragment target = this.target;
        // Makes a repeated unbind fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to these views so they are no longer held once the
        // binding is released.
        target.ivAvatar = null;
        target.tvTitle = null;
        target.tvLocation = null;
        target.tvJoined = null;
        target.tvLastSeen = null;
        target.tvCountMsg = null;
        target.tvCountReaction = null;
        target.btnFollow = null;
        target.btnIgnore = null;
        target.btnReport = null;
        target.tvUserStatus = null;
        target.flLoading = null;
        target.ivVip = null;
        target.btnSendMsg = null;
        target.imageView15 = null;
    }
}
