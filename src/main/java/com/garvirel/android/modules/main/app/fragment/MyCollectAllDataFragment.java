/*
 * Shows the user's collected items as a vertical list that can be narrowed to one category chosen
 * from a drop-down popup. On every resume, and after every pick in the popup, getData asks
 * MainService for the list filtered by the shared type field and rebuilds the adapter rows, or
 * shows a single placeholder row when the response has no items. Tapping the header label builds
 * the popup, and setPopUi styles the entry that matches type as selected and every other entry as
 * unselected. getData uses the list, adapter, RecyclerView and count label that initView creates.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MyCollectAllDetailAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.model.MyCollectAllDetailModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.DocChannelGuard;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 我的收藏-列表
 */
public class MyCollectAllDataFragment extends MBABaseFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * tvCollectType is the header that opens the popup and shows the current category label;
     * tvCollectNum shows the item count, or a fixed text when the list is empty.
     */
    private TextView tvCollectType, tvCollectNum;
    /**
     * Popup entries are looked up again each time the header is tapped, because a fresh popup
     * layout is inflated on every tap. They stay null until the first tap, so setPopUi can only
     * run after they have been found.
     */
    private TextView newCollect, wiki, ke, wikiAudio, doc, news, ebook, knowledge;
    private MyCollectAllDetailAdapter adapter;
    /**
     * The same list instance is cleared, refilled and handed to the adapter on every successful
     * response.
     */
    private List<MBAMulModel> dataList;
    /**
     * Holds the most recent popup and is replaced on every header tap; the listeners defined
     * inside the tap handler dismiss whichever popup it holds at that moment.
     */
    private PopupWindow popWindow;
    /**
     * Category filter sent with each request. It starts as null, and setPopUi treats null and
     * empty the same through TextUtils.isEmpty, so the first entry counts as selected until the
     * user picks another.
     */
    private String type;

    /**
     * Takes no arguments and sets no state, so the first load after creation runs with a null
     * type.
     */
    public static MyCollectAllDataFragment newInstance() {
        MyCollectAllDataFragment fragment = new MyCollectAllDataFragment();
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_all_data_collect_layout;
    }

    @Override
    public void onResume() {
        // The base class resumes first, then the list is re-queried with whatever type was last
        // chosen, so coming back to this fragment refreshes the list without resetting the filter.
        super.onResume();
        getData();
    }

    /**
     * Shows a blocking progress dialog and requests the collected items. The dialog is hidden on
     * both success and failure. On failure the old rows, count and header label stay as they were.
     */
    private void getData() {
        MBALoadingDialog.showProgressDialog(context);
        // Of the request arguments, only type differs between calls; the null, 0 and -1 arguments
        // and the decoded string are the same on every request.
        BeanContext.getBean(MainService.class).collectDetailsList(null, 0, -1, type, StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<MyCollectAllDetailModel>() {
            @Override
            public void onSuccess(Boolean result, MyCollectAllDetailModel data) {
                MBALoadingDialog.hideProgressDislog();
                // Empties both the fragment's list and the adapter's own data, and notifies,
                // before any new rows are added, so no row from the previous filter survives into
                // the new result.
                dataList.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();
                // The list size decides which branch runs, and the count label takes the
                // server-reported count plus a decoded suffix. For example, a response with three
                // items and a count of 3 leaves dataList with three rows and prefixes the label
                // with 3.
                if (data.getList().size() > 0) {
                    dataList.addAll(data.getList());
                    tvCollectNum.setText(data.getCount() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    // empty-state placeholder row
                    dataList.add(new SectionModel(2, null));
                    // With nothing to list, the count label shows a fixed decoded text instead of
                    // a number.
                    tvCollectNum.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                // Jumps back to the first row so a newly filtered list does not open at the
                // previous scroll offset.
                recyclerView.scrollToPosition(0);
                // Installing the list last means the adapter receives either the fetched rows or
                // the single placeholder row, never an empty list.
                adapter.setDataList(dataList);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }

    @Override
    protected void initView(View view) {
        // Everything getData touches is created here: the count label, the backing list, and the
        // RecyclerView with its linear layout manager, divider decoration and adapter.
        tvCollectNum = view.findViewById(R.id.tv_collect_num);
        dataList = new ArrayList<>();
        recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new MyCollectAllDetailAdapter(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new GridItemDecoration(context, 0, 12, R.color.lgt));
        recyclerView.setAdapter(adapter);
        tvCollectType = view.findViewById(R.id.tv_collect_type);
        // Each tap styles the header as open (link color, up arrow), inflates a new popup and
        // shows it under the header. It then finds the entries, attaches their listeners,
        // highlights the current one and wires the close button and the dismiss listener.
        tvCollectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvCollectType.setTextColor(ContextCompat.getColor(tvCollectType.getContext(), R.color.text_link));
                MBAViewUtil.drawableRight(tvCollectType, R.drawable.icon_arrow_up);
                // The layout is inflated without a parent, so its size comes from the PopupWindow
                // below: full width and content height.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.popul_collect_all, null, false);
                // The popup is created focusable and is also made outside-touchable, so a tap
                // outside it or the back key can close it. Either way ends in the dismiss
                // listener, which restores the header style.
                popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popWindow.setOutsideTouchable(true);
                popWindow.setFocusable(true);
                popWindow.showAsDropDown(tvCollectType, Gravity.BOTTOM, MBADimension.dip2px(16.0F), 0);
                newCollect = view.findViewById(R.id.tv_new_collect);
                wiki = view.findViewById(R.id.tv_wiki);
                ke = view.findViewById(R.id.tv_ke);
                wikiAudio = view.findViewById(R.id.tv_wiki_audio);
                doc = view.findViewById(R.id.tv_doc);
                news = view.findViewById(R.id.tv_news);
                ebook = view.findViewById(R.id.tv_ebook);
                knowledge = view.findViewById(R.id.tv_knowledge);
                // The doc entry is passed to DocChannelGuard, which may hide it. It still gets the
                // same listener and styling as the other entries.
                DocChannelGuard.hideIfClosed(doc);
                // Each entry sets type first, then the header label, then dismisses the popup,
                // then reloads. Setting type before getData is what makes the request use the new
                // filter, and the dismissal resets the header color and arrow through the dismiss
                // listener.
                newCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty string sends this entry back into setPopUi's first branch the
                        // next time the popup opens, just like the initial null.
                        type = "";
                        tvCollectType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        popWindow.dismiss();
                        getData();
                    }
                });
                // The seven remaining entries follow the same pattern. Each stores its own decoded
                // value in type, and setPopUi compares against that same value in its matching
                // branch.
                wiki.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type = StringFog.decrypt(new byte[]{}, new byte[]{});
                        tvCollectType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        popWindow.dismiss();
                        getData();
                    }
                });
                ke.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type = StringFog.decrypt(new byte[]{}, new byte[]{});
                        tvCollectType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        popWindow.dismiss();
                        getData();
                    }
                });
                wikiAudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type = StringFog.decrypt(new byte[]{}, new byte[]{});
                        tvCollectType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        popWindow.dismiss();
                        getData();
                    }
                });
                doc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type = StringFog.decrypt(new byte[]{}, new byte[]{});
                        tvCollectType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        popWindow.dismiss();
                        getData();
                    }
                });
                news.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type = StringFog.decrypt(new byte[]{}, new byte[]{});
                        tvCollectType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        popWindow.dismiss();
                        getData();
                    }
                });
                ebook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type = StringFog.decrypt(new byte[]{}, new byte[]{});
                        tvCollectType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        popWindow.dismiss();
                        getData();
                    }
                });
                knowledge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type = StringFog.decrypt(new byte[]{}, new byte[]{});
                        tvCollectType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        popWindow.dismiss();
                        getData();
                    }
                });
                // Must run after every entry has been found, since it writes to all eight. Because
                // it reads type, the highlight reflects the last selection even though the views
                // are new.
                setPopUi();
                // The close button restores the header style itself and then dismisses the popup.
                // The dismiss listener performs the same restore again, which leaves the header in
                // the same state.
                view.findViewById(R.id.iv_pop_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvCollectType.setTextColor(ContextCompat.getColor(tvCollectType.getContext(), R.color.text_secondary));
                        MBAViewUtil.drawableRight(tvCollectType, R.drawable.icon_arrow_down);
                        popWindow.dismiss();
                    }
                });
                // Fires on every way the popup closes (entry pick, close button, outside touch or
                // back key), so the header always ends in secondary color with a down arrow.
                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tvCollectType.setTextColor(ContextCompat.getColor(tvCollectType.getContext(), R.color.text_secondary));
                        MBAViewUtil.drawableRight(tvCollectType, R.drawable.icon_arrow_down);
                        popWindow.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Highlights the popup entry matching the current type and updates the type label.
     */
    private void setPopUi() {
        // Branches are tested in order, null or empty first, then seven equality checks against
        // decoded values. The matching branch sets the header label and gives exactly one entry
        // link color and bold, while the other seven get dark color and normal weight. If type
        // matches no branch, nothing is restyled, the entries keep the layout's own styling and
        // the header keeps its text. For example, a null type takes the first branch and
        // highlights newCollect.
        if (TextUtils.isEmpty(type)) {
            tvCollectType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            newCollect.setTextColor(ContextCompat.getColor(newCollect.getContext(), R.color.text_link));
            newCollect.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            wiki.setTextColor(ContextCompat.getColor(wiki.getContext(), R.color.text_dark));
            wiki.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ke.setTextColor(ContextCompat.getColor(ke.getContext(), R.color.text_dark));
            ke.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            wikiAudio.setTextColor(ContextCompat.getColor(wikiAudio.getContext(), R.color.text_dark));
            wikiAudio.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            doc.setTextColor(ContextCompat.getColor(doc.getContext(), R.color.text_dark));
            doc.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            news.setTextColor(ContextCompat.getColor(news.getContext(), R.color.text_dark));
            news.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ebook.setTextColor(ContextCompat.getColor(ebook.getContext(), R.color.text_dark));
            ebook.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            knowledge.setTextColor(ContextCompat.getColor(knowledge.getContext(), R.color.text_dark));
            knowledge.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // Every branch rewrites the header label, so it is derived from type again each time
            // the popup opens, not only when an entry is picked.
            tvCollectType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            newCollect.setTextColor(ContextCompat.getColor(newCollect.getContext(), R.color.text_dark));
            newCollect.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            wiki.setTextColor(ContextCompat.getColor(wiki.getContext(), R.color.text_link));
            wiki.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ke.setTextColor(ContextCompat.getColor(ke.getContext(), R.color.text_dark));
            ke.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            wikiAudio.setTextColor(ContextCompat.getColor(wikiAudio.getContext(), R.color.text_dark));
            wikiAudio.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            doc.setTextColor(ContextCompat.getColor(doc.getContext(), R.color.text_dark));
            doc.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            news.setTextColor(ContextCompat.getColor(news.getContext(), R.color.text_dark));
            news.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ebook.setTextColor(ContextCompat.getColor(ebook.getContext(), R.color.text_dark));
            ebook.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            knowledge.setTextColor(ContextCompat.getColor(knowledge.getContext(), R.color.text_dark));
            knowledge.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // Same layout as the branch above, with ke as the highlighted entry; the checks follow
            // the popup order wiki, ke, wikiAudio, doc, news, ebook, knowledge.
            tvCollectType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            newCollect.setTextColor(ContextCompat.getColor(newCollect.getContext(), R.color.text_dark));
            newCollect.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            wiki.setTextColor(ContextCompat.getColor(wiki.getContext(), R.color.text_dark));
            wiki.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ke.setTextColor(ContextCompat.getColor(ke.getContext(), R.color.text_link));
            ke.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            wikiAudio.setTextColor(ContextCompat.getColor(wikiAudio.getContext(), R.color.text_dark));
            wikiAudio.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            doc.setTextColor(ContextCompat.getColor(doc.getContext(), R.color.text_dark));
            doc.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            news.setTextColor(ContextCompat.getColor(news.getContext(), R.color.text_dark));
            news.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ebook.setTextColor(ContextCompat.getColor(ebook.getContext(), R.color.text_dark));
            ebook.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            knowledge.setTextColor(ContextCompat.getColor(knowledge.getContext(), R.color.text_dark));
            knowledge.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            tvCollectType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            newCollect.setTextColor(ContextCompat.getColor(newCollect.getContext(), R.color.text_dark));
            newCollect.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            wiki.setTextColor(ContextCompat.getColor(wiki.getContext(), R.color.text_dark));
            wiki.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ke.setTextColor(ContextCompat.getColor(ke.getContext(), R.color.text_dark));
            ke.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            wikiAudio.setTextColor(ContextCompat.getColor(wikiAudio.getContext(), R.color.text_link));
            wikiAudio.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            doc.setTextColor(ContextCompat.getColor(doc.getContext(), R.color.text_dark));
            doc.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            news.setTextColor(ContextCompat.getColor(news.getContext(), R.color.text_dark));
            news.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ebook.setTextColor(ContextCompat.getColor(ebook.getContext(), R.color.text_dark));
            ebook.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            knowledge.setTextColor(ContextCompat.getColor(knowledge.getContext(), R.color.text_dark));
            knowledge.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // This branch can still run when DocChannelGuard has hidden the doc entry, because
            // type keeps its value from an earlier pick; it then highlights a view that may not be
            // visible.
            tvCollectType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            newCollect.setTextColor(ContextCompat.getColor(newCollect.getContext(), R.color.text_dark));
            newCollect.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            wiki.setTextColor(ContextCompat.getColor(wiki.getContext(), R.color.text_dark));
            wiki.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ke.setTextColor(ContextCompat.getColor(ke.getContext(), R.color.text_dark));
            ke.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            wikiAudio.setTextColor(ContextCompat.getColor(wikiAudio.getContext(), R.color.text_dark));
            wikiAudio.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            doc.setTextColor(ContextCompat.getColor(doc.getContext(), R.color.text_link));
            doc.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            news.setTextColor(ContextCompat.getColor(news.getContext(), R.color.text_dark));
            news.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ebook.setTextColor(ContextCompat.getColor(ebook.getContext(), R.color.text_dark));
            ebook.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            knowledge.setTextColor(ContextCompat.getColor(knowledge.getContext(), R.color.text_dark));
            knowledge.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            tvCollectType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            newCollect.setTextColor(ContextCompat.getColor(newCollect.getContext(), R.color.text_dark));
            newCollect.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            wiki.setTextColor(ContextCompat.getColor(wiki.getContext(), R.color.text_dark));
            wiki.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ke.setTextColor(ContextCompat.getColor(ke.getContext(), R.color.text_dark));
            ke.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            wikiAudio.setTextColor(ContextCompat.getColor(wikiAudio.getContext(), R.color.text_dark));
            wikiAudio.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            doc.setTextColor(ContextCompat.getColor(doc.getContext(), R.color.text_dark));
            doc.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            news.setTextColor(ContextCompat.getColor(news.getContext(), R.color.text_link));
            news.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ebook.setTextColor(ContextCompat.getColor(ebook.getContext(), R.color.text_dark));
            ebook.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            knowledge.setTextColor(ContextCompat.getColor(knowledge.getContext(), R.color.text_dark));
            knowledge.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            tvCollectType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            newCollect.setTextColor(ContextCompat.getColor(newCollect.getContext(), R.color.text_dark));
            newCollect.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            wiki.setTextColor(ContextCompat.getColor(wiki.getContext(), R.color.text_dark));
            wiki.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ke.setTextColor(ContextCompat.getColor(ke.getContext(), R.color.text_dark));
            ke.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            wikiAudio.setTextColor(ContextCompat.getColor(wikiAudio.getContext(), R.color.text_dark));
            wikiAudio.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            doc.setTextColor(ContextCompat.getColor(doc.getContext(), R.color.text_dark));
            doc.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            news.setTextColor(ContextCompat.getColor(news.getContext(), R.color.text_dark));
            news.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // Here knowledge is styled before ebook, unlike the other branches. The order has no
            // effect, because each view is set exactly once per branch.
            knowledge.setTextColor(ContextCompat.getColor(knowledge.getContext(), R.color.text_dark));
            knowledge.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ebook.setTextColor(ContextCompat.getColor(ebook.getContext(), R.color.text_link));
            ebook.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if (TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            tvCollectType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            newCollect.setTextColor(ContextCompat.getColor(newCollect.getContext(), R.color.text_dark));
            newCollect.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            wiki.setTextColor(ContextCompat.getColor(wiki.getContext(), R.color.text_dark));
            wiki.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ke.setTextColor(ContextCompat.getColor(ke.getContext(), R.color.text_dark));
            ke.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            wikiAudio.setTextColor(ContextCompat.getColor(wikiAudio.getContext(), R.color.text_dark));
            wikiAudio.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            doc.setTextColor(ContextCompat.getColor(doc.getContext(), R.color.text_dark));
            doc.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            news.setTextColor(ContextCompat.getColor(news.getContext(), R.color.text_dark));
            news.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ebook.setTextColor(ContextCompat.getColor(ebook.getContext(), R.color.text_dark));
            ebook.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // Last branch; any type value not covered above falls through with no change to the
            // header or the entries.
            knowledge.setTextColor(ContextCompat.getColor(knowledge.getContext(), R.color.text_link));
            knowledge.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    @Override
    public void onClick(View v) {
    }
}
