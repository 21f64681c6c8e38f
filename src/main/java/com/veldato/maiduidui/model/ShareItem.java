/*
 * Value object pairing a platform-type code with a resource id, a title and an optional Umeng
 * SHARE_MEDIA. Only the platform type can change after construction.
 */
package com.veldato.maiduidui.model;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareItem {

    /**
     * 第三方分享
     */
    public static final int PLATFORM_TYPE_THIRD = 0;
    /**
     * 内部分享类
     */
    public static final int PLATFORM_TYPE_FORWARD = 1;

    /**
     * 聊天类
     */
    public static final int PLATFORM_TYPE_CHAT = 2;
    /**
     * The PLATFORM_TYPE_* codes are plain ints, and nothing here checks that sharePlatformType is
     * one of them.
     */
    public static final int PLATFORM_TYPE_REPORT = 3;
    public static final int PLATFORM_TYPE_DOWNLOAD = 4;

    private String title;

    private int resId;

    private int sharePlatformType;

    private SHARE_MEDIA mSHARE_media;

    /**
     * For entries with no SHARE_MEDIA, which stays null.
     */
    public ShareItem(int sharePlatformType, int resId, String title) {
        this(sharePlatformType, resId, title, null);
    }

    /**
     * Third-party form that fixes the platform type to PLATFORM_TYPE_THIRD.
     */
    public ShareItem(int resId, String title, SHARE_MEDIA shareMedia) {
        this(PLATFORM_TYPE_THIRD, resId, title, shareMedia);
    }

    /**
     * Every constructor ends here. Arguments are stored as given, with no null or range checks.
     */
    public ShareItem(int sharePlatformType, int resId, String title, SHARE_MEDIA shareMedia) {
        this.sharePlatformType = sharePlatformType;
        this.resId = resId;
        this.title = title;
        mSHARE_media = shareMedia;
    }

    public int getResId() {
        return resId;
    }

    public SHARE_MEDIA getSHARE_media() {
        return mSHARE_media;
    }

    public int getSharePlatformType() {
        return sharePlatformType;
    }

    public String getTitle() {
        return title;
    }

    public void setSharePlatformType(int sharePlatformType) {
        this.sharePlatformType = sharePlatformType;
    }
}
