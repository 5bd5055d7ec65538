/*
 * Regex helpers built on a URL pattern and an email pattern. judgeUrl extracts the first URL
 * match. judgeUrls turns the matches inside a TextView into underlined clickable spans whose taps
 * go to ScanUrlHelper.scanfResult.
 */
package com.garvirel.android.modules.main.helper;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.garvirel.android.StringFog;
import com.garvirel.framework.utils.MBAStringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegularUtil {
    /**
     * 判断是否是邮箱
     */
    public static boolean isEmail(String emailStr) {
        String regular = StringFog.decrypt(new byte[]{}, new byte[]{});
        Pattern p = Pattern.compile(regular);
        Matcher m = p.matcher(emailStr);
        // matches() requires the whole input to fit the pattern, not just a substring of it.
        return m.matches();
    }

    private static final String patternUrl = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static String judgeUrl(String str) {
        if (TextUtils.isEmpty(str) || str.length() == 0) return null;
        // 正则
        Pattern pattern = Pattern.compile(patternUrl);
        Matcher matcher = pattern.matcher(str);

        String url =null;

        // Only the first match is returned; null means the input was empty or nothing matched.
        if (matcher.find()) {
            url=matcher.group();
        }


        return url;
    }

    public static void judgeUrls(TextView textView, String str) {
        SpannableStringBuilder regexResult = new SpannableStringBuilder(str);
        if (TextUtils.isEmpty(str) || str.length() == 0) return;
        // 正则
        Pattern pattern = Pattern.compile(patternUrl);
        Matcher matcher = pattern.matcher(str);

        while (matcher.find()) {
            // The contains test looks at the whole input for a fixed substring, not at the match,
            // so either every non-empty match gets a span or none does; the text is set on the
            // view either way.
            if (matcher.start() < matcher.end() && str.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                regexResult.setSpan(new TextClick(matcher.group()), matcher.start(),
                        matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        textView.setText(regexResult);
        // LinkMovementMethod is what routes taps on the TextView to the ClickableSpan instances.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

    }


    private static class TextClick extends ClickableSpan {
        private String url;

        public TextClick(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {

            if (MBAStringUtils.isEmpty(url)) return;
            ScanUrlHelper.scanfResult(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the span only adds an underline and leaves the paint colour
            // as it is.
            ds.setUnderlineText(true);
        }
    }

}
