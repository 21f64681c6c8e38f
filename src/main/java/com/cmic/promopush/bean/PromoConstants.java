/*
 * Shared constants for the promo push code: request and config names, the SDK version, server
 * addresses, the RSA public key GetTokenParams uses, and network type codes.
 */
package com.cmic.promopush.bean;

public class PromoConstants {
    public static final String LOG_PROMO_INIT_REQUEST_TYPE = "AndroidPromoInit";
    public static final String SERVER_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDNFGdEpQ1d8cPqekvvEDQyBGnI\n" +
            "KwvjX9o3OmnnqWMGbIiFYIpc21QeG7aqizuWdXlgS5M9rstDfHQfG/AaPElJ7Yix\n" +
            "BCau4hdVwFpRmb9NIuqavDeHKP9BKPZ01Ra5/666NGKBqmkRRer3lBCe6EKNUc2U\n" +
            "/DZg6U/Q3CTPiORt/wIDAQAB";
    public static final String PUSH_CONFIG_SP = "push_config_sp";

    public static final String RETRY_TIMES = "retry_times";
    public static final String RETRY_INTERVAL = "retry_interval";
    /**
     * SDK_VERSION appears in the request headers and in both HMAC sign strings, so changing it
     * changes every signature.
     */
    public static final String SDK_VERSION = "nm_promo_push_android_1.0.0";
    public static final String URL_GET_TOKEN = "https://verify.promo-auth.example:443/open/push/getmobile";
    public static final String URL_GET_PROMO = "https://push.promo-auth.example/open/push/token/getPushContent";

    // 网络类型
    public static final int NETWORK_TYPE_NONE = 0;
    /**
     * GetTokenBusiness compares getNetWorkType results with these codes: 1 posts directly, 3 uses
     * a NetworkHelper network, and 0 or 2 give result 102101.
     */
    public static final int NETWORK_TYPE_MOBILE = 1;
    public static final int NETWORK_TYPE_WIFI = 2;
    public static final int NETWORK_TYPE_MOBILE_WIFI = 3;

    public static final String DEFAULT_EVENT_URL="https://log.promo-events.example/udata_v5/appsdk/posteventlog";
    public static final String NETWORK_TYPE_BY_API = "networkTypeByAPI";
}
