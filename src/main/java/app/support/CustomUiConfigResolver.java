/*
 * Loads a JSON UI configuration from inline text, a file or an asset, validates its faceConfig and
 * guideConfig sections, and keeps the parsed configs in static fields that the icon and dialog
 * getters read afterwards. load must run before those getters reflect a custom config, and it also
 * fills base64Prefixes, which checkBase64Image needs. Invalid values are reported as text in the
 * returned config's error message rather than thrown. Images come from base64 first and a file or
 * asset path second, and dialog styles are picked by error code.
 */
package app.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dtf.face.baseverify.R;
import com.dtf.face.config.CustomUIConfig;
import com.dtf.face.config.FaceConfig;
import com.dtf.face.config.GuideConfig;
import com.dtf.face.log.RecordService;
import com.dtf.face.ui.overlay.CommAlertOverlay;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import app.face.session.FaceVerifySession;

/**
 * 自定义UI配置。
 */
public abstract class CustomUiConfigResolver {
    /**
     * Start as empty configs; load replaces them and reset restores fresh ones.
     */
    public static FaceConfig faceConfig = new FaceConfig();
    public static GuideConfig guideConfig = new GuideConfig();
    /**
     * Filled from a string-array resource on every load; while it is still null, checkBase64Image
     * throws inside its try and reports the key as unsupported.
     */
    public static List<String> base64Prefixes;

    public static void reset(){
        guideConfig = new GuideConfig();
        faceConfig = new FaceConfig();
    }

    public static boolean checkColorValue(JSONObject config,
                                           String key, StringBuilder err){
        try{
            // A missing value or any string parseColor rejects throws, so the key is appended to
            // err with a fixed message and false is returned.
            Color.parseColor(config.getString(key));
            return true;
        }catch(Throwable utt){
            err.append(key);
            err.append("非法.\n");
        }
        return false;
    }

    public static boolean checkAlphaValue(JSONObject config,
                                           String key, StringBuilder err){
        try{
            double ret = Double.parseDouble(config.getString(key));
            // Accepts 0 to 1 inclusive: "0.5" passes, while "1.5" and "abc" both fall through to
            // the error line.
            if(ret >= 0 && ret <= 1){
                return true;
            }
        }catch(Throwable utt){
            // not a number, reported below
        }

        err.append(key);
        err.append("非法.\n");
        return false;
    }

    public static boolean checkBase64Image(JSONObject image,
                                            String key, StringBuilder err){
        try{
            String base64 = image.getString(key);
            if(!TextUtils.isEmpty(base64)){
                // Passes when the value starts with any configured prefix; an empty or missing
                // value skips the loop and is reported.
                for(String prefix : base64Prefixes){
                    if(base64.startsWith(prefix)){
                        return true;
                    }
                }
            }
        }catch(Throwable utt){
            // reported below
        }

        err.append(key);
        err.append("图片base64格式不支持.\n");
        return false;
    }

