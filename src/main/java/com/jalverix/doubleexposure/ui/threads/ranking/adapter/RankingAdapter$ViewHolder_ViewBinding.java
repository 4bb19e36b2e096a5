package com.jalverix.doubleexposure.ui.threads.ranking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.c.c;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;

public class RankingAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RankingAdapter.ViewHolder target;

    @UiThread
    public RankingAdapter$ViewHolder_ViewBinding(RankingAdapter.ViewHolder target, View source) {
        this.target = target;

        target.simpleDraweeView =
                c.c(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
        target.tvTitle = c.c(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvVersion = c.c(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        target.tvRating = c.c(source, R.id.tvRating, "field 'tvRating'", TextView.class);
        target.textView4 = c.c(source, R.id.textView4, "field 'textView4'", TextView.class);
        target.textView5 = c.c(source, R.id.textView5, "field 'textView5'", TextView.class);
        target.view_Feature = c.c(source, R.id.view_Feature, "field 'view_Feature'", LinearLayout.class);
        target.tvCreatorName = c.c(source, R.id.tvCreatorName, "field 'tvCreatorName'", TextView.class);
        target.svViewWarning = c.c(source, R.id.svViewWarning, "field 'svViewWarning'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankingAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.simpleDraweeView = null;
        target.tvTitle = null;
        target.tvVersion = null;
        target.tvRating = null;
        target.textView4 = null;
        target.textView5 = null;
        target.view_Feature = null;
        target.tvCreatorName = null;
        target.svViewWarning = null;
    }
}
