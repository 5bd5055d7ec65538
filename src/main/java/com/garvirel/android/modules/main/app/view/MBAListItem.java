/*
 * Builds a reusable list row from an inflated layout: an optional icon, a first and second line of
 * text, one right-side control (arrow, checkbox or switch) and a bottom divider. The
 * three-argument constructor reads the XML attributes once in initView. It then passes each value
 * through the same public setters that callers use later, so attribute and code paths follow one
 * set of rules. The setters keep text, icon, sizes and right-side type in fields, so the getters
 * and setRightView can read them back. Check states of the checkbox and the switch are applied by
 * a posted Runnable, so they change after the setter returns.
 */
package com.garvirel.android.modules.main.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.framework.helper.GradientDrawableHelper;

/**
 * 自定义 ListItem
 */
public class MBAListItem extends RelativeLayout {

    private int hight = 0;

    private LinearLayout llParent;
    // 图标
    private ImageView ivIcon;
    /**
     * Icon height and width in pixels; the attribute default of 40 is used as-is, with no density
     * scaling.
     */
    private float iconHight;
    private float iconWidth;
    private int iconId;
    // 第一行内容
    private TextView tvContent;
    // 第二行内容
    private TextView tvMessageContent;
    /**
     * Last values given to setContentText and setMessageText, which the getters return even when
     * the shown text was left unchanged.
     */
    private String contentText;
    private String messageText;
    /**
     * Text sizes in sp, after initView converts the pixel dimensions back through px2sp.
     */
    private float contentTextSize;
    private float messageTextSize;
    // 右边箭头
    private ImageView ivArrow;
    // 右边单选
    private CheckBox cbCheck;
    private CheckBox ivSwitch;
    // 底部下划线
    private View vDivider;

    private float radius;
    /**
     * Selects the right-side control: 0 none, 1 arrow, 2 checkbox, 3 switch; the attribute default
     * is 1.
     */
    private int rightViewType;
    /**
     * Drawable applied as the checkbox background for type 2; the next field is applied to the
     * switch for type 3.
     */
    private int rightViewTypeBg = 2131232718;
    private int rightViewTypeSwitch = 2131232699;
    /**
     * Kept for the ContextCompat lookups in setRightViewBg and setSwitch.
     */
    private Context context;

    // 整个view
    private View view;

    private boolean isViewVisibility;

    public MBAListItem(Context context) {
        this(context, null);
    }

    public MBAListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here with null attributes and a zero style attribute, so
     * every item passes through initView exactly once.
     */
    public MBAListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // With a non-null root, inflate attaches the layout to this item and returns this item, so
        // view is the whole row.
        view = LayoutInflater.from(context).inflate(2131493446, this);

        llParent = (LinearLayout) view.findViewById(2131298040);
        ivIcon = (ImageView) view.findViewById(2131297400);
        tvContent = (TextView) view.findViewById(2131297403);
        tvMessageContent = (TextView) view.findViewById(2131297401);
        ivArrow = (ImageView) view.findViewById(2131297398);
        cbCheck = (CheckBox) view.findViewById(2131297394);
        vDivider = view.findViewById(2131300219);
        ivSwitch = (CheckBox) view.findViewById(2131297402);
        // Hidden before the attribute check, so items made from code start without the switch even
        // though setRightView never runs for them.
        ivSwitch.setVisibility(GONE);
        // Without attributes no setter below runs, and the inflated layout keeps its own text,
        // icon and visibility.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MBAListItem);
        contentText = typedArray.getString(0);
        messageText = typedArray.getString(8);

