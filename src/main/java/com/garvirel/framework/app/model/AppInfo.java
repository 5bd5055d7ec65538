/*
 * Builds a user-agent style string describing the app build, the device and the install channel,
 * and computes device identifiers. AppInfoSearch gathers values into fields of one eager
 * singleton, then joins them into the returned string. getUniquePsuedoID and appInfo are static
 * and independent of that state.
 */
package com.garvirel.framework.app.model;

import com.meituan.android.walle.WalleChannelReader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.helper.PhoneMessageHelper;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBALanguageUtil;
import com.garvirel.framework.utils.MBALog;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.UUID;

/**
 * 获取应用版本型号信息
 */
public class AppInfo {

    private String Code;//版本号
    private String mode;//手机型号
    private String phoneCode;//手机系统Android版本号
    private String androidID;//唯一标识符
    private String versionName;//版本名称
    private String font;//语言
    private String systemType;

    private AppInfo() {
    }

    // 这里提供了一个供外部访问本class的静态方法，可以直接访问
    public static AppInfo getInstance() {
        return instance;
    }

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static AppInfo instance = new AppInfo();


    /**
     * 获取应用及手机型号的相关参数
     */
    public String AppInfoSearch() {

        String info;
        Context mContext = MBAContextManager.getInstance().getApplication();
        // 获取包管理器
        PackageManager pm = mContext.getPackageManager();
        try {
            // 得到当前的手机语言
            if (MBALanguageUtil.isComplexLanguage()) {
                font = "";
            } else {
                font = "";
            }
            // When the package lookup throws, the catch below leaves this and the later fields
            // with their values from the previous call, or null on the first call.
            PackageInfo mPackageInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
            //版本号
            Code = Integer.toString(mPackageInfo.versionCode);
            //版本名称
            versionName = mPackageInfo.versionName;
            // 手机型号
            mode = android.os.Build.MODEL;
            if (!TextUtils.isEmpty(Code)) {
                // Decoding before encoding keeps an already-encoded model from being encoded
                // twice, e.g. "Pixel 7" becomes "Pixel+7" and "Pixel%207" also becomes "Pixel+7".
                mode = URLEncoder.encode(URLDecoder.decode(mode));
            } else {
                mode = "wikiMobile";
            }
            //获取手机系统版本号
            phoneCode = android.os.Build.VERSION.RELEASE;
            //获取唯一标识符
            if(TextUtils.isEmpty(MBAAccountHelper.getDeviceUUID())) {
                androidID = PhoneMessageHelper.getAndroidID(mContext);
            }else {
                androidID = MBAAccountHelper.getDeviceUUID();
            }

            if (MBAAppUtils.isTabletDevice()){
                systemType = "mpad";
            }else {
                systemType = "mobile";
            }
        } catch (PackageManager.NameNotFoundException e) {

        }

        String channel = WalleChannelReader.getChannel(MBAContextManager.getInstance().getApplication().getApplicationContext());
        if (TextUtils.isEmpty(channel)){
            // Falls back to the UMENG_CHANNEL manifest meta-data when the Walle channel is absent
            // or empty.
            channel = MBAAppUtils.getAppMetaData("UMENG_CHANNEL");
        }

        String secondPart = "(Channel/" + channel + ";" + mode;

        // The result has the form "GARVIREL-WIKI-APP/<versionName>(Channel/<channel>;<model>;
        // Android <release>;<font>;Build/<versionCode>;Device/<id>;SystemType/<mobile or mpad>;)",
        // with no space before the opening parenthesis.
        info = "GARVIREL-WIKI-APP/" + this.versionName + secondPart + "; Android " + phoneCode + ";" + font + ";Build/" + Code + ";Device/" + androidID + ";SystemType/" + systemType + ";)";

        MBALog.d("123", "AppInfoSearch() returned: " + info);
        return info;
    }

    /**
     * 获取手机唯一标识符
     *
     * @return string
     */
    public static String getUniquePsuedoID() {

        // Because the expression starts with a String, each "% 10" result is appended as one digit
        // rather than summed. This yields "35" plus 13 digits; a BOARD of length 8, for example,
        // adds the digit "8".
        String pseudoId = "35" + android.os.Build.BOARD.length() % 10
                + android.os.Build.BRAND.length() % 10
                + android.os.Build.CPU_ABI.length() % 10
                + android.os.Build.DEVICE.length() % 10
                + android.os.Build.DISPLAY.length() % 10
                + android.os.Build.HOST.length() % 10
                + android.os.Build.ID.length() % 10
                + android.os.Build.MANUFACTURER.length() % 10
                + android.os.Build.MODEL.length() % 10
                + android.os.Build.PRODUCT.length() % 10
                + android.os.Build.TAGS.length() % 10
                + android.os.Build.TYPE.length() % 10
                + android.os.Build.USER.length() % 10;

        String pseudoSerial = null;
        try {
            // The serial is read by reflection, so any exception, including a null value, falls to
            // the fixed low bits in the catch. The pseudoId hash then gives the high 64 bits of
            // the UUID.
            pseudoSerial = Build.class.getField("SERIAL").get(null).toString();
            return new UUID(pseudoId.hashCode(),
                    pseudoSerial.hashCode()).toString();
        } catch (Exception e) {
            return new UUID(pseudoId.hashCode(), -905839116).toString();
        }
    }

    /**
     * 返回包含是否首次启动(first_boot)的JSON字符串
     */
    public static String appInfo(){
        // Returns the JSON text {"first_boot":"1"} for a new install and "0" otherwise.
        JSONObject ret = new JSONObject();
        ret.put("first_boot", MBAAccountHelper.isNewInstall() ? "1" : "0");
        return ret.toString();
    }
}
