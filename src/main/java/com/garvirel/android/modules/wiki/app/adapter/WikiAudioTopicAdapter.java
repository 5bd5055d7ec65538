/*
 * Shows topic scenes as multi-type rows. View type 1 is an empty-state row with a fixed message.
 * Every other type is a scene block with a title and a nested vertical PlayAudioAdapter list of
 * that scene's audio. On a tap in any nested list, the adapter-wide list from
 * setWikiAudioModelList becomes the player's full list. The tapped item is taken from the scene's
 * own audio list at the clicked position.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.model.WikiAudioTopicListMode;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.context.MBAContextManager;

import java.util.ArrayList;
import java.util.List;

public class WikiAudioTopicAdapter extends MBABaseMulAdapter {
    /**
     * Starts empty rather than null, so a tap before setWikiAudioModelList passes an empty list to
     * the player.
     */
    private List<WikiAudioMode> list = new ArrayList<>();

    public void setWikiAudioModelList(List<WikiAudioMode> list){
        this.list=list;
    }

    @Override
    protected int layoutId(int type) {
        // layoutId and getViewHolder share the type == 1 test, keeping the empty layout paired
        // with EmptyHolder.
        if (type == 1) {
            return 2131493176;
        }
        return 2131493312;
    }

    @Override
    protected MBABaseMulViewHolder getViewHolder(View view, int viewType) {
        if (viewType == 1) {
            return new EmptyHolder(view);
        }
        return new ListHolder(view);
    }

    class ListHolder extends MBABaseMulViewHolder<WikiAudioTopicListMode.Scene> {
        private RecyclerView recyclerView;
        private List<MBAMulModel> dataList;
        private PlayAudioAdapter adapter;
        private TextView tvTitle;

        private ListHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            // The nested adapter is created once per holder and put in topic mode; bindData only
            // swaps its data and listener.
            adapter = new PlayAudioAdapter();
            adapter.isFromTopic(true);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void bindData(final WikiAudioTopicListMode.Scene model) {
            tvTitle.setText(model.getScene().getTitle());
            // The scene's audio is copied into a fresh list and the adapter is cleared first, so a
            // recycled holder shows only the new scene's items.
            dataList = new ArrayList<>();
            dataList.addAll(model.getAudio_list());
            adapter.clear();
            adapter.setDataList(dataList);
            // The listener is replaced on every bind so it captures the current scene; position
            // indexes that scene's audio list, the same list that filled the nested adapter.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    WikiPlayHelper.with(MBAContextManager.getInstance().getCurActivity())
                            .setCurrentModel(model.getAudio_list().get(position))
                            .setAllDataList(list)
                            .setEventName(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .setFromFlag(15).goPlayDetail();
                }
            });
        }
    }

    class EmptyHolder extends MBABaseMulViewHolder<SectionModel> {
        private TextView tvContent;

        public EmptyHolder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tvContent);
            // The message is set once in the constructor; bindData does nothing because this row
            // has no per-item data.
            tvContent.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        @Override
        public void bindData(SectionModel model) {

        }
    }
}
