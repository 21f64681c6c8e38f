/*
 * Turns publish-form state into request parameter objects for a new post, a vote post, an edited
 * post, an audio upload and a comment. The two FromDraft methods read a PostPublishPresenter and
 * work out an optional scheduled release time. They then hand everything to buildSendPostParam or
 * buildSendVoteParam, which hold the shared rules. A non-null service account overrides uuid, type
 * and name, titles survive only for some uuid types, and a type "3" resource is merged into the
 * topic list. buildUpdatePostParam applies the same title and topic rules inline and also decides
 * whether audit data is sent. All methods are static and keep no state of their own.
 */
package post.factory;

import android.text.TextUtils;

import ad.shortvideo.pendant.ShareContent;

import app.util5.LegacySpUtil;

import com.veldato.maiduidui.http.params.PostCommentParam;
import com.veldato.maiduidui.http.params.SendPostParam;
import com.veldato.maiduidui.http.params.SendVotePostParam;
import com.veldato.maiduidui.http.params.UpdatePostParam;
import com.veldato.maiduidui.http.params.UploadAudioFileParam;
import com.veldato.maiduidui.libs.repository.model.PostComponentModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.AtInfo;

import post.FlagHolder;

import post.PostPublishPresenter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 负责将表单数据组装成各类请求 Param 对象。
 */
public class PostParamFactory {

    /**
     * The first argument becomes the title only when buildSendPostParam's uuidType rule and
     * showTitle allow it. releaseTime stays "" unless the presenter reports scheduling through
     * isAudited().
     */
    public static SendPostParam buildSendPostParamFromDraft(String uuidName, String content,
                                                            boolean showTitle,
                                                            PostPublishPresenter options, ArrayList<AtInfo> atList) {
        String releaseTime = "";
        // Each release field goes through Integer.parseInt, so a null or non-numeric field throws
        // NumberFormatException. The month is reduced by one because Calendar months are
        // zero-based, so "3" is stored as 2.
        if (options.isAudited()) {  // 定时发布日期设置
            Calendar calendar = Calendar.getInstance();
            // Seconds are forced to 0. For example, hour "9" and minute "5" format as "09:05:00".
            // Leftover milliseconds from getInstance() are dropped by the formatter pattern.
            calendar.set(
                    Integer.parseInt(options.getReleaseYear()),
                    Integer.parseInt(options.getReleaseMonth()) - 1,
                    Integer.parseInt(options.getReleaseDay()),
                    Integer.parseInt(options.getReleaseHour()),
                    Integer.parseInt(options.getReleaseMinute()),
                    0
            );
            // A new formatter is made per call, so no SimpleDateFormat instance is shared. It
            // formats in the default time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 创建日期时间格式
            releaseTime = dateFormat.format(calendar.getTime());
        }
        // Presenter fields are mapped by position. getUuidName is the resource name and
        // getSavedUuidName is the resource uuid merged into the topics. getMentionNames is the
        // topic list, which may be appended to. refreshClipboardText supplies the source post uuid
        // and getUploadTask the location. A missing face becomes faceUuid 0.
        return buildSendPostParam(uuidName, content, options.getServiceInfo(), options.getUuid(),
                options.getUuidType(), options.getUuidName(), options.getSavedUuidName(),
                options.getMentionNames(), options.getFirstPreviewUrl(), options.getImageUrlsJoined(),
                options.getSmallImageUrlsJoined(), options.refreshClipboardText(), options.getUploadTask(),
                showTitle, options.getContentKind(), options.getRepostUuid(), atList,
                options.joinPhotoUrls(),
                options.getFace() == null ? 0 : options.getFace().getUuid(),
                options.getSelectMode(), options.getComponentModel(), options.isAudited(), releaseTime);
    }

