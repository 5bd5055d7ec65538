/*
 * Converts the app's course, banner, home-ad, push-message and search models into JSON strings
 * that describe what a tap should open, each a root fastjson object with a type and a nested
 * parameter object. Most methods fill two JSONObjects and return the root's text. The banner and
 * push-message converters first map the type string to a small index, then switch on that index.
 * notificationData acts on a received push instead: it reads the extras, brings MainActivity up if
 * the app is in the background, and passes a JSON payload to ClickDistributeHelper before
 * reporting the click to PassportService.
 */
package com.garvirel.android.modules.main.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.KeHomeAdModel;
import com.garvirel.android.modules.ke.app.model.KeListModel;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.controller.MainActivity;
import com.garvirel.android.modules.main.app.model.BannerModel;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.MessageModel;
import com.garvirel.android.modules.main.app.model.SearchDataModel;
import com.garvirel.android.modules.main.app.model.SearchEntranceModel;
import com.garvirel.android.modules.main.app.receiver.AlarmReceiver;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.passport.model.AdModel;
import com.garvirel.passport.service.PassportService;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static methods and no fields, so calls share no state and need no instance or call
 * order.
 */
public class DataConverter {

    /**
     * The root gets the item's own type and the nested object. The params object gets the URL from
     * two separate puts, each under its own constant key, and then the course id.
     */
    public static String courseListConverterJson(KeListModel courseListModel) {
        JSONObject dataJson = new JSONObject();
        JSONObject paramsJson = new JSONObject();
        String type = courseListModel.getType();
        dataJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        paramsJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseListModel.getUrl());
        paramsJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseListModel.getUrl());
        paramsJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseListModel.getCid());
        dataJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), paramsJson);
        return dataJson.toString();
    }

    /**
     * The overload for hot-recommend entries has the same outer shape, but its params hold only
     * the course id and no URL.
     */
    public static String courseListConverterJson(KeHotRecommendModel.DataEntity courseListModel) {
        JSONObject dataJson = new JSONObject();
        JSONObject paramsJson = new JSONObject();
        String type = courseListModel.getType();
        dataJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        paramsJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseListModel.getCid());
        dataJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), paramsJson);
        return dataJson.toString();
    }


    /**
     * If the banner already carries a data object, that object is sent as the params as it stands.
     * Otherwise the params are built from the banner's fields, chosen by its type.
     */
    public static String bannerConverterJson(BannerModel bannerModel) {
        JSONObject rootJson = new JSONObject();
        String type = bannerModel.getType();
        JSONObject paramsJson = new JSONObject();
        if (bannerModel.getData() == null) {

            // The raw params string goes in whenever it is non-empty, before the type branch runs,
            // so every branch below starts from it.
            if (!TextUtils.isEmpty(bannerModel.getParams())) {
                paramsJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bannerModel.getParams());
            }

            // The index stays -1 unless both the hash and the equals check match, so unknown types
            // and hash collisions reach the default branch. The type must be non-null, because
            // hashCode is called on it.
            int typeIndex = -1;
            switch (type.hashCode()) {
                case -1836480897:
                    if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        typeIndex = 5;
                    }
                    break;
                case -1354571749:
                    if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        typeIndex = 1;
                    }
                    break;
                case -224200028:
                    if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        typeIndex = 3;
                    }
                    break;
                case -165220767:
                    if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        typeIndex = 4;
                    }
                    break;
                case 3107:
                    if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        typeIndex = 0;
                    }
                    break;
                case 110546223:
                    if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        typeIndex = 2;
                    }
                    break;
                default:
                    break;
            }

            // Each branch either keeps the banner's own type on the root or replaces it with a
            // constant, and adds its own fields to the params.
            switch (typeIndex) {
                case 0:
                    // Logs a custom event that includes the banner title, then keeps the banner's
                    // type and passes its URL.
                    CustomEventUtil.setCustomEvent(MBAContextManager.getInstance().getApplication(),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}), bannerModel.getTitle());
                    rootJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
                    paramsJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bannerModel.getUrl());
                    break;
                // Only the root type is replaced; the params keep just what the raw-params step
                // above added.
                case 5:
                    rootJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                    break;
                // The title goes on the root object, not into the params.
                case 3:
                    rootJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                    rootJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bannerModel.getTitle());
                    break;
                // Logs a custom event without the title, then sets a constant type and passes the
                // URL.
                case 2:
                    CustomEventUtil.setCustomEvent(MBAContextManager.getInstance().getApplication(),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                    rootJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                    paramsJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bannerModel.getUrl());
                    break;
                case 4:
                    // The course id is read from one field of the params JSON string. If that
                    // field holds 12, the params get cid 12 plus the whole raw string next to it.
                    String cid = JSON.parseObject(bannerModel.getParams())
                            .getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    rootJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
                    paramsJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cid);
                    if (!TextUtils.isEmpty(bannerModel.getParams())) {
                        paramsJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bannerModel.getParams());
                    }

                    break;
                case 1:
                    CustomEventUtil.setCustomEvent(MBAContextManager.getInstance().getApplication(),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}), bannerModel.getTitle());
                    // The course type is taken from the banner URL. When it is empty, the method
                    // returns null, not JSON, so callers must handle a null result.
                    String courseType = CourseStringUtil.getCourseType(bannerModel.getUrl());
                    if (TextUtils.isEmpty(courseType)) return null;
                    String courseOrColumnId = CourseStringUtil.getCourseOrColumnId(bannerModel.getUrl());

                    // The URL's course type is compared with two constant values, each with its
                    // own root type and id key. If it matches neither, the root gets no type key
                    // at all and the params carry only the raw string.
                    if (TextUtils.equals(courseType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        rootJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}));
                        paramsJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseOrColumnId);
                    } else if (TextUtils.equals(courseType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        rootJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}));
                        paramsJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseOrColumnId);
                    }
                    if (!TextUtils.isEmpty(bannerModel.getParams())) {
                        paramsJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bannerModel.getParams());
                    }
                    break;
                default:
                    // Unmatched types keep their own type and pass title, URL and raw params, so
                    // no banner field is dropped.
                    rootJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
                    paramsJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bannerModel.getTitle());
                    paramsJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bannerModel.getUrl());
                    paramsJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bannerModel.getParams());
                    break;
            }
        } else {
            rootJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
            // On this path the params are whatever the banner's data object holds; nothing from
            // the banner's other fields is added.
            paramsJson  = bannerModel.getData();
        }
        // Both paths nest the params under the same key.
        rootJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), paramsJson);
        return rootJson.toString();
    }

    /**
     * 网校首页广告数据转换
     *
     * @param keHomeAdModel
     * @return
     */
    public static String courseHomeAdDataConnverter(KeHomeAdModel keHomeAdModel) {
        JSONObject rootJson = new JSONObject();
        // Non-empty data text takes priority over the params text as the base of the nested
        // object; the URL is then added on top of that base.
        JSONObject paramsJson = TextUtils.isEmpty(keHomeAdModel.getData()) ? MBAJsonUtils.toJSONObject(keHomeAdModel.getParams()) : MBAJsonUtils.toJSONObject(keHomeAdModel.getData());
        rootJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keHomeAdModel.getType());
        paramsJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keHomeAdModel.getUrl());
        JSONObject paramsKeJson = MBAJsonUtils.toJSONObject(keHomeAdModel.getParams());
        // The steps below run only when the params text parses to an object.
        if (paramsKeJson != null) {
            // Each of the two fields is copied only if present, and always as a string, so a
            // numeric 12 arrives as "12".
            if (paramsKeJson.containsKey(StringFog.decrypt(new byte[]{}, new byte[]{})))
                paramsJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        paramsKeJson.get(StringFog.decrypt(new byte[]{}, new byte[]{})).toString());
            if (paramsKeJson.containsKey(StringFog.decrypt(new byte[]{}, new byte[]{})))
                paramsJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        paramsKeJson.get(StringFog.decrypt(new byte[]{}, new byte[]{})).toString());

            // The raw params text is also passed whole, after the two single fields.
            paramsJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keHomeAdModel.getParams());
        }
        rootJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), paramsJson);
        return rootJson.toString();
    }

    /**
     * 接收的数据转化
     *
     * @param msg
     */
    public static void notificationData(UMessage msg) {
        // The message id keeps this constant default unless the extras hold an id entry; extra
        // stays null if no payload entry is found.
        String messageID = StringFog.decrypt(new byte[]{}, new byte[]{});
        String extra = null;
        if (msg.extra != null) {
            for (Map.Entry<String, String> iterator : msg.extra.entrySet()) {
                String key = iterator.getKey();
                String value = iterator.getValue();
                // Entries under this key are skipped on purpose; keys matching none of the three
                // are ignored.
                if (key.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    continue;
                } else if (key.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    // String.valueOf turns a null value into the text "null", so the id is never
                    // null from here on.
                    messageID =  String.valueOf(value) ;
                } else if (key.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    extra = value;
                }
            }
        }

        Context applicationContext = MBAContextManager.getInstance().getContext();
        boolean isAppForeground = AlarmReceiver.isAppForeground(applicationContext);
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
        // RESET_TASK_IF_NEEDED brings the existing task forward before the click is dispatched
        // below.
        if (!isAppForeground) { // 如果是后台
            Intent intent = new Intent(applicationContext, MainActivity.class);
            intent.addCategory(StringFog.decrypt(new byte[]{}, new byte[]{}));
            intent.setAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            applicationContext.startActivity(intent);
        }

        // Any failure from here on is printed and swallowed. The launch above has already
        // happened, but the dispatch and the click report are skipped.
        try {

            JSONObject messageCenterClickJsonObject = new JSONObject();
            messageCenterClickJsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), messageID);
            // The payload text must parse to a JSON object. A boolean flag set to true is added to
            // it before it is nested under the click object.
            if (null != extra) {
                JSONObject extraObj = JSON.parseObject(extra);
                extraObj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                messageCenterClickJsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), extraObj);
            }
            // The map holds one constant entry and is passed to the dispatcher along with the
            // payload.
            Map<String, Object> map = new HashMap<>();
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            // The builder calls set the data type, the payload text and the map first; click()
            // must come last so that it sees all three.
            ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(messageCenterClickJsonObject.toJSONString()).setMap(map).click();

            // The message id, which may still be the default, is reported only after a successful
            // dispatch.
            BeanContext.getBean(PassportService.class).messageClick(messageID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static String notificationDataConverter(MessageModel messageModel) {
        // The message body is Base64 text holding an AdModel in JSON. If it does not parse to a
        // model, an empty string is returned and none of the side effects below run.
        AdModel adModel = MBAJsonUtils.jsonToModel(MBAStringUtils.Base64Decode(messageModel.getMybody()), AdModel.class);
        if (null == adModel) return "";
        JSONObject msg_meta = adModel.getMsg_meta();
        String cid = "";
        // Marking the message read and reporting the click happen on every parsed message, even
        // when the type is unknown. The click report passes the model's type value.
        BeanContext.getBean(MainService.class).readMessage(msg_meta);
        BeanContext.getBean(PassportService.class).messageClick(adModel.getType());

        // Without a data object, cid stays empty, so the branches below that test cid change
        // nothing.
        if (adModel.getData() != null) {
            cid = adModel.getData().getKey();
            adModel.getData().setFromNotification(true);
        }

        String type = adModel.getType();
        int typeIndex;
        // Same two-step dispatch as the banner converter; any mismatch gives -1 and leaves the
        // model as parsed.
        switch (type.hashCode()) {
            case -838631687:
                typeIndex = type.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) ? 4 : -1;
                break;
            case -557017620:
                typeIndex = type.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) ? 5 : -1;
                break;
            case -165220767:
                typeIndex = type.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) ? 3 : -1;
                break;
            case 3107:
                typeIndex = type.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) ? 0 : -1;
                break;
            case 1159719387:
                typeIndex = type.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) ? 2 : -1;
                break;
            case 1159984800:
                typeIndex = type.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) ? 1 : -1;
                break;
            default:
                typeIndex = -1;
                break;
        }

        switch (typeIndex) {
            // These four types require a data object. A non-empty key becomes the data's cid, and
            // missing top-level params are filled from the data's params.
            case 1:
            case 2:
            case 3:
            case 4:
                if (!TextUtils.isEmpty(cid))
                    adModel.getData().setCid(cid);
                if (adModel.getParams() == null)
                    adModel.setParams(adModel.getData().getParams());
                break;
            case 5:
                // The aid is lifted from the data's params into the data itself only when the
                // params exist and the aid is non-empty.
                if (adModel.getData().getParams() != null && !TextUtils.isEmpty(adModel.getData().getParams().getAid())) {
                    adModel.getData().setAid(adModel.getData().getParams().getAid());
                }
                break;
            case 0:
                // For this type, the data key is used as the data's URL.
                if (!TextUtils.isEmpty(cid))
                    adModel.getData().setUrl(cid);
                break;
            default:
                break;
        }
        // The model is returned as JSON after the in-place changes, including the fromNotification
        // flag.
        return MBAJsonUtils.objectToString(adModel);
    }


    public static String searchDataConverter(String searchStr) {
        // The input string is parsed into a search model, and that model's data field becomes the
        // nested object.
        SearchDataModel searchDataModel = MBAJsonUtils.jsonToModel(searchStr, SearchDataModel.class);
        JSONObject dataJson = MBAJsonUtils.toJSONObject(searchDataModel.getData());
        JSONObject rootJson = new JSONObject();
        rootJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), searchDataModel.getType());
        // Only for one constant type is the model's URL added into the nested data; other types
        // pass their data unchanged.
        if (TextUtils.equals(searchDataModel.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            dataJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), searchDataModel.getUrl());
        }
        rootJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), dataJson);
        return rootJson.toString();
    }

    /**
     * The root carries only the entrance type and an always-empty params object; no other field of
     * the model is used.
     */
    public static String searchEntranceDataConnverter(SearchEntranceModel searchEntranceModel) {
        JSONObject dataJson = new JSONObject();
        JSONObject rootJson = new JSONObject();
        rootJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), searchEntranceModel.getType());
        rootJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), dataJson);
        return rootJson.toString();
    }

}
