package app.download.url;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.ksyun.pp.service.KsService;

import app.log.LogHelper;
import app.log.NetworkInfo2;
import app.util5.UrlUtils2;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadApi {
    public final static String TAG = "DownloadApi";
    public final String baseUrl = "http://127.0.0.1:";          // base url
    public final long port;                                 // media server port
    public final String urlTemplate;                         // download command template
    public final List<TaskInfo2> tasks = new ArrayList();

    /**
     * 实例化下载api
     *
     * @param service      ks服务
     * @param extraParams  拓展参数
     * @param strApptag    应用标签
     */
    public DownloadApi(KsService service, String strApptag, String extraParams) {

        this.port = service.getPort();
        this.urlTemplate = baseUrl + this.port + "/download/%s?file_hold=1&taskid=%s&enc=base64&filepath=%s&apptag=" + strApptag + "&name=%s&url=%s%s";

    }

    /**
     * 以端口实例化下载api
     *
     * @param port         服务端口
     * @param strApptag    应用标签
     * @param extraParams  拓展参数
     */
    public DownloadApi(long port, String strApptag, String extraParams) {
        this.port = port;
        // Same placeholder order as the other constructor, but the name placeholder follows the
        // key "filename".
        this.urlTemplate = baseUrl + port + "/download/%s?file_hold=1&taskid=%s&enc=base64&filepath=%s&apptag=" + strApptag + "&filename=%s&url=%s%s";
    }




    public List<TaskInfo2> getItemInfoList() {
        DownloadApi.TaskInfo2 info;
        // A one-element array lets the anonymous Runnable write its result into a variable the
        // enclosing method can read after join.
        final String[] strJsonData = new String[]{null};
        Thread kcgHttpThread = new Thread(new Runnable() {
            public void run() {
                strJsonData[0] = NetworkInfo2.httpGet(baseUrl + port + "/state/downloads?format=json", true, 5, 5, 10);
            }
        });
        kcgHttpThread.start();

        try {
            kcgHttpThread.join();
            LogHelper.debugFormat("DownloadApi", "getItemInfoList. get kcg download json data(%s)", strJsonData[0]);
            // A null response returns before the list is cleared, so the previously cached tasks
            // stay in place.
            if (strJsonData[0] == null) {
                return null;
            }
        } catch (Exception e) {
            LogHelper.error("DownloadApi", "getItemInfoList. " + e.toString());
        }

        // The list is emptied before parsing, so findTask in the loop below only matches entries
        // added earlier in this same pass; a taskid that repeats in the JSON updates one entry
        // instead of adding two.
        this.tasks.clear();

        try {
            JSONObject object = new JSONObject(strJsonData[0]);
            JSONArray jArray = object.getJSONObject("state").getJSONArray("resources");

            // Every key below is read with a throwing getter, so one missing or mistyped field
            // aborts parsing, logs, and returns null while tasks keeps only the entries parsed
            // before it.
            for (int i = 0; i <= jArray.length() - 1; ++i) {
                object = jArray.getJSONObject(i);
                info = this.findTask(object.getString("taskid"));
                if (info == null) {
                    info = new DownloadApi.TaskInfo2();
                    this.tasks.add(info);
                }

                info.appTag = object.getString("app_tag");
                info.taskId = object.getString("taskid");
                info.fileName = object.getString("filename");
                info.fileExt = object.getString("fileext");
                info.state = object.getInt("state");
                info.stateName = object.getString("state_name");
                info.url = object.getString("url");
                info.tempFilePath = object.getString("filepath_tmp");
                info.filePath = object.getString("filepath");
                info.errorCode = object.getInt("error_code");
                info.progress = object.getDouble("progress");
                info.downloadRate = object.getLong("download_rate");
                info.size = object.getLong("size");
                info.finishedSize = object.getLong("finished_size");
                info.createTime = object.getString("create_time");
                info.removedState = object.getInt("removed_state");
            }

            // Returns the live field rather than a copy, so the next refresh clears and refills
            // the same list the caller holds.
            return this.tasks;
        } catch (Exception e) {
            LogHelper.error("DownloadApi", "getItemInfoList. " + e.toString());
        }

        return null;
    }


    /**
     * Linear search that returns the first task whose taskId equals the argument, or null when the
     * id is null or empty or no task matches.
     */
    public TaskInfo2 findTask(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return null;
        } else {
            Iterator it = this.tasks.iterator();

            TaskInfo2 info2;
            do {
                if (!it.hasNext()) {
                    return null;
                }

                info2 = (TaskInfo2) it.next();
            } while (!info2.taskId.equals(taskId));

            return info2;
        }
    }

    public boolean addTask(String url, String filePath, String fname, String config) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            app.download.url.DownloadApi.TaskInfo2 newTask = null;

            try {
                newTask = new DownloadApi.TaskInfo2();
                newTask.encodedParams = Base64.encodeToString(url.replace("format=1", "").replace("expect=1", "").toString().getBytes(), Base64.NO_WRAP);
                if (TextUtils.isEmpty(config)) {
                    config = "";
                } else {
                    // Only the taskid value from the config query is copied into the task; without
                    // it taskId stays empty.
                    String val = UrlUtils2.parseQuery(config).get("taskid");
                    if (!TextUtils.isEmpty(val)) {
                        newTask.taskId = val;
                    }
                }

                // The m3u8 test needs a match past index 0; e.g. config "a=1" with an m3u8 url
                // gives "a=1&mediatype=m3u8&params=", and the trailing "params=" is left without a
                // value.
                newTask.extraParams = config + (url.indexOf("m3u8") > 0 ? "&mediatype=m3u8" : "") + "&params=";
                newTask.filePath = filePath;
                newTask.fileName = fname;
            } catch (Exception e) {
                LogHelper.error("DownloadApi", "add. " + e.toString());
            }

            // Succeeds only on HTTP 200; any other status or a failed request counts as failure.
            return this.requestHttp(newTask.formatCommand("add")) == 200;
        }
    }



    /**
     * Returns the HTTP status code, or 0 when the request threw or the wait was interrupted.
     */
    public final int requestHttp(final String url) {
        LogHelper.debugFormat("DownloadApi", "kcgHttpDoGet. downloads httpUrl(%s)", "start");
        final int[] code = new int[]{0};
        Thread kcgHttpThread = new Thread(new Runnable() {
            public void run() {
                HttpGet httpGet = null;
                HttpResponse httpResponse = null;
                HttpClient httpClient = new DefaultHttpClient();

                try {
                    httpGet = new HttpGet(new URI(url));
                    httpResponse = httpClient.execute(httpGet);
                    code[0] = httpResponse.getStatusLine().getStatusCode();
                } catch (Exception e) {
                    LogHelper.error("DownloadApi", "kcgHttpDoGet. " + e.toString());
                } finally {
                    // Each call makes its own client, and shutting its connection manager down in
                    // finally releases its connections whether or not execute succeeded.
                    httpClient.getConnectionManager().shutdown();
                }

            }
        });
        kcgHttpThread.start();

        try {
            kcgHttpThread.join();
            if (code[0] != 200) {
                LogHelper.debugFormat("DownloadApi", "kcgHttpDoGet. httpGet code(%s)", code[0]);
            }
        } catch (InterruptedException e) {
            LogHelper.error("DownloadApi", "kcgHttpDoGet. " + e.toString());
        }

        return code[0];
    }


    /**
     * Fields mirror the keys of one entry in the server's resources array, and the command methods
     * each send one command built from this task's fields.
     */
    public class TaskInfo2 {
        public int pendingFlag;
        public String taskId = "";
        public String fileName = "";
        public String stateName;
        public long finishedSize;
        public String fileExt;
        public double progress;
        public String url;
        public String tempFilePath;
        public long downloadRate;
        public String filePath = "";
        public String createTime;
        public String appTag;
        public int errorCode;
        public int state;
        public String encodedParams = "";
        public long size;
        public int removedState;
        public String extraParams;

        public TaskInfo2() {
            this.extraParams = "";
        }

        public String getPlayUrl() {
            // Unlike formatCommand, taskId, filePath, fileName, url and extraParams go into this
            // URL without escaping.
            return String.format("http://127.0.0.1:" + port + "/play?&taskid=%s&enc=base64&filepath=%s&apptag=" + appTag + "&filename=%s&url=%s%s", this.taskId, this.filePath, this.fileName, this.url, this.extraParams);
        }


        public final String formatCommand(String cmd) {

           // filePath is encoded with "/" left intact, and encodedParams is escaped again because
           // Base64 output may hold "+", "/" and "=", which carry meaning in a query; trim strips
           // surrounding whitespace.
           return String.format(urlTemplate, new Object[]{cmd, this.taskId, Uri.encode(this.filePath, "/"), Uri.encode(this.fileName), Uri.encode(this.encodedParams), this.extraParams}).trim();

        }

        public boolean pauseTask() {
            return requestHttp(this.formatCommand("pause")) == 200;
        }

        public boolean resumeTask() {
            return requestHttp(this.formatCommand("resume")) == 200;
        }

        public boolean preferTask() {
            return requestHttp(this.formatCommand("prefer")) == 200;
        }

        public boolean upTask() {
            return requestHttp(this.formatCommand("up")) == 200;
        }

        public boolean downTask() {
            return requestHttp(this.formatCommand("down")) == 200;
        }

        public boolean removeTask() {
            return DownloadApi.this.requestHttp(this.formatCommand("remove")) == 200;
        }

        public boolean deleteTask() {
            return DownloadApi.this.requestHttp(this.formatCommand("delete")) == 200;
        }

        public boolean deleteAllTasks() {
            // Sent like any other command, so it carries this task's id, path and params in the
            // query.
            return DownloadApi.this.requestHttp(this.formatCommand("deleteall")) == 200;
        }
    }
}