        // Defaults are made in pixels so both branches give px: at scaledDensity 2.0, sp2px(16) is
        // (int)(32 + 0.5) = 32.
        contentTextSize = typedArray.getDimension(2, sp2px(context, 16));
        messageTextSize = typedArray.getDimension(10, sp2px(context, 16));
        iconId = typedArray.getResourceId(4, 0);
        iconWidth = typedArray.getDimension(6, 40);
        iconHight = typedArray.getDimension(5, 40);
        radius = typedArray.getDimension(11, 0);
        rightViewType = typedArray.getInt(12, 1);
        rightViewTypeBg = typedArray.getResourceId(13, 2131232718);
        rightViewTypeSwitch = typedArray.getResourceId(14, 2131232699);
        isViewVisibility = typedArray.getBoolean(15, true);

        boolean isDivider = typedArray.getBoolean(3, true);

        int maxLine = typedArray.getInt(7, 2);
        typedArray.recycle();

        // TextView.setTextSize(float) takes sp, so the pixels are turned back: 32 px at
        // scaledDensity 2.0 gives (int)(16 + 0.5) = 16 sp.
        contentTextSize = px2sp(context, contentTextSize);
        messageTextSize = px2sp(context, messageTextSize);

        setContentText(contentText);
        setContentTextSize(contentTextSize);
        setMessageTexSize(messageTextSize);
        setMessageText(messageText);
        // Must follow the typed-array reads, because the drawable fields need the attribute values
        // before a checkbox or switch background is set.
        setRightView();
        setIcon(iconId);
        setIconHight(iconHight);
        setIconWidth(iconWidth);
        setRadius(radius);
        setViewVisibility(isViewVisibility);
        setDividerVisibility(isDivider);
        setMaxLine(maxLine);
    }

    /**
     * Divides by scaledDensity and adds 0.5 before truncating, which rounds positive values to the
     * nearest whole sp.
     */
    private int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * A radius of 0, the attribute default, leaves the row background untouched and skips the
     * helper.
     */
    private void setRadius(float raius) {
        if (raius == 0) {
            return;
        }
        GradientDrawableHelper.whit(llParent).setCornerRadius(raius);
    }

    /**
     * Only types 0 to 3 are handled. Any other value leaves the right-side views as they were.
     * Items built without attributes use the same default drawables as the attribute defaults.
     */
    private void setRightView() {
        switch (rightViewType) {
            case 0:
                ivArrow.setVisibility(GONE);
                cbCheck.setVisibility(GONE);
                ivSwitch.setVisibility(GONE);
                break;
            case 1:
                ivArrow.setVisibility(VISIBLE);
                cbCheck.setVisibility(GONE);
                ivSwitch.setVisibility(GONE);
                break;
            case 2:
                // INVISIBLE, not GONE, keeps the arrow's space in the layout while only the
                // checkbox shows.
                ivArrow.setVisibility(INVISIBLE);
                cbCheck.setVisibility(VISIBLE);
                ivSwitch.setVisibility(GONE);
                setRightViewBg(rightViewTypeBg);
                break;
            case 3:
                ivArrow.setVisibility(GONE);
                cbCheck.setVisibility(GONE);
                ivSwitch.setVisibility(VISIBLE);
                setSwitch(rightViewTypeSwitch);
                break;

        }
    }

    private void setRightViewBg(int bazId) {
        cbCheck.setBackground(ContextCompat.getDrawable(context, bazId));
    }

    private int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public String getContentText() {
        return contentText;
    }

    public String getMessageText() {
        return messageText;
    }

    /**
     * Reads the box directly, so a value passed to setChecked is not seen until the posted
     * Runnable has run.
     */
    public boolean isChecked() {
        return cbCheck.isChecked();
    }

    public boolean isSwitchChecked() {
        return ivSwitch.isChecked();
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
     * checkbox 点击事件
     */
    public void setCheckListener(View.OnClickListener listener) {
        // A click listener, so it fires on user taps but not when setChecked changes the state
        // from code.
        cbCheck.setOnClickListener(listener);
    }

    public void setChecked(final boolean check) {
        // A Handler made without arguments binds to the calling thread's Looper and throws if that
        // thread has none; the 1 ms post applies the state after this call returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cbCheck.setChecked(check);
            }
        }, 1);
    }

    /**
     * 设置第一行内容
     *
     * @param str
     */
    public void setContentText(String str) {
        this.contentText = str;
        // A null value is still stored, so getContentText returns null while the text already
        // shown stays.
        if (this.contentText == null) {
            return;
        }
        tvContent.setText(str);
    }

    /**
     * 设置第一行内容的大小
     *
     * @param size
     */
    public void setContentTextSize(float size) {
        tvContent.setTextSize(size);
    }

    /**
     * 设置底部下划线的显示与否
     *
     * @param visible
     */
    public void setDividerVisibility(boolean visible) {
        if (visible) {
            vDivider.setVisibility(VISIBLE);
        } else {
            vDivider.setVisibility(GONE);
        }
    }

    /**
     * 设置图标
     *
     * @param iconId
     */
    public void setIcon(int iconId) {
        this.iconId = iconId;
        // Only positive ids count as an icon; 0, the default when the attribute is missing, hides
        // the image view.
        if (iconId > 0) {
            ivIcon.setVisibility(VISIBLE);
            ivIcon.setImageResource(iconId);
        } else {
            ivIcon.setVisibility(GONE);
        }
    }

    /**
     * 设置图标的高度
     *
     * @param hight
     */
    public void setIconHight(float hight) {
        this.iconHight = hight;
        // The cast requires the icon's parent to give LinearLayout params.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();
        // The cast to int truncates, so 40.7 px becomes 40.
        lp.height = (int) hight;
        ivIcon.setLayoutParams(lp);
    }

    /**
     * 设置图标的宽度
     *
     * @param width
     */
    public void setIconWidth(float width) {
        this.iconWidth = width;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();
        lp.width = (int) width;
        ivIcon.setLayoutParams(lp);
    }


    public void setMaxLine(int line) {
        // Only 1 changes anything, limiting the second line to one line with a trailing ellipsis;
        // the default 2 and other values keep the layout's setting.
        if (line == 1) {
            tvMessageContent.setMaxLines(line);
            tvMessageContent.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * 设置第二行内容为单行，省略号表示
     */
    public void setMessageSingleLine() {
        // Unlike setMaxLine(1), setLines fixes the height at exactly one line.
        tvMessageContent.setLines(1);
        tvMessageContent.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * 设置第二行内容大小
     *
     * @param size
     */
    public void setMessageTexSize(float size) {
        tvMessageContent.setTextSize(size);
    }

    /**
     * 设置第二行内容
     *
     * @param str
     */
    public void setMessageText(String str) {
        this.messageText = str;
        // Empty or null text is stored but neither hides nor clears the view; only a non-empty
        // value makes the second line visible.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        tvMessageContent.setVisibility(VISIBLE);
        tvMessageContent.setText(str);
    }

    /**
     * 设置右侧type
     */
    public void setRightViewType(int type) {
        // Stored first because setRightView reads the field, not a parameter.
        this.rightViewType = type;
        setRightView();
    }

    /**
     * Replaces the switch background only; the switch shows only under rightViewType 3.
     */
    public void setSwitch(int bazId) {
        ivSwitch.setBackground(ContextCompat.getDrawable(context, bazId));
    }

    public void setSwitchCheckListener(View.OnClickListener listener) {
        ivSwitch.setOnClickListener(listener);
    }

    public void setSwitchChecked(final boolean check) {
        // Same 1 ms posted update as setChecked, so isSwitchChecked reads the old state until the
        // Runnable runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivSwitch.setChecked(check);
            }
        }, 1);
    }

    public void setTextColor(int colorId) {
        // Takes a color resource id, not a color value, and colors only the second line.
        tvMessageContent.setTextColor(ContextCompat.getColor(tvMessageContent.getContext(),colorId));
    }

    public void setViewVisibility(boolean visible){
        if (visible) {
            // Because view is this row, this shows or hides the whole item; GONE also frees its
            // layout space.
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(GONE);
        }
    }
}
