/*
 * Shows the classes the user belongs to and opens a class page, either from a tapped list row or
 * from a class id typed into ClassSearchDialog. initView logs an entry event that carries the page
 * the user came from, sets the toolbar title and calls init. init wires the views and the adapter
 * and makes the first getClassList request, and onResume and onNewIntent repeat that request. Both
 * the row tap and the dialog path end in clickToClassHome, which fetches the user's membership
 * info for the class and picks one of two routes from the returned member state.
 */
package com.garvirel.android.modules.keclass.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.ClassListAdapter;
import com.garvirel.android.modules.keclass.model.ClassInfoModel;
import com.garvirel.android.modules.keclass.model.ClassModel;
import com.garvirel.android.modules.keclass.pop.ClassSearchDialog;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/keclass/list")
public class ClassListActivity extends MBABaseActivity implements ClassSearchDialog.OnEditCompleteListener {


    /**
     * Empty-state views that getClassList shows in place of the list when it gets no classes back.
     */
    private TextView empty_text;
    private LinearLayout layout_ll_empty;

    /**
     * Created in init. getClassList fills the adapter and toggles the RecyclerView's visibility.
     */
    private ClassListAdapter classListAdapter;
    private RecyclerView recyclerView;


    /**
     * Logs the tap, then opens the search dialog with this activity as its listener, so the typed
     * id comes back through onEditComplete and then searchClass.
     */
    private void addClass() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ClassSearchDialog.with(context).seOnEditCompleteListener(this).show();

    }


    /**
     * visitFrom is null for a list-row tap and a fixed marker when searchClass calls this. The
     * same value goes to the member-info request and into the next page's parameters.
     */
    private void clickToClassHome(String classId, String visitFrom) {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).getMemberInfo(classId, null, null, StringFog.decrypt(new byte[]{}, new byte[]{}), "",visitFrom, new MBAUICallback<ClassInfoModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, ClassInfoModel memberInfoModel) {

                // These parameters go to whichever class page is opened: the class id, the visit
                // source and one fixed entry.
                Map<String, Object> parameters = new HashMap<>();

                parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);

                parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), visitFrom);
                parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                // The member state returned by the server chooses between the two destination
                // routes. TextUtils.equals never matches a null state to a non-null value, so a
                // missing state takes the else branch.
                if (TextUtils.equals(memberInfoModel.getMember_state(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), parameters);
                } else {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), parameters);
                }
            }
            @Override
            public void onFailure(int code, String errorMessage) {
                // On failure the spinner is hidden and the server's message is shown, and no page
                // is opened.
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMessage);

            }
        });
    }


    /*********************************************************************
     * 加载班级网络请求
     ***********************************************************************/


    private void getClassList() {

        // The loading dialog shown here is hidden in both the failure and the success callback.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).getClassList(-1, new MBAUICallback<ClassModel>() {
            @Override
            public void onFailure(int code, String errorMessage) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMessage);
            }

            @Override
            public void onSuccess(Boolean aBoolean, List<ClassModel> classList) {

                MBALoadingDialog.hideProgressDislog();

                // A null or empty result switches to the empty state without calling setDataList,
                // so the hidden adapter keeps whatever data it held before.
                if(classList!=null&&classList.size()>0) {
                    layout_ll_empty.setVisibility(View.GONE);
                    classListAdapter.setDataList(classList);
                    recyclerView.setVisibility(View.VISIBLE);
                }else{
                    layout_ll_empty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }


            }
        });

    }

/*********************************************************************
 * 加载班级模块
 ***********************************************************************/


    private void init() {

        TextView addClassText = findViewById(R.id.text_add_class);
        // Both buttons share clickListener, which dispatches on the view id.
        addClassText.setOnClickListener(clickListener);
        // The 8dp corner radius goes through dip2px so it scales with screen density.
        GradientDrawableHelper.whit(addClassText).setCornerRadius(MBADimension.dip2px(8.0F));

        TextView btEnter = findViewById(R.id.bt_enter_class);
        btEnter.setOnClickListener(clickListener);
        GradientDrawableHelper.whit(btEnter).setColor(R.color.colorPrimary).setCornerRadius(MBADimension.dip2px(8.0F)).setStroke(MBADimension.dip2px(1.0F), R.color.colorPrimary80);


        recyclerView = findViewById(R.id.rlv_class);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.addItemDecoration(new GridItemDecoration(context,0,12, R.color.mba_white));


        classListAdapter = new ClassListAdapter();

        recyclerView.setAdapter(classListAdapter);

        // Each row tap logs an event and opens that row's class.
        classListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

                // position indexes the adapter's current list, which is the list getClassList last
                // passed to setDataList.
                String class_id_item = classListAdapter.getDataList().get(position).getClass_id();

                // A null visitFrom marks the list as the entry point, in contrast to the marker
                // that searchClass passes.
                clickToClassHome(class_id_item, null);


            }
        });


        //没有班级布局
        layout_ll_empty = findViewById(R.id.ll_empty);

        layout_ll_empty.setBackgroundColor(ContextCompat.getColor(layout_ll_empty.getContext(), R.color.mba_white));
        // The top padding of 16 is in raw pixels, unlike the button radii, which go through
        // dip2px.
        layout_ll_empty.setPadding(0, 16, 0, 0);


        empty_text = findViewById(R.id.empty_text);

        empty_text.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // init ends by loading the list, and onResume and onNewIntent issue the same request again
        // later.
        getClassList();

    }


/*********************************************************************
 * 初始化基本信息
 ***********************************************************************/

    @Override
    protected void initView() {

        // fromPage is read from mParameters and is used only in the analytics event below.
        String fromPage = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}),fromPage);

        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));

        init();
    }

    /**
     * The add-class text opens the search dialog. The enter button logs an event and opens a fixed
     * route with no parameters.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.text_add_class:
                    addClass();
                    break;
                case R.id.bt_enter_class:

                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    break;
            }
        }
    };




    @Override
    protected int layoutId() {
        return R.layout.activity_class_list;        //布局文件
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both layout flags are assigned only after super.onCreate has returned.
        super.onCreate(savedInstanceState);
        // 不使用基础布局
        isUseBaseLayout = false;
        // 不显示底部Fragment
        isShowBottomFragment = false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, so returning from a class page shows fresh data.
        getClassList();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this running instance also reloads the list.
        getClassList();
    }


    /**
     * @param classId 手动输入classId
     */
    @Override
    public void onEditComplete(String classId) {
        // Receives the class id that was typed into ClassSearchDialog.
        searchClass(classId);
    }


    /**
     * 搜索班级
     * @param classId
     */
    private void searchClass(String classId) {
        MBALoadingDialog.showProgressDialog(context);
        // The model returned by the search is not used. On success the same id goes on to
        // clickToClassHome, which makes a second request with a fixed visit marker.
        BeanContext.getBean(KeService.class).searchClass(classId, new MBAUICallback<ClassInfoModel>() {
            @Override
            public void onSuccess(Boolean success, ClassInfoModel model) {
                MBALoadingDialog.hideProgressDislog();
                clickToClassHome(classId, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFailure(int errCode, String errorMessage) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMessage);
            }
        });
    }


}
