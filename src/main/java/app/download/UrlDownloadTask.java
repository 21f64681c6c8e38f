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
     * The stored extraParams becomes extra, then "&", then params.toString().
     */
    public UrlDownloadTask(LiveOptions params, String extra) {
        this.params = params;
        this.extraParams = extra;

        StringBuilder sb = new StringBuilder();
        sb.append(extraParams).append("&").append(params.toString());
        extraParams = sb.toString();
    }

    @Override
    public String buildPlayParams() {
        String additional = params.toString();
        // append extra params
        if (!TextUtils.isEmpty(extraParams)) {
            additional += "&" + extraParams;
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
