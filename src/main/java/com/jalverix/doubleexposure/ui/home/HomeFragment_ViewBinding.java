/*
 * Binds HomeFragment's tab layout and pager, and routes clicks on the frameLayout and btnMenu
 * views to search and menu. The two clickable views have no fields in the fragment, so they are
 * kept here for unbind to detach their listeners after clearing the bound fields. unbind works
 * once per binding; a second call throws IllegalStateException.
 */
package com.jalverix.doubleexposure.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalverix.doubleexposure.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View viewFrameLayout;

    private View viewBtnMenu;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        View view;
        target.tlHome = Utils.findRequiredViewAsType(source, R.id.tlHome, "field 'tlHome'", TabLayout.class);
        target.vpHome = Utils.findRequiredViewAsType(source, R.id.vpHome, "field 'vpHome'", ViewPager.class);
        // This view is looked up only for its click handler, so the failure message names the
        // method instead of a field.
        view = Utils.findRequiredView(source, R.id.frameLayout, "method 'search'");
        viewFrameLayout = view;
        // The debouncing listener drops a click arriving before the previous click's reset has
        // run, so a fast double tap opens search once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMenu, "method 'menu'");
        viewBtnMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menu();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlHome = null;
        target.vpHome = null;

        // Listeners are removed through the saved references, since the fragment holds no fields
        // for these views.
        viewFrameLayout.setOnClickListener(null);
        viewFrameLayout = null;
        viewBtnMenu.setOnClickListener(null);
        viewBtnMenu = null;
    }
}
