/*
 * Shows a horizontal strip of circular member avatars in which every item after the first is
 * shifted 20 px left so that neighbours overlap. The base adapter gets its layout and holder from
 * layoutId and getViewHolder, but onCreateViewHolder is overridden here to inflate that same
 * layout itself and mark each new view as having transient state. The flag set through
 * setFromIntroduce picks a 32dp or 28dp avatar size and is read on every bind, so it has to be set
 * before the items are bound or refreshed.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.garvirel.android.R;
import com.garvirel.android.modules.keclass.model.MemberListInfoModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;

/**
 * 头像集合
 */
public class ClassMemberPhotoAdapter extends MBABaseAdapter<MemberListInfoModel> {


    /**
     * Read in bindData on every bind, so changing it only resizes items that are bound afterwards.
     */
    private boolean isFromIntroduce;

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_class_member_photo;
    }

    class Holder extends MBABaseViewHolder<MemberListInfoModel> {
        ImageView ivImage;
        RelativeLayout relativeLayout;

        @Override
        protected void bindData(MemberListInfoModel memberListInfoModel) {
            // A holder with no adapter position reports -1, which is not 0, so it takes the
            // overlapping branch.
            int position = getAdapterPosition();
            try{
                // The item root gets new LinearLayout params on each bind; if applying them
                // throws, the error is swallowed and the avatar is still loaded below.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // 除第一个外，头像向左重叠
                if (position == 0){
                    lp.setMarginStart(0);
                }else {
                    // -20 is raw pixels, not dp, so the visible overlap shrinks as screen density
                    // grows.
                    lp.setMarginStart(-20);
                }
                relativeLayout.setLayoutParams(lp);
            }catch (Exception ignored){

            }
            ImageLoader.load(memberListInfoModel.getAvatar()).placeholder(R.mipmap.ic_default_header).isCircle().into(ivImage);
            // The cast requires the image's parent to be a RelativeLayout; the existing params
            // object is changed and then re-applied.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
            if (isFromIntroduce){
                layoutParams.width = MBADimension.dip2px(32);
                layoutParams.height = MBADimension.dip2px(32);
            }else {
                layoutParams.width = MBADimension.dip2px(28);
                layoutParams.height = MBADimension.dip2px(28);
            }
            ivImage.setLayoutParams(layoutParams);
        }

        public Holder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            relativeLayout = itemView.findViewById(R.id.rl_rank);
         }
    }

    public void setFromIntroduce(boolean fromIntroduce) {
        isFromIntroduce = fromIntroduce;
    }

    @Override
    public MBABaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false);
        // RecyclerView does not recycle a view with transient state unless the adapter's
        // onFailedToRecycleView allows it.
        view.setHasTransientState(true);
        return new Holder(view);
    }
}
