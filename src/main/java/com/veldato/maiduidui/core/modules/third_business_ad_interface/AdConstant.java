/*
 * Collects the shared constants of the ad interface module: int codes for ad slots, ad types and
 * platforms, string ids for ad firms, string error codes, a splash timeout and a preference key.
 * Nested holder classes group the screen types, the preference key name and the SDK init record
 * states. Firm ids and error codes are strings, so callers compare them with equals or a String
 * switch, as AdUtil does, while int codes are compared by value. Each class has a private
 * constructor and one INSTANCE, so no other object of it can be created.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface;

public final class AdConstant {
    /**
     * Several int literals here start with a zero, which Java reads as octal; every digit used is
     * below 8, so the values equal their decimal reading, but a literal such as 08 would not
     * compile.
     */
    public static final int EXTERNAL_MDD_TS_AD = 06;
    public static final int CHECK_IN_ACTIVITY = 12;
    public static final int LOTTERY_ACTIVITY = 13;
    public static final int PROMOTION_ACTIVITY = 14;
    /**
     * Int values repeat across groups: 1 is used by six constants, including this one,
     * PRE_AD_TYPE, AD_PLATFORM_TOPON and CONTENT_PLATFORM_KS, so an int only means something
     * together with the group it was taken from.
     */
    public static final int THIRD_AD_TYPE_INFO_FLOW_AD = 01;
    //插屏
    public static final int THIRD_AD_TYPE_INTERSTITIAL_AD = 02;
    //暂停
    public static final int THIRD_AD_TYPE_PAUSE_AD = 03;
    public static final int UBIX_INFO_FLOW_EXPRESS_AD_TYPE = 01;
    public static final int UBIX_INFO_FLOW_NATIVE_AD_TYPE = 02;
    public static final int PRE_AD_TYPE = 01;
    public static final int INSERT_AD_TYPE = 04;
    public static final int VOD_DETAIL_EPISODE_LIST_AD = 7;
    /**
     * Hex literals mix with decimal and octal ones; 0x8, 0x3, 0x9 and 0xa are just 8, 3, 9 and 10.
     */
    public static final int POINT_MALL_GOODS_AD = 0x8;
    public static final int INTERNAL_AD_PLAYER_ICON_TYPE = 01;
    public static final int SEARCH_HISTORY_INTERNAL_AD = 02;
    public static final int INTERNAL_AD_PLAYER_SUS_LEFT_TYPE = 04;
    public static final int INTERNAL_AD_PLAYER_SUS_RIGHT_TYPE = 05;
    public static final int SEARCH_RESULT_TOP_INTERNAL_AD = 0x3;
    public static final int SHORT_VIDEO_ACTIVITY_PENDANT = 0x9;
    public static final int WATER_FLOW_AD = 0xa;
    public static final int VOD_L_SHAPE_AD = 11;
    /**
     * Read by AdUtil.checkContentPlatform, which returns true only for this value.
     */
    public static final int CONTENT_PLATFORM_KS = 0x1;


    /**
     * These error codes are strings holding negative numbers, so they must be compared as strings
     * with equals; the string "-108" never equals the int -108.
     */
    public static final String AD_TIME_OUT_CLOSE = "-108";
    public static final String AD_VIDEO_TIME_OUT_ERROR = "-109";
    public static final String AD_SOURCE_BLACK_ERROR = "-112";
    public static final String AD_DATA_NULL = "-113";
    public static final String AD_DATA_NOT_VALID = "-114";
    public static final String NOT_SUPPORT_NATIVE_EXPRESS_INFO_FLOW_AD = "-115";
    public static final String AD_MATERIAL_NOT_VALID = "-116";
    public static final String TEST_KEY_AD_SDK_APP_ID = "ubi_max_app_id";
    /**
     * Firm ids are matched by AdUtil.getAdFirm through a String switch and by isMddBusinessAd
     * through equals, so the exact text matters, with no spaces or leading zeros.
     */
    public static final String MDD_AD_FIRM_ID_PANGLE = "1";
    public static final String MDD_AD_FIRM_ID_GDT = "2";
    public static final String MDD_AD_FIRM_ID_BD = "6";
    public static final String MDD_AD_FIRM_ID_YOU_E = "7";
    public static final String MDD_AD_FIRM_ID_MDD_BRAND = "4";
    public static final String MDD_AD_FIRM_ID_MDD_BIZ = "5";
    public static final String MDD_AD_FIRM_ID_MDD_INTERNAL_AD = "8";
    public static final String MDD_AD_FIRM_ID_AD_SCOPE = "9";
    public static final String MDD_AD_FIRM_ID_KS = "10";
    public static final String MDD_AD_FIRM_ID_MS = "12";
    public static final String MDD_AD_FIRM_ID_OPPO = "16";
    public static final String MDD_AD_FIRM_ID_LENOVO = "17";
    public static final String MDD_AD_FIRM_ID_UBIX = "18";
    public static final String MDD_AD_FIRM_ID_GROMORE = "19";
    public static final String MDD_AD_FIRM_ID_QUMENG = "20";
    public static final String MDD_AD_FIRM_ID_FANWEI = "21";
    public static final String MDD_AD_FIRM_ID_CMCC = "23";
    public static final String MDD_AD_FIRM_ID_TAKU = "24";
    public static final String MDD_AD_FIRM_ID_SIGMOB = "25";
    public static final String MDD_AD_FIRM_ID_JD = "14";
    public static final String MDD_AD_FIRM_ID_OCTOPUS = "26";
    public static final String MDD_AD_FIRM_ID_JU_TUI = "27";
    public static final String MDD_AD_FIRM_ID_HUAWEI = "28";
    /**
     * getAdFirm has no case for this id, nor for "23" or "27", so all three fall to its default
     * label with the id appended.
     */
    public static final String MDD_AD_FIRM_ID_NONE = "-1";
    /**
     * The ids from 101 up map in AdUtil.getAdFirm to the same labels as some lower ids; for
     * example "101" and "1" return the same label.
     */
    public static final String MDD_AD_FIRM_ID_ADX_PANGLE = "101";
    public static final String MDD_AD_FIRM_ID_ADX_GDT = "102";
    public static final String MDD_AD_FIRM_ID_ADX_KS = "103";
    public static final String MDD_AD_FIRM_ID_ADX_JD = "104";
    public static final String MDD_AD_FIRM_ID_ADX_UBIX = "105";
    public static final String MDD_AD_FIRM_ID_ADX_BD = "106";
    //穿山甲
    public static final String MDD_AD_FIRM_ID_ADX_GROMORE = "107";
    public static final String MDD_AD_FIRM_ID_ADX_QUMENG = "108";
    public static final String MDD_AD_FIRM_ID_ADX_FANWEI = "109";
    public static final String MDD_AD_FIRM_ID_ADX_MEIYUE = "110";
    public static final String MDD_AD_FIRM_ID_ADX_WANGMAI = "111";
    public static final String INVALID_AD_PLATFORM = "-9983";

    public static final String AD_SPLASH_TO_LOAD_ERROR = "-9980";
    //开屏页展示失败
    public static final String AD_SPLASH_SHOW_ERROR = "-9981";
    //开屏页展示未达到时长
    public static final String AD_SPLASH_MISS_SHOW_TIME = "-9982";
    //开屏页展示失败
    public static final String AD_SPLASH_TO_PRESENT_ERROR = "-9984";

    /**
     * AD_PLATFORM_TOBID and AD_PLATFORM_THIRD_DEFAULT share the value 7, so a check against either
     * also matches the other, and both cannot be case labels in one switch.
     */
    public static final int AD_PLATFORM_MDD_DEFAULT = 00;
    public static final int AD_PLATFORM_TOPON = 01;
    public static final int AD_PLATFORM_UBIX = 04;
    public static final int AD_PLATFORM_MEISHU = 02;
    public static final int AD_PLATFORM_MDD = 05;
    public static final int AD_PLATFORM_NONE = 06;
    public static final int AD_PLATFORM_TOBID = 07;
    public static final int AD_PLATFORM_THIRD_DEFAULT = 07;

    /**
     * Screen types 0 to 2 grouped in their own holder; the private constructor keeps INSTANCE the
     * only object.
     */
    public final static class ScreenType {
        public static final int FULL_TYPE = 0;

        public static final int NORMAL_TYPE = 1;

        public static final int MINI_FULL_TYPE = 2;

        public final static ScreenType INSTANCE = new ScreenType();

        private ScreenType() {
        }
    }

    /**
     * Like the other primitive and String constants here, this is a compile-time constant that
     * Java copies into callers when they compile, so a change only takes effect in code rebuilt
     * against it.
     */
    public final static int DEFAULT_SPLASH_AD_TIMEOUT = 5000;


    public final static AdConstant INSTANCE = new AdConstant();

    private AdConstant() {
    }


    /**
     * AdUtil stores the AdSdkInitRecord state under this key; changing the string leaves earlier
     * stored state unread, so reads fall back to NONE.
     */
    public final static class SpContent {
        public static final String KEY_AD_SDK_INIT_RECORDE = "KEY_AD_SDK_INIT_RECORDE";

        public final static SpContent INSTANCE = new SpContent();

        private SpContent() {
        }
    }

    /**
     * States of the init record, moved only forward by AdUtil.recordAdPlatformInit: NONE before
     * any recorded init, then FIRST, then MORE, which is kept from then on.
     */
    public final static class AdSdkInitRecord {
        public static final int NONE = 0;
        public static final int FIRST = 1;
        public static final int MORE = 2;

        public final static AdSdkInitRecord INSTANCE = new AdSdkInitRecord();

        private AdSdkInitRecord() {
        }
    }
}
