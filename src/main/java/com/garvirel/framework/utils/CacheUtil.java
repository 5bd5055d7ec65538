package com.garvirel.framework.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.garvirel.framework.cache.MBACacheManager;
import com.garvirel.framework.context.MBAContextManager;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The sizes of the app's caches (Glide's pictures, the offline data of MBACacheManager) and their
 * clearing, for the settings page.
 */
public class CacheUtil {

    private static final CacheUtil INSTANCE = new CacheUtil();

    public static CacheUtil getInstance() {
        return INSTANCE;
    }

    private CacheUtil() {
    }

    private Context context() {
        return MBAContextManager.getInstance().getContext();
    }

    private File offLineDataDir() {
        return new File(context().getCacheDir(), MBACacheManager.CACHE_DIR);
    }

    private long glideSize() {
        File dir = Glide.getPhotoCacheDir(context());
        // No Glide cache folder counts as 0 bytes.
        return dir == null ? 0 : FileUtils.size(dir);
    }

    public String getGlideCacheSize() {
        return getFormatSize(glideSize());
    }

    public String getOffLineDataCacheSize() {
        return getFormatSize(FileUtils.size(offLineDataDir()));
    }

    public String getAllCacheSize() {
        return getFormatSize(glideSize() + FileUtils.size(offLineDataDir()));
    }

    /** Clears Glide's memory cache now and its disk cache on a worker thread. Call on the main thread. */
    public void clearClideImageAllCache() {
        // Glide's clearMemory must run on the main thread and clearDiskCache off it; each throws
        // otherwise.
        final Glide glide = Glide.get(context());
        glide.clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        }).start();
    }

    public void cleanOffLineDataCacheSize() {
        MBACacheManager.getInstance().removeAll();
    }

    /** A size in bytes as B, KB, MB or GB with up to two decimals. */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // Stops at GB, so 5 TB shows as 5120GB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Bytes get no decimals, and trailing zeros are dropped: 1536 -> 1.5KB, 1048576 -> 1MB.
        return new BigDecimal(size).setScale(unit == 0 ? 0 : 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}
