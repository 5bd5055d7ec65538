/*
 * Builds and shows a styled dialog from one inflated layout with a title panel, a content panel
 * holding a message or a custom view, and a bar with two buttons. The Builder setters only record
 * text, listeners and views, and no view is touched until create(). create() makes the
 * CustomDialog, fills each panel in turn and hides any panel whose input is empty. It then sets
 * the content view and sizes the window to 80% of the display width. show() runs create() and
 * shows the result, and the button handlers reach the dialog through the builder's mDialog field.
 */
package com.garvirel.android.wiki.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvirel.android.wiki.R;

/**
 * Dialog subclass that adds window sizing and animation helpers, which the Builder calls while it
 * builds the dialog.
 */
public class CustomDialog extends Dialog {

    /**
     * theme is a style resource applied to the dialog; the Builder passes DEFAULT_STYLE.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }
    
    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Both sizes are truncated to int pixels. On a 1080-pixel display, 1080 * 0.8 = 864.0 is
     * passed as 864, and WRAP_CONTENT (-2) passes through as -2.
     */
    public void setLayout(double width, double height) {
        getWindow().setLayout((int) width, (int) height);
    }

    /**
     * Applies a window animation style and does nothing when there is no window.
     */
    public void setAnimStyle(int styleId) {
        if (getWindow() != null) {
            getWindow().setWindowAnimations(styleId);
        }
    }

    /**
     * Collects dialog settings and turns them into a CustomDialog in create(); each setter returns
     * the builder so calls can be chained.
     */
    public static class Builder {
        /**
         * Used as the dialog theme in create(); setupWindowParams applies the same style resource
         * as the window animation.
         */
        private static final int DEFAULT_STYLE = R.style.Dialog;

        private Context mContext;

        private Drawable mIcon;

        private TextView mTitleTextView;

        private CharSequence mTitleText;

        private CharSequence mMessageText;

        private CharSequence mPositiveText;

        private CharSequence mNegativeText;

        /**
         * Called by the positive button's click handler with BUTTON_POSITIVE, before the dialog is
         * dismissed; when it is null, the click only dismisses.
         */
        DialogInterface.OnClickListener mPositiveButtonListener;

        DialogInterface.OnClickListener mNegativeButtonListener;

        private Button mPositiveButton;

        private Button mNegativeButton;

        private TextView mMessageTextView;

        private CharSequence[] mItems;

        private DialogInterface.OnClickListener mItemListener;

        private View mCustomView;

        private View mDividerLeftView;

        private View mDividerRightView;

        /**
         * Replaced on each create(); the click handlers read it when the click happens, not when
         * they are set up.
         */
        CustomDialog mDialog;

        private LinearLayout mTitlePanel;

        private LinearLayout mContentPanel;

        private ScrollView mMessagePanel;

        private LinearLayout mButtonPanel;

        private boolean mIsSingleChoice;

        private int mCheckedItemIndex;

        /**
         * -1 means no item layout was given; only the setItems overloads that take a resourceId
         * change it.
         */
        private int mItemResourceId = -1;

        private int mItemTextViewId = -1;

        
        
        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIcon(int iconId) {
            // Resolved at once through getDrawable; a failed lookup leaves mIcon null.
            mIcon = getDrawable(mContext, iconId);
            return this;
        }

        public Builder setIcon(Drawable icon) {
            mIcon = icon;
            return this;
        }

