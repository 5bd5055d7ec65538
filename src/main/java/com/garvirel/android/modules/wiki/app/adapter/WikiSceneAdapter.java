/*
 * Renders scene entries as image tiles with a new-tag marker, plus an optional background strip
 * and audio count. Clicking a tile records a custom event with the scene id, logs a visit through
 * DocDataHelper.appVisitLog, and opens a router target with the scene id and a true flag. The
 * isShow flag is read only in the holder constructor, so setBgShow must be called before rows are
 * created. The type string from setType is compared inside the click handler.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.helper.DocDataHelper;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.app.model.WikiSceneModel;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAStringUtils;

import java.util.HashMap;

public class WikiSceneAdapter extends MBABaseAdapter<WikiSceneModel.DataEntity> {
    public final static String WIKI_HOME = StringFog.decrypt(new byte[]{}, new byte[]{});
    public final static String HOME_HOME_AUDIO = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Holders already created keep the visibility chosen when they were built, because bindData
     * never reads this flag again.
     */
    private boolean isShow ;

    private String type;
    public final static String SCENE_LIST= StringFog.decrypt(new byte[]{}, new byte[]{});

    @Override
    protected MBABaseViewHolder getViewHolder(View rootView) {
        return new SceneHolder(rootView);
    }

    @Override
    protected int layoutId() {
        return 2131493566;
    }

    public void setBgShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setType(String type) {
        this.type = type;
    }

    public class SceneHolder extends MBABaseViewHolder<WikiSceneModel.DataEntity> {
        private ImageView imageView , ivImageNew ;
        private View vBg;
        private TextView tvAudioNumber ;

        public SceneHolder(View itemView){
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            ivImageNew = itemView.findViewById(R.id.iv_image_new_tag);
            vBg = itemView.findViewById(R.id.v_bg);
            tvAudioNumber = itemView.findViewById(R.id.tv_audio_number) ;
            // Visibility of the strip and the count is decided here, once per holder, rather than
            // on each bind.
            if(isShow){
                vBg.setVisibility(View.VISIBLE);
                tvAudioNumber.setVisibility(View.VISIBLE);
            }else{
                vBg.setVisibility(View.GONE);
                tvAudioNumber.setVisibility(View.GONE);
            }
        }

        @Override
        protected void bindData(final WikiSceneModel.DataEntity model) {
            // The image is loaded with a placeholder and corner rounding of 8.
            ImageLoader.load(model.getImg())
                    .placeholder(2131232148)
                    .isRoundNew(8)
                    .into(imageView);
            // The marker shows only when is_new is exactly 1; any other value, such as 0 or 2,
            // hides it.
            if(model.getIs_new() == 1){
                ivImageNew.setVisibility(View.VISIBLE);
            }else {
                ivImageNew.setVisibility(View.GONE);
            }
            // An empty audio count leaves the text as it was rather than clearing it.
            if(!MBAStringUtils.isEmpty(model.getAudios())){
                tvAudioNumber.setText(model.getAudios()+StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)){
                        StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type);
                    }
                    // Uses the activity that MBAContextManager reports as current at click time as
                    // the event context.
                    CustomEventUtil.setCustomEvent(MBAContextManager.getInstance().getCurActivity(),StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}),model.getScene_id());
                    String scene_id = model.getScene_id();
                    HashMap<String, Object> params=new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), scene_id);
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    // The visit log uses the same scene id placed in the router parameters, and it
                    // is written before the route is opened.
                    DocDataHelper.appVisitLog(StringFog.decrypt(new byte[]{}, new byte[]{}),scene_id);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }
            });
        }
    }
}
