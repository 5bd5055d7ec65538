// Stand-in for Android-PickerView's OptionsPickerView (3.x API; not served): one to three linked
// wheels of options (the second and third follow the one before); submit hands the chosen positions
// to the OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Keeps the three option lists and refills the second and third wheels after each change of the
 * first two, picking child lists by the upper wheels' positions. A missing child list leaves that
 * wheel blank, and submit reports 0 for any wheel that was not added.
 */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.options);
        listener = builder.listener;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wheels.removeAllViews();
        wheel1 = addWheel();
        wheel2 = items2 == null ? null : addWheel();
        wheel3 = items3 == null ? null : addWheel();
        setTexts(wheel1, texts(items1));
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> refresh());
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> refresh());
        }
        refresh();
    }

    private void refresh() {
        int o1 = wheel1.getValue();
        if (wheel2 != null) {
            setTexts(wheel2, texts(o1 < items2.size() ? items2.get(o1) : null));
        }
        if (wheel3 != null) {
            int o2 = wheel2 == null ? 0 : wheel2.getValue();
            List<List<T>> level = o1 < items3.size() ? items3.get(o1) : null;
            setTexts(wheel3, texts(level != null && o2 < level.size() ? level.get(o2) : null));
        }
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        return texts;
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        if (wheel1 == null) {
            return;
        }
        wheel1.setValue(option1);
        refresh();
        if (wheel2 != null) {
            wheel2.setValue(option2);
            refresh();
        }
        if (wheel3 != null) {
            wheel3.setValue(option3);
        }
    }

    @Override
    protected void onSubmit(View submit) {
        if (listener != null && wheel1 != null) {
            listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(),
                    wheel3 == null ? 0 : wheel3.getValue(), submit);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private final PickerOptions options = new PickerOptions();

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) { options.title = text; return this; }
        public Builder setTitleColor(int color) { options.titleColor = color; return this; }
        public Builder setTitleBgColor(int color) { options.titleBgColor = color; return this; }
        public Builder setCancelColor(int color) { options.cancelColor = color; return this; }
        public Builder setSubmitText(String text) { options.submitText = text; return this; }
        public Builder setSubmitColor(int color) { options.submitColor = color; return this; }
        public Builder setSubCalSize(int size) { options.subCalSize = size; return this; }
        public Builder setContentTextSize(int size) { options.contentSize = size; return this; }
        public Builder setTextColorCenter(int color) { options.textColorCenter = color; return this; }
        /**
         * Outer text color, divider color, line spacing and decor view are stored but nothing in
         * this stub reads them, while the library's wheels and placement use them.
         */
        public Builder setTextColorOut(int color) { options.textColorOut = color; return this; }
        public Builder setDividerColor(int color) { options.dividerColor = color; return this; }
        public Builder setLineSpacingMultiplier(float multiplier) { options.lineSpacingMultiplier = multiplier; return this; }
        public Builder setDecorView(ViewGroup decorView) { options.decorView = decorView; return this; }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
