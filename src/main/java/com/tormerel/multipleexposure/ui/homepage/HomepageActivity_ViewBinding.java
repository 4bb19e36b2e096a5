/*
 * Connects HomepageActivity to its layout. The constructor looks up five views by id and gives
 * each one a click listener that calls the matching handler. Only btnOpenCamera is also stored in
 * the activity's field. unbind clears that field and removes all five listeners, and can run only
 * once.
 */
package com.tormerel.multipleexposure.ui.homepage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class HomepageActivity_ViewBinding implements Unbinder {
  private HomepageActivity target;

  /**
   * These references are kept only so unbind can detach the listeners.
   */
  private View btnOpenCameraView;

  private View btnOpenPhotoView;

  private View ivOtherAppView;

  private View ivRateView;

  private View ivStoreView;

  public HomepageActivity_ViewBinding(HomepageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the text names the field and
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.btnOpenCamera, "field 'btnOpenCamera' and method 'onOpenCamera'");
    target.btnOpenCamera = view;
    btnOpenCameraView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first click is
    // handled, so the camera is not launched twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpenPhoto, "method 'onOpenPhoto'");
    btnOpenPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOtherApp, "method 'onOpendOtherApp'");
    ivOtherAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpendOtherApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRate, "method 'onOpenRateApp'");
    ivRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenRateApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStore, "method 'onOpenStore'");
    ivStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenStore();
      }
    });
  }

  @Override
  public void unbind() {
    HomepageActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOpenCamera = null;

    btnOpenCameraView.setOnClickListener(null);
    btnOpenCameraView = null;
    btnOpenPhotoView.setOnClickListener(null);
    btnOpenPhotoView = null;
    ivOtherAppView.setOnClickListener(null);
    ivOtherAppView = null;
    ivRateView.setOnClickListener(null);
    ivRateView = null;
    ivStoreView.setOnClickListener(null);
    ivStoreView = null;
  }
}
