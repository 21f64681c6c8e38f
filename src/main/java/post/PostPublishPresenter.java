/*
 * Holds the state of a compose screen that publishes either a post or a comment, and derives from
 * that state what sending, uploading and event logging need. The constructor fills the state in
 * one of two ways: from a PostModel taken out of ValueStore when the intent asks for recovery, or
 * otherwise from intent extras plus two one-shot ValueStore entries. While media is chosen and
 * uploaded, callers change the public fields directly or through the setters. Upload results land
 * in uploadedUrlMap, uploadedUrls and uploadImages, and joinPhotoUrls and the image-joining
 * methods read them back as comma-separated strings. Content checks such as hasAnyContent and
 * getContentKind read the media fields, notifyPreviewChanged pushes those fields to the registered
 * PublishViewListener, and the tracking methods build comma-joined detail strings for LogManager.
 */
package post;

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
import com.veldato.maiduidui.libs.repository.remote.repository.CosUploadRepository;
import com.veldato.maiduidui.model.AtInfo;
import com.veldato.maiduidui.model.DotModel;
import com.veldato.maiduidui.model.EntityVideo;
import com.veldato.maiduidui.model.FaceModel;
import com.veldato.maiduidui.model.Photo;
import com.veldato.maiduidui.model.Song;
import com.veldato.maiduidui.model.UploadImageModel;

import ad.shortvideo.pendant.ShareContent;

import upload.FileUploader;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util5.ClickSpanUtil;
import app.util5.IoExecutor;
import app.common2.FileUtil;
import app.util5.ValueStore;
import app.util5.LegacySpUtil;
import app.util5.JsonUtils2;

import app.repository.FileUploadRepository;

import com.veldato.maiduidui.log.LogManager;

import app.config12.ConfigKeys;

import app.common.HashtagParser;
import app.common.ShareManager;
import app.common.ContentStatementOptions;
import app.common.ClipboardUtils;
import app.common2.CachePaths;

/**
 * Every field is public and also has getters and setters, so both paths change the same state and
 * every method below sees a change made through either one.
 */
public class PostPublishPresenter {
    public Intent intent;
    public boolean published = false;
    public String uuid;
    /**
     * Starts at "0", but loadFromIntent replaces it with the "uuid_type" extra, which is null when
     * the extra is absent; fillFromPostModel sets "4" or the data source's type.
     */
    public String uuidType = "0";
    /**
     * Stored only through setUserStatementType, so it always holds a value already passed through
     * ContentStatementOptions.normalizeOption.
     */
    public int userStatementType = 0;
    public String postUuid;
    /**
     * Per canPublish, "0" publishes as a status post and "1" as a comment; canPublish returns
     * false for any other value.
     */
    public String commitType = "0";
    public int comeFromType;
    public String commentUuid;
    /**
     * The user's current choice of photos; a single entry whose path is "add_photo" counts as no
     * photos in hasSelectedPhotos. fillFromPostModel replaces the list object itself, so a
     * reference obtained earlier no longer follows it.
     */
    public List<Photo> selectedPhotos = new ArrayList<>();
    /**
     * A copy of selectedPhotos made by syncDisplayPhotos; joinPhotoUrls reads only this list.
     */
    public List<Photo> displayPhotos = new ArrayList<>();
    public EntityVideo video;
    public Song song;
    public FaceModel face;
    public int replyIndex = -1;
    public int contentType;
    public String defaultInputContent;
    public List<String> mentionNames = new ArrayList<>();
    public String uuidName;
    public String savedUuidName;
    public int moduleId;
    public boolean hasTopic;
    public FileUploadRepository postService;//上传服务依赖
    public CosUploadRepository remoteRepository;
    public FileUploader localRepository;
    public boolean hasRepost;
    public String repostTitle;
    public String repostUuid;
    public String repostHeaderUrl;
    public String repostUserNickname;
    public int repostType;
    public long repostViewCount;
    public String repostRemark;
    /**
     * Milliseconds; a positive value is time remaining, a negative value is time past the end, and
     * 0 makes getVoteLeftTimeText return an empty string.
     */
    public long voteLeftTime;
    /**
     * getVoteLeftTimeText treats the value 99999 as permanently valid; it defaults to 3 both here
     * and in loadFromIntent.
     */
    public int voteEffectiveDays = 3;
    public int voteIsVoted;
    public int voteType;
    public String votedItem = "";
    public ServiceInfoModel serviceInfo;
    public PostModel postModel = null;
    public boolean audited = false;
    /**
     * The release date parts are strings filled by fillFromPostModel from the model's release
     * time; the month is 1-based.
     */
    public String releaseYear = "";
    public String releaseMonth = "";
    public String releaseDay = "";
    public String releaseHour = "";
    public String releaseMinute = "";
    public boolean fromPostModel;
    public String eventTag;
    public boolean editable;
    public int statusCode = 0;
    //上传文件后的地址列表
    public List<String> uploadedUrls = new ArrayList<>();
    /**
     * getFirstPreviewUrl returns the first entry only while a video or song is selected.
     */
    public List<String> previewUrls = new ArrayList<>();
    //上传文件带缩略图的url
    public List<UploadImageModel> uploadImages = new ArrayList<>();
    /**
     * Deleted from disk in the background by clearTempFiles.
     */
    public List<File> tempFiles = new ArrayList<>();
    /**
     * Maps a photo's local path, or its original URL when the path is empty, to its uploaded URL;
     * joinPhotoUrls looks photos up by the same key.
     */
    public Map<String, String> uploadedUrlMap = new HashMap<>();
    public String extraRemark;
    public ClickSpanUtil requestHelper;
    public PostModel repostPostModel;
    public List<String> choiceTexts = new ArrayList<>();
    public DotModel dot;
    public PostComponentModel componentModel;
    public String draftContent;
    public int photoSortMode;
    /**
     * Comes from the one-shot ValueStore entry in loadFromIntent, or is rebuilt in
     * fillFromPostModel with start and end offsets into defaultInputContent.
     */
    public AtInfo[] atInfos;
    public ShareContent uploadTask;
    public boolean hasPendingUpload;
    public List<byte[]> imageBytes;
    public int pendingCount;
    public int selectMode;
    public int listPosition_unused;
    public int pendingIndex = -1;
    public Context context;
    public String clipboardText;
    public List<String> tags;
    public boolean located;
    public int reviewStatus;
    public boolean canSend;
    /**
     * Defaults to -1 when the intent lacks "post_req"; it appears in the comment log strings.
     */
    public int postRequestCode;
    public int postType;
    /** Number of option images a vote sends; its upload finishes once uploadImages holds as many. */
    public int uploadImageSize;

