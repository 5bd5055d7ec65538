/*
 * Shows one recommendation list in a vertical RecyclerView, with the list kind chosen by an int
 * passed in the fragment arguments. newInstance stores the kind in a Bundle, and initView reads it
 * back under the same decrypted key before it builds the adapter and click handler and starts the
 * first load. getData maps the kind to a request key and asks WikiService for the list. On success
 * it gives both the kind and the rows to the adapter; on failure it only shows the returned
 * message as a toast.
 */
package com.garvirel.android.modules.wiki.app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.wiki.app.adapter.RecommendAdapter;
import com.garvirel.android.modules.wiki.app.model.RecommendModel;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.android.modules.wiki.helper.WikiViewHelper;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MBAToast;

import java.util.List;

public class RecommendFragment extends MBABaseFragment {

    /**
     * Use this factory instead of the constructor so the kind is kept in the arguments across
     * fragment re-creation; the key written here must match the one read in initView.
     */
    public static RecommendFragment newInstance(int type) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Kind constants are compared with == in getData; any value other than the first three,
     * TYPE_CATEGORY included, falls through to the last branch.
     */
    public static int TYPE_WEEK = 1;
    public static int TYPE_MOST = 2;
    public static int TYPE_RANDOM = 3;
    public static int TYPE_CATEGORY = 4;
    private RecyclerView recyclerView;
    private RecommendAdapter adapter;
    /**
     * The default applies only until initView overwrites it from the arguments.
     */
    private int type = TYPE_WEEK;

    @Override
    protected int layoutId() {
        return R.layout.fragment_recommend;
    }

    /**
     * The policy goes straight to the service; initView passes null for the first load.
     */
    public void getData(MBAHttpCachePolicy policy) {
        String key;
        if (type == TYPE_WEEK) {
            key = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (type == TYPE_MOST) {
            key = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (type == TYPE_RANDOM) {
            key = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            key = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        BeanContext.getBean(WikiService.class).action_recommend(key, policy, new MBAUICallback<RecommendModel>() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                MBAToast.show(strMsg);
            }

            @Override
            public void onSuccess(Boolean isFromCache, List<RecommendModel> data) {
                adapter.setType(type);
                adapter.setDataList(data);
            }
        });
    }

    @Override
    protected void initView(View rootView) {
        // getArguments() returns null unless newInstance or setArguments supplied a Bundle, and
        // then this call throws a NullPointerException.
        type = getArguments().getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecommendAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ClickEventHelper.clickHotTabList(type);
                // The row is looked up by position in the adapter's current list and cast to
                // RecommendModel, and its key picks the wiki page to open; the click is first
                // logged with the list kind.
                WikiViewHelper.skipToWikiWeb(((RecommendModel) adapter.getDataList().get(position)).getKey());
            }
        });
        getData(null);
    }
}
