/*
 * Shows one member's study record as a list: a single header row (avatar, nickname, groups, id
 * text with a copy button) followed by one row per course with its progress, dates and certificate
 * mark. View type TYPE_TITLE maps to TitleHolder bound to a MemberListInfoModel, and every other
 * type maps to DetailListHolder bound to a MemberCourseListBean. The holders read adapter-level
 * state filled through setters: nickName at bind time, isDetail only when a DetailListHolder is
 * constructed, and the class, user and member ids only when a course row's bottom text is clicked.
 * For that reason setDetail must be called before detail holders are created.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.graphics.Paint;
import android.os.Handler;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.MemberListInfoModel;
import com.garvirel.android.modules.keclass.model.MemberStudyProgressModel;
import com.garvirel.android.modules.keclass.view.CirclePercentBar;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.HashMap;
import java.util.Map;

public class ClassMemberStudyListAdapter extends MBABaseMulAdapter {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_DETAIL = 1;

    /**
     * Read only in the DetailListHolder constructor, so holders that already exist keep the
     * earlier value until new ones are created.
     */
    private boolean isDetail;
    private String class_id;
    private String user_id;
    private String member_id;
    /**
     * Shown in the header instead of any name from the model; when null or empty, a fixed fallback
     * text is shown.
     */
    private String nickName;

    public String getClass_id() {
        return class_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    protected MBABaseMulViewHolder getViewHolder(View view, int viewType) {
        // Any type other than TYPE_TITLE yields a detail holder; this must stay in step with
        // layoutId, which makes the same split.
        if (viewType == TYPE_TITLE) {
            return new TitleHolder(view);
        } else {
            return new DetailListHolder(view);
        }
    }


    @Override
    protected int layoutId(int viewType) {
        if (viewType == TYPE_TITLE) {
            return R.layout.item_class_member_study_detail_title;
        } else {
            return R.layout.item_class_member_study_detail;
        }
    }


    class TitleHolder extends MBABaseMulViewHolder<MemberListInfoModel> {
        ImageView ivImage;
        TextView tvMemberName;
        TextView tvGroupName;

        ImageView ivRightImage;
        TextView tvGarvirelId;
        TextView tvCopy;
        View view_driver;

        @Override
        public void bindData(MemberListInfoModel memberListInfoModel) {
            ImageLoader.load(memberListInfoModel.getAvatar()).placeholder(2131232801).isCircle().into(ivImage);
            if (TextUtils.isEmpty(nickName)) {
                tvMemberName.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvMemberName.setText(nickName);
            }
            // The group line and its divider are shown or hidden together; before display, the
            // group string gets a fixed prefix and one fixed substring swapped for another.
            if (!TextUtils.isEmpty(memberListInfoModel.getGroupListString())){
                String groupTitle = StringFog.decrypt(new byte[]{}, new byte[]{}) + (memberListInfoModel.getGroupListString().replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
                tvGroupName.setText(groupTitle);
                tvGroupName.setVisibility(View.VISIBLE);
                view_driver.setVisibility(View.VISIBLE);
            }else {
                tvGroupName.setVisibility(View.GONE);
                view_driver.setVisibility(View.GONE);
            }


            // Stored on the holder for the copy listener, which copies this raw user name rather
            // than the prefixed text shown in the view.
            userName = memberListInfoModel.getUser_name();
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            String name = StringFog.decrypt(new byte[]{}, new byte[]{}) + memberListInfoModel.getUser_name() + " " ;
            ssb.append(name);
            tvGarvirelId.setText(name);
            // The delayed runnable captures this params object and changes it in place later.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvCopy.getLayoutParams();


            // 等文字排版完成后，把复制按钮放到最后一行文字之后
            new Handler().postDelayed(new Runnable() {
                // Runs 500 ms later so the TextView has time to lay out its text; if it still has
                // no Layout, the copy button is left in whatever visibility state it already had.
                @Override
                public void run() {
                    int lines = tvGarvirelId.getLineCount();
                    Layout layout = tvGarvirelId.getLayout();
                    if (layout == null) {
                        return;
                    }
                    // Uses the last line's character offsets; for example, a name that wraps to 2
                    // lines reads the range of line index 1.
                    int start = layout.getLineStart(lines - 1);
                    int end = layout.getLineEnd(lines - 1);
                    String lastLineText = tvGarvirelId.getText().toString()
                            .substring(start, end);
                    //测量文字宽度
                    Paint paint = tvGarvirelId.getPaint();
                    // Pixel width of only the last line's text, measured with the TextView's own
                    // paint so it matches what is drawn.
                    float lastLineTextWidth = paint.measureText(lastLineText);
                    //转换成dp
                    float ss = lastLineTextWidth / MBAContextManager.getInstance().getCurActivity().getResources().getDisplayMetrics().density;
                    // The left margin puts the copy button just past the end of the last text
                    // line.
                    lp.leftMargin = MBADimension.dip2px(ss );
                    tvCopy.setLayoutParams(lp);
                    // The button becomes visible only after this measurement; until then the
                    // layout's initial visibility applies.
                    tvCopy.setVisibility(View.VISIBLE);
                }
            },500);

        }


        private String userName;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvMemberName = itemView.findViewById(R.id.tv_member_name);
            tvGroupName = itemView.findViewById(R.id.tv_group_name);

            ivRightImage = itemView.findViewById(R.id.iv_right_hint);
            tvGarvirelId = itemView.findViewById(R.id.tv_mbalid);
            tvCopy = itemView.findViewById(R.id.tv_copy);
            view_driver = itemView.findViewById(R.id.view_driver);

            // Set once per holder; userName is read at click time, so the click copies the name of
            // the member bound most recently.
            tvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MBAViewUtil.copyData(userName);
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            });
        }
    }

    class DetailListHolder extends MBABaseMulViewHolder<MemberStudyProgressModel.MemberCourseListBean> {
        View vBottom;
        View vLine;
        TextView tvBottomTexT;
        CirclePercentBar percentBar;
        TextView tvStartTime;
        TextView tvEndTime;
        TextView tvCourseTitle;
        ImageView ivImage;

        @Override
        public void bindData(MemberStudyProgressModel.MemberCourseListBean memberCourseListBean) {
            // Float.parseFloat throws on a null or non-numeric finish rate.
            float finishRate = Float.parseFloat(memberCourseListBean.getFinishRate());
            percentBar.setPercentDataDefault(finishRate);
            tvStartTime.setText(FormatHelper.timeToDateString1(memberCourseListBean.getCreateTime()));
            // The certificate icon is hidden when cert equals a fixed value and shown for any
            // other value, including null.
            ivImage.setVisibility(TextUtils.equals(memberCourseListBean.getCert(), StringFog.decrypt(new byte[]{}, new byte[]{})) ? View.GONE : View.VISIBLE);

            // A finish time of 0 shows a fixed text instead of a formatted date.
            if (memberCourseListBean.getFinishTime() == 0) {
                tvEndTime.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvEndTime.setText(FormatHelper.timeToDateString1(memberCourseListBean.getFinishTime()));
            }
            tvCourseTitle.setText(memberCourseListBean.getTitle());
            // A new listener is made on every bind and captures this row's course; the adapter's
            // ids are read when the click happens, not when the row is bound.
            tvBottomTexT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入学习情况
                    Map<String, Object> map = new HashMap<>();
                    // The route gets five parameters: class id, user id, course type, item id and
                    // member id, each under a fixed key.
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),class_id);
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),user_id);
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),memberCourseListBean.getType());
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),memberCourseListBean.getItemId());
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),member_id);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }
            });
        }

        public DetailListHolder(@NonNull View itemView) {
            super(itemView);
            vBottom = itemView.findViewById(R.id.v_bottom);
            vLine = itemView.findViewById(R.id.v_line);
            tvBottomTexT = itemView.findViewById(R.id.tv_bottom_text);
            percentBar = itemView.findViewById(R.id.percent_course_learn);
            tvStartTime = itemView.findViewById(R.id.tv_start_time);
            tvEndTime = itemView.findViewById(R.id.tv_end_time);
            tvCourseTitle = itemView.findViewById(R.id.tv_course_title);
            ivImage = itemView.findViewById(R.id.iv_image);
            // In detail mode the bottom area is GONE, which removes its space, while the line is
            // INVISIBLE, which keeps its space.
            vBottom.setVisibility(isDetail ? View.GONE : View.VISIBLE);
            vLine.setVisibility(isDetail ? View.INVISIBLE : View.VISIBLE);
        }
    }


    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setDetail(boolean detail) {
        isDetail = detail;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
