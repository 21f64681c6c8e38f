/*
 * Builds the JSON of an error log in two levels: toJSONObject nests the header and body objects
 * under "header" and "body", and each part writes its own fields. The sign is not computed on its
 * own. A caller sets msgId, timestamp, appId and version, calls generateSign, and passes the
 * result to setSign before serializing.
 */
package app.tracking;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An error log sent by LogReporter.uploadLog: a header that identifies and signs the message and
 * a body that carries the log record.
 */
public class LogPacket {
    private LogHeader header;
    private LogBody body;

    public void setHeader(LogHeader header) {
        this.header = header;
    }

    public void setBody(LogBody body) {
        this.body = body;
    }

    public JSONObject toJSONObject() {
        JSONObject object = new JSONObject();
        try {
            // A missing header or body still gives an empty object under its key, so both keys are
            // always written.
            object.put("header", header == null ? new JSONObject() : header.toJSONObject());
            object.put("body", body == null ? new JSONObject() : body.toJSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public static class LogHeader {
        /**
         * The setters store null as given, and JSONObject.put with a null value removes the key,
         * so a header field set to null is left out of the JSON.
         */
        private String msgId = "";
        private String timestamp = "";
        private String appId = "";
        private String version = "";
        private String sign = "";

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        /**
         * MD5 of appId, version, msgId and timestamp joined without separators, as the SDK's
         * other records are signed. Set the other header fields first.
         */
        public String generateSign() {
            // Concatenation turns a null field into the text "null" in the signed input. For
            // example, appId "a", version "1", msgId "m" and timestamp "t" sign the string "a1mt".
            return DigestUtil.md5Hex(appId + version + msgId + timestamp);
        }

        public JSONObject toJSONObject() throws JSONException {
            JSONObject object = new JSONObject();
            object.put("msgId", msgId);
            object.put("timestamp", timestamp);
            object.put("appId", appId);
            object.put("version", version);
            object.put("sign", sign);
            return object;
        }
    }

    public static class LogBody {
        private JSONObject log;

        public void setLog(JSONObject log) {
            this.log = log;
        }

        public JSONObject toJSONObject() throws JSONException {
            JSONObject object = new JSONObject();
            // The log object is put by reference, so changes made to it after setLog show up in
            // the packet's JSON.
            object.put("log", log == null ? new JSONObject() : log);
            return object;
        }
    }
}
