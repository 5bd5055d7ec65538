/*
 * Shows a static course-detail layout through the base fragment.
 */
package com.garvirel.android.modules.ke.app.fragment;

import android.os.Bundle;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;

public class KeDetailFragment extends MBABaseFragment {

    /**
     * Attaches an empty arguments bundle; the fragment takes no parameters.
     */
    public static KeDetailFragment newInstance() {
        Bundle args = new Bundle();
        KeDetailFragment fragment = new KeDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_ke_detail;
    }
}
