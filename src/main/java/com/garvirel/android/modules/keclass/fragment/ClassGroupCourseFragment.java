/*
 * Lazy-loaded tab that lists the courses of one class group. initView parses a GroupModel from a
 * JSON argument, takes the class id from ClassInfoHelper and builds the adapter; the first lazy
 * load then fetches the courses through KeService.GetClassCourseList. An edit event of a matching
 * type reloads the list as a refresh. A refresh also posts its own edit event and passes the
 * course count to the hosting ClassGroupDetailActivity. If the argument is missing or does not
 * parse, no adapter is built and no request is sent.
 */
package com.garvirel.android.modules.keclass.fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.controller.ClassGroupDetailActivity;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.ClassGroupEditEventBus;
import com.garvirel.android.modules.keclass.model.GroupModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.adapter.KeGetLikeAdapter;
import com.garvirel.android.modules.main.app.controller.base.BaseLazyFragment;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ClassGroupCourseFragment extends BaseLazyFragment {

    /**
     * Parsed from the JSON argument in initView; while it is null, getCourseList returns at once.
     */
    private GroupModel groupModel;
    private KeGetLikeAdapter adapter;
    private RecyclerView recycler;
    /**
     * Comes from the class member info in ClassInfoHelper, not from the arguments.
     */
    private String classId;

    private void getCourseList(final boolean isRefresh) {
        // Also keeps requests from running when initView returned early, because the adapter was
        // never built then.
        if (groupModel == null) {
            return;
        }

        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).GetClassCourseList(classId, groupModel.getGroup_id(), StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<KeHotRecommendModel.DataEntity>() {
            @Override
            public void onFailure(int code, String message) {
                // On failure only the dialog closes; the list keeps its previous rows.
                MBALoadingDialog.hideProgressDislog();
            }

            @Override
            public void onSuccess(Boolean success, List<KeHotRecommendModel.DataEntity> data) {
                MBALoadingDialog.hideProgressDislog();

                List<MBAMulModel> dataModel = new ArrayList<>();
                // An empty result becomes one SectionModel row of type 2 with fixed texts, so the
                // adapter gets a placeholder row instead of nothing.
                if (data.size() > 0) {
                    dataModel.addAll(data);
                } else {
                    dataModel.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
                }

                adapter.setDataList(dataModel);

                // Only refreshes post the event and update the count; the first lazy load does
                // neither. The count goes in the second argument as text, for example 3 courses
                // gives "3". Because context is cast here, the fragment must be hosted by
                // ClassGroupDetailActivity.
                if (isRefresh) {
                    EventBus.getDefault().post(new ClassGroupEditEventBus(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    ((ClassGroupDetailActivity) context).setMemberNum(null, "" + data.size());
                }
            }
        });
    }

    /**
     * Called only after initView has confirmed groupModel is not null, since the group id is read
     * here.
     */
    private void initAdapter() {
        recycler = (RecyclerView) mView.findViewById(R.id.recycler_view);

        recycler.setLayoutManager(new LinearLayoutManager(context));

        adapter = new KeGetLikeAdapter();
        // A fixed type plus the group id tell the shared adapter which list it shows.
        adapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        adapter.setGroupId(groupModel.getGroup_id());

        recycler.setAdapter(adapter);
    }

    /**
     * groupInfo is a GroupModel as JSON, stored under the key that initView reads back.
     */
    public static ClassGroupCourseFragment newInstance(String groupInfo) {
        Bundle bundle = new Bundle();
        bundle.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), groupInfo);

        ClassGroupCourseFragment fragment = new ClassGroupCourseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.ke_fragment_class_group_course;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        String str_groupModel = bundle.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        groupModel = MBAJsonUtils.jsonToModel(str_groupModel, GroupModel.class);
        if (groupModel == null) {
            return;
        }

        // ClassInfoHelper must already hold the member info of the current class when this tab
        // opens.
        classId = ClassInfoHelper.getClassMemberInfoModel().getClassId();

        initAdapter();
    }

    @Override
    protected void lazyLoadData() {
        // The first load passes false, so it posts no event and leaves the count alone.
        getCourseList(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flag is set before delegating to BaseLazyFragment, so it is already in place while
        // the base view is created.
        isSetEventBus = true;
         return super.onCreateView(inflater, container,  savedInstanceState);
    }

    /**
     * Reloads only for events whose type equals a fixed value; null events and other types are
     * ignored.
     */
    @Subscribe
    public void isEditGroup(ClassGroupEditEventBus eventModel) {
        if (eventModel == null) {
            return ;
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(eventModel.getType())) {
            getCourseList(true);
        }
    }
}
