/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter, with optional page
 * titles. clear() removes the fragments attached to a given container by rebuilding their tags
 * from the container id and item ids, then commits the removal at once. The fragment manager that
 * clear() uses is stored only by the constructors that take titles or a behavior.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.garvirel.android.StringFog;

import java.util.List;

public class FmPagerAdapter extends FragmentPagerAdapter {
    /**
     * The list is held by reference, and the page count and items are read from it directly.
     */
    private List<? extends Fragment> fragments;
    private String[] mTitles;

    private FragmentManager mFragmentManger;
    private FragmentTransaction mCurTransaction;

    public FmPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public FmPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] mTitles) {
        super(fm);
        this.fragments = fragments;
        this.mTitles = mTitles;
        mFragmentManger = fm;
    }

    public FmPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, int behavior) {
        super(fm, behavior);
        this.fragments = fragments;
        mFragmentManger = fm;
    }

    /**
     * Pass the same container the pager uses, since each tag depends on its id.
     * commitNowAllowingStateLoss runs the removal synchronously and is allowed after state has
     * been saved.
     */
    public void clear(ViewGroup container) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManger.beginTransaction();
        }

        for (int i = 0; i < fragments.size(); i++) {
            // In FragmentPagerAdapter, getItemId returns the position by default, so the ids here
            // run from 0 to size-1 unless overridden.
            long itemId = getItemId(i);
            //获取要移除fragment的名字
            String name = makeFragmentName(container.getId(), itemId);
            Fragment fragmentToRemove = mFragmentManger.findFragmentByTag(name);
            if (fragmentToRemove != null) {
                //移除fragment
                mCurTransaction.remove(fragmentToRemove);
            }
        }
        mCurTransaction.commitNowAllowingStateLoss();
    }

    /**
     * 功能：根据容器id和条目id获取fragment名称
     */
    private static String makeFragmentName(int viewId, long id) {
        // The tag is a decoded prefix, the view id, a decoded separator and the item id. It must
        // match the tags the pager gives its fragments, or findFragmentByTag finds nothing to
        // remove.
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + viewId + StringFog.decrypt(new byte[]{}, new byte[]{}) + id;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles, every page gets an empty title. With titles, the array needs at least
        // getCount() entries.
        return mTitles != null ? mTitles[position] : "";
    }
}
