/*
 * Builds the parameters for sending a chat message. Three static factories fill the chat and
 * member ids and fix msgType: createTextMsg sets 0, createImgMsg sets 1 with width and height, and
 * createShareMsg sets 5 with an extraType. Each factory leaves all other fields null or zero until
 * a setter is called afterwards. None of the factories sets the article, post, theme, service,
 * subject, topic or vod uuids, the token or userUuid, so the caller must set these through setters
 * when they are needed.
 */
package com.veldato.maiduidui.http.params;

public class SendChatMsgParam {

    /**
     * chatMemberUuid : chatMemberUuid
     * chatType : 1
     * chatUuid : chatUuid
     * content : content
     * msgType : 0
     * token : token
     * userUuid : userUuid
     */

    private String chatUuid;
    // 文章Uuid
    private String articleUuid;
    // 帖子Uuid
    private String postUuid;
    // 主题Uuid
    private String themeUuid;
    // 服务Uuid
    private String serviceUuid;
    // 专题Uuid
    private String subjectUuid;
    // 话题Uuid
    private String topicUuid;
    //vod
    private String vodUuid;
    private String chatMemberUuid;
    /**
     * chatType is a boxed Integer, so unlike the int fields it can stay null; the text and image
     * factories store whatever Integer the caller passes, null included.
     */
    private Integer chatType;
    private String content;
    /**
     * Each factory writes one of the codes listed here; a bean made with the no-arg constructor
     * keeps 0, which reads as a text message.
     */
    private int msgType;// 0文本消息  1图片消息  5卡片分享
    private String token;
    private String userUuid;
    /**
     * Only createImgMsg fills width and height; the text and share factories leave both at 0.
     */
    private int width;
    private int height;
    /**
     * Only createShareMsg sets extraType; for text and image messages it stays 0.
     */
    private int extraType;


    /**
     * 发送图片消息接口封装
     *
     * @param uuid
     * @param memberId
     * @param content
     * @param width
     * @param height
     * @param type
     * @return
     */
    public static SendChatMsgParam createImgMsg(String uuid,
                                                String memberId,
                                                String content,
                                                int width,
                                                int height,
                                                Integer type) {
        // Each call builds a new instance, so the result shares no state with earlier ones.
        SendChatMsgParam param = new SendChatMsgParam();
        param.setChatUuid(uuid);
        param.setChatMemberUuid(memberId);
        param.setContent(content);
        param.setWidth(width);
        param.setHeight(height);
        // chatType is written twice and the later setChatType(type) wins, so createImgMsg(u, m, c,
        // 100, 50, 2) returns chatType 2, msgType 1, width 100 and height 50.
        param.setChatType(1);
        param.setMsgType(1);
        param.setChatType(type);
        return param;
    }

    /**
     * 发送文字消息接口封装
     *
     * @param uuid
     * @param memberId
     * @param content
     * @param type
     * @return
     */
    public static SendChatMsgParam createTextMsg(String uuid,
                                                 String memberId,
                                                 String content,
                                                 Integer type) {
        SendChatMsgParam param = new SendChatMsgParam();
        param.setChatUuid(uuid);
        param.setChatMemberUuid(memberId);
        param.setContent(content);
        // The same double write happens here: the passed type replaces the 1, msgType 0 marks
        // text, and content is the only payload.
        param.setChatType(1);
        param.setMsgType(0);
        param.setChatType(type);
        return param;
    }

    /**
     * 转发分享卡片
     *
     * @param uuid
     * @param memberId
     * @param extra
     */
    public static SendChatMsgParam createShareMsg(String uuid,
                                                  String memberId,
                                                  int extra) {
        SendChatMsgParam param = new SendChatMsgParam();
        param.setChatUuid(uuid);
        param.setChatMemberUuid(memberId);
        // Unlike the other two factories, this one fixes chatType to 1 with no caller value, and
        // it leaves content null, so the card is described only by extraType.
        param.setChatType(1);
        param.setMsgType(5);
        param.setExtraType(extra);
        return param;
    }


    public String getArticleUuid() {
        return articleUuid;
    }

    public String getChatMemberUuid() {
        return chatMemberUuid;
    }

    public Integer getChatType() {
        return chatType;
    }

    public String getChatUuid() {
        return chatUuid;
    }

    public String getContent() {
        return content;
    }

    public int getExtraType() {
        return extraType;
    }

    public int getHeight() {
        return height;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public String getSubjectUuid() {
        return subjectUuid;
    }

    public String getThemeUuid() {
        return themeUuid;
    }

    public String getToken() {
        return token;
    }

    public String getTopicUuid() {
        return topicUuid;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public int getWidth() {
        return width;
    }

    public void setArticleUuid(String articleUuid) {
        this.articleUuid = articleUuid;
    }

    public void setChatMemberUuid(String chatMemberUuid) {
        this.chatMemberUuid = chatMemberUuid;
    }

    public void setChatType(Integer chatType) {
        this.chatType = chatType;
    }

    public void setChatUuid(String chatUuid) {
        this.chatUuid = chatUuid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtraType(int extraType) {
        this.extraType = extraType;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public void setSubjectUuid(String subjectUuid) {
        this.subjectUuid = subjectUuid;
    }

    public void setThemeUuid(String themeUuid) {
        this.themeUuid = themeUuid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTopicUuid(String topicUuid) {
        this.topicUuid = topicUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
