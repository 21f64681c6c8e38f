package app.analytics;

import com.veldato.maiduidui.db.entity.LogInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.common2.DebugLog;
import app.util5.UrlUtils2;
import app.common2.JsonUtil;
import app.util5.DigestUtils;

public class LogUploader2{
    public static final String TAG = "LogUploader";
    public static String baseUrl = System.getProperty("mdd.server", "https://log.service.example");
    public static String reportUrl = "https://log.service.example";
    public static String privateKey = "";

    /**
     * 上报日志
     */
    public static JSONObject uploadBatch(String baseUrl, List<LogInfo> logs) throws JSONException {
        JSONObject map = buildPayload(logs);
        String paramsStr = map.toString();
        DebugLog.logTag(TAG, "=== Log Params ===  " + paramsStr);

        String url = baseUrl +"/log/insertBatch.do";

        String ret = post(url, paramsStr,"UTF-8","application/json");
        return new JSONObject(ret);
    }

    /**
     * httpUrlConnection请求
     */
    public static String post(String url,String param,String charset,String contentType) {
        StringBuffer sbRet = new StringBuffer();
        try {
            URL realUrl = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) realUrl.openConnection();
            urlConnection.setConnectTimeout(3 * 1000);
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestMethod("POST");

            urlConnection.setRequestProperty("Content-Type", contentType);
            urlConnection.setRequestProperty("User-Agent", UrlUtils2.getUserAgent());
            urlConnection.setRequestProperty("Referer", UrlUtils2.getAppName());
            urlConnection.setRequestProperty("version", "5.7.32");

            urlConnection.connect();

            OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream(), charset);
            writer.write(param);
            writer.flush();
            writer.close();

            if (200 == (urlConnection.getResponseCode())) {
                BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), charset));
                String line;
                while ((line = in.readLine()) != null) {
                    sbRet.append(line);
                }
                in.close();
            }
            org.json.JSONObject jParams = new org.json.JSONObject(param);
            org.json.JSONArray jsonArray = jParams.optJSONArray("data");
            org.json.JSONObject jsonRet = new org.json.JSONObject(sbRet.toString());
            jsonRet.put("paramsData", jsonArray);
            return jsonRet.toString();
        } catch (Exception e) {
            DebugLog.logTag("=== Log Exception ===", e.toString());
        }
        return sbRet.toString();
    }

    /**
     * 构建上报参数
     */
    public static JSONObject buildPayload(List<LogInfo> logs) throws JSONException {
        JSONObject map = new JSONObject();

        String data = JsonUtil.toJson4(logs);
        map.put("app", "Android");
        map.put("time", System.currentTimeMillis());
        map.put("data", new org.json.JSONArray(data));

        LogInfo logInfo = logs != null && logs.size()> 0 ? logs.get(0) : new LogInfo();
        String signStr = "app:" + map.getString("app") + "|time:" + map.getLong("time") + "|type:" + logInfo.getType() + "|privateKey:" + privateKey + "|log:" + logInfo.getLog();
        map.put("sign",  DigestUtils.md5(signStr));
        return map;
    }

    public static JSONObject upload(List<LogInfo> logs) throws JSONException {
        return uploadBatch(baseUrl, logs);
    }
}
