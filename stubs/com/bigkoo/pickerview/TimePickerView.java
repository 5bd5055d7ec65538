// Stand-in for Android-PickerView's TimePickerView (3.x API; not served): wheels for the fields
// that setType shows (year, month, day, hour, minute, second) within the range; submit hands the
// chosen date to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Keeps one Calendar, clamped to the range, as the picked date. Each wheel change reads every
 * wheel back into it, cutting the day to the month's length, then clamps it and refills all
 * wheels, so the day wheel follows the chosen month.
 */
public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final Calendar selected = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final String[] labels;

    private TimePickerView(Builder builder) {
        super(builder.context, builder.options);
        listener = builder.listener;
        labels = builder.labels;
        start = builder.start;
        end = builder.end;
        for (int i = 0; i < 6; i++) {
            if (builder.type[i]) {
                pickers[i] = addWheel();
                pickers[i].setOnValueChangedListener((picker, oldVal, newVal) -> readWheels());
            }
        }
        setDate(selected);
    }

    /** Puts the wheels on the date (kept within the range). */
    public void setDate(Calendar date) {
        selected.setTimeInMillis(date.getTimeInMillis());
        clamp();
        fillWheels();
    }

    private void clamp() {
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
    }

    private void fillWheels() {
        int[] min = {start.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        int[] max = {end.get(Calendar.YEAR), 12, selected.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (pickers[i] == null) {
                continue;
            }
            String[] texts = new String[max[i] - min[i] + 1];
            for (int j = 0; j < texts.length; j++) {
                int value = min[i] + j;
                texts[j] = (value < 10 && i > 0 ? "0" + value : String.valueOf(value)) + labels[i];
            }
            setTexts(pickers[i], texts);
            int value = selected.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            pickers[i].setValue(value - min[i]);
        }
    }

    private void readWheels() {
        int year = pickers[0] == null ? selected.get(Calendar.YEAR) : start.get(Calendar.YEAR) + pickers[0].getValue();
        int month = pickers[1] == null ? selected.get(Calendar.MONTH) : pickers[1].getValue();
        Calendar probe = Calendar.getInstance();
        probe.clear();
        probe.set(year, month, 1);
        int day = pickers[2] == null ? selected.get(Calendar.DAY_OF_MONTH) : pickers[2].getValue() + 1;
        day = Math.min(day, probe.getActualMaximum(Calendar.DAY_OF_MONTH));
        selected.set(year, month, day,
                pickers[3] == null ? selected.get(Calendar.HOUR_OF_DAY) : pickers[3].getValue(),
                pickers[4] == null ? selected.get(Calendar.MINUTE) : pickers[4].getValue(),
                pickers[5] == null ? selected.get(Calendar.SECOND) : pickers[5].getValue());
        clamp();
        fillWheels();
    }

    @Override
    protected void onSubmit(View submit) {
        if (listener != null) {
            listener.onTimeSelect(selected.getTime(), submit);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private final PickerOptions options = new PickerOptions();
        private boolean[] type = {true, true, true, false, false, false};
        private String[] labels = {"", "", "", "", "", ""};
        private Calendar start;
        private Calendar end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) { this.type = type; return this; }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            start = startDate;
            end = endDate;
            return this;
        }

        public Builder setTitleText(String text) { options.title = text; return this; }
        public Builder setTitleColor(int color) { options.titleColor = color; return this; }
        public Builder setTitleBgColor(int color) { options.titleBgColor = color; return this; }
        public Builder setBgColor(int color) { options.bgColor = color; return this; }
        public Builder setCancelText(String text) { options.cancelText = text; return this; }
        public Builder setCancelColor(int color) { options.cancelColor = color; return this; }
        public Builder setSubmitText(String text) { options.submitText = text; return this; }
        public Builder setSubmitColor(int color) { options.submitColor = color; return this; }
        public Builder setSubCalSize(int size) { options.subCalSize = size; return this; }
        public Builder setContentSize(int size) { options.contentSize = size; return this; }
        public Builder setTextColorCenter(int color) { options.textColorCenter = color; return this; }
        /**
         * Like the divider color and line spacing below, this is stored but never read in this
         * stub, while the library's wheels draw with these options.
         */
        public Builder setTextColorOut(int color) { options.textColorOut = color; return this; }
        public Builder setDividerColor(int color) { options.dividerColor = color; return this; }
        public Builder setLineSpacingMultiplier(float multiplier) { options.lineSpacingMultiplier = multiplier; return this; }

        public TimePickerView build() {
            if (start == null) {
                start = Calendar.getInstance();
                start.set(1900, 0, 1, 0, 0, 0);
            }
            if (end == null) {
                end = Calendar.getInstance();
                end.set(2100, 11, 31, 23, 59, 59);
            }
            return new TimePickerView(this);
        }
    }
}
