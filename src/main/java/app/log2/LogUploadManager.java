/*
 * Finds the app's recent log files on external storage and uploads them to the server, then
 * reports the result either to the user through the activity or, for server-requested logs, back
 * to the server as a status. getRecentLogDates and findUploadFiles turn a day count into LogEntry
 * objects, and collectLogFiles resolves each entry to a file on disk. uploadFile then signs and
 * enqueues each file, retries it once, and reports the outcome to one or more UploadBatch
 * counters. An UploadBatch fires its callback once it has heard from as many files as it was built
 * for, so every upload path creates the batch with the file count before it starts the uploads.
 */
package app.log2;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.CheckLogStatusResult;
import com.veldato.maiduidui.http.model.LogRecord;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.UploadImageResultModel;
import com.veldato.maiduidui.http.params.UpdateLogStatusParam;
import com.veldato.maiduidui.http.params.UploadImageFileParam;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.viewmodel.CommonViewModel;

import app.debug.DebugLogger;
import app.common2.ConfigUtils;
import app.util5.DigestUtils;
import app.common2.ThreadPoolManager;
import app.common.Logger;
import app.shared.MemberApi;
import app.repository.FileUploadRepository;
import app.image.placeholder.Toaster;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 把本地日志及服务器下发要求的日志文件上传到服务器
 */
public class LogUploadManager {

    /**
     * Log tag, taken from the class's simple name.
     */
    public final String tag = LogUploadManager.class.getSimpleName();

    /**
     * Supplies every file path and all UI feedback; hasPendingLogs and uploadFile return early
     * when it is null.
     */
    public BaseActivity activity;
    public CommonViewModel viewModel;
    /**
     * Overwritten from config on each getRecentLogDates call, so the initial 2 only holds until
     * that first call.
     */
    public int limitDays = 2;
    public FileUploadRepository repository;

    public LogUploadManager(BaseActivity activity, CommonViewModel viewModel) {
        this.activity = activity;
        // Each manager owns its own FileUploadRepository; the view model may be null, and then
        // updateLogStatus sends nothing.
        this.repository = new FileUploadRepository();
        this.viewModel = viewModel;
    }

    /**
     * Suits the local upload paths (uploadLogs, uploadPlayerLogs, uploadWithType), which never
     * call updateLogStatus.
     */
    public LogUploadManager(BaseActivity activity) {
        this(activity, null);
    }

    /**
     * Returns limitDays date strings in yyyyMMdd form, newest first, starting with today. For
     * example, a limit of 2 gives today then yesterday, and a limit of 0 or less gives an empty
     * list.
     */
    public List<String> getRecentLogDates() {
        // The day count comes from config key UPLOAD_LOG_LIMIT_DAYS, defaulting to 2, and is
        // stored back into the field.
        limitDays = ConfigUtils.getInt("UPLOAD_LOG_LIMIT_DAYS", 2);
        List<String> recentLogDates = new ArrayList<>();
        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        Calendar limitTime = Calendar.getInstance();
        for (int i = limitDays; i > 0; i--) {
            // The first pass (i == limitDays) keeps today's date; every later pass moves the
            // calendar one day back before formatting.
            if (i != limitDays) {
                // 从当前时间由近到远遍历
                limitTime.add(Calendar.DAY_OF_MONTH, -1);
            }
            recentLogDates.add(df.format(new Date(limitTime.getTimeInMillis())));
        }
        return recentLogDates;
    }

