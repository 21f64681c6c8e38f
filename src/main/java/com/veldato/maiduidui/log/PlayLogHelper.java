package com.veldato.maiduidui.log;

/**
 * Values of the player's HTTP-DNS record (video_play_httpdns): what was played, through which
 * DNS answer, with what result and how long it took.
 */
public final class PlayLogHelper {

    private PlayLogHelper() {
    }

    /**
     * The record's value: a JSON object of the play attempt. playType is 0 when no DNS IP was used
     * and -1 otherwise; sdkType 1 for the Mdd player and 2 for the other one.
     */
    public static String buildHttpDnsLog(String vodUuid, int failCode, String playUrl, int retryCount, String dnsIp,
                                         int playType, int finalCode, int spendTime, Integer cdnType, int sdkType) {
        return LogFormatter.newLogJsonBuilder()
                .putString("vod_uuid", vodUuid)
                .putValue("fail_code", failCode)
                .putString("play_url", playUrl)
                .putValue("retry_count", retryCount)
                .putString("dns_ip", dnsIp)
                .putValue("play_type", playType)
                .putValue("final_code", finalCode)
                .putValue("spend_time", spendTime)
                .putValue("cdn_type", cdnType)
                .putValue("sdk_type", sdkType)
                .toString();
    }

    /** The record's detail field, which this report leaves empty. */
    public static String getCommonParams() {
        return LogFormatter.emptyLogRecord();
    }
}