    /**
     * Uses the same scheduling computation as the post draft.
     */
    public static SendVotePostParam buildSendVoteParamFromDraft(String uuidName,
                                                                String content, PostPublishPresenter options) {
        String releaseTime = "";
        if (options.isAudited()) {  // 定时发布日期设置
            Calendar calendar = Calendar.getInstance();
            calendar.set(
                    Integer.parseInt(options.getReleaseYear()),
                    Integer.parseInt(options.getReleaseMonth()) - 1,
                    Integer.parseInt(options.getReleaseDay()),
                    Integer.parseInt(options.getReleaseHour()),
                    Integer.parseInt(options.getReleaseMinute()),
                    0
            );
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 创建日期时间格式
            releaseTime = dateFormat.format(calendar.getTime());
        }
        // By position, getPendingCount feeds chooseType, getVoteDays feeds effectiveDate,
        // getTagsJson feeds the answer list and getTagCount feeds hasAnswerCount.
        return buildSendVoteParam(uuidName, content, options.getServiceInfo(), options.getUuid(),
                options.getUuidType(), options.getUuidName(), options.getContentKind(),
                options.getVoteType(), options.getPendingCount(), options.getVoteDays(),
                options.getChoiceTextsJson(), options.getImageUrlsJoined(), options.getTagsJson(),
                options.getTagCount(), options.getSelectMode(), options.isAudited(), releaseTime);
    }

    /**
     * topicNames must be non-null and mutable whenever uuidType is "3" and resourceUuid is
     * non-empty, because contains and add are called on it.
     */
    public static SendPostParam buildSendPostParam(String uuidName, String content,
                                                   ServiceInfoModel serviceInfoModel, String uuid, String uuidType,
                                                   String resourceName, String resourceUuid, List<String> topicNames,
                                                   String resourceId, String imageArrayStr, String thumbnail,
                                                   String sourcePostUuid, ShareContent shareLbsInfo, boolean showTitle,
                                                   int textStyle, String repostUuid, List<AtInfo> atInfos,
                                                   String imageResolutionRatio, long faceUuid,
                                                   int rangeType, PostComponentModel componentModel,
                                                   boolean isTiming, String releaseTime) {

        SendPostParam param = new SendPostParam();
        // 如果存在服务号信息，使用服务号的 uuid、类型和名称
        if (serviceInfoModel != null) {
            // A service account replaces the caller's uuid, type and name wholesale, and its type
            // is always "2".
            param.setUuid(serviceInfoModel.getUuid()); // 服务号的 uuid
            param.setUuidType("2"); // 类型为 2
            param.setUuidName(serviceInfoModel.getName()); // 服务号的名称
        } else {
            // 如果没有服务号信息，使用传入的 uuid、类型和资源名称
            param.setUuid(uuid);
            param.setUuidType(uuidType);
            param.setUuidName(resourceName);
        }

        // 设置标题：根据类型和是否显示标题来决定
        if (TextUtils.equals(uuidType, "2")
                || TextUtils.equals(uuidType, "4")
                || TextUtils.equals(uuidType, "3")
        ) {
            // This check reads the uuidType argument, not the "2" set for a service account. A
            // service account passed with uuidType "1" therefore still gets an empty title. With
            // "2", "3" or "4", uuidName is kept only when showTitle is true.
            param.setTitle(showTitle ? uuidName : "");
        } else {
            param.setTitle("");
        }

        param.setContent(content); // 设置文章内容
        param.setResourceId(resourceId); // 设置资源 ID
        param.setContentType(textStyle); // 设置文章类型

        // 如果是话题类型，并且资源 UUID 不为空，检查并添加话题名称
        if (TextUtils.equals(uuidType, "3")
                && !TextUtils.isEmpty(resourceUuid)
                && topicNames.contains(resourceUuid) == false) {
            // Appends to the caller's own list. The contains check keeps the resource uuid from
            // appearing twice, and the same list object is then handed to the param.
            topicNames.add(resourceUuid);
        }

        param.setTopicName(topicNames); // 设置话题名称列表
        param.setImageArrayStr(imageArrayStr); // 设置图片数组字符串
        param.setThumbnail(thumbnail); // 设置缩略图地址
        param.setRepostUuid(repostUuid); // 设置转发帖子 UUID
        // FlagHolder is read at build time, so its current value is what gets sent.
        param.setUserStatementType(FlagHolder.getValue()); // 设置用户声明类型
        param.setAtInfoListWrapper(atInfos); // 设置@用户信息列表
        param.setImageResolutionRatio(imageResolutionRatio); // 设置图片分辨率
        param.setFaceUuid(faceUuid); // 设置人脸 UUID


        // 如果存在源文章 UUID，设置到参数中
        if (!TextUtils.isEmpty(sourcePostUuid)) {
            // A null or empty source uuid leaves the field unset rather than empty.
            param.setSourcePostUuid(sourcePostUuid);
        }

        // 如果存在分享位置信息，设置位置相关信息
        if (shareLbsInfo != null) {
            param.setProvince(shareLbsInfo.getProvince()); // 设置省份
            param.setCity(shareLbsInfo.getCity()); // 设置城市
            param.setCounty(shareLbsInfo.getCounty()); // 设置县
            // The address is the plain concatenation of province, city, county and detail. A null
            // part appears as the text "null".
            param.setAddress(shareLbsInfo.getProvince() + shareLbsInfo.getCity()
                    + shareLbsInfo.getCounty() + shareLbsInfo.getDetailAddress()); // 设置地址
            // Appending "" turns the coordinate into its string form, and a null coordinate
            // becomes "null".
            param.setCoordinate(shareLbsInfo.getCoordinate() + ""); // 设置坐标
            param.setLandmark(shareLbsInfo.getLandmark()); // 设置地标
        }

        // 设置范围类型
        param.setRangeType(rangeType);

        // Both the model and its uuid must be non-null, otherwise no component uuid is set.
        if (componentModel != null && componentModel.getUuid() != null) {
            param.setComponentUuid(componentModel.getUuid());
        }

        // Audit is 1 for a scheduled post and 0 otherwise. releaseTime is "" in the unscheduled
        // case when it comes from the draft methods.
        param.setAudit(isTiming ? 1 : 0); // 设置审核状态：1=定时，0=立即发布
        param.setReleaseTime(releaseTime); // 设置作为发布时间

        return param; // 返回构建的参数
    }


