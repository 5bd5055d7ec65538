/*
 * Builds Android views in code for a login screen: a title bar, a full page with navigation bar,
 * optional logo and slogan text, and a SpannableString whose link spans open popup dialogs. Each
 * static method reads its styling from the UiConfig returned by
 * ConfigStore.getInstance().getConfig() at call time, so config changes affect only views built
 * afterwards. Sizes held in the config as dp are converted with DisplayUtil.dpToPx before use. The
 * methods are independent of each other, and callers attach the returned views or text themselves.
 */
package app.ui;

import app.sso.util.DisplayUtil;

import core.ConfigStore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dialog.PopupDialog;

import com.baidu.haotian.sso.R;

import app.sso.ui.UiConfig;

/**
 * view构造器
 */
public abstract class ViewBuilder {

    /** 创建标题栏view*/
    public static RelativeLayout createTitleBar(Context context, View otpView, int titleBarId, int closeViewId,
                                         String code, View.OnClickListener closeListener) {

        final UiConfig uiConfig = ConfigStore.getInstance().getConfig();

        RelativeLayout titleView = new RelativeLayout(context);
        // With an otpView the bar wraps its content, so that view sets the height; otherwise the
        // bar is a fixed 49dp.
        int titleHeight = otpView != null ? ViewGroup.LayoutParams.WRAP_CONTENT : DisplayUtil.dpToPx(context, 49f);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        titleView.setLayoutParams(titleParams);
        // The caller-supplied id lets sibling views in a parent RelativeLayout be placed relative
        // to this bar.
        titleView.setId(titleBarId);
        TextView titleText = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        titleText.setLayoutParams(textParams);
        titleText.setTextColor(uiConfig.getTitleTextColor());
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, uiConfig.getTitleTextSize());
        titleText.setText(code);
        titleView.addView(titleText);
        // The otpView replaces the close button entirely: in that branch closeViewId and
        // closeListener go unused, and no background color or close image is set.
        if (otpView != null) {
            titleView.addView(otpView);
        } else {
            ImageView closeImage = new ImageView(context);
            // Close button size comes from the return-image width and height in the config, each
            // converted from dp.
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(context, uiConfig.getReturnImageWidth()),
                    DisplayUtil.dpToPx(context, uiConfig.getReturnImageHeight()));
            imageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            imageParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            // A 12dp left inset keeps the close button off the screen edge.
            imageParams.setMargins(DisplayUtil.dpToPx(context, 12f), 0, 0, 0);
            closeImage.setLayoutParams(imageParams);
            closeImage.setId(closeViewId);
            closeImage.setOnClickListener(closeListener);
            closeImage.setBackgroundColor(Color.TRANSPARENT);
            titleView.addView(closeImage);

