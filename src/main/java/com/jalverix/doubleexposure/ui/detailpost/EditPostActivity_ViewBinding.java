/*
 * Binds the four views of the edit-message layout into EditPostActivity's fields and clears them
 * again on unbind. No click listeners are attached here, so updateMessage is not connected by this
 * binding. Each lookup throws when its id is missing from the source view.
 */
package com.jalverix.doubleexposure.ui.detailpost;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class EditPostActivity_ViewBinding implements Unbinder {
    private EditPostActivity target;

    @UiThread
    public EditPostActivity_ViewBinding(EditPostActivity target, View source) {
        this.target = target;

        target.edContentEditMessage = Utils.findRequiredViewAsType(source, R.id.edContentEditMessage, "field 'edContentEditMessage'", EditText.class);
        target.frameLoading = Utils.findRequiredViewAsType(source, R.id.frameLoading, "field 'frameLoading'", FrameLayout.class);
        target.progressBar4 = Utils.findRequiredViewAsType(source, R.id.progressBar4, "field 'progressBar4'", ProgressBar.class);
        target.btnUpdateEditMessage = Utils.findRequiredViewAsType(source, R.id.btnUpdateEditMessage, "field 'btnUpdateEditMessage'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditPostActivity target = this.target;
        // target is nulled on the first unbind, so a second call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edContentEditMessage = null;
        target.frameLoading = null;
        target.progressBar4 = null;
        target.btnUpdateEditMessage = null;
    }
}
