/*
 * Runs independent device probes, and isDeviceRooted reports true if any of the three it combines
 * succeeds. Those three are a substring test on Build.TAGS, an existence test on a file path, and
 * a write-then-read round trip. Other private probes run shell commands through executeCommand or
 * test another file path. Most probes catch exceptions and return false, so a probe that cannot
 * run reports the negative case. The strings, paths and commands come from StringFog.decrypt at
 * each call site.
 */
package com.garvirel.android.modules.main.helper;

import android.os.Build;

import com.garvirel.android.StringFog;
import com.garvirel.framework.utils.MBALog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class MBARootCheckHelper {

    /**
     * Succeeds only if the write completes and the text read back from the second path equals what
     * was written. A failed read returns null, which fails the equals test.
     */
    private static synchronized boolean checkAccessRootData() {
        try {
            String text = StringFog.decrypt(new byte[]{},
                    new byte[]{});
            String path = StringFog.decrypt(new byte[]{},
                    new byte[]{});
            if (writeFile(path, text)) {
                String test = readFile(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (text.equals(test))
                    return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Returns true whenever the process starts, even if it prints nothing, because executeCommand
     * returns null only when exec itself throws.
     */
    private static synchronized boolean checkBusybox() {
        ArrayList ret;
        try {
            ret = executeCommand(new String[]{});
        } catch (Exception e) {
            return false;
        }
        return ret != null;
    }


    /**
     * The null guard makes an absent TAGS value count as false.
     */
    private static boolean checkDeviceDebuggable() {
        String tags = Build.TAGS;
        return tags!=null&&tags.contains(StringFog.decrypt(new byte[]{},
                new byte[]{}));
    }

    /**
     * Builds one candidate File per loop pass from a prefix in locations plus a decoded suffix,
     * then tests the existence of the File left after the loop. Exceptions are printed and yield
     * false.
     */
    private static boolean checkRootPathSU() {
        String[] locations = {};
        File f = null;
        try{
            for (int k = 0; k < 5; k++) {
                String location = locations[k] + StringFog.decrypt(new byte[]{}, new byte[]{});
                f = new File(location);
            }
            if (null != f && f.exists()) return true;
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Logs the command output and returns true whenever executeCommand returns a list, empty or
     * not; only a failed exec returns false.
     */
    private static boolean checkRootWhichSU() {
        ArrayList ret = executeCommand(new String[]{});
        if (null != ret) {
            MBALog.i(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{},
                    new byte[]{}) + ret.toString());
            return true;
        } else {
            MBALog.i(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            return false;
        }
    }

    private static boolean checkSuperuserApk() {
        try {
            File file = new File(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            if (file.exists()) return true;
            else return false;
        } catch (Exception e) {}
        return false;
    }

    /**
     * Returns null only when the process cannot be started. Otherwise it returns the stdout lines
     * read until end of stream, and a read error ends the list early rather than failing the call.
     */
    private static ArrayList<String> executeCommand(String[] shellCmd) {
        String line = null;
        ArrayList<String> fullResponse = new ArrayList<String>();
        Process localProcess = null;
        try {
            localProcess = Runtime.getRuntime().exec(shellCmd);
        } catch (Exception e) {
            return null;
        }

        BufferedWriter out = new BufferedWriter(
                new OutputStreamWriter(localProcess.getOutputStream()));
        BufferedReader in = new BufferedReader(new InputStreamReader(
                localProcess.getInputStream()));
        try {
            while ((line = in.readLine()) != null) {
                fullResponse.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fullResponse;
    }

    /**
     * Short-circuits left to right, so later probes, including the file write, run only when
     * earlier ones return false.
     */
    public static boolean isDeviceRooted() {
        return checkDeviceDebuggable() || checkRootPathSU() || checkAccessRootData();
    }


    /**
     * Reads the whole file in 1024-byte chunks and decodes it with the platform default charset.
     * Returns null on any exception, such as a missing or unreadable file.
     */
    private static String readFile(String path) {
        File file = new File(path);
        try {
            FileInputStream inStream = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int length = -1;
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            while ((length = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, length);
            }
            return new String(outStream.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true only when open, write and close all succeed. The content is encoded with the
     * platform default charset, matching readFile.
     */
    private static Boolean writeFile(String path, String content) {
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(path);
            fos.write(content.getBytes());
            fos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
