/*
 * Drives a post or comment editor: it wires input watchers and bottom-bar actions through
 * InputHandler, validates a submission, uploads any attached media and then sends the request.
 * submitPost() runs the check chain, disables sending and calls dispatchSubmit(), which picks
 * photos, video, audio or plain text in that order. Each media path ends by calling
 * sendPostRequest(), which builds a PostSubmitTask whose SendCallback reports the result. Shared
 * state lives in sendData, which the upload callbacks and the text watchers both read and write.
 * Photo upload results and resetSendState() reach the views through runOnMainThread().
 */
package quicklogin;

import com.veldato.maiduidui.log.LogManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.SelectFriendToAtActivity;
import com.veldato.maiduidui.activity.SelectMediaDataActivity;
import com.veldato.maiduidui.activity.SelectVoiceDataActivity;
import com.veldato.maiduidui.activity.ServiceSelectActivity;
import com.veldato.maiduidui.activity.TopicActivity;
import com.veldato.maiduidui.adapter.NinePictureAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.FaceListModel;
import com.veldato.maiduidui.http.model.PostCommentModel;
import com.veldato.maiduidui.http.model.PostResultModel;
import com.veldato.maiduidui.http.params.PostCommentParam;
import com.veldato.maiduidui.http.params.UploadAudioFileParam;
import com.veldato.maiduidui.interfaces.CallbackResource;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostComponentModel;
import com.veldato.maiduidui.libs.repository.model.PostComponentWhiteMemberModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AtInfo;
import com.veldato.maiduidui.model.EntityVideo;
import com.veldato.maiduidui.model.FaceModel;
import com.veldato.maiduidui.model.Song;
import com.veldato.maiduidui.view.FaceListContainerView;
import com.veldato.maiduidui.view.FaceSelectView;
import com.veldato.maiduidui.view.post.PostBottomView;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.UploadFileViewModel;

import app.network.Resource;
import app.common.FaceListCache;
import app.common.ShareManager;
import app.common.SpanDeleteHelper;
import app.common2.DebugLog;
import app.common2.DensityUtils;
import app.common2.KeyboardUtil;
import app.common2.PreferenceUtils;
import app.common2.SignUtils;
import app.common2.StringUtils;
import app.event2.PostActionEvent;
import app.event2.PostHolderEvent;
import app.event2.PostSendEvent;
import app.post.PostEditModel;
import app.post.TaskExecutor;
import app.post.builder.PostParamBuilder;
import app.post2.AudioUploadTask;
import app.post2.PostSubmitTask;
import app.post2.VideoPostTask;
import app.shared.MemberApi;
import org.greenrobot.eventbus.EventBus;
import vod.VodUpload;
import check.CheckChain;
import check.PermissionCallback;
import checks.ContentCheck;
import checks.LengthCheck;
import checks.PhotoCheck;
import checks.PostCheck;
import input.InputMethodUtils;
import mention.AtSpanHelper;
import permission.PermissionRequests;
import app.image.placeholder.Toaster;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 发帖控制器。
 *
 * 负责发布帖子或评论的 UI 逻辑。
 */
public class SendPostController {

    public final String logTag = "SendPostController";

    /**
     * Serves as the context for toasts and page launches, and its main looper backs mainHandler.
     */
    public BaseActivity activity;

    public LifecycleOwner lifecycleOwner;

    /**
     * Host-supplied views; the title view may be null, and isTitleViewPresent() checks for that
     * before any title access.
     */
    public PostViews views;

    /**
     * Host hooks; setSendEnabled(false) is called when a submission starts, and
     * setSendEnabled(true) is called on failure and completion paths.
     */
    public PostActionCallback callback;

    /** 帖子编辑数据模型，包含与发布帖子相关的字段和方法。 */
    public PostEditModel sendData;

    /**
     * Set by bindViewModel(); used for the audio upload task.
     */
    public UploadFileViewModel uploadFileViewModel;
    /**
     * Set by bindViewModel(); passed to the post, comment and video tasks and used by
     * fetchWhiteList().
     */
    public PostViewModel postViewModel;

    /**
     * Created in the constructor; its own constructor registers the text watchers and the
     * bottom-bar callbacks.
     */
    public InputHandler inputHandler;

    /**
     * Static, so every controller shares the last reported keyboard height. It stays 0 until
     * onKeyboardChanged() first runs and goes back to 0 whenever a zero height is reported.
     */
    public static int keyboardHeight;

    /** editMode 为 true 时表示编辑状态，否则为非编辑状态 */
    public boolean editMode;

    /**
     * Bound to the activity's main looper and used by runOnMainThread(); it stays null when no
     * activity is given.
     */
    public Handler mainHandler;

    /**
     * 获取键盘高度，未记录时使用保存的值或默认高度。
     */
    public static int getKeyboardHeight() {
        // Example: before any keyboard report the field is 0, so the stored "KeyBoardHeight"
        // preference is returned, or 324dp converted to pixels when nothing is stored. Once
        // onKeyboardChanged() reports a height such as 800, that value is returned instead.
        return keyboardHeight > 0 ? keyboardHeight : PreferenceUtils.getInt("KeyBoardHeight",
                DensityUtils.dpToPx(MddApplication.getApp(), 324.0F));
    }

    public SendPostController(@NonNull BaseActivity activity, @NonNull LifecycleOwner lifecycleOwner, boolean editMode, @NonNull PostEditModel postEditModel, @NonNull PostViews views, @NonNull PostActionCallback callback) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.views = views;
        this.callback = callback;
        this.sendData = postEditModel;
        this.editMode = editMode;
        if (activity != null) {
            mainHandler = new Handler(activity.getMainLooper());
        }
        // Fields are assigned before InputHandler is created because its constructor reads views,
        // sendData and callback through this controller.
        this.inputHandler = new InputHandler();

        // 初始化所有需要的ViewModel
        bindViewModel();

