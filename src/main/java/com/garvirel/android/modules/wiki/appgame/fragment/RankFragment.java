/*
 * Shows a paged ranking list, with the current user's name, rank and score in a header, for one of
 * three periods: all time, this week or last week. initView reads the period from the arguments,
 * binds the header views and the list, and loads page 0. After that, the refresh helper calls
 * onRefreshData for later pages. Only the this-week tab shows a toggle; clicking it flips curType
 * between this week and last week and reloads from page 0. Every successful response updates both
 * the header and the list.
 */
package com.garvirel.android.modules.wiki.appgame.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.wiki.appgame.adapter.GameRankAdapter;
import com.garvirel.android.modules.wiki.appgame.model.GameRankingModel;
import com.garvirel.android.modules.wiki.appgame.service.GameService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.view.MBARefreshLayout;

/**
 * 排行榜
 */
public class RankFragment extends MBABaseFragment implements OnMBARefreshListener, View.OnClickListener {


    /**
     * Period values passed in through newInstance; getType maps them to the request filter.
     */
    public static final int TYPE_ALL = 1;
    public static final int TYPE_CURRENTWEEK = 2;
    public static final int TYPE_LASTWEEK = 3;
    private int curType = TYPE_ALL;
    private GameRankAdapter adapter;
    private GameService gameService;
    private MBARefreshLayout myRefresh;
    private RecyclerView myRecycler;
    private MBARefreshHelper<GameRankingModel.ListBean> refreshHelper;
    private TextView tvName;
    private TextView tvRanking;
    private TextView tvScore;
    private TextView tvLastWeekRank;
    private TextView tvNumTitle;

    public static RankFragment newInstance(int type) {
        RankFragment fragment = new RankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * TYPE_ALL and unknown values keep the literal empty filter; the two week types each get their
     * own fixed string.
     */
    private String getType() {
        String type = "";
        switch (curType) {
            case TYPE_ALL:
                type = "";
                break;
            case TYPE_CURRENTWEEK:
                type = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case TYPE_LASTWEEK:
                type = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            default:
                break;
        }
        return type;
    }

    @Override
    protected void initView(View rootView) {
        // The period must be known before the toggle's visibility is decided below.
        curType = getArguments().getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));

        tvName = rootView.findViewById(R.id.tv_dep);
        tvRanking = rootView.findViewById(R.id.tv_num_dep);
        tvScore = rootView.findViewById(R.id.tv_score);
        tvLastWeekRank = rootView.findViewById(R.id.tv_rank);

        // Only the this-week tab shows the toggle and registers the click listener, so
        // clickWeekRank can run only from that tab.
        if (curType == TYPE_CURRENTWEEK) {
            tvLastWeekRank.setVisibility(View.VISIBLE);
            tvLastWeekRank.setOnClickListener(this);
        }

        adapter = new GameRankAdapter();
        gameService = BeanContext.getBean(GameService.class);
        myRefresh = rootView.findViewById(R.id.my_refresh);
        myRecycler = rootView.findViewById(R.id.my_recycler);
        myRecycler.setLayoutManager(new LinearLayoutManager(context));
        myRecycler.setAdapter(adapter);

        // Created after the views and adapter are ready; the first request below uses its page
        // size.
        refreshHelper = new MBARefreshHelper<>(myRefresh, this, true);
        request(0, refreshHelper.getPageSize());
    }

    @Override
    protected int layoutId() {
        return R.layout.mba_fragment_game_rank;
    }

    private void request(int curPage, int pageSize) {
        gameService.action_rushranking(curPage, pageSize, getType(), new MBAUICallback<GameRankingModel>() {
            @Override
            public void onSuccess(Boolean ok, GameRankingModel data) {
                // The header is updated before the list, and a null person leaves the earlier
                // header text in place.
                setHeaderData(data.getPerson());
                refreshHelper.setSetData(adapter, data.getList());
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure only the loading state is ended; the header and list keep their
                // earlier values.
                refreshHelper.finishLoading();
            }
        });
    }

    /**
     * The name comes from the signed-in account, not from the response; the rank and score come
     * from the response, with the score formatted by parseRankScore.
     */
    private void setHeaderData(GameRankingModel.PersonBean data) {
        if (data == null) return;
        tvName.setText(MBAAccountHelper.getUserInfo2().getShowname());
        tvRanking.setText(data.getRand());
        tvScore.setText(MBAStringUtils.parseRankScore(data.getScore()));
    }

    @Override
    public void onRefreshData(int curPage, int pageSize) {
        request(curPage, pageSize);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_rank) {
            clickWeekRank();
        }
    }

    /**
     * When getType() matches the fixed string here, it switches to last week; otherwise it
     * switches to this week. It updates the toggle text to the new period's label and reloads from
     * page 0 with the new filter.
     */
    private void clickWeekRank() {
        if (TextUtils.equals(getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            curType = TYPE_LASTWEEK;
            tvLastWeekRank.setText(R.string.game_last_week);
        } else {
            curType = TYPE_CURRENTWEEK;
            tvLastWeekRank.setText(R.string.game_current_week);
        }
        request(0, refreshHelper.getPageSize());
    }
}
