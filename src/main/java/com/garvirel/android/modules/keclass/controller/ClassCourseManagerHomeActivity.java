/*
 * Shows one class's courses for management and lets the user open add and remove pages for that
 * class. initView reads the class id from the route parameters, sets up the list and the bottom
 * bar, then loads data through KeService. The loaded package, course and column lists are joined
 * in that order into a single adapter list. An empty result hides the bottom bar and shows one
 * section row instead. The add and remove buttons open a route for a result, passing the class id;
 * when that page returns result code 10, the list scrolls to the top and reloads.
 */
package com.garvirel.android.modules.keclass.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ClassCourseModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.adapter.KeGetLikeAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选课管理
 */
@Route(path = "/keclass/course/managerhome")
public class ClassCourseManagerHomeActivity extends MBABaseActivity {
  private RecyclerView recycler;
  private LinearLayoutManager layoutManager;
  private KeGetLikeAdapter managerAdapter;
  private LinearLayout llBottom;
  private TextView tvAddCourse;
  private TextView tvReduceCourse;

  /**
   * Set in initView before the first load; getManagerCourseList sends it, and both button clicks
   * pass it on, so both depend on it being assigned first.
   */
  private String classId;

  /**
   * A blocking progress dialog is shown here and hidden in both callbacks. On success the
   * adapter's whole list is replaced rather than appended to, so reloading after a result never
   * duplicates rows.
   */
  private void getManagerCourseList() {
    MBALoadingDialog.showProgressDialog(context);
    BeanContext.getBean(KeService.class).getManagerCourseList(classId, new MBAUICallback<ClassCourseModel>() {
      @Override
      public void onSuccess(Boolean firstPage, ClassCourseModel data) {
        MBALoadingDialog.hideProgressDislog();
        // The order of the three addAll calls sets the display order. For example, 1 package and 2
        // courses give 3 rows, with the package first.
        List<MBAMulModel> modelList = new ArrayList<>();

        if (notNull(data.getPackage_list())) {
          modelList.addAll(data.getPackage_list());
        }
        if (notNull(data.getCourse_list())) {
          modelList.addAll(data.getCourse_list());
        }
        if (notNull(data.getColumn_list())) {
          modelList.addAll(data.getColumn_list());
        }
        // This branch runs only when all three lists are null or empty. The bottom bar with the
        // add and remove buttons is then hidden, and a single SectionModel of type 2 becomes the
        // only row.
        if (modelList.size() == 0) {
          llBottom.setVisibility(View.GONE);
          String sectionTitleText = StringFog.decrypt(new byte[]{},new byte[]{});
          modelList.add(new SectionModel(2,StringFog.decrypt(new byte[]{},new byte[]{}),sectionTitleText));
        } else {
          llBottom.setVisibility(View.VISIBLE);
        }

        managerAdapter.setDataList(modelList);
      }

      @Override
      public void onFailure(int code, String msg) {
        MBALoadingDialog.hideProgressDislog();
        MBAToast.show(msg);
      }
    });
  }

  /**
   * Returns true only for a list with at least one item; null and empty lists both return false,
   * so they are skipped.
   */
  private boolean notNull(List<KeHotRecommendModel.DataEntity> list) {
    return list != null && !list.isEmpty();
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_class_course_manager_home;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // These flags are assigned before super.onCreate, so any use of them during the base class's
    // creation sees these values.
    isShowBottomFragment = false;
    isUseBaseLayout = false;
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initView() {
    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},new byte[]{}));
    classId = mParameters.getString(StringFog.decrypt(new byte[]{},new byte[]{}));
    ToolBarManager.with(context)
        .setTitle(StringFog.decrypt(new byte[]{},new byte[]{}));
    recycler = findViewById(R.id.recycler);
    layoutManager = new LinearLayoutManager(context);
    recycler.setLayoutManager(layoutManager);
    // The adapter is configured with setType before it is attached to the RecyclerView.
    managerAdapter = new KeGetLikeAdapter();
    managerAdapter.setType(StringFog.decrypt(new byte[]{},new byte[]{}), StringFog.decrypt(new byte[]{},new byte[]{}));
    recycler.setAdapter(managerAdapter);
    llBottom = findViewById(R.id.ll_bottom);

    tvAddCourse = findViewById(R.id.tv_add_course);
    tvAddCourse.setOnClickListener(clickListener);
    tvReduceCourse = findViewById(R.id.tv_reduce_course);
    tvReduceCourse.setOnClickListener(clickListener);
    // The first load runs last because its success callback writes into managerAdapter and
    // llBottom, which must already exist.
    getManagerCourseList();
  }

  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      // Both buttons send the same one-entry map holding classId; only the opened route differs.
      Map<String, Object> parameters = new HashMap<>();
      parameters.put(StringFog.decrypt(new byte[]{},new byte[]{}), classId);
      switch (view.getId()) {
        case R.id.tv_add_course:
          MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{},new byte[]{}), parameters);
          break;
        case R.id.tv_reduce_course:
          MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{},new byte[]{}), parameters);
          break;
      }
    }
  };

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other result code, including a cancelled return, leaves the current list untouched.
    if (resultCode != 10) return;
    // Scrolls only when rows exist, then reloads the list from the server.
    if (!managerAdapter.getDataList().isEmpty()) layoutManager.scrollToPosition(0);
    getManagerCourseList();
  }
}
