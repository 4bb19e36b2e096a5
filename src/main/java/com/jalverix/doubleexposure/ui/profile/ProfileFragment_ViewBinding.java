/*
 * Connects a ProfileFragment to the views inside its root layout. The constructor looks up each
 * view by resource id and stores it in the fragment's fields. It also attaches debounced click
 * listeners to four of those views, and all four forward to the fragment's onViewClicked. unbind
 * undoes this one time: it nulls the same fields and removes the listeners. The object therefore
 * needs a complete view tree when it is built, and unbind may run at most once.
 */
package com.jalverix.doubleexposure.ui.profile;

import agency.tango.android.avatarview.views.AvatarView;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment that receives the views. unbind sets it to null, and a later unbind uses
   * that null to spot a second call.
   */
  private ProfileFragment target;

  /**
   * These four views are kept apart from the fragment's own fields. unbind nulls the fragment
   * fields before it clears the listeners, so it can only reach these views through this copy.
   */
  private View btnLanguageView;

  private View btnAppManagerView;

  private View btnThemeView;

  private View btnAboutUsView;

  /**
   * Annotated to run on the UI thread, because it reads the view tree and changes it.
   */
  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source has no view with that id. The typed lookups also throw if the
    // view found is not the stated class. The quoted text names the field in that error message.
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switch_dark_mode, "field 'switchCompat'", SwitchCompat.class);
    target.svAvatar = Utils.findRequiredViewAsType(source, R.id.svAvatar, "field 'svAvatar'", AvatarView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
    // The view is first found as a plain View. That one reference is then cast into the fragment
    // field and also gets the click listener.
    view = Utils.findRequiredView(source, R.id.btnLanguage, "field 'btnLanguage' and method 'onViewClicked'");
    target.btnLanguage = Utils.castView(view, R.id.btnLanguage, "field 'btnLanguage'", ConstraintLayout.class);
    btnLanguageView = view;
    // The debouncing listener drops rapid repeat clicks. Each click it accepts passes on the
    // clicked view, so all four buttons share one onViewClicked handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAppManager, "field 'btnAppManager' and method 'onViewClicked'");
    target.btnAppManager = Utils.castView(view, R.id.btnAppManager, "field 'btnAppManager'", ConstraintLayout.class);
    btnAppManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTheme, "field 'btnTheme' and method 'onViewClicked'");
    target.btnTheme = Utils.castView(view, R.id.btnTheme, "field 'btnTheme'", ConstraintLayout.class);
    btnThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four are kept as plain Views. Only their presence is checked, not their class.
    target.view6 = Utils.findRequiredView(source, R.id.view6, "field 'view6'");
    target.view5 = Utils.findRequiredView(source, R.id.view5, "field 'view5'");
    target.view7 = Utils.findRequiredView(source, R.id.view7, "field 'view7'");
    target.view8 = Utils.findRequiredView(source, R.id.view8, "field 'view8'");
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    target.btnLogout = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout'");
    // The field btnMyDetail is bound to id constraintLayout4. The name and the id do not match, so
    // a change to either must be made in this line.
    target.btnMyDetail = Utils.findRequiredView(source, R.id.constraintLayout4, "field 'btnMyDetail'");
    target.ivVip = Utils.findRequiredView(source, R.id.ivVip, "field 'ivVip'");
    target.btnUpgradeVip = Utils.findRequiredView(source, R.id.btnUpgradeVip, "field 'btnUpgradeVip'");
    view = Utils.findRequiredView(source, R.id.btnAboutUs, "field 'btnAboutUs' and method 'onViewClicked'");
    target.btnAboutUs = Utils.castView(view, R.id.btnAboutUs, "field 'btnAboutUs'", ConstraintLayout.class);
    btnAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.licenseManage = Utils.findRequiredViewAsType(source, R.id.licenseManage, "field 'licenseManage'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so the check above catches any repeat call.
    this.target = null;

    target.switchCompat = null;
    target.svAvatar = null;
    target.tvLanguage = null;
    target.btnLanguage = null;
    target.btnAppManager = null;
    target.btnTheme = null;
    target.view6 = null;
    target.view5 = null;
    target.view7 = null;
    target.view8 = null;
    target.btnLogin = null;
    target.tvMessage = null;
    target.tvLike = null;
    target.btnLogout = null;
    target.btnMyDetail = null;
    target.ivVip = null;
    target.btnUpgradeVip = null;
    target.btnAboutUs = null;
    target.licenseManage = null;

    // Removing each listener breaks the link from the view back to the fragment, which the
    // anonymous listener holds through the captured target.
    btnLanguageView.setOnClickListener(null);
    btnLanguageView = null;
    btnAppManagerView.setOnClickListener(null);
    btnAppManagerView = null;
    btnThemeView.setOnClickListener(null);
    btnThemeView = null;
    btnAboutUsView.setOnClickListener(null);
    btnAboutUsView = null;
  }
}
