/*
 * Runs the one-time initialization of an account-authentication client and caches the server's
 * answer in preferences through SpUtils. initialize stores the app id and context, builds
 * initExecutor and hands it to helper components; initAsync then queues startInit on that
 * executor. startInit either reports a cached result that is still fresh or calls getOperatorInfo.
 * getOperatorInfo builds the domain list, resolves a host and picks the init URL, then calls
 * requestInitData. requestInitData posts the parameters and retries once on failure; on success it
 * writes the response fields under cl_jm_* keys and reports through resultReporter. initialize
 * must run first, because every later step reads appContext, appId and initExecutor.
 */
package app.auth;

import android.content.Context;
import android.os.SystemClock;

import utils.DomainResolver;
import utils.Log2;
import utils.SdkUtils;
import utils.ServiceStarter;
import utils.SpUtils;
import utils.StringUtils;
import utils.ThreadTask;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.TraceLogger;

import com.chuanglan.shanyan_sdk.result.ResultCode;

import config.Config;
import config.DebugFlag;
import config.Defaults;
import config.UrlConfig;

import manager.CacheManager;
import manager.ServiceMonitor;

import request.RequestCallback;
import request.RequestFactory;
import request.RequestTask;

import device.DeviceInfo;

import callback.ResultCallback;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Process-wide singleton whose fields are shared state for the init chain; they are written both
 * from caller threads and from initExecutor or request callbacks.
 */
public class AuthManager {

    private String appId;
    private Context appContext;
    /**
     * Is 0 before the first init request and set to 1 once the single fallback retry is used; only
     * initialize resets it to 0.
     */
    private int retryCount;
    /**
     * Holds the current init endpoint: set by getOperatorInfo and overwritten by the fallback in
     * requestInitData.
     */
    private String url;
    /**
     * Built once per getOperatorInfo call and sent unchanged on the fallback retry.
     */
    private Map requestParams;
    /**
     * Runs startInit and is also passed to the helper components in initialize.
     */
    private ExecutorService initExecutor;
    private RequestTask request;
    private ExecutorService threadPool;
    /**
     * Replaced with a new ServiceMonitor on every startInit, so each run reports through its own
     * instance.
     */
    private ResultCallback resultReporter;
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * object.
     */
    private static volatile AuthManager instance;

