/*
 * Reads switches from the client extension parameters of the SDK config and, for a few of them,
 * stores values in ConfigStore. A missing config, a missing parameter map or a missing key reads
 * as off, empty or unchanged, except for the environment-priority switch, which defaults to on
 * when the config is present.
 */
package app.support;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dtf.face.config.AndroidClientConfig;
import com.dtf.face.config.Coll;

import java.util.ArrayList;
import java.util.List;

import app.face.session.FaceVerifySession;

/**
 * 设备对特殊场景的支持的检测处理。
 */
public abstract class DeviceSupportChecker {

    /**
     * 当前设备型号是否在配置的VIDEO_EX_DEVICES列表中（型号以$包围）。
     * @return 是否为配置的型号
     */
    public static boolean isVideoExDevice(){
        AndroidClientConfig config =
            FaceVerifySession.getInstance().getClientConfig();
        if(null == config) return false;

        JSONObject params = config.clientExtParams;

        if(null == params) return false;

        if(!params.containsKey("VIDEO_EX_DEVICES"))return false;

        String devs = params.getString("VIDEO_EX_DEVICES");

        // Dollar signs delimit whole model names, so model "X1" matches "$X1$$Y2$" but not
        // "$X10$".
        return !TextUtils.isEmpty(devs) &&
            devs.contains("$" + Build.MODEL + "$");
    }

    /**
     * 配置VIDEO_EX_DEGRADE是否为"1"。
     * @return 开关是否打开，默认off
     */
    public static boolean isVideoExDegraded(){
        AndroidClientConfig config =
            FaceVerifySession.getInstance().getClientConfig();
        if(null == config) return false;

        JSONObject params = config.clientExtParams;

        if(null == params) return false;

        if(!params.containsKey("VIDEO_EX_DEGRADE"))return false;

        String degraded = params.getString("VIDEO_EX_DEGRADE");

        // Only the exact string "1" turns the switch on; "true" or "01" do not.
        return "1".equals(degraded);
    }

    /**
     * FORCE_MODEL_DOWNLOAD的值与上次保存的不同时，保存新值。
     * @param cfg SDK配置信息
     * @return 值是否变化。
     */
    public static boolean applyForceModelDownload(AndroidClientConfig cfg){
        if(null == cfg) return false;

        JSONObject extra = cfg.clientExtParams;
        if(null == extra) return false;

        String config = extra.getString("FORCE_MODEL_DOWNLOAD");
        if(null == config) return false;
        // When nothing has been stored yet, the value counts as changed: stored null and config
        // "1" saves "1" and returns true, and a later call with "1" returns false.
        String keyOld = ConfigStore.getString("FORCE_MODEL_DOWNLOAD", null);
        if(!config.equals(keyOld)){
            ConfigStore.putString("FORCE_MODEL_DOWNLOAD", config);
            return true;
        }

        return false;
    }

    /**
     * 获取配置下发的模型文件列表。
     * @param cfg SDK配置参数
     * @return 非空为动态下发的模型列表配置。
     */
    public static List getModelFiles(AndroidClientConfig cfg){
        if(null == cfg) return null;
        JSONObject extra = cfg.clientExtParams;

        if(null == extra) return null;

        String mfiles = extra.getString("MODEL_FILES");
        if(TextUtils.isEmpty(mfiles))return null;

        List files = null;
        try {
            // A parse failure returns null, the same as an unset key.
            files = JSON.parseObject(mfiles,ArrayList.class);
        }catch (Throwable e){
            // invalid list, treated as not configured
        }

        return files;
    }

    /**
     * 保存NEED_BACKUP_URL配置，未配置时清空。
     * @param cfg SDK配置参数
     */
    public static void saveBackupUrlFlag(AndroidClientConfig cfg){
        if(null == cfg) return;
        JSONObject extra = cfg.clientExtParams;
        if(null == extra) return;
        if(extra.containsKey("NEED_BACKUP_URL")){
            ConfigStore.putString("NEED_BACKUP_URL",
                extra.getString("NEED_BACKUP_URL"));
        }else{
            // An absent key clears the stored flag, while a missing config or parameter map leaves
            // it untouched.
            ConfigStore.putString("NEED_BACKUP_URL",null);
        }
    }

    /**
     * 是否开启日志上传。
     *
     * @param cfg SDK配置参数
     * @return 是否记录与上传。
     */
    public static boolean isLogUploadEnabled(AndroidClientConfig cfg){
        if(null == cfg) return false;

        JSONObject extra = cfg.clientExtParams;
        Integer flag = null;

        if(null != extra){
            flag = extra.getInteger("LOG_UPLOAD");
        }

        Coll coll = cfg.getColl();

        // The parameter value wins over the collection config even when it is 0, so LOG_UPLOAD 0
        // with logUpload 1 gives false; only a final value of 1 enables upload.
        if(null == flag && null != coll){
            flag = coll.logUpload;
        }

        return null != flag && 1 == flag;
    }

    /**
     * 是否开启环境优先模式。未配置时开启。
     * @param cfg SDK配置参数
     * @return true-开 false-关
     */
    public static boolean isEnvPriorityEnabled(AndroidClientConfig cfg){
        // A missing config gives false, but a missing parameter map or an empty value gives true;
        // any value other than "0" keeps it on.
        if(null == cfg) return false;

        JSONObject extra = cfg.clientExtParams;

        if(null == extra) return true;

        String enabled = extra.getString("ENABLE_ENV_PRIORITY");

        if(TextUtils.isEmpty(enabled)) return true;

        return !"0".equals(enabled);
    }
}
