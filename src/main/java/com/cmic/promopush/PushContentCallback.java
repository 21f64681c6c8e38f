/*
 * Handles the response to one content request made by PushContentTask. It fills in the task's log
 * and ad-event bundles before handing off to callBackOnMainThread. A body with result 103000 is
 * parsed into content beans. Any other code, an exception while reading the body, or an HTTP error
 * becomes an empty result with its own code.
 */
package com.cmic.promopush;

import android.text.TextUtils;

import com.cmic.promopush.bean.PromoContentBean;
import com.cmic.tyrz_android_common.utils.RzLogUtils;

import java.util.ArrayList;
import java.util.List;

import app.promo.AdEventParams;
import app.promo.LogBundleFiller;

import org.json.JSONArray;
import org.json.JSONObject;

import http.HttpCallback;
import http.HttpError;
import http.HttpResponse;

class PushContentCallback implements HttpCallback {

    /**
     * Gives access to the request's token, contact id, bundles, callback and the PromoPush
     * instance.
     */
    private final PushContentTask task;

    PushContentCallback(PushContentTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        try {
            JSONObject jsonObject = new JSONObject(httpResponse.getBody());
            // getString throws when resultCode or desc is missing. That case lands in the catch
            // below and is reported as 102223.
            String resultCode = jsonObject.getString("resultCode");
            String desc = jsonObject.getString("desc");
            RzLogUtils.d(PromoPush.TAG, "resultCode :" + resultCode);
            if ("103000".equals(resultCode)) {
                JSONArray array = jsonObject.getJSONArray("data");
                String dataArrayString = array.toString();
                List<PromoContentBean> contentlis = PromoContentStore.getInstance().parseContents(dataArrayString);
                // An empty list means either the server sent no items or none survived parsing. In
                // both cases the state is eventDel when content was cached before, and eventKeep
                // otherwise.
                if (contentlis.isEmpty()) {
                    LogBundleFiller.putHasContent(task.logBundle, "0");
                    AdEventParams.putIsPullExist(task.adEventBundle, "0");
                    // The contact id is written here only if the caller passed one; non-empty
                    // results set it per item in callBackOnMainThread.
                    if (!TextUtils.isEmpty(task.contactId)) {
                        AdEventParams.putContactId(task.adEventBundle, task.contactId);
                        LogBundleFiller.putContactId(task.logBundle, task.contactId);
                    }
                    if (PromoContentStore.getInstance().hasCachedContent()) {
                        AdEventParams.putEventReachState(task.adEventBundle, "eventDel");
                        LogBundleFiller.putEventReachState(task.logBundle, "eventDel");
                    } else {
                        AdEventParams.putEventReachState(task.adEventBundle, "eventKeep");
                        LogBundleFiller.putEventReachState(task.logBundle, "eventKeep");
                    }
                } else {
                    LogBundleFiller.putHasContent(task.logBundle, "1");
                    AdEventParams.putIsPullExist(task.adEventBundle, "1");
                }
                // The parsed list is passed both as the items to report and as the data returned
                // to the caller.
                task.promoPush.callBackOnMainThread(task.promoPush.mContext, task.token, contentlis,
                        task.adEventBundle, task.logBundle, task.callback, resultCode,
                        contentlis, desc);
            } else {
                if ("104008".equals(resultCode)) {
                    // 104008 clears the process-wide init flag. Every later resPreload is refused
                    // with 102203 until initPush succeeds again.
                    PromoPush.isInit = false;
                }
                task.promoPush.callBackOnMainThread(task.promoPush.mContext, task.token, new ArrayList<>(),
                        task.adEventBundle, task.logBundle, task.callback, resultCode,
                        new ArrayList<>(), desc);
            }
        } catch (Exception e) {
            RzLogUtils.e(PromoPush.TAG, e);
            // Falls back to a fixed text when the exception carries no message.
            String msg = TextUtils.isEmpty(e.getMessage()) ? "unknown error" : e.getMessage();
            task.promoPush.callBackOnMainThread(task.promoPush.mContext, task.token, new ArrayList<>(),
                    task.adEventBundle, task.logBundle, task.callback, "102223",
                    new ArrayList<>(), msg);
        }
    }

    @Override
    public void onError(HttpError httpError) {
        RzLogUtils.d(PromoPush.TAG, "error response: " + httpError.getCode());
        int errorCode = httpError.getCode();
        // The HTTP error's numeric code becomes the result code as a string; for example, 500
        // becomes "500".
        task.promoPush.callBackOnMainThread(task.promoPush.mContext, task.token, new ArrayList<>(),
                task.adEventBundle, task.logBundle, task.callback, String.valueOf(errorCode),
                new ArrayList<>(), httpError.getMessage());
    }
}
