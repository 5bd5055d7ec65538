/*
 * Contract for one verification backend: configure it from a map, then each call returns whether
 * it took the request, with results delivered through APICallback.
 */
package app.verify.network;

import android.content.Context;

import com.dtf.face.network.APICallback;

import java.util.Map;

public interface VerifyStep {

    void configure(Context context, Map map);

    boolean uploadOssFile(Map map, APICallback callback);

    boolean uploadDeviceInfo(Map map, APICallback callback);

    boolean verifyDevice(Map map, APICallback callback);

    boolean initDevice(Map map, APICallback callback);
}
