package com.garvirel.android.modules.document.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garvirel.android.modules.main.app.adapter.FmPagerAdapter;

import java.util.List;

/**
 * FmPagerAdapter over a list of fragments of one kind.
 */
public class DocFragmentAdapter<T extends Fragment> extends FmPagerAdapter {

    /**
     * T only fixes the element type of the list callers pass in.
     */
    public DocFragmentAdapter(FragmentManager fm, List<T> fragments) {
        super(fm, fragments);
    }
}
