/*
 * Holds the editing state for composing a post or a comment, filled either from a PostModel
 * restored through ObjectStore or from the launching Intent's extras. It tracks attachments
 * (photos, video, audio, big face), repost and vote details, and upload progress. From that state
 * it derives the content type, whether submission is allowed, and comma-joined upload strings.
 * Media changes are pushed to a MediaListener, and publish or comment events are written through
 * LogManager. The constructor chooses one source: a recovered model wins and the other Intent
 * extras are then ignored.
 */
package app.post;

import com.veldato.maiduidui.log.LogManager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.PostCommentModel;
import com.veldato.maiduidui.http.model.PostResultModel;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.PostComponentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.Size;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AtInfo;
import com.veldato.maiduidui.model.DotModel;
import com.veldato.maiduidui.model.EntityVideo;
import com.veldato.maiduidui.model.FaceModel;
import com.veldato.maiduidui.model.Photo;
import com.veldato.maiduidui.model.Song;
import com.veldato.maiduidui.model.UploadImageModel;

import app.common.ClipboardUtils;
import app.common.HashtagParser;
import app.common2.CachePaths;
import app.common.ShareManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common2.FileUtil;
import app.common2.JsonUtil;
import app.common2.ObjectStore;
import app.common2.PreferenceUtils;
import app.util5.ClickSpanUtil;
import app.common2.ThreadPoolManager;

import app.repository.FileUploadRepository;

import ad.bean.AdExposureParams;

import app.ids.SettingKeys;

import com.veldato.maiduidui.libs.repository.remote.repository.CosUploadRepository;
import upload.FileUploader;

/**
 * Every field is public and unsynchronized, so callers can mutate it directly as well as through
 * the setters. deleteCropFiles reads cropFiles from a pool thread while the rest of the class runs
 * on the caller's thread.
 */
public class PostEditModel {
    public int maxCount;
    /**
     * Compared as a string throughout: "3" makes isAudioUuidType true, "4" marks a service source,
     * and mapUuidType translates "0" to "3" for logging. loadExtras and fillFromPost both
     * overwrite this default.
     */
    public String uuidType = "0";
    public String uuidName;
    public int contentType;
    public String uuid;
    public boolean hasUploads;
    public String defaultContent;
    /**
     * A list holding only one entry whose path is "add_photo" counts as empty in hasPhotos.
     * fillFromPost replaces this list object with a new one, so references taken earlier go stale.
     */
    public List<Photo> photos = new ArrayList<>();
    /**
     * Snapshot copied from photos by syncPhotos. joinUploadedIds reads only this list, so call
     * syncPhotos first or the joined ids will reflect an older selection.
     */
    public List<Photo> selectedPhotos = new ArrayList<>();
    /**
     * setImageUrls fills this with the result of HashtagParser.extractHashtags, and hasTopic
     * follows whether that result is non-empty.
     */
    public List<String> imageUrls = new ArrayList<>();
    public List<String> uploadedIds = new ArrayList<>();
    public List<String> serviceIds = new ArrayList<>();
    public List<String> mentionIds = new ArrayList<>();
    /**
     * No initializer, so getTopicsJson yields Gson's "null" until setTopicNames is called.
     */
    public List<String> topicNames;
    public EntityVideo video;
    public Song audio;
    public FaceModel bigFace;
    public ClickSpanUtil uploadHelper;
    /**
     * Only "0" and "1" are handled: canSubmit returns false for any other value, and
     * logCommentResult logs nothing.
     */
    public String commitType = "0";
    public int photoLimit;
    public String postUuid;
    public Intent intent;
    public String repostUuid;
    public String repostNickname;
    public String repostHeadImage;
    public String repostUserId;
    public String repostText;
    public boolean fromDraft;
    public boolean hasTopic;
    public boolean validated;
    public List<UploadImageModel> uploadImages = new ArrayList<>();
    public boolean hasRepost;
    public boolean uploading;
    public int voteType;
    public int repostType;
    /**
     * Milliseconds. Positive means time left, negative means past the end, and zero gives empty
     * text in getVoteTimeText.
     */
    public long voteLeftTime;
    public int contentTypePending;
    public boolean isCommentPending;
    /**
     * The value 99999 makes getVoteTimeText return the permanently-valid string whatever
     * voteLeftTime holds.
     */
    public int voteEffectiveDays = 3;
    public int voteIsVoted;
    public String photoIds = "";
    public boolean editable = false;
    public String eventTag;
    /**
     * Set only from the recovery store in the constructor. When it is non-null it drives
     * fillFromPost, and computeContentType later reads its face URL for drafts.
     */
    public PostModel repostPost = null;
    /**
     * A JSON round-trip copy of the reposted post with its nested repost list and post cleared, so
     * it carries one level only.
     */
    public PostModel repostPostModel;
    public AdExposureParams location;
    public List<File> cropFiles = new ArrayList<>();
    public int postRequestCode;
    public int moduleId;
    public DotModel dot;
    public String commentUuid;
    public String inputHint;
    public boolean posting;
    public AtInfo[] atInfos;
    public Context context;
    public int comeFromType;
    /**
     * Maps a photo's local path, or its URL when the path is empty, to the id returned by the
     * upload; joinUploadedIds reads it.
     */
    public Map<String, String> uploadedIdMap = new HashMap<>();
    public int dataVersion;
    public int maxWidth = -1;
    public String pageKey;
    public PostComponentModel componentModel;
    public long repostViewCount;
    public int pageIndex = -1;
    public String repostTitle;
    public CosUploadRepository textHelper;
    public FileUploader imageHelper;
    public FileUploadRepository postHelper;
    public String draftTitle;
    public ServiceInfoModel serviceInfo;
    public int pendingCount;
    public List<byte[]> byteChunks = new ArrayList<>();


