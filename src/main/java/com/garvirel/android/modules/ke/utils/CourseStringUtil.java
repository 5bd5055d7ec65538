/*
 * Static helpers that turn course values into display forms: document type strings become int ids
 * from a small set and a large set, second and millisecond counts become two-field clock strings,
 * money strings get two-decimal formatting and a prefix, and a three-level tree of AddressModel
 * nodes is searched for names and positions by id. No state is kept between calls; each method
 * works from its arguments, except getAddresss, which reads the shared address map from
 * PickViewUtil and feeds one list to the three name lookups. The address helpers treat the top
 * list as provinces, their children as cities and the cities' children as areas. The course URL
 * helpers classify a URL and cut an id out of it by fixed markers.
 */
package com.garvirel.android.modules.ke.utils;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.garvirel.android.StringFog;
import com.garvirel.framework.app.model.AddressModel;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.utils.PickViewUtil;

import java.util.List;

public class CourseStringUtil {
    /**
     * TextUtils.equals accepts a null audioType without throwing, so callers need no null check
     * first.
     */
    public static boolean isAudio(String audioType) {
        return TextUtils.equals(audioType, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Null or empty input, a hash with no case, and a hash that matches but fails equals() all end
     * at the same default 2131231415; for example a string whose hash is 49 but which is not the
     * expected value breaks out of its case and reaches the final return.
     */
    public static int getDocIconType(String docType) {
        if (TextUtils.isEmpty(docType)) {
            return 2131231415;
        } else {
            // Matches on the hash code first, then confirms with equals()
            switch (docType.hashCode()) {
                case -934521548:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131231412;
                    }
                    break;

                case 48:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131231407;
                    }
                    break;

                case 49:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131231405;
                    }
                    break;

                case 50:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131231416;
                    }
                    break;

                case 51:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131231408;
                    }
                    break;