        FaceListCache.getInstance().update(false);
    }

    /**
     * 根据所带的媒体类型，执行提交操作。
     *
     */
    public final void dispatchSubmit() {
        // Only one media path runs per submission, checked in the order photos, video, audio. With
        // none attached, the text or big-face request is sent at once.
        if (sendData.hasPhotos()) {
            sendData.syncPhotos();
            // Size entries from an earlier attempt are cleared before a new upload round fills the
            // map again.
            sendData.clearUploadedIdMap();
            uploadPhotos();
        } else if (sendData.hasVideo()) {
            sendVideo();
        } else if (sendData.hasAudio()) {
            sendAudio();
        } else {
            sendPostRequest(getTitleText(), getContentText());
        }
    }

    /**
     * Compares the current thread with the main looper's thread. Off the main thread the runnable
     * is queued; on it, the runnable finishes before this method returns.
     */
    public final void runOnMainThread(Runnable runnable) {
        if (Thread.currentThread() != mainHandler.getLooper().getThread()) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Broadcasts a comment result on the event bus as a PostActionEvent with action "1". Callers
     * pass a null resource on failure and refreshContentType() + 1 as the index.
     */
    public final void postCommentEvent(Resource<PostCommentModel> resource, int index) {
        PostActionEvent event = new PostActionEvent("1", this.sendData.getUuidType());
        event.setCommentResponse(resource);
        event.setExtra(this.sendData.getEventTag());
        event.setIndex(index);
        EventBus.getDefault().post(event);
    }

    /**
     * Works like postCommentEvent() but with action "0" and a post result; SendCallback passes a
     * null resource from onUuid().
     */
    public final void postResultEvent(Resource<PostResultModel> resource, int index) {
        PostActionEvent event = new PostActionEvent("0", this.sendData.getUuidType());
        event.setResultResponse(resource);
        event.setExtra(this.sendData.getEventTag());
        event.setIndex(index);
        EventBus.getDefault().post(event);
    }

    /**
     * 提交帖子或评论数据。
     *
     */
    public void submitPost() {
        // 1.校验数据，禁止非公开内容发布到小组
        if ((TextUtils.equals(sendData.getUuidType(), "2")
                || TextUtils.equals(sendData.getUuidType(), "3")
                || sendData.hasTopic() || sendData.getServiceInfo() != null) && sendData.getMaxCount() != 0) {
            // Reached when getMaxCount() is non-zero and the uuid type is "2" or "3", or a topic
            // or service is set. The toast is the only effect, and sending was never disabled.
            Toaster.showShortToast(activity, "非公开的帖子不可以发布到小组或话题哦");
            return;
        }
        // The text is read before the checks run, so PostCheck judges it as it stood at the tap.
        String content = views.getContentView().getText().toString();
        // 2.执行一系列的前置检查任务
        CheckChain.with(activity)
                .add(new LengthCheck())
                .add(new ContentCheck())
                .add(new PostCheck(content, sendData.getCommitType(), sendData.getUuidType(), views.getContentView(), sendData.hasPhotos(), sendData.hasVideo(), sendData.hasAudio(), sendData.hasBigFace()))
                .startCheck(new PermissionCallback() {
                    // Everything that commits to sending happens inside this callback, so a chain
                    // that never calls onGranted() leaves the editor as it was.
                    @Override
                    public void onGranted() {
                        // 3.隐藏软键盘，显示发送中状态。
                        KeyboardUtil.hideSoftInput(activity);
                        views.showSendingState();
                        // 4.设置发送状态，提取内容文本。
                        callback.setSendEnabled(false);
                        // The trimmed content text is stored through setImageUrls() before
                        // dispatch; insertTopicSpans() feeds the same setter.
                        sendData.setImageUrls(views.getContentView().getText().toString().trim());
                        // 5.根据具体情况分发提交逻辑到各个子方法
                        dispatchSubmit();
                    }
                });
    }

    /**
     * 发送评论或帖子数据。
     *
     * @param title 标题文本。
     * @param content 消息文本。
     */
    public final void sendPostRequest(String title, String content) {

        // 如果没有文字信息，使用大表情的文本
        if (TextUtils.isEmpty(content) && sendData.getBigFace() != null) {
            // Example: a post with only a big face and no text sends the face's inner text as its
            // content.
            content = sendData.getBigFace().getInnerText();
        }

        PostCommentParam commentParam;
        AtInfo[] atInfoArray;
        // Commit type "1" builds a comment and "0" builds a post; any other value matches neither
        // case and sends nothing.
        switch (sendData.getCommitType()) {
            // At spans are read from the live content view, not from the content argument, so
            // mention data follows the editor even when the content came from the big face. The
            // big face uuid, or 0 without one, is the last comment field.
            case "1":
                // 准备@信息列表。
                atInfoArray = views.getContentView().getText().getSpans(0, views.getContentView().getText().length(), AtInfo.class);
                // 构建评论参数实例。
                commentParam = PostParamBuilder.buildCommentParam(sendData.getPostUuid(), sendData.getUuidType(),
                        sendData.getCommentUuid(), content, sendData.getFirstServiceId(), sendData.computeContentType(),
                        sendData.getImageUrlsJoined(), sendData.getSmallImageUrlsJoined(), new ArrayList<>(Arrays.asList(atInfoArray)), sendData.joinUploadedIds(),
                        sendData.getBigFace() != null ? sendData.getBigFace().getUuid() : 0
                );

                // 构建发布评论的 PostSubmitTask 实例。
                PostSubmitTask createCommentTask = PostSubmitTask.PostSubmitBuilder.create()
                        .withActivity(activity).withPostId(sendData.getCommitType())
                        .withViewModel(postViewModel).withCallback(new SendCallback())
                        .withCommentParam(commentParam).build();
                // 提交这个任务
                TaskExecutor.getInstance().execute(createCommentTask);
                break;
            // Both post variants share the builder setup below and differ only in the parameter
            // object attached.
            case "0":
                // 准备@信息列表。
                atInfoArray = views.getContentView().getText().getSpans(0, views.getContentView().getText().length(), AtInfo.class);
                // 配置构建器的上下文、类型、视图模型和回调。
                PostSubmitTask.PostSubmitBuilder builder = PostSubmitTask.PostSubmitBuilder.create();
                // A new task and SendCallback are created for each request, so each submission
                // reports through its own callback.
                builder.withActivity(activity)
                        .withPostId(sendData.getCommitType())
                        .withViewModel(postViewModel)
                        .withCallback(new SendCallback());
                // 草稿走更新参数，否则走发帖参数。
                if (sendData.isFromDraft()) {
                    // A draft updates the existing post. Unlike the send path, the update
                    // parameters also carry the big face uuid, or 0.
                    builder.withUpdatePostParam(PostParamBuilder.buildUpdatePostParam(getTitleText(),
                            content, views.isKeyboardVisible(), sendData,
                            new ArrayList<>(Arrays.asList(atInfoArray)),
                            sendData.getBigFace() != null ? sendData.getBigFace().getUuid() : 0));
                } else {
                    builder.withSendPostParam(PostParamBuilder.buildSendPostParamFromPost(getTitleText(),
                            content, views.isKeyboardVisible(), sendData, new ArrayList<>(Arrays.asList(atInfoArray))));
                }
                // 构建 PostSubmitTask 实例。
                PostSubmitTask createAndUpdatePostTask = builder.build();
                // 提交这个任务
                TaskExecutor.getInstance().execute(createAndUpdatePostTask);
                break;
        }
    }

    /**
     * 处理键盘状态变化。
     *
     * @param open         键盘是否打开。
     * @param keyboardHeight 键盘高度。
     */
    public void onKeyboardChanged(boolean open, int keyboardHeight) {
        DebugLog.printDebug("hhshowKeyBoard",open+"");
        // The preference is written only for a positive height that differs from the current one,
        // so repeated reports of the same height write nothing. Example: a close event reporting 0
        // sets the field to 0 but keeps the stored value, so getKeyboardHeight() still returns the
        // last real height.
        if (keyboardHeight > 0 && keyboardHeight != SendPostController.keyboardHeight) {
            PreferenceUtils.putInt("KeyBoardHeight", keyboardHeight);
        }
        SendPostController.keyboardHeight = keyboardHeight;
        // While the activity is not resumed, the height is still recorded but the bottom view is
        // not resized.
        if (!activity.isResume()) {
            return;
        }
        // The bottom view is lifted by the keyboard height while the keyboard is open and reset to
        // 0 when it closes.
        views.getBottomView().setKeyboardHeight(open ? keyboardHeight : 0);
    }

    /**
     * 校验所选图片后将帖子图片上传到服务器。
     */
    public final void uploadPhotos() {
        // 执行图片校验任务
        CheckChain.with(activity).add(new PhotoCheck(sendData.getSelectedPhotos()))
                .startCheck(new UploadPhotosTask(this));
    }

    /**
     * 发送帖子或评论的视频。
     *
     */
    public final void sendVideo() {
        // 获取编辑模型数据中的 video 对象
        EntityVideo entityVideo = sendData.getVideo();
        // 如果 entityVideo 的 Url 字段不为空，说明帖子视频已经上传到服务器。
        if (!TextUtils.isEmpty(entityVideo.getUrl())) {
            // 如果视频的 UUID 字段不为空，添加到关联的媒体 UUID 集合中。
            if (!TextUtils.isEmpty(entityVideo.getUuid())) {
                // The video is already on the server, so only its uuid, when present, is added to
                // the media list before the request is sent.
                sendData.getMediaUuids().add(entityVideo.getUuid());
            }
            // 发送视频
            sendPostRequest(getTitleText(), getContentText());
        } else if (!TextUtils.isEmpty(entityVideo.getPath())) {
            // 获取媒体文件路径
            String videoPath = entityVideo.getPath();
            // 如果路径指定的文件不存在，显示 Toast 提示。
            if (!new File(videoPath).exists()) {
                // A missing local file aborts with a toast, and resetSendState() re-enables
                // sending and hides loading.
                Toaster.showShortToast(activity, "视频文件不存在，请重新选择");
                resetSendState();
                return;
            }
            // 构建一个视频任务，设置各种参数
            VideoPostTask task = VideoPostTask.VideoPostBuilder.create()
                    .withVideoType(sendData.getCommitType())
                    .withActivity(activity)
                    .withViewModel(postViewModel)
                    .withSourcePath(videoPath)
                    .withUploadPath(videoPath)
                    .withUploadCallback(new VideoPostTask.VideoPostCallback() {
                        // Progress reports are ignored.
                        @Override
                        public void onUploadProgress(long uploaded, long total) {
                        }

                        @Override
                        public void onUuid(String uuid) {
                            // The returned uuid is stored on the video and added to the media list
                            // before sending, so the request carries it.
                            if (entityVideo != null) {
                                entityVideo.setUuid(uuid);
                            }
                            sendData.getMediaUuids().add(uuid);
                            sendPostRequest(getTitleText(), getContentText());
                        }

                        @Override
                        public void onUploadFailure(VodUpload.UploadResult result) {
                            // Failure only resets the send state; this path shows no toast.
                            resetSendState();
                        }
                    }).build();
            // 提交这个任务
            TaskExecutor.getInstance().execute(task);
        }
    }

    /**
     * 发送帖子或评论的音频。
     */
    public final void sendAudio() {
        // An upload is needed only when the audio has neither a URL nor a uuid; otherwise the
        // known uuid is reused.
        final Song audio = sendData.getAudio();
        // 检查音频对象的存在性
        if (audio != null) {
            // 检验音频URL和UUID是否存在
            if (TextUtils.isEmpty(audio.getUrl()) && TextUtils.isEmpty(audio.getUuid())) {
                // 获取音频文件的MD5摘要
                String fileAbstract = MemberApi.computeFileMd5(new File(sendData.getAudio().getFileUrl()), null);

                // 构建上传音频文件的请求参数
                Long currentMs = System.currentTimeMillis();
                String ak = PreferenceUtils.getString("TOKEN", "");
                // The signature covers the action path, the current time, the stored token, a key
                // constant and the file MD5. The same currentMs value also goes into the upload
                // parameters.
                String sig = SignUtils.sign("os:Android|version:5.7.32|action:/mediaapi/file/uploadPostAudio.action|time:" + currentMs + "|appToken:" + ak + "|privateKey:" + MemberApi.KEY_SECRET + "|data:fileMd5=" + fileAbstract + "&");
                UploadAudioFileParam audioData = PostParamBuilder.buildUploadAudioParam(
                        sendData.getCommitType(), sendData.getUuidType(), sendData.getAudio().getSize(),
                        sendData.getAudio().getDuration() / 1000, currentMs, sig, new File(sendData.getAudio().getFileUrl()),
                        fileAbstract);

                // The audio task uses uploadFileViewModel, whose result stream bindViewModel()
                // observes.
                AudioUploadTask audioUploadTask = AudioUploadTask.AudioUploadBuilder.newBuilder()
                        .setActivity(activity)
                        .setAudioParam(audioData)
                        .setViewModel(uploadFileViewModel)
                        .setCallback(new AudioUploadTask.UploadCallback() {
                            @Override
                            public void onSuccess(String data) {
                                // The returned string is the new uuid. Storing it on the audio
                                // means a retry takes the else branch below and skips the upload,
                                // and it is added before the request so the request carries it.
                                sendData.getMediaUuids().add(data);
                                if (audio != null) {
                                    audio.setUuid(data);
                                }
                                sendPostRequest(getTitleText(), getContentText());
                            }

                            @Override
                            public void onFailure() {
                                // Failure shows the network-timeout toast, re-enables sending and
                                // hides loading, unlike the video path, which shows no toast.
                                Toaster.showShortToast(activity, "由于网络超时，发布不成功");
                                callback.setSendEnabled(true);
                                views.hideLoading();
                            }
                        }).build();
                // 提交这个任务
                TaskExecutor.getInstance().execute(audioUploadTask);
            } else {
                // Reached when a URL or a uuid exists; a URL alone adds nothing to the media list.
                if (!TextUtils.isEmpty(audio.getUuid())) {
                    sendData.getMediaUuids().add(audio.getUuid());
                }
                sendPostRequest(getTitleText(), getContentText());
            }
        }
    }

    /**
     * 发送数据异常时，重置发送状态。
     *
     */
    public final void resetSendState() {
        // Sending is re-enabled on the calling thread, while hiding loading is queued to the main
        // thread when needed.
        callback.setSendEnabled(true);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                views.hideLoading();
            }
        });
    }

    /**
     * 根据给定的文件路径获取图片的分辨率（宽 × 高）。
     *
     * @param path 图片文件的绝对路径。
     */
    public final String getImageSize(String path) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(path)) {
            // 只读取图片尺寸，不解码图像数据。
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds makes decodeFile() fill only outWidth and outHeight, without
            // allocating a bitmap.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // 将图片的宽度和高度追加到StringBuilder对象中
            int height = options.outHeight;
            int width = options.outWidth;
            DebugLog.logVerboseTag("Test", "Bitmap Height == " + options.outHeight + ",width:" + options.outWidth);
            // Example: a 1080 by 1920 image gives "1080*1920". If decoding fails, BitmapFactory
            // leaves both dimensions at -1, giving "-1*-1".
            sb.append(width).append("*").append(height);
        }
        // An empty or null path returns an empty string.
        return sb.toString();
    }

    /**
     * 获取评论或帖子的内容。
     */
    public final String getContentText() {
        // NUL characters become tabs, so "a\0b" is returned as "a\tb"; empty content gives an
        // empty string.
        String text = views.getContentView().getText().toString();
        return text != null ? (StringUtils.isEmpty(text) ? "" : text.replaceAll("\0", "\t")) : "";
    }

    /**
     * 获取评论或帖子的标题。
     */
    public final String getTitleText() {
        // Without a title view the title is always empty; otherwise it is trimmed, so "  Hi "
        // becomes "Hi".
        if (!isTitleViewPresent()) {
            return "";
        } else {
            String title = views.getTitleView().getText().toString();
            return title != null ? title.trim() : "";
        }
    }

    public final void bindViewModel() {
        // Once postViewModel is set, repeat calls return early, and nothing is bound without a
        // lifecycle owner.
        if (lifecycleOwner == null || postViewModel != null) {
            return;
        }
        ViewModelProvider provider = null;
        // View models are scoped to the Fragment or FragmentActivity owner, so controllers that
        // share an owner get the same instances and LiveData.
        if (lifecycleOwner instanceof Fragment) {
            provider = ViewModelProviders.of((Fragment) lifecycleOwner);
        }
        if (lifecycleOwner instanceof FragmentActivity) {
            provider = ViewModelProviders.of((FragmentActivity) lifecycleOwner);
        }
        uploadFileViewModel = provider.get(UploadFileViewModel.class);
        postViewModel = provider.get(PostViewModel.class);

        // 已经订阅过则不再重复绑定
        if (postViewModel.getVodUploadSignResult().hasObservers()) {
            return;
        }
        // 绑定 API 结果。
        postViewModel.getVodUploadSignResult().observe(lifecycleOwner, new CallbackResource<>());
        postViewModel.postVideoInfoResult().observe(lifecycleOwner, new CallbackResource<>());
        uploadFileViewModel.uploadAudioFileResult().observe(lifecycleOwner, new CallbackResource<>());
        postViewModel.getUpdatePostResult().observe(lifecycleOwner, new CallbackResource<>());
        postViewModel.getSendPostResult().observe(lifecycleOwner, new CallbackResource<>());
        postViewModel.getPostCommentResult().observe(lifecycleOwner, new CallbackResource<>());
        // Handles the whitelist result requested by fetchWhiteList(). The add-widget text is shown
        // only on SUCCESS with isWhiteMember() exactly TRUE; a null flag counts as false.
        postViewModel.getPostComponentsWhiteListResult().observe(lifecycleOwner, new Observer<api.Resource<PostComponentWhiteMemberModel>>() {
            @Override
            public void onChanged(api.Resource<PostComponentWhiteMemberModel> result) {
                if (result.status == Status.SUCCESS) {
                    PostComponentWhiteMemberModel data = result.data;
                    if (data == null || !Boolean.TRUE.equals(data.isWhiteMember())) {
                        return;
                    }
                    views.getBottomView().showAddWidgetText();
                }
            }
        });
    }

    public final boolean isSingleType() {
        // Single type means come-from type 1; SendCallback skips its logging in that case.
        return 1 == sendData.getComeFromType();
    }

    public final boolean isEditFlow() {
        // Data version 3 marks the edit flow; a null model gives false.
        return sendData != null && sendData.getDataVersion() == 3;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled by InputHandler.onActivityResult().
        inputHandler.onActivityResult(requestCode, resultCode, data);
    }

    public void showToast(Context context, String message) {
        Toaster.showShortToast(context, message);
    }

    /** 检查帖子编辑UI框架中是否存在输入框（标题）。*/
    public final boolean isTitleViewPresent() {
        // Guards every title access, since PostViews.getTitleView() may return null.
        return views.getTitleView() != null;
    }

    /**
     * 处理用户输入状态更新和按钮状态更新。
     *
     * 根据编辑数据和帖子类型来处理用户的行为，并更新按钮状态。
     */
    public class InputHandler {

        /**
         * 注册输入监听并设置底部栏回调。
         */
        public InputHandler() {
            // Runs inside the controller's constructor before bindViewModel(), so the listeners
            // exist before the view models do. fetchWhiteList() needs binding to have run first.
            setupTextWatchers();
            setupBottomView();
        }

        /**
         * When the owner is a Fragment, launching through it sends the result to that fragment. An
         * owner that is neither a Fragment nor an Activity launches nothing.
         */
        private void startActivityForResult(Intent intent, int requestCode) {
            if (lifecycleOwner instanceof Fragment) {
                ((Fragment) lifecycleOwner).startActivityForResult(intent, requestCode);
            } else {
                if (lifecycleOwner instanceof Activity) {
                    ((Activity) lifecycleOwner).startActivityForResult(intent, requestCode);
                }
            }
        }

        public static final int DEFAULT_WIDTH = 300;
        public static final int DEFAULT_HEIGHT = 200;
        /**
         * Set true by any title edit and set to the focus state on focus changes;
         * refreshTitleColor() reads it.
         */
        public boolean textFocused;
        /**
         * Matches a topic between two '#' marks whose body contains no backslash, '#', '|' or '.'.
         * For example, "#abc#" matches and "#a.b#" does not.
         */
        public final Pattern topicPattern = Pattern.compile("#([^\\\\#|.]+)#");
        public LocationManager locationManager;

        /**
         * External override: when its method returns true, the built-in action is skipped.
         */
        public PostBottomView.Callback2 bottomViewCallback;
        /**
         * Start and length of the last user edit, recorded by the content watcher outside text
         * rewrites; insertTopicSpans() puts the cursor at changeStart + changeCount.
         */
        public int changeStart;
        public int changeCount;

        public void refreshTitleColor() {
            if (!isTitleViewPresent()) {
                return;
            } else if (views.getTitleView().getText().toString().length() < 1 && !textFocused && !isSelectionMode()) {
                // The title counts as invalid only when it is empty, unfocused and no media is
                // attached.
                sendData.setValidated(false);
                views.getTitleView().setTextColor(ContextCompat.getColor(activity, R.color.def_t1_text_color));
            } else {
                sendData.setValidated(true);
                views.getTitleView().setTextColor(ContextCompat.getColor(activity, R.color.def_t1_text_color));
            }
        }

        /**
         * 在出现提示词和话题词的位置在输入框中插入了对应的可点击文本。
         */
        public final void insertTopicSpans(String text) {

            // 标记正在重设文本，期间输入监听跳过话题处理。
            sendData.setEditable(true);
            // The raw text is stored through setImageUrls() and then read back as two of the
            // arguments to the spannable builder below.
            sendData.setImageUrls(text);

            // 获取输入框(content)中的可编辑文本对象
            Editable editor = views.getContentView().getText();
            // 获取文本对象中所有插入的@信息(AtInfo)
            AtInfo[] atInfos = editor.getSpans(0, editor.length(), AtInfo.class);
            // 遍历所有@信息，记录它们的起始和结束位置
            for (AtInfo atInfo : atInfos) {
                // Span positions are captured before the text is replaced, because the new builder
                // carries none of the old at spans.
                int start = editor.getSpanStart(atInfo);
                int end = editor.getSpanEnd(atInfo);
                atInfo.setStartPos(start);
                atInfo.setEndPos(end);
            }
            // 生成带话题样式的文本
            SpannableStringBuilder ssb = sendData.getUploadHelper().buildSpannable(text, text, sendData.getImageUrls(), sendData.getImageUrls(), null, false);

            for (AtInfo atInfo : atInfos) {
                // 重新生成@标签并替换回原来的位置。
                Spannable span = AtSpanHelper.getInstance().createSpan(views.getContentView(), atInfo);
                // Each at span is recreated and laid over its recorded range in the new builder.
                ssb.replace(atInfo.getStartPos(), atInfo.getEndPos(), span);
            }
            if (ssb != null) {
                // display the converted string builder in the TextView
                views.getContentView().setText(ssb);
            } else {
                // Plain text is used if the builder returns null.
                views.getContentView().setText(text);
            }

            if (changeStart != 0 || changeCount != 0) {
                // Example: typing '#' at offset 5 records start 5 and count 1, so the cursor
                // returns to 6 after restyling. When both are 0, the selection is left where
                // setText() put it.
                views.getContentView().setSelection(changeStart + changeCount);
            }
            // Cleared last so that later edits resume topic and at handling.
            sendData.setEditable(false);
        }

        /**
         * 恢复草稿内容，包括文字、@好友标签、话题标签等。
         */
        public void restoreDraft() {

            // 来源类型为 1 或 2 时恢复文字和@标签。
            if (1 == sendData.getComeFromType() || 2 == sendData.getComeFromType()) {
                // Saved at positions are re-applied only when the default content is non-empty.
                ArrayList<AtInfo> atInfos = sendData.getAtInfoList();

                String defaultContent = sendData.getDefaultContent();
                views.getContentView().setText(defaultContent);
                // 将默认内容设置为输入框的初始文本内容。
                if (defaultContent != null && !TextUtils.isEmpty(defaultContent)) {
                    // 检查是否存在 @ 好友信息，若存在，则恢复设置相应数据。
                    if (atInfos.size() > 0) {
                        for (int i = 0; i < atInfos.size(); ++i) {
                            // 获取输入框的可编辑文本对象
                            Editable editable = views.getContentView().getText();
                            // 获取当前的@信息(AtInfo)对象
                            AtInfo atInfo = atInfos.get(i);
                            // 检查帖子内容中是否包含当前的好友名字，
                            // 并且输入框文本长度是否不小于该名字的结束位置。
                            // 如果符合条件，那么就创建一个新的 AtInfo 对象并替换原文本。
                            if (defaultContent.contains(atInfo.getName()) && editable.length() >= atInfo.getEndPos()) {
                                // Applied only when the name appears somewhere in the content and
                                // the saved end fits the current text; a fresh AtInfo copies the
                                // id, name and range.
                                AtInfo newAtInfo = new AtInfo(atInfo.getId(), atInfo.getName());
                                newAtInfo.setStartPos(atInfo.getStartPos());
                                newAtInfo.setEndPos(atInfo.getEndPos());
                                // The plain name text is deleted first, and the span is then
                                // inserted at the same start.
                                editable.delete(atInfo.getStartPos(), atInfo.getEndPos());
                                AtSpanHelper.getInstance().insertSpan(views.getContentView(), atInfo.getStartPos(), newAtInfo);
                            }
                        }
                    }

                    // 检查是否包含话题，若包含，则恢复话题样式。
                    Matcher matcher = topicPattern.matcher(defaultContent);
                    boolean hasTopic = false;
                    while (matcher.find()) hasTopic = true;
                    if (hasTopic) insertTopicSpans(defaultContent);
                    // The cursor moves to the end of the restored text.
                    views.getContentView().setSelection(views.getContentView().getText().length());
                }

                // 检查是否存在话题标签，若存在，则恢复设置相应数据。
                if (sendData.isAudioUuidType() && !TextUtils.isEmpty(sendData.getUuidName())) {
                    // The topic prefix "#name#" is inserted at offset 0, and the title is synced
                    // from the name.
                    views.getContentView().getText().insert(0, "#" + sendData.getUuidName() + "#");
                    sendData.syncTitleFromName();
                    views.getContentView().setSelection(views.getContentView().getText().length());
                }
            }

            // 检查是否存在话题标签，若存在，则恢复设置相应数据。
            if (1 != sendData.getComeFromType() && 2 != sendData.getComeFromType()
                    && sendData.isAudioUuidType() && !TextUtils.isEmpty(sendData.getUuidName())) {
                // Adds the same prefix for the other come-from types. The two conditions exclude
                // each other, so the prefix is inserted at most once.
                views.getContentView().getText().insert(0, "#" + sendData.getUuidName() + "#");
                sendData.syncTitleFromName();
                views.getContentView().setSelection(views.getContentView().getText().length());
            }
        }

        /**
         * 统计指定字符在给定字符串中出现的次数。
         */
        public final int countChar(String text, char target) {
            // Null or empty text gives 0; for example, countChar("#a#\n", '#') returns 2.
            if (TextUtils.isEmpty(text)) {
                return 0;
            } else {
                int count = 0;

                for (int i = 0; i < text.length(); ++i) {
                    if (text.charAt(i) == target) {
                        ++count;
                    }
                }
                return count;
            }
        }

        public final void release() {
        }

        /**
         * 处理@键盘输入。
         */
        public final void handleAtInput(CharSequence charSequence, int i, int i1, int i2) {

            // 在开头输入"@"时，i是输入的位置，i1是删除的字符数，i2是输入的字符数。
            if (i == 0 && i1 == 0 && i2 == 1 && charSequence.toString().substring(0, 1).contains("@")) {
                // 隐藏软键盘
                KeyboardUtil.hideSoftInput(activity);
                // 打开@好友选择页
                SelectFriendToAtActivity.Companion.start(activity, 805);
            } else if (i2 != 0 && i != 0) {
                // For an insert away from offset 0, only a single inserted character containing
                // '@' opens the picker. Typing '@' after "hi" gives start 2 and count 1 and opens
                // it; pasting "a@" (count 2) does not.
                String inserted = charSequence.toString().substring(i, i + i2);

                if (i2 == 1 && inserted.contains("@")) {
                    // Request code 805 is shared with the start-of-text case, while the bottom-bar
                    // button uses 804; onActivityResult() treats the two codes differently.
                    SelectFriendToAtActivity.Companion.start(activity, 805);
                }
            }
        }

        /**
         * 处理话题键盘输入。
         */
        public final void handleTopicInput(CharSequence charSequence, int i, int i1, int i2) {
            // Same shape as handleAtInput(): a single '#' typed at offset 0, with nothing removed,
            // sets hasRepost and opens the topic page.
            if (i == 0 && i1 == 0 && i2 == 1 && charSequence.toString().substring(0, 1).contains("#")) {
                sendData.setHasRepost(true);
                openTopicActivity();
            } else if (i2 != 0 && i != 0) {
                String inserted = charSequence.toString().substring(i, i + i2);

                // A single '#' inserted away from offset 0 opens the topic page, unless
                // insertTopicSpans() has set the editable flag.
                if (i2 == 1 && inserted.contains("#")) {
                    // 如果是在编辑状态，返回.
                    if (sendData.isEditable()) return;
                    sendData.setHasRepost(true);
                    openTopicActivity();
                }
            }
        }

        /**
         * 提供发送帖子时的底部编辑控制功能。
         */
        public final void setupBottomView() {
            // 设置一个日志回调，负责接收关于表情面板的操作日志数据
            views.getBottomView().setOnLogCallBack(new FaceSelectView.FaceSelectLogCallback() {
                // 选择表情时上报日志
                @Override
                public void onFaceItemSelected(FaceListModel listModel, FaceModel face, int position) {
                    // 表情包类型。
                    int type = listModel.getType();
                    // Face list type 0 is logged as "1", type 1 as "2" and any other type as "-1".
                    String typeValue;
                    if (type == 0) {
                        typeValue = "1";
                    } else {
                        if (type == 1) {
                            typeValue = "2";
                        } else {
                            typeValue = "-1";
                        }
                    }
                    // 构建日志数据并上报
                    String logJson = LogFormatter.joinObjects2(face.getUuid(), typeValue);
                    LogManager.addDefaultActionLog(MddApplication.getApp(), views.getPageName(), "emoji_item_select",
                            logJson, LogFormatter.emptyLogRecord());
                }

                @Override
                public void onFaceTabClicked(FaceListModel listModel, int position) {
                    // Logged as 1 when getIsPossess() is 1, and as 0 for any other value.
                    int possess;
                    if (listModel.getIsPossess() == 1) {
                        possess = 1;
                    } else {
                        possess = 0;
                    }
                    String logJson = LogFormatter.joinObjects2(listModel.getUuid(), possess);
                    LogManager.addDefaultActionLog(MddApplication.getApp(), views.getPageName(),
                            "emoji_tab_click", logJson, LogFormatter.emptyLogRecord());
                }

                @Override
                public void onEmojiButtonClicked() {
                    // The emoji button log carries "-1" as its data.
                    LogManager.addDefaultActionLog(MddApplication.getApp(), views.getPageName(),
                            "emoji_button_click", "-1", LogFormatter.emptyLogRecord());
                }
            });

            // 表情选择监听：小表情插入到当前输入框，大表情记录到编辑数据
            views.getBottomView().setOnSelectFaceListener(new FaceListContainerView.FaceSelectListener() {
                @Override
                public void onFaceInsert(String face) {
                    // Small faces go into the title when it has focus, otherwise into the content,
                    // at the selection start.
                    EditText editText;
                    if (isTitleViewPresent() && views.getTitleView().hasFocus()) {
                        editText = views.getTitleView();
                    } else {
                        editText = views.getContentView();
                    }
                    // getSelectionStart() returns -1 when there is no selection, and insert() then
                    // throws; the exception is printed and nothing is inserted.
                    try {
                        int selectionStart = editText.getSelectionStart();
                        Editable s = editText.getText();
                        s.insert(selectionStart, face);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFaceChosen(FaceListModel sticker, FaceModel face) {
                    // A big face is not inserted into the text. It is stored on the model, and
                    // sendPostRequest() uses its inner text when the content is empty.
                    sendData.setBigFace(face);
                    sendData.refreshMedia();
                }
            });

            // 设置底部栏各按钮的回调
            views.getBottomView().setPostBottomViewCallBack(new PostBottomView.Callback2() {
                // Most handlers below first ask bottomViewCallback; a true answer makes the
                // handler return false and skip its own action.
                @Override
                public boolean onVideoClick() {
                    // 外部回调已处理时不再继续
                    if (bottomViewCallback != null && bottomViewCallback.onVideoClick()) {
                        return false;
                    } else {
                        // 来源类型不为 1 且已选择媒体时，返回 false。
                        if (1 != sendData.getComeFromType() && isSelectionMode()) {
                            // With media attached, video picking is blocked unless the come-from
                            // type is 1.
                            return false;
                        }
                        // 隐藏软键盘
                        KeyboardUtil.hideSoftInput(activity);
                        // 打开视频选择页
                        SelectMediaDataActivity.startVideo(activity, getRequestId());
                        return true;
                    }
                }

                @Override
                public boolean onServiceSelected() {
                    if (bottomViewCallback != null && bottomViewCallback.onServiceSelected()) {
                    } else {
                        // 首次点击后不再显示选择服务的提示
                        if (PreferenceUtils.getBoolean("SEND_POST_SELECT_SERVICE_TIPS", true)) {
                            // The service tips are hidden and the preference cleared on the first
                            // tap, so later taps skip this block.
                            views.getBottomView().setServiceSelectTipsVisibility(false);
                            PreferenceUtils.putBoolean("SEND_POST_SELECT_SERVICE_TIPS", false);
                        }

                        Intent intent = new Intent(activity, ServiceSelectActivity.class);
                        // 带上已选的服务
                        if (sendData.getServiceInfo() != null) {
                            // The current service, when set, is passed under
                            // "PARAM_SELECT_SERVICE", the same key the result is read from.
                            intent.putExtra("PARAM_SELECT_SERVICE", sendData.getServiceInfo());
                        }
                        // Request code 802 is answered in onActivityResult() when the result code
                        // is 803.
                        startActivityForResult(intent, 802);
                        return true;
                    }
                    return false;
                }

                @Override
                public boolean onTopicClick() {
                    if (bottomViewCallback != null && bottomViewCallback.onTopicClick()) {
                        return false;
                    }
                    KeyboardUtil.hideSoftInput(activity);
                    // The topic page is started without a request code, so no result comes back
                    // here.
                    activity.startActivity(new Intent(activity, TopicActivity.class));
                    return true;
                }

                @Override
                public boolean onVoiceClick() {
                    if (bottomViewCallback != null && bottomViewCallback.onVoiceClick()) {
                        return false;
                    } else {
                        // Voice picking is blocked whenever any media is attached, with no
                        // come-from exception.
                        if (isSelectionMode()) {
                            return false;
                        } else {
                            KeyboardUtil.hideSoftInput(activity);
                            SelectVoiceDataActivity.start(activity, null);
                            return true;
                        }
                    }
                }

                @Override
                public boolean onAddressOvalDismissed() {
                    if (bottomViewCallback != null && bottomViewCallback.onAddressOvalDismissed()) {
                        return false;
                    } else {
                        // Dismissing the address clears the model's location before hiding the
                        // address views.
                        sendData.setLocation(null);
                        if (views.getBottomView() != null) {
                            views.getBottomView().hideAddress();
                            views.getBottomView().setPovAddressVisibility(false);
                        }
                        return true;
                    }
                }

                @Override
                public boolean onAtSomeoneClick() {
                    if (bottomViewCallback != null && bottomViewCallback.onAtSomeoneClick()) {
                        return false;
                    } else {
                        KeyboardUtil.hideSoftInput(activity);
                        // 打开@好友选择页。
                        SelectFriendToAtActivity.Companion.start(activity, 804);
                        // Request code 804 above is the button path; its result inserts the
                        // mention without the extra step that runs only for 805.
                        return true;
                    }
                }

                @Override
                public void onLimitClick() {
                    // bottomViewCallback cannot override this handler. It hides the focused
                    // field's keyboard, clears the service tips once, then asks the views to hide
                    // keyboard input.
                    if (views != null) {
                        if (isTitleViewPresent() && views.getTitleView().hasFocus()) {
                            InputMethodUtils.hideKeyboard(views.getTitleView());
                        } else {
                            if (views.getContentView() != null) {
                                InputMethodUtils.hideKeyboard(views.getContentView());
                            }
                        }
                        if (PreferenceUtils.getBoolean("SEND_POST_SELECT_SERVICE_TIPS", true)) {
                            views.getBottomView().setServiceSelectTipsVisibility(false);
                            PreferenceUtils.putBoolean("SEND_POST_SELECT_SERVICE_TIPS", false);
                        }
                        views.hideKeyboardInput();
                    }
                }

                @Override
                public boolean onServiceOvalClick() {
                    if (bottomViewCallback != null && bottomViewCallback.onServiceOvalClick()) {
                        return false;
                    } else {
                        // Removing the service oval clears the chosen service, so submitPost() no
                        // longer counts it.
                        sendData.setServiceInfo(null);
                        // 底部视图存在时隐藏服务标签
                        if (views.getBottomView() != null) {
                            views.getBottomView().hideServiceOval();
                        }
                        return true;
                    }
                }

                @Override
                public boolean onPhotoClick() {
                    if (bottomViewCallback != null && bottomViewCallback.onPhotoClick()) {
                        return false;
                    } else {
                        // 在已选图片列表中查找"添加照片"项的索引。
                        int addIndex = NinePictureAdapter.getIndexFromList(sendData.getPhotos(), "add_photo");
                        // 来源类型不为 1、已选择媒体且没有"添加照片"项时，返回 false。
                        if (1 != sendData.getComeFromType() && isSelectionMode() && addIndex == -1) {
                            // Blocked when media is attached, the come-from type is not 1 and the
                            // list holds no add_photo entry.
                            return false;
                        }
                        // 隐藏软键盘
                        KeyboardUtil.hideSoftInput(activity);

                        if (1 == sendData.getComeFromType()) {
                            // Come-from type 1 allows picking a single photo.
                            SelectMediaDataActivity.startPhoto(activity, getRequestId(), 1, 69);
                        } else {
                            // Otherwise up to 9 photos when the list is empty, else 10 minus the
                            // list size; for example, a size of 4 allows 6.
                            SelectMediaDataActivity.startPhoto(activity, getRequestId(),
                                    sendData.getPhotos().size() == 0 ? 9 : 10 - sendData.getPhotos().size(), 69);
                        }
                        return true;
                    }
                }

                // Returns the keyboard to whichever field has focus, preferring the title.
                @Override
                public void onEmojiKeyboardHidden() {
                    // 标题框有焦点时为其弹出键盘，否则为内容框弹出键盘。
                    if (views.getTitleView() != null && views.getTitleView().hasFocus()) {
                        InputMethodUtils.showKeyboard(views.getTitleView());
                    } else if (views.getContentView() != null) {
                        InputMethodUtils.showKeyboard(views.getContentView());
                    }
                }

                @Override
                public boolean onKeyboardClick(int iconRes) {
                    if (bottomViewCallback != null && bottomViewCallback.onKeyboardClick(iconRes)) {
                        return false;
                    } else {
                        // The arrow icon hides the keyboard; the keyboard icon shows it and then
                        // picks which field takes focus.
                        if (iconRes == R.drawable.ic_send_post_arrow) {
                            // 隐藏键盘
                            KeyboardUtil.hideSoftInput(activity);
                        } else if (iconRes == R.drawable.ic_keyboard) {
                            KeyboardUtil.showSoftInputImplicit(activity);
                            // 根据提交类型决定获取焦点的输入框。
                            String title;
                            if (isTitleViewPresent()) {
                                title = views.getTitleView().getText().toString().trim();
                            } else {
                                title = "";
                            }

                            // For posts with uuid type "2", an empty title takes focus first.
                            // Otherwise, and for comments, the content takes focus with the cursor
                            // at its end. Other commit types get the keyboard without a focus
                            // change.
                            switch (sendData.getCommitType()) {
                                case "0": {
                                    // 标题框存在、类型为 "2" 且标题为空时，聚焦标题框。
                                    if (isTitleViewPresent() && TextUtils.equals(sendData.getUuidType(), "2")) {
                                        if (TextUtils.isEmpty(title) || title.length() < 1) {
                                            views.getTitleView().requestFocus();
                                            views.getTitleView().setSelection(views.getTitleView().getText().toString().length());
                                            return true;
                                        }
                                    }
                                    views.getContentView().requestFocus();
                                    views.getContentView().setSelection(views.getContentView().getText().toString().length());
                                    break;
                                }
                                case "1": {
                                    views.getContentView().requestFocus();
                                    views.getContentView().setSelection(views.getContentView().getText().toString().length());
                                    break;
                                }
                            }
                        }
                        return true;
                    }
                }

                @Override
                public boolean onTitleToggle(boolean show) {
                    // The toggle is only forwarded, and this handler always returns false.
                    if (bottomViewCallback != null) {
                        bottomViewCallback.onTitleToggle(show);
                    }
                    return false;
                }

                @Override
                public boolean onAddressClick() {
                    // Address taps are reported as handled, with no action.
                    return true;
                }
            });
        }

        /**
         * 为标题框和内容框注册输入与焦点监听。
         */
        public final void setupTextWatchers() {
            if (isTitleViewPresent()) {
                views.getTitleView().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Any title edit counts as focus for refreshTitleColor(), and then the
                        // host is told the input changed.
                        textFocused = true;
                        refreshTitleColor();
                        callback.onInputUpdated();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    }
                });
                views.getTitleView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        // Focus changes set the flag directly, so leaving an empty title with no
                        // media attached marks the model invalid.
                        textFocused = hasFocus;
                        refreshTitleColor();
                    }
                });
            }
            views.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // Content focus changes only re-evaluate the validated flag.
                    refreshContentColor();
                }
            });
            views.getContentView().addTextChangedListener(new TextWatcher() {
                // Per-watcher state: lengthBefore comes from beforeTextChanged(), and the two
                // counts hold the '#' and line-break totals seen at the last topic check.
                public boolean deleting;
                public int lengthBefore;
                public int topicMarkCount = 0;
                public int lineBreakCount = 0;

                @Override
                public void afterTextChanged(Editable editable) {
                    String text = editable.toString();
                    // hasContent is true for any text of length 1 or more, including whitespace
                    // alone.
                    sendData.setHasContent(text.length() >= 1);
                    // A change counts as a deletion when the text got shorter; "abc" to "ab" gives
                    // 3 > 2, and SpanDeleteHelper is then called on the content view.
                    deleting = lengthBefore > editable.length();
                    if (deleting) {
                        SpanDeleteHelper.onTextDeleted(views.getContentView());
                    }
                    String commitType = sendData.getCommitType();
                    // Only posts recolour here: uuid types "2" and "4" set a colour by emptiness,
                    // type "3" only re-evaluates, and comments and other types skip this.
                    if (commitType.equals("0")) {
                        switch (sendData.getUuidType()) {
                            case "2":
                            case "4":
                                if (text.length() < 1) {
                                    views.getContentView().setTextColor(ContextCompat.getColor(activity, R.color.color_ff0000));
                                } else {
                                    views.getContentView().setTextColor(ContextCompat.getColor(activity, R.color.def_t1_text_color));
                                }
                                refreshContentColor();
                                break;
                            case "3":
                                refreshContentColor();
                                break;
                            default:
                                break;
                        }
                    }
                    // The host hears about every change, before the early returns below.
                    callback.onTextChanged2();
                    callback.onInputUpdated();
                    // 以换行或空格结尾时不处理话题
                    int lastLineBreak = editable.toString().lastIndexOf("\n");
                    // Text ending in a line break or a space skips topic handling, and the stored
                    // counts are not updated for that change.
                    if (lastLineBreak != -1 && lastLineBreak + 1 == editable.toString().length()) {
                        return;
                    }
                    int lastSpace = editable.toString().lastIndexOf(" ");
                    if (lastSpace != -1 && lastSpace + 1 == editable.toString().length()) {
                        return;
                    }
                    if (TextUtils.equals(sendData.getCommitType(), "0")) {
                        // While insertTopicSpans() rewrites the text, its own setText() re-enters
                        // this watcher; returning here keeps it from restyling again in a nested
                        // call.
                        if (sendData.isEditable()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(editable) && editable.toString().contains("#")) {
                            // "#" 或换行数量变化时重新生成话题样式
                            int topicMarks = countChar(text, '#');
                            int lineBreaks = countChar(text, '\n');
                            DebugLog.printLog("SendPostController",
                                    "话题改变处理:" + topicMarks + "  " + topicMarkCount + " " + lineBreaks + "  " + lineBreakCount);
                            // Restyling happens only when the '#' or line-break count changed.
                            // Going from "#ab" to "#ab#" changes the '#' count from 1 to 2 and
                            // restyles, while typing inside an existing topic does not.
                            if (topicMarks != topicMarkCount || lineBreakCount != lineBreaks) {
                                insertTopicSpans(editable.toString());
                            }
                            // The counts are saved only when the text contains '#'.
                            topicMarkCount = topicMarks;
                            lineBreakCount = lineBreaks;
                        }
                    }
                }

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    // The edit range is recorded for insertTopicSpans() unless that method is the
                    // one changing the text.
                    if (!sendData.isEditable()) {
                        changeStart = start;
                        changeCount = count;
                    }
                    if (TextUtils.equals(sendData.getCommitType(), "0")) {
                        // skipTextWatch is a one-shot flag for posts: it is cleared here and
                        // suppresses topic and at handling for exactly this change.
                        if (sendData.isSkipTextWatch()) {
                            sendData.setSkipTextWatch(false);
                            return;
                        }
                        if (TextUtils.isEmpty(sequence)) {
                            return;
                        }
                        handleTopicInput(sequence, start, before, count);
                        handleAtInput(sequence, start, before, count);
                    } else {
                        // Comments run the same handlers, without the skip flag.
                        if (TextUtils.isEmpty(sequence)) {
                            return;
                        }
                        handleTopicInput(sequence, start, before, count);
                        handleAtInput(sequence, start, before, count);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                    // Stores the length before the change for the deletion check in
                    // afterTextChanged().
                    lengthBefore = sequence.length();
                }
            });
        }

        /**
         * 处理服务选择、@好友、组件选择和 AI 合成等页面的返回结果。
         */
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Request 800 with result 801 falls through with no handling at all.
            if (requestCode != 800 || resultCode != 801) {
                // Service picker result: the service is replaced by whatever the intent carries,
                // even null, and the bottom view shows its name only when one is present.
                if (requestCode == 802 && resultCode == 803) {
                    if (data != null) {
                        sendData.setServiceInfo((ServiceInfoModel) data.getParcelableExtra("PARAM_SELECT_SERVICE"));
                        if (sendData.getServiceInfo() != null && views.getBottomView() != null) {
                            views.getBottomView().setPovServiceTitle(sendData.getServiceInfo().getName());
                        }
                    }
                } else {
                    MemberInfoModel member = null;
                    // Codes 804 and 805 go to the mention branch whenever data is non-null,
                    // whatever the result code.
                    if (requestCode != 804 && requestCode != 805) {
                        if (requestCode == 807 && resultCode == 808) {
                            Serializable extra;
                            PostComponentModel component;
                            // Only a PostComponentModel extra counts; a missing intent or another
                            // type clears the component in both the view and the model.
                            if (data != null
                                    && (extra = data.getSerializableExtra("component")) instanceof PostComponentModel) {
                                component = (PostComponentModel) extra;
                            } else {
                                component = null;
                            }
                            if (component != null) {
                                views.getBottomView().setSelectedComponent(component);
                                sendData.setComponent(component);
                            } else {
                                views.getBottomView().setSelectedComponent(null);
                                sendData.setComponent(null);
                            }
                        } else if (requestCode == 10011 && resultCode == -1 && data != null) {
                            boolean aiSynthetic = data.getBooleanExtra("result_ai_synthetic", false);
                            if (sendData != null) {
                                sendData.setAiSynthetic(aiSynthetic);
                            }
                        }
                    } else if (data != null) {
                        // A failed cast or lookup is swallowed and leaves member null, so no span
                        // is inserted.
                        try {
                            member = (MemberInfoModel) data.getSerializableExtra("at_someone");
                        } catch (Exception e) {
                        }
                        if (member != null) {
                            AtInfo atInfo = new AtInfo(member.getUuid(), member.getNickName());
                            // The mention spans from the cursor for the length of the nickname; a
                            // cursor at 5 and the nickname "Amy" give 5 to 8.
                            atInfo.setStartPos(views.getContentView().getSelectionStart());
                            atInfo.setEndPos(views.getContentView().getSelectionStart() + member.getNickName().length());
                            AtSpanHelper.getInstance().insertSpan(views.getContentView(), atInfo.getStartPos(), atInfo);
                        }
                        // Only the typed-@ path, code 805, runs this extra edit around the '@'.
                        if (requestCode == 805) {
                            // 删除手动输入的"@"
                            Editable text = views.getContentView().getText();
                            int lastIndexOf = text.toString()
                                    .lastIndexOf("@", views.getContentView().getSelectionStart());
                            text.delete(lastIndexOf - 1, lastIndexOf);
                        }
                    }
                }
            }
        }

        public final boolean isSelectionMode() {
            // True when any photo, video or audio is attached; a big face alone does not count.
            return sendData.hasPhotos() || sendData.hasVideo() || sendData.hasAudio();
        }

        public void refreshContentColor() {
            // The content counts as invalid only when it is empty and no media is attached.
            if (views.getContentView().getText().toString().length() < 1 && !isSelectionMode()) {
                sendData.setValidated(false);
                views.getContentView().setTextColor(ContextCompat.getColor(activity, R.color.def_t1_text_color));
            } else {
                sendData.setValidated(true);
                views.getContentView().setTextColor(ContextCompat.getColor(activity, R.color.def_t1_text_color));
            }
        }

        /**
         * 将权限请求结果转交给权限工具处理。
         */
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Permission results are routed by owner type, with this handler passed along; an
            // owner that is neither a Fragment nor an Activity gets nothing.
            if (lifecycleOwner instanceof Fragment) {
                PermissionRequests.requestFromFragment(
                        (Fragment) lifecycleOwner, this, requestCode, permissions, grantResults);
            } else {
                if (lifecycleOwner instanceof Activity) {
                    PermissionRequests.requestFromActivity(
                            (Activity) lifecycleOwner, this, requestCode, permissions, grantResults);
                }
            }
        }

        public void fetchWhiteList() {
            // Needs bindViewModel() to have set postViewModel; the result arrives in the whitelist
            // observer registered there.
            postViewModel.getPostComponentsWhiteList();
        }

        /**
         * 打开话题选择页
         */
        public final void openTopicActivity() {
            // Hides the keyboard before leaving, as the bottom-bar topic button does.
            KeyboardUtil.hideSoftInput(activity);
            activity.startActivity(new Intent(activity, TopicActivity.class));
        }

        public void updateBottomViewState() {
            boolean hasPhotos = sendData.hasPhotos();
            boolean hasVideo = sendData.hasVideo();
            boolean hasBigFace = sendData.hasBigFace();
            // Flags passed to setMediaEnabled are 0 with photos, 1 with video, 5 with a big face
            // only and 3 otherwise; for example, a big face with no photos or video gives 5.
            int disabledFlags = hasPhotos ? 0 : hasVideo ? 1 : (hasBigFace ? 5 : 3);
            if (editMode) {
                // Edit mode always passes 1 | 2, which is 3, whatever is attached.
                views.getBottomView().setMediaEnabled(1 | (1 << 1));
            } else {
                views.getBottomView().setMediaEnabled(disabledFlags);
            }
        }

        public void setBottomViewCallback(PostBottomView.Callback2 callback) {
            bottomViewCallback = callback;
        }
    }

    /**
     * Receives the outcome of each PostSubmitTask; every method hides loading first.
     */
    public class SendCallback implements PostSubmitTask.PostSubmitCallback {

        @Override
        public void onUuid(String message) {
            views.hideLoading();
            showToast(activity, message);
            callback.setSendEnabled(true);
            // Publish logging is skipped for single type.
            if (!isSingleType()) {
                sendData.logPublish();
            }
            // Comments and single type broadcast a result event with a null resource and index
            // refreshContentType() + 1.
            if ("1".equals(sendData.getCommitType()) || isSingleType()) {
                SendPostController.this.postResultEvent(null, sendData.refreshContentType() + 1);
            }
            // Uuid type "5" also reports a share failure.
            if ("5".equals(sendData.getUuidType())) {
                ShareManager.getInstance().onShareFailure();
            }
        }

        @Override
        public void onDenied(String message) {
            views.hideLoading();
            callback.setSendEnabled(true);
            showToast(activity, message);
        }

        @Override
        public void onTokenExpired(boolean handled) {
            views.hideLoading();
            callback.setSendEnabled(true);
            // A token expiry also clears the location views. Comment-click logging runs only when
            // the expiry was not handled and the type is not single.
            views.clearLocation();
            if (!handled && !isSingleType()) {
                sendData.logCommentClick();
            }
        }

        @Override
        public void onUpdateSuccess(Resource<PostResultModel> resource) {
            views.hideLoading();
            showToast(activity, "修改成功");
            // A PostHolderEvent is posted only when post info came back; onSuccess() runs either
            // way, and this path does not re-enable sending.
            if (resource != null && resource.data != null && resource.data.getPostInfo() != null) {
                EventBus.getDefault().post(new PostHolderEvent(resource.data.getPostInfo()));
            }

            callback.onSuccess();
        }

        @Override
        public void onCommentSuccess(Resource<PostCommentModel> resource) {
            views.hideLoading();
            showToast(activity, activity.getString(R.string.comment_success_and_expect_next_tips));
            // Without comment data only the toast is shown; no event is posted and onSuccess() is
            // not called.
            if (resource != null && resource.data != null) {
                PostCommentModel comment = resource.data;
                postCommentEvent(resource, sendData.refreshContentType() + 1);
                if (!isSingleType()) {
                    sendData.logCommentResult(comment);
                }
                callback.onSuccess();
            }
        }

        @Override
        public void onCommentFailure(String message) {
            views.hideLoading();
            callback.setSendEnabled(true);
            showToast(activity, message);
            if (!isSingleType()) {
                sendData.logCommentClick();
            }
            // A failure still posts a comment event, with a null resource.
            postCommentEvent(null, sendData.refreshContentType() + 1);
        }

        @Override
        public void onSendSuccess(Resource<PostResultModel> resource) {
            views.hideLoading();
            if (resource != null && resource.data != null) {
                PostModel postInfo = resource.data.getPostInfo();
                // A repost source is attached to the returned post before the events carry it.
                if (sendData.getRepostPostModel() != null && postInfo != null) {
                    postInfo.setRepostPostListDto(sendData.getRepostPostModel());
                }

                // With no post info the method stops here, with no toast, event, logging or
                // onSuccess().
                if (postInfo == null) {
                    return;
                }
                // 根据帖子类型给出发布成功的提示。
                if (sendData.hasTopic()) {
                    showToast(activity, "成功参与话题");
                } else if (sendData.getServiceInfo() != null) {
                    showToast(activity, "成功参与埋堆");
                } else if ("0".equals(sendData.getCommitType())) {
                    switch (sendData.getUuidType()) {
                        case "2":
                            showToast(activity, "成功参与埋堆");
                            break;
                        case "0":
                            showToast(activity, activity.getString(R.string.comment_success_and_expect_next_tips));
                            break;
                        case "3":
                            showToast(activity, "成功参与话题");
                            break;
                        case "1":
                            // Uuid type "1" picks its message by isEditFlow().
                            showToast(activity, activity.getString(isEditFlow() ? R.string.comment_video_success_tips : R.string.comment_drama_success_tips));
                            break;
                        case "5":
                            showToast(activity, activity.getString(R.string.post_publish_success_tips));
                            ShareManager.getInstance().onShareSuccess();
                            break;
                        case "4":
                            showToast(activity, "已加入到你的作品中");
                            break;
                        default:
                            showToast(activity, activity.getString(R.string.post_publish_success_tips));
                            break;
                    }
                } else if ("1".equals(sendData.getCommitType())) {
                    showToast(activity, activity.getString(R.string.comment_success_and_expect_next_tips));
                }

                // Comments and come-from type 1 broadcast a PostActionEvent; other posts send a
                // PostSendEvent with the post info.
                if ("1".equals(sendData.getCommitType()) || 1 == sendData.getComeFromType()) {
                    postResultEvent(resource, sendData.refreshContentType() + 1);
                } else {
                    EventBus.getDefault().post(new PostSendEvent(sendData.getCommitType(), sendData.getUuidType(), postInfo));
                }
                callback.setSendEnabled(true);
                if (!isSingleType()) {
                    sendData.logPublishResult(resource.data, postInfo);
                }
                callback.onSuccess();
            }
        }
    }

    /**
     * Host view access; getTitleView() may return null when the layout has no title field.
     */
    public interface PostViews {

        boolean isKeyboardVisible();

        EditText getTitleView();

        EditText getContentView();

        PostBottomView getBottomView();

        void showSendingState();

        void hideLoading();

        void clearLocation();

        void hideKeyboardInput();

        String getPageName();
    }

    /**
     * Host hooks: onTextChanged2() and onInputUpdated() fire after content edits, and
     * onInputUpdated() also fires after title edits.
     */
    public interface PostActionCallback {
        void setSendEnabled(boolean enabled);

        void onTextChanged2();

        void onInputUpdated();

        void onSuccess();
    }

    public String getRequestId() {
        // This class does not override hashCode(), so the id is the identity hash as a decimal
        // string, passed to the media pickers.
        return String.valueOf(hashCode());
    }

    public InputHandler getInputHandler() {
        return inputHandler;
    }
}
