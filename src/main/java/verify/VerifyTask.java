/*
 * Keeps a priority-ordered static queue of verification tasks and runs one task by first uploading
 * its batch files through the shared OssUploader, then submitting extras to
 * VerifyApi.verifyDevice. A single fan-out listener forwards every callback to the registered
 * ValidateCallbacks. bindExtras stores that listener in extras under "zimValidateCallback", moving
 * any callback already there into the list so it is still notified. setBatch and bindExtras are
 * meant to run before start, because the upload path reads batch and verify reads extras.
 */
package verify;

import android.text.TextUtils;

import com.dtf.face.config.OSSConfig;
import com.dtf.face.log.RecordLevel;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.APICallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.task.TaskExecutor;
import app.face.session.FaceVerifySession;
import app.verify.network.VerifyApi;
import app.validate.ValidateCallback;
import oss.OssUploader;

public class VerifyTask {
    private static final String TAG = "VerifyTask";

    /**
     * Shared by all tasks; nothing here removes a single entry, and only clearPending empties it.
     */
    public static volatile List<VerifyTask> pendingTasks = new CopyOnWriteArrayList<>();

    /**
     * 按优先级排序，优先级高的在list前
     */
    public static void enqueue(VerifyTask task) {
        if (task == null) {
            return;
        }
        pendingTasks.add(task);
        if (pendingTasks.size() > 1) {
            // Descending order: for priorities 1 and 5, compare gives 5 - 1 = 4, so the priority-5
            // task comes first; the sort is stable, so equal priorities keep their insertion
            // order.
            Collections.sort(pendingTasks, new Comparator<VerifyTask>() {
                @Override
                public int compare(VerifyTask o1, VerifyTask o2) {
                    return o2.getPriority() - o1.getPriority();
                }
            });
        }
    }

