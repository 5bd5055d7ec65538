/*
 * Feeds a caller-supplied list of HomeSecondKillFragment pages to a pager through
 * FragmentStatePagerAdapter, using the list size as the page count and returning the fragment at
 * each index.
 */
package com.garvirel.android.modules.main.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.garvirel.android.modules.main.app.fragment.HomeSecondKillFragment;

import java.util.List;

public class SecondPagerAdapter extends FragmentStatePagerAdapter {

    private List<HomeSecondKillFragment> secondFragments;

    public SecondPagerAdapter(FragmentManager fm, List<HomeSecondKillFragment> secondFragments) {
        super(fm);
        // The list is kept by reference, so caller changes show in the next getCount call.
        this.secondFragments = secondFragments;
    }

    @Override
    public int getCount() {
        return secondFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return secondFragments.get(position);
    }
}
