/*
 * Static helpers for text and number handling: blank checks, Base64 and MD5 encoding, half-up
 * BigDecimal rounding, lenient conversion of any object to long, int, String or boolean through
 * MBATypeUtils, width-aware truncation in which characters of the regEx range count double,
 * masking of mails and user names, and compact display of counts and byte sizes. Several methods
 * build on each other: getStrLen and subStrByLen rely on the shared regEx pattern, hideUserName
 * truncates through subStrByLen, and stingToTwoPoint and switchBToM format through numFormat. No
 * field is written after class load.
 */
package com.garvirel.framework.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.github.mikephil.charting.data.Entry;
import com.garvirel.framework.helper.MBAAccountHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class MBAStringUtils {

    /**
     * Matches one character in U+4E00..U+9FA5; getChCount and isChCharacter compile it on every
     * call, and each match counts as a double-width character.
     */
    private static String regEx = "[\u4e00-\u9fa5]";

    /**
     * 是否为空
     */
    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as empty because of trim, unlike TextUtils.isEmpty used
        // elsewhere in this class; e.g. "  " returns true here.
        if (str == null || str.trim().length() <= 0) {
            return true;
        }
        return false;
    }


    /**
     * Fallback that asLong, asInt and asString(Object) pass to asString(Object, String).
     */
    private static final String DEFAULT_EMPTY = "";

    /**
     * Substring test anywhere in the URL, not only at the end, so "a.png?x=1" matches; a null url
     * throws NullPointerException.
     */
    public static boolean isImageUrl(String url) {

        return url.contains(".jpg") || url.contains(".gif")
                || url.contains(".jpeg") || url.contains(".png")
                || url.contains(".swf") || url.contains(".bmp");
    }

    /**
     * 是否包含表情字符
     */
    public static boolean containsEmoji(String source) {
        // Scans UTF-16 code units one at a time, so a supplementary character is tested as two
        // surrogate halves; surrogates lie above 0xD7FF and below 0xE000, so either half makes
        // this return true.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (isEmojiCharacter(codePoint)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmojiCharacter(char codePoint) {

        // True for a control char below 0x20 other than 0x0, tab, LF and CR, for a surrogate, and
        // for 0xFFFE or 0xFFFF; e.g. 0x1F gives true, 'a' gives false.
        return (codePoint != 0x0) && (codePoint != 0x9) && (codePoint != 0xA)
                && (codePoint != 0xD) && ((codePoint < 0x20) || (codePoint > 0xD7FF))
                && ((codePoint < 0xE000) || (codePoint > 0xFFFD)) && ((codePoint < 0x10000) || (codePoint > 0x10FFFF));
    }

    public static String Base64Decode(String str) {
        if (str == null) {
            return null;
        }
        // The decoded bytes become a String in the platform default charset; null gives null, and
        // malformed Base64 makes android.util.Base64 throw IllegalArgumentException.
        return new String(Base64.decode(str, Base64.DEFAULT));
    }

    public static String Base64Ecode(String str) {
        // Null or empty text is returned as given; otherwise Base64.DEFAULT inserts line breaks
        // into the output.
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        return Base64.encodeToString(str.getBytes(), Base64.DEFAULT);
    }

    /**
     * Round-trips the list through Java serialization so the copy shares no element objects; the
     * list and every element must be Serializable.
     */
    public static <E> List<E> deepCopy(List<E> src) {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            List<E> dest = (List<E>) in.readObject();
            return dest;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, e.g. NotSerializableException, is printed and yields a new empty list,
            // so callers cannot tell an error from an empty source.
            return new ArrayList<>();
        }
    }

    public static String md5(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            // Text bytes come from the platform default charset before hashing.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes());
            String result = "";
            for (byte b : bytes) {
                String temp;
                // b & 0xff maps the signed byte to 0..255 so negative bytes do not print as
                // ffffff..; one-digit results get a leading zero, e.g. 0x0a gives "a" then "0a",
                // for 32 hex chars in all.
                temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable.
        return "";
    }

    /**
     * 浮点数四舍五入保留两位小数
     */
    public static String numFormat(float num) {
        // new BigDecimal(float) keeps the float's exact binary value, so rounding acts on it:
        // 2.675f is stored just below 2.675 and gives "2.67".
        BigDecimal bd = new BigDecimal(num);
        return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Rounds to a whole number, e.g. 2.5f gives "3".
     */
    public static String numFormat0(float num) {
        BigDecimal bd = new BigDecimal(num);
        return bd.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Same rounding, returned as a double, so trailing zeros are lost: 1.5f gives 1.5.
     */
    public static double numFormatDouble(float num) {
        BigDecimal bd = new BigDecimal(num);
        return bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * The double is also taken exactly; 0.125 is exact in binary and gives "0.13".
     */
    public static String numFormat(double num) {
        BigDecimal bd = new BigDecimal(num);
        return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Always two zero decimals, e.g. 7 gives "7.00".
     */
    public static String numFormat(long num) {
        BigDecimal bd = new BigDecimal(num);
        return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Caller picks the scale; e.g. scale 1 with 1.25f, exact in binary, gives "1.3".
     */
    public static String numFormat(int scale, float num) {
        BigDecimal bd = new BigDecimal(num);
        return bd.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Parsing the text directly skips float error, so "2.675" gives "2.68" at scale 2; blank gives
     * empty, non-numeric text throws NumberFormatException.
     */
    public static String numFormat(int scale, String num) {
        if (isEmpty(num)) {
            return "";
        }
        BigDecimal bd = new BigDecimal(num);
        return bd.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * A zero v2 reaches divide and throws ArithmeticException, while division rejects it first
     * with IllegalArgumentException.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Double.toString gives the shortest decimal form, so 0.1 becomes exactly 0.1; e.g.
        // div(10, 3, 2) gives 3.33.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double division(double value1, double value2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        if (value2 == 0) {
            throw new IllegalArgumentException(
                    "The v2 can not be zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static long asLong(Object value) {
        return asLong(value, 0L);
    }

    /**
     * NumberFormatException, e.g. from "1.5" or "abc", returns defaultValue; other exceptions from
     * the conversion propagate.
     */
    public static long asLong(Object value, long defaultValue) {
        try {
            return Long.parseLong(asString(value, DEFAULT_EMPTY));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }


    public static int asInt(Object value) {
        return asInt(value, 0);
    }

    /**
     * Values outside int range, such as "3000000000", also fall back to defaultValue.
     */
    public static int asInt(Object value, int defaultValue) {
        try {
            return Integer.parseInt(asString(value, DEFAULT_EMPTY));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static String asString(Object value) {
        return asString(value, DEFAULT_EMPTY);
    }

    public static String asString(Object value, String defaultValue) {
        // fastjson does the conversion; a null result is replaced by defaultValue.
        String str = (String) MBATypeUtils.castToJavaBean(value, String.class);
        return str != null ? str : defaultValue;
    }

    public static boolean asBoolean(Object value) {
        return asBoolean(value, false);
    }

    public static boolean asBoolean(Object value, boolean defaultValue) {
        String str = asString(value, null);
        // Boolean.parseBoolean is true only for "true" in any case, so a non-null "1" gives false,
        // not defaultValue.
        return str != null ? Boolean.parseBoolean(str) : defaultValue;
    }

    /**
     * 数值除以1000后向上取整
     */
    public static String getNumUp(String numstr) {
        if (isEmpty(numstr)) {
            return "";
        }
        double d = 0;
        // Non-numeric text throws here; e.g. "1500" gives 1.5 and "2", "-1500" gives ceil(-1.5)
        // and "-1".
        d = Double.parseDouble(numstr);
        d = d / 1000;
        return String.valueOf((int) Math.ceil(d));
    }

    /**
     * 返回长度为字符串长度两倍加一的制表符
     */
    public static String getSpace(String line) {
        StringBuffer returnValue = new StringBuffer();
        int size = line.length();
        // Twice the length plus one, e.g. "ab" gives five tabs.
        for (int i = 0; i < (size * 2) + 1; i++) {
            returnValue.append("\t");
        }
        return returnValue.toString();
    }

    /**
     * @param s
     * @return 字符串长度，如果含有中文字符，则每个中文字符长度为2
     */
    public static int getStrLen(String s) {
        if (s == null || s.length() == 0) return 0;
        // UTF-16 length plus one per regEx character, e.g. "ab中" gives 3 + 1 = 4.
        return s.length() + getChCount(s);
    }

    public static String subStrByLen(String str, int maxDistance) {//单位为俩字节
        // maxDistance counts double-width units, so the limit in single units is twice it.
        int maxLen = maxDistance * 2;
        if (str == null || str.length() == 0) return DEFAULT_EMPTY;
        if (getStrLen(str) <= maxLen) return str;
        StringBuilder sb = new StringBuilder();
        char c;
        // Copies characters until the next would push the count past the limit, then appends an
        // ellipsis in its place, which the count ignores; e.g. maxDistance 2 on "中文ab" counts 2,
        // 4, 5 and gives "中文…".
        for (int i = 0, count = 0; count <= maxLen && i < str.length(); ++i) {
            c = str.charAt(i);
            count += isChCharacter(String.valueOf(c)) ? 2 : 1;
            if (count > maxLen) {
                sb.append("…");
                break;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 全角字符转换为半角字符
     */
    public static String toDBC(String input) {

        // Null input throws NullPointerException.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Chars 65281..65374 move down by 65248 into 33..126, e.g. 65313 becomes 65, 'A';
            // 12288 above becomes 32, a space; other chars stay.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }


    /**
     * 解码url
     */
    public static String decode(String url) {
        try {
            // '+' becomes a space and a malformed % escape throws IllegalArgumentException; the
            // empty fallback covers only an unsupported charset.
            return URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String ecode(String url) {
        // Same UTF-8 decoding as decode; an unsupported charset returns empty rather than the
        // input held in decodeURL.
        String decodeURL = url;
        try {
            decodeURL = URLDecoder.decode(url, "utf-8");
            return decodeURL;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Sixteen entries, A to P; getLetters throws ArrayIndexOutOfBoundsException outside 0..15.
     */
    private static final String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P"};


    public static String getLetters(int index) {
        return letters[index];
    }

    private static final String[] lettersAll = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public static String[] getAllLetters() {
        // Returns the shared array, whose 27 entries end in "#", the fallback of getFirstPinYin;
        // writes by a caller change it for all.
        return lettersAll;
    }

    /**
     * 将名字转换为拼音返回第一个字符
     */
    public static String getFirstPinYin(String name) {
        if (!TextUtils.isEmpty(name)) {
            if (name.length() > 0) {
                // When PinyinLookup has a pinyin for the first char, its first letter is returned.
                if (PinyinLookup.instance.hasPinyin(name.charAt(0))) {
                    return PinyinLookup.instance.getPinyin(name.charAt(0)).substring(0, 1);
                }
            }
            String str = name.substring(0, 1);
            // Otherwise an ASCII letter is returned upper-cased and any other first char falls
            // through to "#", e.g. "bob" gives "B", "9x" gives "#".
            if (str.matches("^[A-Z]*")) {
                return str;
            } else if (str.matches("^[a-z]*")) {
                return str.toUpperCase();
            }
        }
        return "#";
    }

    private static int getChCount(String s) {
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(s);
        int count = 0;
        while (m.find()) count++;
        return count;
    }

    private static boolean isChCharacter(String s) {
        if (s == null || s.length() == 0) return false;
        if (s.length() > 1) return false;
        // Only a one-character string in the range gives true.
        return Pattern.matches(regEx, s);
    }

    public static int getCourseType(String url) {
        // Checked in order, so a URL with both "course" and "column" gives 1; null throws, unlike
        // isCourse.
        if (url.contains("course")) {
            return 1;//普通课程
        } else if (url.contains("column")) {
            return 2;//专栏课程
        } else if (url.contains("package")) {
            return 3;//套餐课程
        }
        return 0;
    }

    public static boolean isCourse(String url) {
        if (url == null) return false;
        return url.contains("course") || url.contains("column") || url.contains("package");
    }

    public static boolean passwordLegal(String password) {
        if (TextUtils.isEmpty(password)) {
            // Toasts go through showInMain, so this may run off the main thread; length counts
            // UTF-16 units.
            MBAToast.showInMain("请输入密码");
            return false;
        }
        if (password.length() < 6) {
            MBAToast.showInMain("密码长度不小于6位");
            return false;
        }
        return true;
    }

    public static ArrayList<Entry> sort(ArrayList<Entry> list, final boolean paramTip) {
        // Sorts in place and returns the same list: ascending x when paramTip is true, else
        // ascending y; Collections.sort is stable, so equal keys keep their order.
        Collections.sort(
                list,
                new Comparator<Entry>() {
                    @Override
                    public int compare(
                            Entry entry1,
                            Entry entry2) {
                        if (paramTip) {
                            if (entry1.getX() > entry2.getX()) {
                                return 1;
                            } else if (entry1.getX() == entry2.getX()) {
                                return 0;
                            } else {
                                return -1;
                            }
                        } else {
                            if (entry1.getY() > entry2.getY()) {
                                return 1;
                            } else if (entry1.getY() == entry2.getY()) {
                                return 0;
                            } else {
                                return -1;
                            }
                        }

                    }
                });
        return list;
    }



    /*隐藏邮箱的部分字符*/
    public static String hidePartMail(String str) {
        if (TextUtils.isEmpty(str))
            return str;
        if (str.contains("")) {
            int mailIndex = str.indexOf("@");
            if (mailIndex > 3) {
                String firstThreeStr = str.substring(0, 3);
                String lastField = str.substring(mailIndex - 1);
                str = firstThreeStr + "****" + lastField;
            }
        }
        return str;
    }

    /**
     * 以M_id_开头的用户名隐藏中间部分，不含M_id_的用户名按长度截断
     */
    public static String hideUserName(String str) {
        if (TextUtils.isEmpty(str))
            return str;
        if (str.contains("M_id_")) {
            // Keeps the first five and last six chars, e.g. "M_id_1234567890" gives
            // "M_id_****567890"; M_id_ elsewhere in the name leaves it unchanged.
            if (str.indexOf("M_id_") == 0) {
                String firstAssengerNum = str.substring(0, 5);
                String lastFourNum = str.substring(str.length() - 6);
                str = firstAssengerNum + "****" + lastFourNum;
            }
        } else {
            // Other names are cut to 10 double-width units.
            str = MBAStringUtils.subStrByLen(str, 10);
        }
        return str;
    }

    public static String stingToTwoPoint(String in_string) {
        if (MBAStringUtils.isEmpty(in_string)) {
            return "0";
        } else {
            // Parsing through float adds binary error, so "2.675" gives "2.67"; blank gives "0",
            // not empty.
            float f = Float.parseFloat(in_string);
            return MBAStringUtils.numFormat(f);
        }
    }

    public static String urseType() {
        if (MBAAccountHelper.isLogin()) {
            // VIP state is read only for a logged-in user.
            if (MBAAccountHelper.isVip()) {
                return "VIP用户";
            } else {
                return "登录用户";
            }
        } else {
            return "游客";
        }

    }

    public static String parseCommentNum(String commentZanNum) {
        if (!TextUtils.isEmpty(commentZanNum)) {
            long parseLong = Long.parseLong(commentZanNum);
            // Counts below 1000 are returned as given; non-numeric text throws
            // NumberFormatException.
            if (parseLong >= 1000) {
                float v = parseLong / 1000f;
                //保留1位小数并四舍五入
                commentZanNum = String.format(Locale.US, "%.1f", v);
                String[] split = commentZanNum.split("\\.");
                //如果是123.0 --> 123 ; 123.5 -> 123.5
                if (TextUtils.equals(split[1], "0")) {
                    commentZanNum = split[0];
                }
                commentZanNum = commentZanNum + "k";
            }
        } else {
            commentZanNum = "0";
        }
        return commentZanNum;

    }

    /**
     * "0.00"-->"0"<br>
     * "0.10"-->"0.1"<br>
     * "0.12"-->"0.12"
     *
     * @param str
     * @return
     */
    public static String numFormatZero(String str) {
        if (isEmpty(str)) {
            return "";
        }
        BigDecimal bigDecimal = new BigDecimal(str);
        //四舍五入后保留2位小数
        String value = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        // Branch chosen on the two decimals after rounding; each branch re-rounds the original
        // value.
        String[] split = value.split("\\.");
        //"0.00"-->"0"
        if (split[1].equals("00")) {
            return bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
        }
        //"0.10"-->"0.10"-->"0.1"
        else if (split[1].indexOf("0") == 1) {
            return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        }
        //"0.12"-->"0.12"
        else {
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();

        }

    }

    /**
     * 排名分数转带+
     */
    public static String parseRankScore(String score) {
        if (!TextUtils.isEmpty(score)) {
            int i = Integer.parseInt(score);
            // Integer division drops the remainder: "25000" gives 2 and "2万+"; scores under 10000
            // stay as given, non-integer text throws.
            i = i / 10000;
            if (i > 0) {
                score = i + "万+";
            }
        } else {
            score = "0";
        }
        return score;
    }

    public static int parseInt(String num) {
        // Only null or empty gives 0; anything else, including padded whitespace, goes to
        // Integer.parseInt and may throw.
        if (TextUtils.isEmpty(num)) {
            return 0;
        } else {
            return Integer.parseInt(num);
        }
    }

    public static boolean stringIsZero(String result){
        if (isEmpty(result)) {
            return true;
        }else if (result.contains(",")) {
            return false;
        }else if (Float.parseFloat(result) == 0) {
            return true;
        }
        return false;
    }
    // bytes转kb mb gb

    /**
     * 单位换算
     *
     * @param unit 字节数
     * @return 换算后的单位
     */
    public static String switchBToM(long unit) {
        if (0 == unit) {
            return "0M";
        }
        String size = "";
        double kb = unit / 1024.0;
        // Moves up a unit only when the value exceeds 1024: 1536 bytes gives "1.50kb", 3221225472
        // gives 3072 MB then "3.00G", exactly 1 MB stays "1024.00kb"; zero gives "0M" while 512
        // gives "0.50kb".
        if (kb > 1024) {
            double mb = kb / 1024;
            if (mb > 1024) {
                double gb = mb / 1024;
                size = MBAStringUtils.numFormat(gb) + "G";
                return size;
            }
            size = MBAStringUtils.numFormat(mb) + "M";
            return size;
        }
        size = MBAStringUtils.numFormat(kb) + "kb";
        return size;
    }
}
