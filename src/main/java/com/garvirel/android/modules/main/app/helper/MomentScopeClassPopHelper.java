/*
 * A full-screen popup for choosing who can see a post. Three mutually exclusive options are shown
 * by the activated state of three icons, and the third reveals a class list loaded from
 * KeService.getClassList. The constructor runs init(), which inflates and wires the views and
 * starts the class request at once. The adapter reports picked classes through OnSelectClass,
 * which joins their ids into one string. The confirm view checks the choice and sends class_ids,
 * scope and class_names to the caller's listener. setScope restores an earlier choice into the
 * icons and the adapter.
 */
package com.garvirel.android.modules.main.app.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ClassModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.adapter.MomentScopeClassAdapter;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class MomentScopeClassPopHelper implements View.OnClickListener, PopupWindow.OnDismissListener, MomentScopeClassAdapter.OnSelectClassListener {

    private Activity activity;
    private PopupWindow popuWindow;

    private ImageView iv_public,iv_private,iv_part;
    private View view;
    private ImageView ivBack;
    private TextView tvTitle, tvRightText,tvEmpty;
    private OnSelectClassListListener listener;
    private ConstraintLayout cl_public,cl_private,cl_part;
    private LinearLayout ll_class;
    /**
     * scope is set only by an option click or by setScope; marking the first icon active in init
     * does not set it.
     */
    private String scope,class_ids;
    private List<String> class_names;

    private MomentScopeClassAdapter adapter;
    RecyclerView recyclerView;
    List<ClassModel> classModels = new ArrayList<>();

    private MomentScopeClassPopHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    /**
     * A progress dialog covers the request and is hidden on both outcomes. A failure shows the
     * server message; success shows the list, or the empty view when the result is null or empty.
     */
    private void getData() {
        MBALoadingDialog.showProgressDialog(activity);
        // The first argument, -1, is passed to getClassList as it stands.
        BeanContext.getBean(KeService.class).getClassList(-1, new MBAUICallback<ClassModel>() {
            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }

            @Override
            public void onSuccess(Boolean aBoolean, List<ClassModel> classModels) {
                MBALoadingDialog.hideProgressDislog();
                if (classModels != null
                        && classModels.size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                    // The adapter receives the callback's list, which shadows the classModels
                    // field of the same name; the field is not filled here.
                    adapter.setDataList(classModels);
                    recyclerView.setVisibility(View.VISIBLE);
                }else {
                    tvEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);

                }
            }
        });
    }
    private void init() {
        view = activity.getLayoutInflater().inflate(R.layout.popu_momentscopeclass, null);
        // The popup fills the screen and is focusable.
        popuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
        popuWindow.setAnimationStyle(R.style.MyMatchPop);
        recyclerView = view.findViewById(R.id.recyclerView);
        tvEmpty = view.findViewById(R.id.empty);
        tvEmpty.setVisibility(View.GONE);
        ll_class = view.findViewById(R.id.ll_class);
        cl_public = view.findViewById(R.id.cl_public);
        cl_public.setOnClickListener(this);
        cl_private = view.findViewById(R.id.cl_private);
        cl_private.setOnClickListener(this);
        cl_part = view.findViewById(R.id.cl_part);
        cl_part.setOnClickListener(this);
        cl_part.setOnClickListener(this);
        iv_public = view.findViewById(R.id.iv_public);
        // The first option starts as the active one before any setScope call.
        iv_public.setActivated(true);
        iv_private = view.findViewById(R.id.iv_private);
        iv_part = view.findViewById(R.id.iv_part);

        adapter = new MomentScopeClassAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Adds spacing between class rows; the arguments go to GridItemDecoration as they stand.
        recyclerView.addItemDecoration(new GridItemDecoration(recyclerView.getContext(), 0, 12, 2131100339));
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        // The adapter calls OnSelectClass on this helper whenever the class selection changes.
        adapter.setSelectClassListener(this);
        ivBack = view.findViewById(R.id.iv_back);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText( StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvRightText = view.findViewById(R.id.tv_right_text);
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText( StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvRightText.setTextSize(12);
        tvRightText.setTextColor(ContextCompat.getColor(activity, R.color.blue_395FA8));
        tvRightText.setBackground(ContextCompat.getDrawable(activity, R.drawable.solid_eff7fd_round_ab));
        tvRightText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvRightText.getLayoutParams();
        params.height = MBADimension.dip2px(24);
        params.width = MBADimension.dip2px(52);
        params.rightMargin = MBADimension.dip2px(16);
        tvRightText.setPadding(0, 0, 0, 0);
        tvRightText.setLayoutParams(params);
        initListener();

        // Classes are requested during construction, so the list may already be filled when show()
        // runs.
        getData();
    }

    private void initListener() {
        popuWindow.setOnDismissListener(this);
        ivBack.setOnClickListener(this);
        tvRightText.setOnClickListener(this);
    }

    public static MomentScopeClassPopHelper with(Activity activity) {
        return new MomentScopeClassPopHelper(activity);
    }

    @Override
    public void OnSelectClass(List<String> ids,List<String> names) {
        // Each id is put in front of the string built so far, followed by a separator. For ids a,
        // b, c the result is c, separator, b, separator, a, separator. A single id is kept alone
        // with no separator, and an empty list gives "".
        String s = "";
        for(int i = 0;i<ids.size();i++){
            if(ids.size() == 1){
                s = ids.get(i);
            }else {
                s = ids.get(i) +  StringFog.decrypt(new byte[]{}, new byte[]{}) + s;
            }
        }
        class_ids = s;
        // The names list is stored as received, in the adapter's order.
        class_names = names;
    }

    public void dismiss() {
        if (popuWindow != null && popuWindow.isShowing()) popuWindow.dismiss();
    }

    public boolean isShowing() {
        return popuWindow != null && popuWindow.isShowing();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_public:
                // A click on an option that is already active does nothing. Otherwise the other
                // two icons are switched off, scope is set, and the class list is shown only for
                // the third option.
                if(!iv_public.isActivated()){
                    iv_part.setActivated(false);
                    iv_private.setActivated(false);
                    scope = StringFog.decrypt(new byte[]{}, new byte[]{});
                    ll_class.setVisibility(View.GONE);
                    // Inside this branch the icon was inactive, so the toggle always switches it
                    // on.
                    iv_public.setActivated(!iv_public.isActivated());
                }
                break;

            case R.id.cl_private:
                if(!iv_private.isActivated()){
                    iv_part.setActivated(false);
                    iv_public.setActivated(false);
                    scope = StringFog.decrypt(new byte[]{}, new byte[]{});
                    ll_class.setVisibility(View.GONE);
                    iv_private.setActivated(!iv_private.isActivated());
                }
                break;

            case R.id.cl_part:
                if(!iv_part.isActivated()){
                    scope = StringFog.decrypt(new byte[]{}, new byte[]{});
                    iv_private.setActivated(false);
                    iv_public.setActivated(false);
                    ll_class.setVisibility(View.VISIBLE);
                    iv_part.setActivated(!iv_part.isActivated());
                }
                break;

            case R.id.iv_back:
                dismiss();
                break;

            case R.id.tv_right_text:
                // When scope equals one specific value and no class ids are stored (null or ""), a
                // toast is shown and the popup stays open. Otherwise the choice is sent and the
                // popup closes.
                if(scope.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) && TextUtils.isEmpty(class_ids)){
                    MBAToast.show( StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                // The argument order is class ids, scope, names, matching the interface method.
                listener.OnSelectClass(class_ids,scope,class_names);
                dismiss();
                break;

        }
    }

    @Override
    public void onDismiss() {

    }

    public void setSelectClassListListener(OnSelectClassListListener listener) {
        this.listener = listener;
    }


    /**
     * Restores an earlier choice. The first two recognised scope values activate their own icon
     * and hide the class list. Any other value activates the third icon, passes the ids and names
     * to the adapter so it can mark those classes, and shows the list.
     */
    public void setScope(String class_id, String scope,List<String> class_names) {
        this.scope = scope;
        this.class_ids = class_id;
        this.class_names = class_names;
        if(scope.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            iv_public.setActivated(true);
            iv_private.setActivated(false);
            iv_part.setActivated(false);
            ll_class.setVisibility(View.GONE);
        }else if(scope.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            iv_public.setActivated(false);
            iv_private.setActivated(true);
            iv_part.setActivated(false);
            ll_class.setVisibility(View.GONE);
        }else {
            iv_public.setActivated(false);
            iv_private.setActivated(false);
            iv_part.setActivated(true);
            // The ids go to the adapter as the single stored string, as joined by OnSelectClass.
            adapter.setClass_ids(class_id,class_names);
            adapter.notifyDataSetChanged();
            ll_class.setVisibility(View.VISIBLE);
        }
    }

    public MomentScopeClassPopHelper show() {
        View parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The popup is anchored to the activity's content view at the top, with zero offsets.
        popuWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
        return this;
    }

    public interface OnSelectClassListListener {
        /**
         * class_ids is the joined string built by OnSelectClass or given to setScope, not a list.
         */
        public void OnSelectClass(String class_ids, String scope, List<String> class_names);
    }
}
