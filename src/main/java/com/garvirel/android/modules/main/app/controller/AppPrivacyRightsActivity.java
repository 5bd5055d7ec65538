/*
 * Shows the privacy consent screen and returns the user's choice to the screen that launched it.
 * onCreate binds the views, then setDateStyle builds the update-date line and setContentStyle
 * builds the body text with two tappable links. Each link, through TextClick, opens the agreement
 * or privacy URL in AppRivacyRightsWebActivity. Tapping agree or disagree writes a boolean extra
 * onto the launching intent, sets RESULT_CODE and finishes. Agree also records consent through
 * MBAAccountHelper.setNotPrivacyDialog and calls MbaApp.privacyAgreeAfter.
 */
package com.garvirel.android.modules.main.app.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;

public class AppPrivacyRightsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Passed to TextClick to pick which URL a link opens. Any value other than AGREEMENT falls
     * through to the privacy URL.
     */
    private final int AGREEMENT = 1;
    private final int PRIVACY = 2;
    /**
     * Sent back by setResult for both buttons. The caller tells agree from disagree only by the
     * boolean extra on the result intent.
     */
    public static int RESULT_CODE = 10002;
    private TextView tvUpdateDate;
    private TextView tvContent;
    private TextView tvAgree;
    private TextView tvDisAgree;
    /**
     * Set in onCreate and used by TextClick as the Intent source, so it must be assigned before
     * any link can be tapped.
     */
    protected AppCompatActivity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.app_privacy);
        // Gives ll_dialog a white rounded background. The 8dp radius is converted to pixels for
        // the current screen density.
        GradientDrawableHelper
                .whit((ConstraintLayout) findViewById(R.id.ll_dialog))
                .setColor(R.color.white)
                .setCornerRadius(MBADimension.dip2px(8));
        tvUpdateDate = findViewById(R.id.tv_update_date);
        tvContent = findViewById(R.id.tv_content);
        tvAgree = findViewById(R.id.tv_agree);
        tvDisAgree = findViewById(R.id.tv_dis_agree);
        tvAgree.setOnClickListener(this);
        tvDisAgree.setOnClickListener(this);
        // Both style methods write into tvUpdateDate and tvContent, so they must run after the
        // findViewById calls above.
        setDateStyle();
        setContentStyle();
    }

    /**
     * 隐私内容样式设置
     */
    private void setContentStyle() {
        // Agreement bounds come from the first occurrence of their marker strings (indexOf) and
        // privacy bounds from the last (lastIndexOf). Each End is the index of the closing marker
        // itself, so a link covers Start through End inclusive.
        String content = getResources().getString(R.string.privacy_content);
        int agreementStart = content.indexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
        int agreementEnd = content.indexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
        int privacyStart = content.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
        int privacyEnd = content.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(MBADimension.sp2px(13));
        // A base 13sp size is applied over the whole text so the resource string's own size does
        // not matter.
        ssb.setSpan(ass, 0, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan fcs1 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_text_color_primary));
        // Plain text before, between and after the two links gets the primary colour. The link
        // ranges are coloured and underlined by TextClick.updateDrawState instead.
        ssb.setSpan(fcs1, 0, agreementStart, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan fcs2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_text_color_primary));
        ssb.setSpan(fcs2, agreementEnd + 1, privacyStart, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan fcs3 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_text_color_primary));
        ssb.setSpan(fcs3, privacyEnd + 1, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // setSpan treats its end as exclusive, hence End + 1. For example, agreementStart 10 and
        // agreementEnd 15 make characters 10 to 15 clickable, closing marker included.
        ssb.setSpan(new TextClick(AGREEMENT), agreementStart, agreementEnd + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new TextClick(PRIVACY), privacyStart, privacyEnd + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvContent.setText(ssb);
        /**调用此方法可以起作用**/
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 时间样式设置
     */
    private void setDateStyle() {
        // The update line compares the previously stored ("old") dates with the current ones for
        // both documents.
        String oldPrivacyDate = MBAAccountHelper.getOldPrivacyPolicyDate();
        String oldAgreementDate = MBAAccountHelper.getOldAgreementDate();
        String privacyPolicyDate = MBAAccountHelper.getPrivacyPolicyDate();
        String agreementDate = MBAAccountHelper.getAgreementDate();

        // If any of the four dates is empty, the update line is hidden and no text is built for
        // it.
        if (MBAStringUtils.isEmpty(oldPrivacyDate) || MBAStringUtils.isEmpty(oldAgreementDate) || MBAStringUtils.isEmpty(privacyPolicyDate) || MBAStringUtils.isEmpty(agreementDate)) {
            tvUpdateDate.setVisibility(View.GONE);
            return;
        }
        tvUpdateDate.setVisibility(View.VISIBLE);

        // A suffix is added only when the stored date differs from the current one. For example,
        // equal privacy dates give an empty updatePrivacy.
        String updatePrivacy = oldPrivacyDate.equals(privacyPolicyDate) ? "" : StringFog.decrypt(new byte[]{}, new byte[]{});
        String updateAgreement = oldAgreementDate.equals(agreementDate) ? "" : StringFog.decrypt(new byte[]{}, new byte[]{});
        // The text is assembled as prefix, agreement date, agreement suffix, separator, privacy
        // date, privacy suffix. The marker searches below run on this assembled text.
        String content = StringFog.decrypt(new byte[]{}, new byte[]{}) + agreementDate + updateAgreement + StringFog.decrypt(new byte[]{}, new byte[]{}) + privacyPolicyDate + updatePrivacy;

        // As in setContentStyle, agreement uses the first occurrence and privacy the last. When
        // the marker appears once, both searches return the same index; that equality drives the
        // branch below.
        int agreementStart = content.indexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
        int agreementEnd = content.indexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
        int privacyStart = content.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
        int privacyEnd = content.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));

        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(MBADimension.sp2px(13));
        ssb.setSpan(ass, 0, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // There are three cases: one marker pair colours a single highlighted range, two pairs
        // colour two ranges, and no marker (-1) colours the whole line dropdown_back. The
        // highlight runs from Start + 1 up to End, exclusive. For example, Start 5 and End 12 give
        // the link colour on characters 6 to 11.
        if (agreementStart != -1 && privacyStart == agreementStart) {
            ForegroundColorSpan fcs0 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.dropdown_back));
            ssb.setSpan(fcs0, 0, agreementStart, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan fcs1 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_text_color_link));
            ssb.setSpan(fcs1, agreementStart + 1, agreementEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            ForegroundColorSpan fcs2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.dropdown_back));
            ssb.setSpan(fcs2, agreementEnd, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        } else if (agreementStart != -1 && privacyStart != agreementStart) {
            ForegroundColorSpan fcs0 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.dropdown_back));
            ssb.setSpan(fcs0, 0, agreementStart, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan fcs1 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_text_color_link));
            ssb.setSpan(fcs1, agreementStart + 1, agreementEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            ForegroundColorSpan fcs2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.dropdown_back));
            ssb.setSpan(fcs2, agreementEnd, privacyStart, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan fcs3 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_text_color_link));
            ssb.setSpan(fcs3, privacyStart + 1, privacyEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan fcs4 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.dropdown_back));
            ssb.setSpan(fcs4, privacyEnd, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            ForegroundColorSpan fcs1 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.dropdown_back));
            ssb.setSpan(fcs1, 0, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // This line only carries colour spans, with no ClickableSpan.
        tvUpdateDate.setText(ssb);
        /**调用此方法可以起作用**/
        tvUpdateDate.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 隐私、用户协议 处理点击事件
     */
    private class TextClick extends ClickableSpan {
        /**
         * Either AGREEMENT or PRIVACY; it decides which MBAUrlManager URL onClick opens.
         */
        private int type;

        public TextClick(int type) {
            this.type = type;
        }

        /**
         * 打开对应的协议页面
         *
         * @param widget 被点击的控件
         */
        @Override
        public void onClick(View widget) {
            String url;
            if (type == AGREEMENT) {
                url = MBAUrlManager.agreementUrl();
            } else {
                url = MBAUrlManager.privacyUrl();
            }
            // An empty URL makes the tap do nothing.
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(context, AppRivacyRightsWebActivity.class);
                //创建bundle载体
                Bundle bundle = new Bundle();
                // The URL and a true flag travel in one Bundle under a single extra key.
                // AppRivacyRightsWebActivity reads them back with getBundleExtra and
                // getSerializable.
                bundle.putSerializable(StringFog.decrypt(new byte[]{}, new byte[]{}), url);
                bundle.putSerializable(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), bundle);
                startActivityForResult(intent, 0);
            }
        }

        /**
         * 设置链接样式
         *
         * @param ds 画笔
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            //超链接形式的下划线
            ds.setColor(ContextCompat.getColor(AppPrivacyRightsActivity.this, R.color.app_color_blue3));
            // Underlines each clickable range, using the blue colour set just above.
            ds.setUnderlineText(true);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The launching intent is reused as the result data, with the read and write URI grant
        // flags cleared before it is returned.
        Intent resultData = getIntent();
        resultData.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        resultData.removeFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        switch (v.getId()) {
            case R.id.tv_agree:
                // Consent is persisted before the app-level initialisation runs.
                MBAAccountHelper.setNotPrivacyDialog();
                resultData.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                //调用初始化接口
                MbaApp.getMbaApp().privacyAgreeAfter();
                break;
            case R.id.tv_dis_agree:
                // Disagree only records false; nothing is persisted and no initialisation runs.
                resultData.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), false);
                break;
            default:
                break;
        }
        // Every click reaches this point, including the default case, which adds no extra; each
        // one returns RESULT_CODE and closes the screen.
        setResult(RESULT_CODE, resultData);
        finish();
    }
}
