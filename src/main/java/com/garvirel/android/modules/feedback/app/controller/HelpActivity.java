/*
 * Builds a help screen with three sections (common questions, question types and a fixed grid of
 * contact channels) and a search box whose results show over the page. initView wires every
 * section first, so the fields the callbacks use already exist, and then starts the two list
 * requests. Each response either fills its section or hides it when the list is empty. Typing
 * drives the search: afterTextChanged shows or hides the rlEmpty overlay and, for non-empty text,
 * calls getSearchData, which fills its own list. The toolbar action, the tvHelp label and
 * question-type rows each open a route through MBARouterManager.
 */
package com.garvirel.android.modules.feedback.app.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.feedback.adapter.HelpAdapter;
import com.garvirel.android.modules.feedback.adapter.HelpChannelTypeAdapter;
import com.garvirel.android.modules.feedback.app.model.HelpChanelTypeModel;
import com.garvirel.android.modules.feedback.app.model.HelpModel;
import com.garvirel.android.modules.feedback.service.FeedBackService;
import com.garvirel.android.modules.feedback.service.FeedBackServiceImpl;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.router.MBARouterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/feedback/help")
public class HelpActivity extends MBABaseActivity implements TextWatcher,View.OnClickListener {
    /**
     * Search input; this activity is registered as its TextWatcher, so every edit reaches
     * afterTextChanged.
     */
    private EditText edSearch;
    private TextView tvEmpty;
    /**
     * Shown while the search box has text and hidden when it is cleared; made clickable in
     * initView so touches stop at it.
     */
    private RelativeLayout rlEmpty;
    /**
     * Three separate HelpAdapter instances, for common questions, question types and search
     * results; only the question-type one gets type(true) and a click listener.
     */
    private HelpAdapter questionAdapter,questionTypeAdapter,questionSearchAdapter;
    //常见问题
    private View layoutQuestion;

