/*
 * Describes a floating item with images, start and end times as nullable Longs, a close type, and
 * a redirect type that decides which of many target ids applies. getFloatContentUuid reads the
 * redirect type and returns the matching id. create builds an instance with one value copied into
 * every target field, so that lookup returns the value for any mapped type.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

public class FloatResultModel
{
    private String articleUuid;
    /**
     * closeType is a plain int with no constants or checks here, and getFloatContentUuid ignores
     * it.
     */
    private int closeType;
    /**
     * A boxed Long, so it is null when absent instead of 0; unboxing it without a check throws
     * NullPointerException.
     */
    private Long endTime;
    private String image;
    private String longImage;
    private String mddUrl;
    private String memberUuid;
    private String moduleUuid;
    private String objectData;
    private String postUuid;
    /**
     * redirectType is an int code, and only the values listed in getFloatContentUuid map to a
     * target field.
     */
    private int redirectType;
    private String serviceUuid;
    private String shortImage;
    private Long startTime;
    private String subjectUuid;
    private String themeUuid;
    private String topicUuid;
    private String url;
    private String uuid;
    private String vodUuid;

    // Builds a model whose every target id carries the same value
    public static FloatResultModel create(int redirectType, String value) {
        // Because url, objectData and all the id fields get the same value, getFloatContentUuid
        // returns it for types 1 to 3, 5 to 11 and 13 to 17, and for 30 when the value is
        // non-empty. Type 4 or any unmapped type still gives -1.
        FloatResultModel floatResultModel = new FloatResultModel();
        floatResultModel.setRedirectType(redirectType);
        floatResultModel.setUrl(value);
        floatResultModel.setArticleUuid(value);
        floatResultModel.setVodUuid(value);
        floatResultModel.setServiceUuid(value);
        floatResultModel.setTopicUuid(value);
        floatResultModel.setPostUuid(value);
        floatResultModel.setThemeUuid(value);
        floatResultModel.setSubjectUuid(value);
        floatResultModel.setMemberUuid(value);
        floatResultModel.setModuleUuid(value);
        floatResultModel.setObjectData(value);
        return floatResultModel;
    }

    /**
     * Starts from -1 and overwrites it only for mapped types, so type 4, 12, 0 or any unlisted
     * value returns the string -1. A mapped branch returns whatever its field holds, which may be
     * null.
     */
    public String getFloatContentUuid() {
        String contentUuid = "-1";
        int redirectType = getRedirectType();
        if (redirectType == 1) {
            contentUuid = getArticleUuid();
        } else if (redirectType == 2) {
            contentUuid = getVodUuid();
        } else if (redirectType == 3) {
            // Type 3 returns the url field rather than an id.
            contentUuid = getUrl();
        } else if (redirectType == 4) {
        } else if (redirectType == 30) {
            // Type 30 returns objectData only when it is non-null and non-empty. Otherwise it
            // falls through to the final return and yields -1.
            if (!TextUtils.isEmpty(getObjectData()))
            {
                return getObjectData();
            }
        } else if (redirectType == 5) {
            // Types 5 and 6 both read serviceUuid. Likewise types 2, 7 and 14 share vodUuid, and
            // types 15, 16 and 17 share moduleUuid.
            contentUuid = getServiceUuid();
        } else if (redirectType == 6) {
            contentUuid = getServiceUuid();
        } else if (redirectType == 7) {
            contentUuid = getVodUuid();
        } else if (redirectType == 8) {
            contentUuid = getTopicUuid();
        } else if (redirectType == 9) {
            contentUuid = getPostUuid();
        } else if (redirectType == 10) {
            contentUuid = getSubjectUuid();
        } else if (redirectType == 11) {
            contentUuid = getThemeUuid();
        } else if (redirectType == 13) {
            // Type 13 maps to memberUuid, while type 12 has no branch and so returns -1.
            contentUuid = getMemberUuid();
        } else if (redirectType == 14) {
            contentUuid = getVodUuid();
        } else if (redirectType == 15) {
            contentUuid = getModuleUuid();
        } else if (redirectType == 16) {
            contentUuid = getModuleUuid();
        } else if (redirectType == 17) {
            contentUuid = getModuleUuid();
        }
        return contentUuid;
    }

    public String getArticleUuid()
    {
        return this.articleUuid;
    }

    public int getCloseType()
    {
        return this.closeType;
    }

    public Long getEndTime()
    {
        return this.endTime;
    }

    public String getImage()
    {
        return this.image;
    }

    public String getLongImage()
    {
        return this.longImage;
    }

    public String getMddUrl()
    {
        return this.mddUrl;
    }

    public String getMemberUuid()
    {
        return this.memberUuid;
    }

    public String getModuleUuid()
    {
        return this.moduleUuid;
    }

    public String getObjectData()
    {
        return this.objectData;
    }

    public String getPostUuid()
    {
        return this.postUuid;
    }

    public int getRedirectType()
    {
        return this.redirectType;
    }

    public String getServiceUuid()
    {
        return this.serviceUuid;
    }

    public String getShortImage()
    {
        return this.shortImage;
    }

    public Long getStartTime()
    {
        return this.startTime;
    }

    public String getSubjectUuid()
    {
        return this.subjectUuid;
    }

    public String getThemeUuid()
    {
        return this.themeUuid;
    }

    public String getTopicUuid()
    {
        return this.topicUuid;
    }

    public String getUrl()
    {
        return this.url;
    }

    public String getUuid()
    {
        return this.uuid;
    }

    public String getVodUuid()
    {
        return this.vodUuid;
    }

    public void setArticleUuid(String articleUuid)
    {
        this.articleUuid = articleUuid;
    }

    public void setCloseType(int closeType)
    {
        this.closeType = closeType;
    }

    public void setEndTime(Long endTime)
    {
        this.endTime = endTime;
    }

    public void setImage(String image)
    {
        this.image = image;
    }


    public void setMddUrl(String mddUrl)
    {
        this.mddUrl = mddUrl;
    }

    public void setMemberUuid(String memberUuid)
    {
        this.memberUuid = memberUuid;
    }

    public void setModuleUuid(String moduleUuid)
    {
        this.moduleUuid = moduleUuid;
    }

    public void setObjectData(String objectData)
    {
        this.objectData = objectData;
    }

    public void setPostUuid(String postUuid)
    {
        this.postUuid = postUuid;
    }

    public void setRedirectType(int redirectType)
    {
        this.redirectType = redirectType;
    }

    public void setServiceUuid(String serviceUuid)
    {
        this.serviceUuid = serviceUuid;
    }

    public void setStartTime(Long startTime)
    {
        this.startTime = startTime;
    }

    public void setSubjectUuid(String subjectUuid)
    {
        this.subjectUuid = subjectUuid;
    }

    public void setThemeUuid(String themeUuid)
    {
        this.themeUuid = themeUuid;
    }

    public void setTopicUuid(String topicUuid)
    {
        this.topicUuid = topicUuid;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }

    public void setVodUuid(String vodUuid)
    {
        this.vodUuid = vodUuid;
    }
}