        public Builder setTitle(int titleId) {
            // Resolved now; if the lookup fails the text is null, and create() then hides the
            // title panel.
            mTitleText = getText(mContext, titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            mTitleText = title;
            return this;
        }

        public Builder setMessage(int messageId) {
            mMessageText = getText(mContext, messageId);
            return this;
        }
        
        public Builder setMessage(String messageId) {
            mMessageText = messageId;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessageText = message;
            return this;
        }

        /**
         * A view given here replaces everything in the content panel when create() runs, including
         * the message.
         */
        public Builder setContentView(View v) {
            mCustomView = v;
            return this;
        }

        public Builder setPositiveButton(int textId, final DialogInterface.OnClickListener listener) {
            // Empty or unresolved text hides this button, even when a listener is given.
            mPositiveText = getText(mContext, textId);
            mPositiveButtonListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, final DialogInterface.OnClickListener listener) {
            mNegativeText = getText(mContext, textId);
            mNegativeButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeButtonListener = listener;
            return this;
        }

        public Builder setItems(int itemsId, final DialogInterface.OnClickListener listener) {
            mItems = getTextArray(mContext, itemsId);
            mItemListener = listener;
            return this;
        }

        public Builder setItems(CharSequence[] items, final DialogInterface.OnClickListener listener) {
            mItems = items;
            mItemListener = listener;
            return this;
        }

        public Builder setItems(int itemsId, int resourceId, int textviewId,
                final DialogInterface.OnClickListener listener) {
            mItems = getTextArray(mContext, itemsId);
            mItemListener = listener;
            mItemResourceId = resourceId;
            mItemTextViewId = textviewId;

            return this;
        }

        public Builder setItems(CharSequence[] items, int resourceId, int textviewId,
                final DialogInterface.OnClickListener listener) {
            mItems = items;
            mItemListener = listener;
            mItemResourceId = resourceId;
            mItemTextViewId = textviewId;

            return this;
        }

        public Builder setSingleChoiceItems(int itemsId, int checkedItem,
                final DialogInterface.OnClickListener listener) {
            // Unlike the other resource overloads, this reads the array directly, so a missing
            // resource throws instead of giving null.
            mItems = mContext.getResources().getTextArray(itemsId);
            mItemListener = listener;
            mCheckedItemIndex = checkedItem;
            mIsSingleChoice = true;

            return this;
        }

        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem,
                final DialogInterface.OnClickListener listener) {
            mItems = items;
            mItemListener = listener;
            mCheckedItemIndex = checkedItem;
            mIsSingleChoice = true;

            return this;
        }

        @SuppressWarnings("deprecation")
        public CustomDialog create() {

            // Created first so that the window setup and the button handlers have a dialog to act
            // on.
            mDialog = new CustomDialog(mContext, CustomDialog.Builder.DEFAULT_STYLE);

            // inflate layout
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog, null);

            // setup title panel
            setupTitlePanel(contentView);

            // setup content panel
            setupContentPanel(contentView);

            // setup button panel
            setupButtonPanel(contentView);

            // setup custom view
            setupCustomView(contentView);

            // set view
            mDialog.setContentView(contentView);

            // setup window parameters
            setupWindowParams();

            return mDialog;
        }
        
        /**
         * Runs last in create(), after setContentView. The width is 80% of the default display
         * width and the height wraps the content; a 720-pixel-wide display gives 576.
         */
        private void setupWindowParams() {

            // set style
            mDialog.setAnimStyle(R.style.Dialog);

            // get default display size
            Display d = mDialog.getWindow().getWindowManager().getDefaultDisplay();

            // set dialog layout parameters
            mDialog.setLayout(d.getWidth() * 0.8, ViewGroup.LayoutParams.WRAP_CONTENT);

        }

        /**
         * The title shows only when its text is non-empty; null text from a failed resource lookup
         * hides the whole title panel.
         */
        private void setupTitlePanel(View contentView) {

            mTitlePanel = (LinearLayout)contentView.findViewById(R.id.title_panel);
            mTitleTextView = (TextView)contentView.findViewById(R.id.title);
            if (!TextUtils.isEmpty(mTitleText)) {
                mTitleTextView.setText(mTitleText);
            } else {
                // hide
                mTitlePanel.setVisibility(View.GONE);
            }
        }

        /**
         * With no message, only the scrolling message panel is hidden, and mContentPanel stays
         * visible so a custom view can still go into it.
         */
        private void setupContentPanel(View contentView) {
            mContentPanel = (LinearLayout)contentView.findViewById(R.id.content_panel);
            mMessageTextView = (TextView)contentView.findViewById(R.id.message);
            mMessagePanel = (ScrollView)contentView.findViewById(R.id.message_panel);

            if (!TextUtils.isEmpty(mMessageText)) {
                mMessageTextView.setText(mMessageText);
            } else {
                // hide
                mMessagePanel.setVisibility(View.GONE);
            }

        }

