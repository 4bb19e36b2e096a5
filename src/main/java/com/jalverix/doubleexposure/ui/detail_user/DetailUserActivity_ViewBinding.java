/*
 * Wires a DetailUserActivity's views into its fields from an inflated source view and sends
 * back-button clicks to setBtnBack; unbind later reverses all of it. Each required lookup throws
 * when its id is absent from the source, so the layout must already be set. unbind works once per
 * binding, and a second call throws IllegalStateException.
 */
package com.jalverix.doubleexposure.ui.detail_user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;

public class DetailUserActivity_ViewBinding implements Unbinder {
    private DetailUserActivity target;

    /**
     * The clickable view is kept here so unbind can still detach its listener after the target's
     * fields have been cleared.
     */
    private View viewBtnBack;

    @UiThread
    public DetailUserActivity_ViewBinding(DetailUserActivity target, View source) {
        this.target = target;

        View view;
        target.svAvatar = Utils.findRequiredViewAsType(source, R.id.svAvatar, "field 'svAvatar'",
            SimpleDraweeView.class);
        // This field is found under the btnLogin id, and textView22 below under tvMessage, so
        // those layout ids, not the field names, must exist in the layout.
        target.textView11 = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'textView11'", TextView.class);
        // The view is fetched once as a plain View so the same instance gets the click listener
        // and, after castView checks it is an ImageView, fills btnBack.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'setBtnBack'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
        viewBtnBack = view;
        // The debouncing listener drops a click that arrives before the previous click's reset has
        // run, so a quick double tap calls setBtnBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setBtnBack();
            }
        });
        target.textView21 = Utils.findRequiredViewAsType(source, R.id.textView21, "field 'textView21'", TextView.class);
        target.textView22 = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'textView22'", TextView.class);
        target.textView24 = Utils.findRequiredViewAsType(source, R.id.textView24, "field 'textView24'", TextView.class);
        target.textView38 = Utils.findRequiredViewAsType(source, R.id.textView38, "field 'textView38'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailUserActivity target = this.target;
        // Copying target to a local and nulling the field first makes any later unbind fail fast
        // instead of clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svAvatar = null;
        target.textView11 = null;
        target.btnBack = null;
        target.textView21 = null;
        target.textView22 = null;
        target.textView24 = null;
        target.textView38 = null;

        // The listener is removed through the saved reference because target.btnBack was set to
        // null above.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
