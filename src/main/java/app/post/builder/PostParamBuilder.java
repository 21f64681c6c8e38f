/*
 * Static builders that copy post-editing state into request objects for comments, new posts, vote
 * posts, post edits and audio uploads. The FromPost variants and buildUpdatePostParam read their
 * fields from a PostEditModel, while the other builders take raw values. Nothing is kept between
 * calls. The send and update builders share one title rule. For uuidType "3" they may also append
 * the draft title to the image-URL list they are given or read, changing that list in place.
 * FlagHolder.isEnabled() sets userStatementType in all three post builders, and the upload builder
 * also reads the stored TOKEN preference.
 */
package app.post.builder;

import app.common2.PreferenceUtils;
import app.post.PostEditModel;
import post.FlagHolder;

import ad.bean.AdExposureParams;

import android.text.TextUtils;

import com.veldato.maiduidui.http.params.PostCommentParam;
import com.veldato.maiduidui.http.params.SendPostParam;
import com.veldato.maiduidui.http.params.SendVotePostParam;
import com.veldato.maiduidui.http.params.UpdatePostParam;
import com.veldato.maiduidui.http.params.UploadAudioFileParam;
import com.veldato.maiduidui.libs.repository.model.PostComponentModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.AtInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 构造评论、发帖、投票、更新帖子与音频上传所需请求参数的工具类。
 */
public class PostParamBuilder {

    /**
     * 评论 Param Builder。
     * @param postUuid 目标 Post UUID
     */
    public static PostCommentParam buildCommentParam(String postUuid, String uuidType,
                                                     String commentUuid, String content,
                                                     String resourceId, int contentType,
                                                     String imgsStr, String thumbnailsStr,
                                                     ArrayList<AtInfo> atInfoList,
                                                     String ratio, long faceUUid) {
        // Copies each argument into its setter with no checks, so nulls pass straight through;
        // imgsStr lands in imageArray, thumbnailsStr in thumbnail, ratio in imageResolutionRatio
        // and faceUUid in faceUuid.
        PostCommentParam param = new PostCommentParam();
        param.setPostUuid(postUuid);
        param.setUuidType(uuidType);
        param.setCommentUuid(commentUuid);
        param.setContent(content);
        param.setResourceId(resourceId);
        param.setContentType(contentType);
        param.setImageArray(imgsStr);
        param.setThumbnail(thumbnailsStr);
        param.setAtInfoListWrapper(atInfoList);
        param.setImageResolutionRatio(ratio);
        param.setFaceUuid(faceUUid);
        return param;
    }

    public static SendPostParam buildSendPostParam(String title, String content,
                                                   ServiceInfoModel serviceInfo,
                                                   String uuid, String uuidType, String uuidNameValue, String draftTitle,
                                                   List<String> imageUrls, String firstServiceId, String imageUrlsJoined,
                                                   String smallImageUrlsJoined, String pageKey, AdExposureParams location,
                                                   boolean hasContentInput, int computedContentType, String repostUuid,
                                                   List<AtInfo> atInfoList, String imageResolutionRatio, long uuidValue,
                                                   int rangeType, PostComponentModel componentModel) {
        SendPostParam param = new SendPostParam();
        // A non-null serviceInfo overrides the passed uuid and name and forces uuidType "2".
        if (serviceInfo != null) {
            param.setUuid(serviceInfo.getUuid());
            param.setUuidType("2");
            param.setUuidName(serviceInfo.getName());
        } else {
            param.setUuid(uuid);
            param.setUuidType(uuidType);
            param.setUuidName(uuidNameValue);
        }
        // This reads the uuidType argument, not the value set above, so with serviceInfo present
        // the title still depends on what the caller passed; for types 2, 3 and 4 the title is
        // kept only when hasContentInput is true, otherwise it is empty.
        if (TextUtils.equals(uuidType, "2")
                || TextUtils.equals(uuidType, "4")
                || TextUtils.equals(uuidType, "3")) {
            param.setTitle(hasContentInput ? title : "");
        } else {
            param.setTitle("");
        }
        param.setContent(content);
        param.setResourceId(firstServiceId);
        param.setContentType(computedContentType);
        // For type "3", a non-empty draftTitle is appended to imageUrls unless it is already
        // there, so repeated calls add it once; imageUrls must be non-null here and is modified in
        // place.
        if (TextUtils.equals(uuidType, "3")) {
            if (!TextUtils.isEmpty(draftTitle) && !imageUrls.contains(draftTitle)) {
                imageUrls.add(draftTitle);
            }
        }
        // The same list, possibly extended above, is what goes out as the topic name list.
        param.setTopicName(imageUrls);
        param.setImageArrayStr(imageUrlsJoined);
        param.setThumbnail(smallImageUrlsJoined);
        param.setRepostUuid(repostUuid);
        param.setUserStatementType(FlagHolder.isEnabled() ? 1 : 0);
        param.setAtInfoListWrapper(atInfoList);
        param.setImageResolutionRatio(imageResolutionRatio);
        param.setFaceUuid(uuidValue);

        // sourcePostUuid stays unset for a null or empty pageKey.
        if (!TextUtils.isEmpty(pageKey)) {
            param.setSourcePostUuid(pageKey);
        }

        // sourceId feeds province, pageName city, adId county and tag landmark; with string parts,
        // address joins sourceId, pageName, adId and extra with no separator, e.g. "A","B","C","D"
        // gives "ABCD".
        if (location != null) {
            param.setProvince(location.getSourceId());
            param.setCity(location.getPageName());
            param.setCounty(location.getAdId());
            param.setAddress(location.getSourceId() + location.getPageName() + location.getAdId() + location.getExtra());
            // Appending "" turns itemId into its string form, whatever its type.
            param.setCoordinate(location.getItemId() + "");
            param.setLandmark(location.getTag());
        }
        param.setRangeType(rangeType);

        // componentUuid stays unset unless both the model and its uuid are non-null.
        if (componentModel != null && componentModel.getUuid() != null) {
            param.setComponentUuid(componentModel.getUuid());
        }

        return param;
    }

