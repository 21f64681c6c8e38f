/*
 * Acts as the listener for network route diagnostics, turning each run into an analytics event and
 * an uploaded hop log. When DNS resolves, it reports the task's identifiers and the first resolved
 * IP. When a run finishes, it stamps the host's time in records, persists records through
 * CacheManager2, writes the route hops to a cache file and uploads it with a signed request.
 * needsTraceRoute uses records and ignoredUrls to skip hosts traced within the last ten minutes.
 * Until loadRecords has filled records, every host counts as untraced.
 */
package app.common;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.UploadImageResultModel;
import com.veldato.maiduidui.http.params.UploadImageFileParam;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;

import diagnose.DiagnoseListener;
import diagnose.NetDiagnoser;

import pcdn.PcdnTaskInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util5.JsonUtils2;
import app.util5.LegacySpUtil;
import app.util5.DigestUtils;
import app.util5.SvgaImageCache;
import app.util5.IoExecutor;
import app.util5.TraceRouteManager;

import app.repository.FileUploadRepository;

import app.log.upload.LogUploader;

import com.veldato.maiduidui.log.LogManager;

import app.UploadHelper;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public class TraceRouteLogger implements DiagnoseListener {

    public static TraceRouteLogger instance;

    public final String tag = TraceRouteLogger.class.getSimpleName();

    /**
     * Uses underscores in the time part so the formatted value can be placed in a file name.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");

    public static final String VOD_UUID_KEY = "VOD_UUID";

    public static final String VOD_INDEX_KEY = "VOD_INDEX";

    public static final String PCDN_TYPE_KEY = "PCDN_TYPE";

    /**
     * Set by uploadPendingLogs to the number of entries in the log directory; only the first entry
     * is uploaded per call.
     */
    public int fileCount = 0;

    public final String traceRouteTimeLogKey = "TRACE_ROUTE_TIME_LOG";

    /**
     * Holds the last trace time per host. It is copy-on-write, so findRecord and the JSON
     * serialization in saveRecords can iterate while entries are added from other threads.
     */
    public List<HostRecord> records = new CopyOnWriteArrayList<>();

    /**
     * Set at the start of the background load and never reset in this class, so only calls made
     * before the first load task runs can schedule another load.
     */
    public boolean loading = false;

    /**
     * Ten minutes in milliseconds (600000), the window in which a traced host is not traced again.
     */
    public final int validityMillis = (int) DateUtils.MINUTE_IN_MILLIS * 10;

    public static TraceRouteLogger getInstance() {
        if (null == instance) {
            instance = new TraceRouteLogger();
        }
        return instance;
    }

    @Override
    public void onStart(NetDiagnoser netDiagnoser, String log) {
        DebugLog2.printToConsole(tag, "logStart");
    }

    @Override
    public void onDnsResolved(NetDiagnoser netDiagnoser, List<String> serverIP) {
        DebugLog2.printToConsole(tag, "logDNS:" + serverIP);
        PcdnTaskInfo pcdnTaskInfo = netDiagnoser.getAppInfo();
        if (pcdnTaskInfo == null) {
            return;
        }
        // Missing values fall back to the string "-1", which also fills the event's placeholder
        // arguments.
        String str = "-1";
        String vod_uuid = pcdnTaskInfo.getExtra(VOD_UUID_KEY);
        String vod_index = pcdnTaskInfo.getExtra(VOD_INDEX_KEY);
        String pcdn_type = pcdnTaskInfo.getExtra(PCDN_TYPE_KEY);
        String task_id = pcdnTaskInfo.getTaskId();
        String url = str;
        if (serverIP != null && serverIP.size() > 0) {
            url = serverIP.get(0);
        }
        List<Integer> typeList = pcdnTaskInfo.getTypeList();
        String fileType = str;
        if (typeList != null && !typeList.isEmpty()) {
            // Type codes are joined with a trailing underscore; for example, [1, 3] becomes
            // "1_3_".
            StringBuilder sb = new StringBuilder();
            for (Integer integer : typeList) {
                sb.append(integer).append("_");
            }
            fileType = sb.toString();
        }
        // Argument order here is the order the event parameters are joined in. The ping result is
        // encoded as 1 or 0.
        String paramsString = LogFormatter.joinObjects10(vod_uuid, vod_index, task_id, pcdnTaskInfo.getSourceType(), fileType, pcdnTaskInfo.getFileKey(), url, netDiagnoser.isPingOk() ? 1 : 0, "-1", pcdn_type);
        LogManager.logEventType7(MddApplication.getApp(), str, "trace_route", paramsString, str, null);
    }

    @Override
    public void onLog(NetDiagnoser netDiagnoser, String log) {
        DebugLog2.printToConsole(tag, "log:" + log);
    }

    @Override
    public void onFinished(NetDiagnoser netDiagnoser) {
        DebugLog2.printToConsole(tag, "log: logEnd");
        if (netDiagnoser == null) {
            return;
        }
        String host = netDiagnoser.getDomain();
        // The finish time is stored and saved even when no hops are available, so the host still
        // counts as recently traced.
        recordTime(host, System.currentTimeMillis());
        saveRecords();

        List<String> ipList = TraceRouteManager.getInstance().getRouteHops();
        if (ipList == null) {
            return;
        }
        File file = SvgaImageCache.getInstance().getCacheSubDir(MddApplication.getApp(), TraceRouteManager.getInstance().getName());

        // The name combines host and timestamp. Because the stream below opens in append mode, an
        // existing file with the same name is deleted first so the hops are not added after old
        // content.
        String fileName = host + "_" + dateFormat.format(System.currentTimeMillis()) + ".txt";
        File wFile = new File(file.toString() + File.separator, fileName);

        if (wFile.exists()) {
            wFile.delete();
        }

        FileOutputStream fos = null;
        try {
            wFile.createNewFile();

            StringBuilder sb = new StringBuilder();
            for (String s : ipList) {
                sb.append(s).append("\n");
            }
            fos = new FileOutputStream(wFile, true);
            fos.write(sb.toString().getBytes());

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Only a non-empty file is uploaded, which skips files left empty when creation or writing
        // failed.
        if (wFile.length() > 0) {
            this.uploadLogFile(wFile);
        }
    }

    public List<String> ignoredUrls = new ArrayList<>();

    public void clearIgnored() {
        this.ignoredUrls.clear();
    }

    /**
     * Returns false for empty URLs, URLs without a host, and hosts traced within validityMillis.
     * The latter two cases are remembered in ignoredUrls, so later calls skip parsing until
     * clearIgnored runs. A host with no record returns true and is not remembered. For example, a
     * record stamped 3 minutes ago gives differ 180000, which is below 600000, so the result is
     * false; at 12 minutes old it returns true.
     */
    public boolean needsTraceRoute(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (this.ignoredUrls.contains(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            this.ignoredUrls.add(url);
            return false;
        }

        HostRecord record = findRecord(host);
        if (record == null) {
            return true;
        }

        long time = System.currentTimeMillis();
        // Math.abs makes a record stamped in the future count the same as a recent one.
        long differ = Math.abs(record.time - time);
        if (differ < validityMillis) {
            this.ignoredUrls.add(url);
            return false;
        }

        return true;
    }

    /**
     * Returns the first record whose host matches exactly. recordTime only appends a record when
     * none matches, so it keeps one record per host.
     */
    public final HostRecord findRecord(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        if (null != this.records && !this.records.isEmpty()) {
            for (HostRecord record : this.records) {
                if (TextUtils.equals(host, record.host)) {
                    return record;
                }
            }
        }
        return null;
    }

    /**
     * Writes the whole records list as JSON on the I/O executor. The list is serialized when the
     * task runs, not when it is scheduled.
     */
    public final void saveRecords() {
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Context context = MddApplication.getApp();
                String key = traceRouteTimeLogKey;
                String json = JsonUtils2.toJson4(TraceRouteLogger.this.records);

                CacheManager2.getInstance(context).putString(key, json);
            }
        });

    }

    /**
     * Replaces records with the persisted list on the I/O executor. An empty stored value or an
     * empty parsed list leaves the in-memory list as it is.
     */
    public void loadRecords() {
        if (this.loading) {
            return;
        }

        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                loading = true;

                Context context = MddApplication.getApp();
                String key = traceRouteTimeLogKey;
                CacheManager2 cache = CacheManager2.getInstance(context);
                String json = cache.getString(key);

                if (TextUtils.isEmpty(json)) {
                    return;
                }
                List<HostRecord> records = JsonUtils2.fromJsonList(HostRecord.class, json);
                if (records == null || records.isEmpty()) {
                    return;
                }

                TraceRouteLogger.this.records.clear();
                TraceRouteLogger.this.records.addAll(records);
            }
        });
    }

    /**
     * Updates the matching record in place or appends a new one; the change is not persisted until
     * saveRecords runs.
     */
    public final void recordTime(String host, long time) {
        HostRecord record = findRecord(host);
        if (null == record) {
            record = new HostRecord();
            this.records.add(record);
        }
        record.host = host;
        record.time = time;
    }

    /**
     * Creates the uploader on first use, because uploadLog calls it without a null check. The
     * success handler deletes the local file so it is not found again by uploadPendingLogs.
     */
    public final void uploadLogFile(File file) {
        if (file == null) {
            return;
        }
        if (null == this.uploader) {
            this.uploader = new FileUploadRepository();
        }
        //2代表traceroute日志
        uploadLog("2", file, new LogUploader.UploadCallback() {

            @Override
            public void onSuccess() {
                boolean deleted = false;
                if (file.exists()) {
                    deleted = file.delete();
                }
                DebugLog2.printToConsole(tag, "上传成功:" + deleted);
            }

            @Override
            public void onFailed() {
                DebugLog2.printToConsole(tag, "上传失败");
            }
        });
    }

    public FileUploadRepository uploader;

    public void uploadLog(String type, File file, LogUploader.UploadCallback callback) {
        String fileMd5 = UploadHelper.md5(file, null);
        String ver = "5.8.60";
        String os = "Android";
        String action = "/mediaapi/file/uploadVodLog.action";
        // The same time value and the token read from preferences feed both the signature and the
        // param fields, so the signed string and the request must be changed together.
        Long time = System.currentTimeMillis();
        String appToken = LegacySpUtil.getStringOrDefault("TOKEN", "");
        // request signature over the upload parameters
        String sign = DigestUtils.md5("os:" + os + "|version:" + ver + "|action:" + action + "|time:" + time
                + "|appToken:" + appToken + "|privateKey:" + UploadHelper.privateKey + "|data:fileMd5=" + fileMd5 + "&");
        // Device type is 1 on tablets and 0 otherwise.
        int deviceType = AppInfoModel.isPad() ? 1 : 0;

        UploadImageFileParam param = new UploadImageFileParam();
        param.setSize(String.valueOf(file.length()));
        param.setOs(os);
        param.setVersion(ver);
        param.setAppToken(LegacySpUtil.getStringOrDefault("TOKEN", ""));
        param.setDeviceType(deviceType);
        param.setTime(time);
        param.setSign(sign);
        param.setFileMd5(fileMd5);
        param.setFile(file);
        param.setDeviceNum(AppInfoModel.UNIQUE_ID);
        // The type field is left unset when no type is given.
        if (!TextUtils.isEmpty(type)) {
            param.setType(type);
        }

        this.uploader.enqueueImageUploadFallback(param, new Callback<ResponseModel<UploadImageResultModel>>() {

            @Override
            public void onFailure(Call<ResponseModel<UploadImageResultModel>> call, Throwable t) {
                DebugLog2.logDetail(tag, "upload = failure");
                // Transport failures report code -2; a null response reports -3 through
                // notifyFailed.
                callback.onUploadFailed(-2);
            }

            @Override
            public void onResponse(Call<ResponseModel<UploadImageResultModel>> call, Response<ResponseModel<UploadImageResultModel>> response) {
                if (null != response) {
                    int code = response.code();
                    DebugLog2.logDetail(tag, "upload code = " + code);
                    ResponseModel<UploadImageResultModel> responseModel = response.body();
                    if (responseModel != null) {
                        responseModel.getMsgType();
                    }
                    // A successful body passes the access URL, or null when data is missing,
                    // together with the file path as the name. An unsuccessful body is only
                    // logged, and no callback fires.
                    if (responseModel != null && responseModel.isSuccessful()) {
                        //上传成功
                        notifySuccess(responseModel.getData() == null ? null : responseModel.getData().getAccessUrl(), String.valueOf(file));
                        DebugLog2.printMessage(tag, file.getName() + "上传成功");

                    } else {
                        DebugLog2.printMessage(tag, file.getName() + "上传失败");
                    }
                } else {
                    if (callback != null) {
                        notifyFailed(-3);
                    }
                }
            }

            public final void notifyFailed(int code) {
                if (!hasCallback()) {
                    return;
                }
                callback.onUploadFailed(code);
            }

            public final void notifySuccess(String url, String name) {
                if (!hasCallback()) {
                    return;
                }
                callback.onFileUploaded(url, name);
            }

            public final boolean hasCallback() {
                return callback != null;
            }
        });
    }

    /**
     * True only for the three upload error codes -2301, -2303 and -2306 named below.
     */
    public static boolean isRetryableError(int code) {

        final int assembled404Error = -2303;
        final int assembledServerError = -2306;
        final int fileDecodeError = -2301;

        return code == assembledServerError || code == assembled404Error || code == fileDecodeError;
    }

    public static boolean isVideoPcdnEnabled() {
        // Enabled only when the stored flag is exactly 1; a missing value defaults to 0.
        return LegacySpUtil.getInt("NETWORK_CONNECTION_VIDEO_ENABLE", 0) == 1;
    }

    /**
     * Persisted form of a trace record: the host name and the last trace time in epoch
     * milliseconds.
     */
    public class HostRecord {
        public String host;
        public long time;
    }

    /**
     * Same result and same side effects on ignoredUrls as needsTraceRoute.
     */
    public boolean shouldTraceRoute(String url) {
        return needsTraceRoute(url);
    }

    /**
     * Scans the trace log directory on the I/O executor and uploads only the first listed file.
     * The order returned by listFiles is not specified, so which file goes first is not fixed.
     */
    public void uploadPendingLogs() {
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                fileCount = 0;
                File file = SvgaImageCache.getInstance().getCacheSubDir(MddApplication.getApp(), TraceRouteManager.getInstance().getName());
                if (!file.exists()) {
                    return;
                }
                if (!file.isDirectory()) {
                    return;
                }
                File[] files = file.listFiles();
                if (files == null) {
                    return;
                }
                fileCount = files.length;
                if (fileCount <= 0) {
                    return;
                }

                uploadLogFile(files[0]);
            }
        });
    }

    /**
     * Reports whether a load has started, not whether it has finished.
     */
    public boolean isLoading() {
        return this.loading;
    }

}
