/*
 * Resolves localized UI strings and custom configuration text for the face verification flow,
 * backed by JSON language files cached in the app's cache folder under "dtf/lang/". The download
 * methods fetch each entry of the language list for the session's language code, plus English, on
 * a background task. They name the files DTF_<type>_<CODE>_<version>.json and afterwards delete
 * other versions. loadTranslations reads those files into the shared static translations map keyed
 * "<type>_<key>", which resolveString checks before falling back to Android resources. All caches
 * are static and shared, and clearCacheIfInactive resets them so the next lookup reloads.
 */
package app.support;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dtf.face.baseverify.R;
import com.dtf.face.config.AndroidClientConfig;
import com.dtf.face.config.AndroidDocConfig;
import com.dtf.face.config.Coll;
import com.dtf.face.log.RecordLevel;
import com.dtf.face.log.RecordService;

import app.face.core.ContextProvider;
import app.face.session.FaceVerifySession;
import app.task.TaskExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class MultiLangUtils {
    /**
     * Language code the loaded translations came from; set back to "en" when some list entry has
     * neither a file for the session's code nor an English file.
     */
    public static String currentLanguage = "en";
    /**
     * Filled lazily from the type_list string array by getLanguageList; each entry names one
     * family of cached files.
     */
    public static List languageList;
    /**
     * Flat map from "<type>_<key>" to a translated value; null means not loaded yet, and
     * resolveString calls loadTranslations on first use.
     */
    public static Map<String, Object> translations;
    /**
     * Resources for the session's language code, created on the first fallback lookup in
     * resolveString.
     */
    public static Resources fallbackResources;
    /**
     * These prefixes are added to keys from docConfig, faceConfig and guideConfig when
     * loadConfigMap flattens them, and again by getGuideString and getFaceString when looking them
     * up.
     */
    public static String docPrefix = "DOC_";
    public static String facePrefix = "FACE_";
    public static String guidePrefix = "GUIDE_";
    /**
     * Flattened custom configuration built by loadConfigMap; while it is null, lookups go straight
     * to resolveString.
     */
    public static Map<String, Object> configMap;

    /**
     * Drops all three caches when the session is not active, so the next lookup reads files and
     * resources again in whatever language is then current.
     */
    public static void clearCacheIfInactive() {
        if (!ContextProvider.getInstance().isSessionActive()) {
            translations = null;
            fallbackResources = null;
            configMap = null;
        }
    }

    /**
     * Creates the map with double-checked locking, then picks one language code for reading. It
     * starts with the session's code; when a list entry has no cached file for it but has an
     * English one, the code switches to "en" for later entries and for reading. Existing map
     * entries are overwritten, not cleared. The method returns the JSON of the last file read, or
     * an empty object when nothing was read.
     */
    public static JSONObject loadTranslations() {
        if (translations == null) {
            synchronized (MultiLangUtils.class) {
                if (translations == null) {
                    translations = new HashMap();
                }
            }
        }
        Context context = FaceVerifySession.getInstance().getContextOrInit();
        String accessToken = FaceVerifySession.getInstance().getUuid();
        boolean allFound = true;
        Iterator<String> it = getLanguageList().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String language = it.next();
            // Version of the first cached file that matches this entry and the upper-cased code,
            // or "" when there is none.
            String version = findLanguageVersion(context, accessToken, language);
            if (StringUtils.isBlank(version)) {
                // fall back to the English files when the requested language is not cached
                String newToken = "en";
                String fallbackVersion = findLanguageVersion(context, newToken, language);
                if (StringUtils.isBlank(fallbackVersion)) {
                    // Stops at the first entry with no usable file; allFound is then false, so
                    // nothing is read and currentLanguage falls back to "en".
                    allFound = false;
                    break;
                }
                accessToken = newToken;
            }
        }
        JSONObject allTranslations = new JSONObject();
        if (allFound && context != null) {
            for (String language2 : (List<String>) getLanguageList()) {
                // The file name is rebuilt from the entry, the upper-cased code and the version
                // found on disk: entry "T", code "en" and version "v12" give DTF_T_EN_v12.json. A
                // missing file reads as an empty object and adds nothing.
                JSONObject localRes = readJsonFile(new File(context.getCacheDir() + "/dtf/lang/", String.format("DTF_%s_%s_%s.json", new Object[]{language2, accessToken.toUpperCase(), findLanguageVersion(context, accessToken, language2)})));
                try {
                    allTranslations = localRes;
                    putTranslations(localRes, language2);
                } catch (JSONException ex) {
                }
            }
            // Reached only when every entry had a file, so currentLanguage names the code that was
            // actually read.
            currentLanguage = accessToken;
        } else {
            currentLanguage = "en";
        }
        return allTranslations;
    }

    /**
     * Loads a custom language configuration. The source is a JSON string (type 0),
     * a file path (type 1) or an asset name (type 2). Returns the collected error text.
     */
    public static String loadLanguageConfig(int sourceType, String source) {
        JSONObject configObj = new JSONObject();
        StringBuilder errors = new StringBuilder();
        // A parse failure appends a fixed message and sets the object to null, so no config map is
        // built.
        if (sourceType == 0) {
            try {
                configObj = JSON.parseObject(source);
            } catch (Throwable e) {
                errors.append("\u683c\u5f0f\u975e\u6cd5");
                configObj = null;
            }
        } else if (2 == sourceType) {
            try {
                configObj = JSON.parseObject(StreamUtils.readStream(FaceVerifySession.getInstance().getContextOrInit().getAssets().open(source)));
            } catch (Throwable e) {
                errors.append(Log.getStackTraceString(e));
                RecordService.getInstance().recordException(e);
            }
        } else {
            // Any other type returns a fixed message at once and leaves configMap unchanged.
            if (1 != sourceType) {
                return errors.append("\u53c2\u6570\u7c7b\u578b\u975e\u6cd5").toString();
            }
            try {
                configObj = readJsonFile(new File(source));
            } catch (Throwable e) {
                errors.append(Log.getStackTraceString(e));
                RecordService.getInstance().recordException(e);
            }
        }
        // An empty object here still replaces configMap with an empty map; only a type 0 parse
        // failure skips this step.
        if (configObj != null) {
            loadConfigMap(configObj);
        }
        return errors.toString();
    }

    /**
     * Replaces configMap with a new map, then copies the entries of the three known sections under
     * their prefixes: {"faceConfig":{"title":"Hi"}} yields FACE_title -> "Hi". Other top-level
     * keys are ignored. The guideConfig section is also passed to the session as extra info.
     * getJSONObject is called for every key before its name is checked.
     */
    public static void loadConfigMap(JSONObject configObj) {
        configMap = new HashMap();
        if (configObj != null) {
            Iterator<String> it = configObj.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                JSONObject subObj = configObj.getJSONObject(key);
                if ("guideConfig".equals(key)) {
                    FaceVerifySession.getInstance().putExtraInfo(subObj);
                    Iterator<String> it2 = subObj.getInnerMap().keySet().iterator();
                    while (it2.hasNext()) {
                        String k = it2.next();
                        configMap.put(guidePrefix + k, subObj.get(k));
                    }
                } else if ("faceConfig".equals(key)) {
                    Iterator<String> it3 = subObj.getInnerMap().keySet().iterator();
                    while (it3.hasNext()) {
                        String k2 = it3.next();
                        configMap.put(facePrefix + k2, subObj.get(k2));
                    }
                } else if ("docConfig".equals(key)) {
                    Iterator<String> it4 = subObj.getInnerMap().keySet().iterator();
                    while (it4.hasNext()) {
                        String k3 = it4.next();
                        configMap.put(docPrefix + k3, subObj.get(k3));
                    }
                }
            }
        }
    }

    /**
     * Reads the app-supplied language from "ext_params_key_languageFromApp" and ignores values
     * that are not strings or are empty. The value is logged together with whether it is on the
     * accepted list. It becomes the session uuid, which the other methods use as the language
     * code, if it is accepted or if the session token is empty; in the second case any value is
     * taken.
     */
    public static void applyAppLanguage(Map params, String caller) {
        if (params != null && params.containsKey("ext_params_key_languageFromApp")) {
            Object objLanguage = params.get("ext_params_key_languageFromApp");
            if (objLanguage instanceof String) {
                String language = (String) objLanguage;
                if (!TextUtils.isEmpty(language)) {
                    boolean acceptConfig = "en".equals(language) || "in".equals(language) || "ja".equals(language)
                            || "ko".equals(language) || "zh-CN".equals(language) || "zh-HK".equals(language)
                            || "zh-TW".equals(language);
                    RecordService.getInstance()
                            .recordEvent(RecordLevel.LOG_ERROR, "zimLan", "status", "init", "caller",
                            caller == null ? "NONE" : caller, "acceptConfig", acceptConfig ? "1" : "0", "value", language);
                    if (acceptConfig || FaceVerifySession.getInstance().isTokenEmpty()) {
                        FaceVerifySession.getInstance().setUuid(language);
                    }
                }
            }
        }
    }

    /**
     * Top-level scalar values are stored as "<language>_<key>", while nested objects are flattened
     * with only the language as prefix. So {"a":"x","b":{"c":"y"}} for "T" gives T_a and T_c, and
     * the "b" level is dropped.
     */
    public static void putTranslations(JSONObject json, String language) {
        for (String key : json.keySet()) {
            Object value = json.get(key);
            if (value instanceof JSONObject) {
                flattenTranslations((JSONObject) value, language);
            } else {
                translations.put(language + "_" + key, value);
            }
        }
    }

    /**
     * Copies one level only, so values that are themselves objects are stored as they are; it does
     * nothing if the map is null.
     */
    public static void flattenTranslations(JSONObject json, String prefix) {
        if (translations != null) {
            for (Map.Entry<String, Object> entry : json.getInnerMap().entrySet()) {
                translations.put(prefix + "_" + entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Returns the parsed object when the file exists; a missing file, or a read or parse error,
     * yields an empty object, and errors are logged.
     */
    public static JSONObject readJsonFile(File file) {
        try {
            if (file.exists()) {
                InputStream in = new FileInputStream(file);
                JSONObject fileJson = JSON.parseObject(StreamUtils.readStream(in));
                in.close();
                return fileJson;
            }
        } catch (Exception e) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "MultiLanException", "errMsg", Log.getStackTraceString(e));
        }
        return new JSONObject();
    }

    /**
     * Starts downloads for every list entry under the session's language code.
     */
    public static void downloadLanguages(Context context) {
        String token = FaceVerifySession.getInstance().getUuid();
        for (String language : (List<String>) getLanguageList()) {
            downloadLanguageForVersion(context, token, language);
        }
    }

    /**
     * Uses the configured version for the entry, and also fetches English unless the code is
     * already "en", so that loadTranslations has a fallback.
     */
    public static void downloadLanguageForVersion(Context context, String token, String language) {
        String version = getMultiLangVersion(language);
        downloadLanguageFile(context, version, token, language);
        if (!"en".equals(token)) {
            downloadLanguageFile(context, version, "en", language);
        }
    }

    public static void downloadLanguageFile(Context context, String version, String token, String type) {
        // "v000000" marks a file whose real version is read from its content after download
        if (StringUtils.isBlank(version)) {
            version = "v000000";
        }
        // Skips the download when a matching file is already cached; with the placeholder version,
        // a file of any version for this entry and code counts as a match.
        if (!hasLanguageFile(context, version, token, type) && context != null) {
            String downloadPath = ResourceHelper.getString2(R.string.dtf_multi_lan_download_url);
            if (!TextUtils.isEmpty(downloadPath)) {
                String fileName = String.format("DTF_%s_%s_%s.json", new Object[]{type, token.toUpperCase(), version});
                // The URL template from resources is filled with the lower-cased entry and the
                // code as given, while the file name uses the upper-cased code.
                String fileUrl = String.format(downloadPath, new Object[]{type.toLowerCase(), token});
                File file = new File(context.getCacheDir() + "/dtf/lang/");
                if (!file.exists()) {
                    file.mkdirs();
                }
                final String finalToken = token;
                final String finalUrl = fileUrl;
                final File targetFile = new File(file.getAbsolutePath(), fileName);
                final String finalVersion = version;
                final Context finalContext = context;
                final String finalFileName = fileName;
                final String finalType = type;
                try {
                    // The download runs on TaskExecutor, so this method returns before the file
                    // exists. Success clears the failure flag stored under "<type>_<code>" and
                    // failure sets it, which makes ensureLanguage retry later.
                    TaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (FileDownloader.download(finalUrl, finalContext.getCacheDir() + "/dtf/lang/", finalFileName, null, 0)) {
                                // A file with the placeholder name is first renamed to the version
                                // found in its content, and only then are other versions deleted;
                                // if the rename fails, no cleanup happens.
                                if ("v000000".equals(finalVersion)) {
                                    String realVersion = MultiLangUtils.extractVersion(targetFile);
                                    if (!StringUtils.isBlank(realVersion)) {
                                        MultiLangUtils.cleanLanguageFiles(finalContext, finalToken, realVersion, finalType);
                                    }
                                } else {
                                    MultiLangUtils.cleanLanguageFiles(finalContext, finalToken, finalVersion, finalType);
                                }
                                DownloadStatus.set(String.format("%s_%s", finalType, finalToken), false);
                                return;
                            }
                            DownloadStatus.set(String.format("%s_%s", finalType, finalToken), true);
                            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "MultiLanException", "downloadErrMsg", finalUrl);
                        }
                    });
                } catch (Exception e) {
                    // Only exceptions thrown while scheduling the task reach this block; the flag
                    // is set so that a retry happens.
                    FileUtils.delete(targetFile);
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "MultiLanException", "DownloadErrMsg", e.getMessage());
                    DownloadStatus.set(String.format("%s_%s", type, token), true);
                }
            }
        }
    }

    public static String extractVersion(File file) {
        return renameByVersion(file);
    }

    /**
     * Reads the "version" field and renames the file by replacing "v000000" in its path:
     * DTF_T_EN_v000000.json with version "v12" becomes DTF_T_EN_v12.json. Returns "" when the
     * field is missing or the rename fails.
     */
    public static String renameByVersion(File file) {
        try {
            JSONObject jsonObject = readJsonFile(file);
            if (jsonObject.containsKey("version")) {
                String version = jsonObject.getString("version");
                String newFile = file.getAbsolutePath().replace("v000000", version);
                File nFile = new File(newFile);
                boolean rename = file.renameTo(nFile);
                if (rename) {
                    return version;
                }
                return "";
            }
            return "";
        } catch (JSONException e) {
            return "";
        }
    }

    public static void cleanLanguageFiles(Context context, String language, String currentVersion, String type) {
        deleteOtherVersions(context, language, currentVersion, type);
    }

    /**
     * Deletes every cached file whose parsed code for this entry equals the upper-cased code but
     * whose version differs from currentVersion, so that only currentVersion is kept.
     */
    public static void deleteOtherVersions(Context context, String language, String currentVersion, String type) {
        if (context == null) {
            return;
        }
        File file = new File(context.getCacheDir(), "/dtf/lang/");
        File[] subFiles = file.listFiles();
        if (subFiles != null) {
            for (File subFile : subFiles) {
                String name = subFile.getName();
                String fileVersion = parseVersionFromName(name);
                String fileLanguage = parseLanguageFromName(name, type);
                if (language.toUpperCase().equals(fileLanguage) && !fileVersion.equals(currentVersion)) {
                    FileUtils.delete(subFile);
                }
            }
        }
    }

    /**
     * Strips "DTF_<type>_" and returns the text before the last underscore, so DTF_T_EN_v12.json
     * with "T" gives "EN". Names that do not contain the entry, or that have no underscore after
     * position 0, give "".
     */
    public static String parseLanguageFromName(String name, String type) {
        if (name.contains(type)) {
            String name2 = name.replace("DTF_" + type + "_", "");
            int lastLine = name2.lastIndexOf("_");
            if (lastLine > 0) {
                return name2.substring(0, lastLine);
            }
            return "";
        }
        return "";
    }

    /**
     * Returns the text between the last underscore and the last dot, so DTF_T_EN_v12.json gives
     * "v12". The underscore index taken from name is valid for name2 because name2 is a prefix of
     * name. A name without a dot throws here and returns "" after logging.
     */
    public static String parseVersionFromName(String name) {
        String version = "";
        try {
            String name2 = name.substring(0, name.lastIndexOf("."));
            return name2.substring(name.lastIndexOf("_") + 1);
        } catch (StringIndexOutOfBoundsException e) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "MultiLanException", "errMsg", Log.getStackTraceString(e));
            return version;
        }
    }

    /**
     * Returns the version of the first matching file in listFiles order, so when several versions
     * coexist, the listing order decides which one is used. Returns "" when the context is null,
     * the folder is missing or empty, or no file matches.
     */
    public static String findLanguageVersion(Context context, String token, String type) {
        if (context == null) {
            return "";
        }
        File file = new File(context.getCacheDir(), "/dtf/lang/");
        File[] subFiles = file.listFiles();
        if (subFiles != null && subFiles.length > 0) {
            for (File subFile : subFiles) {
                String name = subFile.getName();
                String language = parseLanguageFromName(name, type);
                if (token.toUpperCase().equals(language)) {
                    return parseVersionFromName(name);
                }
            }
            return "";
        }
        return "";
    }

    /**
     * With no specific version (blank or the placeholder), any cached file for this entry and code
     * counts; otherwise the exact file name must exist.
     */
    public static boolean hasLanguageFile(Context context, String version, String token, String type) {
        if (context == null) {
            return false;
        }
        if (StringUtils.isBlank(version) || "v000000".equals(version)) {
            File file = new File(context.getCacheDir() + "/dtf/lang/");
            if (!file.exists()) {
                return false;
            }
            boolean has = false;
            File[] subFiles = file.listFiles();
            if (subFiles != null && subFiles.length > 0) {
                for (File subFile : subFiles) {
                    if (parseLanguageFromName(subFile.getName(), type).equals(token.toUpperCase())) {
                        has = true;
                    }
                }
            }
            return has;
        }
        File file2 = new File(context.getCacheDir() + "/dtf/lang/", String.format("DTF_%s_%s_%s.json", new Object[]{type, token.toUpperCase(), version}));
        return file2.exists();
    }

    /**
     * Prefers a non-empty version from the client config's coll section, otherwise returns the doc
     * config's value as it is, and finally "". A blank result is turned into the placeholder by
     * downloadLanguageFile.
     */
    public static String getMultiLangVersion(String type) {
        AndroidClientConfig clientConfig = FaceVerifySession.getInstance().getClientConfig();
        if (clientConfig != null) {
            Coll coll = clientConfig.getColl();
            if (coll != null) {
                String version = coll.multiLangVer;
                if (!TextUtils.isEmpty(version)) {
                    return version;
                }
            }
        }
        AndroidDocConfig docConfig = FaceVerifySession.getInstance().getDocConfig();
        if (docConfig != null) {
            Coll coll2 = docConfig.getColl();
            if (coll2 != null) {
                return coll2.multiLangVer;
            }
        }
        return "";
    }

    /**
     * Double-checked lazy initialization; Arrays.asList returns a fixed-size list backed by the
     * resource array.
     */
    public static List getLanguageList() {
        if (languageList == null) {
            synchronized (MultiLangUtils.class) {
                if (languageList == null) {
                    languageList = Arrays.asList(ResourceHelper.getStringArray2(R.array.type_list));
                }
            }
        }
        return languageList;
    }

    /**
     * Custom config wins when it has the key, and String.valueOf turns a stored null into "null";
     * otherwise the same prefixed key goes to resolveString.
     */
    public static String getConfigValue(String key, int defKey) {
        if (configMap == null || !configMap.containsKey(key)) {
            return resolveString(key, defKey);
        }
        return String.valueOf(configMap.get(key));
    }

    /**
     * When a wish config is set, the custom config is bypassed and the prefixed key is looked up
     * only in the translations and the resources.
     */
    public static String getGuideString(int defKey, String key) {
        String finalKey = guidePrefix + key;
        if (FaceVerifySession.getInstance().getWishConfig() == null) {
            return getConfigValue(finalKey, defKey);
        }
        return resolveString(finalKey, defKey);
    }

    public static String getFaceString(String key, int defKey) {
        String finalKey = facePrefix + key;
        if (FaceVerifySession.getInstance().getWishConfig() == null) {
            return getConfigValue(finalKey, defKey);
        }
        return resolveString(finalKey, defKey);
    }

    public static String getLocalizedString(int defKey, String guideString) {
        return resolveString(guideString, defKey);
    }

    /**
     * Looks in the translations map first, loading it on first use, then falls back to the Android
     * string defaultKey taken from resources localized to the session's code. An empty key skips
     * the map, and -1 means there is no resource fallback, so the result is "".
     */
    public static String resolveString(String targetString, int defaultKey) {
        if (!TextUtils.isEmpty(targetString)) {
            if (translations == null) {
                loadTranslations();
            }
            if (translations != null && translations.containsKey(targetString)) {
                try {
                    return translations.get(targetString).toString();
                } catch (JSONException e) {
                }
            }
        }
        if (defaultKey != -1) {
            if (fallbackResources == null) {
                fallbackResources = UuidGenerator.getLocalizedResources(FaceVerifySession.getInstance().getContextOrInit(), FaceVerifySession.getInstance().getUuid());
            }
            if (fallbackResources == null) {
                return "";
            }
            return fallbackResources.getString(defaultKey);
        }
        return "";
    }

    /**
     * Unlike downloadLanguages, this ignores configured versions and works per entry through
     * ensureLanguage.
     */
    public static void ensureAllLanguages(Context context) {
        String accessToken = FaceVerifySession.getInstance().getUuid();
        for (String language : (List<String>) getLanguageList()) {
            ensureLanguage(context, accessToken, language);
        }
    }

    /**
     * Downloads again with the placeholder version when the last attempt failed or no file exists
     * for the code, and checks for the English file separately.
     */
    public static void ensureLanguage(Context context, String accessToken, String type) {
        if (DownloadStatus.get(String.format("%s_%s", type, accessToken), false) || !hasLanguageFile(context, null, accessToken, type)) {
            downloadLanguageFile(context, "v000000", accessToken, type);
        }
        if (!hasLanguageFile(context, null, "en", type)) {
            downloadLanguageFile(context, "v000000", "en", type);
        }
    }

    /**
     * Loads the translations first, but only when the list has exactly three entries and nothing
     * is loaded yet. If currentLanguage equals the device language, the device's tag is returned.
     * Otherwise two-part codes are shortened: "zh-TW" gives "TW", "zh-HK" gives "HK" and "zh-CN"
     * gives "zh", while codes like "en" are returned unchanged.
     */
    public static String getCurrentLanguage() {
        List list = getLanguageList();
        if (list != null && list.size() == 3 && translations == null) {
            loadTranslations();
        }
        String lan = currentLanguage;
        if (UuidGenerator.getDeviceLanguage().equals(lan)) {
            return UuidGenerator.getDeviceLanguageTag(FaceVerifySession.getInstance().getContextOrInit());
        }
        String[] lanList = lan.split("-");
        if (lanList.length == 2) {
            if ("TW".equals(lanList[1]) || "HK".equals(lanList[1])) {
                return lanList[1].toUpperCase();
            }
            return lanList[0];
        }
        return lan;
    }
}