    /**
     * Creates the upload dependencies before loading any state, so both loading paths and later
     * callers find them set. Recovery takes priority: intent extras are read only when no
     * recovered model is present.
     */
    public PostPublishPresenter(Intent intent, Context context) {
        this.intent = intent;
        //初始化依赖
        postService = new FileUploadRepository();
        remoteRepository = new CosUploadRepository();
        localRepository = new FileUploader();
        requestHelper = new ClickSpanUtil();
        requestHelper.setStrictNewline(true);
        this.context = context;
        imageBytes = new ArrayList<>();
        // The model is used only when the intent carries post_recovery=true and the store holds an
        // entry; take is called with true, the same flag used for the other one-shot entries read
        // in loadFromIntent.
        if (getIntent().getBooleanExtra("post_recovery", false)
                && ValueStore.get("post_recovery_post_model") != null) {
            postModel = (PostModel) ValueStore.take("post_recovery_post_model", true);
        }
        if (postModel != null) {
            //postModel中存在值，从postModel中填充（重新操作发布）
            fillFromPostModel(postModel);
        } else {
            //否则只是从intent传递值过来
            loadFromIntent();
        }
    }

    /**
     * Creates an empty Intent on first use when none was given, so every extras lookup below
     * returns its default value instead of failing on a null intent.
     */
    public Intent getIntent() {
        if (intent == null) {
            intent = new Intent();
        }
        return intent;
    }

