/*
 * Signs and uploads an image file with an HTTP multipart POST, and reads fields out of JSON
 * replies. uploadImage hashes the file with md5 and builds a signature string from os, version,
 * path, time, token, privateKey and that hash. It hashes the string with DigestUtils.md5 and puts
 * all of these into the query string. postMultipart then streams the file and returns the response
 * body. handleAuthError, getData and getMsg read msgType, data and msg from a reply. Failures come
 * back as null, an empty object or an empty string, and the optional Handler may also get message
 * 0.
 */
package app;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.model.AppInfoModel;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

import app.network.ApiPaths;
import app.common.DebugLog2;
import app.dialog2.CommonDialog;
import app.login.LoginRouter;
import app.util5.DigestUtils;
import app.util5.UrlUtils2;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class UploadHelper {
    /**
     * Public and not final, so any code can reassign these action paths; uploadImage takes its
     * path as a parameter.
     */
    public static String uploadImagePath = "/api/file/uploadImage.action";
    public static String uploadHeadPath = "/api/member/uploadMemberHeadImg.action";
    public static String otherInfoTag = "AppOtherInfo";
    /**
     * Read once from the system property mdd.server when the class loads, falling back to the
     * default; each upload URL starts with it.
     */
    public static final String BASE_URL = System.getProperty("mdd.server", "https://api.service.example");
    /**
     * Copied from ApiPaths.hashValue when the class loads; it is hashed into each upload signature
     * but never sent in the URL.
     */
    public static String privateKey = ApiPaths.hashValue;

    public static final String likeAction = "like";
    public static final String cancelAction = "cancel";
    public static final String typeZero = "0";
    public static final String typeOne = "1";
    public static final String typeTwo = "2";
    public static final String typeThree = "3";
    public static final String aboutTag = "AppAbout";
    public static final String useAgreementTag = "UseAgreement";
    public static final String privacyAgreementTag = "PrivacyAgreement";
    public static final String privacyAbstractTag = "PrivacyAbstractAgreement";
    public static final String thirdListTag = "thirdListAgreement";
    public static final String childrenKey = "children";
    public static final String msgKey = "msg";
    public static final String msgTypeKey = "msgType";
    public static final String statusKey = "status";
    public static final String dataKey = "data";
    public static final String urlKey = "url";
    public static final String adImgKey = "ad_img";
    public static final String descriptKey = "descript";

    // 处理授权失败的login
    public static int handleAuthError(JSONObject obj, final Activity act) throws JSONException {
        // A null reply returns -1, the same as a reply with no msgType.
        if (obj == null) return -1;
        int msgType = obj.optInt(msgTypeKey, -1);
        // msgType 1 to 99 inclusive ends the session. For example, 5 logs out and prompts, while 0
        // or 100 is returned with no action.
        if (msgType >= 1 && msgType <= 99) {

            // Logout runs even when act is null, so the session ends without any dialog.
            MddApplication.logout();

            if (act != null) {
                final CommonDialog dialog = new CommonDialog(act);
                dialog.show();
                dialog.setMessageText(act.getString(R.string.login_status_timeout));
                // OK opens the login dialog and then closes this one.
                dialog.setOK(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        LoginRouter.showDefaultLoginDialog(act);
                        dialog.dismiss();
                        // Reports the click to the analytics helper, as the
                        // @SensorsDataInstrumented mark expects.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }

        return msgType;
    }

    public static JSONObject uploadImage(String path, String appToken, File uploadFile, Handler handler) {
        // A missing file returns null at once, before hashing and without messaging the handler.
        if (!uploadFile.exists()) {
            return null;
        }

        // Text after the last dot; for example, photo.jpg gives jpg. A name with no dot gives the
        // whole name, because lastIndexOf returns -1.
        final String extension = uploadFile.getName().substring(uploadFile.getName().lastIndexOf(".") + 1);
        // On failure md5 has already sent message 0 to the handler, so here it only stops.
        final String fileMd5 = md5(uploadFile, handler);
        if (fileMd5 == null) {
            return null;
        }
        // One timestamp goes into both the signature and the time parameter, so the two always
        // agree.
        final Long dateTime = System.currentTimeMillis();
        // The same literal is sent as the version header in postMultipart.
        final String version = "5.8.60";
        final String os = "Android";

        // Fields are joined as name:value separated by |, and data ends with fileMd5=<hash>&. For
        // example, path /p and time 1000 give ...|action:/p|time:1000|... . Order and separators
        // go into the hash, so any change yields a different sign.
        final String signSrc = "os:" + os + "|version:" + version + "|action:" + path + "|time:" + dateTime
                + "|appToken:" + appToken + "|privateKey:" + privateKey + "|data:" + "fileMd5=" + fileMd5 + "&";

        String sign = DigestUtils.md5(signSrc);

        // Values are concatenated as they are, with no encoding step. deviceType is 1 on a pad and
        // 0 otherwise.
        final String actionUrl = BASE_URL
                + path
                + "?os=" + os
                + "&version=" + version
                + "&appToken=" + appToken
                + "&time=" + dateTime
                + "&sign=" + sign
                + "&fileMd5=" + fileMd5
                + "&deviceType=" + (AppInfoModel.isPad() ? 1 : 0)
                + "&deviceNum=" + AppInfoModel.UNIQUE_ID;

        // Only the base URL with path and the deviceNum part are logged, not the full query.
        DebugLog2.printMessage("actionUrl--", BASE_URL + path);
        DebugLog2.printMessage("actionUrl--", "&deviceNum=" + AppInfoModel.UNIQUE_ID);

        try {
            // A non-200 reply gives null and an exception gives the text false. Neither parses as
            // a JSON object, so the catch below turns both into null.
            String jsonString = postMultipart(actionUrl, uploadFile, uploadFile.getName(), handler);
            return new JSONObject(jsonString);
        } catch (Exception e) {
            DebugLog2.logErrorTag("actionUrl--", "上传图片出错:" + e.getMessage());
            return null;
        }
    }

    // 获取data字段
    public static JSONObject getData(JSONObject obj) {
        // Never returns null: a null reply, a missing data key or a non-object data value each
        // give a new empty object.
        if (obj == null) return new JSONObject();
        try {
            return obj.getJSONObject(dataKey);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    //***********文件计算md5使用的方法************/
    /** 计算md5
     *
     * @param file     文件
     * @param myHandler handler
     * @return md5
     */
    public static String md5(File file, Handler myHandler) {
        // Reads 2048 bytes at a time; a 5000-byte file is hashed as 2048, 2048 and 904 bytes.
        byte[] bytes = new byte[2048];
        int byteCount;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);

            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Stops when read returns -1 at end of file.
            while ((byteCount = inputStream.read(bytes)) > 0) {
                md5.update(bytes, 0, byteCount);
            }
            inputStream.close();
            return toHex(md5.digest());
        } catch (Exception e) {
            // Any failure, such as an unreadable file, sends message 0 to a non-null handler
            // before returning null.
            if (myHandler != null) {
                myHandler.sendEmptyMessage(0);
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }

            return null;
        }
    }

    // byte[]转十六进制
    public static String toHex(byte[] bytes) {
        StringBuilder md5StrBuff = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // 0xFF & maps a signed byte to 0 to 255. Values below 16 give one hex digit and get a
            // leading 0, so 10 becomes 0a and -1 becomes ff. Each byte yields two lower-case
            // characters, and a 16-byte MD5 gives 32.
            if (Integer.toHexString((0xFF & bytes[i])).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString((0xFF & bytes[i])));
            } else {
                md5StrBuff.append(Integer.toHexString((0xFF & bytes[i])));
            }
        }

        return md5StrBuff.toString();
    }

    /**
     * 上传逻辑
     *
     * @param requestURL  上传路径参数
     * @param uploadfile  上传文件
     * @param newFileName 文件的新名字
     * @return 服务器响应字符串
     */
    public static String postMultipart(String requestURL, File uploadfile,
                                        String newFileName, Handler myHandler) {
        HttpURLConnection con = null;
        try {
            URL url = new URL(requestURL);
            con = (HttpURLConnection) url.openConnection();

            /* 允许Input、Output，不使用Cache */
            con.setDoInput(true);
            // Output must be enabled to write a request body.
            con.setDoOutput(true);
            con.setUseCaches(false);

            /* 设置传送的method=POST */
            con.setRequestMethod("POST");

            // Sends the body in 20 KB chunks, so the whole file is not buffered to learn its
            // length.
            con.setChunkedStreamingMode(20 * 1024);

                  /* 设置连接超时 */
            con.setConnectTimeout(300000);//5分钟
            // Connect and read each wait up to 300000 ms before failing into the catch below.
            con.setReadTimeout(300000);

            /* 设置Request的Header */
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Charset", "utf-8");

            // The same boundary appears in the header and in the delimiter lines written below:
            // --***** before the part and --*****-- after it.
            String boundary = "*****";
            con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

            con.setRequestProperty("User-Agent", UrlUtils2.getUserAgent());
            con.setRequestProperty("Referer", UrlUtils2.getAppName());

            /*版本号*/
            con.setRequestProperty("version", "5.8.60");
            // getOutputStream opens the connection, so every request property must be set above
            // this line.
            DataOutputStream ds = new DataOutputStream(con.getOutputStream());
            ds.writeBytes("--" + boundary + "\r\n");
            // The part header is written as UTF-8 bytes so a non-ASCII file name keeps its
            // characters; writeBytes would keep only the low byte of each char.
            ds.write(("Content-Disposition:form-data;name=\"file\";filename="
                    + "\"" + newFileName + "\"" + "\r\n").getBytes("UTF-8"));
            // A blank line ends the part headers, and the file bytes follow directly.
            ds.writeBytes("\r\n");

            /* 取得文件的FileInputStream */
            FileInputStream fStream = new FileInputStream(uploadfile);
            try {
                /* 设置每次写入1024bytes */
                int bufferSize = 1024;
                byte[] buffer = new byte[bufferSize];
                int length;
                /* 从文件读取数据至缓冲区 */
                while ((length = fStream.read(buffer)) != -1) {
                    /* 将资料写入DataOutputStream中 */
                    ds.write(buffer, 0, length);
                }
            } finally {
                // The file closes even if a write fails; the exception still reaches the outer
                // catch.
                fStream.close();
            }
            ds.writeBytes("\r\n");
            ds.writeBytes("--" + boundary + "--" + "\r\n");
            // The body must be finished before getResponseCode reads the reply.
            ds.close();

            StringBuilder b = new StringBuilder();
            /* 取得Response内容 */
            if (200 == con.getResponseCode()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
                String line;
                while ((line = in.readLine()) != null) {
                    b.append(line);
                }
                in.close();
                return b.toString();
            } else {
                // Other statuses return null, while an exception returns the text false, so
                // callers see two failure values.
                if (myHandler != null) {
                    myHandler.sendEmptyMessage(0);
                }

                return null;
            }

        } catch (Exception e) {
            if (myHandler != null) {
                myHandler.sendEmptyMessage(0);
            }

            e.printStackTrace();
            return "false";
        } finally {
            // Runs on every path, after any body has been read.
            if (con != null) {
                con.disconnect();
            }
        }
    }

    public static String getMsg(JSONObject obj) {
        if (obj == null) {
            return "";
        }

        try {
            // optString gives an empty string when msg is missing, the same result as a null
            // reply.
            return obj.optString(msgKey);
        } catch (Exception e) {
            return "";
        }
    }
}