    /**
     * 加载自定义UI配置。
     *
     * @param cfgMode 配置类型：0-配置内容 1-文件路径 2-assets路径
     * @param path 配置文件的内容或路径。
     * @return 读取与解析结果。内容如果包含错误会有err消息。
     */
    public static CustomUIConfig load(int cfgMode, String path){
        // Reloaded here so checkBase64Image, called during validation below, sees the current
        // prefixes.
        base64Prefixes = Arrays.asList(
            ResourceHelper.getStringArray2(R.array.base64_prefix));

        String cfg;

        CustomUIConfig uiCfg = new CustomUIConfig();
        try {
            // Mode 2 opens an asset, 1 a file, and 0 uses the argument as the JSON text; any other
            // mode returns at once with an error message. Failures while opening or reading land
            // in the outer catch.
            switch (cfgMode) {
                case 2: {
                    InputStream is = FaceVerifySession.getInstance().
                        getContextOrInit().getAssets().open(path);

                    if(null == is){
                        uiCfg.setErrMsg("文件不存在");
                        return uiCfg;
                    }

                    cfg = StreamUtils.readString(is);
                }
                break;
                case 1: {
                    InputStream is = new FileInputStream(path);
                    cfg = StreamUtils.readString(is);
                }
                break;
                case 0: {
                    cfg = path;
                }
                break;
                default: {
                    uiCfg.setErrMsg("参数类型非法");
                    return uiCfg;
                }
            }

            StringBuilder err = new StringBuilder();
            JSONObject obj = new JSONObject();

            try {
                // A parse exception returns straight away, with the stack trace as the message and
                // the config marked invalid.
                obj = JSON.parseObject(cfg);
            }catch (Throwable ouch){
                uiCfg.setErrMsg(Log.getStackTraceString(ouch));
                uiCfg.setValid(false);
                return uiCfg;
            }

            try {
                if (null == obj) {
                    err.append("格式非法.");
                    uiCfg.setValid(false);
                }else{
                    // The static configs take whatever the mapped object holds before validation
                    // runs; validation errors below are only reported and do not undo this.
                    uiCfg = JSON.toJavaObject(obj, CustomUIConfig.class);
                    faceConfig = uiCfg.getFaceConfig();
                    guideConfig = uiCfg.getGuideConfig();

                    // verify every key and value types.
                    JSONObject mfc =
                        obj.getJSONObject("faceConfig");

                    if (null != mfc) {
                        List<String> keys = new ArrayList<>();
                        // Each top-level key of faceConfig must match a declared field name of
                        // FaceConfig; a key such as "fooColor" with no such field is reported as
                        // unmatched and is still checked as a color.
                        Field[] fields = FaceConfig.class.getDeclaredFields();
                        for(int pos = 0;pos < fields.length;++pos){
                            keys.add(fields[pos].getName());
                        }

                        Set<String> jkeys = mfc.keySet();
                        for(String key : jkeys){
                            if(!keys.contains(key)){
                                err.append(key + "没有匹配.\n");
                            }

                            // Checks go by substring, so one key can trigger several of them;
                            // "iconColorAlpha" is checked both as a color and as an alpha. Results
                            // are only reported, and faceConfig values stay in place.
                            if(key.contains("Color")){
                                checkColorValue(mfc, key, err);
                            }

                            if(key.contains("Alpha")){
                                checkAlphaValue(mfc, key, err);
                            }

                            if(key.contains("Base64")){
                                checkBase64Image(mfc, key, err);
                            }
                        }
                    }

                    // Verify GuideConfig
                    List<String> remKey = new ArrayList<>();
                    JSONObject gdc = obj.getJSONObject("guideConfig");
                    if(null != gdc){
                        Set<String> keys = gdc.keySet();
                        boolean checkOK = true;

                        for(String key : keys){
                            // Guide keys are not matched against fields. A color or alpha key that
                            // fails is collected for removal, while a failed Base64 key is
                            // reported but kept.
                            if(key.contains("Color")){
                                checkOK = checkColorValue(gdc, key, err);
                                if(!checkOK){
                                    remKey.add(key);
                                }
                            }

                            if(key.contains("Alpha")){
                                checkOK = checkAlphaValue(gdc, key, err);
                                if(!checkOK){
                                    remKey.add(key);
                                }
                            }

                            if(key.contains("Base64")){
                                checkBase64Image(gdc, key, err);
                            }
                        }

                        // Removal waits until after the loop so the key set is not changed while
                        // it is iterated. Only this cleaned map goes to the session as extra info,
                        // since guideConfig already holds the mapped values.
                        for(String rem : remKey){
                            gdc.remove(rem);
                        }

                        FaceVerifySession.getInstance().putExtraInfo(gdc);
                    }
                }
            }catch (Throwable vft){
                // A failure during mapping or validation is appended to the report and recorded,
                // and the partly filled config is still returned.
                err.append(Log.getStackTraceString(vft));
                RecordService.getInstance().recordException(vft);
            }
            uiCfg.setErrMsg(err.toString());
            return uiCfg;
        }catch (Throwable flt){
            // Reached on reading failures such as a missing file, with the stack trace as the
            // message.
            uiCfg.setErrMsg(Log.getStackTraceString(flt));
        }
        return uiCfg;
    }

    public static Bitmap decodeBase64Image(String base64){
        try {
            byte[] image = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(image, 0, image.length);
        }catch (Throwable e){
            return null;
        }
    }

    public static Bitmap getExitIcon(){
        return loadImage(faceConfig.getExitIconBase64(),
            faceConfig.getExitIconPath());
    }

    /** {@link com.dtf.face.config.FaceConfig#getNoticeIconBase64() } */
    public static Bitmap getNoticeIcon(){
        return loadImage(faceConfig.getNoticeIconBase64(),
            faceConfig.getNoticeIconPath());
    }

    /**
     * Prefers base64 and uses the path only when that is empty or fails to decode. Text before the
     * first comma is dropped, so "header,DATA" decodes "DATA", and text with no comma is decoded
     * whole.
     */
    public static Bitmap loadImage(String base64, String relPath) {
        Bitmap icon = null;
        if (!TextUtils.isEmpty(base64)) {
            String[] pair = base64.split(",");

            icon = decodeBase64Image(
                pair.length > 1 ? pair[1] : base64);
        }

        if (null == icon) {
            if (!TextUtils.isEmpty(relPath)) {
                try {
                    File fs = new File(relPath);
                    // A path that exists on the file system is read from there; otherwise it is
                    // tried as an asset path, and any failure leaves the result null.
                    InputStream ss = fs.exists() ? new FileInputStream(fs) :
                        FaceVerifySession.getInstance().getContextOrInit().
                            getAssets().
                            open(relPath);
                    icon = BitmapFactory.decodeStream(ss);
                } catch (Exception e) {
                    // image unavailable
                }
            }
        }
        return icon;
    }

    public static Bitmap getSubmitLoadingIcon(){
        return loadImage(faceConfig.getSubmitLoadingIconBase64(),
            faceConfig.getSubmitLoadingIconPath());
    }

