/*
 * On each countdown tick, switches the device network through NetworkSwitch, but only when a
 * network is connected, it is a mobile network, and the installed APK contains the native core
 * library. hasSoFile opens the APK at sourceDir as a zip, and findSoEntry looks for the library in
 * the device's supported ABIs in order. Exceptions at each stage are logged and not rethrown.
 */
package app.auth;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import utils.Log2;
import utils.NetworkUtils;

import com.chuanglan.shanyan_sdk.utils.NetworkSwitch;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * NetworkSwitcher - 网络切换
 * 负责检查条件并切换网络
 */
public class NetworkSwitcher extends CountdownCallback {

    /**
     * 单例实例
     */
    private static volatile NetworkSwitcher instance;

    /**
     * 获取单例
     */
    public static CountdownCallback getInstance() {
        // Same double-checked locking as AuthManager; the instance is returned as its
        // CountdownCallback parent type.
        if (instance == null) {
            synchronized (NetworkSwitcher.class) {
                if (instance == null) {
                    instance = new NetworkSwitcher();
                }
            }
        }
        return instance;

    }


    /**
     * Checks lib/<abi>/ entries in Build.SUPPORTED_ABIS order and returns the first match. It
     * returns null when the ABI list is empty or no ABI has the library.
     */
    private ZipEntry findSoEntry(ZipFile zipFile) {
        if (getSupportedAbis() == null || getSupportedAbis().length <= 0) {
            return null;
        }
        for (String abi : getSupportedAbis()) {
            String entryName = "lib/" + abi + "/libShanYCore.so";
            ZipEntry entry = zipFile.getEntry(entryName);
            Log2.info("NetworkShanYanLogger", "getZipEntry cupABI", abi);
            if (entry != null) {
                Log2.info("NetworkShanYanLogger", "getZipEntry exist cupABI", abi);
                return entry;
            }
        }
        return null;
    }

    private String[] getSupportedAbis() {
        return Build.SUPPORTED_ABIS;
    }

    /**
     * 倒计时回调实现
     */
    @Override
    public void onCountdown(Context context, long remainTime) {
        // Checks run from cheapest to most expensive, and any failed check returns silently. The
        // inner catch keeps a failure in the switch itself separate in the logs from a failure in
        // the checks.
        try {
            boolean connected = NetworkUtils.isNetworkConnected(context);
            if (!connected) {
                return;
            }
            if (!NetworkUtils.isMobileNetwork(context)) {
                return;
            }
            if (!hasSoFile(context)) {
                return;
            }
            try {
                NetworkSwitch.switchNetwork(context);
                Log2.error("NetworkShanYanLogger", "switchNetwork s.n");
            } catch (Throwable e) {
                Log2.error("NetworkShanYanLogger", "switchNetwork Exception", e);
            }
        } catch (Throwable e) {
            Log2.error("NetworkShanYanLogger", "switchNetwork check Exception", e);
        }
    }

    /**
     * Returns true only if sourceDir is set and some supported ABI has the library entry. A
     * missing entry or any exception gives false.
     */
    public boolean hasSoFile(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();

            if (applicationInfo != null && applicationInfo.sourceDir != null) {
                ZipFile zipFile = new ZipFile(applicationInfo.sourceDir);
                ZipEntry zipEntry = findSoEntry(zipFile);
                if (zipEntry != null) {
                    return true;
                }
                Log2.error("NetworkShanYanLogger", "not exist soFile");
            }

        } catch (Exception e) {
            Log2.error("NetworkShanYanLogger", "isExistSoFile  Exception", e);
        }
        return false;
    }

}
