/*
 * Holds the shared constants of the third-party ad layer: numeric platform and slot codes, string
 * error codes, string ad-firm ids, screen-style and info-flow type codes, and the preference key
 * and states for counting SDK initialisations. AdUtil reads the firm ids to build display labels
 * and to check for business ads, and it reads and writes the init-record key and states. Codes are
 * compared by plain equality, so each value only means something within the group it is used with.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface

object AdConstant {

    const val TEST_KEY_AD_SDK_APP_ID = "ubi_max_app_id"

    //第三方广告平台信息
    const val AD_PLATFORM_MDD = 5
    const val AD_PLATFORM_MDD_DEFAULT = 0      //视频的分发，有可能不需要加载平台的广告，接口直接返回5,0
    const val AD_PLATFORM_TOPON = 1
    const val AD_PLATFORM_MEISHU = 2
    const val AD_PLATFORM_UBIX = 4
    /**
     * Shares the value 7 with AD_PLATFORM_TOBID, so a comparison or when-branch on 7 cannot tell
     * these two apart.
     */
    const val AD_PLATFORM_THIRD_DEFAULT = 7
    const val AD_PLATFORM_NONE = 6      //关闭第三方广告
    const val AD_PLATFORM_TOBID = 7

    //广告类型 0:内部广告，不会买第三方的sdk; 1:外部广告，买第三方的sdk
    const val AD_TYPE_INTERNAL_AD = 0
    const val AD_TYPE_EXTERNAL_AD = 1

    /**
     * Slot codes reuse values across groups (1 and 4 each appear twice), so a code only means
     * something next to the slot group it was read for.
     */
    const val POINT_MALL_GOODS_AD = 8   //积分商城悬浮广告
    const val VOD_DETAIL_EPISODE_LIST_AD = 7
    const val SEARCH_HISTORY_INTERNAL_AD = 2   //搜索降落页瀑布流广告
    const val SEARCH_RESULT_TOP_INTERNAL_AD = 3   //搜索结果页顶部广告
    const val PRE_AD_TYPE = 1    //点播前贴广告
    const val INSERT_AD_TYPE = 4   //插中广告
    const val INTERNAL_AD_PLAYER_ICON_TYPE = 1    //播放完成页热推位广告
    const val INTERNAL_AD_PLAYER_SUS_LEFT_TYPE = 4    //播放器左侧广告
    const val INTERNAL_AD_PLAYER_SUS_RIGHT_TYPE = 5 //  播放器右侧广告
    const val CHECK_IN_ACTIVITY = 12 //签到活动悬浮广告
    const val LOTTERY_ACTIVITY = 13  //抽奖活动悬浮广告
    const val PROMOTION_ACTIVITY = 14
    const val VOD_L_SHAPE_AD = 11  //播放页影片底部L形广告
    const val WATER_FLOW_AD = 10
    const val SHORT_VIDEO_ACTIVITY_PENDANT = 9    //短视频活动挂件广告
    const val CONTENT_PLATFORM_KS =1//快手平台

    //第三方广告调用接口错误码
    const val AD_DATA_NULL = "-113"
    const val AD_TIME_OUT_CLOSE = "-108"
    const val AD_SOURCE_BLACK_ERROR = "-112"
    const val AD_DATA_NOT_VALID = "-114"
    const val NOT_SUPPORT_NATIVE_EXPRESS_INFO_FLOW_AD = "-115"
    const val AD_MATERIAL_NOT_VALID = "-116" //广告素材不合法
    const val AD_VIDEO_TIME_OUT_ERROR = "-109"
    const val INVALID_AD_PLATFORM = "-9983"

    //开屏广告
    const val DEFAULT_SPLASH_AD_TIMEOUT = 5000   //默认开屏广告的时长
    const val AD_SPLASH_LOAD_ERROR = "-9980" //开屏广告加载失败
    const val AD_SPLASH_SHOW_ERROR = "-9981" //开屏广告展示失败
    const val AD_SPLASH_MISS_SHOW_TIME = "-9982" //开屏广告错过展示时间


    object ScreenType {
        //手机全屏样式
        const val FULL_TYPE = 0

        //手机普通样式
        const val NORMAL_TYPE = 1

        //手机迷你全屏样式
        const val MINI_FULL_TYPE = 2
    }

    //ubix 信息流广告类型 1:信息流模板 2:信息流自定义
    const val UBIX_INFO_FLOW_EXPRESS_AD_TYPE = 1
    const val UBIX_INFO_FLOW_NATIVE_AD_TYPE = 2


    // 广告平台对应的广告厂商id
    const val MDD_AD_FIRM_ID_NONE = "-1"
    const val MDD_AD_FIRM_ID_PANGLE = "1"
    const val MDD_AD_FIRM_ID_GDT = "2"
    const val MDD_AD_FIRM_ID_MDD_BRAND = "4"
    const val MDD_AD_FIRM_ID_MDD_BIZ = "5"
    const val MDD_AD_FIRM_ID_BD = "6"
    const val MDD_AD_FIRM_ID_YOU_E = "7"
    const val MDD_AD_FIRM_ID_AD_SCOPE = "9"
    const val MDD_AD_FIRM_ID_MDD_INTERNAL_AD = "8"
    const val MDD_AD_FIRM_ID_KS = "10"
    const val MDD_AD_FIRM_ID_MS = "12"
    const val MDD_AD_FIRM_ID_FANWEI = "13"
    const val MDD_AD_FIRM_ID_JD = "14"
    const val MDD_AD_FIRM_ID_OPPO = "16"
    const val MDD_AD_FIRM_ID_LENOVO = "17"
    const val MDD_AD_FIRM_ID_UBIX = "18"
    const val MDD_AD_FIRM_ID_GROMORE = "19"
    const val MDD_AD_FIRM_ID_QUMENG = "20"
    const val MDD_AD_FIRM_ID_CMCC = "23"
    const val MDD_AD_FIRM_ID_OCTOPUS = "26" //章鱼
    const val MDD_AD_FIRM_ID_ADX_PANGLE = "101"
    const val MDD_AD_FIRM_ID_ADX_GDT = "102"
    const val MDD_AD_FIRM_ID_ADX_KS = "103"
    const val MDD_AD_FIRM_ID_ADX_JD = "104"
    const val MDD_AD_FIRM_ID_ADX_UBIX = "105"
    const val MDD_AD_FIRM_ID_ADX_BD = "106"
    const val MDD_AD_FIRM_ID_ADX_GROMORE = "107"
    const val MDD_AD_FIRM_ID_ADX_QUMENG = "108"
    const val MDD_AD_FIRM_ID_ADX_FANWEI = "109"
    const val MDD_AD_FIRM_ID_ADX_MEIYUE = "110"
    const val MDD_AD_FIRM_ID_SIGMOB = "25"
    const val MDD_AD_FIRM_ID_TAKU = "24"
    const val MDD_AD_FIRM_ID_ADX_WANGMAI = "111"

    object SpContent {
        /**
         * Preference key under which AdUtil stores one of the AdSdkInitRecord states.
         */
        const val KEY_AD_SDK_INIT_RECORDE = "KEY_AD_SDK_INIT_RECORDE"
    }

    /**
     * States only move forward, from NONE to FIRST to MORE, one step per
     * AdUtil.recordAdPlatformInit call, and MORE is never left.
     */
    object AdSdkInitRecord {
        const val NONE = 0      //未初始化
        const val FIRST = 1     //第一次初始化
        const val MORE = 2     //至少第二次

    }
}
