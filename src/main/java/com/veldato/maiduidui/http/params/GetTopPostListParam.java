/*
 * Requests top posts for one source, which is a service, a video, an article or a topic. The
 * static factories each build an instance through the implicit no-arg constructor and set exactly
 * one id, so the other three stay null. Two of them also pass a flag to the inherited
 * setTransformHKText.
 */
package com.veldato.maiduidui.http.params;

/**
 * 获取Top的帖子
 * */
public class GetTopPostListParam extends BaseParam {

    /*
     *  topicUuid:" "; 热点Topic
        serviceUuid:" "; 旅行服务
        ArticleUuid: " " 热点文章
        VodUuid: " "     视频
    * */
    private String topicUuid;

    private String serviceUuid;

    private String articleUuid;

    private String vodUuid;

    public String getTopicUuid() {
        return topicUuid;
    }

    public void setTopicUuid(String topicUuid) {
        this.topicUuid = topicUuid;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public String getArticleUuid() {
        return articleUuid;
    }

    public void setArticleUuid(String articleUuid) {
        this.articleUuid = articleUuid;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    /**
     * Sets only serviceUuid; the transform-text setting keeps whatever default BaseParam gives it.
     */
    public static GetTopPostListParam createMddParam(String serviceUuid) {
        GetTopPostListParam param = new GetTopPostListParam();
        param.setServiceUuid(serviceUuid);
        return param;
    }

    /**
     * Sets only vodUuid; there is no variant with a text flag.
     */
    public static GetTopPostListParam createVodParam(String vodUuid) {
        GetTopPostListParam param = new GetTopPostListParam();
        param.setVodUuid(vodUuid);
        return param;
    }

    /**
     * Sets only articleUuid; like the video factory, it leaves the text flag alone.
     */
    public static GetTopPostListParam createArticleParam(String articleUuid) {
        GetTopPostListParam param = new GetTopPostListParam();
        param.setArticleUuid(articleUuid);
        return param;
    }

    /**
     * Sets only topicUuid, leaving the text flag at its inherited default.
     */
    public static GetTopPostListParam createTopicParam(String topicUuid) {
        GetTopPostListParam param = new GetTopPostListParam();
        param.setTopicUuid(topicUuid);
        return param;
    }

    /**
     * Same as the one-argument form, then passes transformHK to the inherited setter.
     */
    public static GetTopPostListParam createMddParam(String serviceUuid,boolean transformHK) {
        GetTopPostListParam param = new GetTopPostListParam();
        param.setServiceUuid(serviceUuid);
        param.setTransformHKText(transformHK);
        return param;
    }

    /**
     * Topic version of the same pattern: the id first, then the text flag.
     */
    public static GetTopPostListParam createTopicParam(String topicUuid,boolean transformHK) {
        GetTopPostListParam param = new GetTopPostListParam();
        param.setTopicUuid(topicUuid);
        param.setTransformHKText(transformHK);
        return param;
    }
}
