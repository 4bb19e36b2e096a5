/*
 * Hosts a three-tab screen in a ViewPager with a TabLayout: two ranking lists and a category list.
 * onCreateView inflates the layout and binds the views, onViewCreated builds the child fragments
 * and the pager adapter, and onDestroyView releases the bindings, so the view fields are only
 * usable between those two callbacks. Selecting the second or third page tells that child to load,
 * and the two click handlers open other activities through a helper that logs the call and skips
 * null intents.
 */
package com.jalverix.doubleexposure.ui.threads;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ui.app_manager.AppManagerActivity;
import com.jalverix.doubleexposure.ui.home.HomePagerAdapter;
import com.jalverix.doubleexposure.ui.search.SearchActivity;
import com.jalverix.doubleexposure.ui.threads.category.CategoryFragment;
import com.jalverix.doubleexposure.ui.threads.ranking.RankingFragment;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.safedk.android.utils.Logger;

public class ThreadsFragment extends Fragment {
    /**
     * Set in onCreateView and released in onDestroyView; unbind throws if called twice, so each
     * bind must pair with exactly one unbind.
     */
    Unbinder unbinder;
    @BindView(R.id.btnMenu)
    RelativeLayout btnMenu;
    @BindView(R.id.btnSearch)
    RelativeLayout btnSearch;
    HomePagerAdapter pagerAdapter;
    @BindView(R.id.ctnTopView)
    ConstraintLayout ctnTopView;
    @BindView(R.id.tlHome)
    TabLayout tlHome;
    @BindView(R.id.vpHome)
    ViewPager vpHome;
    /**
     * Kept as fields so the page-change listener reaches the same instances the adapter holds.
     */
    private RankingFragment gameRankFragment;
    private RankingFragment appRankFragment;
    private CategoryFragment categoryFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_threads, container, false);
        // Fills the bound fields and click handlers; this must run before onViewCreated uses
        // vpHome or tlHome.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        gameRankFragment = new RankingFragment();
        appRankFragment = new RankingFragment();
        // Both ranking tabs use the same fragment class and differ only by the load type set here.
        gameRankFragment.setLoadType(1);
        appRankFragment.setLoadType(2);

        categoryFragment = new CategoryFragment();

        // With three pages, a limit of 3 keeps every page alive once created, so switching tabs
        // never destroys a child fragment or its loaded data.
        vpHome.setOffscreenPageLimit(3);
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        // Insertion order fixes the page indices used in onPageSelected: 0 game rank, 1 app rank,
        // 2 category.
        pagerAdapter.addFragment(gameRankFragment, getContext().getResources().getString(R.string.txt_title_game_rank));
        pagerAdapter.addFragment(appRankFragment, getContext().getResources().getString(R.string.txt_title_app_rank));
        pagerAdapter.addFragment(categoryFragment, getContext().getResources().getString(R.string.txt_title_category));
        vpHome.setAdapter(pagerAdapter);
        // The tabs take their titles from the adapter and stay in step with swipes.
        tlHome.setupWithViewPager(vpHome);

        vpHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Index 0 triggers nothing here; for 1 and 2 the child's own load method decides
                // whether a fetch is needed.
                if(i == 1) {
                    appRankFragment.loadDataIfNeeded();
                } else if(i == 2) {
                    categoryFragment.reloadIfNotLoaded();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick(R.id.btnMenu)
    void menu() {
        Intent intent = new Intent(getContext(), AppManagerActivity.class);
        ThreadsFragment.safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(this, intent);
    }

    @OnClick(R.id.frameLayout)
    void search() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        ThreadsFragment.safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(this, intent);

        ClickUtils.afterStartActivity(getActivity());
    }

    /**
     * Writes a debug log line, then starts the activity from the given fragment; a null intent
     * makes it return without starting anything.
     */
    public static void safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(Fragment paramFragment, Intent paramIntent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (paramIntent == null) {
            return;
        }
        paramFragment.startActivity(paramIntent);
    }
}
