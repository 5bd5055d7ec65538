/*
 * A picker for four article font sizes (17, 19, 21 and 26), shown as four image buttons with a
 * caption under the selected one. Each option's index ties together images, texts and sizes, which
 * are filled in the same order. init marks the option matching MBALanguageUtil.getFontSize()
 * without notifying anyone. A click selects its option, stores its size through
 * MBALanguageUtil.setFontSize and then calls the listener, if one is set.
 */
package com.garvirel.android.modules.news.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.framework.utils.MBALanguageUtil;

public class TextSizeView extends ConstraintLayout implements View.OnClickListener {

    private ImageView[] images;
    private TextView[] texts;
    private int[] sizes;

    private OnFunctionClickListener listener;

    public TextSizeView(Context context) {
        this(context, null);
    }

    public TextSizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View root = inflater.inflate(R.layout.app_model_menu, this);

        // Must stay the same length as images and texts, because setSizeStyle indexes all three
        // with the same j and init loops over sizes.
        sizes = new int[]{17, 19, 21, 26};

        ImageView imageView1 = (ImageView) root.findViewById(R.id.iv_size1);
        ImageView imageView2 = (ImageView) root.findViewById(R.id.iv_size2);
        ImageView imageView3 = (ImageView) root.findViewById(R.id.iv_size3);
        ImageView imageView4 = (ImageView) root.findViewById(R.id.iv_size4);

        TextView textView1 = (TextView) root.findViewById(R.id.tv_size1);
        TextView textView2 = (TextView) root.findViewById(R.id.tv_size2);
        TextView textView3 = (TextView) root.findViewById(R.id.tv_size3);
        TextView textView4 = (TextView) root.findViewById(R.id.tv_size4);

        textView1.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        textView2.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        textView3.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        textView4.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        imageView3.setOnClickListener(this);
        imageView4.setOnClickListener(this);

        images = new ImageView[4];
        texts = new TextView[4];

        images[0] = imageView1;
        images[1] = imageView2;
        images[2] = imageView3;
        images[3] = imageView4;

        texts[0] = textView1;
        texts[1] = textView2;
        texts[2] = textView3;
        texts[3] = textView4;

        // If the stored size matches none of the four, no option starts selected and nothing is
        // written back.
        for (int i = 0; i < sizes.length; i++) {

            if (sizes[i] == MBALanguageUtil.getFontSize()){
                setSizeStyle(i,false);
            }
        }


    }


    /**
     * Each of the four image buttons maps to its index in the arrays. Only they have this
     * listener, so they never reach the default branch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_size1:
                setSizeStyle(0, true);
                break;
            case R.id.iv_size2:
                setSizeStyle(1, true);
                break;
            case R.id.iv_size3:
                setSizeStyle(2, true);
                break;
            case R.id.iv_size4:
                setSizeStyle(3, true);
                break;
            default:
                break;
        }
    }

    /**
     * Selects option i and hides the other captions. It also stores sizes[i] as the font size, so
     * the call from init writes back the value it just read. There, change is false, and no
     * listener could have been set yet anyway.
     */
    private void setSizeStyle(int i, boolean change) {

        for (int j = 0; j < images.length; j++) {
            if (i == j) {
                images[j].setSelected(true);
                texts[j].setVisibility(VISIBLE);
                MBALanguageUtil.setFontSize(sizes[j]);
            } else {
                images[j].setSelected(false);
                texts[j].setVisibility(GONE);
            }
        }
        if (change && listener != null) {
            listener.functionClick();
        }

    }


    public void setOnFunctionClickListener(OnFunctionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Tells the host that the user picked a size. By then the new size is already stored, so
     * MBALanguageUtil.getFontSize() called inside returns it.
     */
    public interface OnFunctionClickListener {
        void functionClick();
    }
}
