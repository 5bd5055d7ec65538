/*
 * Binds each lesson row of a course list: title, duration, either a media-type icon or a
 * play-status icon, a trial badge, and, for signed-in users only, download and study-progress
 * markers. The caller sets the display flags and the current source through setters. Only setStart
 * refreshes the list, so after the other setters the caller must trigger a refresh. Each bind
 * reads the current material from KePlayDataHelper and highlights the row only when its id matches
 * both that material and curPlaySourse. Other rows are colored by whether they are finished.
 */
package com.garvirel.android.modules.ke.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.KeDownloadModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAViewUtil;

public class CoursePlayDetailAdapter_v2 extends MBABaseAdapter<MaterialListModel> {
    /**
     * isStart and isPay change together through setStart, and isPay gates every study-progress
     * label.
     */
    private boolean isStart = false;
    private boolean isPay = false;
    private boolean isDetail; //为true时显示音视频类型图标，否则显示播放状态图标
    /**
     * Id source for the highlighted row; while it is null no row is highlighted, whatever
     * KePlayDataHelper reports.
     */
    private MaterialListModel curPlaySourse;
    private boolean isTryListen;//是否在试听中
    @Override
    protected int layoutId() {
        return 2131493746;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new CoursePlayDetailholder(view);
    }

    public void setCurPlaySourse(MaterialListModel curPlaySourse) {
        this.curPlaySourse = curPlaySourse;
    }

    public void setDetail(boolean detail) {
        isDetail = detail;
    }

    /**
     * Unlike the other setters this one calls notifyDataSetChanged, so rows rebind at once with
     * the new play and paid state.
     */
    public void setStart(boolean isStart, boolean isPay) {
        this.isStart = isStart;
        this.isPay = isPay;
        notifyDataSetChanged();
    }

    public void setTryListen(boolean tryListen) {
        isTryListen = tryListen;
    }

    class CoursePlayDetailholder extends MBABaseViewHolder<MaterialListModel> {
        TextView tvTitle;
        TextView tvTryListen;
        TextView tvTime;
        private ImageView ivPlayStatus;
        TextView tvStudyProgress;
        private ImageView ivDownloadStatus;
        private ImageView ivPlayType;

        @Override
        protected void bindData(MaterialListModel data) {
            setData(data);
        }

        public CoursePlayDetailholder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(2131298252);
            tvTryListen = itemView.findViewById(2131300090);
            tvTime = itemView.findViewById(2131298251);
            ivPlayStatus = itemView.findViewById(2131297660);
            tvStudyProgress =itemView.findViewById(2131299298);
            ivDownloadStatus =itemView.findViewById(2131297532);
            ivPlayType = itemView.findViewById(2131297661);
            GradientDrawableHelper.whit(tvTryListen).setCornerRadius(MBADimension.dip2px(2));
        }

        private void setData(MaterialListModel model) {

            MaterialListModel curPlayMaterial = KePlayDataHelper.getCurPlayMaterial();
            String media_type = model.getMedia_type();
            tvTitle.setText(model.getTitle());
            tvTime.setText(CourseStringUtil.timeParse(model.getTotal_time()));

            boolean isLogin = MBAAccountHelper.isLogin();
            // Exactly one of the two icons is visible per row: detail mode shows the audio or
            // video type picked by CourseStringUtil.isAudio, and play mode shows the status icon
            // loaded further down.
            if (isDetail) {//课程详情 显示视频音频图标
                ivPlayType.setVisibility(View.VISIBLE);
                ivPlayStatus.setVisibility(View.GONE);
                ivPlayType.setImageResource(CourseStringUtil.isAudio(media_type)?2131231724:2131231725);
            } else {//课程播放 播放图标
                ivPlayType.setVisibility(View.GONE);
                ivPlayStatus.setVisibility(View.VISIBLE);

            }

            // This overwrites the title set above; the five leading tabs leave room for the trial
            // badge shown at the start of the title.
            if(isTryListen){
                tvTryListen.setVisibility(View.VISIBLE);
                tvTitle.setText("\t\t\t\t\t" + model.getTitle());
            }else{
                tvTryListen.setVisibility(View.GONE);
                tvTitle.setText(model.getTitle());
             };

            // Signed-out users see neither download nor progress markers, so the else branch hides
            // both to clear any earlier binding of the same views.
            if (isLogin){
                KeDownloadModel downloadModel = KeDownloadModel.get(model.getId());
                // A marker appears only when a local download record exists; a finished record
                // shows the done icon, while an unfinished one also needs a live OkDownload task.
                if (downloadModel != null){
                    ivDownloadStatus.setVisibility(View.VISIBLE);
                    if (downloadModel.isDownloaded()){
                        ivDownloadStatus.setImageResource(2131231441);
                    }else {
                        DownloadTask task = OkDownload.getInstance().getTask(model.getId());
                        if(task != null) {
                            int status = task.progress.status;
                            // Only status values 1 and 2 show the loading image; any other value,
                            // or no task at all, hides the marker.
                            if (status == 2 || status == 1) {//下载中或等待中
                                ImageLoader.load(2131231446).withoutCache().placeholder(0).into(ivDownloadStatus);
                            } else {
                                ivDownloadStatus.setVisibility(View.GONE);
                            }
                        }else {
                            ivDownloadStatus.setVisibility(View.GONE);
                        }
                    }
                }else{
                    ivDownloadStatus.setVisibility(View.GONE);
                }

                // Progress shows only for paid courses: radio 100 gives the completed label, a
                // value such as 40 gives 40 plus a StringFog suffix in two colors, and 0 hides the
                // label.
                if (model.getRadio() == 100&&isPay) {
                    tvStudyProgress.setVisibility(View.VISIBLE);//学习完成
                    tvStudyProgress.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    tvStudyProgress.setTextColor(ContextCompat.getColor(tvStudyProgress.getContext(), 2131099835));
                } else if (model.getRadio() !=0&&isPay) {
                    tvStudyProgress.setVisibility(View.VISIBLE);
                    tvStudyProgress.setText(MBAViewUtil.setTextStyle(tvStudyProgress.getContext(),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            model.getRadio()+ StringFog.decrypt(new byte[]{}, new byte[]{}),
                            2131099747, 2131099806, 12, 12));
                    tvStudyProgress.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099835));
                } else {
                    tvStudyProgress.setVisibility(View.GONE);
                }
            }else{
                ivDownloadStatus.setVisibility(View.GONE);
                tvStudyProgress.setVisibility(View.GONE);
            }

            // Every bind first resets the status image, so only the row matching the playing item
            // ends up with the playing image.
            ImageLoader.load(2131231726).placeholder(0).into(ivPlayStatus);
            // Both ids must match; curPlayMaterial was read from KePlayDataHelper at the start of
            // this bind.
            if (curPlaySourse != null && TextUtils.equals(curPlaySourse.getId(), model.getId()) && TextUtils.equals
                    (curPlayMaterial.getId(), model.getId())) {
                //当前条目即正在播放的课业
                tvTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099806));
                // When started, the model itself is marked as listened and the row gets a still
                // image; otherwise the same resource loads as an animated GIF.
                if (isStart) {
                    model.setIs_listen(1);
                    ImageLoader.load(2131231731).placeholder(0).into(ivPlayStatus);
                } else {
                    ImageLoader.load(2131231731).placeholder(0).intoGif(ivPlayStatus);
                }
            } else {
                // Non-playing rows get the completed color only at exactly 100, so 99 still gets
                // the normal color.
                if (model.getRadio() == 100) {
                    tvTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099835));
                } else {
                    tvTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099698));
                }
            }
        }

    }
}