    /**
     * notifyMediaChanged calls at most one method per media kind, and only for media that is
     * present; this class always passes false for checkServiceChange.
     */
    public interface MediaListener {
        void updatePhotoView(List<Photo> photos, boolean checkServiceChange);

        void updateEntityVideo(EntityVideo video);

        void updateAudio(Song song);

        void updateBigFace(FaceModel faceModel);
    }

    public MediaListener listener;

    /**
     * The helpers are built before any restore so that fillFromPost and loadExtras run against a
     * fully constructed object. The recovery entry is consulted only when the Intent flag is set.
     * Checking get first keeps repostPost null when nothing was stored.
     */
    public PostEditModel(Intent intent, Context context) {
        this.intent = intent;
        postHelper = new FileUploadRepository();
        textHelper = new CosUploadRepository();
        imageHelper = new FileUploader();
        uploadHelper = new ClickSpanUtil();
        uploadHelper.setStrictNewline(true);
        this.context = context;
        if (getIntent().getBooleanExtra("post_recovery", false)) {
            if (ObjectStore.get("post_recovery_post_model") != null) {
                this.repostPost = (PostModel) ObjectStore.take("post_recovery_post_model", true);
            }
        }
        if (this.repostPost != null) {
            fillFromPost(this.repostPost);
        } else {
            loadExtras();
        }
    }

    /**
     * Lazily supplies an empty Intent so a null constructor argument still lets every extras
     * lookup return its default instead of failing.
     */
    public Intent getIntent() {
        if (intent == null) {
            intent = new Intent();
        }
        return intent;
    }