    /**
     * Unlike buildSendPostParam, the title is set without any type check, and topics come from
     * resourceName rather than a caller-supplied list.
     */
    public static SendVotePostParam buildSendVoteParam(String uuidName, String content,
                                                       ServiceInfoModel serviceInfoModel, String uuid,
                                                       String uuidType, String resourceName, int textStyle,
                                                       int voteType, int chooseType, int effectiveDate,
                                                       String voteChooseText, String voteChooseImage,
                                                       String voteChooseAnswerList, int hasAnswerCount,
                                                       int rangeType, boolean isTiming, String releaseTime) {
        SendVotePostParam sendVotePostParam = new SendVotePostParam();
        // 如果存在服务号信息，使用服务号的 uuid、类型和名称
        if (serviceInfoModel != null) {
            sendVotePostParam.setUuid(serviceInfoModel.getUuid());
            sendVotePostParam.setUuidType("2"); // 类型为 2
            sendVotePostParam.setUuidName(serviceInfoModel.getName()); // 服务号的名称
        } else {
            // 如果没有服务号信息，使用传入的 uuid、类型和资源名称
            sendVotePostParam.setUuid(uuid);
            sendVotePostParam.setUuidType(uuidType);
            sendVotePostParam.setUuidName(resourceName);

            // Only on the non-service path: a type "3" resource gets a fresh one-element topic
            // list holding its name. With a service account, no topic is set at all.
            if ("3".equals(uuidType) && !TextUtils.isEmpty(resourceName)) {
                ArrayList<String> topicNames = new ArrayList<>(2);
                topicNames.add(resourceName);
                sendVotePostParam.setTopicName(topicNames);
            }
        }

        sendVotePostParam.setTitle(uuidName); // 设置文章标题
        sendVotePostParam.setContent(content); // 设置文章内容
        sendVotePostParam.setContentType(textStyle); // 设置文章类型
        // The post type is fixed at 1 for every vote post.
        sendVotePostParam.setPostType(1); // 设置帖子类型
        sendVotePostParam.setVoteType(voteType); // 设置投票类型
        sendVotePostParam.setChooseType(chooseType); // 设置选择类型
        sendVotePostParam.setEffectiveDays(effectiveDate); // 设置有效日期
        sendVotePostParam.setVoteChooseText(voteChooseText); // 设置投票选择文本
        sendVotePostParam.setVoteChooseAnswerList(voteChooseAnswerList); // 设置投票文本列表
        sendVotePostParam.setUserStatementType(FlagHolder.getValue()); // 设置用户声明类型
        // Any positive count sends 1 and zero or a negative count sends 0. For example, 3 sends 1.
        if (hasAnswerCount > 0) {
            sendVotePostParam.setHasAnswer(1); // 如果有答案，设置为 1
        } else {
            sendVotePostParam.setHasAnswer(0); // 否则设置为 0
        }

        // 如果有投票选择图片，设置到参数中
        if (voteChooseImage != null && !voteChooseImage.isEmpty()) {
            sendVotePostParam.setVoteChooseImage(voteChooseImage); // 设置投票选择图片
        }

        // 设置范围类型
        sendVotePostParam.setRangeType(rangeType);

        sendVotePostParam.setAudit(isTiming ? 1 : 0); // 设置审核状态：1=定时，0=立即发布
        sendVotePostParam.setReleaseTime(releaseTime); // 设置作为发布时间

        return sendVotePostParam; // 返回构建的参数
    }

