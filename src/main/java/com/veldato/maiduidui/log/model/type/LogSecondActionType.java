/*
 * Int codes for log area types. Several names share one value, so anything that receives only the
 * number cannot tell such aliases apart.
 */
package com.veldato.maiduidui.log.model.type;

/**
 * @desc   区域类型
 */
public class LogSecondActionType {
        /**
         * static final int literals are compile-time constants copied into the classes that use
         * them, so changing a value requires rebuilding every one of those classes.
         */
        public static final int VOD = 1;//专辑
    public static final int BANNER = 2;
    public static final int MODULE = 3;
    public static final int VOD_SUBJECT = 4;
    public static final int VOD_FOCUS = 5;
    public static final int VOD_RECOMMEND = 6;
    /**
     * Same value as VOD_RECOMMEND; two equal constants cannot both be case labels in one switch,
     * which would not compile.
     */
    public static final int SINGLE_RECOMMEND = 6;
    public static final int GOODS_MODULE_COVER = 7;

    public static final int GOODS_MODULE_SMALL_COVER = 9;

    public static final int BIG_GOODS_MODULE_ITEM = 8;
    /**
     * Values 7 to 10 each carry two names: GOODS_MODULE_COVER and BIG_GOODS_MODULE share 7,
     * BIG_GOODS_MODULE_ITEM and GOODS_MODULE_GOODS share 8, and the small variants pair up on 9
     * and 10.
     */
    public static final int BIG_GOODS_MODULE = 7;
    public static final int GOODS_MODULE_GOODS = 8;

    public static final int SMALL_GOODS_MODULE_ITEM = 10;
    public static final int SMALL_GOODS_MODULE = 9;
    public static final int GOODS_MODULE_SMALL_GOODS = 10;


    public static final int RANK_TAB = 11;
    public static final int RANK_LIST_TAB = 11;
    public static final int MODULE_ICON = 12;
    public static final int ICON_ENTRANCE_MODULE = 12;
    public static final int FLOAT = 13;
    // 通过关联等触发的商品浮层, 直接关联到商品浮层
    public static final int PLAYER_RECOMMEND = 14;
    public static final int WELCOME_PAGE = 15;
    public static final int VOD_FLOAT = 16;
    public static final int INNER_AD = 17;
    public static final int PUSH_POP = 18;
    public static final int  MORE_THEME= 19;
    public static final int  RANK_FOCUS= 20;
    /**
     * Shares 19 with MORE_THEME, while RANK_FOCUS_2 takes 21 after RANK_FOCUS at 20.
     */
    public static final int  MORE_RANK_LIST = 19;//榜单合集
    public static final int  RANK_FOCUS_2 = 21;
    // 短剧集数点击
    public static final int CSL_EPISODE = 22;
    public static final int DIALOG_VOD_RECOMMEND = 23;
    // 小图标数据(显示在首页顶部webview上方)
    public static final int SMALL_ICON = 24;
    // 线下广告
    public static final int MDD_AD = 25;
    // 后台可配置广告
    public static final int POST_COMPONENT = 26;
}
