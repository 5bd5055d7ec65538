/*
 * Shows one class topic's detail page: a header image, the title, an expandable introduction, and
 * the list of classes attached to the topic, plus actions that only admins get. initView reads the
 * topic id and sets up the toolbar, the widgets and the adapter. onResume calls getData each time,
 * which stores the server result in model and has setData render it. Admins get a popup on each
 * row to pin, unpin or remove a class, an add-class entry and a toolbar menu. Other users get only
 * share. Pinning refetches the whole detail, while removal deletes the row locally.
 */
package com.garvirel.android.modules.keclass.controller.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.ClassTopicDetailAdapter;
import com.garvirel.android.modules.keclass.model.ClassTopicClassModel;
import com.garvirel.android.modules.keclass.model.ClassTopicDetailModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnItemViewClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.helper.NormalWithIconPopHelper;
import com.garvirel.android.modules.main.manager.ToolBarWithStatusManager;
import com.garvirel.android.modules.main.view.ExpandTextView;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @des 话题详情
 */
@Route(path = "/keclass/topic/detail")
public class ClassTopicDetailActivity extends MBABaseActivity {

    private ImageView ivImage;
    private TextView tvName;
    private ExpandTextView tvContent;
    private ToolBarWithStatusManager statusManager;
    private TextView tvSectionTitle;
    private ClassTopicDetailAdapter adapter;
    private TextView tvEmpty;
    private ConstraintLayout clNewClass;
    private TextView tvPublish;

    private String id;
    /**
     * The last detail the server returned. It stays null until the first successful fetch, so the
     * toolbar handler checks it and later handlers rely on it.
     */
    private ClassTopicDetailModel model;
    /**
     * Built once on the first admin toolbar click and reused for every later popup.
     */
    private List<SectionModel> settingList;
    /**
     * The two-entry row popup list. It is built once, then its last entry is swapped on each click
     * to match the tapped row's pin state.
     */
    private List<SectionModel> moreList;