    /**
     * Resolves each entry to its log file on disk and returns the files that exist, in entry
     * order; a null list gives an empty list. As a side effect it records the file or a not-found
     * flag on each entry, which uploadLogsFromStatus relies on. Entries whose type matches neither
     * constant are skipped untouched, so their logFile stays null and fileNotFound stays false.
     */
    public final List<File> collectLogFiles(List<LogEntry> entries) {
        List<File> files = new ArrayList<>();

        if (entries == null) {
            return files;
        }

        for (LogEntry entry : entries) {
            String logDate = LogEntry.getLogDate(entry);

            if (LogEntry.isImsdk(entry)) {
                // TYPE_IMSDK files sit in a subfolder built from the package name with its dots
                // turned into slashes (a.b.c becomes a/b/c/). They are named with the "imsdk_"
                // prefix that getType later checks.
                File imLogFile = new File(activity.getExternalFilesDir(null)
                        + "/log/tencent/imsdk/" + activity.getPackageName().replaceAll("\\.", "/")
                        + "/", "imsdk_" + logDate + ".log");

                // Both checks are needed: a directory with this name would pass exists() but must
                // not be queued.
                if (imLogFile.exists() && imLogFile.isFile()) {
                    entry.setFileNotFound(false);
                    entry.setLogFile(imLogFile);
                    // 文件存在，放入上传队列
                    files.add(imLogFile);
                } else {
                    // Only the flag marks the miss; logFile keeps whatever value it had.
                    entry.setFileNotFound(true);
                }
            } else if(LogEntry.isLiteav(entry)){
                // TYPE_LITEAV files live in a flat folder and use the .xlog extension, so getType
                // gives them no upload type.
                File xlogFile = new File(activity.getExternalFilesDir(null)
                        + "/log/tencent/liteav/", "LiteAV_C_" + logDate + ".xlog");

                if (xlogFile.exists() && xlogFile.isFile()) {
                    entry.setFileNotFound(false);
                    entry.setLogFile(xlogFile);
                    // 文件存在，放入上传队列
                    files.add(xlogFile);
                } else {
                    entry.setFileNotFound(true);
                }
            }
        }

        return files;
    }

    /**
     * Builds one TYPE_LITEAV and one TYPE_IMSDK entry per recent date, in that order, and returns
     * the files that exist. With the default of two days, at most four files come back.
     */
    public final List<File> findUploadFiles() {
        List<LogEntry> entries = new ArrayList<>();
        List<String> recentLogDates = getRecentLogDates();

        for (String logDate : recentLogDates) {

            entries.add(new LogEntry(logDate, LogEntry.TYPE_LITEAV));
            entries.add(new LogEntry(logDate, LogEntry.TYPE_IMSDK));
        }

        return collectLogFiles(entries);
    }

    /**
     * The activity check comes first because collectLogFiles builds every path from the activity.
     */
    public boolean hasPendingLogs() {
        if (activity == null) {
            return false;
        }

        List<File> logFiles = findUploadFiles();

        return !logFiles.isEmpty();
    }

    /**
     * 上传日志成功/失败后，通知后台日志状态
     * @param entry 上报对象参数
     * @param success 成功/失败
     * @param accessUrl 文件上传后访问地址
     */
    public final void updateLogStatus(@NonNull LogEntry entry, boolean success, String accessUrl) {
        // Sends the outcome only through the view model. Status is 1 on success. On failure it is
        // 3 when the entry's uploadFailed flag is set (an oversized upload or a missing file) and
        // 2 otherwise; for example, an upload that gave up with msgType -1 leaves the flag false
        // and sends 2.
        if (viewModel != null) {
            UpdateLogStatusParam param = new UpdateLogStatusParam();
            param.setLogUuid(entry.getLogUuid());
            param.setLogMsg(entry.getErrorMessage());
            // An empty or null URL is sent as null.
            param.setLogPath(TextUtils.isEmpty(accessUrl) ? null : accessUrl);
            param.setStatus(success ? 1 : (entry.isUploadFailed() ? 3 : 2));
            viewModel.updateLogStatus(param);
        }
    }

