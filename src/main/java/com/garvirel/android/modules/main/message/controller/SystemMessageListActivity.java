/*
 * Shows a paged list of messages for one message group. initView reads the group id, class id,
 * origin id, group type and class name from the launch parameters. The solution-info link appears
 * only when a class id was passed, and the toolbar uses the class name when there is one.
 * initAdapter wires the RecyclerView, adapter and refresh helper, then initView loads page 0. The
 * helper requests later pages through onRefreshData, and both paths go through loadData. loadData
 * tags each message with a layout type from its style and hands the page to the helper. Tapping a
 * message passes it to ClickDistributeHelper.
 */
package com.garvirel.android.modules.main.message.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper1;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.main.message.adapter.MessageContentAdapter;
import com.garvirel.android.modules.main.message.model.MessageListModel;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统消息列表
 */
@Route(path = "/message/content/list")
public class SystemMessageListActivity extends MBABaseActivity implements
    OnMBARefreshListener,View.OnClickListener {

  //入参
  private String groupId;
  /**
   * Sent with groupId and groupType to getMessageList for every page.
   */
  private String originId;
  //类型
  private String groupType;
  //班级classId
  private String classId;
  /**
   * Used as the toolbar title when it is not empty.
   */
  private String className;

  private RecyclerView recyclerView;
  private MessageContentAdapter adapter;
  /**
   * Created in initAdapter; it receives each loaded page and supplies the page size for the first
   * load.
   */
  private MBARefreshHelper1 refreshHelper;


  private void initAdapter() {
    recyclerView = findViewById(R.id.recycler_view);
    MBARefreshLayout refreshLayout = findViewById(R.id.refresh_layout);

    adapter = new MessageContentAdapter();
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.setAdapter(adapter);

    // This activity is passed as the OnMBARefreshListener, so the helper's page requests come back
    // through onRefreshData.
    refreshHelper = new MBARefreshHelper1(refreshLayout, this);


    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View view, int pos) {
        // Only MessageListModel items react to a tap, so the empty-state SectionModel added by
        // loadData does nothing when touched.
        MBAMulModel mbaMulModel = adapter.getDataList().get(pos);
        if (mbaMulModel instanceof MessageListModel) {
          MessageListModel model = (MessageListModel) mbaMulModel;
          // The item's data is marked differently depending on whether this list was opened with a
          // class id, before being dispatched.
          if(!TextUtils.isEmpty(classId)){
            model.getData().setIsFromNoClass(StringFog.decrypt(new byte[]{},
                new byte[]{}));
          }else{
            model.getData().setIsFromNoClass(StringFog.decrypt(new byte[]{},
                new byte[]{}));
          }
          // Dispatch is handed off with DataType.MODEL_NORMAL; what a tap opens depends on
          // ClickDistributeHelper and the model.
          ClickDistributeHelper.getInstance()
              .setDataType(DataType.MODEL_NORMAL)
              .setDataModel(model).click();
        }
      }
    });
  }

  private void loadData(int page, int size) {
    // Sends the parameters read in initView with the requested page and size; the fourth argument
    // is an empty string.
    BeanContext.getBean(MainService.class).getMessageList(groupId, originId, groupType, "", page, size, StringFog.decrypt(new byte[]{},
        new byte[]{}), new MBAUICallback<MessageListModel>() {
      @Override
      public void onFailure(int errorCode, String errorMessage) {
        // On failure the loading state ends and the error is shown, and items already in the list
        // are left as they are.
        refreshHelper.finishLoading();
        MBAToast.show(errorMessage);
      }

      @Override
      public void onSuccess(Boolean isSuccess, List<MessageListModel> list) {
        if (list.size() > 0) {
          for (MessageListModel model : list) {
            // Two specific message_style values map to TYPE2 and TYPE3; every other style,
            // including unrecognised ones, falls back to TYPE1.
            if (model.getMessage_style().equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))) {
              model.setLayoutType(MessageContentAdapter.TYPE2);
            } else if (model.getMessage_style().equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))) {
              model.setLayoutType(MessageContentAdapter.TYPE3);
            } else {
              model.setLayoutType(MessageContentAdapter.TYPE1);
            }

          }

          // The page is passed to the helper, not set on the adapter directly, so the helper can
          // decide between replacing and appending by page.
          refreshHelper.setSetData(adapter, list);
          // Scrolls to the index of this page's last item, for example position 19 after a page of
          // 20.
          recyclerView.scrollToPosition(list.size() - 1);
        } else {
          //处理空view
          if (page == 0) {
            // The placeholder appears only for an empty first page; an empty later page changes
            // nothing, so earlier results stay on screen.
            List<MBAMulModel> emptyModel = new ArrayList<>();
            emptyModel.add(new SectionModel(MessageContentAdapter.EMPTY));
            refreshHelper.setSetData(adapter, emptyModel);
          }
        }
      }
    });
  }


  @Override
  protected int layoutId() {
    return 2131493135;
  }

  @Override
  protected void initView() {

    ToolBarManager toolBarManager = ToolBarManager.with(context);

    groupId = mParameters.getString(StringFog.decrypt(new byte[]{},
        new byte[]{}));
    classId = mParameters.getString(StringFog.decrypt(new byte[]{},
        new byte[]{}));
    originId = mParameters.getString(StringFog.decrypt(new byte[]{},
        new byte[]{}));
    groupType = mParameters.getString(StringFog.decrypt(new byte[]{},
        new byte[]{}));
    className = mParameters.getString(StringFog.decrypt(new byte[]{},
        new byte[]{}));
    TextView textView = findViewById(R.id.solution_info);
    // The info link is shown only when a class id was passed, although its click listener is set
    // either way.
    if(!TextUtils.isEmpty(classId)){
      textView.setVisibility(View.VISIBLE);
    }
    if(!MBAStringUtils.isEmpty(className)){
      toolBarManager.setTitle(className);
    }else{
      // With no class name, a fixed title is used instead.
      toolBarManager.setTitle(StringFog.decrypt(new byte[]{},
          new byte[]{}));
    }
    //点击查看方案信息
    textView.setOnClickListener(this);
    initAdapter();
    // Must run after initAdapter, because refreshHelper is created there and supplies the page
    // size for this first load.
    loadData(0, refreshHelper.getPageSize());
  }

  @Override
  public void onRefreshData(int page, int size) {
    loadData(page, size);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.solution_info:

        Map<String,Object> params = new HashMap<>();
        // The class id is forwarded to the opened route, together with a second fixed parameter.
        params.put(StringFog.decrypt(new byte[]{},
            new byte[]{}),classId);
        params.put(StringFog.decrypt(new byte[]{},
            new byte[]{}),StringFog.decrypt(new byte[]{},
            new byte[]{}));
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{},
            new byte[]{}),params);


        break;
    }

  }
}