    private AuthManager() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static AuthManager getInstance() {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the endpoint and request parameters for the init call, then starts it. Its four
     * arguments are passed unchanged to requestInitData and from there to every resultReporter
     * call.
     */
    private void getOperatorInfo(int i, final long j, long j2, final long j3) {
        Log2.info("ProcessShanYanLogger", "getOperatorInfo start");
        List<String> domains = Config.domainList;
        List<String> defaultDomains = Arrays.asList(
            "node1.auth.example","node2.auth.example", "node3.auth.example","node4.auth.example"
        );
        // domains refers to the same list object as Config.domainList, so the four default hosts
        // are appended to the shared config list itself.
        domains.addAll(defaultDomains);
        // A host saved under cl_jm_b1 goes to the front when cl_jm_a7 is true. Otherwise it is
        // appended, but only if it is not already in the list.
        String cl_jm_b1 = SpUtils.getString(this.appContext, "cl_jm_b1", "");
        if (StringUtils.isNotEmpty(cl_jm_b1)) {
            if (SpUtils.getBoolean(this.appContext, "cl_jm_a7", false)) {
                Config.domainList.add(0, cl_jm_b1);
            } else if (!Config.domainList.contains(cl_jm_b1)) {
                Config.domainList.add(cl_jm_b1);
            }
        }
        // The IPv6 host goes first when Config.ipv6Preferred is set and last when it is not. In
        // both cases it is added only if the list does not already contain it.
        if (Config.ipv6Preferred && !Config.domainList.contains("v6.auth.example")) {
            Config.domainList.add(0, "v6.auth.example");
        } else if (!Config.ipv6Preferred && !Config.domainList.contains("v6.auth.example")) {
            Config.domainList.add("v6.auth.example");
        }
        long currentTimeMillis = System.currentTimeMillis();
        String resolve = new DomainResolver().resolve();
        // Records how long resolution took in milliseconds. For example, a start of 1 000 and an
        // end of 1 180 stores 180.
        Config.domainResolveTime = (int) (System.currentTimeMillis() - currentTimeMillis);
        // When the resolver returns null, both init URLs keep whatever values UrlConfig already
        // held.
        if (resolve != null) {
            UrlConfig.initUrlV3 = "https://" + resolve + "/flash/thin/accountInit/v3";
            UrlConfig.initUrlV4 = "https://" + resolve + "/flash/accountInit/v4";
        }
        Log2.info("ProcessShanYanLogger", "domain name", resolve, Config.domainList);
        String str;
        // The telecom operator gets the params from buildParams and the v3 URL; every other
        // operator gets the default params and the v4 URL.
        if (Config.operatorType == Config.operatorTelecom) {
            this.requestParams = RequestFactory.getInstance().buildParams(this.appId, this.appContext);
            str = UrlConfig.initUrlV3;
        } else {
            this.requestParams = RequestFactory.getInstance().buildDefaultParams(this.appId, this.appContext);
            str = UrlConfig.initUrlV4;
        }
        this.url = str;
        final int finalI = i;
        final long finalCurrent = j;
        final long finalServiceStartTime = j2;
        // Only the first 15 characters of the URL are logged.
        Log2.info("ProcessShanYanLogger", "init getOperatorData", this.url.substring(0, 15), this.retryCount);
        final long finalProcessStartTime = j3;
        requestInitData(finalI, finalCurrent, finalServiceStartTime, finalProcessStartTime);
    }

    /**
     * Compares server status digits with the ones saved last time and clears the cache when any
     * digit changed. e3 supplies three single-digit values for cl_jm_e3 to e5, and d5 supplies two
     * for cl_jm_d5 and cl_jm_d6. Example: e3 "120" against saved 1,2,1 differs in the third digit,
     * so clearCache runs, then 1,2,0 are saved. Characters past the needed count are ignored. A
     * non-digit character makes parseInt throw, which reaches the catch in onSuccess.
     */
    private void processStatusCodes(String e3, String d5) {
        int init;
        Context context;
        String key;
        // 任一位与已保存的值不同则清除缓存
        if (StringUtils.isNotEmpty(e3) && e3.length() >= 3) {
            int intValue = Integer.parseInt(String.valueOf(e3.charAt(0)));
            int intValue2 = Integer.parseInt(String.valueOf(e3.charAt(1)));
            int intValue3 = Integer.parseInt(String.valueOf(e3.charAt(2)));
            int i3 = SpUtils.getInt(this.appContext, "cl_jm_e3", Defaults.level);
            int i4 = SpUtils.getInt(this.appContext, "cl_jm_e4", Defaults.level);
            int i5 = SpUtils.getInt(this.appContext, "cl_jm_e5", Defaults.level);
            if (!(i3 == intValue && i4 == intValue2 && i5 == intValue3)) {
                CacheManager.getInstance().clearCache();
            }
            SpUtils.putInt(this.appContext, "cl_jm_e3", intValue);
            SpUtils.putInt(this.appContext, "cl_jm_e4", intValue2);
            SpUtils.putInt(this.appContext, "cl_jm_e5", intValue3);
        } else {
            SpUtils.putInt(this.appContext, "cl_jm_e3", Defaults.level);
            SpUtils.putInt(this.appContext, "cl_jm_e4", Defaults.level);
            SpUtils.putInt(this.appContext, "cl_jm_e5", Defaults.level);
        }
        // Applies the same compare, clear and save rule to the two d5 digits, with Defaults.flag
        // as the stored default.
        if (StringUtils.isNotEmpty(d5) && d5.length() >= 2) {
            int intValue4 = Integer.parseInt(String.valueOf(d5.charAt(0)));
            int intValue5 = Integer.parseInt(String.valueOf(d5.charAt(1)));
            int i6 = SpUtils.getInt(this.appContext, "cl_jm_d5", Defaults.flag);
            int i7 = SpUtils.getInt(this.appContext, "cl_jm_d6", Defaults.flag);
            if (!(intValue4 == i6 && intValue5 == i7)) {
                CacheManager.getInstance().clearCache();
            }
            SpUtils.putInt(this.appContext, "cl_jm_d5", intValue4);
            // Both branches only choose the value for cl_jm_d6; the single write after the if/else
            // stores it.
            context = this.appContext;
            key = "cl_jm_d6";
            init = intValue5;
        } else {
            SpUtils.putInt(this.appContext, "cl_jm_d5", Defaults.flag);
            context = this.appContext;
            key = "cl_jm_d6";
            init = Defaults.flag;
        }
        SpUtils.putInt(context, key, init);
    }

    /**
     * Creates a new RequestTask for the current url on every call. A failure is retried once; a
     * success is parsed and its fields are written to preferences, then the result is reported.
     * All outcomes go to resultReporter together with the four passed-through arguments.
     */
    private void requestInitData(final int i, final long j, final long j2, final long j3) {
        this.request = new RequestTask(this.url, this.appContext);
        this.request.execute(this.requestParams, new RequestCallback() {
            @Override
            public void onFailure(String message, String data) {
                // The first failure switches url to a fixed v3 endpoint on a second host and
                // resends the same requestParams. retryCount is set to 1 before the recursive
                // call, so a second failure reports REQUEST_FAILED instead of looping.
                if (AuthManager.this.retryCount == 0) {
                    String string = Config.initErrorMessage;
                    AuthManager.this.url = "https://node2.auth.example/flash/thin/accountInit/v3";
                    Log2.info("ProcessShanYanLogger", "init onFailure again", message, "https://node2.a", AuthManager.this.retryCount);
                    AuthManager.this.retryCount = 1;
                    AuthManager.this.requestInitData(i, j, j2, j3);
                    return;
                }
                ResultCallback a2 = AuthManager.this.resultReporter;
                ResultCode resultCode = ResultCode.REQUEST_FAILED;
                a2.onFailure(resultCode.getCode(), resultCode.getStatus(), data, resultCode.getDetail(), i, j, j2, j3);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    Log2.debug("ProcessShanYanLogger", "initStart params", AuthManager.this.requestParams, "\nresult==", response);
                    // An empty response is reported as PARSE_ERROR with the detail "result
                    // isEmpty".
                    if (StringUtils.isNotEmpty(response)) {
                        JSONObject jSONObject = new JSONObject(response);
                        int retCode = jSONObject.optInt("r1");
                        // A non-zero r1 is reported as PARSE_ERROR with r1 as the status. A
                        // missing r3 object is reported the same way below.
                        if (retCode != 0) {
                            AuthManager.this.resultReporter.onFailure(ResultCode.PARSE_ERROR.getCode(), retCode, response, "retCode failed", i, j, j2, j3);
                            return;
                        }
                        JSONObject optJSONObject = jSONObject.optJSONObject("r3");
                        if (optJSONObject == null) {
                            AuthManager.this.resultReporter.onFailure(ResultCode.PARSE_ERROR.getCode(), retCode, response, ResultCode.PARSE_ERROR.getDetail(), i, j, j2, j3);
                            return;
                        }
                        // optString returns "" for absent keys, so the isNotEmpty checks below
                        // mean the key was present with a non-empty value.
                        String optString = optJSONObject.optString("r5");
                        String optString2 = optJSONObject.optString("r7");
                        String optString3 = optJSONObject.optString("rt");
                        String optString4 = optJSONObject.optString("ru");
                        String optString5 = optJSONObject.optString("rq");
                        String optString6 = optJSONObject.optString("r6");
                        String optString7 = optJSONObject.optString("rw");
                        String optString8 = optJSONObject.optString("rp");
                        String optString9 = optJSONObject.optString("rj");
                        String optString10 = optJSONObject.optString("ri");
                        String optString11 = optJSONObject.optString("rb");
                        String optString12 = optJSONObject.optString("rd");
                        String optString13 = optJSONObject.optString("rs");
                        String optString14 = optJSONObject.optString("rc");
                        String optString15 = optJSONObject.optString("r9");
                        String optString16 = optJSONObject.optString("ra");
                        String optString17 = optJSONObject.optString("rx");
                        String optString18 = optJSONObject.optString("rk");
                        String optString19 = optJSONObject.optString("s1");
                        String optString20 = optJSONObject.optString("s2");
                        String optString21 = optJSONObject.optString("ry");
                        String optString22 = optJSONObject.optString("ro");
                        String optString23 = optJSONObject.optString("rz");
                        String optString24 = optJSONObject.optString("sc");
                        String optString25 = optJSONObject.optString("rm");
                        String optString26 = optJSONObject.optString("rh");
                        String optString27 = optJSONObject.optString("rn");
                        // The save time is taken from uptimeMillis, the same clock startInit uses
                        // to check whether the cache is still fresh. These eight writes happen
                        // before the r5 check, so they are kept even on the CT_AUTH path.
                        SpUtils.putLong(AuthManager.this.appContext, "cl_jm_e9", SystemClock.uptimeMillis());
                        SpUtils.putString(AuthManager.this.appContext, "cl_jm_a9", optString2);
                        SpUtils.putString(AuthManager.this.appContext, "cl_jm_c7", optString3);
                        SpUtils.putString(AuthManager.this.appContext, "cl_jm_a8", optString6);
                        SpUtils.putString(AuthManager.this.appContext, "cl_jm_c9", optString7);
                        SpUtils.putString(AuthManager.this.appContext, "cl_jm_c8", optString4);
                        SpUtils.putString(AuthManager.this.appContext, "cl_jm_c4", optString5);
                        SpUtils.putString(AuthManager.this.appContext, "cl_jm_c3", optString8);
                        // An r5 of "1" is saved to cl_jm_a6 and reported as a CT_AUTH failure. No
                        // later field is written, and the service is not restarted.
                        if ("1".equals(optString)) {
                            SpUtils.putString(AuthManager.this.appContext, "cl_jm_a6", optString);
                            AuthManager.this.resultReporter.onFailure(ResultCode.CT_AUTH.getCode(), ResultCode.CT_AUTH.getStatus(), ResultCode.CT_AUTH.getDescription(), ResultCode.CT_AUTH.getDetail(), i, j, j2, j3);
                            return;
                        }
                        if (StringUtils.isNotEmpty(optString26)) {
                            SpUtils.putString(AuthManager.this.appContext, "cl_jm_b7", optString26);
                        }
                        if (StringUtils.isNotEmpty(optString25)) {
                            SpUtils.putString(AuthManager.this.appContext, "cl_jm_c1", optString25);
                        }
                        if (StringUtils.isNotEmpty(optString23)) {
                            SpUtils.putString(AuthManager.this.appContext, "cl_jm_d3", optString23);
                        }
                        if (StringUtils.isNotEmpty(optString24)) {
                            SpUtils.putString(AuthManager.this.appContext, "cl_jm_d4", optString24);
                        }
                        if (StringUtils.isNotEmpty(optString22)) {
                            SpUtils.putString(AuthManager.this.appContext, "cl_jm_c2", optString22);
                        }
                        // rn is a comma-separated triple. The first part goes to cl_jm_e6. The
                        // next two go to cl_jm_e7 and cl_jm_e8 unless Config.forcedSwitch is not
                        // -1; then both take forcedSwitch. Example: "1,0,1" with forcedSwitch -1
                        // stores 1,0,1; with forcedSwitch 0 it stores 1,0,0.
                        if (StringUtils.isNotEmpty(optString27) && optString27.contains(",")) {
                            String[] split = optString27.split(",");
                            String str = split[0];
                            String str2 = split[1];
                            String str3 = split[2];
                            SpUtils.putInt(AuthManager.this.appContext, "cl_jm_e6", Integer.parseInt(str));
                            if (-1 == Config.forcedSwitch) {
                                SpUtils.putInt(AuthManager.this.appContext, "cl_jm_e7", Integer.parseInt(str2));
                                SpUtils.putInt(AuthManager.this.appContext, "cl_jm_e8", Integer.parseInt(str3));
                            } else {
                                SpUtils.putInt(AuthManager.this.appContext, "cl_jm_e7", Config.forcedSwitch);
                                SpUtils.putInt(AuthManager.this.appContext, "cl_jm_e8", Config.forcedSwitch);
                            }
                        }
                        // Each numeric field is parsed only when present. A malformed number
                        // throws into the catch below, but the values written before it stay
                        // saved.
                        if (StringUtils.isNotEmpty(optString16)) {
                            SpUtils.putLong(AuthManager.this.appContext, "cl_jm_b3", Long.parseLong(optString16));
                        }
                        if (StringUtils.isNotEmpty(optString9)) {
                            SpUtils.putLong(AuthManager.this.appContext, "cl_jm_b9", Long.parseLong(optString9));
                        }
                        if (StringUtils.isNotEmpty(optString10)) {
                            SpUtils.putLong(AuthManager.this.appContext, "cl_jm_b8", Long.parseLong(optString10));
                        }
                        if (StringUtils.isNotEmpty(optString11)) {
                            SpUtils.putInt(AuthManager.this.appContext, "cl_jm_b4", Integer.parseInt(optString11));
                        }
                        if (StringUtils.isNotEmpty(optString12)) {
                            SpUtils.putLong(AuthManager.this.appContext, "cl_jm_b6", Long.parseLong(optString12));
                        }
                        if (StringUtils.isNotEmpty(optString13)) {
                            SpUtils.putLong(AuthManager.this.appContext, "cl_jm_c6", Long.parseLong(optString13));
                        }
                        if (StringUtils.isNotEmpty(optString14)) {
                            SpUtils.putLong(AuthManager.this.appContext, "cl_jm_b5", Long.parseLong(optString14));
                        }
                        // cl_jm_b2 is the cache lifetime in seconds that startInit checks. Unlike
                        // the neighbouring fields it is always written, and falls back to
                        // Defaults.cacheSeconds when r9 is absent.
                        SpUtils.putLong(AuthManager.this.appContext, "cl_jm_b2", StringUtils.isEmpty(optString15) ? Defaults.cacheSeconds : Long.parseLong(optString15));
                        if (StringUtils.isNotEmpty(optString17)) {
                            SpUtils.putLong(AuthManager.this.appContext, "cl_jm_d1", Long.parseLong(optString17));
                        }
                        // When ry is absent, a built-in default string is stored so that cl_jm_d2
                        // is always set after a successful parse.
                        SpUtils.putString(AuthManager.this.appContext, "cl_jm_d2", StringUtils.isNotEmpty(optString21) ? optString21 : "0MFwwDTXTJlIDxsjWANXVQVEHCySmIPLXZUjiCzxJfjH3ThLHXrugeiaKo1cpcUZ76X/UamB0p4uN4XE/2tSoOGL0SvfwrE9BYwQJ/CF1YViifDMpoS61umgDIeEWWH==");
                        if (StringUtils.isNotEmpty(optString20)) {
                            SpUtils.putString(AuthManager.this.appContext, "cl_jm_d7", optString20);
                        }
                        // processStatusCodes may clear the cache before the service restarts with
                        // true. cl_jm_f2 is set afterward and is the flag startInit needs to take
                        // its cached path. Success is reported last, only after every write has
                        // finished.
                        AuthManager.this.processStatusCodes(optString18, optString19);
                        ServiceStarter.getInstance().start(AuthManager.this.appContext, true, i, j);
                        SpUtils.putBoolean(AuthManager.this.appContext, "cl_jm_f2", true);
                        AuthManager.this.resultReporter.onSuccess(ResultCode.SUCCESS.getCode(), ResultCode.SUCCESS.getStatus(), ResultCode.SUCCESS.getDescription(), ResultCode.SUCCESS.getDetail(), i, j, j2, j3);
                        return;
                    }
                    AuthManager.this.resultReporter.onFailure(ResultCode.PARSE_ERROR.getCode(), ResultCode.SUCCESS.getStatus(), ResultCode.SUCCESS.getDescription(), "result isEmpty", i, j, j2, j3);
                } catch (Exception e) {
                    // Any exception from parsing or storing is logged and reported as EXCEPTION,
                    // with the exception text appended to the detail.
                    e.printStackTrace();
                    Log2.error("ExceptionShanYanTask", "getOperatorData Exception", e);
                    AuthManager.this.resultReporter.onFailure(ResultCode.EXCEPTION.getCode(), ResultCode.EXCEPTION.getStatus(), ResultCode.EXCEPTION.getDescription(), ResultCode.EXCEPTION.getDetail() + "getOperatorData--Exception_e=" + e, i, j, j2, j3);
                }
            }
        }, Boolean.valueOf(false), "");
    }