    /**
     * getPostModel() must be non-null. Its uuid identifies the post being edited.
     */
    public static UpdatePostParam buildUpdatePostParam(String title, String content, boolean showTitle,
                                                       PostPublishPresenter options, ArrayList<AtInfo> atList,
                                                       long faceUuid) {
        // Throws NullPointerException when getPostModel() returns null.
        String postUuid = options.getPostModel().getUuid();
        String uuidType = options.getUuidType();
        String resourceId = options.getFirstPreviewUrl();
        int textStyle = options.getContentKind();
        String resourceUuid = options.getSavedUuidName();
        List<String> topicNames = options.getMentionNames();
        String imageArrayStr = options.getImageUrlsJoined();
        String thumbnail = options.getSmallImageUrlsJoined();
        String imageResolutionRatio = options.joinPhotoUrls();
        PostComponentModel selectedComponentModel = options.getComponentModel();
        // A null model and a model with a null uuid both give null here, and null is still set
        // below.
        String selectedComponentModelUuid = selectedComponentModel != null ? selectedComponentModel.getUuid() : null;

        UpdatePostParam param = new UpdatePostParam();// 创建 UpdatePostParam 对象
        param.setPostUuid(postUuid); // 设置帖子 UUID
        // 设置标题：根据类型和是否显示标题来决定
        if (TextUtils.equals(uuidType, "2")
                || TextUtils.equals(uuidType, "4")
                || TextUtils.equals(uuidType, "3")
        ) {
            param.setTitle(showTitle ? title : "");
        } else {
            param.setTitle("");
        }

        param.setContent(content); // 设置文章内容
        param.setResourceId(resourceId); // 设置资源 ID
        param.setContentType(textStyle); // 设置文章类型

        // 如果是话题类型，并且资源 UUID 不为空，检查并添加话题名称
        if (TextUtils.equals(uuidType, "3")
                && !TextUtils.isEmpty(resourceUuid)
                && topicNames.contains(resourceUuid) == false) {
            // Appends to the list returned by getMentionNames(), with the same duplicate check as
            // the send path.
            topicNames.add(resourceUuid);
        }

        param.setTopicName(topicNames); // 设置话题名称列表
        // Edits take the statement type from the presenter, whereas new posts read FlagHolder.
        param.setUserStatementType(options.getUserStatementType());
        param.setImageArrayStr(imageArrayStr); // 设置图片数组字符串
        param.setThumbnail(thumbnail); // 设置缩略图地址
        // Uses setAtInfoList rather than the setAtInfoListWrapper used for new posts and comments.
        param.setAtInfoList(atList); // 设置@用户信息列表
        param.setImageResolutionRatio(imageResolutionRatio); // 设置图片分辨率

        param.setFaceUuid(faceUuid); // 设置人脸 UUID
        param.setComponentUuid(selectedComponentModelUuid); // 设置组件 UUID

        // 状态为 1 时不提交审核状态和发布时间
        if (options.getStatusCode() == 1) {
            // With status code 1, audit and release time are set to null instead of a value.
            param.setAudit(null);
            param.setReleaseTime(null);
        } else {
            String releaseTime = "";
            if (options.isAudited()) {  // 定时发布日期设置
                Calendar calendar = Calendar.getInstance();
                calendar.set(
                        Integer.parseInt(options.getReleaseYear()),
                        Integer.parseInt(options.getReleaseMonth()) - 1,
                        Integer.parseInt(options.getReleaseDay()),
                        Integer.parseInt(options.getReleaseHour()),
                        Integer.parseInt(options.getReleaseMinute()),
                        0
                );
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 创建日期时间格式
                releaseTime = dateFormat.format(calendar.getTime());
            }
            // Any other status sends audit 1 with the formatted time when scheduled, and audit 0
            // with "" when not.
            param.setAudit(options.isAudited() ? 1 : 0); // 设置审核状态：1=定时，0=立即发布
            param.setReleaseTime(releaseTime);
        }


        return param; // 返回构建的参数
    }


