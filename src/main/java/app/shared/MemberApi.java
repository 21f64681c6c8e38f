/*
 * Holds member-related API constants plus helpers for signed multipart image uploads and for
 * reading common response fields. uploadImage hashes the file with computeFileMd5, signs a
 * pipe-separated string of request fields plus a private key, repeats those fields in the query
 * string, posts the file through postMultipart and parses the reply as JSON. Failures return null
 * and, where a UI handler is given, send it an empty message with what 0. handleLoginTimeout logs
 * out and offers a login dialog for login-status message types.
 */
package app.shared;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.model.AppInfoModel;

import app.network.ApiPaths;
import app.common.Logger;
import app.util5.UrlUtils2;
import app.util5.DigestUtils;
import app.login.LoginRouter;
import dialog2.CommonDialog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class MemberApi {
    /**
     * Server base URL, taken from the mdd.server system property when it is set, otherwise a
     * built-in default.
     */
    public static final String BASE_URL = System.getProperty("mdd.server", "https://app-api.example");

    public static String otherInfoName = "AppOtherInfo";
    public static String uploadAvatarPath = "/api/member/uploadMemberHeadImg.action";
    public static String uploadImagePath = "/api/file/uploadImage.action";

    /**
     * 点赞
     */
    public static final String LIKE = "like";
    /**
     * 取消点赞
     */
    public static final String CANCEL = "cancel";
    public static final String TYPE_ZERO = "0";
    public static final String TYPE_ONE = "1";

    public static final String TYPE_TWO = "2";

    public static final String TYPE_THREE = "3";

    /**
     * 关于页面编码
     */
    public static final String ABOUT_PAGE = "AppAbout";

    /**
     * 使用协议页面
     */
    public static final String USE_AGREEMENT_PAGE = "UseAgreement";

    /**
     * 隐私协议界面
     */
    public static final String PRIVACY_AGREEMENT_PAGE = "PrivacyAgreement";

    /**
     * 隐私摘要协议界面
     */
    public static final String PRIVACY_ABSTRACT_PAGE = "PrivacyAbstractAgreement";

    /**
     * 第三方SDK列表
     */
    public static final String THIRD_LIST_AGREEMENT = "thirdListAgreement";

    public static final String CHILDREN_KEY = "children";

    public static final String MSG_KEY = "msg";
    public static final String MSG_TYPE_KEY = "msgType";
    public static final String STATUS_KEY = "status";

    public static final String DATA_KEY = "data";
    public static final String URL_KEY = "url";
    public static final String AD_IMG_KEY = "ad_img";
    public static final String DESCRIPT_KEY = "descript";

    /**
     * Secret used only inside the signed string in uploadImage; it is not placed in the URL.
     */
    public static String privateKey = ApiPaths.hashValue;

    /**
     * Multipart framing pieces: each line ends with CRLF, every boundary line starts with two
     * hyphens, and the final boundary also ends with two.
     */
    private static final String end = "\r\n";
    private static final String twoHyphens = "--";
    private static final String boundary = "*****";

    /**
     * 处理登录失效
     */
    public static int handleLoginTimeout(JSONObject response, final Activity activity) throws JSONException {
        // Also returns -1 when msgType is absent or not numeric, because optInt falls back to the
        // default.
        if (null == response) {
            return -1;
        }
        int msgType = response.optInt(MemberApi.MSG_TYPE_KEY, -1);
        // Message types 1 to 99 inclusive are handled as a lapsed login; logout runs even without
        // an activity, and the dialog appears only when an activity is given.
        if (msgType >= 1 && msgType <= 99) {
            MddApplication.logout();

            if (null != activity) {
                final CommonDialog dialog = new CommonDialog(activity);
                dialog.show();
                dialog.setMessageText(activity.getString(R.string.login_status_timeout));
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // Confirming opens the login dialog before closing this one.
                        LoginRouter.showDefaultLoginDialog(activity);
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }
        return msgType;
    }

    public static JSONObject uploadImage(String apiPath, String memberUuid, File file, Handler uiHandler) {
        // A file that does not exist returns null without notifying the handler.
        if (!file.exists()) {
            return null;
        }
        // Takes the text after the last dot; a name with no dot yields the whole name, because
        // lastIndexOf returns -1 and the substring starts at 0.
        String imageType = file.getName().substring(file.getName().lastIndexOf(".") + 1);
        String fileMD5 = computeFileMd5(file, uiHandler);
        if (fileMD5 == null) {
            return null;
        }
        Long time = System.currentTimeMillis();

        StringBuilder sb = new StringBuilder();
        // The signature is an MD5 of this exact string, so changing field order, separators or the
        // trailing '&' changes the sign value sent below; time, appToken and fileMd5 must be the
        // same values that go into the query string.
        sb.append("os:").append("Android").append("|")
                .append("version:").append("5.7.32").append("|")
                .append("action:").append(apiPath).append("|")
                .append("time:").append(time).append("|")
                .append("appToken:").append(memberUuid).append("|")
                .append("privateKey:").append(privateKey).append("|")
                .append("data:").append("fileMd5=").append(fileMD5).append("&");
        String sign = DigestUtils.md5(sb.toString());
        sb = null;
        // Sends the same time, token and file hash that were signed, plus deviceType 1 on a pad
        // and 0 otherwise, and the device id.
        String actionUrl = BASE_URL + apiPath + "?os=Android&version=5.7.32&appToken=" + memberUuid + "&time=" + time + "&sign=" + sign + "&fileMd5=" + fileMD5+"&deviceType="+ (AppInfoModel.isPad() ? 1 : 0) +"&deviceNum="+ AppInfoModel.UNIQUE_ID;

        // 只记录接口地址，不记录令牌和签名
        Logger.error("actionUrl--", BASE_URL + apiPath);
        Logger.error("actionUrl--", "&deviceNum="+AppInfoModel.UNIQUE_ID);
        String result;
        try {
            // postMultipart returns null for a non-200 reply and "false" after an exception;
            // neither parses as a JSON object, and the exception is caught so the method returns
            // null.
            result = postMultipart(actionUrl, file, file.getName(), uiHandler);
            return new JSONObject(result);
        } catch (Exception e) {
            Logger.info("actionUrl--", "上传图片出错:" + e.getMessage());
            return null;
        }
    }

    /**
     * Returns the nested data object, or a new empty object when the response is null, lacks the
     * key or holds something other than an object there, so callers never get null.
     */
    public static JSONObject getDataObject(JSONObject object) {
        JSONObject resultData;
        if (null == object) {
            resultData = new JSONObject();
        } else {
            try {
                resultData = object.getJSONObject(DATA_KEY);
            } catch (Exception e) {
                resultData = new JSONObject();
            }
        }
        return resultData;
    }

    public static String computeFileMd5(File file, Handler uiHandler) {
        // Reads the file in 2048-byte chunks and returns the digest as 32 lowercase hex
        // characters; on any exception it notifies the handler with what 0 and returns null.
        byte[] buffer = new byte[2048];
        int len;
        MessageDigest digest;
        try {
            InputStream in = new FileInputStream(file);
            digest = MessageDigest.getInstance("MD5");
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            in.close();
            String md5 = bytesToHex(digest.digest());
            return md5;
        } catch (Exception e) {
            if (uiHandler != null) {
                uiHandler.sendEmptyMessage(0);
            }
        }
        return null;
    }

    public static String bytesToHex(byte[] md5Bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking turns a negative byte such as -1 into 255 before formatting.
            int val = md5Bytes[i] & 0xff;
            // Pads single-digit values so each byte becomes exactly two characters; e.g. 0x0a
            // gives "0a" rather than "a".
            if (val < 0x10) {
                stringBuffer.append("0");
            }
            stringBuffer.append(Integer.toHexString(val));
        }
        return stringBuffer.toString();
    }

    public static String postMultipart(String urlStr, File file, String fileName, Handler uiHandler) {
        String result;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // 使用Post方式不能使用缓存
            conn.setRequestMethod("POST");
            // 设置传输方式
            conn.setChunkedStreamingMode(20 * 1024);
            // Connect and read timeouts are 300000 ms, five minutes each.
            conn.setConnectTimeout(300000);
            conn.setReadTimeout(300000);
            // 设置请求头Content-Type
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "utf-8");
            // The boundary declared here must match the one written around the file part below.
            conn.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + boundary);
            conn.setRequestProperty("User-Agent", UrlUtils2.getUserAgent());
            conn.setRequestProperty("Referer", UrlUtils2.getAppName());
            conn.setRequestProperty("version", "5.7.32");
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            // 构造文件表单
            dos.writeBytes(twoHyphens + boundary + end);
            // Encoded as UTF-8 so a non-ASCII file name survives; writeBytes would keep only the
            // low byte of each character.
            dos.write(("Content-Disposition:form-data;name=\"file\"" + ";filename=\"" + fileName + "\"" + end).getBytes("UTF-8"));

            // This blank CRLF ends the part headers, and the file bytes follow directly.
            dos.writeBytes(end);
            // 发送文件数据
            FileInputStream fis = new FileInputStream(file);

            try {
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = fis.read(buffer)) != -1) {
                    dos.write(buffer, 0, len);
                }
            } finally {
                fis.close();
            }
            dos.writeBytes(end);
            // The closing boundary with two trailing hyphens ends the multipart body.
            dos.writeBytes(twoHyphens + boundary + twoHyphens + end);
            dos.close();
            StringBuffer sb = new StringBuffer();
            // 判断请求是否成功
            if (200 == conn.getResponseCode()) {
                // Only a 200 status is read, and the reply lines are joined without their line
                // breaks.
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                String temp = "";
                while ((temp = reader.readLine()) != null) {
                    sb.append(temp);
                }
                reader.close();
                result = sb.toString();
            } else {
                if (uiHandler != null) {
                    uiHandler.sendEmptyMessage(0);
                }
                // A non-200 status returns null, which is distinct from the "false" returned after
                // an exception.
                result = null;
            }
        } catch (Exception e2) {
            if (uiHandler != null) {
                uiHandler.sendEmptyMessage(0);
            }
            e2.printStackTrace();
            result = "false";
        } finally {
            // disconnect runs on every path, including after an exception.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    public static String getMessage(JSONObject object) {
        String message;
        if (null == object) {
            message = "";
        } else {
            try {
                // optString already yields an empty string when the key is missing.
                message = object.optString(MemberApi.MSG_KEY);
            } catch (Exception e) {
                message = "";
            }
        }
        return message;
    }
}
