/*
 * Performs the remote calls of a verification flow: device initialisation, device verification,
 * upload of device logs, and a direct file upload to OSS through a presigned URL. The three API
 * calls copy env's host and credentials into PopNetHelper's static fields, then pass a parameter
 * map and a NetCallback to PopNetHelper.p, returning true once that call is made and translating
 * the NetCallback result into APICallback calls. configure can swap env before any call.
 * initDevice's success stores an OSSConfig in FaceVerifySession, while uploadOssFile takes its
 * OSSConfig from the map it is given.
 */
package app.verify.network;

import app.face.device.ApdidClient;
import app.face.session.FaceVerifySession;
import app.support.DataCodec;
import app.upload.UploadState;
import oss.OssUploader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.face.network.PopNetHelper;
import com.dtf.face.config.AndroidClientConfig;
import com.dtf.face.config.OSSConfig;
import com.dtf.face.config.WishConfig;
import com.dtf.face.log.RecordLevel;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.APICallback;
import com.dtf.face.network.model.NetworkEnv;
import com.dtf.face.network.model.ZimInitRes;
import com.dtf.face.network.model.ZimValidateRes;
import com.dtf.face.utils.LogUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RemoteVerifyStep implements VerifyStep {
    /**
     * Defaults to a fresh NetworkEnv so the calls have an env even if configure never runs or
     * finds no "networkEnv" entry.
     */
    public NetworkEnv env = new NetworkEnv();

    @Override
    public void configure(Context context, Map map) {
        if (map != null) {
            Object value = map.get("networkEnv");
            // instanceof is already false for null; any value that is not a NetworkEnv leaves the
            // current env unchanged.
            if (value != null && value instanceof NetworkEnv) {
                this.env = ((NetworkEnv)value);
            }
        }
    }

    @Override
    public boolean uploadDeviceInfo(Map params, final APICallback callback) {
        if (params == null) {
            return false;
        }
        // logs may be null; in that case the logging loop throws and the error is recorded, and
        // null is passed on to buildUploadInfos.
        List<String> logs = (List<String>) params.get("logs");
        try {
            if (LogUtils.needLog()) {
                try {
                    // Each line is split on commas and its sixteenth field (index 15) is saved
                    // together with the session's biz code and the full line; a line with fewer
                    // than 16 fields throws, which ends the loop after recording the error, so
                    // later lines are not saved.
                    Iterator<String> iterator = logs.iterator();
                    while (iterator.hasNext()) {
                        String line = iterator.next();
                        String[] parts = line.split(",");
                        LogUtils.save(FaceVerifySession.getInstance().getBizCode(), parts[15], line);
                    }
                } catch (Throwable t) {
                    RecordService.getInstance().recordException(t);
                }
            }
        } catch (Throwable th) {
        }
        Map httpParams = new HashMap();
        httpParams.put("BizType", "ALIYUN_CLOUD_AUTH");
        httpParams.put("AppVersion", "2020-11-12");
        // The success callback hands back the caller's own params map, not the server response.
        final Map result = params;
        httpParams.put("UploadInfos", DataCodec.buildUploadInfos(logs));
        final NetworkEnv env = this.env;
        // These static fields are shared, so every call overwrites them with this env's host, key
        // and secret right before its request.
        PopNetHelper.c = env.safHost;
        PopNetHelper.a = env.appKey;
        PopNetHelper.b = env.appSecret;
        PopNetHelper.p(this.env, "UploadDeviceInfos", "2020-11-12", httpParams, null, new com.alipay.face.network.NetCallback() {
            @Override
            public void onSuccess(int code, String responseString, Object extra) {
                APICallback aPICallback = callback;
                if (aPICallback != null) {
                    aPICallback.onSuccess(result);
                }
            }

            @Override
            public void onError(int errorCode, String responseString, Object extra) {
                APICallback aPICallback = callback;
                if (aPICallback != null) {
                    aPICallback.onError(String.valueOf(errorCode), responseString, null);
                }
            }
        });
        // True as soon as the request has been passed on, whatever the outcome, which only arrives
        // through the callback; VerifyApi therefore never falls back for this call once params is
        // non-null.
        return true;
    }

    @Override
    public boolean uploadOssFile(Map map, APICallback callback) {
        InputStream inputStream;
        String msg = "";
        String responseBody = "";
        String presignedUrl = "";
        // msg and responseCode start as an empty string and -1, so a failure before any server
        // reply leaves the upload counted as failed.
        int responseCode = -1;
        // A null map or a map without "ossConfig" reaches the final onError(null, "NULL") and
        // returns false; a value that is not an OSSConfig does the same here.
        if (map != null) {
            if (map.containsKey("ossConfig")) {
                Object config = map.get("ossConfig");
                if (!(config instanceof OSSConfig)) {
                    if (callback != null) {
                        callback.onError(null, "NULL", null);
                    }
                    return false;
                }
                OSSConfig ossConfig = (OSSConfig) config;
                // fileName is passed to presign and logged; fileContent is the body sent with the
                // PUT.
                String fileNamePrefix = (String) map.get("fileName");
                byte[] fileContent = (byte[]) map.get("fileContent");
                String endPoint = ossConfig.OssEndPoint;
                String accessKeyId = ossConfig.AccessKeyId;
                String accessKeySecret = ossConfig.AccessKeySecret;
                String securityToken = ossConfig.SecurityToken;
                String bucketName = ossConfig.BucketName;
                String endPoint2 = endPoint.trim();
                if (!endPoint2.toLowerCase().startsWith("http")) {
                    endPoint2 = "https://" + endPoint2;
                }
                long uploadBegin = System.currentTimeMillis();
                boolean isSuccess = false;
                // With no content no request is made and nothing is recorded: msg becomes "OSSFile
                // Empty", the callback gets onError with that message, and the method still
                // returns true.
                if (fileContent == null) {
                    msg = "OSSFile Empty";
                } else {
                    // the signed upload URL stays valid for 15 minutes
                    Calendar instance = Calendar.getInstance();
                    instance.add(12, 15);
                    Date expiration = instance.getTime();
                    StringBuilder resultMsg = new StringBuilder();
                    try {
                        // Any exception from here on, presign included, ends the attempt: its
                        // stack trace is appended to the message and responseCode keeps its last
                        // value, -1 if no response was read.
                        presignedUrl = facadeverify.OssUrlSigner.presign(accessKeyId, accessKeySecret, securityToken, endPoint2, bucketName, fileNamePrefix, expiration);
                        HttpURLConnection connection = (HttpURLConnection) new URL(presignedUrl).openConnection();
                        // Read and connect timeouts are 15000 ms each.
                        connection.setReadTimeout(15000);
                        connection.setConnectTimeout(15000);
                        connection.setRequestMethod("PUT");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "");
                        OutputStream outputStream = connection.getOutputStream();
                        outputStream.write(fileContent);
                        outputStream.flush();
                        outputStream.close();
                        // Only 200 counts as success; for any other code the error stream, not the
                        // body, is read into the message.
                        responseCode = connection.getResponseCode();
                        if (responseCode == 200) {
                            inputStream = connection.getInputStream();
                        } else {
                            inputStream = connection.getErrorStream();
                        }
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                        while (true) {
                            String line = bufferedReader.readLine();
                            if (line == null) {
                                break;
                            }
                            resultMsg.append(line);
                        }
                        // responseBody holds the response header map as a string, not the body; it
                        // is logged as headerFields.
                        Map<String, List<String>> headerFields = connection.getHeaderFields();
                        if (headerFields != null) {
                            responseBody = headerFields.toString();
                        }
                        bufferedReader.close();
                        inputStream.close();
                        connection.disconnect();
                    } catch (Exception e) {
                        String stackTraceString = Log.getStackTraceString(e);
                        resultMsg.append(stackTraceString);
                    }
                    msg = resultMsg.toString();
                    // A 404 reply gives isSuccess false with the server's error text as msg, while
                    // a 200 gives true with the response body as msg.
                    isSuccess = responseCode == 200;
                    // uploadCost, in milliseconds, spans from before signing until after the
                    // response or the exception.
                    long uploadCost = System.currentTimeMillis() - uploadBegin;
                    String loggedUrl = presignedUrl;
                    int queryStart = loggedUrl == null ? -1 : loggedUrl.indexOf('?');
                    if (queryStart >= 0) {
                        // the query carries the signature and the security token
                        loggedUrl = loggedUrl.substring(0, queryStart);
                    }
                    // One event is recorded per attempt, named by whether the code was 200,
                    // carrying the URL cut at its first '?', endpoint, bucket, file name, code,
                    // message, headers and cost.
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, responseCode == 200 ? "ossHttpUploadSuccess" : "ossHttpUploadFileError", "presignedUrl", loggedUrl, "endPoint", endPoint2, "bucketName", bucketName, "fileName", fileNamePrefix, "code", String.valueOf(responseCode), "message", msg, "headerFields", responseBody, "uploadCost", String.valueOf(uploadCost));
                }
                if (callback != null) {
                    if (isSuccess) {
                        callback.onSuccess(null);
                    } else {
                        callback.onError(null, msg, null);
                    }
                }
                // True whenever an OSSConfig was present, even when the upload failed, so
                // VerifyApi does not try its fallback; the failure reaches the caller only through
                // onError.
                return true;
            }
        }
        if (callback != null) {
            callback.onError(null, "NULL", null);
        }
        return false;
    }

    @Override
    public boolean verifyDevice(Map map, final APICallback callback) {
        String function;
        if (map == null) {
            return false;
        }
        // The verify token is cleared and ApdidClient refreshed before any map entry is read.
        ApdidClient.setToken(ApdidClient.VERIFY_KEY, null);
        ApdidClient.refresh();
        // validateParams supplies every request field; ossErrorRetry may be absent, which counts
        // as false.
        UploadState params = (UploadState) map.get("validateParams");
        Boolean ossRetry = (Boolean) map.get("ossErrorRetry");
        Map httpParams = new HashMap();
        httpParams.put("CertifyId", params.getCertifyId());
        // DeviceToken is sent only when non-empty, whereas CertifyData is always sent as given.
        String token = params.getDeviceToken();
        if (!TextUtils.isEmpty(token)) {
            httpParams.put("DeviceToken", token);
        }
        httpParams.put("CertifyData", params.getCertifyData());
        // ExtInfo is a JSON string built here: the video file MD5 always, certificate name and
        // number when a confirmed cert exists, and the video file name and metaInfo when they are
        // non-empty.
        JSONObject json = new JSONObject();
        json.put("videoFileMd5", params.getVideoFileMd5());
        if (params.getConfirmCert() != null) {
            json.put("confirmCertName", params.getConfirmCert().name);
            json.put("confirmCertNo", params.getConfirmCert().num);
        }
        if (!TextUtils.isEmpty(params.getVideoFileName())) {
            json.put("videoFileName", params.getVideoFileName());
        }
        String metaInfo = params.getMetaInfo();
        if (!TextUtils.isEmpty(metaInfo)) {
            json.put("metaInfo", metaInfo);
        }
        AndroidClientConfig clientConfig = FaceVerifySession.getInstance().getClientConfig();
        // With the rare-character UI enabled, the session's request id and session key are sent as
        // cert_name and cert_no, and each is reset to an empty string in the session right after
        // it is read.
        if (clientConfig != null && clientConfig.getNavi() != null && clientConfig.getNavi().isNeedRareCharUi()) {
            json.put("cert_name", FaceVerifySession.getInstance().getRequestId());
            FaceVerifySession.getInstance().setRequestId("");
            json.put("cert_no", FaceVerifySession.getInstance().getSessionKey());
            FaceVerifySession.getInstance().setSessionKey("");
        }
        // On an OSS retry, each upload whose state is 0, 3 or 4 and whose name ends in ".jpeg" is
        // added under its file name as DataCodec.toBase64 of its content; base64Info is sent
        // whenever the upload list is non-empty, so it can be an empty JSON object.
        if (ossRetry != null && ossRetry.booleanValue()) {
            JSONObject base64Info = new JSONObject();
            ArrayList<OssUploader.UploadFile> ossFiles = OssUploader.getInstance().getUploadFiles();
            if (ossFiles != null && !ossFiles.isEmpty()) {
                for (int i = 0; i < ossFiles.size(); i++) {
                    int state = ossFiles.get(i).state;
                    boolean should = state == 0 || state == 3 || state == 4;
                    if (should && ossFiles.get(i).fileName != null && ossFiles.get(i).fileName.endsWith(".jpeg")) {
                        base64Info.put(ossFiles.get(i).fileName, DataCodec.toBase64(ossFiles.get(i).content));
                    }
                }
                httpParams.put("base64Info", base64Info.toJSONString());
            }
        }
        // isClientOpenVideo is always set, from the session's client switch.
        json.put("isClientOpenVideo", Boolean.valueOf(FaceVerifySession.getInstance().isClientSwitchOn()));
        httpParams.put("ExtInfo", json.toJSONString());
        final String certifyId = params.getCertifyId();
        NetworkEnv env = this.env;
        PopNetHelper.c = env.safHost;
        PopNetHelper.a = env.appKey;
        PopNetHelper.b = env.appSecret;
        // PopNetHelper.o applied to the certify id picks the action: true gives VerifyDevice with
        // no AppVersion entry, false gives VerifyDeviceSecurity and adds AppVersion 2021-07-01;
        // both pass 2019-03-07 to the request call.
        if (PopNetHelper.o(params.getCertifyId())) {
            function = "VerifyDevice";
        } else {
            function = "VerifyDeviceSecurity";
            httpParams.put("AppVersion", "2021-07-01");
        }
        // start is captured by the callback, so verifyCost runs from here until the response
        // arrives.
        long start = System.currentTimeMillis();
        try {
            // Failures while logging the request are swallowed so they never stop the request.
            if (LogUtils.needLog()) {
                LogUtils.save(certifyId, function, httpParams.toString());
            }
        } catch (Throwable th) {
        }
        final String flag = function;
        PopNetHelper.p(this.env, function, "2019-03-07", httpParams, null, new com.alipay.face.network.NetCallback() {
            @Override
            public void onSuccess(int code, String responseString, Object extra) {
                long verifyCost = System.currentTimeMillis() - start;
                // The full response text is recorded before parsing, so it appears even when the
                // response later proves invalid.
                RecordService.getInstance().recordEvent(RecordLevel.LOG_DEBUG, "VerifyDeviceResOK", "status", "true", "content", responseString, "verifyCost", String.valueOf(verifyCost));
                try {
                    if (LogUtils.needLog()) {
                        LogUtils.save(certifyId, flag, responseString);
                    }
                } catch (Throwable th) {
                }
                ZimValidateRes result = (ZimValidateRes) DataCodec.parseJson(responseString, ZimValidateRes.class);
                // Code 2003 is checked before validity and reported with "SERVER" as the third
                // argument; a null parse result skips this check.
                if (result != null && 2003 == result.Code) {
                    APICallback aPICallback = callback;
                    if (aPICallback != null) {
                        aPICallback.onError(String.valueOf(2003), responseString, "SERVER");
                        return;
                    }
                    return;
                }
                // A missing or invalid result gives error code Z1043 with NET_RESPONSE_INVALID as
                // the message and the raw response as the third argument, an argument order that
                // differs from initDevice's.
                if (result == null || !result.isValid()) {
                    APICallback aPICallback2 = callback;
                    if (aPICallback2 != null) {
                        aPICallback2.onError("Z1043", "NET_RESPONSE_INVALID", responseString);
                        return;
                    }
                    return;
                }
                // On success the sub code and message are first stored in the session, then the
                // callback receives a map whose "data" entry is the ResultObject as a JSON string.
                Map ret = new HashMap();
                ret.put("data", JSON.toJSONString(result.ResultObject));
                FaceVerifySession.getInstance().putParam(result.getRetCodeSub(), result.getRetMessageSub());
                APICallback aPICallback3 = callback;
                if (aPICallback3 != null) {
                    aPICallback3.onSuccess(ret);
                }
            }

            @Override
            public void onError(int errorCode, String responseString, Object extra) {
                // Transport errors pass the numeric code as a string and no third argument.
                APICallback aPICallback = callback;
                if (aPICallback != null) {
                    aPICallback.onError(String.valueOf(errorCode), responseString, null);
                }
            }
        });
        return true;
    }

    @Override
    public boolean initDevice(Map map, final APICallback callback) {
        String function;
        if (map == null) {
            return false;
        }
        // zimId is sent as CertifyId and keys the saved logs; metaInfo is always sent, and
        // deviceToken only when non-empty.
        final String zimId = (String) map.get("zimId");
        String metaInfo = (String) map.get("metaInfo");
        String deviceToken = (String) map.get("deviceToken");
        Map httpParams = new HashMap();
        if (this.env == null) {
            return true;
        }
        if (!TextUtils.isEmpty(deviceToken)) {
            httpParams.put("DeviceToken", deviceToken);
        }
        httpParams.put("CertifyId", zimId);
        httpParams.put("MetaInfo", metaInfo);
        NetworkEnv env = this.env;
        PopNetHelper.c = env.safHost;
        PopNetHelper.a = env.appKey;
        PopNetHelper.b = env.appSecret;
        // Same action choice as in verifyDevice: InitDevice, or InitDeviceSecurity with AppVersion
        // 2021-07-01 added.
        if (PopNetHelper.o(zimId)) {
            function = "InitDevice";
        } else {
            function = "InitDeviceSecurity";
            httpParams.put("AppVersion", "2021-07-01");
        }
        long start = System.currentTimeMillis();
        try {
            if (LogUtils.needLog()) {
                LogUtils.save(zimId, function, httpParams.toString());
            }
        } catch (Throwable th) {
        }
        final String flag = function;
        PopNetHelper.p(this.env, function, "2019-03-07", httpParams, null, new com.alipay.face.network.NetCallback() {
            @Override
            public void onSuccess(int code, String responseString, Object extra) {
                // The init token is set to zimId on any server reply before the reply is checked,
                // so even an invalid or 2003 reply updates it.
                ApdidClient.setToken(ApdidClient.INIT_KEY, zimId);
                long initCost = System.currentTimeMillis() - start;
                // The event records only status and elapsed initCost, not the response text.
                RecordService.getInstance().recordEvent(RecordLevel.LOG_DEBUG, "InitDeviceResOK", "status", "success", "initCost", String.valueOf(initCost));
                try {
                    if (LogUtils.needLog()) {
                        LogUtils.save(zimId, flag, responseString);
                    }
                } catch (Throwable th) {
                }
                ZimInitRes result = (ZimInitRes) DataCodec.parseJson(responseString, ZimInitRes.class);
                // 2003 is reported as in verifyDevice, but an invalid reply passes
                // NET_RESPONSE_INVALID as the error code and the response as the message.
                if (result != null && 2003 == result.Code) {
                    APICallback aPICallback = callback;
                    if (aPICallback != null) {
                        aPICallback.onError(String.valueOf(2003), responseString, "SERVER");
                        return;
                    }
                    return;
                }
                if (result == null || !result.isValid()) {
                    APICallback aPICallback2 = callback;
                    if (aPICallback2 != null) {
                        aPICallback2.onError("NET_RESPONSE_INVALID", responseString, null);
                        return;
                    }
                    return;
                }
                // The sub code and message are stored in the session only when resultObject
                // exists.
                if (result.resultObject != null) {
                    FaceVerifySession instance = FaceVerifySession.getInstance();
                    ZimInitRes.ResultObject resultObject = result.resultObject;
                    instance.putParam(resultObject.RetCodeSub, resultObject.RetMessageSub);
                }
                // With no callback the reply is parsed, but no OSSConfig is built or stored in the
                // session.
                if (callback != null) {
                    // The OSSConfig built from the reply's credentials, bucket, file name and
                    // endpoint, with useOSSAsPossible set, is stored in the session and also
                    // embedded in the returned data as ossConfigBiz.
                    OSSConfig ossConfig = new OSSConfig();
                    ossConfig.AccessKeyId = result.getAccessKeyId();
                    ossConfig.AccessKeySecret = result.getAccessKeySecret();
                    ossConfig.SecurityToken = result.getSecurityToken();
                    ossConfig.BucketName = result.getBucketName();
                    ossConfig.FileNamePrefix = result.getFileName();
                    ossConfig.OssEndPoint = result.getOssEndPoint();
                    ossConfig.useOSSAsPossible = true;
                    FaceVerifySession.getInstance().setOssConfig(ossConfig);
                    // wishControlBiz becomes the JSON of the parsed WishConfig, or null when
                    // parsing yields none.
                    WishConfig wishConfig = WishConfig.parse(result.getWishContent(), result.getControlConfig());
                    ZimInitRes.ResultObject resultObject2 = result.resultObject;
                    String str = null;
                    if (wishConfig != null) {
                        str = JSON.toJSONString(wishConfig);
                    }
                    resultObject2.wishControlBiz = str;
                    result.resultObject.ossConfigBiz = JSON.toJSONString(ossConfig);
                    Map ret = new HashMap();
                    ret.put("data", JSON.toJSONString(result.resultObject));
                    callback.onSuccess(ret);
                }
            }

            @Override
            public void onError(int errorCode, String responseString, Object extra) {
                // Transport failures are recorded with the response text and always reported as
                // Z1012, dropping the numeric code.
                RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "InitDeviceResFail", "status", "error", "errMsg", responseString);
                APICallback aPICallback = callback;
                if (aPICallback != null) {
                    aPICallback.onError("Z1012", responseString, null);
                }
            }
        });
        return true;
    }
}
