/*
 * Builds an engine play URL from a LiveOptions config plus optional extra parameters, combined
 * once in the constructor; buildPreloadParams returns its first argument unchanged.
 */
package app.download;

import android.text.TextUtils;

import app.kcg.KcgEngine;

public class UrlDownloadTask extends PlayerBase {


    public LiveOptions params;
    public String extraParams;

    public UrlDownloadTask(LiveOptions params) {
        this(params, null);
    }

    /**
     * The stored extraParams becomes extra and "&" (when extra is given), then params.toString().
     */
    public UrlDownloadTask(LiveOptions params, String extra) {
        this.params = params;
        this.extraParams = extra;

        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(extraParams)) {
            sb.append(extraParams).append("&");
        }
        sb.append(params.toString());
        // For example, extra "a=1" with options rendering "b=2" stores "a=1&b=2", while a null
        // extra stores just "b=2".
        extraParams = sb.toString();
    }

    @Override
    public String buildPlayParams() {
        String additional = params.toString();
        // use extra params, which already end with params
        if (!TextUtils.isEmpty(extraParams)) {
            // Since the constructor always appends params, the fallback to params.toString()
            // applies only when that combined string is empty.
            additional = extraParams;
        }
        return KcgEngine.getInstance()
                .getPlayUrlBuilder()
                .buildPlayUrl(url, additional);
    }

    @Override
    public String buildPreloadParams(String s, int time, int cacheTime, String extraParams) {
        return s;
    }
}
