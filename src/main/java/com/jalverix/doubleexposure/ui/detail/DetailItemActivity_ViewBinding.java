/*
 * Binds DetailItemActivity's view fields to views found by id in a source hierarchy, wires click
 * handlers, and undoes both in unbind. The constructor looks up each view, casts it to the field's
 * type, and keeps the views that get listeners so unbind can detach them. unbind clears the target
 * reference, every bound field and every listener, and may run only once per binding. Every field
 * assigned in the constructor is nulled in unbind, so adding a bound view means changing both
 * methods.
 */
package com.jalverix.doubleexposure.ui.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jalverix.doubleexposure.R;

import xyz.hanks.library.bang.SmallBangView;

public class DetailItemActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
     */
    private DetailItemActivity target;
    /**
     * These five views hold click listeners; keeping them lets unbind remove the listeners,
     * including the one on llCreator, which has no field on the target.
     */
    private View viewBtnBack;
    private View viewBtnMenu;
    private View viewBtnShare;
    private View viewBtnSupport;
    private View viewLlCreator;

    /**
     * Must run on the main thread, since it reads views and sets their listeners.
     */
    @UiThread
    public DetailItemActivity_ViewBinding(final DetailItemActivity target, View source) {
        this.target = target;

        // Holds each view that also gets a listener, between its lookup, its cast and the listener
        // setup.
        View view;
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        // The view is found once for both the field and the click method, and the description
        // string names both for the error text.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'setBtnBack'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", RelativeLayout.class);
        viewBtnBack = view;
        // The debouncing listener ignores repeat clicks until the main thread has moved on, so a
        // quick double tap calls setBtnBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setBtnBack();
            }
        });
        target.btnDeleteReply = Utils.findRequiredViewAsType(source, R.id.btnDeleteReply, "field 'btnDeleteReply'", ImageView.class);
        target.btnDowload = Utils.findRequiredViewAsType(source, R.id.btnDowload, "field 'btnDowload'", TextView.class);
        // Fields bound with findRequiredView instead of findRequiredViewAsType keep the plain View
        // type, so no cast check is made.
        target.btnDowload2 = Utils.findRequiredView(source, R.id.btnDowload2, "field 'btnDowload2'");
        target.btnDowloadSmall = Utils.findRequiredViewAsType(source, R.id.btnDowloadSmall, "field 'btnDowloadSmall'", ImageView.class);
        target.btnFIleAttach = Utils.findRequiredView(source, R.id.btnFIleAttach, "field 'btnFIleAttach'");
        target.btnLikeGame = Utils.findRequiredView(source, R.id.btnLikeGame, "field 'btnLikeGame'");
        target.btnLogin = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin'");
        // Menu, share and support all pass the clicked view to onViewClicked, so that method has
        // to tell them apart, for example by the view's id.
        view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'onViewClicked'");
        target.btnMenu = Utils.castView(view, R.id.btnMenu, "field 'btnMenu'", ImageView.class);
        viewBtnMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.btnSendComment = Utils.findRequiredViewAsType(source, R.id.btnSendComment, "field 'btnSendComment'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onViewClicked'");
        target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", ImageView.class);
        viewBtnShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSupport, "field 'btnSupport' and method 'onViewClicked'");
        target.btnSupport = Utils.castView(view, R.id.btnSupport, "field 'btnSupport'", ImageView.class);
        viewBtnSupport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.clComment = Utils.findRequiredView(source, R.id.clComment, "field 'clComment'");
        target.collapseActionView = Utils.findRequiredViewAsType(source, R.id.collapseActionView, "field 'collapseActionView'", CollapsingToolbarLayout.class);
        target.ctnAttachPhoto = Utils.findRequiredViewAsType(source, R.id.ctnAttachPhoto, "field 'ctnAttachPhoto'", LinearLayout.class);
        target.edtComment = Utils.findRequiredViewAsType(source, R.id.edtComment, "field 'edtComment'", EditText.class);
        // A ConstraintLayout Group, which sets the visibility of all the views it references
        // together.
        target.grReply = Utils.findRequiredViewAsType(source, R.id.grReply, "field 'grReply'", Group.class);
        target.ivGameStatus = Utils.findRequiredViewAsType(source, R.id.ivGameStatus, "field 'ivGameStatus'", ImageView.class);
        target.like_heart = Utils.findRequiredViewAsType(source, R.id.like_heart, "field 'like_heart'", SmallBangView.class);
        target.linearlayoutTitle = Utils.findRequiredViewAsType(source, R.id.linearlayout_title, "field 'linearlayoutTitle'", LinearLayout.class);
        target.llGameStatus = Utils.findRequiredViewAsType(source, R.id.llGameStatus, "field 'llGameStatus'", LinearLayout.class);
        target.llLoading = Utils.findRequiredView(source, R.id.llLoading, "field 'llLoading'");
        target.simpleDraweeView2 = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView2, "field 'simpleDraweeView2'", SimpleDraweeView.class);
        target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
        target.textView12 = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'textView12'", TextView.class);
        target.textView13 = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'textView13'", TextView.class);
        target.textView14 = Utils.findRequiredViewAsType(source, R.id.textView14, "field 'textView14'", TextView.class);
        target.textView27 = Utils.findRequiredViewAsType(source, R.id.textView27, "field 'textView27'", TextView.class);
        target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
        target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
        target.tlHome = Utils.findRequiredViewAsType(source, R.id.tlHome, "field 'tlHome'", TabLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
        target.tvCreatorName = Utils.findRequiredViewAsType(source, R.id.tvCreatorName, "field 'tvCreatorName'", TextView.class);
        target.tvGameStatus = Utils.findRequiredViewAsType(source, R.id.tvGameStatus, "field 'tvGameStatus'", TextView.class);
        target.tvInternet = Utils.findRequiredViewAsType(source, R.id.tvInternet, "field 'tvInternet'", TextView.class);
        target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tvReplyContent, "field 'tvReplyContent'", TextView.class);
        target.tvRoot = Utils.findRequiredViewAsType(source, R.id.tvRoot, "field 'tvRoot'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        // The view under this id must be the androidx.viewpager ViewPager class, or the cast check
        // fails.
        target.vpHome = Utils.findRequiredViewAsType(source, R.id.vpHome, "field 'vpHome'", ViewPager.class);
        // llCreator is bound only for its click and has no field on the target; its handler calls
        // Creator.
        view = Utils.findRequiredView(source, R.id.llCreator, "method 'Creator'");
        viewLlCreator = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Creator();
            }
        });
    }

    /**
     * Marked CallSuper, so any override must call this method to keep the clearing below.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field cleared before anything else, so a second
        // call throws IllegalStateException at once instead of running on a cleared activity.
        DetailItemActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views, so code that reads them
        // after unbind gets null.
        target.appBarLayout = null;
        target.btnBack = null;
        target.btnDeleteReply = null;
        target.btnDowload = null;
        target.btnDowload2 = null;
        target.btnDowloadSmall = null;
        target.btnFIleAttach = null;
        target.btnLikeGame = null;
        target.btnLogin = null;
        target.btnMenu = null;
        target.btnSendComment = null;
        target.btnShare = null;
        target.btnSupport = null;
        target.clComment = null;
        target.collapseActionView = null;
        target.ctnAttachPhoto = null;
        target.edtComment = null;
        target.grReply = null;
        target.ivGameStatus = null;
        target.like_heart = null;
        target.linearlayoutTitle = null;
        target.llGameStatus = null;
        target.llLoading = null;
        target.simpleDraweeView2 = null;
        target.textView10 = null;
        target.textView12 = null;
        target.textView13 = null;
        target.textView14 = null;
        target.textView27 = null;
        target.textView8 = null;
        target.textviewTitle = null;
        target.tlHome = null;
        target.toolbar = null;
        target.tvComment = null;
        target.tvCreatorName = null;
        target.tvGameStatus = null;
        target.tvInternet = null;
        target.tvReplyContent = null;
        target.tvRoot = null;
        target.tvTitle = null;
        target.tvVersion = null;
        target.vpHome = null;

        // Removing the listeners ends the views' references back to the target through the
        // anonymous click handlers; the view fields are then dropped as well.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnMenu.setOnClickListener(null);
        viewBtnMenu = null;
        viewBtnShare.setOnClickListener(null);
        viewBtnShare = null;
        viewBtnSupport.setOnClickListener(null);
        viewBtnSupport = null;
        viewLlCreator.setOnClickListener(null);
        viewLlCreator = null;
    }
}