    /**
     * Resets the cache whenever the saved SDK version string is missing or differs from the
     * literal here, then saves the literal. A first run counts as missing.
     */
    private void checkSdkVersion() {
        String string = SpUtils.getString(this.appContext, "cl_jm_a5", "");
        if (StringUtils.isEmpty(string) || !"2.4.5.1".equals(string)) {
            SpUtils.putString(this.appContext, "cl_jm_a5", "2.4.5.1");
            CacheManager.getInstance().resetCache();
        }
    }

    /**
     * Marks init as in progress and starts the service with the saved cl_jm_f2 flag. It then takes
     * one of three paths. An empty appId fails with APP_ID_EMPTY. If a previous init succeeded
     * (cl_jm_f2 is true and cl_jm_c3 is non-empty) and appId equals the id saved in cl_jm_e1, the
     * cached result is used. Otherwise the new id is saved and a fresh init is fetched.
     * uptimeMillis is taken at entry and passed on as the last argument of every report.
     */
    public void startInit(final int i, final long j, long j2) {
        long uptimeMillis = SystemClock.uptimeMillis();
        try {
            Log2.info("ProcessShanYanLogger", "initStart processName", i);
            Config.initState.set(Config.stateInitializing);
            resultReporter = new ServiceMonitor(this.appContext);
            boolean bl = SpUtils.getBoolean(this.appContext, "cl_jm_f2", false);
            ServiceStarter.getInstance().start(this.appContext, bl, i, j);
            String string = SpUtils.getString(this.appContext, "cl_jm_c3", "");
            String string2 = SpUtils.getString(this.appContext, "cl_jm_e1", "");
            if (StringUtils.isEmpty(this.appId)) {
                this.resultReporter.onFailure(ResultCode.APP_ID_EMPTY.getCode(), ResultCode.APP_ID_EMPTY.getStatus(), ResultCode.APP_ID_EMPTY.getDescription(), ResultCode.APP_ID_EMPTY.getDetail(), i, j, j2, uptimeMillis);
            } else if (bl && !StringUtils.isEmpty(string) && this.appId.equals(string2)) {
                long parseLong = SpUtils.getLong(this.appContext, "cl_jm_e9", SystemClock.uptimeMillis());
                long parseLong2 = SpUtils.getLong(this.appContext, "cl_jm_b2", Defaults.cacheSeconds);
                String string3 = SpUtils.getString(this.appContext, "cl_jm_a6", "0");
                // While cl_jm_a6 holds "1", the cache is turned off and CT_AUTH is reported
                // without any network request.
                if (!StringUtils.isNotEmpty(string3) || !"1".equals(string3)) {
                    // Elapsed seconds since the last save compared with the lifetime. Example:
                    // saved at 10 000 ms, now 70 000 ms, lifetime 60 s gives 60 < 60 false, so
                    // init refreshes. A save time ahead of the uptime was made before a reboot, so
                    // the cache counts as expired.
                    if (SystemClock.uptimeMillis() >= parseLong && (SystemClock.uptimeMillis() - parseLong) / 1000 < parseLong2) {
                        ResultCallback aVar = this.resultReporter;
                        ResultCode cacheValid = ResultCode.CACHE_VALID;
                        aVar.onSuccess(cacheValid.getCode(), cacheValid.getStatus(), cacheValid.getDescription(), cacheValid.getDetail(), i, j, j2, uptimeMillis);
                    } else {
                        ResultCallback aVar = this.resultReporter;
                        ResultCode cacheValid = ResultCode.CACHE_VALID;
                        // An expired cache is still reported as CACHE_VALID first, but with -1
                        // instead of i, and then a refresh is started.
                        aVar.onSuccess(cacheValid.getCode(), cacheValid.getStatus(), cacheValid.getDescription(), cacheValid.getDetail(), -1, j, j2, uptimeMillis);
                        getOperatorInfo(i, j, j2, uptimeMillis);
                    }
                } else {
                    Config.useCache = false;
                    ResultCallback aVar = this.resultReporter;
                    ResultCode ctAuth = ResultCode.CT_AUTH;
                    aVar.onFailure(ctAuth.getCode(), ctAuth.getStatus(), ctAuth.getDescription(), ctAuth.getDetail(), i, j, j2, uptimeMillis);
                }
            } else {
                // Saving the id first lets the next startInit use the cache path once this fetch
                // has succeeded.
                SpUtils.putString(this.appContext, "cl_jm_e1", this.appId);
                getOperatorInfo(i, j, j2, uptimeMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log2.error("ExceptionShanYanTask", "initStart Exception", e);
            this.resultReporter.onFailure(ResultCode.EXCEPTION.getCode(), ResultCode.EXCEPTION.getStatus(), ResultCode.EXCEPTION.getDescription(), ResultCode.EXCEPTION.getDetail() + ":initStart--Exception_e=" + e, i, j, j2, uptimeMillis);
        }
    }

    /**
     * Queues startInit on initExecutor with a fixed process value of 1. getAndSet reads the old
     * state and marks init as in progress in one atomic step. If two calls arrive, the first sees
     * a different old state and queues the task; the second sees the in-progress state and only
     * logs.
     */
    public void initAsync(final long j, final long j2) {
        final int processName = 1;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (AuthManager.this.threadPool == null || AuthManager.this.threadPool.isShutdown()) {
                    // The core size is 8 and the LinkedBlockingDeque has no bound, so extra tasks
                    // wait in the queue and at most 8 threads run. The pool is rebuilt when it is
                    // missing or shut down.
                    AuthManager.this.threadPool = new ThreadPoolExecutor(8, Integer.MAX_VALUE, 120, TimeUnit.SECONDS, new LinkedBlockingDeque());
                }
                AuthManager.this.threadPool.execute(new ThreadTask().create());
                // Raises the priority of the current initExecutor thread before startInit runs on
                // it.
                android.os.Process.setThreadPriority(-20);
                AuthManager.this.startInit(processName, j, j2);
            }
        };
        if (Config.stateInitializing != Config.initState.getAndSet(Config.stateInitializing)) {
            this.initExecutor.execute(task);
        } else {
            Log2.error("ExceptionShanYanTask", "Initialization is in progress");
        }
    }

