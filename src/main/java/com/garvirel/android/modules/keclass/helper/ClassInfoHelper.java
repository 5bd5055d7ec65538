/*
 * Builds the row list for a sectioned member list, and reads and writes class-related values in
 * the string preference store. setLetterData groups members by the first pinyin letter of the
 * nickname and sorts the groups with sortMapByKey. It then emits a count header, and for each
 * group a type-1 SectionModel followed by that group's members retagged as layout type 2; one
 * group is held back so it comes last. The other static methods each read or write one preference
 * string through MBASPUtil.getInstance(), using MBAJsonUtils to turn ClassInfoModel and
 * VoucherBean into JSON text.
 */
package com.garvirel.android.modules.keclass.helper;

import android.text.TextUtils;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.VoucherBean;
import com.garvirel.android.modules.keclass.model.ClassCouponModel;
import com.garvirel.android.modules.keclass.model.ClassInfoModel;
import com.garvirel.android.modules.keclass.model.MemberInfoModel;
import com.garvirel.android.modules.keclass.model.MemberListInfoModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBASPUtil;
import com.garvirel.framework.utils.MBAStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ClassInfoHelper {

    /**
     * Passes a null title, so an empty member list gives a single type-3 SectionModel whose title
     * is null.
     */
    public static List<MBAMulModel> setLetterData(MemberInfoModel models) {
        return setLetterData(models, null);
    }

    public static List<MBAMulModel> setLetterData(MemberInfoModel memberInfoModel, String title) {
        List<MemberListInfoModel> models = memberInfoModel.getMember_list();
        List<MBAMulModel> mDataList = new ArrayList<>();

        // A non-empty list gets grouped rows; an empty one gets only the type-3 section carrying
        // title, with no count header. getMember_list() must not return null, because size() is
        // called on it directly.
        if (models.size() != 0) {
            // group members by the first pinyin letter of their nickname
            Map<String, List<MemberListInfoModel>> map = new HashMap<>();
            for (MemberListInfoModel item : models) {
                String letter = MBAStringUtils.getFirstPinYin(item.getNickname());
                if (map.containsKey(letter)) {
                    List<MemberListInfoModel> list = map.get(letter);
                    list.add(item);
                } else {
                    List<MemberListInfoModel> list = new ArrayList<>();
                    list.add(item);
                    map.put(letter, list);
                }
            }
            // A HashMap has no defined iteration order, so the groups are copied into a key-sorted
            // TreeMap. For example, if getFirstPinYin gives W, L, L for three members, the output
            // is the header, the L section, the two L members in input order, the W section and
            // the W member: six rows.
            map = sortMapByKey(map);
            // sortMapByKey returns null only for an empty map, which can't happen here because at
            // least one member was grouped.
            if (map != null) {
                mDataList.add(new SectionModel(1, StringFog.decrypt(new byte[]{}, new byte[]{})
                            + memberInfoModel.getMember_num() + StringFog.decrypt(new byte[]{}, new byte[]{})));
                // The held-back group is skipped here and emitted after the loop, so it always
                // ends the list wherever its key sorts.
                for (String key : map.keySet()) {
                    // this group is appended after all other letters
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(key))
                        continue;
                    mDataList.add(new SectionModel(1, key));
                    for (MBAMulModel it : map.get(key)) {
                        // This retags the caller's own MemberListInfoModel objects in place, so
                        // the input list carries layout type 2 afterwards.
                        it.setLayoutType(2);
                        mDataList.add(it);
                    }
                }
                if(map.get(StringFog.decrypt(new byte[]{}, new byte[]{})) != null) {
                    mDataList.add(new SectionModel(1, StringFog.decrypt(new byte[]{}, new byte[]{})));
                    for (MBAMulModel it : map.get(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        it.setLayoutType(2);
                        mDataList.add(it);
                    }
                }
            }
        } else {
            mDataList.add(new SectionModel(3, title));
        }
        return mDataList;
    }

    /**
     * Returns null for a null or empty map. Otherwise it returns a new TreeMap ordered by
     * MapKeyComparator that holds the same list objects, and the input map is left unchanged.
     */
    private static Map<String, List<MemberListInfoModel>> sortMapByKey
            (Map<String, List<MemberListInfoModel>> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<String, List<MemberListInfoModel>> sortMap = new TreeMap<>(new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * Copies id, price, type and key from the coupon into a new VoucherBean and returns its JSON
     * text. A null coupon throws NullPointerException at the first getter.
     */
    public static String convertCouponData(ClassCouponModel keclass_coupon_class) {
        VoucherBean voucherBean = new VoucherBean();
        voucherBean.setId(keclass_coupon_class.getVoucher_id());
        voucherBean.setPrice(keclass_coupon_class.getVoucher_price());
        voucherBean.setType(keclass_coupon_class.getVoucher_type());
        voucherBean.setVoucher_key(keclass_coupon_class.getVoucher_key());

        return MBAJsonUtils.objectToString(voucherBean);
    }


    /**
     * Returns null when no stored model is found; otherwise returns that model's class id.
     */
    public static String getClassId() {
        ClassInfoModel classInfoModel = getClassMemberInfoModel();
        return classInfoModel == null ? null : classInfoModel.getClassId();
    }

    public static void setClassRole(String classRole) {
        MBASPUtil.getInstance().setStringValue(StringFog.decrypt(new byte[]{}, new byte[]{}), classRole);
    }

    public static ClassInfoModel getClassMemberInfoModel() {
        String data = MBASPUtil.getInstance().getStringValue(StringFog.decrypt(new byte[]{}, new byte[]{}));
        return MBAJsonUtils.jsonToModel(data, ClassInfoModel.class);
    }


    public static void saveClassMemberInfoModel(ClassInfoModel model) {
        MBASPUtil.getInstance().setStringValue(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(model));
    }

    public static boolean isAdminOrCreater() {
        return isAdmin() || isCreater();
    }

    /**
     * TextUtils.equals is true for two nulls and false for null against a non-null value, so an
     * unset preference matches only a null constant.
     */
    public static boolean isAdmin() {
        return TextUtils.equals(MBASPUtil.getInstance().getStringValue(StringFog.decrypt(new byte[]{}, new byte[]{})), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }


    public static boolean isCreater() {
        return TextUtils.equals(MBASPUtil.getInstance().getStringValue(StringFog.decrypt(new byte[]{}, new byte[]{})), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }


    public static void saveCourseItemId(String courseItemId) {
        MBASPUtil.getInstance().setStringValue(StringFog.decrypt(new byte[]{}, new byte[]{}), courseItemId);
    }

    public static String getCourseItemId() {
        return MBASPUtil.getInstance().getStringValue(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static void saveCourseItemType(String type) {
        MBASPUtil.getInstance().setStringValue(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
    }

    public static String getCourseItemType() {
        return MBASPUtil.getInstance().getStringValue(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }
}