    /**
     * getStringExtra returns null for a missing key. That means uuidType, commitType and photoIds
     * lose their field defaults of "0", "0" and "" when those extras are absent. The string
     * switches in logCommentResult throw NullPointerException on null.
     */
    public final void loadExtras() {
        uuid = getIntent().getStringExtra("uuid");
        uuidType = getIntent().getStringExtra("uuid_type");
        postUuid = getIntent().getStringExtra("post_uuid");
        commitType = getIntent().getStringExtra("commit_type");
        contentType = getIntent().getIntExtra("repost_content_type", 0);
        comeFromType = getIntent().getIntExtra("COME_FROM_TYPE", 0);
        commentUuid = getIntent().getStringExtra("comment_uuid");
        uuidName = getIntent().getStringExtra("uuid_name");
        defaultContent = getIntent().getStringExtra("default_Input_Content");
        // Both postRequestCode and moduleId default to -1 and are written verbatim into the
        // comment log strings.
        postRequestCode = getIntent().getIntExtra("post_req", -1);
        moduleId = getIntent().getIntExtra("moduleId", -1);
        hasTopic = getIntent().getBooleanExtra("IS_EXIST_TOPIC", false);
        voteType = getIntent().getIntExtra("repost_vote_type", 0);
        video = getIntent().getParcelableExtra("IS_EXIST_VIDEO");
        audio = getIntent().getParcelableExtra("IS_EXIST_AUDIO");
        // Appends rather than replaces, so calling loadExtras twice duplicates the photos.
        List<Photo> photos = getIntent().getParcelableArrayListExtra("IS_EXIST_PHOTO");
        if (photos != null && photos.size() > 0) {
            this.photos.addAll(photos);
        }
        repostTitle = getIntent().getStringExtra("title");
        repostUuid = getIntent().getStringExtra("repost_uuid");
        repostNickname = getIntent().getStringExtra("repost_user_nickname");
        repostHeadImage = getIntent().getStringExtra("repost_hearder_url");
        repostType = getIntent().getIntExtra("repostType", 0);
        repostViewCount = getIntent().getLongExtra("repost_vote_view_count", 0);
        // The default of 1 ms is positive, so getVoteTimeText works out 0 days and 0 hours and
        // returns the fixed literal rather than an empty string.
        voteLeftTime = getIntent().getLongExtra("repost_vote_left_time", 1);
        voteEffectiveDays = getIntent().getIntExtra("repost_vote_effective_days", 3);
        voteIsVoted = getIntent().getIntExtra("repost_vote_is_voted", 0);
        photoIds = getIntent().getStringExtra("repost_vote_voted_item");
        // atInfos stays null when nothing was stored; getAtInfoList handles that by returning an
        // empty list.
        atInfos = (AtInfo[]) ObjectStore.take("AT_USERB_EANS", true);
        PostModel beans = (PostModel) ObjectStore.take("REPORST_BEANS", true);
        // A failure during the copy is only printed, so repostPostModel may stay null and callers
        // must check it.
        if (beans != null) {
            try {
                // copy through JSON so the nested repost data can be dropped
                repostPostModel = JsonUtil.fromJson2(PostModel.class, JsonUtil.toJson4(beans));
                repostPostModel.setRepostPostListDto(null);
                repostPostModel.setPost(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        eventTag = getIntent().getStringExtra("EVENT_TAG");
        // hasRepost depends only on a non-empty repost uuid, not on whether a repost model was
        // supplied.
        if(!TextUtils.isEmpty(repostUuid)) {
            setHasRepost(true);
        }
        dot = getIntent().getParcelableExtra("post_dot");
    }

    /**
     * When dot or its category is null, this falls back to "add_topic_page". logPublishResult and
     * logPublish repeat the same fallback inline.
     */
    public String getDotCategory() {
        if (dot != null && dot.getCategory() != null) {
            return dot.getCategory();
        }
        return "add_topic_page";
    }

    public boolean hasUploads() { return hasUploads; }
    public boolean isUploading() { return uploading; }

    public boolean isValidated() {
        return validated;
    }

    /**
     * Drafts are excluded because fillFromPost sets uuidType to "4" whenever the restored model
     * has no data source.
     */
    public boolean isServiceSource() {
        if (isFromDraft()) {
            return false;
        }
        return TextUtils.equals(uuidType, "4");
    }

    /**
     * Examples: [add_photo] gives false, while [photo, add_photo] gives true because the size is
     * 2. A single entry with a null path also gives true.
     */
    public boolean hasPhotos() {
        if (photos.size() == 1) {
            // a lone "add_photo" entry is the add button, not a photo
            Photo p = photos.get(0);
            return !"add_photo".equals(p.getPath());
        }
        return photos.size() > 0;
    }

    public boolean hasVideo() {
        return video != null;
    }

    public boolean hasAudio() {
        return audio != null;
    }

    public boolean hasBigFace() {
        return bigFace != null;
    }

    public boolean hasRepost() {
        return hasRepost;
    }

    /**
     * Includes bigFace, whereas hasNoAttachments does not. A post carrying only a big face
     * therefore returns true from both methods.
     */
    public boolean hasAnyAttachment() {
        return hasPhotos() || hasVideo() || hasAudio() || hasBigFace();
    }

    public boolean hasNoAttachments() {
        return !hasPhotos() && !hasVideo() && !hasAudio();
    }

    public boolean hasTopic() { return hasTopic; }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isFromDraft() {
        return fromDraft;
    }

    public boolean isPosting() {
        return posting;
    }

    public void setPosting(boolean posting) {
        this.posting = posting;
    }

    /**
     * Counts finished upload records in uploadImages, not the photos currently selected.
     */
    public int getUploadCount() {
        return uploadImages.size();
    }

    public String getPostUuid() {
        return postUuid;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getUuidName() {
        return uuidName;
    }

    public ClickSpanUtil getUploadHelper() {
        return uploadHelper;
    }

    public EntityVideo getVideo() {
        return video;
    }

    public void setVideo(EntityVideo video) {
        this.video = video;
    }

    public Song getAudio() {
        return audio;
    }

    public void setAudio(Song audio) {
        this.audio = audio;
    }

    public List<UploadImageModel> getUploadImages() {
        return uploadImages;
    }

    public void addUploadImage(UploadImageModel model) {
        uploadImages.add(model);
    }

    public List<String> getServiceIds() {
        return serviceIds;
    }

    /**
     * Returns the first service id only when a video or an audio clip is attached; otherwise it
     * returns the empty string, even if ids exist.
     */
    public String getFirstServiceId() {
        if (hasVideo() || hasAudio()) {
            if (serviceIds.size() > 0) {
                return serviceIds.get(0);
            }
        }
        return "";
    }

    /**
     * A fresh Gson is built on each call. A null list from setMentionIds serializes as "null", but
     * getTagCount would then throw, so pass an empty list instead of null.
     */
    public String getMentionIdsJson() {
        return new Gson().toJson(mentionIds);
    }

    public void setMentionIds(List<String> mentionIds) {
        this.mentionIds = mentionIds;
    }

    public String getTopicsJson() {
        return new Gson().toJson(topicNames);
    }

    public void setTopicNames(List<String> topicNames) {
        this.topicNames = topicNames;
    }

    public int getTagCount() {
        return mentionIds.size();
    }

    public String getCommitType() {
        return commitType;
    }

    public void setCommitType(String commitType) {
        this.commitType = commitType;
    }

    public int getRepostType() {
        return repostType;
    }

    public void setPhotoIds(String photoIds) {
        this.photoIds = photoIds;
    }

    public void setRepostType(int repostType) {
        this.repostType = repostType;
    }

    public long getVoteLeftTime() {
        return voteLeftTime;
    }

    public void setVoteLeftTime(long voteLeftTime) {
        this.voteLeftTime = voteLeftTime;
    }

    public int getVoteDays() {
        return voteEffectiveDays;
    }

    public void setVoteDays(int voteEffectiveDays) {
        this.voteEffectiveDays = voteEffectiveDays;
    }

    public int getVoteIsVoted() {
        return voteIsVoted;
    }

    public void setVoteIsVoted(int voteIsVoted) {
        this.voteIsVoted = voteIsVoted;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public void setAtInfos(AtInfo[] atInfos) {
        this.atInfos = atInfos;
    }

    public FaceModel getBigFace() {
        return bigFace;
    }

    public void setBigFace(FaceModel bigFace) {
        this.bigFace = bigFace;
    }

    /**
     * The text is chosen by the sign of voteLeftTime. For a positive value, whole days come from
     * seconds / 86400, and the local named minute takes whole hours of the remainder. For example,
     * 90,000,000 ms is 90,000 s, giving day 1 with remainder 3,600 and minute 1, which are
     * formatted into the day/hour pattern. With day and minute both 0, meaning under an hour left,
     * the fixed literal is returned.
     */
    public String getVoteTimeText() {
        int day;
        int minute;
        String text = MddApplication.app.getString(R.string.post_vote_permanently_valid);
        if (getVoteDays() == 99999) {
            return text;
        }
        if (voteLeftTime == 0) {
            return "";
        } else if (voteLeftTime > 0) {
            long second = voteLeftTime / 1000;
            day = (int) (second / 86400);
            second = second - day * 86400;
            minute = (int) (second / 3600);
            if (day == 0 && minute == 0) {
                text = "即将结束";
            } else {
                text = String.format("剩余%s天" + "%s时", day, minute);
            }
        } else {
            // After the end, the expired string appears only once at least 600 seconds have
            // passed. Anything sooner still shows the fixed literal.
            long second = Math.abs(voteLeftTime) / 1000;
            if (second >= 10 * 60) {
                text = MddApplication.app.getString(R.string.post_expired);
            } else {
                text = "即将结束";
            }
        }
        if (getVoteDays() == 99999) {
            text = MddApplication.app.getString(R.string.post_vote_permanently_valid);
        }
        return text;
    }

    /**
     * Builds a new list on every call, so changes to the result do not touch the atInfos array; a
     * null or empty array yields an empty list.
     */
    public ArrayList<AtInfo> getAtInfoList() {
        ArrayList<AtInfo> list = new ArrayList<>();
        if (atInfos != null && atInfos.length > 0) {
            for (AtInfo info : atInfos) {
                list.add(info);
            }
        }
        return list;
    }

    public int getVoteType() {
        return voteType;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    public void setHasRepost(boolean hasRepost) {
        this.hasRepost = hasRepost;
    }

    public void setHasTopic(boolean hasTopic) {
        this.hasTopic = hasTopic;
    }

    public void setHasUploads(boolean hasUploads) {
        this.hasUploads = hasUploads;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public void setListener(MediaListener listener) {
        this.listener = listener;
    }

    /**
     * Pushes the current media to the listener. photos must be non-null because notifyMediaChanged
     * calls size on it.
     */
    public void refreshMedia() {
        notifyMediaChanged(photos, video, audio, bigFace);
    }

    public void setValidated(boolean validated) {
        this.validated = validated;
    }

    public CosUploadRepository getTextHelper() {
        return textHelper;
    }

    public void setTextHelper(CosUploadRepository textHelper) {
        this.textHelper = textHelper;
    }

    public FileUploader getImageHelper() {
        return imageHelper;
    }

    public void setImageHelper(FileUploader imageHelper) {
        this.imageHelper = imageHelper;
    }

    public FileUploadRepository getPostHelper() {
        return postHelper;
    }

    public void setPostHelper(FileUploadRepository postHelper) {
        this.postHelper = postHelper;
    }

    public void setEventTag(String eventTag) {
        this.eventTag = eventTag;
    }

    public int getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(int dataVersion) {
        this.dataVersion = dataVersion;
    }

    public PostModel getRepostPost() {
        return repostPost;
    }

    public boolean isAudioUuidType() {
        return TextUtils.equals(uuidType, "3");
    }

    public int getComeFromType() {
        return comeFromType;
    }

    public void setComeFromType(int comeFromType) {
        this.comeFromType = comeFromType;
    }

    public String getCommentUuid() {
        return commentUuid;
    }

    public String getInputHint() {
        return inputHint;
    }

    public void setInputHint(String inputHint) {
        this.inputHint = inputHint;
    }

    public void setUploadHelper(ClickSpanUtil uploadHelper) {
        this.uploadHelper = uploadHelper;
    }

    /**
     * Reads the clipboard on every call and overwrites the field, so a value given to setPageKey
     * is lost on the next get.
     */
    public String getPageKey() {
        pageKey = ClipboardUtils.getText();
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public void setCommentUuid(String commentUuid) {
        this.commentUuid = commentUuid;
    }

    public boolean isCommentPending() {
        return isCommentPending;
    }

    public void setCommentPending(boolean commentPending) {
        isCommentPending = commentPending;
    }

    public String getRepostTitle() {
        return repostTitle;
    }

    public void setRepostTitle(String repostTitle) {
        this.repostTitle = repostTitle;
    }

    public void setComponentModel(PostComponentModel componentModel) {
        this.componentModel = componentModel;
    }

    public PostComponentModel getComponentModel() {
        return componentModel;
    }

    public long getRepostViewCount() {
        return repostViewCount;
    }

    public PostModel getRepostPostModel() {
        return repostPostModel;
    }

    public String getDraftTitle() {
        return draftTitle;
    }

    public int getPhotoLimit() {
        return photoLimit;
    }

    public void setPhotoLimit(int photoLimit) {
        this.photoLimit = photoLimit;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setUuidType(String uuidType) {
        this.uuidType = uuidType;
    }

    public String getUuidType() {
        return uuidType;
    }

    public void setUuidName(String uuidName) {
        this.uuidName = uuidName;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid2() {
        return uuid;
    }

    public String getEventTag2() {
        return eventTag;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public String getRepostUserId() {
        return repostUserId;
    }

    public void setRepostUserId(String repostUserId) {
        this.repostUserId = repostUserId;
    }

    public void setRepostText(String repostText) {
        this.repostText = repostText;
    }

    public String getRepostNickname() {
        return repostNickname;
    }

    public void setRepostNickname(String repostNickname) {
        this.repostNickname = repostNickname;
    }

    public String getRepostHeadImage() {
        return repostHeadImage;
    }

    public void setRepostHeadImage(String repostHeadImage) {
        this.repostHeadImage = repostHeadImage;
    }

    public String getRepostUuid() {
        return repostUuid;
    }

    public void setRepostUuid(String repostUuid) {
        this.repostUuid = repostUuid;
    }

    public void setRepostViewCount(int repostViewCount) {
        this.repostViewCount = repostViewCount;
    }

    public void setLocation(AdExposureParams location) {
        this.location = location;
    }

    public ServiceInfoModel getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(ServiceInfoModel serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public AdExposureParams getLocation() {
        return location;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    /**
     * The old list is cleared before it is replaced, so a list obtained earlier from getImageUrls
     * is emptied too.
     */
    public void setImageUrls(String content) {
        if (imageUrls != null && imageUrls.size() > 0) {
            imageUrls.clear();
        }
        imageUrls = HashtagParser.extractHashtags(content);
        hasTopic = imageUrls.size() > 0;
    }

    /**
     * Sorts the shared uploadImages list in place, ascending by getImgSort, and then joins the
     * full URLs with commas between them. For example, sorts 2, 0, 1 holding a, b, c produce
     * "b,c,a". An empty list gives "".
     */
    public String getImageUrlsJoined() {
        if (uploadImages.size() > 0) {
            Collections.sort(uploadImages, new Comparator<UploadImageModel>() {
                @Override
                public int compare(UploadImageModel o1, UploadImageModel o2) {
                    return (o2.getImgSort() > o1.getImgSort() ? -1 : 1);
                }
            });
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < uploadImages.size(); i++) {
                sb.append(uploadImages.get(i).getImgUrl());
                if (i != uploadImages.size() - 1) {
                    sb.append(",");
                }
            }
            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * Uses the same in-place ordering as getImageUrlsJoined, so position i in both strings refers
     * to the same image. An empty small URL falls back to the full URL, which keeps the positions
     * aligned.
     */
    public String getSmallImageUrlsJoined() {
        if (uploadImages.size() > 0) {
            Collections.sort(uploadImages, new Comparator<UploadImageModel>() {
                @Override
                public int compare(UploadImageModel o1, UploadImageModel o2) {
                    return (o2.getImgSort() > o1.getImgSort() ? -1 : 1);
                }
            });
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < uploadImages.size(); i++) {
                String small = uploadImages.get(i).getSmallUrl();
                if (TextUtils.isEmpty(small)) {
                    small = uploadImages.get(i).getImgUrl();
                }
                sb.append(small);
                if (i != uploadImages.size() - 1) {
                    sb.append(",");
                }
            }
            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * After fillFromPost, uuidName is "", so this sets draftTitle to "".
     */
    public void syncTitleFromName() {
        draftTitle = uuidName;
    }

    public void syncPhotos() {
        selectedPhotos.clear();
        selectedPhotos.addAll(photos);
    }

    public List<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }

    /**
     * Runs on the thread pool. It deletes each recorded crop file that still exists, then purges
     * the app_mdd_crop folder under the cache directory. cropFiles is not cleared afterwards, so
     * it still lists the deleted files.
     */
    public void deleteCropFiles() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (!cropFilesOf(PostEditModel.this).isEmpty()) {
                    for (File file : (List<File>) cropFilesOf(PostEditModel.this)) {
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
                FileUtil.purgeDirectory(CachePaths.getCacheDirPath(contextOf(PostEditModel.this)) + "/app_mdd_crop/", false);
            }
        });
    }

    /**
     * Writes "-1" into commentUuid when it is empty. A later logCommentResult with commitType "1"
     * then finds it non-empty and logs cmt_reply rather than cmt_send. The result field is 0
     * because no response exists yet.
     */
    public void logCommentClick() {
        if (TextUtils.isEmpty(commentUuid)) {
            commentUuid = "-1";
            LogManager.logEventDeprecated(context, "topic_detail_page", "cmt_send", postUuid + "," + commentUuid + "," + 0, "-1,-1," + postRequestCode + "," + moduleId);
        } else {
            LogManager.logEventDeprecated(context, "topic_detail_page", "cmt_reply", commentUuid + "," + "-1" + "," + postUuid + "," + 0, "-1,-1," + postRequestCode + "," + moduleId);
        }
    }

    /**
     * The record is "postUuid,contentCode,result,dataCode,last". Every content type maps to its
     * value plus one. For example, model uuid p, content type 1, result 1, data type 2 and uuid u
     * give "p,2,1,15,u".
     */
    public void logPublishResult(PostResultModel resultModel, PostModel model) {
        StringBuilder sb = new StringBuilder();
        sb.append(model.getUuid() + ",");
        switch (model.getContentType()) {
            case 1:
                sb.append(2 + ",");
                break;
            case 2:
                sb.append(3 + ",");
                break;
            case 3:
                sb.append(4 + ",");
                break;
            case 0:
                sb.append(1 + ",");
                break;
            default:
                sb.append(model.getContentType() + 1 + ",");
                break;
        }
        sb.append((resultModel.getResult() == 1 ? 1 : 0) + ",");
        // Data codes 0, 1, 2 and 3 match mapUuidType. Type 5 gives 17, and 4 or any unlisted type
        // gives -1.
        switch (model.getDataType()) {
            case 0:
                sb.append(0 + ",");
                break;
            case 1:
                sb.append(3 + ",");
                break;
            case 2:
                sb.append(15 + ",");
                break;
            case 3:
                sb.append(14 + ",");
                break;
            case 5:
                sb.append(17 + ",");
                break;
            default:
                sb.append(-1 + ",");
                break;
        }
        // For data type 4, the final field is "-1" instead of the editor's uuid.
        if (model.getDataType() == 4) {
            sb.append("-1");
        } else {
            sb.append(getUuid2());
        }

        String category = (dot != null && dot.getCategory() != null) ?
                dot.getCategory() : "add_topic_page";
        LogManager.addDefaultActionLog(context, category, "publish_topic", sb.toString(), LogFormatter.emptyLogRecord());
    }

    /**
     * The record is "-1,postType,0,mappedType,uuid or -1". For example, uuidType "1" with photos
     * only and uuid u gives "-1,2,0,3,u".
     */
    public void logPublish() {
        String postType = "";

        StringBuilder sb = new StringBuilder();
        sb.append("-1" + ",");
        // The local variable shadows the field, and the later checks see the mapped code, so "4"
        // or an unknown type makes the final field "-1".
        String uuidType = mapUuidType(this.uuidType);

        // Later checks overwrite earlier ones, so audio beats video and video beats photos. A big
        // face alone leaves postType empty.
        if (hasAnyAttachment()) {
            postType = hasPhotos() ? "2" : postType;
            postType = hasVideo() ? "3" : postType;
            postType = hasAudio() ? "4" : postType;

        } else {
            postType = "1";
        }


        sb.append(postType).append(",");
        sb.append("0").append(",");
        sb.append(uuidType).append(",");
        if (TextUtils.equals(uuidType, "-1")) {
            sb.append("-1");
        } else {
            sb.append(uuid);
        }

        String category = (dot != null && dot.getCategory() != null) ?
                dot.getCategory() : "add_topic_page";
        LogManager.addDefaultActionLog(context, category, "publish_topic", sb.toString(), LogFormatter.emptyLogRecord());
    }

    /**
     * With commitType "0", uuidTypes "0" through "3" log cmt_send using the ids from the response
     * and 0 in place of moduleId. With commitType "1", only uuidTypes "0" and "1" log anything.
     * Every other combination is silent.
     */
    public void logCommentResult(PostCommentModel model) {
        CommentModel commentModel = model.getComment();

        switch (commitType) {
            case "0":
                switch (uuidType) {
                    case "2":
                    case "0":
                    case "1":
                    case "3": {
                        LogManager.logEventDeprecated(context, "topic_detail_page", "cmt_send", commentModel.getPostUuid() + "," + commentModel.getUuid() + "," + (model.isResult() ? 1 : 0), "-1,-1," + postRequestCode + "," + 0);
                    }
                    break;
                }
                break;
            case "1":
                switch (getUuidType()) {
                    case "1":
                    case "0": {
                        // An empty commentUuid is set to "-1" here, just as logCommentClick does,
                        // so a repeated call logs cmt_reply.
                        if (TextUtils.isEmpty(getCommentUuid())) {
                            setCommentUuid("-1");
                            LogManager.logEventDeprecated(context, "topic_detail_page", "cmt_send", getPostUuid() + "," + commentModel.getUuid() + "," + (model.isResult() ? 1 : 0), "-1,-1," + postRequestCode + "," + moduleId);
                        } else {
                            LogManager.logEventDeprecated(context, "topic_detail_page", "cmt_reply", commentUuid + "," + commentModel.getUuid() + "," + postUuid + "," + (model.isResult() ? 1 : 0), "-1,-1," + postRequestCode + "," + moduleId);
                        }
                    }
                    break;
                }
                break;
        }
    }

    /**
     * Unknown types map to "-1", and so do "4" and a null argument.
     */
    public static String mapUuidType(String uuidType) {
        // The null is swapped for "" first, because a switch on a null String throws
        // NullPointerException.
        switch (uuidType == null ? "" : uuidType) {
            case "0":
                return "0";
            case "1":
                return "3";
            case "2":
                return "15";
            case "3":
                return "14";
            default:
                return "-1";
        }
    }

    public String getPhotoIds() {
        return photoIds;
    }

    public DotModel getDot() {
        return dot;
    }

    public void setDot(DotModel dot) {
        this.dot = dot;
    }

    public String getDefaultContent() {
        return defaultContent;
    }

    public void setDefaultContent(String defaultContent) {
        this.defaultContent = defaultContent;
    }

    public void addUploadedId(String nodeId) {
        uploadedIds.add(nodeId);
    }

    public void removeUploadedId(String nodeId) {
        uploadedIds.remove(nodeId);
    }

    public void putUploadedId(String path, String nodeId) {
        uploadedIdMap.put(path, nodeId);
    }

    public void clearUploadedIdMap() {
        uploadedIdMap.clear();
    }

    public void clearUploadedIds() {
        uploadedIds.clear();
    }

    public List<String> getUploadedIds() {
        return uploadedIds;
    }

    /**
     * Only the first ten selected photos are considered. Each is keyed by its path, or by its URL
     * when the path is empty, and photos with no key, no map entry or an empty id are skipped. For
     * example, a mapped to 7, b unmapped and c mapped to 9 give "7,9", with commas only between
     * the ids emitted.
     */
    public String joinUploadedIds() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedPhotos.size(); i++) {
            if (i > 9) {
                break;
            }
            Photo p = selectedPhotos.get(i);
            String path = p.getPath();
            if (TextUtils.isEmpty(path)) {
                path = p.getUrl();
            }
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            if (uploadedIdMap.containsKey(path)) {
                String id = uploadedIdMap.get(path);
                if (TextUtils.isEmpty(id)) {
                    continue;
                } else {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(id);
                }
            }
        }
        return sb.toString();
    }

    public void addCropFile(File file) {
        cropFiles.add(file);
    }

    public List<File> getCropFiles() {
        return cropFiles;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getPostRequestCode() {
        return postRequestCode;
    }

    public void setPostRequestCode(int postRequestCode) {
        this.postRequestCode = postRequestCode;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    /**
     * Sets validated to true before any check, so isValidated reports true after any call. Under
     * "0" or "1" the result reduces to hasUploads or any attachment, and other commit types return
     * false.
     */
    public boolean canSubmit() {
        validated = true;
        if (TextUtils.equals(getCommitType(), "0")) {
            if (validated && hasUploads) {
                return true;
            }
            if (hasAnyAttachment()) {
                return true;
            }
            return hasRepost() && hasUploads;
        } else if (TextUtils.equals(commitType, "1")) {
            return hasUploads || hasAnyAttachment();
        }
        return false;
    }

    /**
     * Unlike isServiceSource, this does not exclude drafts. The tip shows while the preference is
     * unset, because its default is true.
     */
    public boolean shouldShowServiceTips() {
        return PreferenceUtils.getBoolean("SEND_POST_SELECT_SERVICE_TIPS", true) && TextUtils.equals(uuidType, "4");
    }

    public int getConfigInt() {
        return PreferenceUtils.getInt(SettingKeys.HAS_POST_AUDIO_PERMISSION, 0);
    }

    /**
     * Each callback fires only for media that is present, so removing a video or audio clip is
     * never reported through this path. photos must not be null.
     */
    public void notifyMediaChanged(List<Photo> photos, EntityVideo video, Song song, FaceModel faceModel) {
        if (photos.size() > 0) {
            if (listener != null) {
                listener.updatePhotoView(photos, false);
            }
        }
        if (video != null) {
            if (listener != null) {
                listener.updateEntityVideo(video);
            }
        }
        if (song != null) {
            if (listener != null) {
                listener.updateAudio(song);
            }
        }
        if (faceModel != null) {
            if (listener != null) {
                listener.updateBigFace(faceModel);
            }
        }
    }

    public void setContentTypePending(int contentTypePending) {
        this.contentTypePending = contentTypePending;
    }

    // 1 image, 2 video, 3 audio, 5 big face, 0 text only
    public int computeContentType() {
        if (hasPhotos()) {
            return 1;
        } else if (hasVideo()) {
            return 2;
        } else if (hasAudio()) {
            return 3;
        } else if (hasBigFace()) {
            return 5;
        } else if (isFromDraft() && getRepostPost() != null) {
            if (!TextUtils.isEmpty(getRepostPost().getFaceUrl())) {
                return 5;
            }
        }
        return 0;
    }

    /**
     * Overwrites the contentType taken from the Intent or the restored model with the value
     * derived from the current media.
     */
    public int refreshContentType() {
        contentType = computeContentType();
        return contentType;
    }

    /**
     * Static accessor used by the anonymous Runnable in deleteCropFiles.
     */
    public static Context contextOf(PostEditModel model) {
        return model.context;
    }

    /**
     * Returns a raw List, which is why deleteCropFiles casts it back to List<File>.
     */
    public static List cropFilesOf(PostEditModel model) {
        return model.cropFiles;
    }

    /**
     * Marks the editor as a draft and assumes commitType "0" and comeFromType 2. uuidType stays
     * "4" unless the model has a data source, whose data type then replaces it. An empty source
     * uuid falls back to the stored "UUID" preference, while with no data source the uuid stays
     * null.
     */
    public void fillFromPost(PostModel model) {
        fromDraft = true;
        uuidType = "4";
        if (model.getDataSource() != null) {
            uuid = model.getDataSource().getUuid();
            if (TextUtils.isEmpty(uuid)) {
                uuid = PreferenceUtils.getString("UUID");
            }
            uuidType = String.valueOf(model.getDataSource().getDataType());
        }
        commitType = "0";
        contentType = model.getContentType();
        comeFromType = 2;
        uuidName = "";
        defaultContent = model.getContent();
        hasTopic = model.getTopicUuidSize() > 0;
        voteType = model.getVoteType();

        // Only content types 1, 2, 3 and 5 restore media; any other type leaves all attachments
        // empty.
        switch (contentType) {
            case 1:
                if (model.getImageArray() != null) {
                    photos = new ArrayList<>();
                    // Sizes are matched to images by index. Images beyond the end of the size list
                    // keep Photo's default dimensions.
                    List<Size> sizes = model.getImageSizes();
                    int size = (sizes == null ? 0 : sizes.size());
                    for (int i = 0; i < model.getImageArray().size(); i++) {
                        String url = model.getImageArray().get(i);
                        Photo photo = new Photo();
                        photo.setUrl(url);
                        if (i < size) {
                            Size s = sizes.get(i);
                            photo.setWidth(s.getWidth());
                            photo.setHeight(s.getHeight());
                        }
                        photos.add(photo);
                    }
                }
                break;
            case 2:
                video = new EntityVideo();
                // A post without a video URL still gets a video object, flagged as reviewing, so
                // hasVideo stays true.
                if (TextUtils.isEmpty(model.getVideoUrl())) {
                    video.setUrl("http://x.com");
                    video.setReviewing(true);
                } else {
                    video.setUrl(model.getVideoUrl());
                }
                video.setCoverImg(model.getCoverImg());
                break;
            case 3:
                audio = new Song();
                audio.setUrl(model.getAudioUrl());
                break;
            case 5:
                bigFace = new FaceModel();
                bigFace.setFaceUrl(model.getFaceUrl());
                bigFace.setUuid(model.getFaceUuid());
                break;
        }

        if (model.getRepost() != null) {
            repostTitle = model.getRepostTitle();
            repostUuid = model.getRepost().getUuid();
            repostNickname = model.getRepostNickName();
            repostHeadImage = model.getRepostHeadImage();
            // The first image of the reposted post, when present, replaces the repost head image
            // taken just above.
            if (model.getRepost().getImageArray() != null && !model.getRepost().getImageArray().isEmpty()) {
                repostHeadImage = model.getRepost().getImageArray().get(0);
            }
            repostType = model.getRepost().getPostType();
            repostViewCount = model.getRepostClickNum();
            // A null left time becomes 0, so getVoteTimeText returns "" for such reposts unless
            // the effective days equal 99999.
            voteLeftTime = model.getRepost().getLeftTimestamps() == null ? 0 : model.getRepost().getLeftTimestamps();
            voteEffectiveDays = model.getRepost().getEffectiveDays();
            voteIsVoted = model.getRepost().getIsVoted();
            photoIds = ShareManager.buildVoteChooseText(model.getRepost()).toString();
            PostModel tmp = model.getRepost();
            try {
                repostPostModel = JsonUtil.fromJson2(PostModel.class, JsonUtil.toJson4(tmp));
                repostPostModel.setRepostPostListDto(null);
                repostPostModel.setPost(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A mention is kept only if its exact text "@nickname" followed by a tab appears in the
        // content. The span comes from the first occurrence, so two mentions of the same nickname
        // share one position. For example, content "hi @Ann\tx" gives start 3 and end 8. If none
        // match, atInfos stays null.
        List<ClickSpanUtil.Mention> atMembers = model.getAtMemberList();
        if (atMembers != null && !atMembers.isEmpty() && !TextUtils.isEmpty(defaultContent)) {
            List<AtInfo> atInfos = new ArrayList<>();
            for (int i = 0; i < atMembers.size(); i++) {
                ClickSpanUtil.Mention member = atMembers.get(i);
                AtInfo atInfo = new AtInfo(member.userId, member.nickname);
                String mention = "@" + member.nickname + "\t";
                int index = defaultContent.indexOf(mention);
                if (index >= 0) {
                    atInfos.add(atInfo);
                    atInfo.setStartPos(index);
                    atInfo.setEndPos(index + mention.length());
                }
            }
            if (!atInfos.isEmpty()) {
                int size = atInfos.size();
                this.atInfos = new AtInfo[size];
                for (int i = 0; i < size; i++) {
                    this.atInfos[i] = atInfos.get(i);
                }
            }
        }

        // hasRepost is set from the repost uuid here, matching loadExtras.
        if (!TextUtils.isEmpty(repostUuid)) {
            setHasRepost(true);
        }

        componentModel = model.getComponentModel();
    }
}
