package app.common;

import org.json.JSONObject;

/**
 * Checks the JSON answer of an upload: without one there is nothing to read, and the callers
 * treat the upload as failed; a present answer is read further by the caller (its msgType).
 */
public class ResponseChecker {

    /**
     * True when there is no answer, or an answer without any field.
     */
    public static boolean isFailed(JSONObject response) {
        return response == null || response.length() == 0;
    }
}
