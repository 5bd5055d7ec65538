/*
 * Lists flash-sale entries for a key passed to newInstance. The key travels in the argument
 * Bundle, and initView reads it back, sets up the list and calls initData. initData fetches the
 * entries and shows either the list or an empty view.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.SecondKillDataListAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.model.SecondKillDataListModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;

import java.util.List;

public class HomeSecondKillFragment extends MBABaseFragment {

    private RecyclerView recyclerview;
    private SecondKillDataListAdapter adapter;
    private LinearLayout layout_ll_empty;

    /**
     * instance of HomeSecondKillFragment
     */
    public static HomeSecondKillFragment newInstance(String from_ab_test1) {
        Bundle args = new Bundle();
        // The same StringFog key must be used when initView reads the argument back; otherwise
        // initView gets null and nothing loads.
        args.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), from_ab_test1);
        HomeSecondKillFragment fragment = new HomeSecondKillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns without a request when the key is null or empty. nowQiang reaches the adapter only
     * when data arrives, and a failure leaves both views as they were.
     */
    public void initData(String from_ab_test1, String nowQiang) {
        if (TextUtils.isEmpty(from_ab_test1)) {
            return;
        }

        BeanContext.getBean(MainService.class).getSecondKillDataList(from_ab_test1, new MBAUICallback<SecondKillDataListModel>() {
            @Override
            public void onSuccess(Boolean success, List<SecondKillDataListModel> response) {
                // A null or empty response hides the list and shows the empty layout; any other
                // response replaces the adapter data and shows the list.
                if (null == response || response.size() <= 0) {
                    recyclerview.setVisibility(View.GONE);
                    layout_ll_empty.setVisibility(View.VISIBLE);
                } else {

                    adapter.setDataList(response);
                    adapter.setNowQiang(nowQiang);
                    recyclerview.setVisibility(View.VISIBLE);
                    layout_ll_empty.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    @Override
    protected void initView(View view) {
        recyclerview = view.findViewById(R.id.recyclerview);
        layout_ll_empty = view.findViewById(R.id.layout_ll_empty);
        layout_ll_empty.setBackgroundColor(ContextCompat.getColor(layout_ll_empty.getContext(), R.color.white_three));

        // getArguments is null when the fragment was not made by newInstance; the key is then null
        // and initData ignores it.
        String from_ab_test1 = null != getArguments() ? getArguments().getString(StringFog.decrypt(new byte[]{}, new byte[]{})) : null;

        adapter = new SecondKillDataListAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(adapter);

        // Starts with an empty nowQiang; because initData is public, a caller can reload with
        // another key or value later.
        initData(from_ab_test1, "");
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_second_list;
    }


}