    /**
     * 清空待提交的任务
     */
    public static void clearPending() {
        // Logs how many tasks are dropped before the list is emptied.
        if (pendingTasks.size() > 0) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, TAG, "leftTask", String.valueOf(pendingTasks.size()));
        }
        pendingTasks.clear();
    }

    /**
     * 优先级，越大越先执行
     */
    public int priority = -1;
    /**
     * 提交到服务端任务对应的监听集合
     */
    public List<ValidateCallback> listeners = new CopyOnWriteArrayList<>();

    public Map extras;
    public UploadBatch batch;

    /**
     * Adds the retry hooks to ValidateCallback with no-op defaults; the fan-out listener calls
     * these hooks only on listeners that extend this class.
     */
    public abstract static class ListenerAdapter implements ValidateCallback {
        public boolean shouldRetry(VerifyTask task, List<String> errorFiles) {
            return false;
        }

        public void onRetry() {
        }
    }

    /**
     * Bound into extras by bindExtras and used for every result of this task, it relays each
     * callback to all entries of listeners.
     */
    public ListenerAdapter listener = new ListenerAdapter() {

        @Override
        public void onClose(int trackId, String closeCode) {
            for (ValidateCallback listener : listeners) {
                listener.onClose(trackId, closeCode);
            }
        }

        @Override
        public boolean shouldRetry(VerifyTask task, List<String> paths) {
            // Every adapter is asked, but only the last adapter's answer is kept; for example,
            // answers true then false give false, and with no adapters the result is false.
            boolean result = false;
            for (ValidateCallback listener : listeners) {
                if (listener instanceof ListenerAdapter) {
                    result = ((ListenerAdapter) listener).shouldRetry(VerifyTask.this, paths);
                }
            }
            return result;
        }

        @Override
        public void onRetry() {
            for (ValidateCallback listener : listeners) {
                if (listener instanceof ListenerAdapter) {
                    ((ListenerAdapter) listener).onRetry();
                }
            }
        }

        @Override
        public void onError(String errorCode, String errorMsg) {
            for (ValidateCallback listener : listeners) {
                listener.onError(errorCode, errorMsg);
            }
        }

        @Override
        public void onServerError(String errorCode, String errorMsg) {
            for (ValidateCallback listener : listeners) {
                listener.onServerError(errorCode, errorMsg);
            }
        }

        @Override
        public void onValidateFail(String serviceErrorCode, String serviceErrorMsg, String retry) {
            for (ValidateCallback listener : listeners) {
                listener.onValidateFail(serviceErrorCode, serviceErrorMsg, retry);
            }
        }

        @Override
        public void onSuccess() {
            for (ValidateCallback listener : listeners) {
                listener.onSuccess();
            }
        }
    };

    public VerifyTask addListener(ValidateCallback listener) {
        listeners.add(listener);
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public Map getExtras() {
        return extras;
    }

    /**
     * Maps a failed file's type to an error code, e.g. 2 gives "Z5113"; any type not listed gives
     * "Z1012".
     */
    private String toErrorCode(int type) {
        return type == 0 ? "Z6004" :
                type == 2 ? "Z5113" :
                        type == 1 ? "Z5112" :
                                type == 5 ? "Z5114" :
                                        type == 6 ? "Z5116" :
                                                "Z1012";
    }

    private void verify() {
        // Without extras there is nothing to submit, so the failure goes out through the fan-out
        // listener instead.
        if (extras == null) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, TAG, "msg", "verifyNull");
            listener.onError("Z1027", null);
            return;
        }
        // The API callback is taken from extras under "callback" and must be an APICallback or the
        // cast fails.
        VerifyApi.getInstance().verifyDevice(extras, (APICallback) extras.get("callback"));
    }

    private void uploadFiles() {
        // A null batch is only logged: no callback fires and verify is not reached.
        if (null == batch) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, TAG, "errMsg", "uploadOSSContentNull");
            return;
        }
        // Clears the shared uploader singleton before this batch's files are queued on it.
        OssUploader.getInstance().reset();
        if (null != batch.getFileEntries() && batch.getFileEntries().size() > 0) {
            for (OssUploader.UploadFile tmp : batch.getFileEntries()) {
                OssUploader.getInstance().addFile(tmp);
            }
        }
        // Retry files are queued only when the batch is marked verified.
        if (batch.isVerified()) {
            if (null != batch.getRetryEntries() && batch.getRetryEntries().size() > 0) {
                for (OssUploader.UploadFile tmp : batch.getRetryEntries()) {
                    OssUploader.getInstance().addFile(tmp);
                }
            }
        }
        OssUploader.getInstance().upload(FaceVerifySession.getInstance().getContextOrInit(), new OssUploader.UploadCallback() {
            // Overwritten on each file error, so after several failures the last one's code is
            // what gets reported.
            private String code = "Z6004";
            private List<String> paths = new ArrayList<>();
            @Override
            public boolean onFileError(int errorTimes, String from, String fileName, String message) {
                // The first callback argument is used as the file type when choosing the code.
                code = toErrorCode(errorTimes);
                paths.add("/" + from + "/" + fileName);
                OSSConfig config = FaceVerifySession.getInstance().getDtOssConfig();
                // A file name that starts with the configured non-empty chameleon prefix turns the
                // code into "Z6005", which later keeps ossErrorRetry from being set.
                boolean old = fileName != null && null != config && !TextUtils.isEmpty(config.chameleonFileNamePrefix) &&
                        fileName.startsWith(config.chameleonFileNamePrefix);
                if (old) {
                    code = "Z6005";
                }
                RecordService.getInstance()
                        .recordEvent(RecordLevel.LOG_ERROR, "ossUploadFileError", "idx", "" + errorTimes, "fileName", fileName, "errMsg", message, "errCode", code);
                if ("InvalidAccessKeyId".equalsIgnoreCase(message)) { //密钥无效时不重试, 直接回调失败， 并返回失败码
                    listener.onError("Z6003", message);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFileUploaded(int type, String from, String requestId) {
                return false;
            }

            @Override
            public void onFinish(int success, int totalCount) {
                // Only a full success clears ossErrorRetry in both the batch state and extras,
                // after the adapters get onRetry.
                if (success == totalCount) {
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "ossUploadFileSuccess", "count", "" + totalCount);
                    listener.onRetry();
                    batch.getState().setOssErrorRetry(false);
                    if (extras != null) {
                        extras.put("ossErrorRetry", Boolean.FALSE);
                    }
                } else {
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "ossUploadFileFailed", "count", "" + totalCount, "code", code);
                    // On partial failure the adapters decide: a retry reports the code and returns
                    // without submitting; otherwise the task submits anyway, first flagging
                    // ossErrorRetry unless the code is "Z6005".
                    boolean retry = listener.shouldRetry(VerifyTask.this, paths);
                    if (retry) {
                        listener.onError(code, null);
                        return;
                    } else if (!"Z6005".equals(code)) {
                        batch.getState().setOssErrorRetry(true);
                        if (extras != null) {
                            extras.put("ossErrorRetry", Boolean.TRUE);
                        }
                    }
                }
                // Reached after full success and after a failure that is not retried; it runs on
                // whatever thread the uploader calls onFinish on.
                verify();
            }
        });
    }

    /**
     * 有待上传文件时先在后台上传，否则直接提交
     */
    public void start() {
        // Uploading runs in the background, and submission then follows from the upload callback
        // rather than from this method.
        if (null != batch && null != batch.getFileEntries() && batch.getFileEntries().size() > 0) {
            TaskExecutor.runInBackground(new Runnable() {
                @Override
                public void run() {
                    uploadFiles();
                }
            });
        } else {
            // With no files to upload, the task submits right away on the caller's thread.
            verify();
        }
    }

    public VerifyTask setBatch(UploadBatch batch) {
        this.batch = batch;
        return this;
    }

    /**
     * extras must be non-null, since the put after the try block is not guarded.
     */
    public VerifyTask bindExtras(Map extras) {
        this.extras = extras;
        try {
            // Any callback already stored is moved into the fan-out list so it still hears the
            // result; a failure here, such as a value of the wrong type, is recorded and binding
            // goes on.
            if (this.extras.containsKey("zimValidateCallback")) {
                addListener((ValidateCallback) this.extras.remove("zimValidateCallback"));
            }
        } catch (Throwable throwable) {
            RecordService.getInstance().recordException(throwable);
        }
        // Whoever later reads "zimValidateCallback" from extras now reaches every registered
        // listener through the fan-out listener.
        this.extras.put("zimValidateCallback", listener);
        return this;
    }
}
