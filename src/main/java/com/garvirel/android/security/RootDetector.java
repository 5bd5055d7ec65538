/*
 * Decides whether the device shows signs of root by running a fixed series of static checks from
 * detect. The checks are file-existence probes over path tables, package lookups through
 * PackageManager, a substring test on Build.TAGS, and two system-property comparisons read by
 * reflection. They run in order, and the first hit returns at once, so later checks are skipped.
 * Each file probe and package lookup catches its own exception and counts it as a miss, so one
 * failing entry does not stop the scan.
 */
package com.garvirel.android.security;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.garvirel.android.StringFog;

import java.io.File;
import java.lang.reflect.Method;

/**
 * 静态 Root 风险检测。
 *
 * <p>文件存在性检查与包查询的单条异常被隔离，不影响其余判定。
 */
public final class RootDetector {

    private RootDetector() {}

    /** su 二进制可能存在的路径，全部语义字面加密 */
    private static final String[] SU_BINARY_PATHS = {
            StringFog.decrypt(new byte[]{}, new byte[]{}),
            StringFog.decrypt(new byte[]{}, new byte[]{}),
            StringFog.decrypt(new byte[]{}, new byte[]{}),
            StringFog.decrypt(new byte[]{}, new byte[]{}),
            StringFog.decrypt(new byte[]{}, new byte[]{}),
            StringFog.decrypt(new byte[]{}, new byte[]{}),
            StringFog.decrypt(new byte[]{}, new byte[]{}),
            StringFog.decrypt(new byte[]{}, new byte[]{}),
            StringFog.decrypt(new byte[]{}, new byte[]{}),
            StringFog.decrypt(new byte[]{}, new byte[]{}),
            StringFog.decrypt(new byte[]{}, new byte[]{}),
            StringFog.decrypt(new byte[]{}, new byte[]{}),
    };

    /**
     * Magisk 相关痕迹路径。
     */
    private static final String[] MAGISK_PATHS = {};

    /**
     * 常见 ROOT 工具包名。
     */
    private static final String[] ROOT_APP_PACKAGES = {};

    /**
     * 执行所有 ROOT 检测，任一命中即返回 true。
     */
    public static boolean detect(Context ctx) {
        // The result is the OR of all five checks; the order only decides which checks still run
        // after an early true.
        if (checkSuBinaries()) return true;
        if (checkMagiskArtifacts()) return true;
        if (checkRootApps(ctx)) return true;
        if (checkTestKeys()) return true;
        if (checkDangerousProps()) return true;
        return false;
    }

    private static boolean checkSuBinaries() {
        // Returns true as soon as any listed path exists; an empty table yields false.
        for (String p : SU_BINARY_PATHS) {
            if (safeExists(p)) return true;
        }
        return false;
    }

    private static boolean checkMagiskArtifacts() {
        for (String p : MAGISK_PATHS) {
            if (safeExists(p)) return true;
        }
        return false;
    }

    private static boolean checkRootApps(Context ctx) {
        // A null context or PackageManager counts as "no root app" rather than an error, so detect
        // accepts a null context.
        if (ctx == null) return false;
        PackageManager pm = ctx.getPackageManager();
        if (pm == null) return false;
        for (String pkg : ROOT_APP_PACKAGES) {
            try {
                // If getPackageInfo returns without throwing, the package is installed;
                // NameNotFoundException or any other Throwable means absent, and the loop tries
                // the next name.
                pm.getPackageInfo(pkg, 0);
                return true;
            } catch (Throwable ignored) {
                // 包不存在或异常，继续
            }
        }
        return false;
    }

    private static boolean checkTestKeys() {
        String tags = Build.TAGS;
        // A null TAGS value counts as no match.
        return tags != null
                && tags.contains(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    private static boolean checkDangerousProps() {
        // 两个系统属性任一等于对应的危险值即判定命中
        String dbg = readSystemProperty(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The expected value is the receiver of equals, so a null from readSystemProperty simply
        // compares false instead of throwing.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(dbg)) return true;
        String sec = readSystemProperty(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sec)) return true;
        return false;
    }

    private static boolean safeExists(String path) {
        try {
            // new File(null) throws NullPointerException and exists may throw SecurityException;
            // any Throwable becomes false.
            return new File(path).exists();
        } catch (Throwable t) {
            return false;
        }
    }

    private static String readSystemProperty(String name) {
        try {
            // Looks up a class and its static one-String method by name and invokes it with a null
            // receiver; any lookup, access or invocation failure returns null, which both callers
            // treat as no match.
            Class<?> cls = Class.forName(StringFog.decrypt(new byte[]{}, new byte[]{}));
            Method m = cls.getMethod(StringFog.decrypt(new byte[]{}, new byte[]{}), String.class);
            Object v = m.invoke(null, name);
            return v == null ? null : v.toString();
        } catch (Throwable t) {
            return null;
        }
    }
}