        /**
         * Each button shows only when its text is non-empty. The divider between the buttons stays
         * visible only when both show. Positive only: hasRightButton is false, so the divider is
         * hidden. Negative only: hasLeftButton is false, so the divider is hidden. Both: nothing
         * is hidden. Neither: the divider and the whole button panel are hidden.
         */
        private void setupButtonPanel(View contentView) {

            mPositiveButton = (Button)contentView.findViewById(R.id.btn_positive);
            mNegativeButton = (Button)contentView.findViewById(R.id.btn_negative);

            mDividerLeftView = contentView.findViewById(R.id.view_divider_left);

            mButtonPanel = (LinearLayout)contentView.findViewById(R.id.button_panel);

            boolean hasLeftButton = false;
            boolean hasRightButton = false;
            // Never set to true in this builder, so the center-button checks below come down to
            // the left-button test.
            boolean hasCenterButton = false;

            // positive button text and action
            if (!TextUtils.isEmpty(mPositiveText)) {
                hasLeftButton = true;
                mPositiveButton.setText(mPositiveText);

                mPositiveButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The listener runs before dismissal, and the dialog is dismissed even
                        // without a listener, so a listener cannot keep the dialog open.
                        if (mPositiveButtonListener != null) {
                            mPositiveButtonListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
                        }
                        mDialog.dismiss();
                    }
                });
            } else {
                mPositiveButton.setVisibility(View.GONE);
            }

            // negative button text and action
            if (!TextUtils.isEmpty(mNegativeText)) {
                hasRightButton = true;
                mNegativeButton.setText(mNegativeText);

                mNegativeButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Same order as the positive button: the optional listener runs with
                        // BUTTON_NEGATIVE, then the dialog is dismissed.
                        if (mNegativeButtonListener != null) {
                            mNegativeButtonListener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                        mDialog.dismiss();
                    }
                });
            } else {
                mNegativeButton.setVisibility(View.GONE);
            }
            
            
            // the right divider is never looked up, so it may be null
            if (!hasRightButton) {
                mDividerLeftView.setVisibility(View.GONE);
                if(mDividerRightView != null && (!hasCenterButton||!hasLeftButton)){
                    mDividerRightView.setVisibility(View.GONE);
                }
            } else if (!hasCenterButton && !hasLeftButton) {
                if (mDividerRightView != null) {
                    mDividerRightView.setVisibility(View.GONE);
                }
                mDividerLeftView.setVisibility(View.GONE);
            }

            if (!hasLeftButton && !hasRightButton&&!hasCenterButton) {
                mButtonPanel.setVisibility(View.GONE);
            }
        }

        /**
         * Must run after setupContentPanel, because it relies on the mContentPanel that method
         * looks up. removeAllViews drops the message panel, so a custom view and a message never
         * show together.
         */
        private void setupCustomView(View contentView) {

            if (mCustomView != null) {
                mContentPanel.setVisibility(View.VISIBLE);
                mContentPanel.removeAllViews();
                mContentPanel.addView(mCustomView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        /**
         * Builds a new dialog on every call and replaces mDialog, so each call shows a separate
         * dialog.
         */
        public CustomDialog show() {

            mDialog = create();
            mDialog.show();

            return mDialog;
        }

        /**
         * Returns null when the context is null or the lookup throws. The error is only logged, so
         * a bad resource id hides a panel or button instead of crashing.
         */
        private CharSequence getText(Context context, int resId) {

            CharSequence sequence = null;
            if (context != null) {
                try {
                    sequence = context.getText(resId);
                } catch (Exception ex) {
                    Log.e("test", "getText exception: " + ex.getMessage());
                }
            }

            return sequence;
        }

        /**
         * Same rule as getText: null context or a failed lookup gives a null array, and the error
         * is only logged.
         */
        private CharSequence[] getTextArray(Context context, int resId) {

            CharSequence[] sequences = null;
            if (context != null) {
                try {
                    sequences = context.getResources().getTextArray(resId);
                } catch (Exception ex) {
                    Log.e("test", "getTextArray exception: " + ex.getMessage());
                }
            }

            return sequences;
        }

        /**
         * Public, unlike the other lookups, but it follows the same rule: null on a null context
         * or a failed lookup.
         */
        public Drawable getDrawable(Context context, int iconId) {

            Drawable drawable = null;
            if (context != null) {
                try {
                    drawable = context.getResources().getDrawable(iconId);
                } catch (Exception ex) {
                    Log.e("test", "getDrawable exception: " + ex.getMessage());
                }
            }

            return drawable;
        }
    }

    /**
     * Callback for a click on a list item, reporting the clicked view and its position.
     */
    public interface IOnClickItemListener {

        void onClickItem(View v, int position);
    }

}
