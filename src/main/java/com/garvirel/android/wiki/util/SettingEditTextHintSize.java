/*
 * Sets an EditText's hint at a chosen size by wrapping the hint text in a SpannableString that
 * carries an AbsoluteSizeSpan.
 */
package com.garvirel.android.wiki.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

/**
 * 类名: SettingEditTextHintSize.java 功能描述: 设置editText的hint的字号 .
 */
public class SettingEditTextHintSize {
	public static void  SetHintSize (EditText editText,String content,int size){  
		    SpannableString ss = new SpannableString(content);  
		    // true makes size a dip value, so 14 means 14dp scaled by screen density.
		    AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size,true);  
		     // The span covers the whole hint, from 0 to its length.
		     ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
		     editText.setHint(new SpannedString(ss));  
	    }
}
