/*
 * Result of a share attempt: a result code, the SHARE_MEDIA involved, and a platform type that
 * defaults to PLATFORM_TYPE_THIRD. All constructors funnel into the two-argument one.
 */
package com.veldato.maiduidui.model;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareResult {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILURE = 1;

    public static final int CODE_CANCEL = 2;

    private int resultCode;

    private int sharePlatformType = ShareItem.PLATFORM_TYPE_THIRD;

    private SHARE_MEDIA mSHARE_media;

    /**
     * Delegates through the SHARE_MEDIA constructor, so a bare result has CODE_CANCEL and null
     * media.
     */
    public ShareResult() {
        this((SHARE_MEDIA) null);
    }

    public ShareResult(int resultCode) {
        this(resultCode, null);
    }

    /**
     * Defaults the code to CODE_CANCEL, not CODE_SUCCESS.
     */
    public ShareResult(SHARE_MEDIA shareMedia) {
        this(CODE_CANCEL, shareMedia);
    }

    /**
     * No constructor sets sharePlatformType, so change it afterwards with setSharePlatformType.
     */
    public ShareResult(int resultCode, SHARE_MEDIA shareMedia) {
        this.resultCode = resultCode;
        mSHARE_media = shareMedia;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getSharePlatformType() {
        return sharePlatformType;
    }

    public SHARE_MEDIA getmSHARE_media() {
        return mSHARE_media;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setSharePlatformType(int sharePlatformType) {
        this.sharePlatformType = sharePlatformType;
    }

    public void setmSHARE_media(SHARE_MEDIA mSHARE_media) {
        this.mSHARE_media = mSHARE_media;
    }
}