    @Override
    protected void initView() {
        // The topic id comes from the launch parameters and is sent with every detail fetch.
        id = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        WikiVipScrollView scrollView = findViewById(R.id.scrollView);
        // The first styling is the admin variant. setData applies a style again once the server
        // says which role the user has.
        statusManager = ToolBarWithStatusManager.with(context)
                .setScrollView(scrollView)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}), true)
                .setStyle1(R.color.white, R.color.white, R.drawable.bg_gradient_2bd563_18b59d, R.drawable.ic_arrow_back_black_24dp)
                .setStyle2(R.color.black, R.color.common_grey_f7f7f7, R.drawable.bg_gradient_ffffff_ffffff, R.drawable.fanhui3)
                .setSettingListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toolbar clicks before the first successful load are ignored, because
                        // settingClick and share read fields of model.
                        if (model == null) {
                            return;
                        }
                        settingClick();
                    }
                });
        // Nothing is fetched here; loading happens in getData, which onResume calls.
        initWidget();
        initAdapter();
    }

    private void getData() {
        // The progress dialog is hidden again in both callbacks.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class)
                .getClassTopicDetail(id, StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<ClassTopicDetailModel>() {
                    @Override
                    public void onSuccess(Boolean isMore, ClassTopicDetailModel result) {
                        MBALoadingDialog.hideProgressDislog();
                        // Each refresh replaces the previous model, so setData always renders the
                        // latest server state.
                        model = result;
                        setData();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        MBALoadingDialog.hideProgressDislog();
                        MBAToast.show(message);
                        // Only a failure whose message contains one fixed text closes the page.
                        // Any other error shows the toast and leaves the page as it was.
                        if (message.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            onBackPressed();
                        }
                    }
                });
    }

    private void initAdapter() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ClassTopicDetailAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void click(View view, int position) {
                ClassTopicClassModel item = adapter.getDataList().get(position);
                // The tapped row's pin flag decides which label goes last in the popup.
                int top = item.getTc_is_top();
                if (moreList == null) {
                    moreList = new ArrayList<>();
                    moreList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
                    moreList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
                }
                // Drops the last entry, left from the previous click or from the initial build,
                // and the matching one is appended below. Example: a row with top = 1 turns [A, B]
                // into [A], then into [A, the top == 1 label].
                moreList.remove(moreList.size() - 1);
                if (top == 1) {
                    moreList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
                } else {
                    moreList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
                }
                NormalWithIconPopHelper.with(context)
                        .setDataList(moreList)
                        .show()
                        .setOnSectionModelClickListener(new OnSectionModelClickListener() {
                            @Override
                            public void click(SectionModel model) {
                                // The chosen entry is matched by its date field against one fixed
                                // value, and that match leads to removal. Any other entry goes to
                                // topClassData, which toggles the pin.
                                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getDate())) {
                                    removeClassAsk(position);
                                } else {
                                    topClassData(position);
                                }
                            }
                        });
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A plain tap on a row opens a class page and passes that row's class key.
                ClassTopicClassModel clickModel = adapter.getDataList().get(position);
                Map<String, Object> parameters = new HashMap<>();
                parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), clickModel.getClass_key());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), parameters);
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_class_topic_detail;
    }

    private void initWidget() {
        ivImage = findViewById(R.id.iv_image);
        tvName = findViewById(R.id.tv_name);
        tvContent = findViewById(R.id.tv_content);
        tvSectionTitle = findViewById(R.id.tv_section_title);
        tvPublish = findViewById(R.id.tv_publish);
        clNewClass = findViewById(R.id.cl_new_class);
        tvEmpty = findViewById(R.id.tv_empty);
        tvEmpty.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvSectionTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Hands the text view a width of the screen width minus 30dp; together with the 5-line
        // limit, this sets how it shows a collapsed introduction.
        tvContent.initWidth(MBADimension.getScreenWith() - MBADimension.dip2px(30.0F));
        tvContent.setMaxLines(5);
        GradientDrawableHelper.whit(clNewClass).setColor(R.color.common_grey_fa);
    }

    /**
     * 删除班级前确认
     */
    private void removeClassAsk(int position) {
        // The row's class name is placed between two fixed texts in the confirmation message.
        ClassTopicClassModel removeModel = adapter.getDataList().get(position);
        String className = removeModel.getClass_name();
        AskDialog askDialog = AskDialog.with(context)
                .setParams(StringFog.decrypt(new byte[]{}, new byte[]{}) + className + StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        askDialog.setOnleftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askDialog.dismiss();
            }
        });
        // Only the right button leads to the server call. The dialog is dismissed before
        // removeClassData runs.
        askDialog.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askDialog.dismiss();
                removeClassData(position);
            }
        });
        askDialog.show();
    }

    /**
     * 删除数据
     */
    private void removeClassData(int position) {
        // The row is looked up again by the position captured when the popup opened.
        ClassTopicClassModel data = adapter.getDataList().get(position);
        if (data == null) {
            return;
        }
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class)
                .updateClassStatus(data.getTc_id(), null, StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean isMore, JSONObject result) {
                        MBALoadingDialog.hideProgressDislog();
                        adapter.deleteItem(position);
                        // The count in the section title is recomputed from the adapter after the
                        // deletion. For example, 3 rows become 2 and the title then shows 2.
                        tvSectionTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + adapter.getDataList().size() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                        MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // The empty hint appears once the last row is gone.
                        if (adapter.getDataList().size() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        MBALoadingDialog.hideProgressDislog();
                        MBAToast.show(message);
                    }
                });
    }

    /**
     * Renders model into the header, the class list, the admin controls and the toolbar after each
     * successful fetch.
     */
    private void setData() {
        if (model == null) {
            return;
        }
        statusManager.setTitle(model.getCt_title());
        ImageLoader.load(model.getCt_image()).into(ivImage);
        tvName.setText(model.getCt_title());
        // When there is no introduction, admins see a fixed placeholder in the content view and
        // other users have the view hidden.
        if (MBAStringUtils.isEmpty(model.getCt_introduction())) {
            if (model.getIsAdmin()) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setCloseText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvContent.setVisibility(View.GONE);
            }
        } else {
            tvContent.setCloseText(model.getCt_introduction());
        }
        // A null class list and an empty one are treated alike: a fixed section title, the empty
        // hint shown, and the adapter left untouched.
        if (model.getTopic_class() == null || model.getTopic_class().size() == 0) {
            tvSectionTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            // The title wraps the class count. For example, 4 classes gives the prefix, then 4,
            // then the suffix.
            tvSectionTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getTopic_class().size() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            adapter.setDataList(model.getTopic_class());
        }
        // The add-class entry is shown only to admins. It opens another page and passes the
        // topic's ct_id.
        if (model.getIsAdmin()) {
            tvPublish.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            clNewClass.setVisibility(View.VISIBLE);
            clNewClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> parameters = new HashMap<>();
                    parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getCt_id());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), parameters);
                }
            });
        } else {
            clNewClass.setVisibility(View.GONE);
        }
        adapter.isAdmin(model.getIsAdmin());
        // The toolbar style is applied again for the user's role. Admins get the same style as in
        // initView, while others get the fenxiang drawable in the second style.
        if (model.getIsAdmin()) {
            statusManager.setStyle1(R.color.white, R.color.white, R.drawable.bg_gradient_2bd563_18b59d, R.drawable.ic_arrow_back_black_24dp)
                    .setStyle2(R.color.black, R.color.common_grey_f7f7f7, R.drawable.bg_gradient_ffffff_ffffff, R.drawable.fanhui3);
        } else {
            statusManager.setStyle1(R.color.white, R.color.white, R.drawable.bg_gradient_2bd563_18b59d, 2131231810)
                    .setStyle2(R.color.black, R.color.common_grey_f7f7f7, R.drawable.bg_gradient_ffffff_ffffff, R.drawable.fenxiang);
        }
    }

    /**
     * 设置点击
     */
    private void settingClick() {
        // Admins get a two-entry popup, and other users go straight to share.
        if (model.getIsAdmin()) {
            if (settingList == null) {
                settingList = new ArrayList<>();
                settingList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), R.drawable.bianji));
                settingList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), R.drawable.fenxiang));
            }
            NormalWithIconPopHelper.with(context)
                    .setDataList(settingList)
                    .show()
                    .setOnSectionModelClickListener(new OnSectionModelClickListener() {
                        @Override
                        public void click(SectionModel item) {
                            // The entry matching one fixed date value opens a page for a result
                            // and passes the topic id and the whole model serialized to JSON. The
                            // other entry shares the topic.
                            if (item.getDate().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                Map<String, Object> parameters = new HashMap<>();
                                parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getCt_id());
                                parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(model));
                                // Changes made on that page show up on return, because onResume
                                // fetches the detail again.
                                MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), parameters);
                            } else {
                                share();
                            }
                        }
                    });
        } else {
            share();
        }
    }

    /**
     * Builds the share dialog from the model's share_url, image, title and introduction, so it
     * needs a loaded model.
     */
    private void share() {
        ShareDialogV3.with(context)
                .setParams(model.getShare_url(), model.getCt_image(), model.getCt_title(), model.getCt_introduction())
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so changes made on pages opened from here are shown when the
        // user comes back.
        getData();
    }

    /**
     * 班级置顶/取消置顶
     */
    private void topClassData(int position) {
        ClassTopicClassModel classData = adapter.getDataList().get(position);
        if (classData == null) {
            return;
        }
        // 0.未置顶 1.已置顶
        int top = 1;
        // Toggles the flag: a pinned row (1) is sent 0, and any other value is sent 1.
        if (classData.getTc_is_top() == 1) {
            top = 0;
        }
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class)
                .topClassTopicClass(classData.getTc_id(), top, new MBAUICallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean isMore, JSONObject result) {
                        MBALoadingDialog.hideProgressDislog();
                        // On success the whole detail is fetched again rather than updating the
                        // row locally, so the list matches the server state.
                        getData();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        MBALoadingDialog.hideProgressDislog();
                        MBAToast.show(message);
                    }
                });
    }
}
