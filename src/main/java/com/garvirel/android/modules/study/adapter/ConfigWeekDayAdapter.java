/*
 * Binds a list of weekday entries. Each row shows a label chosen by the entry's id and a check box
 * that mirrors whether that day is marked for study. The base adapter inflates the layout given by
 * layoutId and asks getViewHolder for a Holder, whose bindData then fills the row from one
 * WeekMdel.
 */
package com.garvirel.android.modules.study.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.study.model.StudyConfigModel;

public class ConfigWeekDayAdapter extends MBABaseAdapter<StudyConfigModel.WeekMdel> {

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return 2131493355;
    }

    /**
     * Looks up both views once in its constructor, so each rebind only sets the label text and the
     * checked state.
     */
    class Holder extends MBABaseViewHolder<StudyConfigModel.WeekMdel> {

        TextView tvWeek;
        CheckBox checkBox;

        @Override
        protected void bindData(StudyConfigModel.WeekMdel configModel) {
            // The label is derived from the id rather than from stored text, so two entries with
            // the same id show the same label.
            tvWeek.setText(getText(configModel.getId()));
            // Only the display is set from isStudy here; this holder attaches no listener that
            // writes a toggle back into the model.
            checkBox.setChecked(configModel.isStudy());
        }

        public Holder(View view) {
            super(view);
            tvWeek = (TextView) view.findViewById(R.id.tv_week);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        }

        // Maps a weekday index (0-6) to its display label
        private String getText(int weekId) {
            // An id outside 0 to 6 matches no case, so the method returns this initial value
            // unchanged.
            String str = "";
            switch (weekId) {
                case 0:
                    str = StringFog.decrypt(new byte[]{}, new byte[]{});
                    break;
                case 1:
                    str = StringFog.decrypt(new byte[]{}, new byte[]{});
                    break;
                case 2:
                    str = StringFog.decrypt(new byte[]{}, new byte[]{});
                    break;
                case 3:
                    str = StringFog.decrypt(new byte[]{}, new byte[]{});
                    break;
                case 4:
                    str = StringFog.decrypt(new byte[]{}, new byte[]{});
                    break;
                case 5:
                    str = StringFog.decrypt(new byte[]{}, new byte[]{});
                    break;
                case 6:
                    str = StringFog.decrypt(new byte[]{}, new byte[]{});
                    break;
            }
            return str;
        }
    }
}
