/*
 * Lets the user choose courses for one group of a class and save the choice. The class and group
 * ids come from the launch parameters. getCourseList stores the server rows in listModels, and
 * setData copies them into KeGetLikeAdapter, or a placeholder section when there are none. The
 * keyboard search action filters the rows currently in the adapter by title, and emptying the
 * search box restores the full list through setData. The toolbar's right text saves the joined ids
 * of the selected rows, posts ClassGroupEditEventBus and closes the screen. A result code of 10
 * from a child activity reloads the courses.
 */
package com.garvirel.android.modules.keclass.controller;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ClassGroupEditEventBus;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.adapter.KeGetLikeAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/keclass/groupmabager/course")
public class ClassGroupManageCourseActivity extends MBABaseActivity {
  private  RecyclerView recycler;
  private KeGetLikeAdapter adapter;
  /**
   * The unfiltered result of the last load. setData always rebuilds the adapter from this list, so
   * searching does not lose rows.
   */
  private List<KeHotRecommendModel.DataEntity> listModels;
  private EditText etSearch;
  /**
   * Cleared at the start of each search and then filled with that search's matches, or with a
   * single placeholder.
   */
  private List<MBAMulModel> searchMemberList;
  private String groupId,classId;
  @Override
  protected void initView() {
    ToolBarManager.with(context)
        .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))
        .setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}),2131099806, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            addCourse();
          }
        });
    classId=mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
    groupId =mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
    etSearch=findViewById(R.id.et_search);
    GradientDrawableHelper.whit(etSearch).setColor(2131099792);
    // The watcher only reacts to the box becoming empty; typing alone does not filter.
    etSearch.addTextChangedListener(textWatcher);
    searchMemberList=new ArrayList<>();
    initAdapter();
    getCourseList();
    // Only the IME search action is consumed, by returning true. Other actions return false and
    // keep their default handling.
    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
          searchMembers();
          MBAViewUtil.hideSoftInput(context);
          return true;
        }
        return false;
      }
    });


  }

  @Override
  protected int layoutId() {
    return 2131492977;
  }
  /**
   * The selection is read from the rows currently in the adapter. ids is null when no row matched
   * the join check, and it is still sent.
   */
  private void addCourse(){
      String ids=getCheckItems();
    BeanContext.getBean(KeService.class).saveGroupCourse(classId,StringFog.decrypt(new byte[]{}, new byte[]{}),groupId,ids, new MBAUICallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean success, JSONObject data) {
        // The event lets subscribers such as the group list reload before this screen finishes.
        EventBus.getDefault().post(new ClassGroupEditEventBus(StringFog.decrypt(new byte[]{}, new byte[]{})));
        finish();
      }

      @Override
      public void onFailure(int i, String s) {
        MBAToast.show(s);
      }
    });
  }
  /**
   * Appends each matching row's cc_id followed by an encoded separator, then removes only the last
   * character. With ids 12 and 34 and a one-character separator s, the buffer is 12s34s and the
   * result is 12s34. Returns null rather than an empty string when nothing matched.
   */
  private String getCheckItems(){
    String mRetString;
    final StringBuffer buffer = new StringBuffer();
    for (MBAMulModel data:adapter.getDataList()){
      if (data instanceof KeHotRecommendModel.DataEntity){
        KeHotRecommendModel.DataEntity dataEntity=(KeHotRecommendModel.DataEntity) data;
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(dataEntity.getIs_join())){
          final String userId=dataEntity.getCc_id();
          buffer.append(userId + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
      }
    }
    mRetString =buffer.toString();
    if (TextUtils.isEmpty(mRetString)){
      return null;
    }else{
      // drop the trailing separator
      final int lastSeparatorPosition = mRetString.length() - 1;
      mRetString = mRetString.substring(0, lastSeparatorPosition);
      return mRetString;
    }
  }
  /**
   * On failure the dialog is hidden with no message, and listModels keeps its previous value.
   */
  private void getCourseList() {
    MBALoadingDialog.showProgressDialog(context);
    BeanContext.getBean(KeService.class).GetClassCourseList(classId, groupId, StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<KeHotRecommendModel.DataEntity>() {

      @Override
      public void onFailure(int i, String s) {
        MBALoadingDialog.hideProgressDislog();
      }

      @Override
      public void onSuccess(Boolean success, List<KeHotRecommendModel.DataEntity> list) {
        MBALoadingDialog.hideProgressDislog();
        // Replacing listModels and calling setData discards any search filter the user had
        // applied.
        listModels=list;
        setData();
      }

    });
  }

  private void initAdapter() {
    recycler=findViewById(R.id.recycler);
    recycler.setLayoutManager(new LinearLayoutManager(context));
    adapter=new KeGetLikeAdapter();
    adapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
    recycler.setAdapter(adapter);
  }

  private  TextWatcher textWatcher = new TextWatcher() {

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
      // Clearing the text is the only way back to the full list after a search.
      if (editable.length() == 0) {
        setData();
      }
    }
  };

  /**
   * An empty key only shows a toast and leaves the list unchanged. Otherwise the key is matched as
   * a case-sensitive substring of each title, using String.contains. Placeholder sections are
   * skipped because only DataEntity rows are tested.
   */
  private void searchMembers(){
    searchMemberList.clear();
    String key= etSearch.getText().toString();
    if (TextUtils.isEmpty(key)){
      MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
      return ;
    }else{
      for (MBAMulModel model :adapter.getDataList()){
        if (model instanceof KeHotRecommendModel.DataEntity){
          KeHotRecommendModel.DataEntity data=(KeHotRecommendModel.DataEntity) model;
          if (data.getTitle().contains(key)){
            searchMemberList.add(data);
          }
        }

      }
      if (searchMemberList.size()==0){
        // With no match, the adapter shows a type-3 section instead of an empty list.
        searchMemberList.add(new SectionModel(3,StringFog.decrypt(new byte[]{}, new byte[]{})));
      }
      adapter.setDataList(searchMemberList);
    }
  }

  /**
   * A null or empty listModels produces a single type-2 section, so the adapter never receives an
   * empty list from here.
   */
  private void setData(){
    List<MBAMulModel> list=new ArrayList<>();
    if (listModels != null && listModels.size()>0){
      list.addAll(listModels);
    }else{
      list.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
    }
    adapter.setDataList(list);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the result code is checked; the request code is ignored.
    if (resultCode == 10) {
      getCourseList();
    }
  }
}