    /**
     * Final, because the constructor calls it. A missing string extra leaves the field null, and a
     * missing primitive extra gives the default shown.
     */
    public final void loadFromIntent() {
        uuid = getIntent().getStringExtra("uuid");
        uuidType = getIntent().getStringExtra("uuid_type");
        postUuid = getIntent().getStringExtra("post_uuid");
        commitType = getIntent().getStringExtra("commit_type");
        contentType = getIntent().getIntExtra("repost_content_type", 0);
        comeFromType = getIntent().getIntExtra("COME_FROM_TYPE", 0);
        commentUuid = getIntent().getStringExtra("comment_uuid");
        uuidName = getIntent().getStringExtra("uuid_name");
        defaultInputContent = getIntent().getStringExtra("default_Input_Content");
        postRequestCode = getIntent().getIntExtra("post_req", -1);
        moduleId = getIntent().getIntExtra("moduleId", -1);
        hasTopic = getIntent().getBooleanExtra("IS_EXIST_TOPIC", false);
        voteType = getIntent().getIntExtra("repost_vote_type", 0);
        video = getIntent().getParcelableExtra("IS_EXIST_VIDEO");
        song = getIntent().getParcelableExtra("IS_EXIST_AUDIO");
        // Photos are appended to the current selection, and only when the extra holds at least one
        // photo.
        List<Photo> photos = getIntent().getParcelableArrayListExtra("IS_EXIST_PHOTO");
        if (photos != null && photos.size() > 0) {
            selectedPhotos.addAll(photos);
        }
        repostTitle = getIntent().getStringExtra("title");
        repostUuid = getIntent().getStringExtra("repost_uuid");
        repostUserNickname = getIntent().getStringExtra("repost_user_nickname");
        repostHeaderUrl = getIntent().getStringExtra("repost_hearder_url");
        repostType = getIntent().getIntExtra("repostType", 0);
        repostViewCount = getIntent().getLongExtra("repost_vote_view_count", 0);
        // Defaults to 1 ms, not 0. getVoteLeftTimeText traces 1 ms as 0 seconds, 0 days and 0
        // hours, and so shows the "ending soon" text rather than an empty string.
        voteLeftTime = getIntent().getLongExtra("repost_vote_left_time", 1);
        voteEffectiveDays = getIntent().getIntExtra("repost_vote_effective_days", 3);
        voteIsVoted = getIntent().getIntExtra("repost_vote_is_voted", 0);
        votedItem = getIntent().getStringExtra("repost_vote_voted_item");
        atInfos = (AtInfo[]) ValueStore.take("AT_USERB_EANS", true);
        PostModel bean = (PostModel) ValueStore.take("REPORST_BEANS", true);
        if (bean != null) {
            try {
                // The JSON round trip builds a new PostModel, so clearing its nested repost list
                // and post leaves the stored bean untouched and keeps only one level of repost. If
                // an exception is thrown, it is printed and repostPostModel keeps its previous
                // value.
                repostPostModel = JsonUtils2.fromJson3(PostModel.class, JsonUtils2.toJson4(bean));
                repostPostModel.setRepostPostListDto(null);
                repostPostModel.setPost(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        eventTag = getIntent().getStringExtra("EVENT_TAG");
        // This only ever sets hasRepost to true; an empty repostUuid leaves the flag as it was.
        if (!TextUtils.isEmpty(repostUuid)) {
            setHasRepost(true);
        }
        dot = getIntent().getParcelableExtra("post_dot");
    }

    /**
     * Falls back to "add_topic_page" when dot or its category is null; trackPublishResult and
     * trackPublishClick repeat the same expression inline.
     */
    public String getDotCategory() {
        return dot == null || dot.getCategory() == null ? "add_topic_page" : dot.getCategory();

    }

    /**
     * Checks are made in order: permanent validity, then zero, then the sign of voteLeftTime. A
     * positive value is split into whole days and hours; for example, 93,600,000 ms gives 93,600
     * s, which is 1 day with 7,200 s left, or 2 hours, and so "剩余1天2时". Under one hour shows
     * "即将结束". A negative value within 600 s past the end still shows "即将结束"; further past, it
     * shows the expired string.
     */
    public String getVoteLeftTimeText() {
        String leftTime = MddApplication.app.getString(R.string.post_vote_permanently_valid);
        if (getVoteDays() == 99999) {
            return leftTime;
        }
        if (voteLeftTime == 0) {
            return "";
        }
        if (voteLeftTime > 0) {
            long totalLeftSeconds = voteLeftTime / 1000;
            int leftDaysDuration = 86400;
            int leftDay = (int) (totalLeftSeconds / leftDaysDuration);
            int leftHoursDuration = 3600;
            // Subtracts the whole days before dividing, so leftHour stays in 0 to 23; integer
            // division drops the minutes.
            int leftHour = (int) ((totalLeftSeconds - leftDay * leftDaysDuration) / leftHoursDuration);
            if (leftDay != 0 || leftHour != 0) {
                leftTime = String.format("剩余%s天%s时", leftDay, leftHour);
            }
            else {
                leftTime ="即将结束";
            }
        } else {
            // The threshold is 600 seconds. Example: -300,000 ms is 300 s, below it, so "即将结束";
            // -3,600,000 ms is 3,600 s, so the expired string.
            long fiveMin = 10 * 60;
            if (Math.abs(voteLeftTime) / 1000 < fiveMin){
                leftTime ="即将结束";
            }else{
                leftTime = MddApplication.app.getString(R.string.post_expired);
            }
        }
        if (getVoteDays() == 99999) {
            return MddApplication.app.getString(R.string.post_vote_permanently_valid);
        }
        return leftTime;
    }

    /**
     * fillFromPostModel sets uuidType to "4" but also sets fromPostModel, so a refilled post never
     * counts as normal here.
     */
    public boolean isNormalPost() {
        return !isFromPostModel() && TextUtils.equals(uuidType, "4");
    }

    /**
     * 是否含有用户选择的图片
     */
    public boolean hasSelectedPhotos() {
        if (selectedPhotos.size() == 1) {
            return !"add_photo".equals(selectedPhotos.get(0).getPath());
        }
        return selectedPhotos.size() > 0;
    }


    /**
     * joinPhotoUrls breaks only once the index exceeds this value, so it considers indexes 0
     * through 9.
     */
    private static final int UPLOAD_LIMIT_COUNT = 9;

    /**
     * 获得上传后的Url（可能是中图，大图）
     *
     * @return 图片路径
     */
    public String joinPhotoUrls() {
        StringBuilder builder = new StringBuilder();
        for (int a = 0; a < displayPhotos.size(); a++) {
            if (UPLOAD_LIMIT_COUNT < a) {
                break;
            }
            Photo photo = displayPhotos.get(a);
            String uploadUrl = photo.getPath();
            if (TextUtils.isEmpty(uploadUrl)) {
                uploadUrl = photo.getUrl();
            }
            if (TextUtils.isEmpty(uploadUrl) || !uploadedUrlMap.containsKey(uploadUrl)) {
                continue;
            }
            uploadUrl = uploadedUrlMap.get(uploadUrl);
            if (TextUtils.isEmpty(uploadUrl)) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(uploadUrl);
        }
        return builder.toString();
    }

    /**
     * 填充PostModel数据 (点击重新发布，或者编辑消息)
     */
    public void fillFromPostModel(PostModel model) {
        fromPostModel = true;
        statusCode = model.getStatus();
        setUserStatementType(model.getUserStatementType());
        // Passes the already-normalized statement type, not the raw value from the model.
        FlagHolder.setValue(userStatementType);
        // "4" is kept only when the model has no data source; otherwise the data source's type
        // replaces it.
        uuidType = "4";
        if (model.getDataSource() != null) {
            uuid = model.getDataSource().getUuid();
            if (TextUtils.isEmpty(uuid)) {
                // When the data source has no uuid, the stored "UUID" preference string is used
                // instead.
                uuid = LegacySpUtil.getString("UUID");
            }
            uuidType = String.valueOf(model.getDataSource().getDataType());
        }
        // A refilled model is always handled as a status post with comeFromType 2 and an empty
        // topic name, whatever the intent carried.
        commitType = "0";
        contentType = model.getContentType();
        comeFromType = 2;
        uuidName = "";
        defaultInputContent = model.getContent();
        hasTopic = model.getTopicUuidSize() > 0;
        voteType = model.getVoteType();
        audited = model.getAudit() == 1;
        if (!TextUtils.isEmpty(model.getReleaseTime())) {
            // Uses the default locale and time zone, which match Calendar.getInstance, so the
            // split fields keep the stored wall time. If parsing fails, the release strings keep
            // their previous values, which start empty.
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = formatter.parse(model.getReleaseTime());
                if (date != null) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    releaseYear = String.valueOf(cal.get(Calendar.YEAR));
                    // Calendar.MONTH is 0-based, so a time in March reads as 2 and is stored as
                    // "3".
                    releaseMonth = String.valueOf(cal.get(Calendar.MONTH) + 1);
                    releaseDay = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
                    releaseHour = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    releaseMinute = String.valueOf(cal.get(Calendar.MINUTE));
                }
            } catch (ParseException e) {
                //日期的解析错误后，不操作即可
            }
        }
        // The codes match those returned by getContentKind: 1 images, 2 video, 3 audio, 5 face.
        // Any other type restores no media.
        switch (contentType) {
            case 1:
                // 图片
                if (model.getImageArray() != null) {
                    // Image sizes are paired with images by index; an image beyond the end of the
                    // sizes list keeps Photo's default width and height. Example: 3 URLs and 2
                    // sizes leave the third photo unsized.
                    selectedPhotos = new ArrayList<>();
                    List<Size> imageSizes = model.getImageSizes();
                    int sizeCount = imageSizes == null ? 0 : imageSizes.size();
                    for (int i = 0; i < model.getImageArray().size(); i++) {
                        String url = model.getImageArray().get(i);
                        Photo photo = new Photo();
                        photo.setUrl(url);
                        if (i < sizeCount) {
                            Size size = imageSizes.get(i);
                            photo.setWidth(size.getWidth());
                            photo.setHeight(size.getHeight());
                        }
                        selectedPhotos.add(photo);
                    }
                }
                break;
            case 2:
                // 视频
                video = new EntityVideo();
                // A model without a video URL gives a video flagged as reviewing instead of
                // leaving video null, so hasVideo stays true for it.
                if (TextUtils.isEmpty(model.getVideoUrl())) {
                    video.setUrl("http://x.com");
                    video.setReviewing(true);// true视频等待审核
                } else {
                    video.setUrl(model.getVideoUrl());
                }
                video.setCoverImg(model.getCoverImg());
                break;
            case 3:
                // 音频
                song = new Song();
                song.setUrl(model.getAudioUrl());
                break;
            case 5:
                face = new FaceModel();
                face.setFaceUrl(model.getFaceUrl());
                face.setUuid(model.getFaceUuid());
                break;
            default:
                break;
        }
        if (model.getRepost() != null) {
            //当前的转发包含了原始转发的内容
            repostTitle = model.getRepostTitle();
            repostUuid = model.getRepost().getUuid();
            repostUserNickname = model.getRepostNickName();
            repostHeaderUrl = model.getRepostHeadImage();
            //若原创定制的转发图片，优先用此图
            if (model.getRepost().getImageArray() != null && !model.getRepost().getImageArray().isEmpty()) {
                repostHeaderUrl = model.getRepost().getImageArray().get(0);
            }
            repostType = model.getRepost().getPostType();
            repostViewCount = model.getRepostClickNum();
            // A null timestamp becomes 0, which getVoteLeftTimeText shows as an empty string.
            voteLeftTime = model.getRepost().getLeftTimestamps() == null ? 0 : model.getRepost().getLeftTimestamps();
            voteEffectiveDays = model.getRepost().getEffectiveDays();
            voteIsVoted = model.getRepost().getIsVoted();
            votedItem = ShareManager.buildVoteChooseText(model.getRepost()).toString();
            PostModel bean = model.getRepost();
            try {
                repostPostModel = JsonUtils2.fromJson3(PostModel.class, JsonUtils2.toJson4(bean));
                repostPostModel.setRepostPostListDto(null);
                repostPostModel.setPost(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<ClickSpanUtil.Mention> atMemberList = model.getAtMemberList();
        // Each mention is kept only if "@nickname\t" occurs in the content, and its offsets come
        // from the first occurrence. Example: in "hi @Ann\tok", "@Ann\t" starts at 3 and is 5
        // long, so the offsets are 3 and 8. Two mentions with the same nickname get the same
        // offsets.
        if (atMemberList != null && !atMemberList.isEmpty() && !TextUtils.isEmpty(defaultInputContent)) {
            List<AtInfo> mentionList = new ArrayList<>();
            for (int i = 0; i < atMemberList.size(); i++) {
                ClickSpanUtil.Mention mention = atMemberList.get(i);
                AtInfo userBean = new AtInfo(mention.userId, mention.nickname);
                String mentionValue = "@" + mention.nickname + "\t";
                int index = defaultInputContent.indexOf(mentionValue);
                if (index >= 0) {
                    mentionList.add(userBean);
                    userBean.setStartPos(index);
                    userBean.setEndPos(index + mentionValue.length());
                }
            }
            // atInfos is replaced only when at least one mention matched; otherwise it keeps
            // whatever loadFromIntent or a setter put there.
            if (!mentionList.isEmpty()) {
                atInfos = new AtInfo[mentionList.size()];
                int mm = 0;
                for (int i = 0; i < mentionList.size(); i++) {
                    atInfos[mm] = (mentionList.get(i));
                    mm++;
                }
            }
        }
        if (!TextUtils.isEmpty(repostUuid)) {
            setHasRepost(true);
        }
        componentModel = model.getComponentModel();
    }

    /**
     * 解析内容中的话题
     *
     * @param content 输入的内容
     */
    public void parseMentionNames(String content) {
        if (mentionNames != null && mentionNames.size() > 0) {
            mentionNames.clear();
        }
        mentionNames = HashtagParser.extractHashtags(content);
        hasTopic = mentionNames.size() > 0;
    }

    /**
     * Returns the first match in the order photos, video, song, face. A refilled post whose model
     * carries a face URL counts as a face post even while face is null; anything else is 0.
     * updateContentType stores the result in contentType.
     */
    public int getContentKind() {
        if (hasSelectedPhotos()) {
            return 1;
        } else if (hasVideo()) {
            return 2;
        } else if (hasSong()) {
            return 3;
        } else if (hasFace()) {
            return 5;
        } else if (isFromPostModel() && getPostModel() != null) {
            String faceUrl = getPostModel().getFaceUrl();
            if (!TextUtils.isEmpty(faceUrl)) {
                return 5;
            }
        }
        return 0;
    }

    /**
     * Gson writes a null list as "null" and an empty list as "[]".
     */
    public String getChoiceTextsJson() {
        return new Gson().toJson(choiceTexts);
    }


    /**
     * Each call first sets editable to true. As a result, for commit type "0" the answer is
     * canSend or any selected media, and "1" applies the same test. Any other commit type,
     * including null, returns false.
     */
    public boolean canPublish() {
        editable = true;
        if (TextUtils.equals(getCommitType(), "0")) {
            //作为状态发布
            if (isEditable() && canSend) {
                return true;
            }
            return hasAnyContent() || (hasRepost() && canSend);
        } else if (TextUtils.equals(commitType, "1")) {
            //发布评论
            return canSend || hasAnyContent();
        }
        return false;
    }

    public String getTagsJson() {
        return new Gson().toJson(tags);
    }

    /** Number of answer tags (vote answers); none set counts as 0. */
    public int getTagCount() {
        // Returns 0 when tags is null.
        return tags == null ? 0 : tags.size();
    }

    public boolean shouldShowServiceTips() {
        // The preference defaults to true when unset, and the tips apply only to uuidType "4".
        return LegacySpUtil.getBooleanOrDefault("SEND_POST_SELECT_SERVICE_TIPS", true) && TextUtils.equals(uuidType, "4");
    }

    public String getFirstPreviewUrl() {
        if ((hasVideo() || hasSong())
                && previewUrls.size() > 0) {
            return previewUrls.get(0);
        }
        return "";
    }

    //get imagUrlList str

    public String getImageUrlsJoined() {
        String imgString = "";
        if (uploadImages.size() > 0) {
            Collections.sort(uploadImages, new Comparator<UploadImageModel>() {

                @Override
                public int compare(UploadImageModel lhs, UploadImageModel rhs) {
                    return rhs.getImgSort() > lhs.getImgSort() ? -1 : 1;
                }
            });
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < uploadImages.size(); i++) {
                sb.append(uploadImages.get(i).getImgUrl());
                if (i != uploadImages.size() - 1) {
                    sb.append(",");
                }
            }
            imgString = sb.toString();
        }
        return imgString;
    }

    //获取 小图 url str

    public String getSmallImageUrlsJoined() {
        String imgString = "";
        if (uploadImages.size() > 0) {
            Collections.sort(uploadImages, new Comparator<UploadImageModel>() {
                @Override
                public int compare(UploadImageModel lhs, UploadImageModel rhs) {
                    return rhs.getImgSort() > lhs.getImgSort() ? -1 : 1;
                }
            });
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < uploadImages.size(); i++) {
                String smallUrl = uploadImages.get(i).getSmallUrl();
                smallUrl = TextUtils.isEmpty(smallUrl) ? uploadImages.get(i).getImgUrl() : smallUrl;
                sb.append(smallUrl);
                if (i != uploadImages.size() - 1) {
                    sb.append(",");
                }
            }
            imgString = sb.toString();
        }
        return imgString;
    }

    /**
     * joinPhotoUrls reads only displayPhotos, so changes to selectedPhotos reach it only after
     * this copy runs.
     */
    public void syncDisplayPhotos() {
        displayPhotos.clear();
        displayPhotos.addAll(selectedPhotos);
    }


    /**
     * Returns a new list on each call, empty when atInfos is null or empty; changes to the list do
     * not reach atInfos.
     */
    public ArrayList<AtInfo> getAtInfoList() {
        ArrayList<AtInfo> atInfoList = new ArrayList<>();
        if (atInfos != null && atInfos.length > 0) {
            for (AtInfo atInfo : atInfos) {
                atInfoList.add(atInfo);
            }
        }
        return atInfoList;
    }

    /**
     * An empty commentUuid is stored as "-1", which also changes later reads of it, and is logged
     * as a new comment. Otherwise the log records a reply. Example: postUuid "p1" with no comment
     * gives "p1,-1,0" plus "-1,-1,<postRequestCode>,<moduleId>".
     */
    public void trackCommentClick() {
        if (TextUtils.isEmpty(commentUuid)) {
            commentUuid = "-1";
            LogManager.deprecatedNoopA(context,"topic_detail_page","cmt_send",postUuid + "," + commentUuid + "," + 0,"-1,-1," + postRequestCode + "," + moduleId);
        } else {
            LogManager.deprecatedNoopA(context,"topic_detail_page","cmt_reply",commentUuid + ",-1," + postUuid + "," + 0,"-1,-1," + postRequestCode + "," + moduleId);
        }
    }

    /**
     * Every content-type branch writes the content type plus one, so video (2) logs 3. The data
     * type comes from the returned postModel, not from uuidType. Example: uuid "p", images, result
     * 1, data type 2 and getUuid() "u" give "p,2,1,15,u".
     */
    public void trackPublishResult(PostResultModel model, PostModel postModel) {
        StringBuilder logs = new StringBuilder();
        logs.append(postModel.getUuid()).append(",");
        switch (postModel.getContentType()) {
            case 2:
                logs.append(3).append(",");
                break;
            case 3:
                logs.append(4).append(",");
                break;
            case 1:
                logs.append(2).append(",");
                break;
            case 0:
                logs.append(1).append(",");
                break;
            default:
                logs.append(postModel.getContentType() + 1).append(",");
                break;
        }
        logs.append(model.getResult() == 1 ? 1 : 0).append(",");
        switch (postModel.getDataType()) {
            case 0:
                logs.append(0).append(",");
                break;
            case 1:
                logs.append(3).append(",");
                break;
            case 2:
                logs.append(15).append(",");
                break;
            case 3:
                logs.append(14).append(",");
                break;
            case 5:
                logs.append(17).append(",");
                break;
            default:
                logs.append(-1).append(",");
                break;
        }
        // Data type 4 falls to -1 in the switch above, and here it also replaces the trailing uuid
        // with "-1".
        if (postModel.getDataType() == 4) {
            logs.append("-1");
        } else {
            logs.append(getUuid());
        }
        String category = dot == null || dot.getCategory() == null ? "add_topic_page" : dot.getCategory();
        LogManager.logEvent(context, category, "publish_topic", logs.toString(), LogFormatter.emptyLogRecord());
    }

    public static String mapUploadType(String uploadType) {
        // Same mapping as the data type in trackPublishResult for "0" to "3", but "5" is not
        // mapped here and gives "-1", as does a null uuidType.
        switch (uploadType == null ? "" : uploadType) {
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


    /**
     * Only commit type "0" with uuidType "0" to "3", and commit type "1" with uuidType "0" or "1",
     * write a log; any other pair writes nothing. The "1" branch stores "-1" into an empty
     * commentUuid, as trackCommentClick does.
     */
    public void trackCommentResult(PostCommentModel model) {
        CommentModel commentModel = model.getComment();
        switch (commitType) {
            case "0":
                switch (uuidType) {
                    case "0":
                    case "1":
                    case "2":
                    case "3":
                        LogManager.deprecatedNoopA(context,"topic_detail_page","cmt_send",commentModel.getPostUuid() + "," + commentModel.getUuid() + "," + (model.isResult() ? 1 : 0),"-1,-1," + postRequestCode + ",0");
                        break;
                }
                break;
            case "1":
                switch (getUuidType()) {
                    case "0":
                    case "1":
                        if (TextUtils.isEmpty(getCommentUuid())) {
                            setCommentUuid("-1");
                            LogManager.deprecatedNoopA(context,"topic_detail_page","cmt_send",getPostUuid() + "," + commentModel.getUuid() + "," + (model.isResult() ? 1 : 0),"-1,-1," + postRequestCode + "," + moduleId);
                        } else {
                            LogManager.deprecatedNoopA(context,"topic_detail_page","cmt_reply",commentUuid + "," + commentModel.getUuid() + "," + postUuid + "," + (model.isResult() ? 1 : 0),"-1,-1," + postRequestCode + "," + moduleId);
                        }
                        break;
                }
                break;

        }
    }

    /**
     * Builds "-1,<upload type>,0,<data type>,<uuid or -1>". Later media checks override earlier
     * ones, so photos plus a song log "4". Example: text only with uuidType "1" and uuid "u" gives
     * "-1,1,0,3,u".
     */
    public void trackPublishClick() {
        StringBuilder sbPublishDetail = new StringBuilder();
        sbPublishDetail.append("-1").append(",");
        //上传动态的文件类型
        String dataType = mapUploadType(uuidType);
        String uploadType = "";
        if (hasAnyContent()) {
            if (hasSelectedPhotos()) {
                uploadType = "2";
            }
            if (hasVideo()) {
                uploadType = "3";
            }
            if (hasSong()) {
                uploadType = "4";
            }
        } else {
            uploadType = "1";
        }
        sbPublishDetail.append(uploadType).append(",");
        sbPublishDetail.append("0").append(",");
        sbPublishDetail.append(dataType).append(",");
        // When mapUploadType finds no known data type, "-1" replaces the uuid, the same pattern
        // trackPublishResult uses for data type 4.
        if (TextUtils.equals(dataType, "-1")) {
            sbPublishDetail.append("-1");
        } else {
            sbPublishDetail.append(uuid);
        }
        String category = dot == null || dot.getCategory() == null ? "add_topic_page" : dot.getCategory();
        LogManager.logEvent(context, category, "publish_topic", sbPublishDetail.toString(), LogFormatter.emptyLogRecord());
    }

    /**
     * Each present item is sent to the listener; if no listener is set, nothing happens. The
     * photos argument is read with size(), so it must not be null. Photos always go out with load
     * set to false.
     */
    public void notifyPreviewChanged(List<Photo> photos, EntityVideo video, Song song, FaceModel face) {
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
        if (face != null) {
            if (listener != null) {
                listener.updateBigFace(face);
            }
        }
    }

    public int getVoteDays() {
        return voteEffectiveDays;
    }

    public Song getSong() {
        return song;
    }

    public void setExtraRemark(String s) {
        extraRemark = s;
    }

    public String getEventTag() {
        return eventTag;
    }

    public int getPostRequestCode() {
        return postRequestCode;
    }

    public void setRepostRemark(String s) {
        repostRemark = s;
    }

    public List<File> getTempFiles() {
        return tempFiles;
    }

    public void setRepostUserNickname(String s) {
        repostUserNickname = s;
    }

    public List<Photo> getDisplayPhotos() {
        return displayPhotos;
    }

    public void setRepostTitle(String s) {
        repostTitle = s;
    }

    public int getVoteIsVoted() {
        return voteIsVoted;
    }

    public List<String> getMentionNames() {
        return mentionNames;
    }

    public void setRepostType(int i) {
        repostType = i;
    }

    public long getVoteLeftTime() {
        return voteLeftTime;
    }

    public FileUploadRepository getPostService() {
        return postService;
    }

    public void setRepostUuid(String repostUuid) {
        this.repostUuid = repostUuid;
    }

    public List<UploadImageModel> getUploadImages() {
        return uploadImages;
    }

    public void setReleaseDay(String releaseDay) {
        this.releaseDay = releaseDay;
    }

    /**
     * This is the actual number of uploaded images; compare it with getUploadImageSize, the number
     * a vote expects.
     */
    public int getUploadImageCount() {
        return uploadImages.size();
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public void setUploadImageSize(int uploadImageSize) {
        this.uploadImageSize = uploadImageSize;
    }

    public int getUploadImageSize() {
        return uploadImageSize;
    }

    /** Sorts uploadImages by ascending imgSort, as uploads may finish in any order. */
    public void sortUploadImageModels() {
        Collections.sort(uploadImages, new Comparator<UploadImageModel>() {
            @Override
            public int compare(UploadImageModel lhs, UploadImageModel rhs) {
                return Integer.compare(lhs.getImgSort(), rhs.getImgSort());
            }
        });
    }

    public void setReleaseHour(String releaseHour) {
        this.releaseHour = releaseHour;
    }

    public int getReplyIndex() {
        return replyIndex;
    }

    public List<String> getPreviewUrls() {
        return previewUrls;
    }

    public void setReleaseMinute(String releaseMinute) {
        this.releaseMinute = releaseMinute;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setReleaseMonth(String releaseMonth) {
        this.releaseMonth = releaseMonth;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getUuidName() {
        return uuidName;
    }

    public void setAudited(boolean audited) {
        this.audited = audited;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public String getUuidType() {
        return uuidType;
    }

    public void setReleaseYear(String releaseYear) {
        this.releaseYear = releaseYear;
    }

    public int getSelectMode() {
        return selectMode;
    }

    /**
     * Normalizes again before comparing, so it is true for any stored type that does not map to
     * OPTION_NONE.
     */
    public boolean hasUserStatement() {
        return ContentStatementOptions.normalizeOption(userStatementType) != ContentStatementOptions.OPTION_NONE;
    }

    public PostModel getPostModel() {
        return postModel;
    }

    public boolean hasFace() {
        return face != null;
    }

    /**
     * Every write passes through normalizeOption, including writes from setUserStatementEnabled
     * and fillFromPostModel.
     */
    public void setUserStatementType(int i) {
        userStatementType = ContentStatementOptions.normalizeOption(i);
    }

    public long getRepostViewCount() {
        return repostViewCount;
    }

    public boolean hasRepost() {
        return hasRepost;
    }

    public void setPhotoSortMode(int photoSortMode) {
        this.photoSortMode = photoSortMode;
    }

    public String getRepostHeaderUrl() {
        return repostHeaderUrl;
    }

    /**
     * Compares with TextUtils.equals, so a null uuidType returns false.
     */
    public boolean isTopicUuidType() {
        return TextUtils.equals(uuidType, "3");
    }

    public void setChoiceTexts(List<String> choiceTexts) {
        this.choiceTexts = choiceTexts;
    }

    public boolean isFromPostModel() {
        return fromPostModel;
    }

    public void setDraftContent(String draftContent) {
        this.draftContent = draftContent;
    }

    public String getRepostRemark() {
        return repostRemark;
    }

    /**
     * A face does not count here, so a face-only post is text-only even though hasAnyContent is
     * true for it.
     */
    public boolean isTextOnly() {
        return !hasSelectedPhotos() && !hasVideo() && !hasSong();
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getRepostUserNickname() {
        return repostUserNickname;
    }

    public void setVotedItem(String s) {
        votedItem = s;
    }

    public PostModel getRepostPostModel() {
        return repostPostModel;
    }

    public boolean isAudited() {
        return audited;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    public String getRepostTitle() {
        return repostTitle;
    }

    public boolean hasPendingUpload() {
        return hasPendingUpload;
    }

    public void setFace(FaceModel face) {
        this.face = face;
    }

    public int getRepostType() {
        return repostType;
    }

    public boolean canSend() {
        return canSend;
    }

    public void setCommentUuid(String s) {
        commentUuid = s;
    }

    public String getRepostUuid() {
        return repostUuid;
    }

    public void setCommitType(String s) {
        commitType = s;
    }

    public String getReleaseDay() {
        return releaseDay;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setClipboardText(String s) {
        clipboardText = s;
    }

    public String getReleaseHour() {
        return releaseHour;
    }

    public boolean hasTopic() {
        return hasTopic;
    }

    public void setServiceInfo(ServiceInfoModel model) {
        serviceInfo = model;
    }

    public String getReleaseMinute() {
        return releaseMinute;
    }

    public boolean hasVideo() {
        return video != null;
    }

    public void setDefaultInputContent(String s) {
        defaultInputContent = s;
    }

    public String getReleaseMonth() {
        return releaseMonth;
    }

    public boolean hasSong() {
        return song != null;
    }

    /**
     * Keeps a snapshot that later changes through setUuidName do not affect.
     */
    public void saveUuidName() {
        savedUuidName = uuidName;
    }

    public String getReleaseYear() {
        return releaseYear;
    }

    public boolean isLocated() {
        return located;
    }

    public void setDot(DotModel dot) {
        this.dot = dot;
    }

    public void addUploadedUrl(String s) {
        uploadedUrls.add(s);
    }

    public boolean isPublished() {
        return published;
    }

    public void setVideo(EntityVideo video) {
        this.video = video;
    }

    public void addTempFile(File file) {
        tempFiles.add(file);
    }

    public int getPendingIndex() {
        return pendingIndex;
    }

    public void setHasPendingUpload(boolean hasPendingUpload) {
        this.hasPendingUpload = hasPendingUpload;
    }

    /**
     * The key is the local path or original URL and the value is the uploaded URL; a repeated key
     * overwrites the earlier value.
     */
    public void putUploadedUrl(String s, String s1) {
        uploadedUrlMap.put(s, s1);
    }

    public int getUserStatementType() {
        return userStatementType;
    }

    /**
     * List.remove(Object) removes only the first equal entry.
     */
    public void removeUploadedUrl(String s) {
        uploadedUrls.remove(s);
    }

    public void setCanSend(boolean canSend) {
        this.canSend = canSend;
    }

    public void addUploadImage(UploadImageModel model) {
        uploadImages.add(model);
    }

    public int getPhotoSortMode() {
        return photoSortMode;
    }

    /**
     * true stores 1 and false stores 0, both after normalization.
     */
    public void setUserStatementEnabled(boolean enabled) {
        setUserStatementType(enabled ? 1 : 0);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public int getChoiceTextCount() {
        return choiceTexts.size();
    }

    public void setAtInfos(AtInfo[] infos) {
        atInfos = infos;
    }

    public void setHasTopic(boolean hasTopic) {
        this.hasTopic = hasTopic;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public void setLocated(boolean located) {
        this.located = located;
    }

    /**
     * Any one kind of media counts, including a face, so this is true for face-only posts that
     * isTextOnly also calls text-only.
     */
    public boolean hasAnyContent() {
        return hasSelectedPhotos() || hasVideo() || hasSong() || hasFace();
    }

    public String getDraftContent() {
        return draftContent;
    }

    public void setRequestHelper(ClickSpanUtil requestHelper) {
        this.requestHelper = requestHelper;
    }

    public void setListPosition(int listPosition) {
        this.listPosition_unused = listPosition;
    }

    public void setComeFromType(int i) {
        comeFromType = i;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public String getVotedItem() {
        return votedItem;
    }

    public void setRemoteRepository(CosUploadRepository remoteRepository) {
        this.remoteRepository = remoteRepository;
    }

    public void setUploadTask(ShareContent uploadTask) {
        this.uploadTask = uploadTask;
    }

    public int getVoteType() {
        return voteType;
    }

    public void setComponentModel(PostComponentModel model) {
        componentModel = model;
    }

    public void setPostUuid(String s) {
        postUuid = s;
    }

    public FaceModel getFace() {
        return face;
    }

    public void setContentType(int i) {
        contentType = i;
    }

    public void setSong(Song song) {
        this.song = song;
    }

    public String getCommentUuid() {
        return commentUuid;
    }

    public void setLocalRepository(FileUploader localRepository) {
        this.localRepository = localRepository;
    }

    public void setPostRequestCode(int postRequestCode) {
        this.postRequestCode = postRequestCode;
    }

    public void clearUploadedUrls() {
        uploadedUrls.clear();
    }

    public String getCommitType() {
        return commitType;
    }

    public void setVoteDays(int i) {
        voteEffectiveDays = i;
    }

    public void setPostService(FileUploadRepository postService) {
        this.postService = postService;
    }

    public void clearUploadedUrlMap() {
        uploadedUrlMap.clear();
    }

    /**
     * Stores the clipboard text and also returns it.
     */
    public String refreshClipboardText() {
        return clipboardText = ClipboardUtils.getText();
    }

    public void setEventTag(String s) {
        eventTag = s;
    }

    public void setPendingIndex(int pendingIndex) {
        this.pendingIndex = pendingIndex;
    }

    /**
     * 在后台删除临时文件和裁剪目录
     */
    public void clearTempFiles() {
        IoExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (!tempFiles.isEmpty()) {
                    for (File file : tempFiles) {
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
                FileUtil.deleteRecursive(CachePaths.getCacheDirPath(context) + "/app_mdd_crop/", false);
            }
        });
    }

    public ServiceInfoModel getServiceInfo() {
        return serviceInfo;
    }

    public void setHasRepost(boolean hasRepost) {
        this.hasRepost = hasRepost;
    }

    public void setUuid(String s) {
        uuid = s;
    }

    public String getDefaultInputContent() {
        return defaultInputContent;
    }

    public void setVoteIsVoted(int i) {
        voteIsVoted = i;
    }

    public void setUuidName(String s) {
        uuidName = s;
    }

    public String getSavedUuidName() {
        return savedUuidName;
    }

    public void setVoteLeftTime(long l) {
        voteLeftTime = l;
    }

    public void setUuidType(String s) {
        uuidType = s;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public DotModel getDot() {
        return dot;
    }

    public void setReplyIndex(int replyIndex) {
        this.replyIndex = replyIndex;
    }

    public ClickSpanUtil getRequestHelper() {
        return requestHelper;
    }

    public EntityVideo getVideo() {
        return video;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getComeFromType() {
        return comeFromType;
    }

    public List<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public CosUploadRepository getRemoteRepository() {
        return remoteRepository;
    }

    /**
     * Reads the audio-permission preference, which is 0 when it has never been stored.
     */
    public int getStoredInt() {
        return LegacySpUtil.getInt(ConfigKeys.hasPostAudioPermissionKey, 0);
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public PostComponentModel getComponentModel() {
        return componentModel;
    }

    public List<String> getUploadedUrls() {
        return uploadedUrls;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Sends selectedPhotos, not displayPhotos, together with the current video, song and face.
     */
    public void refreshPreview() {
        notifyPreviewChanged(selectedPhotos, video, song, face);
    }

    /**
     * Stores the computed content kind in contentType and returns it.
     */
    public int updateContentType() {
        return contentType = getContentKind();
    }

    public ShareContent getUploadTask() {
        return uploadTask;
    }

    /**
     * Takes an int, which is widened into the long field.
     */
    public void setRepostViewCount(int i) {
        repostViewCount = i;
    }

    public FileUploader getLocalRepository() {
        return localRepository;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public void setRepostHeaderUrl(String s) {
        repostHeaderUrl = s;
    }


    /**
     * Stays null until setListener is called; notifyPreviewChanged checks for null before each
     * callback.
     */
    public PublishViewListener listener;

    public void setListener(PublishViewListener listener) {
        this.listener = listener;
    }

    /**
     * notifyPreviewChanged calls back once for each kind of media that is present.
     */
    public interface PublishViewListener {

        void updatePhotoView(List<Photo> photos, boolean load);

        void updateEntityVideo(EntityVideo video);

        void updateAudio(Song song);

        void updateBigFace(FaceModel face);
    }
}
