/*
 * Looks up eleven views in the activity's layout by resource id and assigns each to the matching
 * field of the activity, then sets those fields back to null on unbind. The constructor must run
 * on the UI thread, after the activity's layout holds these ids. Unbind works only once: a second
 * call throws. Each lookup stops binding with an error if a view is missing or has the wrong type.
 */
package com.jalverix.doubleexposure.ui.profile.replycomment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class ReplyCommentActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity's fields; it becomes null after unbinding and so also
     * marks this binding as cleared.
     */
    private ReplyCommentActivity target;

    @UiThread
    public ReplyCommentActivity_ViewBinding(ReplyCommentActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not the given class,
        // and the quoted field name identifies the failing field in that error.
        target.swipeReplyComment = Utils.findRequiredViewAsType(source, R.id.swipeReplyComment, "field 'swipeReplyComment'", SwipeRefreshLayout.class);
        target.rcvReplyComment = Utils.findRequiredViewAsType(source, R.id.rcvReplyComment, "field 'rcvReplyComment'", RecyclerView.class);
        target.tvSenddingReplyComment = Utils.findRequiredViewAsType(source, R.id.tvSenddingReplyComment, "field 'tvSenddingReplyComment'", TextView.class);
        target.tvNodataRelyComment = Utils.findRequiredViewAsType(source, R.id.tvNodataRelyComment, "field 'tvNodataRelyComment'", TextView.class);
        target.layoutBottomReply = Utils.findRequiredViewAsType(source, R.id.layoutBottomReply, "field 'layoutBottomReply'", RelativeLayout.class);
        target.layoutReplyComment = Utils.findRequiredViewAsType(source, R.id.layoutReplyComment, "field 'layoutReplyComment'", RelativeLayout.class);
        target.edContentReplyComment = Utils.findRequiredViewAsType(source, R.id.edContentReplyComment, "field 'edContentReplyComment'", EditText.class);
        target.btnSendReply = Utils.findRequiredViewAsType(source, R.id.btnSendReply, "field 'btnSendReply'", ImageView.class);
        target.tvLoginReplyComment = Utils.findRequiredViewAsType(source, R.id.tvLoginReplyComment, "field 'tvLoginReplyComment'", TextView.class);
        target.layoutLoadingReply = Utils.findRequiredViewAsType(source, R.id.layoutLoadingReply, "field 'layoutLoadingReply'", LinearLayout.class);
        target.prgLoadingReplyComment = Utils.findRequiredViewAsType(source, R.id.prgLoadingReplyComment, "field 'prgLoadingReplyComment'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplyCommentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later call to unbind fails the check above
        // instead of running again.
        this.target = null;

        // After this point the activity holds no references to these views, so any code that
        // touches them after unbinding gets null.
        target.swipeReplyComment = null;
        target.rcvReplyComment = null;
        target.tvSenddingReplyComment = null;
        target.tvNodataRelyComment = null;
        target.layoutBottomReply = null;
        target.layoutReplyComment = null;
        target.edContentReplyComment = null;
        target.btnSendReply = null;
        target.tvLoginReplyComment = null;
        target.layoutLoadingReply = null;
        target.prgLoadingReplyComment = null;
    }
}
