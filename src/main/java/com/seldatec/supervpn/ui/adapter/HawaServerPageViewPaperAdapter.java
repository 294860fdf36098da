/*
 * Hands a caller-built list of fragments to a ViewPager. Each list element becomes one page, and
 * the page count always equals the list size.
 */
package com.seldatec.supervpn.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages the server picker's fragments in list order: 0 all servers, 1 favourites.
 */
public class HawaServerPageViewPaperAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mList;

    public HawaServerPageViewPaperAdapter(FragmentManager fm, List<Fragment> list) {
        // With this behavior only the visible page is resumed; the other loaded pages stay at
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is stored by reference, so later edits show up only after notifyDataSetChanged.
        mList = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
