/*
 * Shows one paged, vertically scrolling list of e-books, whose category and title come from the
 * route parameters. initView reads both from mParameters, falls back to defaults when no title is
 * given, builds the adapter and refresh helper, and then starts a refresh. The helper calls
 * onRefreshData for each page; that fetches the page from MainService and hands the list back to
 * the helper with the adapter.
 */
package com.garvirel.android.modules.ebook.app.controller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ebook.adapter.EBookListAdapter;
import com.garvirel.android.modules.ebook.app.model.EBookListModel;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.List;

@Route(path = "/ebook/newest")
public class EBookNewestActivity extends  MBABaseActivity implements OnMBARefreshListener {
    private MBARefreshHelper<EBookListModel> refreshHelper;
    private EBookListAdapter adapter;
    /**
     * The category sent with every request; set once in initView before the first refresh.
     */
    private String type;

    /**
     * pageNo and pageSize are passed to the service unchanged; on failure the service's message is
     * shown as a toast.
     */
    private void getLatestList(int pageNo,int pageSize){
        MainService mainService = BeanContext.getBean(MainService.class);
        mainService.getEBookList(type, null, pageNo, pageSize, new MBAUICallback<EBookListModel>() {

            @Override
            public void onSuccess(Boolean state, List<EBookListModel> modelList) {
                refreshHelper.setSetData(adapter,modelList);

            }

            @Override
            public void onFailure(int errorCode, String message) {
                MBAToast.show(message);
            }

        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_one_page_refresh;
    }

    @Override
    protected void initView() {
        type = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String title = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // With a non-empty title, the passed type is kept. With an empty or missing title, the
        // type read above is overwritten with a default and a default title is shown, so a type
        // passed without a title is discarded.
        if (!MBAStringUtils.isEmpty(title)){
            ToolBarManager.with(context).setTitle(title);
        }else {
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
            ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        MBARefreshLayout refresh_layout = findViewById(R.id.refresh_layout);
        RecyclerView mRecycler = findViewById(R.id.recycler);
        // The helper must exist before auroRefresh, because that call triggers onRefreshData,
        // which uses refreshHelper in its callback.
        refreshHelper = new MBARefreshHelper<>(refresh_layout,this,true);
        adapter = new EBookListAdapter();
        adapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRecycler.setAdapter(adapter);
        refreshHelper.auroRefresh();
    }


    @Override
    public void onRefreshData(int pageIndex, int pageSize) {
        // Every page, including page 0, goes through the same request.
        getLatestList(pageIndex,pageSize);
    }

}