    /**
     * Reads every value except the title, content, input flag and mentions from post, which must
     * be non-null; a missing big face sends 0 as the face uuid.
     */
    public static SendPostParam buildSendPostParamFromPost(String editText, String content, boolean hasContentInput, PostEditModel post, ArrayList<AtInfo> atInfoList) {
        return buildSendPostParam(
                editText,                                       // title
                content,                                        // content
                post.getServiceInfo(),                         // serviceInfoModel (为 null 用默认分支)
                post.getUuid2(),                               // uuid
                post.getUuidType(),                            // uuidType
                post.getUuidName(),                            // uuidNameValue
                post.getDraftTitle(),                          // draftTitle
                post.getImageUrls(),                           // imageUrls
                post.getFirstServiceId(),                      // firstServiceId
                post.getImageUrlsJoined(),                     // imageUrlsJoined
                post.getSmallImageUrlsJoined(),                // smallImageUrlsJoined
                post.getPageKey(),                             // pageKey
                post.getLocation(),                            // location
                hasContentInput,                                   // hasContentInput
                post.computeContentType(),                 // computedContentType
                post.getRepostUuid(),                          // repostUuid
                atInfoList,                                     // atInfoList
                post.joinUploadedIds(),                        // imageResolutionRatio
                post.getBigFace() == null ? 0L : post.getBigFace().getUuid(),// uuidValue
                post.getMaxCount(),                            // rangeType
                post.getComponentModel()                       // componentModel
        );
    }

    /**
     * Maps post getters onto the vote builder by position: getPendingCount becomes chooseType,
     * getVoteDays effectiveDays, getTopicsJson voteChooseText, getMentionIdsJson
     * voteChooseAnswerList, getTagCount decides hasAnswer and getMaxCount becomes rangeType.
     */
    public static SendVotePostParam buildSendVoteParamFromPost(String editText, String content, PostEditModel post) {
        return buildSendVoteParam(
                editText,
                content,
                post.getServiceInfo(),
                post.getUuid2(),
                post.getUuidType(),
                post.getUuidName(),
                post.computeContentType(),
                post.getVoteType(),
                post.getPendingCount(),
                post.getVoteDays(),
                post.getTopicsJson(),
                post.getImageUrlsJoined(),
                post.getMentionIdsJson(),
                post.getTagCount(),
                post.getMaxCount()
        );
    }