            // 设置titleBar的背景色
            titleView.setBackgroundColor(uiConfig.getDialogButtonColor());
            // 设置标题栏关闭图片
            closeImage.setImageResource(DisplayUtil.getDrawableId(context, uiConfig.getDialogCloseImage()));
        }
        return titleView;
    }

    /**
     * 一键登录层配置
     * @param context   上下文
     * @param titleText 页面文本内容
     * @return          一键登录页面布局
     */
    public static RelativeLayout createPageLayout(Context context, String titleText) {
        final UiConfig uiConfig = ConfigStore.getInstance().getConfig();

        //主布局
        RelativeLayout layout = new RelativeLayout(context);
        layout.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layout.setLayoutParams(layoutParams);

        //--------------------------顶部导航栏---------------------------------
        RelativeLayout pagerTitle = new RelativeLayout(context);
        // This white background is overwritten further down by the configured title bar color, so
        // the config color is what shows.
        pagerTitle.setBackgroundColor(Color.WHITE); //设置标题栏背景色为白色
        // Bar height is the configured nav bar height in dp.
        RelativeLayout.LayoutParams pagerTitleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil.dpToPx(context, uiConfig.getNavBarHeight()));
        pagerTitleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        pagerTitle.setLayoutParams(pagerTitleParams);
        pagerTitle.setBackgroundColor(uiConfig.getTitleBarColor());

        // return
        ImageView pagerReturn = new ImageView(context);
        pagerReturn.setImageResource(DisplayUtil.getDrawableId(context, uiConfig.getReturnImage()));
        RelativeLayout.LayoutParams returnParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(context, uiConfig.getReturnImageWidth()),
                DisplayUtil.dpToPx(context, uiConfig.getReturnImageHeight()));
        returnParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // The visibility flag only picks a side, not whether the button shows: true anchors it
        // left with a 15dp margin, false moves it to the right edge with a 20dp margin, and it is
        // added and displayed in both cases.
        if (uiConfig.isReturnImageVisible()) {
            returnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            returnParams.setMargins(DisplayUtil.dpToPx(context, 15f), 0, 0, 0);
        } else {
            returnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            returnParams.setMargins(0, 0, DisplayUtil.dpToPx(context, 20f), 0);
        }
        pagerReturn.setLayoutParams(returnParams);
        // A fixed resource id lets callers find this view and attach their own click handling.
        pagerReturn.setId(R.id.ssosdk_nav_page_return);
        pagerTitle.addView(pagerReturn);

        // title
        TextView titleTv = new TextView(context);
        // The bar title comes from the config, not from the titleText parameter, which goes to the
        // slogan view below.
        titleTv.setText(uiConfig.getTitleText());
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, uiConfig.getTitleTextSize());
        titleTv.setTextColor(uiConfig.getTitleTextColor());
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleTv.setLayoutParams(titleParams);

        pagerTitle.addView(titleTv);

        // 标题栏底部线
        ImageView bottomLine = new ImageView(context);
        // A thin ImageView with only a background color serves as the divider, and its height is
        // the configured nav line height in dp.
        bottomLine.setBackgroundColor(uiConfig.getNavBarDividerColor());
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil.dpToPx(context, uiConfig.getNavLineHeight()));
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLine.setLayoutParams(lineParams);
        pagerTitle.addView(bottomLine);

        // Later children are not placed relative to this bar, so their top margins count from the
        // top of the whole page; with a 50dp bar and an 80dp logo top margin, the logo sits 30dp
        // below the bar.
        layout.addView(pagerTitle);

        if (uiConfig.isLogoVisible()) {
            // logo
            ImageView logoImage = new ImageView(context);
            logoImage.setImageResource(DisplayUtil.getDrawableId(context, uiConfig.getLogoImage()));
            RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(context, uiConfig.getLogoWidth()),
                    DisplayUtil.dpToPx(context, uiConfig.getLogoHeight()));
            // A bottom margin of zero or less anchors the logo to the top using the left, top and
            // right margins. A positive one anchors it to the bottom instead, so 100 puts the logo
            // 100dp above the page bottom and the top margin is ignored.
            if (uiConfig.getLogoMarginBottom() <= 0) {
                logoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                logoParams.setMargins(
                        DisplayUtil.dpToPx(context, uiConfig.getLogoMarginLeft()),
                        DisplayUtil.dpToPx(context, uiConfig.getLogoMarginTop()),
                        DisplayUtil.dpToPx(context, uiConfig.getLogoMarginRight()),
                        0
                );
            } else {
                logoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                logoParams.setMargins(
                        DisplayUtil.dpToPx(context, uiConfig.getLogoMarginLeft()),
                        0,
                        DisplayUtil.dpToPx(context, uiConfig.getLogoMarginRight()),
                        DisplayUtil.dpToPx(context, uiConfig.getLogoMarginBottom())
                );
            }
            logoImage.setLayoutParams(logoParams);
            layout.addView(logoImage);
        }

        //页面文本
        TextView pageNav = new TextView(context);
        // The titleText parameter becomes the slogan line, not the navigation bar title.
        pageNav.setText(titleText);
        pageNav.setTextSize(TypedValue.COMPLEX_UNIT_SP, uiConfig.getSloganTextSize());
        pageNav.setTextColor(uiConfig.getSloganTextColor());
        RelativeLayout.LayoutParams pageNavParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The sign of the X offset chooses the anchor: zero or less aligns to the top with the Y
        // offset as top margin, while a positive value aligns to the bottom and itself becomes the
        // bottom margin.
        if (uiConfig.getSloganOffsetX() <= 0) {
            pageNavParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            pageNavParams.setMargins(0, DisplayUtil.dpToPx(context, uiConfig.getSloganOffsetY()), 0, 0);
        } else {
            pageNavParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            pageNavParams.setMargins(0, 0, 0, DisplayUtil.dpToPx(context, uiConfig.getSloganOffsetX()));
        }

        // The vertical anchor set just above stays in effect, so this rule mainly centers the
        // slogan horizontally.
        pageNavParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        pageNav.setLayoutParams(pageNavParams);
        // A hidden slogan uses GONE, so it is still added but takes up no layout space.
        if (uiConfig.isSloganVisible()) {
            pageNav.setVisibility(View.VISIBLE);
        } else {
            pageNav.setVisibility(View.GONE);
        }
        layout.addView(pageNav);
        return layout;
    }

    /**
     * 隐私view创建
     * @param activity              活动
     * @param content               内容
     * @param prefixContent         协议1文本
     * @param dlg1                  协议弹框1
     * @param dlg2                  协议弹框2
     * @param dlg3                  协议弹框3
     * @return SpannableString
     */
    public static SpannableString createLinkText(final Activity activity, String content, String prefixContent,
                                          final PopupDialog dlg1, final PopupDialog dlg2, final PopupDialog dlg3) {
        // The string is created outside the try, so a failure below still returns the text,
        // keeping whichever spans were set before the failure.
        final SpannableString ss = new SpannableString(content);

        try {
            final UiConfig uiConfig = ConfigStore.getInstance().getConfig();
            // The first span is always built; only the second and third depend on their dialogs
            // being present.
            ClickableSpan span1 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    // If reading the configured link color throws, a fixed fallback color is used
                    // so the link still draws.
                    try {
                        ds.setColor(uiConfig.getPrivacyLinkColor());
                    }catch (Exception e) {
                        ds.setColor(0xff0BBE06);
                    }
                }

                @Override
                public void onClick(View widget) {
                    // The dialog opens only when it is not already showing and the activity is not
                    // finishing, so repeated taps or a closing screen do not show it again.
                    if (dlg1 != null && !dlg1.isShowing() && !activity.isFinishing()) {
                        dlg1.show();
                    }
                }
            };

            // The second span stays null without dlg2; the branches below check the same dialogs,
            // so a null span never reaches setSpan.
            ClickableSpan span2 = null;
            if(dlg2!=null){
                span2 = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        try {
                            ds.setColor(uiConfig.getPrivacyLinkColor());
                        }catch (Exception e) {
                            ds.setColor(0xff0BBE06);
                        }
                    }

                    @Override
                    public void onClick(View widget) {
                        if (dlg2 != null && !dlg2.isShowing() && !activity.isFinishing()) {
                            dlg2.show();
                        }
                    }
                };
            }

            ClickableSpan span3 = null;
            if(dlg3!=null){
                span3 = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        try {
                            ds.setColor(uiConfig.getPrivacyLinkColor());
                        }catch (Exception e) {
                            ds.setColor(0xff0BBE06);
                        }
                    }

                    @Override
                    public void onClick(View widget) {
                        if (dlg3 != null && !dlg3.isShowing() && !activity.isFinishing()) {
                            dlg3.show();
                        }
                    }
                };
            }

            // Only the first occurrence of prefixContent is linked. For content "Read X and Y"
            // with prefix "X", the index is 5 and the span covers [5,6). If the prefix is missing,
            // indexOf gives -1, setSpan throws, the catch ends processing, and the text returns
            // with no links.
            int secondary1StartIndex = content.indexOf(prefixContent);
            ss.setSpan(span1, secondary1StartIndex, secondary1StartIndex + prefixContent.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            int secondary2StartIndex, secondary3StartIndex;
            String secondary2, secondary3;
            // When both extra dialogs exist, name1 is linked to dlg2 and name2 to dlg3; with only
            // one, that dialog's own name is linked.
            if (dlg2 != null && dlg3 != null) {
                secondary2 = uiConfig.getPrivacyLinkName1();
                secondary2StartIndex = content.indexOf(secondary2);
                ss.setSpan(span2, secondary2StartIndex, secondary2StartIndex + secondary2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                secondary3 = uiConfig.getPrivacyLinkName2();
                // The second name is searched only after the end of the first, so if the same text
                // also appears earlier, the later match is linked; if name1 ends at index 20, the
                // search starts at 20.
                secondary3StartIndex = content.indexOf(secondary3, secondary2StartIndex + secondary2.length());
                ss.setSpan(span3, secondary3StartIndex, secondary3StartIndex + secondary3.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else if (dlg2 != null) {
                secondary2 = uiConfig.getPrivacyLinkName1();
                secondary2StartIndex = content.indexOf(secondary2);
                ss.setSpan(span2, secondary2StartIndex, secondary2StartIndex + secondary2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else if (dlg3 != null) {
                secondary3 = uiConfig.getPrivacyLinkName2();
                // With only dlg3 present, the search for name2 starts at the beginning of the
                // content.
                secondary3StartIndex = content.indexOf(secondary3);
                ss.setSpan(span3, secondary3StartIndex, secondary3StartIndex + secondary3.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }catch (Exception e) {
            // Any failure, such as a link name missing from the content, is only logged, and the
            // partly spanned text is still returned.
            e.printStackTrace();
        }
        return ss;
    }

}
