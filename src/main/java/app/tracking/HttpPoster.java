/*
 * Posts a JSON body over HTTPS and turns the reply into an integer result code for the tracking
 * classes. A reply that carries a configlist also replaces the stored event and system log URLs
 * used by later requests.
 */
package app.tracking;

import com.cmic.data.sdk.log.SdkUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class HttpPoster {
  public static int postEvent(String strURL, String traceId, String strPost) {
    // 2 is the fallback result: it is returned on any exception, on a non-200 status, or when the
    // reply has no resultcode.
    int resultcode = 2;
    HttpsURLConnection conn = null;

    Log2.error("TYRZDataAgent", "traceId :" + traceId);
    Log2.error("TYRZDataAgent", "run into httppost :" + strURL + "   ,data" + strPost);
    try {
      Log2.error("HttpUtilRun", "post start");
      URL url = new URL(strURL);
      // The cast accepts only an HTTPS connection; any other connection type throws here, is
      // caught below, and yields 2.
      conn = (HttpsURLConnection) url.openConnection();
      conn.setReadTimeout(10000);
      conn.setConnectTimeout(10000);

      conn.setDoOutput(true);
      conn.setDoInput(true);
      conn.setUseCaches(false);
      conn.setRequestMethod("POST");

      // The body is encoded once as UTF-8, so the Content-length header matches the bytes written.
      byte[] data = strPost.getBytes("UTF-8");
      conn.setRequestProperty("Content-length", "" + data.length);
      conn.setRequestProperty("Content-Type", "application/json");
      conn.setRequestProperty("Charset", "UTF-8");
      conn.addRequestProperty("interfaceVersion", "2.0");
      conn.addRequestProperty("appId", SdkConfig.getAppId());
      conn.addRequestProperty("traceId", traceId);
      conn.addRequestProperty("timestamp", SdkUtils.currentTime());
      conn.setRequestProperty("protocolVersion", "1.0");
      OutputStream os = conn.getOutputStream();

      os.write(data, 0, data.length);
      os.flush();
      os.close();

      BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

      StringBuffer sb = new StringBuffer("");
      String line = "";
      while ((line = reader.readLine()) != null) {
        line = new String(line.getBytes(), "utf-8");
        sb.append(line);
      }
      final String result = sb.toString();
      JSONObject reultJson = new JSONObject(result);
      if (reultJson.has("configlist")) {
        JSONObject configJson = reultJson.getJSONObject("configlist");
        // A missing config key stores an empty string, which EventUploadTask treats as unset and
        // replaces with its default URL.
        DataAgent.storage.putValue("postsyslogURL", configJson.optString("postsyslogURL", ""));
        DataAgent.storage.putValue("posteventlogURL", configJson.optString("posteventlogURL", ""));
      }
      reader.close();
      conn.disconnect();
      int statuscode = conn.getResponseCode();
      Log2.error("HttpUtilRun", "post end result=" + result);
      if (200 == statuscode) {
        // E.g. status 200 with {"resultcode":"1"} gives 1; a non-numeric resultcode throws
        // NumberFormatException, which is caught and leaves 2.
        resultcode = Integer.parseInt(reultJson.optString("resultcode", String.valueOf(2)));
        Log2.error("TYRZDataAgent", "send success");
      }
    }
    catch (IOException ex) {
      Log2.error("HttpUtilRun", ex.toString());
    }
    catch (Exception ex) {
      Log2.error("HttpUtilRun", ex.toString());
    }
    finally {
      // Cleanup runs on every path and logs instead of throwing, so an error while closing never
      // changes the returned code.
      if (conn != null) {
        try {
          conn.getInputStream().close();
        }
        catch (Exception ex) {
          Log2.error("HttpUtilRun", ex.toString());
        }
        try {
          conn.disconnect();
        }
        catch (Exception ex) {
          Log2.error("HttpUtilRun", ex.toString());
        }
      }
    }
    Log2.error("HttpUtilRun", "run out httppost : resultcode:" + resultcode);
    return resultcode;
  }
}