    public static SendVotePostParam buildSendVoteParam(String title, String content,
                                                       ServiceInfoModel serviceInfo,
                                                       String uuid, String uuidType, String uuidNameValue,
                                                       int computedContentType, int voteType, int chooseType,
                                                       int effectiveDays, String topicsJson,
                                                       String imageUrlsJoined, String mentionIdsJson,
                                                       int tagCount, int rangeType) {
        SendVotePostParam param = new SendVotePostParam();
        // As in buildSendPostParam, serviceInfo forces uuidType "2" and supplies its own uuid and
        // name.
        if (serviceInfo != null) {
            param.setUuid(serviceInfo.getUuid());
            param.setUuidType("2");
            param.setUuidName(serviceInfo.getName());
        } else {
            param.setUuid(uuid);
            param.setUuidType(uuidType);
            param.setUuidName(uuidNameValue);
            // Only without serviceInfo does a type "3" target with a non-empty name get a one-item
            // topic list holding that name; otherwise topicName is left unset.
            final boolean isUuidTopicType = "3".equals(uuidType);
            if (isUuidTopicType && !TextUtils.isEmpty(uuidNameValue)) {
                ArrayList<String> topicUrls = new ArrayList<>(2);
                topicUrls.add(uuidNameValue);
                param.setTopicName(topicUrls);
            }
        }

        // Unlike the other post builders, the title is passed through whatever the uuidType or
        // input state.
        param.setTitle(title);
        param.setContent(content);
        param.setContentType(computedContentType);
        // postType is fixed at 1 for every vote post built here.
        param.setPostType(1);
        param.setVoteType(voteType);
        param.setChooseType(chooseType);
        param.setEffectiveDays(effectiveDays);
        param.setVoteChooseText(topicsJson);
        param.setVoteChooseAnswerList(mentionIdsJson);
        param.setUserStatementType(FlagHolder.isEnabled() ? 1 : 0);
        // hasAnswer is 1 for any positive tagCount, e.g. 3, and 0 for zero or a negative count.
        if (tagCount > 0) {
            param.setHasAnswer(1);
        } else {
            param.setHasAnswer(0);
        }

        // voteChooseImage stays unset for a null or empty joined string.
        if (imageUrlsJoined != null && !imageUrlsJoined.isEmpty()) {
            param.setVoteChooseImage(imageUrlsJoined);
        }
        param.setRangeType(rangeType);
        return param;
    }

    public static UpdatePostParam buildUpdatePostParam(String title, String content,
                                                       boolean hasContentInput, PostEditModel post,
                                                       ArrayList<AtInfo> atInfoList, long uuidValue) {
        // post.getRepostPost() must be non-null, since its uuid becomes the postUuid sent with the
        // update.
        String uuid = post.getRepostPost().getUuid();
        String uuidType = post.getUuidType();
        String resourceId = post.getFirstServiceId();
        int contentType = post.computeContentType();
        String topicName = post.getDraftTitle();
        List<String> imgs = post.getImageUrls();
        String imgStr = post.getImageUrlsJoined();
        String thumbnailsStr = post.getSmallImageUrlsJoined();
        String ratio = post.joinUploadedIds();
        PostComponentModel componentModelValue = post.getComponentModel();
        // componentUuid is null when there is no component model, and it is still set as null,
        // unlike buildSendPostParam, which skips the setter.
        String componentUuid = componentModelValue != null ? componentModelValue.getUuid() : null;

        UpdatePostParam param = new UpdatePostParam();
        param.setPostUuid(uuid);
        // Same title rule as buildSendPostParam: types 2, 3 and 4 keep the title only when content
        // was entered.
        if (TextUtils.equals(uuidType, "2")
                || TextUtils.equals(uuidType, "4")
                || TextUtils.equals(uuidType, "3")) {
            param.setTitle(hasContentInput ? title : "");
        } else {
            param.setTitle("");
        }
        param.setContent(content);
        param.setResourceId(resourceId);
        param.setContentType(contentType);
        // As when sending, for type "3" a non-empty draft title is appended once to the list
        // getImageUrls returned, and that list must be non-null.
        if (TextUtils.equals(uuidType, "3")) {
            if (!TextUtils.isEmpty(topicName) && !imgs.contains(topicName)) {
                imgs.add(topicName);
            }
        }
        param.setTopicName(imgs);
        param.setUserStatementType(FlagHolder.isEnabled() ? 1 : 0);
        param.setImageArrayStr(imgStr);
        param.setThumbnail(thumbnailsStr);
        // Mentions go through setAtInfoList here, not the wrapper setter used for sends and
        // comments.
        param.setAtInfoList(atInfoList);
        param.setImageResolutionRatio(ratio);
        // The face uuid comes from the caller's uuidValue, not from the post's big face.
        param.setFaceUuid(uuidValue);
        param.setComponentUuid(componentUuid);
        return param;
    }

    public static UploadAudioFileParam buildUploadAudioParam(String aacType, String localUrlNetwork,
                                                             int localUrlOffsetIn, int localUrlSkipIn,
                                                             long time, String sign,
                                                             File file, String fileMd5) {
        UploadAudioFileParam param = new UploadAudioFileParam();
        param.setType(aacType);
        param.setLinkType(localUrlNetwork);
        // size and duration are filled from localUrlOffsetIn and localUrlSkipIn respectively.
        param.setSize(localUrlOffsetIn);
        param.setDuration(localUrlSkipIn);
        // os and version are fixed strings, not read from the device or the build.
        param.setOs("Android");
        param.setVersion("5.7.32");
        // Reads the TOKEN preference on each call and sends an empty token when none is stored.
        param.setAppToken(PreferenceUtils.getString("TOKEN", ""));
        param.setTime(time);
        param.setSign(sign);
        // deviceType is 1 when AppInfoModel.isPad() is true, else 0.
        param.setDeviceType(AppInfoModel.isPad() ? 1 : 0);
        param.setFile(file);
        param.setFileMd5(fileMd5);

        return param;
    }
}
