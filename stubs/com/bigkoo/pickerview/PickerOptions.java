// Part of the Android-PickerView stand-in (not served): the looks set through a picker's Builder.
package com.bigkoo.pickerview;

import android.graphics.Color;
import android.view.ViewGroup;

public class PickerOptions {
    String title = "";
    int titleColor = Color.BLACK;
    int titleBgColor = 0xFFF5F5F5;
    int bgColor = Color.WHITE;
    String cancelText = "Cancel";
    int cancelColor = 0xFF057DFF;
    String submitText = "OK";
    int submitColor = 0xFF057DFF;
    int subCalSize = 17;
    int contentSize = 18;
    int textColorCenter = 0xFF2A2A2A;
    /**
     * These four are never read by the picker stubs.
     */
    int textColorOut = 0xFFA8A8A8;
    int dividerColor = 0xFFD5D5D5;
    float lineSpacingMultiplier = 1.6f;
    ViewGroup decorView;
}
