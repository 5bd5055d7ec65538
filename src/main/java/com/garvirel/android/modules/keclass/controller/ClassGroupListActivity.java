/*
 * Shows the groups of one class as a list, loaded through KeService with the class id read from
 * the launch parameters, and shows an empty-state view instead when no groups come back. The
 * toolbar's right text opens CreateDialog, and confirming it reaches createGroup through
 * onConfirm. A successful create posts ClassGroupEditEventBus rather than reloading directly.
 * isEditGroup, an EventBus subscriber, reloads the list whenever such an event arrives. Tapping a
 * row opens another route with the class id and the tapped group serialized to JSON.
 */
package com.garvirel.android.modules.keclass.controller;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.ClassGroupListAdapter;
import com.garvirel.android.modules.keclass.model.ClassGroupEditEventBus;
import com.garvirel.android.modules.keclass.model.GroupModel;
import com.garvirel.android.modules.keclass.pop.CreateDialog;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班级群列表
 */
@Route(path = "/keclass/grouplist")
public class ClassGroupListActivity extends MBABaseActivity implements CreateDialog.ClickConfirmListener {
  private RecyclerView recycler;
  private ClassGroupListAdapter adapter;
  private View layoutEmpty;
  /**
   * Read once in initView and reused by every list load, group creation and row navigation, so it
   * must be set before getGroupList is first called.
   */
  private String classId;
  @Override
  protected void initView() {
    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
    classId=mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
    // The right-side text is the only entry point to group creation on this screen.
    ToolBarManager.with(context)
        .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))
        .setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}), new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            showCreateGroupDialog();
          }
        })
        .setTextColor(ContextCompat.getColor(context,2131099806));
    // Exactly one of these two views is made visible by setEmptyLayout after each successful load.
    layoutEmpty=findViewById(R.id.layout_empty);
    recycler=findViewById(R.id.recycler);
    recycler.setLayoutManager(new LinearLayoutManager(context));
    recycler.addItemDecoration(new LineItemDivider());
    adapter=new ClassGroupListAdapter();
    recycler.setAdapter(adapter);
    // The position indexes the adapter's current data list, so it always refers to the rows as
    // last set by getGroupList.
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
       GroupModel model=adapter.getDataList().get(position);
        Map<String, Object> extras = new HashMap<>();
        extras.put(StringFog.decrypt(new byte[]{}, new byte[]{}),classId);
        // The group travels as a JSON string, so the opened screen works on a serialized snapshot
        // of the model taken at click time.
        extras.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(model));
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), extras);

      }
    });
    // Runs after the adapter is attached because the success callback writes into the adapter and
    // reads it back.
    getGroupList();
  }

  @Override
  protected int layoutId() {
    return 2131493880;
  }

  /**
   * Any non-null event triggers a full reload, whatever the event carries.
   */
  @Subscribe
  public void isEditGroup(ClassGroupEditEventBus classGroupEditEventBus) {
    if (classGroupEditEventBus != null) {
      getGroupList();
    }
  }

  private void showCreateGroupDialog() {
    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
    CreateDialog.with(context).setContentHint(StringFog.decrypt(new byte[]{}, new byte[]{})).setClickConfirmListener(this).show();
  }


  /**
   * Shows a progress dialog that both callbacks hide. On failure the server message is toasted and
   * the previous rows and empty-state stay as they were.
   */
  private void getGroupList() {
    MBALoadingDialog.showProgressDialog(context);
    BeanContext.getBean(KeService.class).getGroupList(classId, null, null, new MBAUICallback<GroupModel>() {
      @Override
      public void onFailure(int i, String s) {
        MBALoadingDialog.hideProgressDislog();
        MBAToast.show(s);
      }

      @Override
      public void onSuccess(Boolean success, List<GroupModel> list) {
        MBALoadingDialog.hideProgressDislog();
        // setEmptyLayout reads the adapter's data, so it must run after setDataList.
        adapter.setDataList(list);
        setEmptyLayout();
      }
    });
  }
  private void setEmptyLayout(){
    if (adapter.getDataList().isEmpty()){
      layoutEmpty.setVisibility(View.VISIBLE);
      recycler.setVisibility(View.GONE);
    }else{
      layoutEmpty.setVisibility(View.GONE);
      recycler.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Set before super.onCreate so the base class's onCreate already sees the flag.
    isSetEventBus = true;
    super.onCreate(savedInstanceState);
  }
    /**
     * No progress dialog is shown here. On success the list refreshes only through the posted
     * event reaching isEditGroup, which then calls getGroupList.
     */
    private void createGroup(String name){
      BeanContext.getBean(KeService.class).createGroup(classId, name, new MBAUICallback<JSONObject>() {
        @Override
        public void onSuccess(Boolean success, JSONObject data) {
              EventBus.getDefault().post(new ClassGroupEditEventBus(StringFog.decrypt(new byte[]{}, new byte[]{})));
        }

        @Override
        public void onFailure(int i, String s) {
          MBAToast.show(s);
        }
      });
    }

  @Override
  public void onConfirm(String id) {
    createGroup(id);
  }
}
