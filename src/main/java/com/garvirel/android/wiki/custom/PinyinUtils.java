package com.garvirel.android.wiki.custom;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/** Pinyin of Chinese text (pinyin4j), for sorting and indexing favourites by letter. */
public class PinyinUtils {

	private static String pinyinOf(char c) {
		// Lower case without tone marks, so each reading is plain letters.
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		try {
			String[] all = PinyinHelper.toHanyuPinyinStringArray(c, format);
			// For a character with several readings, only the first is used.
			return all == null || all.length == 0 ? null : all[0];
		} catch (Exception e) {
			return null;
		}
	}

	/** The whole text in pinyin; characters without pinyin stay as they are. */
	public static String getPingYin(String text) {
		if (text == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			String py = pinyinOf(c);
			sb.append(py == null ? String.valueOf(c) : py);
		}
		return sb.toString();
	}

	/** The first letter of each character's pinyin; other characters stay as they are. */
	public static String converterToFirstSpell(String text) {
		if (text == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			String py = pinyinOf(c);
			// Either the character itself or the first letter of its pinyin is appended, one char
			// per character.
			sb.append(py == null ? c : py.charAt(0));
		}
		return sb.toString();
	}

	/** The index letter of a text: the upper-case first letter of its pinyin, or "#". */
	public static String getAlpha(String text) {
		// Trimmed so leading spaces don't decide the letter. Null or blank text gives "#".
		String first = converterToFirstSpell(text == null ? "" : text.trim());
		if (first.length() == 0) {
			return "#";
		}
		char c = Character.toUpperCase(first.charAt(0));
		// Anything but a Latin letter, such as digits or punctuation, falls under "#".
		return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
	}
}
