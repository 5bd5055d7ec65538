/*
 * Wraps Android SharedPreferences in three singleton instances, each bound to its own file: the
 * default file, an analysis file and a play-data file. Reads return fixed defaults when a key is
 * absent. Writes go through apply, except setObject, which uses commit, and setStringValue deletes
 * the key when given an empty value. setObject and getObject store a Serializable object by
 * Java-serializing it and saving the bytes as an uppercase hex string, which StringToBytes decodes
 * on read.
 */
package com.garvirel.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garvirel.framework.context.MBAContextManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * Desc: SP存储工具类
 */

public class MBASPUtil {

    /**
     * These are the file names passed to getSharedPreferences, so changing one points the instance
     * at a new, empty file.
     */
    public final String SP_NAME = "mba_data";
    public final String KE_PLAY_DATA = "ke_play_data";
    public final String SP_ANALYSIS = "sp_analysis_data";

    private Context context;
    /**
     * Assigned once, by the file method chained after the constructor in MBASPUtilHolder, and not
     * reassigned afterwards.
     */
    private SharedPreferences prefs;

    /**
     * The constructor runs once per prefs file, the first time the holder class is loaded. It needs
     * MBAContextManager to already have an Application at that point.
     */
    private MBASPUtil() {
        init();
    }

    public boolean getBooleanValue(String key) {
        // Absent keys read as false, so a flag stored as false looks the same as one never stored.
        return prefs.getBoolean(key, false);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public float getFloatVale(String key) {
        return prefs.getFloat(key, -1f);
    }

    public float getFloatVale(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    public int getIntVale(String key) {
        // -1 marks a missing value; use the two-argument form when -1 is a valid stored number.
        return prefs.getInt(key, -1);
    }

    public int getIntVale(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    /**
     * Returns a boxed Long, which callers unbox when they assign it to a long.
     */
    public Long getLongVale(String key) {
        return prefs.getLong(key, -1L);
    }

    public long getLongVale(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public Object getObject(String key) {
        try {
            SharedPreferences sharedPreferences = prefs;
            // A key holding an empty string reads as null, just like a missing key.
            if (sharedPreferences.contains(key)) {
                String fileStr = sharedPreferences.getString(key, "");
                if (TextUtils.isEmpty(fileStr)) {
                    return null;
                }
                ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(StringToBytes(fileStr)));
                // The stored class must still be loadable with a compatible serialVersionUID;
                // otherwise the exception is caught and printed and null is returned.
                return ois.readObject();
            }

        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getStringValue(String key) {
        return prefs.getString(key, "");
    }

    public String getStringValue(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /**
     * 十六进制String转Byte
     *
     * @param hexString 输入十六进制格式String
     * @return
     */
    private static byte[] StringToBytes(String hexString) {
        // Upper-casing lets lower-case hex digits decode too. An odd length or any non-hex
        // character returns null.
        hexString=hexString.toUpperCase().trim();
        if (hexString.length()%2 != 0) {
            return null;
        }
        byte[] retData = new byte[hexString.length()/2];
        for(int i=0;i<hexString.length();i++){
            int int_ch;
            char hex_char = hexString.charAt(i);
            if(hex_char >= '0' && hex_char <= '9') {
                // Each iteration consumes two characters, the first for the high nibble and the
                // second for the low one. For example, "1F" gives 1*16 + ('F' - 55 = 15) = 31,
                // stored at index i/2 = 0 after i has advanced to 1.
                int_ch = (hex_char-48)*16;
            } else if (hex_char >= 'A' && hex_char <= 'F') {
                int_ch = (hex_char-55)*16;
            } else {
                return null;
            }
            i++;
            hex_char = hexString.charAt(i);
            if(hex_char >= '0' && hex_char <= '9') {
                int_ch += (hex_char-48);
            } else if (hex_char >= 'A' && hex_char <= 'F') {
                int_ch += (hex_char-55);
            } else {
                return null;
            }
            retData[i/2]=(byte)int_ch;
        }

        return retData;
    }

    private MBASPUtil analysisFile() {
        prefs = context.getSharedPreferences(SP_ANALYSIS, Context.MODE_PRIVATE);
        return this;
    }

    /**
     * 字节数组转换为十六进制 String
     *
     * @param bytes 输入字节数组
     * @return
     */
    private static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        } else if (bytes.length == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer(bytes.length);
        String sTemp;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns negative bytes into 0..255 before formatting. A byte under
            // 16 gets a leading 0, so 0x0A becomes "0A" and every byte yields exactly two
            // characters.
            sTemp = Integer.toHexString(0xFF & bytes[i]);
            if (sTemp.length() < 2) {
                sb.append(0);
            }
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }

    private MBASPUtil defaultFile() {
        prefs = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return this;
    }

    /**
     * Each accessor returns its own instance, bound to one prefs file when the holder class is
     * loaded, so a held reference always reads and writes its own file.
     */
    public static MBASPUtil getAnalysisInstance() {
        return MBASPUtilHolder.ANALYSIS_INSTANCE;
    }

    public static MBASPUtil getInstance() {
        return MBASPUtilHolder.INSTANCE;
    }

    public static MBASPUtil getKePlayInstance() {
        return MBASPUtilHolder.KE_PLAY_INSTANCE;
    }

    private static class MBASPUtilHolder {
        /**
         * All three fields are built together the first time any of the three getters runs, so an
         * early call to getKePlayInstance also opens the default and analysis files.
         */
        private final static MBASPUtil INSTANCE = new MBASPUtil().defaultFile();
        private final static MBASPUtil ANALYSIS_INSTANCE = new MBASPUtil().analysisFile();
        private final static MBASPUtil KE_PLAY_INSTANCE = new MBASPUtil().kePlayFile();
    }

    private void init() {
        context = MBAContextManager.getInstance().getApplication();
    }

    private MBASPUtil kePlayFile() {
        prefs = context.getSharedPreferences(KE_PLAY_DATA, Context.MODE_PRIVATE);
        return this;
    }

    public void removeValue(String key) {
        prefs.edit().remove(key).apply();
    }

    public void setBooleanValue(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void setFloatVale(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public void setIntVale(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void setLongVale(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void setObject(String key, Object object) {
        try {
            SharedPreferences.Editor e = prefs.edit();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            String objectStr = bytesToHexString(baos.toByteArray());
            e.putString(key, objectStr);
            // commit writes synchronously on the calling thread, unlike the apply calls in the
            // other setters.
            e.commit();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setStringValue(String key, String value) {
        // Removing the key instead of storing the value means getStringValue then returns the
        // caller's default.
        if (MBAStringUtils.isEmpty(value)) {
            removeValue(key);
            return;
        }
        prefs.edit().putString(key, value).apply();
    }

}
