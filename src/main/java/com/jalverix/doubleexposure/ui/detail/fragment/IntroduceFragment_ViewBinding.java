/*
 * Wires an IntroduceFragment's fields to views found under a root view, routes clicks on six of
 * them to fragment methods, and undoes both on unbind. The constructor looks up each view by
 * resource id and fails fast if one is missing or of the wrong class. For the clickable views it
 * also keeps the view in a private field of its own. Those kept views exist so unbind can detach
 * the listeners after it has nulled the fragment's fields. The binding is single use: construct it
 * once after the layout exists, then unbind it once on the UI thread.
 */
package com.jalverix.doubleexposure.ui.detail.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class IntroduceFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the binding was already released.
   */
  private IntroduceFragment target;

  /**
   * Holds the clicked view apart from the fragment's field so its listener can still be removed
   * after unbind has nulled target.textView6; the five fields below play the same role for their
   * buttons.
   */
  private View textView6View;

  private View btnMoreRelatedView;

  private View btnMoreCreatorView;

  private View btnMoreDiscoverView;

  private View btnMoreDescriptionView;

  private View btnMoreInfoView;

  /**
   * Must run on the UI thread after source has been inflated with every id used below, since each
   * lookup throws IllegalStateException naming the field when the view is absent, and a class
   * mismatch also throws.
   */
  @UiThread
  public IntroduceFragment_ViewBinding(IntroduceFragment target, View source) {
    this.target = target;

    target.rvListIntal = Utils.findRequiredViewAsType(source, R.id.rvListIntal, "field 'rvListIntal'", RelativeLayout.class);
    target.rvModsFeature = Utils.findRequiredViewAsType(source, R.id.rvModsFeature, "field 'rvModsFeature'", RecyclerView.class);
    target.rvByDeveloper = Utils.findRequiredViewAsType(source, R.id.rvByDeveloper, "field 'rvByDeveloper'", RecyclerView.class);
    target.rvByAuthor = Utils.findRequiredViewAsType(source, R.id.rvByAuthor, "field 'rvByAuthor'", RecyclerView.class);
    target.btnNonRootMod = Utils.findRequiredViewAsType(source, R.id.btnNonRootMod, "field 'btnNonRootMod'", LinearLayout.class);
    target.viewNonRootMod = Utils.findRequiredViewAsType(source, R.id.viewNonRootMod, "field 'viewNonRootMod'", LinearLayout.class);
    target.btnRootMod = Utils.findRequiredViewAsType(source, R.id.btnRootMod, "field 'btnRootMod'", LinearLayout.class);
    target.viewRootMod = Utils.findRequiredViewAsType(source, R.id.viewRootMod, "field 'viewRootMod'", LinearLayout.class);
    target.btnTutorialGame = Utils.findRequiredViewAsType(source, R.id.btnTutorialGame, "field 'btnTutorialGame'", LinearLayout.class);
    // One local is reused for all six clickable views; each use finds the view, casts it into the
    // fragment field, records it for unbind and attaches the listener, in that order.
    View view;
    view = Utils.findRequiredView(source, R.id.textView6, "field 'textView6' and method 'viewInstall'");
    target.textView6 = Utils.castView(view, R.id.textView6, "field 'textView6'", TextView.class);
    textView6View = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so a second tap
    // on any debounced view before the main thread re-enables it is dropped; the listener calls
    // through the constructor's target parameter, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Runs viewInstall on the fragment for a tap on textView6; the other five listeners below
        // follow the same shape, each calling its own fragment method.
        target.viewInstall();
      }
    });
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.viewTutorialGame = Utils.findRequiredViewAsType(source, R.id.viewTutorialGame, "field 'viewTutorialGame'", LinearLayout.class);
    target.btnTutorialGameObbOrData = Utils.findRequiredViewAsType(source, R.id.btnTutorialGameObbOrData, "field 'btnTutorialGameObbOrData'", LinearLayout.class);
    target.viewTutorialGameGameObbOrData = Utils.findRequiredViewAsType(source, R.id.viewTutorialGameGameObbOrData, "field 'viewTutorialGameGameObbOrData'", LinearLayout.class);
    target.youtube_webview = Utils.findRequiredViewAsType(source, R.id.youtube_webview, "field 'youtube_webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btnMoreRelated, "field 'btnMoreRelated' and method 'setBtnMoreRelated'");
    target.btnMoreRelated = Utils.castView(view, R.id.btnMoreRelated, "field 'btnMoreRelated'", TextView.class);
    btnMoreRelatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnMoreRelated();
      }
    });
    target.rvSmilar = Utils.findRequiredViewAsType(source, R.id.rvSmilar, "field 'rvSmilar'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnMoreCreator, "field 'btnMoreCreator' and method 'setBtnMoreCreator'");
    target.btnMoreCreator = Utils.castView(view, R.id.btnMoreCreator, "field 'btnMoreCreator'", TextView.class);
    btnMoreCreatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnMoreCreator();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoreDiscover, "field 'btnMoreDiscover' and method 'btnMoreDiscover'");
    target.btnMoreDiscover = Utils.castView(view, R.id.btnMoreDiscover, "field 'btnMoreDiscover'", TextView.class);
    btnMoreDiscoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnMoreDiscover();
      }
    });
    target.rvDiscover = Utils.findRequiredViewAsType(source, R.id.rvDiscover, "field 'rvDiscover'", RecyclerView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    target.tvMoreDescription = Utils.findRequiredViewAsType(source, R.id.tvMoreDescription, "field 'tvMoreDescription'", TextView.class);
    target.imgMoreDescription = Utils.findRequiredViewAsType(source, R.id.imgMoreDescription, "field 'imgMoreDescription'", ImageView.class);
    // btnMoreDescription is cast to LinearLayout, not TextView like the other "more" buttons, so
    // the layout must declare it as one.
    view = Utils.findRequiredView(source, R.id.btnMoreDescription, "field 'btnMoreDescription' and method 'setTvMoreDescription'");
    target.btnMoreDescription = Utils.castView(view, R.id.btnMoreDescription, "field 'btnMoreDescription'", LinearLayout.class);
    btnMoreDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTvMoreDescription();
      }
    });
    target.tvMoreInfo = Utils.findRequiredViewAsType(source, R.id.tvMoreInfo, "field 'tvMoreInfo'", TextView.class);
    target.imgMoreInfo = Utils.findRequiredViewAsType(source, R.id.imgMoreInfo, "field 'imgMoreInfo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnMoreInfo, "field 'btnMoreInfo' and method 'setTvMoreInfo'");
    target.btnMoreInfo = Utils.castView(view, R.id.btnMoreInfo, "field 'btnMoreInfo'", LinearLayout.class);
    btnMoreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTvMoreInfo();
      }
    });
    // The ids on this and the next line use underscores while the fields use camel case; the
    // quoted field names only appear in error messages.
    target.viewDescription = Utils.findRequiredViewAsType(source, R.id.view_description, "field 'viewDescription'", LinearLayout.class);
    target.viewGameInfo = Utils.findRequiredViewAsType(source, R.id.view_gameInfo, "field 'viewGameInfo'", LinearLayout.class);
    target.textView25 = Utils.findRequiredViewAsType(source, R.id.textView25, "field 'textView25'", TextView.class);
    target.headerRelated = Utils.findRequiredViewAsType(source, R.id.headerRelated, "field 'headerRelated'", RelativeLayout.class);
    target.headerDevelop = Utils.findRequiredViewAsType(source, R.id.headerDevelop, "field 'headerDevelop'", RelativeLayout.class);
    target.headerAuthor = Utils.findRequiredViewAsType(source, R.id.headerAuthor, "field 'headerAuthor'", RelativeLayout.class);
    target.headerDiscover = Utils.findRequiredViewAsType(source, R.id.header_Discover, "field 'headerDiscover'", RelativeLayout.class);
    target.ctbannerAds = Utils.findRequiredViewAsType(source, R.id.ctbannerAds, "field 'ctbannerAds'", FrameLayout.class);
    target.ctnAds = Utils.findRequiredViewAsType(source, R.id.ctnAds, "field 'ctnAds'", FrameLayout.class);
    // llNotePost is bound as a plain View with no cast, so any view type under that id is
    // accepted.
    target.llNotePost = Utils.findRequiredView(source, R.id.llNotePost, "field 'llNotePost'");
    target.tvNotePost = Utils.findRequiredViewAsType(source, R.id.tvNotePost, "field 'tvNotePost'", TextView.class);
    target.tvRoot = Utils.findRequiredViewAsType(source, R.id.tvRoot, "field 'tvRoot'", TextView.class);
  }

  /**
   * Must be called once, on the UI thread; a second call throws before touching anything because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    IntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes the double-unbind check hold even if a later step throws.
    this.target = null;

    // Nulls every field the constructor set so the fragment drops its view references; this list
    // must stay in step with the constructor.
    target.rvListIntal = null;
    target.rvModsFeature = null;
    target.rvByDeveloper = null;
    target.rvByAuthor = null;
    target.btnNonRootMod = null;
    target.viewNonRootMod = null;
    target.btnRootMod = null;
    target.viewRootMod = null;
    target.btnTutorialGame = null;
    target.textView6 = null;
    target.tvDescription = null;
    target.viewTutorialGame = null;
    target.btnTutorialGameObbOrData = null;
    target.viewTutorialGameGameObbOrData = null;
    target.youtube_webview = null;
    target.btnMoreRelated = null;
    target.rvSmilar = null;
    target.btnMoreCreator = null;
    target.btnMoreDiscover = null;
    target.rvDiscover = null;
    target.tvNote = null;
    target.tvMoreDescription = null;
    target.imgMoreDescription = null;
    target.btnMoreDescription = null;
    target.tvMoreInfo = null;
    target.imgMoreInfo = null;
    target.btnMoreInfo = null;
    target.viewDescription = null;
    target.viewGameInfo = null;
    target.textView25 = null;
    target.headerRelated = null;
    target.headerDevelop = null;
    target.headerAuthor = null;
    target.headerDiscover = null;
    target.ctbannerAds = null;
    target.ctnAds = null;
    target.llNotePost = null;
    target.tvNotePost = null;
    target.tvRoot = null;

    // Listeners are removed through the kept views because the fragment fields are already null at
    // this point; leaving them attached would keep calling the fragment after unbind.
    textView6View.setOnClickListener(null);
    textView6View = null;
    btnMoreRelatedView.setOnClickListener(null);
    btnMoreRelatedView = null;
    btnMoreCreatorView.setOnClickListener(null);
    btnMoreCreatorView = null;
    btnMoreDiscoverView.setOnClickListener(null);
    btnMoreDiscoverView = null;
    btnMoreDescriptionView.setOnClickListener(null);
    btnMoreDescriptionView = null;
    btnMoreInfoView.setOnClickListener(null);
    btnMoreInfoView = null;
  }
}
