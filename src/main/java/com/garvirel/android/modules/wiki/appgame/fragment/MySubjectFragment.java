/*
 * Shows one paged list of the questions the current user created, filtered by a status tab (all,
 * online, under review or not passed) chosen through newInstance. onViewCreated reads the tab type
 * from the arguments and sets up the refresh helper, the list and the empty-state view, whose
 * picture and text depend on the tab. It then requests page 0. The refresh helper calls back
 * onRefreshData for pull-to-refresh and later pages. Each successful response is handed to the
 * helper and followed by an update of the empty-state visibility. Tapping a question opens a
 * detail route with the ids of all loaded questions and the tapped index.
 */
package com.garvirel.android.modules.wiki.appgame.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.wiki.appgame.adapter.MySubjectAdapter;
import com.garvirel.android.modules.wiki.appgame.model.CreatQuestionModel;
import com.garvirel.android.modules.wiki.appgame.service.GameService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySubjectFragment extends MBABaseFragment implements OnMBARefreshListener {

    /**
     * Tab type values that newInstance stores in the arguments and onViewCreated reads back into
     * curType.
     */
    public static final int TYPE_ALL = 1;//全部

    public static final int TYPE_ONLINE = 2;//已上线

    public static final int TYPE_CHECK = 3;//审核中

    public static final int TYPE_NOPASS = 4;//未通过

    /**
     * Starts as TYPE_ALL, but onViewCreated overwrites it from the arguments.
     */
    private int curType = TYPE_ALL;
    private MBARefreshLayout myRefresh;
    private RecyclerView myRecycler;
    private MySubjectAdapter adapter;
    private MBARefreshHelper<CreatQuestionModel.QuestionsBean> refreshHelper;
    private GameService gameService;
    private LinearLayout llEmpty;

    /**
     * Maps curType to the status filter sent with each request; TYPE_ALL and unknown values keep
     * the literal empty initial value.
     */
    private String getType() {
        String type = "";
        switch (curType) {
            case TYPE_ALL:
                //全部
                break;
            case TYPE_ONLINE:
                //已上线
                type = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case TYPE_CHECK:
                //审核中
                type = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case TYPE_NOPASS:
                //未通过
                type = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * Stores the tab type in the arguments bundle. onViewCreated reads it through getArguments(),
     * so the fragment must be created here or given the same key.
     */
    public static MySubjectFragment newInstance(int type) {
        MySubjectFragment fragment = new MySubjectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.game_my_subjectfragment;
    }

    @Override
    public void onRefreshData(int curPage, int pageSize) {
        request(curPage, pageSize);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The tab type is read first because the request filter and the empty-state texts depend
        // on it.
        curType = getArguments().getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        gameService = BeanContext.getBean(GameService.class);
        myRefresh = view.findViewById(R.id.my_refresh);
        // The helper must exist before the first request below, which asks it for the page size.
        refreshHelper = new MBARefreshHelper<>(myRefresh, this, true);
        myRecycler = view.findViewById(R.id.my_recycler);
        myRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MySubjectAdapter();
        myRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Collects the id of every loaded question in list order, so the opened screen can
                // move through them starting at the tapped position; for example, tapping row 3 of
                // 20 passes index 3 together with all 20 ids.
                List<String> list = new ArrayList<>();
                for (CreatQuestionModel.QuestionsBean bean :
                        adapter.getDataList()) {
                    list.add(bean.getQuestion_id());
                }

                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), position);
                // The id list is passed as a JSON string, so the target screen must parse it back
                // into a list.
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(list));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }
        });


        llEmpty = view.findViewById(R.id.ll_empty);
        ImageView mImg = view.findViewById(R.id.img);
        TextView mTxt = view.findViewById(R.id.txt);
        mTxt.setTextColor(ContextCompat.getColor(context, R.color.color_papertextcolor));
        // Default picture for the status tabs; the TYPE_ALL case below replaces it.
        mImg.setImageResource(R.mipmap.game_new_bg_list_null);
        switch (curType) {
            case TYPE_ALL:
                //全部
                mImg.setImageResource(R.mipmap.game_new_bg_list_null_all);
                mTxt.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case TYPE_ONLINE:
                //已上线
                mTxt.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case TYPE_CHECK:
                //审核中
                mTxt.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case TYPE_NOPASS:
                //未通过
                mTxt.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
        }
        // Called before any data arrives, so the empty view is shown until a loaded page brings
        // items.
        setEmptyLayout();
        // The first load starts at page 0 with the helper's page size.
        request(0, refreshHelper.getPageSize());
    }

    private void request(int curPage, int pageSize) {
        // getType() is evaluated when each request is sent, so the filter always follows the
        // current curType.
        gameService.action_userCreateQuestion(getType(), curPage, pageSize, new MBAUICallback<CreatQuestionModel>() {
            @Override
            public void onSuccess(Boolean ok, CreatQuestionModel data) {
                // The empty-state check runs after the helper has updated the adapter, so it sees
                // the new item count.
                refreshHelper.setSetData(adapter, data.getQuestions());
                setEmptyLayout();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure only the loading state is ended; the existing items and the empty
                // view stay as they were.
                refreshHelper.finishLoading();
            }
        });
    }

    /**
     * Switches between the empty view and the list based on the adapter's item count; it must run
     * after every data change.
     */
    private void setEmptyLayout() {
        if (adapter.getDataList().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            myRecycler.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            myRecycler.setVisibility(View.VISIBLE);
        }
    }

}