    //问题反馈类型
    private View layoutQuestionType;
    /**
     * Kept as a field because afterTextChanged and the search callback both toggle its visibility.
     */
    private RecyclerView searchRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        isShowBottomFragment = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_help;
    }

    /**
     * Runs the init methods before the two fetches. The fetch callbacks write to layoutQuestion,
     * layoutQuestionType and their adapters, which are only assigned inside initQuestion and
     * initQuestionType.
     */
    @Override
    protected void initView() {
        //初始化头部
        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}), (view) -> MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{})));


        edSearch = findViewById(R.id.edSearch);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        rlEmpty = (RelativeLayout) findViewById(R.id.rlEmpty);
        TextView tvHelp = (TextView) findViewById(R.id.tvHelp);
        tvEmpty.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvHelp.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvHelp.setOnClickListener(this);
        // Colours the search box background through GradientDrawableHelper using a literal
        // resource id.
        GradientDrawableHelper.whit(edSearch)
                .setColor(2131099863);
        edSearch.addTextChangedListener(this);

        // View.setOnClickListener makes a view clickable even when given null. The overlay
        // therefore consumes taps instead of letting them reach the sections beneath it, while
        // running no handler.
        rlEmpty.setOnClickListener(null);

        //常见问题
        initQuestion();

        //问题反馈类型
        initQuestionType();

        //反馈渠道
        initChannelType();

        initSearchQuestion();

        getQuestionData();
        getQuestionTypeData();
    }
    // 问题反馈类型
    private void getQuestionTypeData() {
        // Loads the question types in a single request with no paging. An empty list hides the
        // whole section and a non-empty one replaces the adapter data. Failures are ignored, so
        // the section keeps its layout state.
        BeanContext.getBean(FeedBackService.class)
                .getQuestionType(new MBAUICallback<HelpModel>() {
                    @Override
                    public void onSuccess(Boolean data, List<HelpModel> item) {
                        if(item.isEmpty()){
                            layoutQuestionType.setVisibility(View.GONE);
                        }else{
                            layoutQuestionType.setVisibility(View.VISIBLE);
                            questionTypeAdapter.setDataList(item);
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                    }
                });
    }

    /**
     * Fills the channel grid from six hard-coded entries, each an image resource id literal plus
     * two strings, so no request is involved. With three columns the six entries lay out as two
     * rows of three, spaced by GridItemDecoration.
     */
    private void initChannelType() {
        //头部布局
        View header = findViewById(R.id.layout_channel_type_header_include);
        header.setBackgroundColor(ContextCompat.getColor(context,R.color.MBA_WIKI_BACKGROUND_COLOR_SECONDARY));
        // Looked up inside header rather than the activity, because every section's include reuses
        // the tvSubtitle id and an activity-wide lookup would return the first match.
        TextView tvSubtitle = (TextView) header.findViewById(R.id.tvSubtitle);
        tvSubtitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        RecyclerView channelTypeRecyclerView = findViewById(R.id.channelTypeRecyclerView);
        channelTypeRecyclerView.setLayoutManager(new GridLayoutManager(context,3));
        channelTypeRecyclerView.addItemDecoration(new GridItemDecoration(context,10d,R.color.MBA_WIKI_BACKGROUND_COLOR));
        MBABaseAdapter<HelpChanelTypeModel> adapter = new HelpChannelTypeAdapter();
        channelTypeRecyclerView.setAdapter(adapter);

        List<HelpChanelTypeModel> dataList = new ArrayList<>();
        dataList.add(new HelpChanelTypeModel(2131231459,
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{})));

        dataList.add(new HelpChanelTypeModel(2131231458,
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{})));

        dataList.add(new HelpChanelTypeModel(2131231463,
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{})));
        dataList.add(new HelpChanelTypeModel(2131231461,
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{})));
        dataList.add(new HelpChanelTypeModel(2131231460,
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{})));
        dataList.add(new HelpChanelTypeModel(2131231462,
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{})));
        adapter.setDataList(dataList);
    }

    /**
     * Sets up the common-questions section; its adapter stays empty until getQuestionData
     * succeeds.
     */
    private void initQuestion() {
        layoutQuestion = findViewById(R.id.layout_question_include);
        layoutQuestion.setBackgroundColor(ContextCompat.getColor(context,R.color.MBA_WIKI_BACKGROUND_COLOR_SECONDARY));
        TextView tvSubtitle = (TextView) layoutQuestion.findViewById(R.id.tvSubtitle);
        tvSubtitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        RecyclerView questionRecyclerView = findViewById(R.id.questionRecyclerView);
        questionRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        questionRecyclerView.addItemDecoration(new LineItemDivider());
        questionAdapter = new HelpAdapter();

        questionRecyclerView.setAdapter(questionAdapter);
    }

    /**
     * Sets up the question-type section. type(true) sets a flag on this adapter that the other two
     * HelpAdapter instances never set.
     */
    private void initQuestionType() {
        layoutQuestionType = findViewById(R.id.layout_question_type_include);
        layoutQuestionType.setBackgroundColor(ContextCompat.getColor(context,R.color.MBA_WIKI_BACKGROUND_COLOR_SECONDARY));
        TextView tvSubtitle = (TextView) layoutQuestionType.findViewById(R.id.tvSubtitle);
        tvSubtitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        RecyclerView questionTypeRecyclerView = findViewById(R.id.questionTypeRecyclerView);
        questionTypeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        questionTypeRecyclerView.addItemDecoration(new LineItemDivider());
        questionTypeAdapter = new HelpAdapter();
        questionTypeAdapter.type(true);
        questionTypeRecyclerView.setAdapter(questionTypeAdapter);
        questionTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current list, so it reflects the last
                // setDataList from getQuestionTypeData. The type id and name are passed as route
                // parameters under two keys.
                HelpModel model = questionTypeAdapter.getDataList().get(position);
                Map<String, Object> parameter = new HashMap<>();
                parameter.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getHq_type_id());
                parameter.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getHq_type_name());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),parameter);
            }
        });
    }

    /**
     * The search results list starts with the layout's visibility and is then toggled by
     * afterTextChanged and getSearchData.
     */
    private void initSearchQuestion() {
        searchRecyclerView = findViewById(R.id.searchQuestionRecyclerView);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        searchRecyclerView.addItemDecoration(new LineItemDivider());
        questionSearchAdapter = new HelpAdapter();

        searchRecyclerView.setAdapter(questionSearchAdapter);
    }


    private void getQuestionData() {
        // Requests the first page of common questions: offset 0, at most 10 items, with a string
        // filter and three null arguments. Empty results hide the section; failure is ignored.
        BeanContext.getBean(FeedBackService.class)
                .getQuestionList(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        null, null, null, 0, 10, new MBAUICallback<HelpModel>() {
                    @Override
                    public void onSuccess(Boolean data, List<HelpModel> item) {
                        if(item.isEmpty()){
                            layoutQuestion.setVisibility(View.GONE);
                        }else{
                            layoutQuestion.setVisibility(View.VISIBLE);
                            questionAdapter.setDataList(item);
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                    }
                });
    }

    private void getSearchData() {
        //被搜索内容，一次最多请求999条
        String content = edSearch.getText().toString();
        // afterTextChanged only calls this for non-empty text; this guard repeats the check
        // against the box's current content.
        if(TextUtils.isEmpty(content)){
            return;
        }
        // Searches by the typed text from offset 0 for up to 999 items, in one page.
        BeanContext.getBean(FeedBackServiceImpl.class)
                .getQuestionList(null, content, null, null, 0, 999, new MBAUICallback<HelpModel>() {
                    @Override
                    public void onSuccess(Boolean data, List<HelpModel> item) {
                        // afterTextChanged has already made rlEmpty visible, so an empty result
                        // leaves the overlay up with only the list hidden.
                        if(item.isEmpty()){
                            searchRecyclerView.setVisibility(View.GONE);
                        }else{
                            searchRecyclerView.setVisibility(View.VISIBLE);
                            questionSearchAdapter.setDataList(item);
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                    }
                });
    }

    /**
     * Required by TextWatcher; only afterTextChanged acts on edits.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the box hides both the overlay and the list, revealing the sections again. Any
        // non-empty text shows the overlay and starts a search, so each such edit sends one
        // request. Example: typing two characters and then deleting both sends two requests and
        // ends with both views hidden.
        if(s.length() == 0){
            rlEmpty.setVisibility(View.GONE);
            searchRecyclerView.setVisibility(View.GONE);
        }else{
            rlEmpty.setVisibility(View.VISIBLE);
            getSearchData();
        }
    }

    /**
     * Only tvHelp registers this activity as its click listener, so every call comes from that
     * label and opens the same route.
     */
    @Override
    public void onClick(View v) {
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }
}