                // This type and the one at hash 3088960 share the same result, so two distinct
                // type strings map to one icon.
                case 99640:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131231417;
                    }
                    break;

                case 110834:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131231409;
                    }
                    break;

                // This case, and those at hashes 111219 and 112832, return the same value as the
                // default, so these known types look the same as unknown ones.
                case 111189:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131231415;
                    }
                    break;

                case 111219:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131231415;
                    }
                    break;

                case 111220:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131231410;
                    }
                    break;

                case 112832:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131231415;
                    }
                    break;

                case 115312:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131231414;
                    }
                    break;

                case 118783:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131231406;
                    }
                    break;

                case 3088960:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131231417;
                    }
                    break;

                case 110546223:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131231413;
                    }
                    break;

                default:
                    break;
            }
            // Reached for every unmatched type, so the method never returns anything outside the
            // values listed above.
            return 2131231415;
        }
    }

    /**
     * The three contains() checks run before the exact switch and the first one that matches
     * decides, so a type containing the first marker returns 2131232114 even if it would also
     * match a later case exactly. Unlike getDocIconType, there are no cases for hashes -934521548
     * and 3088960, so those types get the default here unless a contains() check catches them.
     */
    public static int getDocIconTypeBig(String docType) {
        if (TextUtils.isEmpty(docType)) {
            return 2131232084;
        } else if (docType.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return 2131232114;
        } else if (docType.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return 2131232144;
        } else if (docType.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return 2131232094;
        } else {
            // Matches on the hash code first, then confirms with equals()
            switch (docType.hashCode()) {
                case 48:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131232064;
                    }
                    break;

                case 49:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131232018;
                    }
                    break;

                case 50:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131232068;
                    }
                    break;

                case 51:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131232066;
                    }
                    break;

                case 99640:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131232114;
                    }
                    break;

                case 110834:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131232087;
                    }
                    break;

                case 111189:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131232084;
                    }
                    break;

                case 111219:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131232084;
                    }
                    break;

                case 111220:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131232094;
                    }
                    break;

                case 112832:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131232084;
                    }
                    break;

                case 115312:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131232136;
                    }
                    break;

                case 118783:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131232144;
                    }
                    break;

                case 110546223:
                    if (docType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return 2131231886;
                    }
                    break;

                default:
                    break;
            }
            // Shared fallback for empty input and unmatched types, mirroring the first branch.
            return 2131232084;
        }
    }

    /**
     * Takes a count of seconds as text; Integer.parseInt throws NumberFormatException on
     * non-numeric input. Minutes are not capped at 60, so 3725 gives 62 minutes and 5 seconds.
     * With 125, both fields are below 10, so each gets the decrypted pad prefix before its digits,
     * with the separator between them.
     */
    public static String timeParse(String time) {
        if (MBAStringUtils.isEmpty(time)) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            int total = Integer.parseInt(time);
            int min = total / 60;
            // Same as total % 60 for non-negative totals; 125 - 2 * 60 = 5.
            int sec = total - (min * 60);
            String str;
            if (min < 10) {
                str = "" + StringFog.decrypt(new byte[]{}, new byte[]{}) + min;
            } else {
                str = "" + min;
            }
            str += StringFog.decrypt(new byte[]{}, new byte[]{});
            if (sec < 10) {
                str = str + StringFog.decrypt(new byte[]{}, new byte[]{}) + sec;
            } else {
                str = str + sec;
            }
            return str;
        }
    }

    /**
     * Same formatting as timeParse but takes the seconds as an int, so there is no empty check and
     * no parsing.
     */
    public static String timeParse1(int duration) {
        int min = duration / 60;
        int sec = duration - min * 60;
        String str;
        if (min < 10) {
            str = "" + StringFog.decrypt(new byte[]{}, new byte[]{}) + min;
        } else {
            str = "" + min;
        }
        str += StringFog.decrypt(new byte[]{}, new byte[]{});
        if (sec < 10) {
            str = str + StringFog.decrypt(new byte[]{}, new byte[]{}) + sec;
        } else {
            str = str + sec;
        }
        return str;
    }

    /**
     * Integer division drops the remainder and one is then always added, so 0 and 59 give "1", 60
     * gives "2" and 120 gives "3". Input that is not a number throws from Integer.parseInt.
     */
    public static String timeParseMinute(String time) {
        if (MBAStringUtils.isEmpty(time)) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            int min = Integer.parseInt(time) / 60;
            min++;
            return min + "";
        }
    }

    /**
     * The input is in milliseconds, and negative values are clamped to 0 first. For 125500: min =
     * 125500 / 1000 / 60 = 2, sec = (125500 - 120000) / 1000 = 5, and the leftover 500 ms is
     * dropped. Minutes are not capped, as in timeParse.
     */
    public static String getMediaDuration(int duration) {
        if (duration < 0) duration = 0;
        int min = duration / 1000 / 60;
        int sec = (duration - min * 60 * 1000) / 1000;
        String str = "";
        if (min < 10) {
            str += StringFog.decrypt(new byte[]{}, new byte[]{}) + min;
        } else {
            str += min;
        }
        str += StringFog.decrypt(new byte[]{}, new byte[]{});
        if (sec < 10) {
            str += StringFog.decrypt(new byte[]{}, new byte[]{}) + sec;
        } else {
            str += sec;
        }
        return str;
    }

    /**
     * Formats the text with getMoney and then passes that string to MBAViewUtil.setTextSize for
     * styling.
     */
    public static SpannableStringBuilder getMoneyWithStyle(String money) {
        return MBAViewUtil.setTextSize(getMoney(money));
    }

    /**
     * Null or empty input is replaced with a fixed default before MBAStringUtils.stingToTwoPoint
     * formats it, so the formatter never sees an empty value; the result then gets a fixed prefix.
     */
    public static String getMoney(String money) {
        String str = TextUtils.isEmpty(money) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : money;
        money = MBAStringUtils.stingToTwoPoint(str);
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + money;
    }

    /**
     * Same default and two-decimal formatting as getMoney, with no prefix added.
     */
    public static String getMoneyNoFuHao(String money) {
        String str = TextUtils.isEmpty(money) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : money;
        money = MBAStringUtils.stingToTwoPoint(str);
        return money;
    }

    /**
     * Puts the int between a fixed prefix and a fixed suffix, with no decimal formatting.
     */
    public static String getMoneyAdd(int money) {
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + money + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Unlike getMoney, the raw text is not passed through stingToTwoPoint; only the empty default
     * and the prefix are applied.
     */
    public static String getMoney1(String money) {
        String str = TextUtils.isEmpty(money) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : money;
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + str;
    }

    /**
     * Same steps as getMoney1, with its own prefix constant.
     */
    public static String getMoney1NoSpance(String money) {
        String str = TextUtils.isEmpty(money) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : money;
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + str;
    }

    /**
     * Same steps as getMoney (empty default, two-decimal formatting, prefix), with its own prefix
     * constant.
     */
    public static String getMinusMoney(String money) {
        String str = TextUtils.isEmpty(money) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : money;
        money = MBAStringUtils.stingToTwoPoint(str);
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + money;
    }

    /**
     * Searches only the second level; provinces are scanned in order and the first city whose id
     * matches wins. Returns "" rather than null when nothing matches. size() is called on each
     * getChild() result, so a province with a null child list throws.
     */
    public static String cityName(List<AddressModel> modelsTemp, String cityId) {
        for (int a = 0; a < modelsTemp.size(); a++) {
            List<AddressModel> models = modelsTemp.get(a).getChild();
            for (int b = 0; b < models.size(); b++) {
                if (TextUtils.equals(models.get(b).getId(), cityId)) {
                    return models.get(b).getName();
                }
            }
        }
        return "";
    }

    /**
     * Searches only the third level, in province then city order, and returns "" when no area
     * matches; every getChild() list on the way must be non-null.
     */
    public static String areaName(List<AddressModel> modelsTemp, String areaId) {
        for (int a = 0; a < modelsTemp.size(); a++) {
            List<AddressModel> models = modelsTemp.get(a).getChild();
            for (int b = 0; b < models.size(); b++) {
                List<AddressModel> area = models.get(b).getChild();
                for (int c = 0; c < area.size(); c++) {
                    if (TextUtils.equals(area.get(c).getId(), areaId)) {
                        return area.get(c).getName();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Compares only against top-level ids, despite the parameter name, and returns "" on no match.
     */
    public static String provinceName(List<AddressModel> modelsTemp, String cityId) {
        for (int a = 0; a < modelsTemp.size(); a++) {
            if (TextUtils.equals(modelsTemp.get(a).getId(), cityId)) {
                return modelsTemp.get(a).getName();
            }
        }
        return "";
    }

    /**
     * The list comes from PickViewUtil's shared map under a fixed key, and the cast is unchecked.
     * Each lookup scans the whole tree on its own, so a city id is resolved even if it does not
     * sit under the given province.
     */
    @SuppressWarnings("unchecked")
    public static String[] getAddresss(String province, String city, String area) {
        List<AddressModel> models = (List<AddressModel>) PickViewUtil.getAddressNamesMap().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String provinceN = provinceName(models, province);
        String cityN = cityName(models, city);
        String areaN = areaName(models, area);
        return new String[]{provinceN, cityN, areaN};
    }

    /**
     * Returns 0 when nothing matches, so a miss looks the same as a match at position 0.
     */
    public static int index(List<AddressModel> models, String id) {
        for (int a = 0; a < models.size(); a++) {
            if (TextUtils.equals(models.get(a).getId(), id)) {
                return a;
            }
        }
        return 0;
    }

    /**
     * Returns the position within the matching province's child list, not a global count. For
     * example, a match at the third child of the second province returns 2; a miss returns 0.
     */
    public static int indexCity(List<AddressModel> models, String id) {
        for (int a = 0; a < models.size(); a++) {
            List<AddressModel> mm = models.get(a).getChild();
            for (int b = 0; b < mm.size(); b++) {
                if (TextUtils.equals(mm.get(b).getId(), id)) {
                    return b;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the position within the matching city's child list; a match at the first area of any
     * city returns 0, which is also the value for a miss.
     */
    public static int indexArea(List<AddressModel> modelsTemp, String areaId) {
        for (int a = 0; a < modelsTemp.size(); a++) {
            List<AddressModel> models = modelsTemp.get(a).getChild();
            for (int b = 0; b < models.size(); b++) {
                List<AddressModel> area = models.get(b).getChild();
                for (int c = 0; c < area.size(); c++) {
                    if (TextUtils.equals(area.get(c).getId(), areaId)) {
                        return c;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * The first marker is checked first, so a URL containing both markers gets the first type. A
     * null courseUrl throws; a URL with neither marker gives "".
     */
    public static String getCourseType(String courseUrl) {
        if (courseUrl.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (courseUrl.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        return "";
    }

    /**
     * String.split treats its argument as a regular expression, and ids[1] is the text after the
     * first marker, up to any next one. That text is then cut before the first occurrence of a
     * second marker. For "a<M>b<T>c", split gives ["a", "b<T>c"] and the cut gives "b". If the
     * marker ends the URL, split drops the trailing empty part and ids[1] throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getCourseOrColumnId(String courseUrl) {
        String id = "";
        if (courseUrl.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            String[] ids = courseUrl.split(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (ids[1].contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                int pos = ids[1].indexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
                id = ids[1].substring(0, pos);
            } else
                id = ids[1];
        } else if (courseUrl.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            String[] ids = courseUrl.split(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (ids[1].contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                int pos = ids[1].indexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
                id = ids[1].substring(0, pos);
            } else
                id = ids[1];
        }
        return id;
    }

    /**
     * Adds a fixed prefix only when the value is non-empty and does not already contain a marker,
     * so an already-prefixed value passes through unchanged; null and empty are returned as they
     * are.
     */
    public static String parseColor(String color) {
        if (!TextUtils.isEmpty(color) && !color.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return StringFog.decrypt(new byte[]{}, new byte[]{}) + color;
        } else {
            return color;
        }
    }
}
