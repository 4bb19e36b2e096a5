/*
 * Fills the image and title fields of a GameLayoutGirdAdapter.ViewHolder from a row view by
 * resource id and clears them on unbind. A missing id or a view of the wrong type makes the
 * constructor throw an IllegalStateException naming the field.
 */
package com.jalverix.doubleexposure.ui.detail.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;

public class GameLayoutGirdAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GameLayoutGirdAdapter.ViewHolder target;

    @UiThread
    public GameLayoutGirdAdapter$ViewHolder_ViewBinding(GameLayoutGirdAdapter.ViewHolder target, View source) {
        this.target = target;
        target.ivItem = Utils.findRequiredViewAsType(source, R.id.ivItem, "field 'ivItem'", SimpleDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameLayoutGirdAdapter.ViewHolder target = this.target;
        // target is null only after a previous unbind, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ivItem = null;
            target.tvTitle = null;
        }
    }
}
