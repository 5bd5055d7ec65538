/*
 * Lets the user pick a course category, a system classification or a typed keyword for one class,
 * then opens a course list screen for a result. On start it loads the categories and
 * classifications for classId from CourseService and fills two tag flow layouts. A tag tap, the
 * keyboard search action and the confirm button all go through searchCourse, which builds the
 * route parameters. isSearch records whether the current open came from a typed keyword, and it is
 * set before each call to searchCourse. When the opened screen returns result code 10, this screen
 * passes 10 back to its own caller and closes.
 */
package com.garvirel.android.modules.keclass.controller;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.KeTypeModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.keclass.adapter.ClassCourseTypeAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.view.ClassCourseTypeTagFlowLayout;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/keclass/classfilter")
public class ClassTypeFilterActivity extends MBABaseActivity{

    private RecyclerView recycler;
    private ClassCourseTypeAdapter adapter;
    private EditText etSearch;
    private ImageView search_iv_clear;
    private String classId;
    private TextView tv_title_system;
    /**
     * Set to Boolean true only by the keyboard search and to false by tag taps and the confirm
     * button; it is sent along as a route parameter.
     */
    private Object isSearch;
    private ClassCourseTypeTagFlowLayout tagflowlayoutSystem;
    private ClassCourseTypeTagFlowLayout tagflowlayoutType;

    @Override
    protected int layoutId() {
        return R.layout.activity_type_filter;
    }

    @Override
    protected void initView() {
        // Records a custom analytics event each time the screen is built.
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));

        classId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // The three sections reuse one title layout, so each title view is looked up inside its
        // own section container rather than by its id alone.
        TextView tv_title = findViewById(R.id.tagflowlayout_type_title).findViewById(R.id.view_course_tag_title);
        tv_title.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Kept as a field because getCategory hides this title together with the classification
        // tags when that list is empty.
        tv_title_system = findViewById(R.id.tagflowlayout_title).findViewById(R.id.view_course_tag_title);
        tv_title_system.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        TextView tv_title_search = findViewById(R.id.tagflowlayout_search_title).findViewById(R.id.view_course_tag_title);
        tv_title_search.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        TextView tv_sure = findViewById(R.id.tv_sure);
        GradientDrawableHelper.whit(tv_sure).setCornerRadius(100);
        tv_sure.setOnClickListener(clickListener);

        initSearch();

        tagflowlayoutSystem = findViewById(R.id.tagflowlayout);
        tagflowlayoutType = findViewById(R.id.tagflowlayout_type);
        // Called after every view is bound, because the callback writes to both tag layouts and to
        // tv_title_system.
        getCategory();
    }

    /**
     * 加载类别和系统分类,并且绑定各自的点击时间
     */
    private void getCategory() {
        BeanContext.getBean(CourseService.class).getCategoryAndSystem(classId,
                new MBAUICallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean aBoolean, JSONObject result) {
                        // One response carries three arrays: the categories, the system
                        // classifications and a list of top entries.
                        List<KeTypeModel> datas = MBAJsonUtils.jsonToList(result.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), KeTypeModel.class);

                        List<KeTypeModel> systemlist = MBAJsonUtils.jsonToList(result.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), KeTypeModel.class);
                        List<KeTypeModel> topList = MBAJsonUtils.jsonToList(result.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), KeTypeModel.class);
                        // Top entries go ahead of the classifications, and tag positions index the
                        // merged list, e.g. topList [A] and systemlist [B, C] give [A, B, C], so
                        // tapping position 1 opens B.
                        if (topList != null && topList.size() > 0)
                            systemlist.addAll(0, topList);

                        // The first category is dropped before display, so tag position 0 maps to
                        // the second entry of the response array.
                        if (datas.size() > 0)
                            datas.remove(0);
                        //类别
                        if (datas.size() > 0) {
                            tagflowlayoutType.setVisibility(View.VISIBLE);
                            tagflowlayoutType.setAdapter(datas);
                            tagflowlayoutType.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                @Override
                                public boolean onTagClick(View view, int position, FlowLayout parent) {
                                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    // Marks a tag tap, not a keyword search, before the route
                                    // parameters are built.
                                    isSearch = false;
                                    KeTypeModel typebean = datas.get(position);
                                    // A category tap sends only cid and the title; a
                                    // classification tap sends ct_id and nid instead.
                                    searchCourse(typebean.getCid(), null, null, typebean.getTitle());
                                    return false;
                                }
                            });
                        } else {
                            tagflowlayoutType.setVisibility(View.GONE);
                        }
                        //系统分类
                        if (systemlist != null && systemlist.size() > 0) {
                            tv_title_system.setVisibility(View.VISIBLE);
                            tagflowlayoutSystem.setVisibility(View.VISIBLE);
                            tagflowlayoutSystem.setAdapter(systemlist);
                            tagflowlayoutSystem.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                @Override
                                public boolean onTagClick(View view, int position, FlowLayout parent) {
                                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    isSearch = false;
                                    KeTypeModel typebean = systemlist.get(position);
                                    // Uses the merged list, so taps on top entries resolve to
                                    // topList items.
                                    searchCourse(null, typebean.getCt_id(), typebean.getNid(), typebean.getTitle());
                                    return false;
                                }
                            });
                        } else {
                            tv_title_system.setVisibility(View.GONE);
                            tagflowlayoutSystem.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // On failure both tag layouts keep their layout-defined state and only the
                        // message is shown.
                        MBAToast.show(message);
                    }
                });
    }

    private void initSearch() {
        GradientDrawableHelper.whit(findViewById(R.id.ll_search))
                .setCornerRadius(100)
                .setColor(R.color._F2F2F2);
        etSearch = findViewById(R.id.et_content);
        search_iv_clear = findViewById(R.id.iv_clear);
        search_iv_clear.setOnClickListener(clickListener);
        // The cursor stays hidden until the field is tapped.
        etSearch.setCursorVisible(false);
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setCursorVisible(true);
            }
        });
        etSearch.addTextChangedListener(textWatcher);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is sent as typed; no emptiness check is made here, so an empty
                    // keyword still opens the list.
                    String keyWord = etSearch.getText().toString();
                    isSearch = true;
                    searchCourse(null, null, null, keyWord);
                    // Hides the keyboard after the list screen has been requested.
                    MBAViewUtil.hideSoftInput(context);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Every call puts the title (null for the confirm button) and each id only if
     * MBAStringUtils.isEmpty rejects it. Then it adds classId, a fixed true flag and isSearch, and
     * opens the route for a result so onActivityResult can react. Example: a category tag with cid
     * "7" sends the title, "7", classId, true and false.
     */
    private void searchCourse(String cid, String ctId, String nid, String type_name) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type_name);
        if (!MBAStringUtils.isEmpty(cid))
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cid);
        if (!MBAStringUtils.isEmpty(nid))
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), nid);
        if (!MBAStringUtils.isEmpty(ctId))
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ctId);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), isSearch);
        MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon is shown only while the field holds text.
            if (s.length() == 0) {
                search_iv_clear.setVisibility(View.GONE);
            } else {
                search_iv_clear.setVisibility(View.VISIBLE);
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_clear://清除搜索框内容
                    // Clears only the text; the tag layouts and any open result are left as they
                    // are.
                    etSearch.setText("");
                    break;
                case R.id.tv_sure://显示全部内容
                    isSearch = false;
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // With all four values null, no filter id is added, so only the null title,
                    // classId and the two flags are sent.
                    searchCourse(null, null, null, null);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves this screen open; code 10 is passed back to this screen's
        // caller before it closes.
        if (resultCode == 10) {
            setResult(10);
            finish();
        }
    }
}