    /**
     * Must run before initAsync and initCtAuth. The executor is created before the helpers that
     * receive it. retryCount is reset, so each new init gets its single fallback retry again.
     */
    public void initialize(Context context, String appId) {
        if (this.initExecutor == null || this.initExecutor.isShutdown()) {
            // Because the queue has no bound and the core size is 1, this pool never grows past
            // one thread, so queued tasks run one at a time in order.
            this.initExecutor = new ThreadPoolExecutor(1, Integer.MAX_VALUE, 120, TimeUnit.SECONDS, new LinkedBlockingDeque());
        }
        this.appId = appId;
        appContext = context;
        this.retryCount = 0;
        DeviceInfo.init(appContext);
        // SsoConfig needs its context set here before anything reads from it.
        SsoConfig.setContext(context);
        TaskRunner.getInstance().start(context, this.initExecutor);
        ConfigLoader.getInstance().load(context, appId, this.initExecutor);
        ReportManager.getInstance().init(context, appId, this.initExecutor);
        ProcessManager.getInstance().init(context, appId);
        checkSdkVersion();
        SdkUtils.collectSdkInfo(context);
        SdkUtils.reportSdkInfo(context);
    }

    /**
     * Initializes the carrier auth library with the two values that onSuccess saved from r6 and
     * rw, so it is meaningful only after a successful init; before that both are empty. Library
     * logs go to Log2 only when DebugFlag.enabled is set. Any Throwable is logged and swallowed.
     */
    public void initCtAuth() {
        try {
            String str = SpUtils.getString(this.appContext, "cl_jm_a8", "");
            String str2 = SpUtils.getString(this.appContext, "cl_jm_c9", "");
            Log2.info("ProcessShanYanLogger", "start  ct init", str);
            if (DebugFlag.enabled) {
                CtAuth.getInstance().init(this.appContext, str, str2, new TraceLogger() {

                    @Override
                    public void debug(String s, String s1) {
                        Log2.info("ProcessShanYanLogger", "debug s", s, "s1", s1);
                    }

                    @Override
                    public void info(String s, String s1) {
                        Log2.info("ProcessShanYanLogger", "info s", s, "s1", s1);
                    }

                    @Override
                    public void warn(String s, String s1, Throwable throwable) {
                        Log2.info("ProcessShanYanLogger", "warn s", s, "s1", s1, "throwable", throwable);
                    }
                });
            } else {
                CtAuth.getInstance().init(this.appContext, str, str2, null);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            Log2.error("ExceptionShanYanTask", "CtAuth init Exception", th);
        }
    }
}
