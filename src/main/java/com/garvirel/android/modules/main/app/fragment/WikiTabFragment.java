/*
 * Shows the fragment_wiki_content layout and adds no view setup of its own.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.os.Bundle;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;

/**
 * wiki
 */
public class WikiTabFragment extends MBABaseFragment {

    public static WikiTabFragment newInstance() {
        // An empty bundle is attached so getArguments returns a non-null value.
        Bundle bundle = new Bundle();
        WikiTabFragment fragment = new WikiTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_wiki_content;
    }
}
