/*
 * Shows every ebook category in a two-column grid. initView sets the toolbar title, attaches an
 * EBookAllTypeAdapter to the RecyclerView and then calls getData. getData asks MainService for the
 * category list and passes the list inside the result to that adapter. The adapter must exist
 * before getData runs, because the success callback writes straight into it.
 */
package com.garvirel.android.modules.ebook.app.controller;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ebook.adapter.EBookAllTypeAdapter;
import com.garvirel.android.modules.ebook.app.model.EBookTypeModel;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;

@Route(path = "/ebook/all/type")
public class EBookAllTypeActivity extends MBABaseActivity {
    /**
     * Created in initView and filled only by the getData success callback, so it is null before
     * initView runs.
     */
    private EBookAllTypeAdapter adapter;

    private void getData() {
        // The request is asynchronous and passes null as its second argument. onFailure does
        // nothing, so on an error the grid just stays empty with no message.
        BeanContext.getBean(MainService.class).getEBookTypeList(StringFog.decrypt(new byte[]{}, new byte[]{}), null, new MBAUICallback<EBookTypeModel>() {
            @Override
            public void onSuccess(Boolean isFromCache, EBookTypeModel livesListModel) {
                // Replaces the adapter's whole list with the data carried by the returned model.
                adapter.setDataList(livesListModel.getData());
            }
            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        RecyclerView rvTypes = findViewById(R.id.rvBooks);
        adapter = new EBookAllTypeAdapter();
        // Two spans per row, so categories fill the grid left to right in pairs.
        rvTypes.setLayoutManager(new GridLayoutManager(context, 2));
        rvTypes.addItemDecoration(new GridItemDecoration(context, 12, 12, 2131100387));
        rvTypes.setAdapter(adapter);

        // Called last so the adapter is already attached when the response arrives.
        getData();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_ebook_all_type;
    }
}
