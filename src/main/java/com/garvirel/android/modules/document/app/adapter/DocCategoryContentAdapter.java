/*
 * Renders WikiAudioCategoryModel.DataEntity items with one of four holder and layout pairs, chosen
 * by the style string that getViewHolder and layoutId test in the same branch order.
 * FileHolderView shows one document row and SceneHolderView a titled block with a nested file
 * list. TopicHolderView shows a catalogue header with its files, and MixHolderView, the fallback,
 * wraps each item in a one-element list for a nested adapter. Taps build a parameter map from the
 * item key, or from the scene id and name, and pass it with a route to MBARouterManager. setStyle
 * must run before the RecyclerView asks for views, because style is dereferenced with equals.
 */
package com.garvirel.android.modules.document.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.controller.DocClassfiyActivity2;
import com.garvirel.android.modules.document.app.model.DocClassifyDataModel;
import com.garvirel.android.modules.document.app.model.DocDetailModel;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.WikiAudioCategoryModel;
import com.garvirel.android.modules.wiki.app.adapter.WikiVipOpenDocItemAdapter;
import com.garvirel.framework.router.MBARouterManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DocCategoryContentAdapter extends MBABaseAdapter implements View.OnClickListener {
    /**
     * Chooses both the row layout and the holder class; it starts null, so it has to be set before
     * any view is created.
     */
    private String style;
    /**
     * Read by SceneHolderView.onClick to choose the route and parameter keys; MixHolderView
     * switches it on for its nested instance.
     */
    private boolean isTopic;
    private String frirstName;
    DocClassfiyActivity2 activity;
    /**
     * One document row: title, page count, optional VIP badge and file-type icon, plus a tap that
     * opens the document by key.
     */
    public class FileHolderView extends MBABaseViewHolder<WikiAudioCategoryModel.DataEntity> {

        private ImageView logo;
        private TextView title,num,isVip,fenge;
        private ConstraintLayout layout;
        public FileHolderView(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            logo = itemView.findViewById(R.id.doc_icon);
            num = itemView.findViewById(R.id.doc_page_nums);
            isVip = itemView.findViewById(R.id.isVip);
            fenge = itemView.findViewById(R.id.fenge);
            layout = itemView.findViewById(R.id.doc_list_item_layout);
        }

        @Override
        protected void bindData(WikiAudioCategoryModel.DataEntity model) {
            if (model!=null) {
                title.setText(""+model.getTitle());
                num.setText(model.getPageCount()+ StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Only vip_free equal to 1 shows the badge and its separator; every other value
                // hides both, so a recycled row never keeps a stale badge.
                if (model.getVip_free()==1){
                    isVip.setVisibility(View.VISIBLE);
                    fenge.setVisibility(View.VISIBLE);
                }else {
                    isVip.setVisibility(View.GONE);
                    fenge.setVisibility(View.GONE);
                }
                int ft_type = 0;
                // TextUtils.equals accepts a null ft_type; a match maps a fixed decoded type to an
                // icon, and anything else falls back to file_type.
                if (TextUtils.equals(model.getFt_type(), StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    ft_type = CourseStringUtil.getDocIconType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }else {
                    ft_type =  CourseStringUtil.getDocIconType(model.getFile_type());
                }
                logo.setImageResource(ft_type);
                // The listener is replaced on every bind and captures this model, so a recycled
                // row opens the key of the item it currently shows.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> param=new HashMap<>();
                        param.put(StringFog.decrypt(new byte[]{}, new byte[]{}),model.getKey());
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),param);
                    }
                });
            }
        }

    }
    /**
     * Shows one outer item through a nested RecyclerView; all three adapters are created once per
     * holder, and bindData attaches whichever fits the item.
     */
    public class MixHolderView extends MBABaseViewHolder<WikiAudioCategoryModel.DataEntity> {

        private RecyclerView recyclerView;
        DocClassfiyDataAdpter adapter = new DocClassfiyDataAdpter();
        DocClassfiyDataAdpter topicAdapter = new DocClassfiyDataAdpter();
        /**
         * A nested instance of this same adapter, used in topic mode to show the item as a scene
         * block.
         */
        DocCategoryContentAdapter wikiAdapter = new DocCategoryContentAdapter();
        public MixHolderView(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        }

        /**
         * Three cases are tested in order. A matching rf_file_type with a file list becomes a
         * scene block, the same type without a list becomes one topic summary row, and anything
         * else becomes one document row. isEmpty runs first, so equals is never called on a null
         * rf_file_type.
         */
        @Override
        protected void bindData(WikiAudioCategoryModel.DataEntity entity) {
            //文库的主题列表
            if (!TextUtils.isEmpty(entity.getRf_file_type())&& entity.getRf_file_type().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    &&entity.getFile_list()!=null){
                // Style and topic mode are set before the adapter is attached, so the nested views
                // it creates already use them.
                wikiAdapter.setStyle(StringFog.decrypt(new byte[]{}, new byte[]{}));
                wikiAdapter.isTopic(true);
                recyclerView.setAdapter(wikiAdapter);
                // Copies fields into the scene fields SceneHolderView reads: title to scene_name,
                // rf_file_id to scene_id, file_list to scene_file and topic_filecount to
                // scene_file_count.
                WikiAudioCategoryModel.DataEntity entity1=new WikiAudioCategoryModel.DataEntity();
                entity1.setScene_name(entity.getTitle());
                entity1.setScene_id(entity.getRf_file_id());
                entity1.setScene_file(entity.getFile_list());
                entity1.setScene_file_count(entity.getTopic_filecount());
                // Each outer item yields exactly one nested row; Collections.singletonList is
                // immutable.
                wikiAdapter.setDataList(Collections.singletonList(entity1));
            }else if (!TextUtils.isEmpty(entity.getRf_file_type())&& entity.getRf_file_type().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    &&entity.getFile_list()==null){
                // Topic summary row: it carries topic_filecount rather than a page count, and its
                // type feeds the branch in DocClassfiyDataAdpter.Holder that picks the count text
                // and icon.
                DocClassifyDataModel model = new DocClassifyDataModel();
                model.setTitle(entity.getTitle());
                model.setFile_type(entity.getFile_type());
                model.setFilecount(entity.getTopic_filecount());
                model.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                model.setFt_type(entity.getFt_type());
                model.setKey(entity.getRf_file_id());
                model.setKey(entity.getKey());
                topicAdapter.setDataList(Collections.singletonList(model));
                recyclerView.setAdapter(topicAdapter);
            }else {
                // Fallback document row, carrying the page count instead of a file count.
                DocClassifyDataModel model = new DocClassifyDataModel();
                model.setTitle(entity.getTitle());
                model.setFile_type(entity.getFile_type());
                model.setPageCount(entity.getPageCount());
                model.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                model.setFt_type(entity.getFt_type());
                model.setKey(entity.getKey());
                adapter.setDataList(Collections.singletonList(model));
                recyclerView.setAdapter(adapter);
            }
        }
    }
    /**
     * Scene block: title, document count, a nested WikiVipOpenDocItemAdapter of the scene's files,
     * and a title and more area that open the full list.
     */
    public class SceneHolderView extends MBABaseViewHolder<WikiAudioCategoryModel.DataEntity> implements View.OnClickListener {

        private TextView tvTitle,tvDocNum,tvLookMore;
        private RecyclerView recycler;
        WikiVipOpenDocItemAdapter adapter;
        /**
         * Last bound entity, read by onClick for the scene id and name; null until the first bind.
         */
        WikiAudioCategoryModel.DataEntity dataEntity ;
        private ConstraintLayout clMore;

        public SceneHolderView(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDocNum = itemView.findViewById(R.id.tv_doc_num);
            recycler = itemView.findViewById(R.id.recycler);
            recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
            // Created and attached once; bindData only replaces its data and item listener.
            adapter=new WikiVipOpenDocItemAdapter();
            adapter.isFromClassFiy(true);
            recycler.setAdapter(adapter);
            clMore = itemView.findViewById(R.id.cl_more);
            // The holder listens to both views, and onClick tells them apart by id.
            tvTitle.setOnClickListener(this);
            clMore.setOnClickListener(this);
        }

        @Override
        protected void bindData(WikiAudioCategoryModel.DataEntity model) {
            dataEntity = new WikiAudioCategoryModel.DataEntity();
            dataEntity = model;
            tvTitle.setText(model.getScene_name());
            // The count sits between a decoded prefix and suffix.
            tvDocNum.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+model.getScene_file_count()+ StringFog.decrypt(new byte[]{}, new byte[]{}));
            adapter.setDataList(model.getScene_file());
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes the same getScene_file() list handed to the adapter above,
                    // so rows and documents line up.
                    DocDetailModel docModel = model.getScene_file().get(position);
                    Map<String, Object> param=new HashMap<>();
                    param.put(StringFog.decrypt(new byte[]{}, new byte[]{}),docModel.getKey());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),param);
                }
            });
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_title:
                case R.id.cl_more:
                    Map<String, Object> param=new HashMap<>();
                    // isTopic belongs to the outer adapter, so every scene block in one adapter
                    // opens the same kind of route; both branches pass the scene id and name.
                    if (isTopic){
                        param.put(StringFog.decrypt(new byte[]{}, new byte[]{}),dataEntity.getScene_id());
                        param.put(StringFog.decrypt(new byte[]{}, new byte[]{}),dataEntity.getScene_name());
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),param);
                    }else {
                        param.put(StringFog.decrypt(new byte[]{}, new byte[]{}),dataEntity.getScene_id());
                        param.put(StringFog.decrypt(new byte[]{}, new byte[]{}),dataEntity.getScene_name());
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),param);
                    }
                    break;
            }
        }

    }
    public class TopicHolderView extends MBABaseViewHolder<WikiAudioCategoryModel.DataEntity> {

        private RecyclerView recyclerView;
        private TextView title;
        DocClassfiyDataAdpter topicAdapter;
        public TopicHolderView(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            recyclerView = itemView.findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            topicAdapter = new DocClassfiyDataAdpter();
            recyclerView.setAdapter(topicAdapter);

        }

        @Override
        protected void bindData(WikiAudioCategoryModel.DataEntity entity) {
            title.setText(entity.getCatalogue_title());
            title.setBackground(ContextCompat.getDrawable(title.getContext(),R.drawable.icon_doc_type125));
            // Nested rows need each DocClassifyDataModel to have a type, because
            // DocClassfiyDataAdpter.Holder calls equals on it.
            topicAdapter.setDataList(entity.getCatalogue_files());
        }
    }
    /**
     * The first style match returns FileHolderView, then SceneHolderView, then TopicHolderView;
     * any other style gets MixHolderView. This must stay aligned with layoutId, or a holder gets a
     * layout lacking the ids it looks up.
     */
    @Override
    protected MBABaseViewHolder getViewHolder(View rootView) {
        if (style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            return new FileHolderView(rootView);
        }else   if (style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            return new SceneHolderView(rootView);
        }else   if (style.equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
            return new TopicHolderView(rootView);
        else
            return new MixHolderView(rootView);
    }

    /**
     * Each layout must contain the ids its holder finds; for example, doc_list_item must supply
     * doc_icon and doc_page_nums for FileHolderView.
     */
    @Override
    protected int layoutId() {
        if (style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            return R.layout.doc_list_item;
        }else   if (style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            return R.layout.wiki_categ_doc_item;
        }else  if (style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            return R.layout.topic_item;
        }else
            return R.layout.doc_class_item;
    }


    public void setActivity(DocClassfiyActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * MixHolderView sets this to true on its nested wikiAdapter before attaching it.
     */
    public void isTopic(boolean topic) {
        isTopic = topic;
    }

    public void setFrirstName(String frirstName) {
        this.frirstName = frirstName;
    }
}
