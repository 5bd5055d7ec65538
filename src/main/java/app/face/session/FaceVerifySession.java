/*
 * Holds the state of one face-verification run in a process-wide singleton: the caller's callbacks
 * and activity classes, the server protocol, request identifiers, frame-count limits and business
 * parameters. Most capture settings (client config, navigation page, video capture, frame limit,
 * document config, protocol OSS config) are read down the chain protocol → protocolContent →
 * androidClientConfig, giving null, false or a default when any link is missing, so setProtocol
 * must run before they reflect server values. Results leave through sendErrorCode, which hands the
 * code to the verify callback on the main thread. Device checks are cached in tri-state ints, and
 * reset clears per-run callbacks, caches and params and issues a new uuid so the same instance can
 * serve the next run.
 */
package app.face.session;

import app.face.core.ContextProvider;
import app.face.core.DefaultUiListener;
import app.face.device.ApdidClient;
import app.task.TaskExecutor;
import app.support.CustomUiConfigResolver;
import app.support.DeviceSupportChecker;
import app.support.StreamUtils;
import app.support.UuidGenerator;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.zoloz.toyger.SgomInfoManager;
import com.alipay.zoloz.toyger.blob.FaceDataFrameInfo;
import com.dtf.face.api.IDTUIListener;
import com.dtf.face.config.AndroidClientConfig;
import com.dtf.face.config.AndroidDocConfig;
import com.dtf.face.config.Coll;
import com.dtf.face.config.CustomUIConfig;
import com.dtf.face.config.NavigatePage;
import com.dtf.face.config.OSSConfig;
import com.dtf.face.config.Protocol;
import com.dtf.face.config.ProtocolContent;
import com.dtf.face.config.SDKAction;
import com.dtf.face.config.WishConfig;
import com.dtf.face.log.RecordLevel;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.model.NetworkEnv;
import com.dtf.face.verify.IFlowCheck;
import com.dtf.face.verify.IOcrResultCallback;
import com.dtf.face.verify.IVerifyResultCallBack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class FaceVerifySession {

    /**
     * Created lazily by getInstance; getErrorMessage reads params through it rather than through
     * this.
     */
    public static FaceVerifySession instance;

    /**
     * A weak reference does not keep the context from being garbage collected, so getContext can
     * return null even after setContextRef.
     */
    public WeakReference contextRef;

    public Class failClass;

    public Class resultClass;

    public String configTag;

    public IOcrResultCallback ocrCallback;

    public String bizCode;

    public IVerifyResultCallBack verifyCallback;

    public CustomUIConfig customUi;

    public IDTUIListener uiListener;

    /**
     * Null when no protocol or no protocol content has been set; most config getters below start
     * from this.
     */
    public AndroidClientConfig getClientConfig() {
        if (this.protocol != null
                && this.protocol.protocolContent != null) {
            return this.protocol.protocolContent.androidClientConfig;
        }
        return null;
    }

    public ProtocolContent getProtocolContent() {
        if (this.protocol != null) {
            return this.protocol.protocolContent;
        }
        return null;
    }

    public FaceVerifySession setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public int getMinFrameCount() {
        return minFrameCount;
    }

    public int getMaxFrameCount() {
        return maxFrameCount;
    }

    public DefaultUiListener defaultListener = new DefaultUiListener();

    public Protocol protocol;

    public IFlowCheck flowCheck;

    public String sessionKey;

    public String requestId;


    /**
     * Only read by getFrames and nulled by reset in this class.
     */
    public List frames;

    /**
     * Defaults to 20; the setter ignores zero and negative values, so setMinFrameCount(0) keeps
     * the previous count.
     */
    public int minFrameCount = 20;
    public void setMinFrameCount(int minFrameCount) {
        if (minFrameCount > 0) {
            this.minFrameCount = minFrameCount;
        }
    }

    /**
     * Same rule as the minimum: setMaxFrameCount(-1) leaves the current value unchanged.
     */
    public void setMaxFrameCount(int maxFrameCount) {

        if (maxFrameCount > 0) {
            this.maxFrameCount = maxFrameCount;
        }
    }

    public String uuid;

    //额外参数
    public JSONObject extraInfo;

    public int maxFrameCount = 20;

    public Class ocrClass;

    public String deviceToken;

    public int resultCode;

    public NetworkEnv networkEnv;

    public String bizInfo;

    public WishConfig wishConfig;

    public Context appContext;

    public boolean enableUpload = true;//是否上传

    public boolean isLiveMode;


    public OSSConfig ossConfig;

    /**
     * Flipped once by getContextOrInit; reset does not clear it, so its error report happens at
     * most once per process.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);

    public int getResultCode() {
        return resultCode;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public WishConfig getWishConfig() {
        return wishConfig;
    }

    /**
     * A non-null config first resets CustomUiConfigResolver; passing null only clears the field.
     */
    public void setWishConfig(WishConfig wishConfig) {
        if (wishConfig != null) {
            CustomUiConfigResolver.reset();
        }
        this.wishConfig = wishConfig;
    }

    public String getBizInfo() {
        return bizInfo;
    }

    public void setBizInfo(String bizInfo) {
        this.bizInfo = bizInfo;
    }

    public void setOssConfig(OSSConfig ossConfig) {
        this.ossConfig = ossConfig;
    }

    public OSSConfig getOssConfig() {
        return ossConfig;
    }

    public boolean clientSwitch = false;

    public boolean isDebugMode;

    /**
     * Business string parameters; getErrorMessage looks here first for an error-message override,
     * and reset clears the map.
     */
    public Map params = new HashMap<>();

    /**
     * Null keys are dropped; a null value is stored, and getParam then returns null just as for an
     * absent key.
     */
    public void putParam(String key, String value) {
        if (key != null) {
            params.put(key, value);
        }
    }

    public String getParam(String key) {
        return (String) params.get(key);
    }

    public void setDebugMode(boolean debugMode) {
        this.isDebugMode = debugMode;
    }

    /**
     * Each session starts with its own generated uuid; reset and getUuid generate a new one as
     * well.
     */
    public FaceVerifySession() {
        uuid = UuidGenerator.generate();
    }

    //apdidToken
    public String clientInfoJson;

    public boolean useLocalCheck;
    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the inner check
     * stops two threads that both saw null from each creating one.
     */
    public static FaceVerifySession getInstance() {
        if (instance == null) {
            synchronized (FaceVerifySession.class) {
                if (instance == null) {
                    instance = new FaceVerifySession();
                }
            }
        }
        return instance;
    }


    public Context getContext() {
        if (contextRef != null) {
            return (Context) contextRef.get();
        }
        return null;
    }

    /**
     * Clears the old reference before wrapping the new context; passing null leaves a reference
     * whose get() returns null.
     */
    public  void setContextRef(Context context) {
        if (contextRef != null)
            contextRef.clear();
        this.contextRef = new WeakReference<>(context);
    }
    /**
     * Delegates to the flow check; returns false when none is set, for example after reset.
     */
    public boolean proceedToNextFlow(final Context context, String errorCode, String errorMsg, Map errorExtra) {
        if(this.flowCheck!=null){
            return this.flowCheck.gotoNextFlow(context,errorCode,errorMsg,errorExtra);
        }
        return false;
    }

    public void setEnableUpload(boolean flag) {
        if (flag != this.enableUpload) {
            this.enableUpload = flag;
        }
    }

    public void setLiveMode(boolean mode) {
        this.isLiveMode = mode;
    }

    public boolean isLiveMode() {
        return this.isLiveMode;
    }


    /**
     * Creates the JSON object lazily and merges into it, so keys in value overwrite existing keys
     * of the same name.
     */
    public void putExtraInfo(JSONObject value) {
        if (extraInfo == null) {
            extraInfo = new JSONObject();
        }
        extraInfo.putAll(value);
    }

    public NetworkEnv getNetworkEnv() {
        return networkEnv;
    }

    public void setNetworkEnv(NetworkEnv value) {
        this.networkEnv = value;
    }

    /**
     * Keeps only the application context, and only the first non-null one; later calls have no
     * effect because reset never clears appContext.
     */
    public FaceVerifySession setContext(Context context) {
        if (appContext == null) {
            if (context != null) {
                this.appContext = context.getApplicationContext();
            }
        }
        return this;
    }

    public void setClientSwitch(boolean clientSwitch)
    {
        this.clientSwitch = clientSwitch;
    }

    public boolean isClientSwitchOn() {
        return this.clientSwitch;
    }

    /**
     * Falls back to "0" when the client config, its suitable map or the suitableType key is
     * missing.
     */
    public String getSuitableType() {

        AndroidClientConfig config = this.getClientConfig();
        if (config == null || config.suitable == null || !config.suitable.containsKey("suitableType"))
            return "0";

        return  config.suitable.get("suitableType");
    }

    /**
     * Writes into the protocol's own client config, so getSuitableType sees the new value; does
     * nothing when no client config is set.
     */
    public void setSuitableType(String type) {

        AndroidClientConfig config = this.getClientConfig();
        if (config != null)  {
            config.suitable.put("suitableType", type);
        }
    }

    public Class getResultClass() {

        return resultClass;
    }

    public void setResultClass(Class activityClass) {
        this.resultClass = activityClass;
    }

    public List getFrames() {
        return frames;
    }

    public FaceVerifySession setFlowCheck(IFlowCheck flowCheck) {
        this.flowCheck = flowCheck;
        return this;
    }


    public FaceVerifySession setClientToken(String token) {
        this.clientInfoJson = token;
        return this;
    }


    /**
     * Logs the code, flushes the log when file logging is off, then calls sendResAndExit on the
     * main thread, directly if already there and otherwise by posting to the main looper.
     */
    public void sendErrorCode(final String errorCode, final String errorMsg)
    {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO,"sendErrorCode","errCode",errorCode);
        if (!RecordService.NEED_FILE_LOG) RecordService.getInstance().flush();

        boolean isOnMainThread = (Looper.getMainLooper() == Looper.myLooper()) ? true : false;
        if (!isOnMainThread)
        {
            Handler handler = new Handler(Looper.getMainLooper());
            // The posted runnable reads verifyCallback when it runs, so the callback set at that
            // moment receives the result, and none if it has been cleared meanwhile.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (verifyCallback != null)
                        verifyCallback.sendResAndExit(errorCode,errorMsg);
                }
            });
        }
        else {
            if (verifyCallback != null)
                verifyCallback.sendResAndExit(errorCode,errorMsg);
        }
    }

    public boolean isDebugModeSet() {
        return isDebugMode;
    }

    public boolean isTokenEmpty() {
        return "".equals(this.configTag);
    }

    /**
     * Reads the locally set ossConfig, not the protocol's dtOSSConfig; false when none is set.
     */
    public boolean isUseOssAsPossible() {
        OSSConfig config = this.ossConfig;
        return config != null ? config.useOSSAsPossible : false;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    /**
     * Asks DeviceSupportChecker only while exDeviceState is 0 and caches the answer; the event is
     * logged only on the first positive check, and reset sets the state back to 0 so the next run
     * asks again.
     */
    public boolean isVideoExDevice() {
        if (exDeviceState == 0) { //第一次判断
            boolean isExDevice = DeviceSupportChecker.isVideoExDevice();
            if (isExDevice) {
                exDeviceState = 1;
                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO,"isVideoExDevice");
            }
            else {
                exDeviceState = -1;
            }
        }

        if (exDeviceState == 1) return true;

        return false;
    }

    public int exDeviceState = 0;  // 0是初始状态，1是支持，-1是不支持

    /**
     * True when either the server's collection config or the client switch asks for video; server
     * false and client true gives true. Both values are logged first.
     */
    public boolean checkUploadVideoSwitch() {
        boolean serverSwitch = isVideoCaptureEnabled();
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO,"uploadVideoSwitch",
                "serverSwitch",String.valueOf(serverSwitch),
                "clientSwitch",String.valueOf(clientSwitch));
        return (serverSwitch || clientSwitch);
    }

    /**
     * Same caching scheme as isVideoExDevice, using isVideoExDegraded and deviceSupportState.
     */
    public boolean isSecondSupported() {
        if (deviceSupportState == 0) { //第一次判断
            boolean isSecondDevice = DeviceSupportChecker.isVideoExDegraded();
            if (isSecondDevice) {
                deviceSupportState = 1;
            }
            else {
                deviceSupportState = -1;
            }
        }

        if (deviceSupportState == 1) return true;

        return false;
    }

    public int deviceSupportState = 0;  // 0是初始状态，1是支持，-1是不支持

    /**
     * Runs on a background task, so getDeviceToken may still return the old value or null until it
     * finishes; a null or empty result leaves the previous token in place.
     */
    public void fetchDeviceToken() {
        TaskExecutor.execute(new Runnable() {
            public void run() {
                String regTokenStr = ApdidClient.getApdid();
                if (regTokenStr != null && !regTokenStr.isEmpty()) {
                    deviceToken = regTokenStr;
                }
            }
        });
    }

    /**
     * Returns "" without fetching unless isTokenEmpty holds; otherwise fetches a token and, when
     * clientInfoJson is non-empty, writes it into that JSON under apdidToken and re-serialises it.
     */
    public  String refreshApdidToken() {
        if (!isTokenEmpty()) {
            return "";}

        String apdidToken= ApdidClient.fetchToken();

        if (!TextUtils.isEmpty(clientInfoJson)) {
            JSONObject jsonObject = JSON.parseObject(clientInfoJson);
            jsonObject.put("apdidToken",apdidToken);
            clientInfoJson = jsonObject.toJSONString();
        }

        return apdidToken;
    }

    /**
     * errorCode must be non-null. A "VerifyError|" prefix is stripped, so "VerifyError|X" is
     * looked up as "X"; a params entry wins, then the asset dtf_code_config.json is tried with the
     * plain key and then with the key plus "-Android".
     */
    public String getErrorMessage(String errorCode) {
        if (errorCode.startsWith("VerifyError|")) {
            errorCode = errorCode.replace("VerifyError|","");}

        String errorMsg = FaceVerifySession.getInstance().getParam(errorCode);
        if (!TextUtils.isEmpty(errorMsg)) {
            return errorMsg;}

        try {
            JSONObject params = JSON.parseObject(StreamUtils.read(appContext.getResources().getAssets().open("dtf_code_config.json")));
            if (params.containsKey(errorCode)) {
                errorMsg = params.getString("" + errorCode) + "" + errorCode + ")";
            }
            else if (params.containsKey(errorCode + "-Android")) {
                errorMsg = params.getString(errorCode + "-Android") + "" + errorCode + ")";
            }
            else {
                // Neither key exists, so errorMsg stays whatever getParam returned, and the
                // missing mapping is logged.
                RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR,"errConfigParseError","msg",errorCode + "'s reason is not exist.");
            }
        }
        catch (Throwable e) {
        }
        return errorMsg;
    }

    /**
     * False when the client config or its collection settings are missing.
     */
    public boolean isVideoCaptureEnabled() {
        AndroidClientConfig config = this.getClientConfig();
        if (config == null) return false;
        Coll coll = config.getColl();
        if (coll == null) return false;
        return coll.isDoVideoCapture();
    }

    public boolean isUseLocalCheck() {
        return useLocalCheck;
    }

    public void setUseLocalCheck(boolean useLocalCheck) {
        this.useLocalCheck = useLocalCheck;
    }


    /**
     * Prefers the solution config's navigation page and falls back to the client config's when
     * that is absent; null when no protocol content exists.
     */
    public NavigatePage getNavigatePage() {

        NavigatePage navi = null;
        if (this.protocol != null && this.protocol.protocolContent != null ) {

            if (this.protocol.protocolContent.solutionConfig != null) {
                navi = this.protocol.protocolContent.solutionConfig.navi;
            }
            if (navi == null && this.protocol.protocolContent.androidClientConfig != null) {
                navi = this.protocol.protocolContent.androidClientConfig.getNavi();
            }

            return navi;
        }

        return null;
    }
    /**
     * A positive server limit is raised to at least 10, so 4 gives 10 and 25 stays 25; zero,
     * negative or missing limits give 30.
     */
    public int getCaptureFrameLimit() {

        AndroidClientConfig config = this.getClientConfig();
        if (config != null && config.getColl() != null) {
            int frameCount = config.getColl().getCaptureFrameLimit();
            if (frameCount > 0) {
                return Math.max(frameCount,10);
            }
        }

        return 30;
    }

    public boolean isUploadEnabled() {
        return enableUpload;
    }

    /** Face images go to the protocol's OSS bucket when the protocol names one. */
    public boolean isFaceUploadEnabled() {
        return getDtOssConfig() != null;
    }
    public String getRequestId() {
        return requestId;
    }

    public AndroidDocConfig getDocConfig() {

        if (this.protocol != null
                && this.protocol.protocolContent != null
                && this.protocol.protocolContent.docConfig != null)
        {
            return this.protocol.protocolContent.docConfig;
        }

        return null;
    }

    /**
     * Comes from the protocol, unlike getOssConfig, which returns the value set through
     * setOssConfig.
     */
    public OSSConfig getDtOssConfig() {
        if (this.protocol != null
                && this.protocol.protocolContent != null) {
            return this.protocol.protocolContent.dtOSSConfig;
        }
        return null;
    }

    public void setOcrClass(Class ocrClass) {
        this.ocrClass = ocrClass;
    }

    public Class getOcrClass() {
        return ocrClass;
    }

    /**
     * True only when the document config's collection opType is exactly "NFC", compared
     * case-sensitively.
     */
    public boolean isNfcRequired() {
        if (this.protocol != null
                && this.protocol.protocolContent != null && protocol.protocolContent.docConfig != null) {
            if (this.protocol.protocolContent.docConfig.getColl() != null)
            {
                if ("NFC".equals(this.protocol.protocolContent.docConfig.getColl().opType)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * False when there is no client config or its action list is null or empty; otherwise the
     * actions' names are scanned.
     */
    public boolean hasSdkAction() {
        AndroidClientConfig config = this.getClientConfig();
        if (config == null) return false;

        ArrayList<SDKAction> actionList = config.getSdkActionList();
        if (actionList == null || actionList.size() <=0) return false;
        for (SDKAction action : actionList) {
            if ("".equalsIgnoreCase(action.actionName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Regenerates the uuid if setUuid(null) cleared it, so the result is never null.
     */
    public String getUuid() {
        if (uuid == null) {
            uuid = UuidGenerator.generate();
        }

        return uuid;
    }

    public JSONObject getExtraInfo() {
        return this.extraInfo;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * When no application context is set, adopts the one from ContextProvider; the first time in
     * the process this also reports through sendErrorCode, which ends the run via the verify
     * callback. If the provider gives null, later calls retry the lookup but do not report again.
     */
    public Context getContextOrInit() {
        //context是空的。说明没有初始化
        if (appContext == null) {
            setContext(ContextProvider.getInstance().getContext());
            if (initialized.getAndSet(true) == false) {
                this.sendErrorCode("", null);
            }
        }
        return appContext;
    }

    public IDTUIListener getUiListener() {
        return uiListener;
    }

    public void setUiListener(IDTUIListener uiListener) {
        this.uiListener = uiListener;
    }

    public IOcrResultCallback getOcrCallback() {
        return ocrCallback;
    }

    public FaceVerifySession setOcrCallback(IOcrResultCallback ocrCallback ) {
        this.ocrCallback = ocrCallback;
        return this;
    }

    public Class getFailClass() {
        return this.failClass;
    }

    public FaceVerifySession setVerifyCallback(IVerifyResultCallBack verifyResultCallBack) {
        this.verifyCallback = verifyResultCallBack;
        return this;
    }

    public FaceVerifySession setFailClass(Class failClass) {
        this.failClass = failClass;
        return this;
    }

    public IDTUIListener getDefaultListener() {
        return this.defaultListener;
    }

    /**
     * Refreshes the device token first, so the returned JSON may carry an updated apdidToken
     * entry.
     */
    public String getClientInfoJson() {

        refreshApdidToken();
        return clientInfoJson;
    }


    /**
     * The loaded config replaces customUi only when it is valid, but its message is returned
     * either way.
     */
    public String resolveErrorMessage(int subErrorCode,String msg){
        CustomUIConfig config =
        CustomUiConfigResolver.load(subErrorCode, msg);
        if (config.isValid()) {
            this.customUi = config;
        }
        return config.getErrMsg();
    }

    /**
     * Sets FaceDataFrameInfo.info_cache to the client config's token when non-empty, else to the
     * content-level token; a null protocol or content leaves info_cache unchanged. Simple-flag
     * detection is always reapplied.
     */
    public void setProtocol(Protocol protocol) {
        this.protocol = protocol;

        if (this.protocol != null && this.protocol.protocolContent != null) {
            if (this.protocol.protocolContent.androidClientConfig != null && !TextUtils.isEmpty(this.protocol.protocolContent.androidClientConfig.token)) {
                FaceDataFrameInfo.info_cache = this.protocol.protocolContent.androidClientConfig.token;
            } else {
                FaceDataFrameInfo.info_cache = this.protocol.protocolContent.token;
            }
        }
        this.applySimpleFlags();

    }

    /**
     * Detection is turned off only when simpleFlags holds "enable" as false; no client config, no
     * flags or no enable key all leave it on, so {"enable":false} disables and {} enables.
     */
    public void applySimpleFlags()
    {
        AndroidClientConfig config = this.getClientConfig();
        if (config == null) {
            SgomInfoManager.setSimpleFlagsDetect(true);
            return;
        }
        JSONObject simpleFlags = config.getSimpleFlags();
        if (simpleFlags != null && simpleFlags.containsKey("enable"))
        {
           boolean enableSimple = simpleFlags.getBooleanValue("enable");
           if (!enableSimple)
           {
               SgomInfoManager.setSimpleFlagsDetect(false);
           }
           else {
               SgomInfoManager.setSimpleFlagsDetect(true);
           }
        }
        else
        {
            SgomInfoManager.setSimpleFlagsDetect(true);
        }
    }

    /**
     * Clears per-run state only: protocol, appContext, sessionKey, requestId, deviceToken, bizCode
     * and the upload and mode flags survive into the next run.
     */
    public void reset() {

        flowCheck = null;
        this.ocrCallback = null;
        this.frames = null;
        this.verifyCallback = null;
        this.uiListener = null;
        this.customUi = null;
        this.uuid = UuidGenerator.generate();
        this.extraInfo = null;
        this.failClass = null;
        this.ocrClass = null;
        this.wishConfig = null;
        this.exDeviceState = 0;
        this.deviceSupportState = 0;
        CustomUiConfigResolver.reset();

        //业务参数也清除掉
        this.params.clear();

        try {
            if (this.contextRef != null) {
                this.contextRef.clear();
            }
        } catch (Throwable throwable) {

        }
    }
}
