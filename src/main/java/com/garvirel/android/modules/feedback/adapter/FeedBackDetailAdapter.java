/*
 * Multi-type list adapter for a feedback thread: one view type shows the original feedback entry
 * and the other shows each reply. getViewHolder and layoutId both switch on the view type, DETAIL
 * picking the detail layout and holder, and any other value falling through to the reply ones.
 * Both holders share initAdapter, which puts an entry's image URLs into a three-column grid of
 * FeedBackImageAdapter cells and opens a tapped image in the image viewer along with the whole
 * list and the tapped position.
 */
package com.garvirel.android.modules.feedback.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.feedback.app.model.FeedBackDetailModel;
import com.garvirel.android.modules.feedback.app.model.FeedBackReplyModel;
import com.garvirel.android.modules.feedback.app.model.FeedbackImageModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.RegularUtil;
import com.garvirel.android.modules.main.helper.WebViewHelper;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈详情 adapter
 */

public class FeedBackDetailAdapter extends MBABaseMulAdapter {

    /**
     * Only DETAIL is tested, so REPLY or any other value gets the reply layout and holder.
     */
    public static final int DETAIL = 1;
    public static final int REPLY = 2;

    @Override
    protected MBABaseMulViewHolder getViewHolder(View view, int viewType) {
        if (viewType == DETAIL) {
            return new DetailHolder(view);
        } else {
            return new ReplyHolder(view);
        }
    }

    /**
     * Has to pair each type with the same layout that getViewHolder expects, or the holder's
     * findViewById calls return null.
     */
    @Override
    protected int layoutId(int viewType) {
        if (viewType == DETAIL) {
            return 2131493397;
        } else {
            return 2131493398;
        }
    }

    private class DetailHolder extends MBABaseMulViewHolder<FeedBackDetailModel> {

        private TextView tvTime;
        private TextView tvContent;
        private RecyclerView recyclerView;
        private TextView tvTypeTitle;
        private TextView tvStatus;
        private TextView tv_channel;

        private DetailHolder(View view) {
            super(view);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

            tvTypeTitle = (TextView) view.findViewById(R.id.tv_type_title);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
            tv_channel = (TextView) view.findViewById(R.id.tv_channel);
            // Rounds the corners of the channel label, which starts hidden until bindData finds an
            // associated title.
            MBAViewUtil.setCorner(tv_channel, 5);

            tv_channel.setVisibility(View.GONE);
        }

        @Override
        public void bindData(FeedBackDetailModel model) {
            // A null model returns early, so a recycled row keeps whatever the previous binding
            // showed.
            if (model == null) return;
            tvTime.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getFeedback_createtime());

            RegularUtil.judgeUrls(tvContent, model.getFeedback_content());

            tvTypeTitle.setText(model.feedback_type_name);
            // The status must not be null, because equals is called on it; it is compared with
            // three values, each setting its own label and colour. A status that matches none
            // leaves the label and colour from the previous binding.
            String feedbackStatus = model.getFeedback_status();
            if (feedbackStatus.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvStatus.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), 2131099747));
            } else if (feedbackStatus.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvStatus.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), 2131099665));
            } else if (feedbackStatus.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvStatus.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), 2131099747));
            }

            // The channel row appears only when there is an associated title; without one it is
            // hidden again, since the view may be recycled.
            if (MBAStringUtils.isEmpty(model.feedback_associated_title)) {
                tv_channel.setVisibility(View.GONE);
            } else {
                tv_channel.setVisibility(View.VISIBLE);
                tv_channel.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.feedback_associated_title);

                // With no landing page the right-hand drawable is cleared, so the label does not
                // look tappable.
                if (model.feedback_associated_landingpage == null) {
                    MBAViewUtil.setDrawableRight(tv_channel, 0);
                } else {
                    tv_channel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // On a tap the landing page is turned into a JSON string and sent as
                            // ad data through ClickDistributeHelper, using whichever activity is
                            // current at that moment.
                            ClickDistributeHelper.getInstance()
                                    .setActivity(MBAContextManager.getInstance().getCurActivity())
                                    .setDataType(DataType.AD_DATA)
                                    .setDataModel(MBAJsonUtils.objectToString(model.feedback_associated_landingpage))
                                    .click();
                        }
                    });
                }
            }

            // The image grid is rebuilt on every bind, with a new adapter each time.
            initAdapter(recyclerView, model.getFeedback_images());
        }
    }

    private class ReplyHolder extends MBABaseMulViewHolder<FeedBackReplyModel> {

        private ImageView ivHead;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvContent;
        private RecyclerView recyclerView;

        private ReplyHolder(View view) {
            super(view);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        }

        @Override
        public void bindData(FeedBackReplyModel model) {
            if (model == null) return;
            // Loads the avatar cropped to a circle and shows the placeholder until it arrives.
            ImageLoader.load(model.getUser_avatar())
                    .isCircle()
                    .placeholder(2131231896)
                    .into(ivHead);
            tvName.setText(model.getUser_real_name());
            tvTime.setText(model.getReply_createtime());
            initAdapter(recyclerView, model.getReply_images());
            RegularUtil.judgeUrls(tvContent, model.getReply_content());
        }
    }

    /**
     * Each call sets a new three-column GridLayoutManager and adapter on the given RecyclerView,
     * replacing whatever it held before.
     */
    private void initAdapter(RecyclerView recyclerView, List<String> imageList) {
        MBABaseAdapter<FeedbackImageModel> mAdapter = new FeedBackImageAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setDataList(getImageList(imageList));
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The viewer gets the original URL list, and the position goes as a string; the
                // indices match because getImageList keeps the order one to one.
                WebViewHelper.skipToImage(imageList, StringFog.decrypt(new byte[]{}, new byte[]{}), position + "");
            }
        });
    }

    /**
     * Wraps each URL in a FeedbackImageModel in the same order; a null list throws, so the models
     * have to supply an empty list when there are no images.
     */
    private List<FeedbackImageModel> getImageList(List<String> list) {
        List<FeedbackImageModel> imageList = new ArrayList<>();
        for (String image : list) {
            imageList.add(new FeedbackImageModel(image));
        }
        return imageList;
    }
}