    /** {@link com.dtf.face.config.GuideConfig#getTitleCloseBase64() } */
    public static Bitmap getTitleCloseIcon(){
        return loadImage(guideConfig.getTitleCloseBase64(),
            guideConfig.getTitleClosePath());
    }

    /** {@link com.dtf.face.config.GuideConfig#getTitleBackBase64() } */
    public static Bitmap getTitleBackIcon(){
        return loadImage(guideConfig.getTitleBackBase64(),
            guideConfig.getTitleBackPath());
    }

    public static DialogStyle getDialogConfig(String errCode){
        DialogStyle ds = new DialogStyle();
        // Codes are compared ignoring case, and errCode must not be null. A code in none of the
        // groups keeps a default DialogStyle, so "Z9999" gets every color unset.
        if (errCode.equalsIgnoreCase("Z1046")) {
            ds= faceConfig.getDialogInterruptConfig();
        }else if("Z1008".equalsIgnoreCase(errCode)) {
            ds= faceConfig.getDialogExitConfig();
        }else if(errCode.equalsIgnoreCase("Z1025")
            || errCode.equalsIgnoreCase("Z1028")
            || errCode.equalsIgnoreCase("Z1026")
            || errCode.equalsIgnoreCase("Z1027")
            || errCode.equalsIgnoreCase("Z1011")
            || errCode.equalsIgnoreCase("Z1012")) {

            ds= faceConfig.getDialogNetworkFailedConfig();
        } else if (errCode.equalsIgnoreCase("Z1001")
            || errCode.equalsIgnoreCase("Z1013")
            || errCode.equalsIgnoreCase("Z1023")) {
            //sdk错误
            ds= faceConfig.getDialogSDKErrConfig();
        } else if (errCode.equalsIgnoreCase("Z1020")
            || errCode.equalsIgnoreCase("Z1021")) {
            ds= faceConfig.getDialogCamOpenFailedConfig();
        } else if (errCode.equalsIgnoreCase("Z1004")
            ||errCode.equalsIgnoreCase("Z1003")
            ||errCode.equalsIgnoreCase("Z1002")
            ||errCode.equalsIgnoreCase("Z1018")) {
            ds= faceConfig.getDialogArchSysFailedConfig();
        }else if(errCode.equalsIgnoreCase("Z1005")){
            ds= faceConfig.getDialogTimeOutConfig();
        }else if(errCode.equalsIgnoreCase("Z1006")){
            ds= faceConfig.getDialogTooManyRetriesConfig();
        }

        // Applied after the lookup, so every result, matched or default, carries the configured
        // background alpha.
        ds.bgAlpha = (float)faceConfig.getDialogBgAlpha();

        return ds;
    }

    public static DialogStyle getGuideDialogConfig(String errCode){
        DialogStyle ds = new DialogStyle();
        GuideConfig gc = guideConfig;
        // Same kind of code lookup against guideConfig, but no background alpha is copied in, so
        // an unmatched code keeps the default 0.25.
        if (errCode.equalsIgnoreCase("Z1030")
            ||errCode.equalsIgnoreCase("Z1019")) {
            ds= gc.getDialogPermissionFailedConfig();
        }else if(errCode.equalsIgnoreCase("Z1025")
            ||errCode.equalsIgnoreCase("Z1011")
            || errCode.equalsIgnoreCase("Z1012")
            ||errCode.equalsIgnoreCase("Z1028")
            ||errCode.equalsIgnoreCase("Z1040")) {
            ds= gc.getDialogNetworkFailedConfig();
        } else if (errCode.equalsIgnoreCase("Z1002")
            || errCode.equalsIgnoreCase("Z1021")
            ||errCode.equalsIgnoreCase("Z1018")
            ||errCode.equalsIgnoreCase("Z1004")
            ||errCode.equalsIgnoreCase("Z1003")
        ) {
            ds= gc.getDialogSupportFailedConfig();
        }else if(errCode.equalsIgnoreCase("Z1008")){
            //退出采集流程
            ds= gc.getDialogExitConfig();
        }

        return ds;
    }

    /**
     * Colors hold integer color values, and the sentinel 1 means not set, so a configured color
     * whose int value is exactly 1 is also skipped by applyAlertStyle.
     */
    public static class DialogStyle{

        // 1 means the color is not set
        public int titleColor=1;
        public int msgColor=1;
        public int confirmColor=1;
        public int cancelColor=1;
        public float bgAlpha=0.25f;
    }

    public static void applyAlertStyle(CommAlertOverlay overlay, DialogStyle cfg){
        // Each color is applied only when it differs from the sentinel, leaving the overlay's own
        // color otherwise; the alpha is applied in every case.
        if(1!=cfg.titleColor) {
            overlay.setTitleColor(cfg.titleColor);
        }

        if(1!=cfg.msgColor) {
            overlay.setMsgColor(cfg.msgColor);
        }

        if(1!=cfg.confirmColor) {
            overlay.setConfirmColor(cfg.confirmColor);
        }

        if(1!=cfg.cancelColor) {
            overlay.setCancelColor(cfg.cancelColor);
        }

        overlay.setBackgroundShadowAlpha(cfg.bgAlpha);
    }
}