    /**
     * Fills an upload request from the caller's values plus fixed platform fields and the stored
     * token.
     */
    public static UploadAudioFileParam buildUploadAudioParam(String type, String linkType,
                                                             int size, int duration, long timestamp,
                                                             String sign, File audioFile, String fileMd5) {
        UploadAudioFileParam param = new UploadAudioFileParam();
        param.setType(type); // 设置类型
        param.setLinkType(linkType); // 设置链接类型
        param.setSize(size); // 设置大小
        param.setDuration(duration); // 设置时长
        param.setOs("Android"); // 设置操作系统为 Android
        param.setVersion("5.8.60"); // 设置版本号
        // The token is read from LegacySpUtil under "TOKEN", and is "" when nothing is stored.
        param.setAppToken(LegacySpUtil.getStringOrDefault("TOKEN", "")); // 获取应用令牌
        param.setTime(timestamp); // 设置时间戳
        param.setSign(sign); // 设置签名
        // The device type is 1 on a pad and 0 otherwise.
        param.setDeviceType(AppInfoModel.isPad() ? 1 : 0); // 根据设备类型设置设备类型
        param.setFile(audioFile); // 设置音频文件
        param.setFileMd5(fileMd5); // 设置文件 MD5
        return param; // 返回构建的参数
    }

    /**
     * A plain field-by-field copy with no service-account, title or topic rules.
     */
    public static PostCommentParam buildCommentParam(String postUuid, String uuidType,
                                                     String commentUuid, String content,
                                                     String resourceId, int cmtType, String imageArray,
                                                     String thumbnail, ArrayList<AtInfo> atInfoList,
                                                     String imageResolutionRatio, long randomFaceUuid) {
        PostCommentParam param = new PostCommentParam(); // 创建 PostCommentParam 对象
        param.setPostUuid(postUuid); // 设置帖子 UUID
        param.setUuidType(uuidType); // 设置 UUID 类型
        param.setCommentUuid(commentUuid); // 设置评论 UUID
        param.setContent(content); // 设置评论内容
        param.setResourceId(resourceId); // 设置资源 ID
        param.setContentType(cmtType); // 设置内容类型
        param.setImageArray(imageArray); // 设置图片数组
        param.setThumbnail(thumbnail); // 设置缩略图
        param.setAtInfoListWrapper(atInfoList); // 设置@用户信息列表
        param.setImageResolutionRatio(imageResolutionRatio); // 设置图片分辨率
        param.setFaceUuid(randomFaceUuid); // 设置随机人脸 UUID
        return param; // 返回构建的参数
    }
}
