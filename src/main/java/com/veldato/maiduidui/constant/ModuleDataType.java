/*
 * Holds integer codes naming each kind of home-page module or list item, such as banners,
 * horizontal or vertical poster rows, ads, VIP cards and list-footer states. The class has only
 * static constants, so callers compare an incoming type code against these values. Every value is
 * distinct, so one code selects at most one constant. The numbers are neither contiguous nor
 * ordered by meaning, so code must not assume a range or iterate over them.
 */
package com.veldato.maiduidui.constant;

/**
 * 描述 首页模块化的数据类型
 */
public class ModuleDataType {

    /**
     * The placeholder is 2705, inside the 2701–2707 group. Zero belongs to TYPE_BANNER, so a
     * default int of zero reads as a banner, not as this placeholder.
     */
    public static final int TYPE_NONE = 2705;  // 占位
    public static final int TYPE_HORIZONTAL = 2; // 格式：横图
    public static final int TYPE_VERTICAL = 1;    // 格式：竖图
    public static final int TYPE_MD_GROUP = 4;//麦兜专区,单排
    public static final int TYPE_MD_GROUP_HORIZONTAL = 31;//麦兜专区,多排
    public static final int TYPE_BANNER = 0;  //banner
    /**
     * The load-more and no-more footer states use 20000 and 30000. These sit far above the module
     * codes, so they cannot collide with the two-digit range.
     */
    public static final int TYPE_LOAD_MORE_DATA = 20000; //加载更多
    public static final int TYPE_NO_MORE_DATA = 30000; //没有更多数据
    public static final int TYPE_USER_GUIDE = 22; //用户引导
    public static final int TYPE_HOT_POST_BY_ALGORITHM = 11; //热门帖子
    public static final int TYPE_SUBJECT_CATEGORY = 9; //专题分类
    public static final int TYPE_CHOICE_POST = 8;  //精选帖子
    public static final int TYPE_TOPIC_HOT = 7; //热门模块话题
    public static final int TYPE_TOPIC_RECOMMEND = 6;//推荐模块话题
    public static final int TYPE_AD = 16;  //广告
    public static final int TYPE_VIP = 17;  //vip帖子
    public static final int TYPE_MEMBER_LIVE_16_9 = 19;  //会员直播
    public static final int TYPE_HEAD_LINE_COLUMN = 23; //今日头条栏目(特殊模板)
    public static final int TYPE_TOP_BANNER = 21; //顶部banner
    public static final int TYPE_GUESS_YOU_LIKE_DRAMA = 24; //猜你喜爱剧
    public static final int TYPE_VOD_RECOMMEND = 26; //推荐轮播
    public static final int TYPE_VOD_SPECIAL = 27; //专区(横向,不同的坑位)
    public static final int TYPE_SINGLE_RECOMMEND = 29; //单坑位推荐

    public static final int TYPE_STAGGERED = 30; //瀑布流(混排)卡片

    public static final int TYPE_HOT_CONTENT_BIG_PIC_VOD = 1001; //热播内容大图poster
    public static final int TYPE_PLAY_BACK_BIG_IMAGE = 1201; //回看版块大图轮播
    public static final int ITEM_SIMPLE_SCROLL_THEME_BANNER_VOD = 2703; //主题轮播

    public static final int VOD_MIXTURE_THEATER_SIMPLE = 2706;  //专场-简洁款
    public static final int VOD_MIXTURE_THEATER_WITH_COVER = 2707; //专场-首屏cover

    public static final int ITEM_MORE_SCROLL_THEME_BANNER_VOD = 2701; //主题轮播
    public static final int TYPE_BIG_GOODS = 32; //闪购专区
    public static final int TYPE_ICON_ENTRANCE = 34; //小入口
    public static final int TYPE_SMALL_GOODS = 33; //商品列表，长度=2
    /**
     * TYPE_SMALL_ICON is 40 while ITEM_RECOMMEND_LIVE_ANCHOR_ANIM is 40000. They differ only by
     * trailing zeros, so typing one for the other silently selects a different item kind.
     */
    public static final int TYPE_SMALL_ICON = 40; //icon

    public static final int TYPE_TOP_VOD = 36; //Top10 横划列表
    public static final int TYPE_NEW_VIP_CARD = 43; //新的VIP卡片，
    public static final int TYPE_NEW_WATERFALL_STREAM = 39; //新瀑布流，
    public static final int TYPE_RIGHTS = 42; //新开会员权益，

    public static final int TYPE_VIP_SIGN = 35; //vip卡片
    public static final int TYPE_THEATER = 41; //常规剧场。。
    public static final int ITEM_YEAR_VIP_ANIM_CARD = 44;   //年度vip动画卡片(顶部)
    public static final int TYPE_EXCLUSIVE_BENEFITS_MODULE = 46;   //专属权益卡片
    public static final int TYPE_SINGLE_COMPRESSED_BANNER = 48;   //单张压缩轮播图

    public static final int TYPE_THREE_CARD = 45;   //首页icon横向模块 （3图标）
    public static final int TYPE_COLLECTION_VOD = 37;   //收藏 视频横滑
    public static final int TYPE_MEMBER_INTERESTS_RECEIVE = 38;    //M币福利领取
    /**
     * The animated anchor item (40000) and the feed ad (50000) also use large codes, kept apart
     * from the two-digit module range.
     */
    public static final int ITEM_RECOMMEND_LIVE_ANCHOR_ANIM = 40000;    //主播动画
    public static final int TYPE_FOLLOW_UP_MODULE = 47;   //追剧动态
    public static final int TYPE_INFO_FLOW_AD = 50000;   //信息流广告

}
