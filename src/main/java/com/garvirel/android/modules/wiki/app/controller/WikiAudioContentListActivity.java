/*
 * Shows a list of wiki audio items in a RecyclerView, with the list title and item type taken from
 * the route parameters. initView creates the refresh helper and adapter, then requests the first
 * page, and onRefreshData sends later page requests through the same getData path. Each successful
 * response either replaces or extends the adapter data, then picks a three-column grid or a linear
 * list from the type. refreshWikiAudio compares the cached VIP string with the account's current
 * one and, when it has changed, may fetch membership info that is stored through
 * MBAAccountHelper.setVip.
 */
package com.garvirel.android.modules.wiki.app.controller;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.adapter.WikiAudioContentAdapter;
import com.garvirel.android.modules.wiki.app.model.WikiAudioListMode;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.android.modules.wiki.app.service.WikiServiceImpl;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.view.MBARefreshLayout;

@Route(path = "/wiki/audio/content/list")
public class WikiAudioContentListActivity extends MBABaseActivity implements OnMBARefreshListener
{

    private int style;
    private String type;
    private ToolBarManager toolBarManager;
    private String memberStr;
    private String title;
    private WikiAudioContentAdapter adapter;
    private RecyclerView recyclerView;
    private MBARefreshHelper<WikiAudioMode> refreshHelper;
    private String key;
    private WikiAudioMode audioMode;

    @Override
    protected int layoutId()
    {
        return R.layout.mba_wiki_activity_audio_content_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        isUseBaseLayout = false;
        isShowBottomFragment = false;
    }

    @Override
    protected void initView()
    {
        title = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        type= mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Pull-to-refresh is turned off and only load-more can be enabled, so page requests after
        // the first come from load-more through onRefreshData.
        MBARefreshLayout refreshLayout = findViewById(2131298601);
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this);
        refreshHelper.setRefreshEnable(false);
        // Only one type value allows load-more, which matches getData asking for 999 items for a
        // single type and pageSize items for the others.
        if(type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            refreshHelper.setLoadMoreEnable(true);
        }else{
            refreshHelper.setLoadMoreEnable(false);
        }
        toolBarManager = ToolBarManager.with(context);
        if (!TextUtils.isEmpty(title))
        {
            toolBarManager.setTitle(title);
        }

        recyclerView = findViewById(2131298576);

        // The adapter must exist before getData, because the success callback writes into it.
        initData();

        // The first page starts at 0, which the success callback uses to replace rather than
        // append the data.
        getData(0, 15);
    }



    private void getData(int start, int pageSize)
    {
        // The VIP string is read fresh on every request, so the request carries the current
        // membership state and refreshWikiAudio has a value to compare against.
        memberStr = MBAAccountHelper.getVipInfo();
        refreshHelper.finishLoading();
        // For example, getData(0, 15) asks for 999 items when type matches this value and 15 items
        // for any other type.
        int length = type.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) ? 999 : pageSize;
        BeanContext.getBean(WikiService.class).getWikiNewestList(start, length,memberStr, type, new MBAUICallback<WikiAudioListMode>()
        {
            @Override
            public void onSuccess(Boolean info, WikiAudioListMode retData)
            {
                adapter.notifyDataSetChanged();
                // A start of 0 means a first load, so the old rows are cleared and the new list
                // replaces them; any other start adds the rows after the existing ones.
                if (start == 0)
                {
                    adapter.clear();
                    adapter.setDataList(retData.getData());
                }
                else
                {
                    adapter.addDataList(retData.getData());
                }

                // The layout manager is chosen on each success and not in initView, so the adapter
                // style and the grid or linear layout are always set together.
                if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                    adapter.setStyle(2);
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                    recyclerView.addItemDecoration(new GridItemDecoration(context, 12.0, R.color.coe_F9F9F9));
                }else if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)){
                    adapter.setStyle(1);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg)
            {

            }
        });
    }




    private void getDataFromRemote()
    {
        // Membership info is fetched only for a logged-in user whose cached VIP string is empty.
        // Because refreshWikiAudio sets memberStr before calling here, the fetch runs only when
        // the newly read VIP string is empty.
        if(MBAAccountHelper.isLogin()){
            if(TextUtils.isEmpty(memberStr)){
                getVipInfo();
            }
        }

    }
    private void getVipInfo()
    {
        new WikiServiceImpl().memberinfo(new MBAUICallback<JSONObject>()
        {
            @Override
            public void onSuccess(Boolean info, JSONObject retData)
            {
                // A null response leaves the stored VIP info as it was.
                if (retData == null)
                {
                    return;
                }
                MBAAccountHelper.setVip(retData.toJSONString());

            }

            @Override
            public void onFailure(int errorCode, String errorMsg)
            {

            }
        });
    }
    private void initData()
    {
        adapter = new WikiAudioContentAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefreshData(int currentPage, int pageSize)
    {
        getData(currentPage, pageSize);
    }


    public void refreshWikiAudio()
    {
        // This does nothing unless the account's VIP string differs from the one used by the last
        // request.
        if (!MBAAccountHelper.getVipInfo().equals(memberStr))
        {
            memberStr = MBAAccountHelper.getVipInfo();
            getDataFromRemote();
        }
    }

}
