/*
 * Shows a paged list of short answers to one class question inside a
 * ClassChartShortDetailActivity, reading its ids and a mode string from the arguments that
 * newInstance writes. In one mode, initView sets up a refresh helper and loads the first page
 * through KeService. Later pages arrive through onRefreshData, and each success both grows models
 * and hands the page to the helper to fill the adapter. Tapping an item's more button stores that
 * item in model and opens a bottom pop whose choices comment on the answer through the router,
 * share it through the host, or set its recommend state through KeService. Several steps cast
 * context to ClassChartShortDetailActivity, so the host must be that activity or those casts
 * throw.
 */
package com.garvirel.android.modules.keclass.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.ClassChartShortDetailAdapter;
import com.garvirel.android.modules.keclass.controller.ClassChartShortDetailActivity;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.ClassChartShortDetailModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.helper.NormalWithIconPopHelper;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortDetailFragment extends MBABaseFragment implements OnMBARefreshListener {

    /**
     * Filled from the fragment arguments in initView; type decides whether this fragment pages its
     * own data.
     */
    private String type, classId, questionId, shortAnswerId;

    /**
     * Created only in initView when type matches; both getData overloads and the success callback
     * read its page size and page number.
     */
    private MBARefreshHelper refreshHelper;

    private ClassChartShortDetailAdapter adapter;

    /**
     * Bottom pop entries, built on the first show and then reused with only the first entry
     * swapped on each show.
     */
    private List<SectionModel> moreList;

    /**
     * Every answer loaded so far across pages, handed with a position to the activity's
     * shareAnswer.
     */
    private List<ClassChartShortDetailModel.AnswersEntity> models = new ArrayList<>();

    /**
     * Answer picked by the last more tap; answerComment and setRecommendData both act on it and
     * stop with a toast when it is null.
     */
    private ClassChartShortDetailModel.AnswersEntity model;

    @Override
    protected int layoutId() {
        return R.layout.fragment_class_datail_bottom;
    }

    @Override
    protected void initView(View view) {
        // 获取传参
        Bundle bundle = getArguments();
        // The keys read here are the same ones newInstance writes, so a fragment built by
        // newInstance gets all four values.
        if (bundle != null) {
            classId = bundle.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
            type = bundle.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
            questionId = bundle.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
            shortAnswerId = bundle.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        }
        // Only in this mode does the fragment set up paging and fetch by itself; otherwise the
        // list is filled from the host through setData.
        if (type.equals(StringFog.decrypt(new byte[]{},
            new byte[]{}))) {
            //获取最新
            MBARefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
            refreshHelper = new MBARefreshHelper(refreshLayout, this, true);
            getData();
        }
        initAdapter();
    }

    public void getData() {
        // The first page always starts at index 0 with the helper's page size.
        getData(0, refreshHelper.getPageSize());
    }

    public void getData(int start, int PageSize) {
        BeanContext.getBean(KeService.class).getChartShortDetailDetail(classId, questionId, shortAnswerId, start,
            PageSize, 0, new MBAUICallback<ClassChartShortDetailModel>() {
                @Override
                public void onSuccess(Boolean isProgress, ClassChartShortDetailModel classChartShortDetailModel) {
                    List<ClassChartShortDetailModel.AnswersEntity> answersEntityList = classChartShortDetailModel.getAnswers();

                    // Page 0 means a fresh load or refresh, so older answers are dropped first; on
                    // later pages answers are appended, so two pages of 10 leave 20 in models.
                    if (refreshHelper.getPageNo() == 0) {
                        models.clear();
                    }
                    models.addAll(answersEntityList);
                    // Answer and comment counts are pushed to the activity only for a request that
                    // starts at 0.
                    if (start == 0) {
                        ((ClassChartShortDetailActivity) context).setAnswer(classChartShortDetailModel.getAnswer_num(),
                            classChartShortDetailModel.getComment_num());
                    }
                    // The helper gets only this page's answers, not the whole models list.
                    refreshHelper.setSetData2(adapter, classChartShortDetailModel.getAnswers());
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    // A failed request only shows the server message; models and the adapter keep
                    // their current content.
                    MBAToast.show(msg);
                }
            });
    }

    /**
     * 评论答案
     */
    private void answerComment() {
        // No answer has been picked through the more button yet, so a toast is shown and no page
        // is opened.
        if (model == null) {
            MBAToast.show(StringFog.decrypt(new byte[]{},
                new byte[]{}));
            return;
        }

        // The route gets the class id plus the picked answer's short answer id and current
        // comment, and is opened for a result.
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{},
            new byte[]{}), classId);
        map.put(StringFog.decrypt(new byte[]{},
            new byte[]{}), model.getShortanswer_id());
        map.put(StringFog.decrypt(new byte[]{},
            new byte[]{}), model.getComment());

        MBARouterManager.getInstance().openForResult(context,
            StringFog.decrypt(new byte[]{},
            new byte[]{}), map);
    }

    private void initAdapter() {
        RecyclerView recyclerView = mView.findViewById(R.id.classDetailBottomRv);
        adapter = new ClassChartShortDetailAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        adapter.setOnStatusClickListener(new ClassChartShortDetailAdapter.OnStatusClickListener() {
            @Override
            public void morePop(View view, int position) {
                // The item at the tapped position is cast to AnswersEntity and kept in model
                // before the pop opens, so every pop action works on this answer.
                model = (ClassChartShortDetailModel.AnswersEntity) adapter.getDataList().get(position);
                morePopShow(position);
            }

            @Override
            public void share(int position) {
                //分享
                ((ClassChartShortDetailActivity) context).shareAnswer(StringFog.decrypt(new byte[]{},
                    new byte[]{}), position, models);
            }
        });
    }

    /*出现更多（底部弹框）*/
    private void morePopShow(int position) {

        // The first build adds a placeholder at index 0 that the step below removes at once.
        if (moreList == null) {
            moreList = new ArrayList<>();
            moreList.add(0, new SectionModel(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{})));
            moreList.add(new SectionModel(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{})));
            moreList.add(new SectionModel(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{})));
        }

        // Removing index 0 and inserting a new entry there keeps three entries, with only the
        // first chosen per answer.
        moreList.remove(0);
        // The first of two possible first entries is used when nothing is picked, the answer text
        // is empty, or recommend equals a fixed value; any other answer gets the second.
        if (model == null || TextUtils.isEmpty(model.getAnswer()) || StringFog.decrypt(new byte[]{},
            new byte[]{}).equals(model.getRecommend())) {
            moreList.add(0, new SectionModel(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{})));
        } else {
            moreList.add(0, new SectionModel(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{})));
        }
        NormalWithIconPopHelper.with(context).setDataList(moreList).show()
            .setOnSectionModelClickListener(new OnSectionModelClickListener() {
                @Override
                public void click(SectionModel sectionModel) {

                    // The clicked entry's date routes the action: one value comments, another
                    // shares, and any other value calls setRecommendData with the entry's second
                    // field.
                    String date = sectionModel.getDate();
                    if (date.equals(StringFog.decrypt(new byte[]{},
                        new byte[]{}))) {
                        answerComment();
                    } else if (date.equals(StringFog.decrypt(new byte[]{},
                        new byte[]{}))) {
                        ((ClassChartShortDetailActivity) context).shareAnswer(StringFog.decrypt(new byte[]{},
                            new byte[]{}), position, models);
                    } else {
                        setRecommendData(sectionModel.getDate1());
                    }

                }
            });

    }

    /**
     * Builds the fragment with its arguments; answerId is stored under the key that initView reads
     * into shortAnswerId.
     */
    public static ShortDetailFragment newInstance(String classId, String questionId, String answerId, String type) {
        Bundle bundle = new Bundle();
        bundle.putString(StringFog.decrypt(new byte[]{},
            new byte[]{}), classId);
        bundle.putString(StringFog.decrypt(new byte[]{},
            new byte[]{}), type);
        bundle.putString(StringFog.decrypt(new byte[]{},
            new byte[]{}), questionId);
        bundle.putString(StringFog.decrypt(new byte[]{},
            new byte[]{}), answerId);
        ShortDetailFragment fragment = new ShortDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRefreshData(int currentIndex, int pageSize) {
        // Called by the refresh helper for refresh and load more, with the helper's own start
        // index and page size.
        getData(currentIndex, pageSize);
    }

    /**
     * Lets the host fill the list directly; calls made before initView has built the adapter are
     * ignored.
     */
    public void setData(List<MBAMulModel> models) {
        if (adapter == null) return;
        adapter.setDataList(models);
    }

    /**
     * Needs the course item id and type from ClassInfoHelper, a picked answer with a short answer
     * id, and a non empty type; if any is missing a toast is shown and no request is sent.
     */
    private void setRecommendData(String type) {
        String courseItemId = ClassInfoHelper.getCourseItemId();
        String courseItemType = ClassInfoHelper.getCourseItemType();
        if (model == null || TextUtils.isEmpty(courseItemId) || TextUtils.isEmpty(courseItemType) || TextUtils.isEmpty(
                model.getShortanswer_id()) || TextUtils.isEmpty(type)) {
            MBAToast.show(StringFog.decrypt(new byte[]{},
                new byte[]{}));
            return;
        }
        // The progress dialog is shown before the request and hidden in both callbacks, so it
        // closes on success and on failure.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).setRecommendAnswer(courseItemId, courseItemType, classId,
            model.getShortanswer_id(), type, new MBAUICallback<NormalDataModel>() {

                @Override
                public void onFailure(int errorCode, String msg) {
                    MBALoadingDialog.hideProgressDislog();
                    MBAToast.show(msg);
                }

                @Override
                public void onSuccess(Boolean isProgress, NormalDataModel normalDataModel) {
                    // After success the activity reloads its own data and refreshes all answers,
                    // so the new recommend state shows on the screen.
                    MBALoadingDialog.hideProgressDislog();
                    MBAToast.show(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                    ((ClassChartShortDetailActivity) context).getData();
                    ((ClassChartShortDetailActivity) context).refreshAllAnswer();
                }
            });
    }
}
