/*
 * Finds local log files for recent days, or for dates a server check asks for, and uploads each
 * file with a signed request that can be retried once. In collectLocalLogFiles, getRecentDates
 * supplies the dates, each date becomes one liteav and one imsdk LogEntry, and
 * collectExistingLogFiles resolves those entries to files on external storage. Each
 * uploadFileInternal call that passes its activity check ends in a single success or failure
 * notice to its callbacks, after at most one retry. UploadCallback counts these notices until the
 * whole batch is done. For server-requested logs, the outcome then goes back through the view
 * model as a status.
 */
package app.log.upload;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.UploadHelper;
import app.build.BuildInfo;
import app.common.DebugLog2;
import app.common.toast.ToastUtils;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import app.repository.FileUploadRepository;
import app.util5.LegacySpUtil;
import app.util5.DigestUtils;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.CheckLogStatusResult;
import com.veldato.maiduidui.http.model.LogRecord;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.UploadImageResultModel;
import com.veldato.maiduidui.http.params.UpdateLogStatusParam;
import com.veldato.maiduidui.http.params.UploadImageFileParam;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.viewmodel.CommonViewModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LogUploader {

    public final String tag = LogUploader.class.getSimpleName();
    /**
     * May be null, in which case hasLocalLogs returns false and uploadFileInternal does nothing.
     * It also supplies the external files directory, the package name and the loading dialog.
     */
    public BaseActivity activity;
    /**
     * Defaults to 2 days, but getRecentDates overwrites it with the stored UPLOAD_LOG_LIMIT_DAYS
     * setting each time it runs.
     */
    public int uploadLimitDays = 2;
    public FileUploadRepository uploadApi;

    /**
     * Null when built with the one-argument constructor, which turns updateLogStatus into a no-op.
     */
    public CommonViewModel viewModel;

    public LogUploader(BaseActivity activity) {
        this(activity, null);
    }

    public LogUploader(BaseActivity activity, CommonViewModel viewModel) {
        this.activity = activity;
        uploadApi = new FileUploadRepository();
        this.viewModel = viewModel;
    }

    /**
     * 获取最近n天日期(含今天)
     */
    public List<String> getRecentDates() {
        // The day count is re-read on every call and falls back to 2 when nothing is stored.
        this.uploadLimitDays = LegacySpUtil.getInt("UPLOAD_LOG_LIMIT_DAYS", 2);
        List<String> dateList = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        // Runs uploadLimitDays times. The first pass keeps today and each later pass steps the
        // calendar back one day, so a limit of 3 yields today, yesterday and the day before,
        // newest first. A limit of 0 or less gives an empty list.
        for (int i = this.uploadLimitDays; i > 0; i--) {
            if (i != this.uploadLimitDays) {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            }
            String date = sdf.format(new Date(calendar.getTimeInMillis()));
            dateList.add(date);
        }
        return dateList;
    }

    /**
     * Marks every entry of type 1 or 0 as found or missing and, when found, stores its File on the
     * entry. The returned list holds only the files found, in entry order. Entries of any other
     * type are left unchanged and add nothing, and a null list gives an empty result.
     * uploadRequestedLogs relies on these side effects on the entries, not on the returned list.
     */
    public final List<File> collectExistingLogFiles(List<LogEntry> logList) {
        List<File> finalList = new ArrayList<>();
        if (logList == null) return finalList;

        for (LogEntry item : logList) {
            String date = LogEntry.dateOf(item);

            if (LogEntry.isImsdkOf(item)) { // 1:imsdk,0:liteav
                // The directory is built from the package name with each dot turned into a slash,
                // so package a.b.c maps to .../a/b/c/imsdk_<date>.log.
                File imsdkLogDir = new File(activity.getExternalFilesDir(null) + "/log/tencent/imsdk/" +
                        activity.getPackageName().replaceAll("\\.", "/") + "/", "imsdk_" + date + ".log");

                // A path that is absent or is a directory counts as missing.
                if (imsdkLogDir.exists() && imsdkLogDir.isFile()) {
                    item.setFileMissing(false);
                    item.setFile(imsdkLogDir);
                    finalList.add(imsdkLogDir);
                } else {
                    item.setFileMissing(true);
                }
            } else if (LogEntry.isLiteavOf(item)) {
                // liteav logs are one LiteAV_C_<date>.xlog file per date in a single directory.
                File liteavLogDir = new File(activity.getExternalFilesDir(null) + "/log/tencent/liteav/",
                        "LiteAV_C_" + date + ".xlog");

                if (liteavLogDir.exists() && liteavLogDir.isFile()) {
                    item.setFileMissing(false);
                    item.setFile(liteavLogDir);
                    finalList.add(liteavLogDir);
                } else {
                    item.setFileMissing(true);
                }
            }
        }

        return finalList;
    }

    /**
     * Builds a liteav entry and an imsdk entry for each recent date, so the default of 2 days
     * checks up to 4 files.
     */
    public final List<File> collectLocalLogFiles() {
        List<LogEntry> logList = new ArrayList<>();

        for (String date : getRecentDates()) {
            LogEntry liteavItem = new LogEntry(date, LogEntry.TYPE_LITEAV);
            logList.add(liteavItem);

            LogEntry imsdkItem = new LogEntry(date, LogEntry.TYPE_IMSDK);
            logList.add(imsdkItem);
        }

        return collectExistingLogFiles(logList);
    }

    /**
     * Checks the file system on every call and returns true if at least one recent log file
     * exists.
     */
    public boolean hasLocalLogs() {
        if (activity == null) return false;
        List<File> fileList = collectLocalLogFiles();
        return !fileList.isEmpty();
    }

    /**
     * Reports the outcome for a server-requested log: status 1 on success, 3 when the entry was
     * flagged too large, and 2 otherwise. An empty URL is sent as null. Nothing is sent when
     * viewModel is null.
     */
    public final void updateLogStatus(@NonNull LogEntry item, boolean success, String fileUrl) {
        if (viewModel != null) {
            UpdateLogStatusParam param = new UpdateLogStatusParam();
            param.setLogUuid(item.getLogUuid());
            param.setLogMsg(item.getLogMessage());
            param.setLogPath(TextUtils.isEmpty(fileUrl) ? null : fileUrl);

            int status = 2;
            if (success) status = 1;
            else {
                // 文件过大，无法上传
                if (item.isFileTooLarge()) status = 3;
            }
            param.setStatus(status);
            viewModel.updateLogStatus(param);
        }
    }

    /**
     * Hashes the file, signs the request and enqueues it. With enableRetry true, a failed response
     * that is not a too-large rejection, or a transport failure, leads to one more call with
     * enableRetry false. That retry reuses the same item and callbacks, so the callbacks hear only
     * about the final attempt. A null response is reported as -3 with no retry. item may be null,
     * and then no reason is recorded.
     */
    public final void uploadFileInternal(@Nullable LogEntry item,
                                    String type,
                                    final File file,
                                    final boolean enableRetry,
                                    final UploadCallback... callbacks) {
        if (activity == null) return;

        // The signature is the MD5 of a fixed, pipe-separated string of os, version, action path,
        // timestamp, token, private key and file MD5. The request below carries this same
        // timestamp and file MD5, so both are computed once and reused.
        String fileMD5Hex = UploadHelper.md5(file, null);
        long timestamp = System.currentTimeMillis();
        String accessToken = LegacySpUtil.getStringOrDefault("TOKEN", "");
        String signSrc = "os:Android|version:" + BuildInfo.versionName + "|action:/mediaapi/file/uploadLiveLog.action|time:" + timestamp + "|appToken:"
                + accessToken + "|privateKey:" + UploadHelper.privateKey + "|data:fileMd5=" + fileMD5Hex + "&";
        String sign = DigestUtils.md5(signSrc);

        // The request fields mirror the signed values. size is the file length in bytes as a
        // string, and deviceType is 1 when AppInfoModel.isPad() is true, otherwise 0.
        final UploadImageFileParam param = new UploadImageFileParam();
        param.setSize(String.valueOf(file.length()));
        param.setOs("Android");
        param.setVersion(BuildInfo.versionName);
        param.setAppToken(LegacySpUtil.getStringOrDefault("TOKEN", ""));
        param.setDeviceType(AppInfoModel.isPad() ? 1 : 0);
        param.setTime(timestamp);
        param.setSign(sign);
        param.setFileMd5(fileMD5Hex);
        param.setFile(file);
        param.setDeviceNum(AppInfoModel.UNIQUE_ID);

        // The type is sent only when given; getType yields "1" for imsdk files and null otherwise.
        if (!TextUtils.isEmpty(type)) param.setType(type);
        uploadApi.enqueueImageUploadAlt(param, new Callback<ResponseModel<UploadImageResultModel>>() {
            @Override
            public void onResponse(Call<ResponseModel<UploadImageResultModel>> call, Response<ResponseModel<UploadImageResultModel>> response) {
                if (response != null) {
                    int code = response.code();
                    DebugLog2.logDetail(tag, "upload code = " + code);

                    // msgType = 1011 为文件过大
                    ResponseModel<UploadImageResultModel> body = response.body();
                    // A missing body gives msgType -1, so the failure reason still has a value.
                    int msgType = body != null ? body.getMsgType() : -1;
                    boolean isFileTooLarge = (msgType == 1011);
                    if (body != null && body.isSuccessful()) {
                        String fileUrl = body.getData() != null ? body.getData().getAccessUrl() : null;
                        notifyFileUploaded(fileUrl, file.toString());
                        DebugLog2.printMessage(tag, file.getName() + "上传成功");
                    } else {
                        // A too-large rejection is final, because a retry would send the same
                        // file. Any other failure is final only on the retry attempt.
                        if (isFileTooLarge || !enableRetry) {

                            if (item != null) {

                                // The entry is updated before notifyFailure, so a callback that
                                // calls updateLogStatus already sees the too-large flag and the
                                // reason. Example: HTTP 200 with msgType 1011 records
                                // "code:200,msgType:1011,file too large, size:<bytes>" and leads
                                // to status 3.
                                item.setFileTooLarge(isFileTooLarge);
                                String reason = String.format("code:%s,msgType:%s", code, msgType);
                                if (body == null) reason = reason + ",body is null";
                                if (isFileTooLarge) reason = reason + ",file too large, size:" + param.getSize();
                                item.setLogMessage(reason);
                            }

                            notifyFailure(msgType);
                            DebugLog2.printMessage(tag, file.getName() + "上传失败");
                        } else {
                            DebugLog2.printMessage(tag, file.getName() + "重试");
                            uploadFileInternal(item, type, file, false, callbacks);
                        }
                    }
                } else {
                    // There is no retry here. Code -3 goes to the callbacks, and the message is
                    // recorded only when callbacks exist.
                    if (callbacks != null && callbacks.length > 0) {

                        if (item != null) {
                            item.setLogMessage("code:-3,response is null");
                        }

                        notifyFailure(-3);//response is null
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<UploadImageResultModel>> call, Throwable t) {
                DebugLog2.logDetail(tag, "upload = failure");
                // A transport failure gets one retry. A second failure reports -2, with the
                // exception message recorded on the entry.
                if (enableRetry) {
                    uploadFileInternal(item, type, file, false, callbacks);
                } else {
                    if (callbacks != null && callbacks.length > 0) {

                        if (item != null) {
                            item.setLogMessage("code:-2,failure:" + (t == null ? "" : t.getMessage()));
                        }

                        notifyFailure(-2);//failure
                    }
                }
            }

            // These helpers read the callbacks varargs captured from the enclosing call and do
            // nothing when none were passed.
            public final void notifyFailure(int errorCode) {
                if (!hasCallbacks()) return;
                for (UploadCallback it : callbacks) {
                    it.onUploadFailed(errorCode);
                }
            }

            public final void notifyFileUploaded(String resultUrl, String localPath) {
                if (!hasCallbacks()) return;
                for (UploadCallback it : callbacks) {
                    it.onFileUploaded(resultUrl, localPath);
                }
            }

            public final boolean hasCallbacks() {
                return callbacks != null && callbacks.length > 0;
            }
        });
    }

    /**
     * 上传本地所有日志
     */
    public boolean uploadAllLocalLogs() {

        // Uploads every recent local log without any LogEntry, so no status is reported back.
        // Returns false when there is nothing to upload, and true once all uploads are enqueued.
        // One shared callback, sized to the file count, shows a single toast after the last file
        // reports.
        List<File> files = collectLocalLogFiles();
        if (files.isEmpty()) return false;

        // 合并上传结果
        UploadCallback callback = new UploadCallback(files.size()) {

            @Override
            public void onFailed() {
                // Skips the UI work if the screen is gone or finishing by the time the last upload
                // completes.
                if (getActivity(LogUploader.this) == null || getActivity(LogUploader.this).isFinishing()) return;
                getActivity(LogUploader.this).hideLoadingDialog();

                String errorCodeString = "";
                // Joins the distinct failure codes, for example -2 and 1011 give "(-2,1011)", in
                // the set's iteration order.
                if (errorCodes != null && errorCodes.size() > 0) {
                    int index = 0;
                    int length = errorCodes.size();

                    errorCodeString = "(";
                    for (int code : errorCodes) {
                        errorCodeString = errorCodeString + code;
                        if (index < length - 1) {
                            errorCodeString = errorCodeString + ",";
                        }
                        index++;
                    }
                    errorCodeString = errorCodeString + ")";
                }
                ToastUtils.showToast(getActivity(LogUploader.this), "上传失败" + errorCodeString, Toast.LENGTH_LONG);
            }

            @Override
            public void onSuccess() {
                if (getActivity(LogUploader.this) == null || getActivity(LogUploader.this).isFinishing()) return;
                getActivity(LogUploader.this).hideLoadingDialog();
                ToastUtils.showShortMessage(getActivity(LogUploader.this), "上传成功");
            }
        };
        for (File file : files) {
            // A null entry means failures are not recorded on any LogEntry for these files.
            uploadFileInternal(null, getType(file), file, true, callback);
        }

        return true;
    }

    /**
     * 上传 check API 请求的日志
     */
    public void uploadRequestedLogs(CheckLogStatusResult result) {

        List<LogRecord> recordList = result.getLogList();
        List<LogEntry> uploadList = new ArrayList<>();
        // 过滤不上传的日志
        for (LogRecord it : recordList) {

            long expireTimestamp = it.getExpireTimestamp();
            // Records whose positive expiry time has already passed are skipped; an expiry of 0 or
            // less never expires.
            if (expireTimestamp > 0 && expireTimestamp < System.currentTimeMillis()) continue;

            LogEntry item = new LogEntry(it.getLogDate(), it.getLogType());
            item.setLogUuid(it.getLogUuid());
            uploadList.add(item);
        }

        if (uploadList.isEmpty()) return;

        // 检查日志文件是否存在
        collectExistingLogFiles(uploadList);

        // Relies on the collectExistingLogFiles call just before to have set file and fileMissing
        // on each entry.
        for (LogEntry it : uploadList) {

            // An entry of an unknown type keeps fileMissing false but has no file, so it also
            // falls into the missing branch.
            if (!it.isFileMissing() && LogEntry.fileOf(it) != null) {
                // The no-argument UploadCallback has totalCount 1, so this one file's outcome at
                // once triggers onSuccess, which passes the uploaded URL, or onFailed, and either
                // reports status for this entry.
                uploadFileInternal(it, getType(LogEntry.fileOf(it)), LogEntry.fileOf(it), true, new UploadCallback() {
                    @Override
                    public void onFailed() {
                        updateLogStatusOf(LogUploader.this, it, false, null);
                    }

                    @Override
                    public void onSuccess() {
                        updateLogStatusOf(LogUploader.this, it, true, resultUrl);
                    }
                });
            } else {
                // A missing file is flagged as too large, so updateLogStatus sends status 3 with
                // the message "file does not exist".
                it.setFileTooLarge(true);
                it.setLogMessage("file does not exist");
                updateLogStatus(it, false, null);
            }
        }
    }

    /**
     * Static accessors that the anonymous callbacks use to reach this instance's members.
     */
    public static String getTag(LogUploader uploader) {
        return uploader.tag;
    }

    public static BaseActivity getActivity(LogUploader uploader) {
        return uploader.activity;
    }

    public static void updateLogStatusOf(LogUploader uploader, LogEntry item, boolean success, String fileUrl) {
        uploader.updateLogStatus(item, success, fileUrl);
    }

    public static void uploadFileInternalOf(LogUploader uploader,
                                             @Nullable LogEntry item,
                                             String type,
                                             final File file,
                                             final boolean enableRetry,
                                             final UploadCallback[] callbacks) {
        uploader.uploadFileInternal(item, type, file, enableRetry, callbacks);
    }

    /**
     * Matches on the file name, so only files whose name contains imsdk_ get type "1".
     */
    private String getType(File file) {
        String type = null;
        if (file.getName().contains("imsdk_")) type = "1";
        return type;
    }

    /**
     * Uploads a single file with the caller's retry choice and no LogEntry, so no status is
     * reported back.
     */
    public void uploadFileWithCallback(String type, final File file, final boolean enableRetry, UploadCallback callback) {
        uploadFileInternal(null, type, file, enableRetry, callback);
    }

    /**
     * Collects the outcomes of a batch. Each onFileUploaded or onUploadFailed counts one completed
     * file, and when that count equals totalCount, exactly one of onSuccess or onFailed fires.
     * Only the last resultUrl and the last error code are kept. The counters are never reset, so a
     * second batch on the same instance would push completedCount past totalCount, and then
     * nothing fires.
     */
    public static abstract class UploadCallback {

        /**
         * totalCount stays 1 when the no-argument constructor is used.
         */
        public int totalCount = 1, completedCount, successCount;
        public int lastErrorCode;
        public String resultUrl;
        /**
         * A set, so a repeated failure code is listed only once.
         */
        public Set<Integer> errorCodes = new HashSet<>();

        public UploadCallback() {
        }

        public UploadCallback(int count) {
            this.totalCount = count;
            DebugLog2.printMessage("UploadLiveLogUtil", count + "个待上传日志");
        }

        public abstract void onSuccess();

        public abstract void onFailed();

        public void onFileUploaded(String resultUrl, String localPath) {
            ++completedCount;
            ++successCount;
            this.resultUrl = resultUrl;
            checkCompletionState();
        }

        // 失败时的 code 日志
        public void onUploadFailed(int errorCode) {
            lastErrorCode = errorCode;
            errorCodes.add(errorCode);
            ++completedCount;
            checkCompletionState();
        }

        /**
         * Fires only on equality. Example: with totalCount 3, two successes and one failure call
         * onFailed when the third result arrives.
         */
        public final void checkCompletionState() {
            if (completedCount != totalCount) return;
            if (successCount == totalCount) {
                onSuccess();
            } else {
                onFailed();
            }
        }
    }

    /**
     * Holds one log to upload. It starts with a date string and a type; the found file, the
     * missing and too-large flags, the uuid and the message are filled in during collection and
     * upload.
     */
    public static class LogEntry {

        // 日志类型：1:imsdk,0:liteav
        public static final int TYPE_IMSDK = 1;
        public static final int TYPE_LITEAV = 0;

        /**
         * Server-assigned id that status reports echo back; it stays 0 for entries built locally.
         */
        public long logUuid;
        public String logDate;
        public int logType;
        public int errorCode;
        public String logMessage;
        public File file;
        /**
         * Set from a 1011 response or for a missing file, and makes updateLogStatus report status
         * 3.
         */
        public boolean fileTooLarge;
        public boolean fileMissing;

        public LogEntry(String logDate, int logType) {
            this.logDate = logDate;
            this.logType = logType;
        }

        public static String dateOf(LogEntry item) {
            return item.logDate;
        }

        public static File fileOf(LogEntry item) {
            return item.file;
        }

        public static boolean isImsdkOf(LogEntry item) {
            return item.isImsdk();
        }

        public static boolean isLiteavOf(LogEntry item) {
            return item.isLiteav();
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getLogDate() {
            return logDate;
        }

        public File getFile() {
            return file;
        }

        public int getType() {
            return logType;
        }

        public long getLogUuid() {
            return logUuid;
        }

        public String getLogMessage() {
            return logMessage;
        }

        public boolean isFileTooLarge() {
            return fileTooLarge;
        }

        public boolean isFileMissing() {
            return fileMissing;
        }

        public final boolean isImsdk() {
            return logType == TYPE_IMSDK;
        }

        public final boolean isLiteav() {
            return logType == TYPE_LITEAV;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public void setLogDate(String logDate) {
            this.logDate = logDate;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public void setFileTooLarge(boolean fileTooLarge) {
            this.fileTooLarge = fileTooLarge;
        }

        public void setLogUuid(long logUuid) {
            this.logUuid = logUuid;
        }

        public void setFileMissing(boolean fileMissing) {
            this.fileMissing = fileMissing;
        }

        public void setLogMessage(String logMessage) {
            this.logMessage = logMessage;
        }

        public void setLogType(int logType) {
            this.logType = logType;
        }
    }
}