    /**
     * 上传文件
     * @param logEntry 上报对象参数，可为空
     * @param file 待上传文件
     * @param files 上传结果回调
     */
    public final void uploadFile(@Nullable LogEntry logEntry, String type, File file, boolean needRetry, UploadBatch... files) {
        // Without an activity the file is not uploaded and no batch is told, so a batch that
        // counted this file will not reach its total.
        if (activity == null) {
            return;
        }

        // The file's MD5 goes both into the signed string and into the request.
        String fileMd5 = MemberApi.computeFileMd5(file, null);

        // The same timestamp is signed and sent, so it is read only once.
        Long uploadTime = System.currentTimeMillis();
        String encryptedStr = ConfigUtils.getString("TOKEN", "");

        // Joins os, version, action path, time, token, MemberApi.privateKey and the data part with
        // "|". The os, version, time, token and fileMd5 set on the request below repeat the values
        // signed here.
        String strToSign = "os:Android|version:5.7.32|action:/mediaapi/file/uploadLiveLog.action|time:" + uploadTime
                + "|appToken:" + encryptedStr
                + "|privateKey:" + MemberApi.privateKey
                + "|data:" + "fileMd5=" + fileMd5 + "&";

        // The MD5 of that string is sent as sign.
        String sign = DigestUtils.md5(strToSign);

        UploadImageFileParam uploadImageFileParam = new UploadImageFileParam();
        // Size is sent as the decimal string of the byte count.
        uploadImageFileParam.setSize(file.length() + "");
        uploadImageFileParam.setOs("Android");
        uploadImageFileParam.setVersion("5.7.32");
        uploadImageFileParam.setAppToken(ConfigUtils.getString("TOKEN", ""));
        uploadImageFileParam.setDeviceType(AppInfoModel.isPad() ? 1 : 0);
        uploadImageFileParam.setTime(uploadTime);
        uploadImageFileParam.setSign(sign);
        uploadImageFileParam.setFileMd5(fileMd5);
        uploadImageFileParam.setFile(file);
        uploadImageFileParam.setDeviceNum(AppInfoModel.UNIQUE_ID);
        // A null or empty type, which getType returns for files without the "imsdk_" prefix,
        // leaves the request's type unset.
        if (!TextUtils.isEmpty(type)) {
            uploadImageFileParam.setType(type);
        }

        // Each upload ends with exactly one report to every batch passed in: a success, or a
        // failure code once the single retry is used up or skipped. An attempt that retries
        // reports nothing itself and leaves the report to the second call.
        repository.enqueueImageUploadAlt(uploadImageFileParam, new Callback<ResponseModel<UploadImageResultModel>>() {
            @Override
            public void onResponse(Call<ResponseModel<UploadImageResultModel>> call, Response<ResponseModel<UploadImageResultModel>> response) {
                if (response != null) {
                    int code = response.code();
                    Logger.debug(tag, "upload code = " + code);
                    ResponseModel<UploadImageResultModel> model = response.body();
                    // Stays -1 when there is no body, and that -1 is what batches then receive.
                    int msgType = -1;
                    if (model != null) {
                        msgType = model.getMsgType();
                    }
                    // 单个文件超过限制
                    boolean tooLarge = msgType == 1011;
                    // Success is decided by the body's isSuccessful flag; accessUrl stays null
                    // when data is absent.
                    if (model != null && model.isSuccessful()) {
                        String accessUrl = null;
                        if (model.getData() != null) {
                            accessUrl = model.getData().getAccessUrl();
                        }
                        // Batches get the local path (file.toString()), which uploadPlayerLogs
                        // uses to delete the file.
                        notifySucceeded(accessUrl, file.toString());
                        Logger.info(tag, file.getName() + "上传成功");
                    } else {
                        // 重试一次，如果msgType是1011，不需要重试
                        if(!tooLarge && needRetry){
                            Logger.info(tag, file.getName() + "重试");
                            // The retry passes needRetry as false, so a file is tried at most
                            // twice.
                            uploadFile(logEntry, type, file, false, files);
                        }else {
                            if(logEntry != null) {
                                // uploadFailed marks only the oversized case; updateLogStatus
                                // turns it into status 3.
                                logEntry.setUploadFailed(msgType == 1011);
                                // For example, HTTP 500 with no body gives
                                // "code:500,msgType:-1,body is null", and HTTP 200 with msgType
                                // 1011 gives "code:200,msgType:1011,file too large, size:"
                                // followed by the byte count.
                                String errorMessage = String.format("code:%s,msgType:%s", code, msgType);
                                if(model == null){
                                    errorMessage += ",body is null";
                                }
                                if(logEntry.isUploadFailed()){
                                    errorMessage += ",file too large, size:" +  uploadImageFileParam.getSize();
                                }
                                logEntry.setErrorMessage(errorMessage);
                            }
                            // Batches receive the msgType itself, so the server's code shows up in
                            // the failure toast.
                            notifyFailed(msgType);
                            Logger.info(tag, file.getName() + "上传失败");
                        }
                    }
                } else {
                    // A null response reports -3 and is not retried.
                    if (files != null && files.length > 0) {
                        if(logEntry != null) {
                            logEntry.setErrorMessage("code:-3,response is null");
                        }
                        notifyFailed(-3);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<UploadImageResultModel>> call, Throwable t) {
                Logger.debug(tag, "upload = failure");
                // Transport failures also retry once. The final failure records the throwable's
                // message on the entry and reports -2.
                if(needRetry){
                    uploadFile(logEntry, type, file, false, files);
                }else {
                    if (files != null && files.length > 0) {
                        if(logEntry != null) {
                            logEntry.setErrorMessage("code:-2,failure:" + (t == null ? "" : t.getMessage()));
                        }
                        // Loops directly instead of calling notifyFailed; the effect is the same
                        // because files was checked just above.
                        for (UploadBatch batch : files) {
                            batch.onFailed(-2);
                        }
                    }
                }
            }

            // These helpers belong to the anonymous callback and read the varargs batches captured
            // from uploadFile.
            public final void notifyFailed(int code) {
                if (!hasBatches())
                    return;

                for (UploadBatch batch : files) {
                    batch.onFailed(code);
                }
            }

            public final void notifySucceeded(String uploadedUrl, String uploadedFilePath) {
                if (!hasBatches())
                    return;

                for (UploadBatch batch : files) {
                    batch.onSucceeded(uploadedUrl, uploadedFilePath);
                }
            }

            public final boolean hasBatches(){
                return files != null && files.length > 0;
            }
        });

    }

    /**
     * 正常上传日志最近 {@link #limitDays} 天内的 im 和 liteav 两类日志
     */
    public void uploadLogs() {
        // Uploads all recent local log files against one shared batch with no LogEntry, so nothing
        // goes back through updateLogStatus.
        List<File> logFiles = findUploadFiles();

        if (logFiles.isEmpty()) {
            return;
        }

        // The batch counts every file found, so its callback fires once, after the last upload
        // reports.
        UploadBatch uploadBatch = new UploadBatch(logFiles.size()) {
            @Override
            public void onAllSucceeded() {
                // Checks that the activity is still alive before touching the dialog or showing a
                // toast, since this runs later from the upload callback.
                if (activity != null && !activity.isFinishing()) {
                    activity.hideLoadingDialog();
                    Toaster.showShortToast(activity, "上传成功");
                }
            }

            @Override
            public void onPartialFailure() {
                if (activity != null && !activity.isFinishing()) {
                    activity.hideLoadingDialog();
                    // Builds a suffix such as "(-2,1011)" from the distinct codes, comma
                    // separated, in the set's iteration order; with no codes the suffix is empty.
                    String errorCodeMsg = "";
                    if (errorCodes != null && errorCodes.size() > 0) {
                        errorCodeMsg = "(";
                        int size = errorCodes.size();
                        int i = 0;
                        for (Integer errorCode : errorCodes) {
                            errorCodeMsg += errorCode;
                            if (i < size - 1) {
                                errorCodeMsg += ",";
                            }
                            i++;
                        }
                        errorCodeMsg += ")";
                    }
                    Toaster.showToastForDuration(activity, "上传失败" + errorCodeMsg, Toast.LENGTH_LONG);
                }
            }
        };

        // Each file gets its type from getType, and needRetry true gives it one retry.
        for (File logFile : logFiles) {
            String type = getType(logFile);
            uploadFile(null, type, logFile, true, uploadBatch);
        }

        // The loading dialog is shown after all uploads are enqueued, and either batch callback
        // hides it.
        if (activity != null) {
            activity.showLoadingDialog();
        }
    }

    /**
     * Only file names containing "imsdk_" get type "1"; every other file gets null.
     */
    private String getType(File logFile) {
        // imsdk 日志的上传类型为 1
        if (logFile.getName().contains("imsdk_")) {
            return "1";
        }
        return null;
    }


    /**
     * One log to look for. Its date and type go in, and collectLogFiles and uploadFile fill in the
     * resolved file, the flags and the error text.
     */
    public static class LogEntry {

        public static final int TYPE_LITEAV = 0; // liteav 日志
        public static final int TYPE_IMSDK = 1; // imsdk 日志

        public int retryCount;
        public String logDate;
        public int logType;
        /**
         * Server-side id copied from a LogRecord; stays 0 for entries built locally.
         */
        public long logUuid;
        public File logFile;
        /**
         * True for an oversized upload or a missing file; updateLogStatus maps it to status 3.
         */
        public boolean uploadFailed;
        /**
         * Set by collectLogFiles, and only for the two known types.
         */
        public boolean fileNotFound;
        public String errorMessage;

        public LogEntry(String logDate, int logType){
            this.logDate = logDate;
            this.logType = logType;
        }

        public void setType(int type) {
            this.logType = type;
        }

        public int getType() {
            return this.logType;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public String getLogDate() {
            return logDate;
        }

        public File getLogFile() {
            return logFile;
        }

        public void setRetryCount(int retryCount) {
            this.retryCount = retryCount;
        }

        public void setLogDate(String logDate) {
            this.logDate = logDate;
        }

        public void setLogFile(File logFile) {
            this.logFile = logFile;
        }

        /**
         * These static forms read the same fields as the instance getters.
         */
        public static String getLogDate(LogEntry entry) {
            return entry.logDate;
        }

        public static File getLogFile(LogEntry entry) {
            return entry.logFile;
        }

        public static boolean isImsdk(LogEntry entry){
            return entry.isImsdkType();
        }

        public static boolean isLiteav(LogEntry entry){
            return entry.isLiteavType();
        }

        public final boolean isImsdkType() {
            return logType == TYPE_IMSDK;
        }

        public final boolean isLiteavType() {
            return logType == TYPE_LITEAV;
        }

        public boolean isUploadFailed() {
            return uploadFailed;
        }

        public void setUploadFailed(boolean uploadFailed) {
            this.uploadFailed = uploadFailed;
        }

        public void setLogUuid(long logUuid) {
            this.logUuid = logUuid;
        }

        public long getLogUuid() {
            return logUuid;
        }

        public void setFileNotFound(boolean fileNotFound) {
            this.fileNotFound = fileNotFound;
        }

        public boolean isFileNotFound() {
            return fileNotFound;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    /**
     * Counts outcomes from a known number of uploads and calls exactly one of onAllSucceeded or
     * onPartialFailure when the count is reached. Subclasses that override onSucceeded or onFailed
     * call super so that counting continues.
     */
    public static abstract class UploadBatch {
        /**
         * Defaults to 1 for the no-argument constructor, so such a batch finishes on its first
         * report.
         */
        public int totalCount = 1;
        public int completedCount;
        public int successCount;
        public int lastErrorCode;
        /**
         * URL from the most recent success; the per-entry batches in uploadLogsFromStatus pass it
         * on to the server.
         */
        public String uploadedUrl;
        /**
         * Distinct failure codes: three files failing with -2 leave just {-2}.
         */
        public Set<Integer> errorCodes;

        public UploadBatch() {
            errorCodes = new HashSet<>();
        }

        public UploadBatch(int totalCount) {
            this.totalCount = totalCount;
            // Logs under its own tag string, not the outer class's tag.
            Logger.info("UploadLiveLogUtil", totalCount + "个待上传日志");
            errorCodes = new HashSet<>();
        }

        public void onFailed(int errorCode) {
            lastErrorCode = errorCode;
            errorCodes.add(errorCode);
            ++completedCount;
            checkCompletion();
        }

        public void onSucceeded(String uploadedUrl, String filePath) {
            ++completedCount;
            ++successCount;
            this.uploadedUrl = uploadedUrl;
            checkCompletion();
        }

        /**
         * Completion is tested by equality, so reports beyond totalCount never fire again. For
         * example, a total of 3 with two successes and one failure fires onPartialFailure on the
         * third report.
         */
        public final void checkCompletion() {
            if (completedCount != totalCount) {
                return;
            }

            if (successCount == totalCount) {
                onAllSucceeded();
            } else {
                onPartialFailure();
            }
        }

        public abstract void onAllSucceeded();

        public abstract void onPartialFailure();
    }

    /**
     * Uploads the files DebugLogger lists, with type "3", and deletes each local file after its
     * upload succeeds.
     */
    public void uploadPlayerLogs() {
        List<File> logFiles = DebugLogger.getInstance().getLogFiles();

        if (logFiles == null || logFiles.isEmpty()) {
            return;
        }

        // Same feedback as uploadLogs, apart from the success message and the deletion below.
        UploadBatch uploadBatch = new UploadBatch(logFiles.size()) {

            @Override
            public void onAllSucceeded() {
                if (activity != null && !activity.isFinishing()) {
                    activity.hideLoadingDialog();
                    Toaster.showShortToast(activity, "上传播放器日志成功");
                }
            }

            @Override
            public void onPartialFailure() {
                if (activity != null && !activity.isFinishing()) {
                    activity.hideLoadingDialog();
                    String errorCodeMsg = "";
                    if (errorCodes != null && errorCodes.size() > 0) {
                        errorCodeMsg = "(";
                        int size = errorCodes.size();
                        int i = 0;
                        for (Integer errorCode : errorCodes) {
                            errorCodeMsg += errorCode;
                            if (i < size - 1) {
                                errorCodeMsg += ",";
                            }
                            i++;
                        }
                        errorCodeMsg += ")";
                    }
                    Toaster.showToastForDuration(activity, "上传失败" + errorCodeMsg, Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onSucceeded(String uploadedUrl, final String filePath) {
                // super runs first, so counting and any completion callback happen before the
                // delete is queued.
                super.onSucceeded(uploadedUrl, filePath);
                // 上传成功后删除本地日志文件
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Deletion runs on the shared thread pool, away from the callback; a file
                        // that is already gone is skipped.
                        File file = new File(filePath);
                        if(file.exists()){
                            file.delete();
                        }
                    }
                });
            }
        };

        for (File logFile : logFiles) {
            uploadFile(null, "3", logFile, true, uploadBatch);
        }

        if (activity != null) {
            activity.showLoadingDialog();
        }
    }

    /**
     * Single-file upload for callers that bring their own batch; no LogEntry is tracked.
     */
    public void uploadWithType(String type, File logFile, boolean needRetry, UploadBatch uploadBatch) {
        uploadFile(null, type, logFile, needRetry, uploadBatch);
    }

    /**
     * Uploads the logs the server asked for in a CheckLogStatusResult and reports each one's
     * outcome back through updateLogStatus.
     */
    public void uploadLogsFromStatus(CheckLogStatusResult result) {
        List<LogRecord> logList = result.getLogList();
        List<LogEntry> entries = new ArrayList<>();

        for(LogRecord record : logList){
            // Drops records whose expiry is positive and earlier than now, in milliseconds; a
            // value of 0 or less means no expiry.
            if(record.getExpireTimestamp() > 0 && record.getExpireTimestamp() < System.currentTimeMillis()){
                continue;
            }

            LogEntry entry = new LogEntry(record.getLogDate(), record.getLogType());
            entry.setLogUuid(record.getLogUuid());
            entries.add(entry);
        }

        if(entries.isEmpty()){
            return;
        }

        // Called for its side effects on the entries; the returned list is not needed here.
        collectLogFiles(entries);

        for(final LogEntry entry : entries) {
            // The file is checked as well, because entries of an unknown type keep fileNotFound
            // false with no file; those go to the missing-file branch.
            if(!entry.isFileNotFound() && LogEntry.getLogFile(entry) != null){
                // Each entry gets its own single-count batch, so its status is sent as soon as its
                // own upload ends, with uploadedUrl on success.
                uploadFile(entry, getType(LogEntry.getLogFile(entry)), LogEntry.getLogFile(entry), true, new UploadBatch() {
                    @Override
                    public void onAllSucceeded() {
                        updateLogStatus(entry, true, uploadedUrl);
                    }

                    @Override
                    public void onPartialFailure() {
                        updateLogStatus(entry, false, null);
                    }
                });
            }else {
                // Setting uploadFailed here makes the server receive status 3 with "file does not
                // exist".
                entry.setUploadFailed(true);
                entry.setErrorMessage("file does not exist");
                updateLogStatus(entry, false, null);
            }
        }
    }
}
