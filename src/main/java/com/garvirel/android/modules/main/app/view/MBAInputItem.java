/*
 * Labeled input row with a title, an EditText and an optional arrow or checkbox on the right, all
 * configured from custom XML attributes. Each constructor stores the context first and then runs
 * initView. initView inflates the layout, reads the attributes and styles the views, then applies
 * the right-side view and the input type. Public methods give callers the text, the check state
 * and click listeners.
 */
package com.garvirel.android.modules.main.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;

public class MBAInputItem extends ConstraintLayout {

    /**
     * Kept for getColor. The constructors assign it before initView, which resolves default
     * colours through it during attribute reading, so it must be set first.
     */
    private Context context;
    private TextView tvTitle;
    private EditText edInput;
    private ImageView ivArrow;
    private CheckBox cbCheck;


    private int titleColor;
    private float titleTextSize;
    private String hintText;
    private String inputText;
    private int hintColor;
    private int inputColor;
    private float inputTextSize;
    private int inputType;
    private boolean inputEnable;
    private int rightViewType;
    private int iconId;

    public MBAInputItem(Context context) {
        super(context);
        // Must precede initView because getColor reads this field.
        this.context = context;
        initView(context, null);
    }

    public MBAInputItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    public MBAInputItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.include_createkeinput, this);

        tvTitle = findViewById(R.id.tv_title);
        edInput = findViewById(R.id.ed_input);
        ivArrow = findViewById(R.id.iv_arrow);
        cbCheck = findViewById(R.id.cb_check);

        // Without attributes the views keep their layout defaults, and setRightView and
        // setInputType are not called.
        if (attrs == null) {
            return;
        }

        // 获得我们所定义的自定义样式属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MBAInputItem);
        String title = typedArray.getString(R.styleable.MBAInputItem_mgiiTitle);
        // Defaults are 15sp converted to pixels, for example 15 × a scaledDensity of 3 = 45 px, so
        // that the later px2sp call gets back 15.
        titleTextSize = typedArray.getDimension(R.styleable.MBAInputItem_mgiiTitleSize, sp2px(context, 15));
        titleColor = typedArray.getColor(R.styleable.MBAInputItem_mgiiTitleColor, getColor(R.color.color_999999));
        inputText = typedArray.getString(R.styleable.MBAInputItem_mgiiInputText);
        hintText = typedArray.getString(R.styleable.MBAInputItem_mgiiHintText);
        inputTextSize = typedArray.getDimension(R.styleable.MBAInputItem_mgiiInputSize, sp2px(context, 15));
        inputColor = typedArray.getColor(R.styleable.MBAInputItem_mgiiInputColor, getColor(R.color.color_333333));
        hintColor = typedArray.getColor(R.styleable.MBAInputItem_mgiiHintColor, getColor(R.color.color_cccccc));
        // -1 matches no case in setInputType, so the EditText keeps the input type from the
        // layout.
        inputType = typedArray.getInt(R.styleable.MBAInputItem_mgiiInputType, -1);
        inputEnable = typedArray.getBoolean(R.styleable.MBAInputItem_mgiiInputEnable,true);
        // 3 matches no case in setRightView, so the arrow and checkbox keep their layout
        // visibilities.
        rightViewType = typedArray.getInt(R.styleable.MBAInputItem_mgiiRightViewType,3);


        typedArray.recycle();

        // getDimension gives pixels while TextView.setTextSize(float) expects sp, so the size is
        // converted back.
        titleTextSize = px2sp(context,titleTextSize);
        tvTitle.setTextColor(titleColor);
        tvTitle.setTextSize(titleTextSize);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(GONE);
        } else {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(title);
        }

        inputTextSize = px2sp(context,inputTextSize);
        edInput.setText(inputText);
        edInput.setHint(hintText);
        edInput.setTextColor(inputColor);
        edInput.setHintTextColor(hintColor);
        edInput.setTextSize(inputTextSize);
        // Clearing both focus flags stops typing when the input is disabled, while click listeners
        // set later still fire.
        edInput.setFocusable(inputEnable);
        edInput.setFocusableInTouchMode(inputEnable);
        setRightView();
        setInputType();



    }

    /**
     * Maps the attribute values 0 to 3 to text, number, password variation and multi-line flags.
     * Any other value leaves the input type unchanged.
     */
    private void setInputType() {
        switch (inputType){
            case 0:
                edInput.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 1:
                edInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                edInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case 3:
                edInput.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);// 多行输入框
                break;
        }
    }

    /**
     * Value 0 hides both views, value 1 shows the arrow and value 2 shows the checkbox. For value
     * 2 the arrow is INVISIBLE, not GONE, so it still takes up its layout space.
     */
    private void setRightView() {
        switch (rightViewType){
            case 0:
                ivArrow.setVisibility(GONE);
                cbCheck.setVisibility(GONE);
                break;
            case 1:
                ivArrow.setVisibility(VISIBLE);
                cbCheck.setVisibility(GONE);
                break;
            case 2:
                ivArrow.setVisibility(INVISIBLE);
                cbCheck.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     */
    private int sp2px(Context activity, float spValue) {
        // Multiplies by the font scale and rounds to the nearest pixel by adding 0.5 before
        // truncation.
        float fontScale = activity.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
    private int px2sp(Context activity, float pxValue) {
        float fontScale = activity.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    private int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public EditText getEditText() {
        return edInput;
    }
    public String getInputText() {
        // Returns the current editable contents as a String.
        return edInput.getText().toString();
    }


    public void setInputText(String text) {
        edInput.setText(text);
    }

    /**
     * The same listener is attached to the arrow and the input, so taps on either reach the
     * caller.
     */
    public void setOnViewClickListener(OnClickListener listener){
        ivArrow.setOnClickListener(listener);
        edInput.setOnClickListener(listener);
    }

    public void setOnCheckListener(OnClickListener listener){
        cbCheck.setOnClickListener(listener);
    }
    public boolean isChecked(){
        return cbCheck.isChecked();
    }
    public void setCheck(boolean check){
        cbCheck.setChecked(check);
    }
    /**
     * Only stores the value. Visibilities are applied by setRightView, which runs only during
     * initView.
     */
    public void setRightViewType(int rightViewType){
        this.rightViewType = rightViewType;
    }
}
