/*
 * Pager adapter backed by two parallel lists, pages and their titles, filled through addFragment
 * in display order. The pager asks it for count, title and page by index, and getItem hands back
 * the stored fragment instead of building one. Pages added after the pager reads the count appear
 * only after notifyDataSetChanged.
 */
package com.jalverix.doubleexposure.ui.home;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    /**
     * Both lists grow together so index i of one always matches index i of the other, and
     * getPageTitle(i) names getItem(i).
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    /**
     * The live lists are returned, so changes made through them alter what the adapter reports.
     */
    public List<Fragment> getFragments() {
        return fragments;
    }

    public List<String> getTitles() {
        return titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    // Pages are always treated as changed so the pager recreates them on refresh.
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
