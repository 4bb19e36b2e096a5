/*
 * Connects ThreadsFragment's annotated fields and click methods to the inflated view. The
 * constructor looks up each view by id, assigns the fragment's fields and attaches debounced click
 * listeners, and unbind undoes all of it. The fragment holds this object as its Unbinder, so the
 * binding lasts from onCreateView to onDestroyView.
 */
package com.jalverix.doubleexposure.ui.threads;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalverix.doubleexposure.R;

public class ThreadsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses null here to detect a second call.
     */
    private ThreadsFragment fragment;
    private View btnMenuView;
    private View frameLayoutView;

    @UiThread
    public ThreadsFragment_ViewBinding(final ThreadsFragment fragment, View source) {
        this.fragment = fragment;

        // Required lookups throw if the id is absent from the layout, and the quoted text names
        // the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'menu'");
        fragment.btnMenu = Utils.castView(view, R.id.btnMenu, "field 'btnMenu'", RelativeLayout.class);
        // Kept so unbind can detach this listener later.
        btnMenuView = view;
        // Debouncing drops clicks that arrive right after one is handled, so a double tap does not
        // start the menu activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.menu();
            }
        });
        fragment.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", RelativeLayout.class);
        fragment.ctnTopView = Utils.findRequiredViewAsType(source, R.id.ctnTopView, "field 'ctnTopView'", ConstraintLayout.class);
        fragment.tlHome = Utils.findRequiredViewAsType(source, R.id.tlHome, "field 'tlHome'", TabLayout.class);
        fragment.vpHome = Utils.findRequiredViewAsType(source, R.id.vpHome, "field 'vpHome'", ViewPager.class);

        // This view has no field; it is looked up only to route its clicks to search.
        view = Utils.findRequiredView(source, R.id.frameLayout, "method 'search'");
        frameLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.search();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ThreadsFragment target = fragment;
        // A second unbind fails fast instead of clearing already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        fragment = null;

        target.btnMenu = null;
        target.btnSearch = null;
        target.ctnTopView = null;
        target.tlHome = null;
        target.vpHome = null;

        // Removing the listeners drops the anonymous classes' references to the fragment, so the
        // views no longer keep it alive.
        btnMenuView.setOnClickListener(null);
        btnMenuView = null;

        frameLayoutView.setOnClickListener(null);
        frameLayoutView = null;
    }
}
