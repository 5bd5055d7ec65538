/*
 * Binds one row of a class chapter list, with the same item layout filled in one of three ways
 * depending on a type string that the owner sets through setType. On each bind, bindData applies
 * the row margins and compares type against decoded constants to pick setChapter, setChoice or
 * setShort. Each fill method writes model fields into the row's TextViews as styled
 * label-and-value text built by MBAViewUtil.setTextStyle2. Only the chapter mode shows the
 * completion count and a completion percentage whose colour depends on the ratio.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ClassChapterListModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.utils.MBAViewUtil;

public class ClassChapterListItemAdapter extends MBABaseAdapter<ClassChapterListModel.DataEntity> {

    /**
     * Public decoded constants for the three list types; bindData decodes its own comparison
     * values inline instead of reading these fields.
     */
    public static final String CHAPTER = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String CHOICE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String SHORT_ANSWER = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Shared by every holder and read on every bind, so setType must be called before any row
     * binds because bindData calls type.equals directly.
     */
    private String type;

    @Override
    protected int layoutId() {
        return 2131493320;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Inner (non-static) class so bindData can read the adapter's current type field.
     */
    private class Holder extends MBABaseViewHolder<ClassChapterListModel.DataEntity> {

        private TextView tvTitle, tvChapterTime, tvAvgTime, tvFinishNum, tvFinishPer;

        public Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvChapterTime = itemView.findViewById(R.id.tv_chapter_time);
            tvAvgTime = itemView.findViewById(R.id.tv_average_time);
            tvFinishNum = itemView.findViewById(R.id.tv_finish);
            tvFinishPer = itemView.findViewById(R.id.tv_finish_per);
        }

        @Override
        public void bindData(ClassChapterListModel.DataEntity model) {
            // Margins are reapplied on every bind through the base holder helper, so recycled rows
            // always get the same spacing.
            setLinnerNormalMargin(itemView, 15, 0, 15, 10);
            // the item layout is filled differently for each list type
            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                setChapter(model);
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                setChoice(model);
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                // There is no final else, so a type that matches none of the three decoded values
                // leaves every view as it was last bound.
                setShort(model);
            }
        }

        /**
         * Chapter mode fills all five views: the material title, the material time and average
         * duration with a decoded suffix, the completion count, and the completion ratio.
         */
        private void setChapter(ClassChapterListModel.DataEntity model) {
            tvTitle.setText(model.getMaterial_title());
            tvChapterTime.setText(MBAViewUtil.setTextStyle2(tvChapterTime.getContext(),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    model.getMaterial_time() + StringFog.decrypt(new byte[]{}, new byte[]{}),
                    2131099747, 2131099698, 14, 14
            ));
            tvAvgTime.setText(MBAViewUtil.setTextStyle2(tvAvgTime.getContext(),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    model.getAverage_duration() + StringFog.decrypt(new byte[]{}, new byte[]{}),
                    2131099747, 2131099698, 14, 14
            ));
            // Only this mode sets the two finish views visible; setChoice and setShort never
            // change their visibility.
            tvFinishNum.setVisibility(View.VISIBLE);
            tvFinishPer.setVisibility(View.VISIBLE);
            tvFinishNum.setText(MBAViewUtil.setTextStyle2(tvFinishNum.getContext(),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    model.getComplete(),
                    2131099747, 2131099698, 14, 14
                    ));
            // The ratio picks the value colour: 25 or below gets the first colour, 26 to 99 the
            // second, and 100 or more the third, so 25, 60 and 100 each land in a different
            // branch.
            int tintColor;
            if (model.getComplete_ratio() <= 25) {
                tintColor = 2131099866;
            } else if (model.getComplete_ratio() < 100) {
                tintColor = 2131099806;
            } else {
                tintColor = 2131099814;
            }
            tvFinishPer.setText(MBAViewUtil.setTextStyle2(tvFinishPer.getContext(),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    model.getComplete_ratio() + StringFog.decrypt(new byte[]{}, new byte[]{}),
                    2131099747, tintColor, 14, 14
            ));
        }

        /**
         * Choice rows use the question title instead of the material title, and fill only the
         * first two stat views with the answer count and the correct ratio plus a decoded suffix.
         */
        private void setChoice(ClassChapterListModel.DataEntity model) {
            tvTitle.setText(model.getTitle());
            tvChapterTime.setText(MBAViewUtil.setTextStyle2(tvChapterTime.getContext(),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    model.getAnswer_num(),
                    2131099747, 2131099698, 14, 14
            ));
            tvAvgTime.setText(MBAViewUtil.setTextStyle2(tvAvgTime.getContext(),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    model.getRight_radio() + StringFog.decrypt(new byte[]{}, new byte[]{}),
                    2131099747, 2131099698, 14, 14
            ));
        }

        /**
         * Short-answer rows match choice rows except that the second stat view shows the comment
         * count instead of a ratio.
         */
        private void setShort(ClassChapterListModel.DataEntity model) {
            tvTitle.setText(model.getTitle());
            tvChapterTime.setText(MBAViewUtil.setTextStyle2(tvChapterTime.getContext(),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    model.getAnswer_num(),
                    2131099747, 2131099698, 14, 14
            ));
            tvAvgTime.setText(MBAViewUtil.setTextStyle2(tvAvgTime.getContext(),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    model.getComment_num(),
                    2131099747, 2131099698, 14, 14
            ));
        }
    }
}
