/*
 * Holds one chat message as received over HTTP, together with any share payload it may carry, and
 * turns lists of these beans into ChatMessage database entities. copy walks the list and maps each
 * bean according to msgType; for share messages it hands off to getShareData, which picks one
 * payload by extraType and flattens it into a ChatShareData. getShareMsgTips branches on the same
 * extraType codes to choose a localized preview string, and reads it through MddApplication.app,
 * so that static field must already be set. The msgType constants are written unchanged into the
 * entity's type field.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.db.entity.ChatMessage;
import com.veldato.maiduidui.db.entity.chatBean.ChatImgData;
import com.veldato.maiduidui.db.entity.chatBean.ChatShareData;
import com.veldato.maiduidui.db.entity.chatBean.ChatTextData;
import com.veldato.maiduidui.http.model.live.ShareUserLiveInfoBean;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.model.User;

import java.util.ArrayList;
import java.util.List;

import app.util5.JsonUtils2;

public class ChatMsgBean {

    //文本消息
    public static final int TYPE_TEXT = 0;


    //图片消息
    public static final int TYPE_IMG = 1;

    //分享消息
    public static final int TYPE_SHARE = 5;




    public ChatBean getChatSession() {
        return chatSession;
    }

    /**
     * The session this message belongs to; neither copy nor getShareMsgTips reads it.
     */
    private ChatBean chatSession;

    /**
     * The uuid and info pairs below are filled independently; getShareData and getShareMsgTips
     * read only the info objects and never these uuids.
     */
    private String articleUuid;

    private ArticleModel articleInfo;

    private String userUuid;

    private User userInfo;

    private String postUuid;

    private PostModel postInfo;

    private String vodUuid;

    private VideoContentModel vodInfo;

    private String receiverUuid;

    public ServiceInfoModel getServiceNumInfo() {
        return serviceNumInfo;
    }

    private String receiverName;

    private String themeUuid;

    private SpecialThemeModel themeInfo;

    public SpecialThemeModel getThemeInfo() {
        return themeInfo;
    }

    private String topicUuid;

    private TopicInfoModel topicInfo;

    private String serviceUuid;

    private ServiceInfoModel serviceNumInfo;

    private String senderName;

    private String uuid;

    private String chatUuid;

    private String senderUuid;

    private MemberInfoModel senderMemberInfo;


    /**
     * Boxed, so it stays null until a setter runs; getChatType unboxes it and throws
     * NullPointerException while it is still null.
     */
    private Integer chatType;

    /**
     * copy compares this against TYPE_TEXT, TYPE_IMG and TYPE_SHARE; any other value is stored
     * unchanged along with the raw content.
     */
    private int msgType;

    /**
     * Its meaning depends on msgType: it is the text of a text message and the image URL of an
     * image message, and getShareMsgTips uses it as the fallback preview.
     */
    private String content;

    private long createTimestamp;

    /**
     * Width and height are copied only for image messages.
     */
    private int width;

    private int height;

    private String thumbnail;

    /**
     * Selects the share payload: 0 reads vodInfo, 1 articleInfo, 6 topicInfo, 7 serviceNumInfo, 8
     * themeInfo, 10 postInfo, 11 userInfo and 12 userLiveInfo; getShareData and getShareMsgTips
     * branch on the same codes.
     */
    private int extraType;

    private String token;

    public ShareUserLiveInfoBean getUserLiveInfo() {
        return userLiveInfo;
    }



    private ShareUserLiveInfoBean userLiveInfo;
    public TopicInfoModel getTopicInfo() {
        return topicInfo;
    }








    public ArticleModel getArticleInfo() {
        return articleInfo;
    }

    public String getArticleUuid() {
        return articleUuid;
    }

    /**
     * Unboxes chatType, so calling this before either setChatType overload has stored a value
     * throws NullPointerException.
     */
    public int getChatType() {
        return chatType;
    }

    public String getChatUuid() {
        return chatUuid;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTimestamp() {
        return createTimestamp;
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

    public PostModel getPostInfo() {
        return postInfo;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverUuid() {
        return receiverUuid;
    }

    public MemberInfoModel getSenderMemberInfo() {
        return senderMemberInfo;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderUuid() {
        return senderUuid;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public String getThemeUuid() {
        return themeUuid;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getToken() {
        return token;
    }

    public String getTopicUuid() {
        return topicUuid;
    }

    public User getUserInfo() {
        return userInfo;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public VideoContentModel getVodInfo() {
        return vodInfo;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public int getWidth() {
        return width;
    }

    public void setArticleInfo(ArticleModel articleInfo) {
        this.articleInfo = articleInfo;
    }

    public void setArticleUuid(String articleUuid) {
        this.articleUuid = articleUuid;
    }

    public void setChatSession(ChatBean chatSession) {
        this.chatSession = chatSession;
    }

    /**
     * Both overloads store into the boxed field; the Integer overload stores null as is, with no
     * unboxing.
     */
    public void setChatType(int chatType) {
        this.chatType = chatType;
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

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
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

    public void setPostInfo(PostModel postInfo) {
        this.postInfo = postInfo;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverUuid(String receiverUuid) {
        this.receiverUuid = receiverUuid;
    }

    public void setSenderMemberInfo(MemberInfoModel senderMemberInfo) {
        this.senderMemberInfo = senderMemberInfo;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderUuid(String senderUuid) {
        this.senderUuid = senderUuid;
    }

    public void setServiceNumInfo(ServiceInfoModel serviceNumInfo) {
        this.serviceNumInfo = serviceNumInfo;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public void setThemeInfo(SpecialThemeModel themeInfo) {
        this.themeInfo = themeInfo;
    }

    public void setThemeUuid(String themeUuid) {
        this.themeUuid = themeUuid;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTopicInfo(TopicInfoModel topicInfo) {
        this.topicInfo = topicInfo;
    }

    public void setTopicUuid(String topicUuid) {
        this.topicUuid = topicUuid;
    }

    public void setUserInfo(User userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserLiveInfo(ShareUserLiveInfoBean userLiveInfo) {
        this.userLiveInfo = userLiveInfo;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVodInfo(VideoContentModel vodInfo) {
        this.vodInfo = vodInfo;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Prints only the core message fields; the payload uuids, the info objects and extraType
        // are left out.
        return "ChatMsgBean{" +
                "uuid='" + uuid + '\'' +
                ", chatUuid='" + chatUuid + '\'' +
                ", content='" + content + '\'' +
                ", senderUuid='" + senderUuid + '\'' +
                ", receiverUuid='" + receiverUuid + '\'' +
                ", chatType=" + chatType +
                ", msgType=" + msgType +
                ", createTimestamp=" + createTimestamp +
                ", width=" + width +
                ", height=" + height +
                ", thumbnail='" + thumbnail + '\'' +
                ", token='" + token + '\'' +
                '}';
    }

    /**
     * Converts server beans into ChatMessage entities owned by ownerId, keeping list order. A null
     * or empty list yields a new empty list, and null elements are skipped, so the result can be
     * shorter than the input. Example: a bean with msgType 1, content set to an image URL and
     * width 640 becomes an entity of type 1 whose ImgData holds that URL, the thumbnail and width
     * 640.
     */
    public static List<ChatMessage> copy(List<ChatMsgBean> datas,String ownerId){
        List<ChatMessage> result=new ArrayList<>();
        if(datas==null||datas.size()==0)return result;
        for(ChatMsgBean chatMsgBean:datas){
            if(chatMsgBean==null)continue;
            ChatMessage chatMessage=new ChatMessage();
            chatMessage.setUuid(chatMsgBean.getUuid());
            chatMessage.setCreateTime(chatMsgBean.getCreateTimestamp());
            chatMessage.setChatUuid(chatMsgBean.getChatUuid());
            chatMessage.setSenderId(chatMsgBean.getSenderUuid());
            chatMessage.setReceiveId(chatMsgBean.getReceiverUuid());
            // Every entity in one call gets the same caller-supplied owner.
            chatMessage.setOwnerId(ownerId);
            // Exactly one of textData, imgData, shareData or content is filled, chosen by msgType.
            if(chatMsgBean.getMsgType()==TYPE_TEXT){
                chatMessage.setType(TYPE_TEXT);
                ChatTextData msg=new ChatTextData();
                msg.setContent(chatMsgBean.getContent());
                chatMessage.setTextData(msg);
            }else if(chatMsgBean.getMsgType()==TYPE_IMG){
                chatMessage.setType(TYPE_IMG);
                ChatImgData msg=new ChatImgData();
                msg.setUrl(chatMsgBean.getContent());
                msg.setThumbnail(chatMsgBean.getThumbnail());
                msg.setWidth(chatMsgBean.getWidth());
                msg.setHeight(chatMsgBean.getHeight());
                chatMessage.setImgData(msg);
            }else if(chatMsgBean.getMsgType()==TYPE_SHARE){
                ChatShareData chatShareData=getShareData(chatMsgBean);
                chatMessage.setType(TYPE_SHARE);
                chatMessage.setShareData(chatShareData);
            }else{
                chatMessage.setType(chatMsgBean.getMsgType());
                chatMessage.setContent(chatMsgBean.getContent());
            }
            // Every converted message is marked read (1), not deleted (0) and send type 0; the
            // bean has no such flags to copy from.
            chatMessage.setIsRead(1);
            chatMessage.setIsDelete(0);
            chatMessage.setSendType(0);
            result.add(chatMessage);
        }
        return result;
    }

    /**
     * Flattens the payload that extraType names into a ChatShareData carrying uuid, title, info
     * and cover image, plus fields specific to each kind. If the matching info object is null,
     * only extraType is set. Codes other than 0, 1, 6, 7, 8, 10, 11 and 12 are rewritten to 999 on
     * the share data, while the bean's own extraType is left unchanged. Article, video and post
     * payloads also get the whole object serialized by JsonUtils2.toJson4 as the source JSON; the
     * other kinds get none.
     */
    private static ChatShareData getShareData(ChatMsgBean chatMsgBean) {
        ChatShareData shareData=new ChatShareData();
        shareData.setExtraType(chatMsgBean.getExtraType());
        if(chatMsgBean.getExtraType()==1){
            ArticleModel articleModel=chatMsgBean.getArticleInfo();
            if(articleModel!=null){
                shareData.setUuid(articleModel.getUuid());
                shareData.setTitle(articleModel.getTitle());
                shareData.setInfo(articleModel.getDescript());
                shareData.setCoverImage(articleModel.getCoverImage());
                shareData.setRedirectType(articleModel.getRedirectType());
                // This runs on the same ArticleModel instance the bean holds, so any change it
                // makes persists on the bean, and it runs before serialization, so the JSON
                // reflects that change.
                articleModel.clearOtherData();
                shareData.setSourceContentJson(JsonUtils2.toJson4(articleModel));
            }

        }else if(chatMsgBean.getExtraType()==0){
            VideoContentModel videoContentModel=chatMsgBean.getVodInfo();
            if(videoContentModel!=null){
                shareData.setUuid(videoContentModel.getUuid());
                shareData.setTitle(videoContentModel.getName());
                shareData.setInfo(videoContentModel.getIntroduction());
                shareData.setCoverImage(videoContentModel.getCoverImage());
                // Only video shares carry vodType.
                shareData.setVodType(videoContentModel.getVodType());
                shareData.setSourceContentJson(JsonUtils2.toJson4(videoContentModel));
            }
        }else if(chatMsgBean.getExtraType()==6){
            TopicInfoModel topicInfoModel=chatMsgBean.getTopicInfo();
            if(topicInfoModel!=null){
                shareData.setUuid(topicInfoModel.getUuid());
                shareData.setTitle(topicInfoModel.getName());
                shareData.setInfo(topicInfoModel.getIntroduction());
                shareData.setCoverImage(topicInfoModel.getHeadImage());
            }
        }else if(chatMsgBean.getExtraType()==7){
            ServiceInfoModel serviceInfoModel=chatMsgBean.getServiceNumInfo();
            if(serviceInfoModel!=null){
                shareData.setUuid(serviceInfoModel.getUuid());
                shareData.setTitle(serviceInfoModel.getName());
                shareData.setInfo(serviceInfoModel.getIntroduction());
                shareData.setCoverImage(serviceInfoModel.getHeadImage());
            }
        }else if(chatMsgBean.getExtraType()==8){
            SpecialThemeModel specialThemeModel=chatMsgBean.getThemeInfo();
            if(specialThemeModel!=null){
                shareData.setUuid(specialThemeModel.getUuid());
                shareData.setTitle(specialThemeModel.getTitle());
                shareData.setInfo(specialThemeModel.getDescription());
                shareData.setCoverImage(specialThemeModel.getCoverImage());
            }
        }else if(chatMsgBean.getExtraType()==10){
            PostModel postModel=chatMsgBean.getPostInfo();
            if(postModel!=null){
                shareData.setUuid(postModel.getUuid());
                shareData.setTitle(postModel.getTitle());
                shareData.setInfo(postModel.getContent());
                shareData.setPostStatus(postModel.getStatus());
                // Cover choice for posts: postType 1 takes the first vote image; otherwise
                // contentType 1 takes the first image URL and any other contentType takes
                // coverImg. Example: postType 0 with contentType 2 uses getCoverImg().
                if(postModel.getPostType()==1){
                    shareData.setCoverImage(postModel.getFirstVoteImageURL());
                }else{
                    if(postModel.getContentType()==1){
                        shareData.setCoverImage(postModel.getFirstImageURL());
                    }else {
                        shareData.setCoverImage(postModel.getCoverImg());
                    }
                }
                shareData.setContentType(postModel.getContentType());
                shareData.setPostType(postModel.getPostType());
                shareData.setAudioUrl(postModel.getAudioUrl());
                shareData.setVideoUrl(postModel.getVideoUrl());
                shareData.setVoteNum(postModel.getVoteNum());
                // The post's click count is stored as the vote read count.
                shareData.setVoteReadNum(postModel.getClickNum());
                shareData.setSourceContentJson(JsonUtils2.toJson4(postModel));
                // The owner uuid is set only when the post carries owner info; otherwise it stays
                // unset.
                if(postModel.getOwnerMemberInfo()!=null){
                    shareData.setOwnerUuid(postModel.getOwnerMemberInfo().getUuid());
                }
            }

        }else if(chatMsgBean.getExtraType()==11){
            User user=chatMsgBean.getUserInfo();
            if(user!=null){
                shareData.setUuid(user.getUuid());
                shareData.setTitle(user.getNickName());
                shareData.setCoverImage(user.getHeadimgurl());
            }
        }else if(chatMsgBean.getExtraType()==12){
            ShareUserLiveInfoBean shareUserLiveInfoBean=chatMsgBean.getUserLiveInfo();
            if(shareUserLiveInfoBean!=null){
                // For live shares, the member uuid is used as the share uuid.
                shareData.setUuid(shareUserLiveInfoBean.getMemberUuid());
                shareData.setTitle(shareUserLiveInfoBean.getLiveTitle());
                shareData.setCoverImage(shareUserLiveInfoBean.getLiveCoverImage());
            }
        }else{
            // unsupported share type
            shareData.setExtraType(999);
        }
        return shareData;
    }

    /**
     * Branches on extraType alone, not on msgType; any code without a branch falls through to the
     * raw content.
     */
    public String getShareMsgTips(){
        if(extraType==1){
            return MddApplication.app.getString(R.string.mine_msg_share_a_image_text);
        }else if(extraType==0){
            if(vodInfo!=null){
                int vodType=vodInfo.getVodType();
                // vodType 0, 1 or 2 returns the mine_msg_share_a_vod string; any other vodType, or
                // a null vodInfo, falls through to the short-video string. Example: vodType 3
                // returns mine_msg_share_a_short_video.
                if(vodType==0||vodType==1||vodType==2){
                    return MddApplication.app.getString(R.string.mine_msg_share_a_vod);
                }
            }
            return MddApplication.app.getString(R.string.mine_msg_share_a_short_video);
        }else if(extraType==10){
            // Posts with postType 1 show the vote invitation text, the same postType for which
            // getShareData takes the vote image as the cover.
            if(postInfo!=null&&postInfo.getPostType()==1){
                return MddApplication.app.getString(R.string.mine_msg_invitation_vote);
            }else{
                return MddApplication.app.getString(R.string.mine_msg_share_a_post);
            }
        }else if(extraType==11){
            return MddApplication.app.getString(R.string.mine_msg_share_a_user);
        }else if(extraType==12){
            return MddApplication.app.getString(R.string.mine_msg_share_a_live);
        }else if(extraType==8){
            return MddApplication.app.getString(R.string.mine_msg_share_a_subject);
        }else if(extraType==6){
            return MddApplication.app.getString(R.string.mine_msg_share_a_topic);
        }else if(extraType==7){
            return MddApplication.app.getString(R.string.mine_msg_share_a_group);
        }else{
            // Unmatched codes, such as 999 or any undefined value, return content, which may be
            // null.
            return content;
        }
    }
}
