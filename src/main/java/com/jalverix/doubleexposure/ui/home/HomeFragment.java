/*
 * Home screen fragment: a four-page tabbed pager (discover, feature, new games, app updates) with
 * custom tab labels, plus buttons that open search and the app manager. onCreateView binds views
 * and creates the discover and feature pages only once; onViewCreated then builds a fresh adapter,
 * links pager and tabs, and installs listeners. Selecting a page tells that child fragment to load
 * its data, so content loads as the user switches tabs. Tab labels turn white and bold when
 * selected and return to the tab color when left. onDestroyView releases the bindings, and the
 * next onCreateView binds again.
 */
package com.jalverix.doubleexposure.ui.home;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ui.app_manager.AppManagerActivity;
import com.jalverix.doubleexposure.ui.home.appnewupdate.AppUpdateFragment;
import com.jalverix.doubleexposure.ui.home.discover.DiscoverFragment;
import com.jalverix.doubleexposure.ui.home.feature.FeatureFragment;
import com.jalverix.doubleexposure.ui.home.gamenewupdate.GameNewFragment;
import com.jalverix.doubleexposure.ui.search.SearchActivity;
import com.jalverix.doubleexposure.utils.ClickUtils;

public class HomeFragment extends Fragment {

    @BindView(R.id.tlHome)
    TabLayout tlHome;
    @BindView(R.id.vpHome)
    ViewPager vpHome;

    /**
     * Kept in fields so these two instances are reused across view recreation, while the game and
     * app pages are created anew in every onViewCreated.
     */
    private DiscoverFragment discoverFragment;
    private FeatureFragment featureFragment;
    HomePagerAdapter pagerAdapter;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // The unbinder is stored so onDestroyView can clear the bound views when the fragment's
        // view goes away.
        unbinder = ButterKnife.bind(this, view);
        if (featureFragment == null) {
            featureFragment = new FeatureFragment();
        }
        if (discoverFragment == null) {
            discoverFragment = new DiscoverFragment();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pages live in the child fragment manager, scoping them to this fragment; the addFragment
        // order fixes tab order, discover at index 0 through app updates at index 3.
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());


        pagerAdapter.addFragment(discoverFragment, getString(R.string.discover));
        pagerAdapter.addFragment(featureFragment, getString(R.string.feature));
        pagerAdapter.addFragment(new GameNewFragment(), getString(R.string.game_new_update));
        pagerAdapter.addFragment(new AppUpdateFragment(), getString(R.string.app_new_update));

        vpHome.setAdapter(pagerAdapter);
        tlHome.setupWithViewPager(vpHome);
        // A limit of 4 pages on each side covers every page, since the farthest page is only 3
        // away, so no page is destroyed while swiping.
        vpHome.setOffscreenPageLimit(4);
        vpHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                try {
                    // getItem returns the instance stored in the adapter's list at that index, and
                    // the instanceof chain picks the matching load method for it.
                    Fragment fragment = pagerAdapter.getItem(position);
                    if (fragment instanceof DiscoverFragment) {
                        ((DiscoverFragment) fragment).loadIfNeeded();
                    } else if (fragment instanceof FeatureFragment) {
                        ((FeatureFragment) fragment).loadOnce();
                    } else if (fragment instanceof GameNewFragment) {
                        ((GameNewFragment) fragment).loadIfNeeded();
                    } else if (fragment instanceof AppUpdateFragment) {

                        ((AppUpdateFragment) fragment).loadDataIfNeeded();
                    }
                } catch (Exception e) {
                    // A failing load is printed and swallowed so page switching keeps working.
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        try {
            // setupWithViewPager created one tab per adapter page, so this loop styles all four
            // tabs.
            for (int i = 0; i < tlHome.getTabCount(); i++) {

                TabLayout.Tab tab = tlHome.getTabAt(i);

                if (tab != null) {

                    TextView tv = new TextView(getContext());
                    tab.setCustomView(tv);

                    // Layout params are read only after setCustomView, which attaches the TextView
                    // to the tab and gives it params to read.
                    tv.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    tv.setText(tab.getText());

                    // Unselected color; the selection listener below swaps between this and white.
                    tv.setTextColor(getContext().getResources().getColor(R.color.color_item_tab));
                    tv.setAllCaps(true);
                    // Tab 0 is styled as selected by hand because the pager starts on page 0 and
                    // the selection listener is installed only afterwards.
                    if (i == 0) {
                        tv.setTextColor(getContext().getResources().getColor(R.color.white));
                        tv.setTypeface(null, Typeface.BOLD);
                    }

                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        tlHome.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                try {
                    // Moves the pager to the tapped tab before restyling its label.
                    vpHome.setCurrentItem(tab.getPosition());

                    // The cast relies on the custom TextView set in the loop above; any other view
                    // or a null context throws and is caught below.
                    TextView tv = (TextView) tab.getCustomView();
                    tv.setTextColor(getContext().getResources().getColor(R.color.white));
                    tv.setTypeface(null, Typeface.BOLD);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    TextView tv = (TextView) tab.getCustomView();
                    tv.setTextColor(getContext().getResources().getColor(R.color.color_item_tab));
                    tv.setTypeface(null, Typeface.NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    @OnClick(R.id.frameLayout)
    void search() {
        startActivity(new Intent(getContext(), SearchActivity.class));
        // Called after the search activity is started.
        ClickUtils.resetState(getActivity());
    }

    @OnClick(R.id.btnMenu)
    void menu() {
        startActivity(new Intent(getContext(), AppManagerActivity.class));
    }
}
