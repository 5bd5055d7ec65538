/*
 * Wraps pinyin4j with one shared output format, so every lookup gives an upper-case reading
 * without tone marks, with ü written as v.
 */
package com.garvirel.framework.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * The pinyin reading of a Chinese character (pinyin4j): upper case, no tone marks.
 */
public class PinyinLookup {

    /**
     * The shared instance. Its format is set once in the constructor and only read after that.
     */
    public static final PinyinLookup instance = new PinyinLookup();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinLookup() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public boolean hasPinyin(char c) {
        return getPinyin(c) != null;
    }

    /** The first reading of the character; null when it has none. */
    public String getPinyin(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            // A character that isn't Chinese gives null or no readings, which is how hasPinyin
            // tells Chinese characters apart. For a character with several readings, only the
            // first is used.
            return readings == null || readings.length == 0 ? null : readings[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
