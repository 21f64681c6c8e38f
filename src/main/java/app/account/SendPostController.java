/*
 * Sends a post or a comment from an editor screen. The screen supplies its views and its state
 * callbacks through PostViews and PostCallback, and PostPublishPresenter holds the draft: its
 * media, commit type, uuid type and upload bookkeeping. validateAndSend checks the target and the
 * permission chain, and then dispatchSubmit takes exactly one media path: photo uploads, video
 * upload, voice upload or text only. Every path ends in sendPostRequest, which builds a comment,
 * update or new-post param and runs a PostTask on the TaskExecutor. SendCallback turns the task's
 * outcome into loading changes, toasts, tracking and EventBus events. InputHelper, an inner class,
 * watches the text fields, routes bottom-bar clicks to pickers and applies their activity results.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.SelectFriendToAtActivity;
import com.veldato.maiduidui.activity.SelectMediaDataActivity;
import com.veldato.maiduidui.activity.SelectVoiceDataActivity;
import com.veldato.maiduidui.activity.TopicActivity;
import com.veldato.maiduidui.adapter.NinePictureAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.PostCommentModel;
import com.veldato.maiduidui.http.model.PostResultModel;
import com.veldato.maiduidui.http.model.UploadImageResultModel;
import com.veldato.maiduidui.http.params.PostCommentParam;
import com.veldato.maiduidui.http.params.UploadAudioFileParam;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostComponentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.model.AtInfo;
import com.veldato.maiduidui.model.EntityVideo;
import com.veldato.maiduidui.model.Photo;
import com.veldato.maiduidui.model.Song;
import com.veldato.maiduidui.model.UploadImageModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.view.post.PostBottomView;
import com.veldato.maiduidui.view.post.PostScheduledView;
import com.veldato.maiduidui.interfaces.CallbackResource;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.UploadFileViewModel;

import app.common.ShareManager;
import app.common2.DensityUtils;
import app.common2.KeyboardUtil;
import app.common2.PreferenceUtils;
import app.event.PostRequestEvent;
import app.event2.PostHolderEvent;
import app.event.PostSendEvent;
import app.image.placeholder.Toaster;
import app.network.Resource;
import app.shared.MemberApi;
import app.util5.DigestUtils;
import app.post.AudioUploadTask;
import app.post.PhotoUploadTask;
import app.post.PostTask;
import app.post.VideoPostTask;
import check.CheckChain;
import check.PermissionCallback;
import org.greenrobot.eventbus.EventBus;
import permission.PermissionRequester;
import post.PostPublishPresenter;
import post.TaskExecutor;
import post.factory.PostParamFactory;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Send logic of the post editor and the comment popup, built on PostPublishPresenter: keeps the
 * keyboard height, watches the input fields and sends the post or comment through PostTask.
 */
public class SendPostController {

    /**
     * This activity is used for toasts, keyboard calls and picker launches, and as the source of
     * the main looper. onKeyboardChanged also reads its isResume flag.
     */
    public BaseActivity activity;
    /**
     * The owner decides where the view models are scoped and which permission call
     * handlePermissionResult uses, whether for a Fragment or for an Activity.
     */
    public LifecycleOwner lifecycleOwner;
    public PostViews views;
    public PostCallback callback;
    /**
     * The draft state that all send paths read and write. Photo upload callbacks lock on this
     * object while they record their results.
     */
    public PostPublishPresenter sendData;
    /**
     * In edit mode, refreshButtons keeps the photo and video buttons enabled whatever media is
     * chosen.
     */
    public boolean editMode;
    public PostViewModel postViewModel;
    public UploadFileViewModel uploadFileViewModel;
    public InputHelper inputHelper;
    /**
     * Built only when an activity is given; runOnMainThread needs it to post work from upload
     * threads.
     */
    public Handler mainHandler;
    /**
     * Every upload and post task of this controller runs through this executor.
     */
    public final TaskExecutor taskExecutor = new TaskExecutor();

    /**
     * Last keyboard height reported to any controller; 0 while the keyboard is closed.
     */
    public static int keyboardHeight;

    /**
     * A positive in-memory height, else the saved "KeyBoardHeight", else 324dp in pixels.
     */
    public static int getKeyboardHeight() {
        // For example, when nothing has been reported or saved yet, the fallback is 324dp
        // converted to pixels, which is 972 px at a density of 3.
        return keyboardHeight > 0 ? keyboardHeight : PreferenceUtils.getInt("KeyBoardHeight",
                DensityUtils.dpToPx(MddApplication.getApp(), 324.0F));
    }

    /**
     * Fields are set before the InputHelper is built, because it registers watchers on the views
     * at once.
     */
    public SendPostController(@NonNull BaseActivity activity, @NonNull LifecycleOwner lifecycleOwner, boolean editMode,
                              @NonNull PostPublishPresenter presenter, @NonNull PostViews views, @NonNull PostCallback callback) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.editMode = editMode;
        this.sendData = presenter;
        this.views = views;
        this.callback = callback;
        // The handler must exist before any upload callback calls runOnMainThread.
        if (activity != null) {
            mainHandler = new Handler(activity.getMainLooper());
        }
        // InputHelper's constructor adds text watchers at once, and these read views, callback and
        // sendData, so those fields must already be set.
        this.inputHelper = new InputHelper();
        bindViewModel();
    }

    public final void bindViewModel() {
        // A second call does nothing once the view models are bound.
        if (lifecycleOwner == null || postViewModel != null) {
            return;
        }
        ViewModelProvider provider = null;
        // The view models are scoped to the fragment when the owner is a fragment, and to the
        // activity when the owner is an activity. They then share that owner's lifetime.
        if (lifecycleOwner instanceof Fragment) {
            provider = ViewModelProviders.of((Fragment) lifecycleOwner);
        }
        if (lifecycleOwner instanceof FragmentActivity) {
            provider = ViewModelProviders.of((FragmentActivity) lifecycleOwner);
        }
        uploadFileViewModel = provider.get(UploadFileViewModel.class);
        postViewModel = provider.get(PostViewModel.class);

        // The results reach each request's own callback observer; bound once per view model.
        if (postViewModel.getVodUploadSignResult().hasObservers()) {
            return;
        }
        // Each result LiveData gets a CallbackResource observer tied to the owner's lifecycle, so
        // these observers are removed when the owner is destroyed.
        postViewModel.getVodUploadSignResult().observe(lifecycleOwner, new CallbackResource<>());
        postViewModel.postVideoInfoResult().observe(lifecycleOwner, new CallbackResource<>());
        uploadFileViewModel.uploadAudioFileResult().observe(lifecycleOwner, new CallbackResource<>());
        postViewModel.getUpdatePostResult().observe(lifecycleOwner, new CallbackResource<>());
        postViewModel.getSendPostResult().observe(lifecycleOwner, new CallbackResource<>());
        postViewModel.getPostCommentResult().observe(lifecycleOwner, new CallbackResource<>());
    }

    /**
     * Passed to the media picker, which hands it back in MediaSelectEvent's title.
     */
    public String getIdentity() {
        // hashCode is not overridden, so this is the object's identity hash. It differs between
        // controller instances, which lets a picker's result be matched to the controller that
        // opened it.
        return String.valueOf(hashCode());
    }

    public InputHelper getInputHelper() {
        return inputHelper;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        inputHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A positive height is saved; the static field follows every report. While the screen is
     * paused only the bottom view is left untouched.
     */
    public void onKeyboardChanged(boolean open, int keyboardHeight) {
        // A report of 0, when the keyboard closes, is never saved, so the last height of an open
        // keyboard survives into the saved value. The preference is written again only when the
        // height changes.
        if (keyboardHeight > 0 && keyboardHeight != SendPostController.keyboardHeight) {
            PreferenceUtils.putInt("KeyBoardHeight", keyboardHeight);
        }
        SendPostController.keyboardHeight = keyboardHeight;
        // The height is recorded before this return, so a report that arrives while paused still
        // updates getKeyboardHeight.
        if (!activity.isResume) {
            return;
        }
        if (views.getBottomView() != null) {
            // A closed keyboard is passed on as 0, whatever height was reported, so the bottom
            // view drops back to the bottom.
            views.getBottomView().onKeyboardHeightChanged(open ? keyboardHeight : 0);
        }
    }

    /**
     * Checks the target, then hides the keyboard, shows the sending state, disables sending and
     * dispatches by media kind. Every failure path re-enables sending.
     */
    public void validateAndSend() {
        // A group or topic target (uuid type 2 or 3, a topic, or a chosen service) only accepts
        // select mode 0. For example, uuid type "2" with select mode 1 shows the toast and sends
        // nothing.
        if ((TextUtils.equals(sendData.getUuidType(), "2") || TextUtils.equals(sendData.getUuidType(), "3")
                || sendData.hasTopic() || sendData.getServiceInfo() != null) && sendData.getSelectMode() != 0) {
            Toaster.showShortToast(activity, "非公开的帖子不可以发布到小组或话题哦");
            return;
        }
        // The steps after this run only in onGranted. If the check chain never grants, sending is
        // not disabled and no loading is shown.
        CheckChain.with(activity).startCheck(new PermissionCallback() {
            @Override
            public void onGranted() {
                KeyboardUtil.hideSoftInput(activity);
                views.dismissPanel();
                views.showLoading();
                // Sending is disabled before any upload starts, so a second tap cannot start a
                // parallel send. Every failure callback sets it back to true.
                callback.setSendEnabled(false);
                dispatchSubmit();
            }
        });
    }

    /**
     * Photos first, then video, then the voice, then text only. The upload map is cleared first,
     * so it holds only this attempt's entries.
     */
    public final void dispatchSubmit() {
        // The paths are checked in a fixed order, so a draft with both photos and a video goes
        // through the photo path only.
        if (sendData.hasSelectedPhotos()) {
            // The photos are synced for display and the upload map is emptied before any upload is
            // recorded, so the map holds only entries from this attempt.
            sendData.syncDisplayPhotos();
            sendData.clearUploadedUrlMap();
            uploadPhotos();
        } else if (sendData.hasVideo()) {
            sendVideo();
        } else if (sendData.hasSong()) {
            sendAudio();
        } else {
            sendPostRequest(getTitleText(), getContentText());
        }
    }

    public final void sendVideo() {
        final EntityVideo entityVideo = sendData.getVideo();
        // A non-empty url marks a video that was already uploaded, for example one from an edited
        // post, so no upload task is needed.
        if (!TextUtils.isEmpty(entityVideo.getUrl())) {
            // Already uploaded. Its uuid goes into the preview list, read as the post's resource id.
            if (!TextUtils.isEmpty(entityVideo.getUuid())) {
                sendData.getPreviewUrls().add(entityVideo.getUuid());
            }
            sendPostRequest(getTitleText(), getContentText());
        } else if (!TextUtils.isEmpty(entityVideo.getPath())) {
            String videoPath = entityVideo.getPath();
            // A local video whose file was deleted after it was picked ends the attempt at this
            // point. It shows a toast and sends nothing.
            if (!new File(videoPath).exists()) {
                Toaster.showShortToast(activity, "视频文件不存在，请重新选择");
                resetSendState();
                return;
            }
            // VideoPostTask receives the same local path as both the video path and the file path.
            VideoPostTask task = VideoPostTask.Builder.create()
                    .setVideoType(sendData.getCommitType())
                    .setActivity(activity)
                    .setViewModel(postViewModel)
                    .setVideoPath(videoPath)
                    .setFilePath(videoPath)
                    .setCallback(new VideoPostTask.Callback2() {
                        @Override
                        public void onUploaded(String uuid) {
                            // The uuid is also stored on the video before the request is built
                            // from the preview list.
                            entityVideo.setUuid(uuid);
                            sendData.getPreviewUrls().add(uuid);
                            sendPostRequest(getTitleText(), getContentText());
                        }

                        @Override
                        public void onProgress(long current, long total) {
                        }

                        @Override
                        public void onFailure(app.upload.UploadTypes.UploadResult result) {
                            // An upload failure only resets the send state. The controller shows
                            // no toast of its own for it.
                            resetSendState();
                        }
                    }).build();
            taskExecutor.execute(task);
        }
    }

    /**
     * A voice not uploaded yet (no url) is uploaded first (mediaapi/file/uploadPostAudio.action);
     * its uuid goes into the preview list, read as the post's resource id, before the request goes
     * out.
     */
    public final void sendAudio() {
        final Song song = sendData.getSong();
        // A voice that already has a url goes straight to the request. Nothing is added to the
        // preview list on this path.
        if (!TextUtils.isEmpty(song.getUrl())) {
            sendPostRequest(getTitleText(), getContentText());
            return;
        }
        File audioFile = new File(song.getFileUrl());
        // The file's MD5 goes into the signature and into the upload param alike.
        String fileMd5 = MemberApi.computeFileMd5(audioFile, null);
        // The same timestamp is signed and also passed into the param below, so the two always
        // agree.
        long time = System.currentTimeMillis();
        // Fields are joined with "|" in a fixed order and end with "data:fileMd5=<md5>&".
        String sign = DigestUtils.md5("os:Android|version:5.7.32|action:/mediaapi/file/uploadPostAudio.action|time:" + time
                + "|appToken:" + PreferenceUtils.getString("TOKEN", "") + "|privateKey:" + MemberApi.privateKey
                + "|data:fileMd5=" + fileMd5 + "&");
        UploadAudioFileParam audioParam = PostParamFactory.buildUploadAudioParam(sendData.getCommitType(), sendData.getUuidType(),
                song.getSize(), song.getDuration() / 1000, time, sign, audioFile, fileMd5);
        AudioUploadTask task = AudioUploadTask.AudioUploadTaskBuilder.create()
                .setActivity(activity)
                .setAudioParam(audioParam)
                .setViewModel(uploadFileViewModel)
                .setCallback(new AudioUploadTask.AudioUploadCallback() {
                    @Override
                    public void onSuccess(String audioId) {
                        // The returned audio id is added to the preview list before the request is
                        // built, because sendPostRequest reads from that list.
                        sendData.getPreviewUrls().add(audioId);
                        sendPostRequest(getTitleText(), getContentText());
                    }

                    @Override
                    public void onFailure() {
                        Toaster.showShortToast(activity, "由于网络超时，发布不成功");
                        resetSendState();
                    }
                }).build();
        taskExecutor.execute(task);
    }

    /**
     * Photos that already have a url are recorded at once; the others are uploaded one task each.
     * The request goes out once the recorded count reaches the number of valid photos.
     */
    public final void uploadPhotos() {
        // A one-element array shared by every callback of this upload round. The anonymous classes
        // can set it, so only the first failure in the round shows a toast.
        final boolean[] toastShown = new boolean[1];
        List<Photo> pendingPhotos = new ArrayList<>();
        int validCount = 0;
        int count = sendData.getSelectedPhotos().size();
        for (int i = 0; i < count; i++) {
            Photo photo = sendData.getSelectedPhotos().get(i);
            // Each photo's index is its position in the selection, and it becomes the upload's
            // sort value.
            photo.setIndex(i);
            // The "add_photo" placeholder is skipped, and so is any entry with neither a path nor
            // a url. For example, [url photo, local photo, "add_photo"] gives validCount 2,
            // records one photo at once and leaves one pending.
            if (!TextUtils.equals(photo.getPath(), "add_photo")
                    && !(TextUtils.isEmpty(photo.getPath()) && TextUtils.isEmpty(photo.getUrl()))) {
                validCount++;
                if (!TextUtils.isEmpty(photo.getUrl())) {
                    UploadImageModel uploadImageModel = new UploadImageModel();
                    uploadImageModel.setImgSort(i);
                    uploadImageModel.setImgUrl(photo.getUrl());
                    uploadImageModel.setSmallUrl(photo.getSmallUrl());
                    sendData.addUploadImage(uploadImageModel);
                    // A size entry is stored only when both dimensions are known, and it is keyed
                    // by the url.
                    if (photo.getWidth() != 0 && photo.getHeight() != 0) {
                        sendData.putUploadedUrl(photo.getUrl(), photo.getWidth() + "*" + photo.getHeight());
                    }
                } else {
                    pendingPhotos.add(photo);
                }
            }
        }
        // The valid count is the target that the last finished upload compares against in
        // onUploaded.
        sendData.setUploadImageSize(validCount);
        // When every valid photo already has a url, nothing needs uploading and the request goes
        // out at once.
        if (pendingPhotos.isEmpty()) {
            sendPostRequest(getTitleText(), getContentText());
            return;
        }
        for (final Photo photo : pendingPhotos) {
            PhotoUploadTask task = PhotoUploadTask.PhotoUploadTaskBuilder.create()
                    .setContext(activity)
                    .setSort(photo.getIndex())
                    .setRepository(sendData.getRemoteRepository())
                    .setUploader(sendData.getLocalRepository())
                    .setPhoto(photo)
                    .setPath(photo.getPath())
                    .setBizId(sendData.getCommitType())
                    .setCallback(new PhotoUploadTask.PhotoUploadCallback() {
                        @Override
                        public void onUploaded(api.Resource<UploadImageResultModel> resource, File newFile) {
                            // A failed or missing resource ends this photo's part of the round.
                            // Sending is enabled again and the first failure shows its toast.
                            if (resource == null || resource.status != Status.SUCCESS) {
                                callback.setSendEnabled(true);
                                showFailure(toastShown, "由于网络超时，发布不成功");
                                return;
                            }
                            if (resource.data == null) {
                                callback.setSendEnabled(true);
                                showFailure(toastShown, resource.message);
                                return;
                            }
                            String url = resource.data.getAccessUrl();
                            photo.setUrl(url);
                            UploadImageModel uploadImageModel = new UploadImageModel();
                            uploadImageModel.setImgSort(resource.data.getImgSort());
                            uploadImageModel.setImgUrl(url);
                            uploadImageModel.setSmallUrl(photo.getSmallUrl());
                            // The uploads end on their own threads: one at a time here, so the
                            // last of them alone sends the post.
                            synchronized (sendData) {
                                sendData.addUploadImage(uploadImageModel);
                                if (newFile != null && newFile.exists()) {
                                    // The size entry is keyed by the photo's local path and
                                    // measured from the file that was actually uploaded.
                                    sendData.putUploadedUrl(photo.getPath(), getImageSize(newFile.getPath()));
                                }
                                // When the uploader produced a different file from the original
                                // path, that file is kept as a temp file until the round ends.
                                if (newFile != null && !TextUtils.equals(photo.getPath(), newFile.toString())) {
                                    sendData.addTempFile(newFile);
                                }
                                // For example, with 3 valid photos of which 1 already had a url,
                                // the count starts at 1. The second upload to finish brings it to
                                // 3, and only that one clears the temp files and sends.
                                if (sendData.getUploadImageCount() >= sendData.getUploadImageSize()) {
                                    sendData.clearTempFiles();
                                    // The request reads the text views, so it is posted to the
                                    // main thread from the upload thread.
                                    runOnMainThread(() -> sendPostRequest(getTitleText(), getContentText()));
                                }
                            }
                        }

                        @Override
                        public void onPhotoMissing(Photo missing, int sort) {
                            // A photo whose file is gone fails the round in the same way as an
                            // upload error, but with its own message.
                            callback.setSendEnabled(true);
                            showFailure(toastShown, "选择的图片不存在，发布不成功");
                        }

                        @Override
                        public void onError(Throwable thr, File source) {
                            callback.setSendEnabled(true);
                            showFailure(toastShown, "由于网络超时，发布不成功");
                        }
                    }).build();
            taskExecutor.execute(task);
        }
    }

    /**
     * The toast shows at most once per upload round; loading is hidden on the main thread.
     */
    public final void showFailure(final boolean[] toastShown, final String message) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The flag is read and set inside the main-thread runnable, so two failures posted
                // one after another show only one toast.
                if (!toastShown[0]) {
                    toastShown[0] = true;
                    showToast(activity, message);
                }
                // Loading is hidden on every failure, even when the toast was already shown.
                views.hideLoading();
            }
        });
    }

    /**
     * "width*height" read from the file's bounds, "" for an empty path.
     */
    public final String getImageSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the bounds are read and no pixels are decoded. When
        // the file cannot be decoded, the platform leaves -1 in both dimensions, which gives
        // "-1*-1".
        BitmapFactory.decodeFile(path, options);
        return options.outWidth + "*" + options.outHeight;
    }

    /**
     * Commit type "1" sends a comment and "0" a post (an edited post as an update).
     */
    public final void sendPostRequest(String title, String content) {
        // When the text is empty and a big face is chosen, the face's inner text is sent as the
        // content.
        if (TextUtils.isEmpty(content) && sendData.getFace() != null) {
            content = sendData.getFace().getInnerText();
        }
        // Every mention span in the content field is collected, in the order the spans are stored,
        // and passed to the param builder.
        AtInfo[] atInfoArray = views.getContentView().getText().getSpans(0, views.getContentView().getText().length(), AtInfo.class);
        ArrayList<AtInfo> atInfos = new ArrayList<>(Arrays.asList(atInfoArray));
        // The #topics# written or picked in the content are the post's topic names.
        sendData.parseMentionNames(content);
        PostTask.PostTaskBuilder builder = PostTask.PostTaskBuilder.create()
                .setActivity(activity)
                .setPostId(sendData.getCommitType())
                .setViewModel(postViewModel)
                .setCallback(new SendCallback());
        // Commit types other than "1" and "0" match no case, so no task is built or run.
        switch (sendData.getCommitType()) {
            case "1":
                // The comment param combines the post and comment uuids, the text, the first
                // preview id, the image url lists, the mentions and the face uuid, or 0 when no
                // face is chosen.
                PostCommentParam commentParam = PostParamFactory.buildCommentParam(sendData.getPostUuid(), sendData.getUuidType(),
                        sendData.getCommentUuid(), content, sendData.getFirstPreviewUrl(), sendData.getContentKind(),
                        sendData.getImageUrlsJoined(), sendData.getSmallImageUrlsJoined(), atInfos, sendData.joinPhotoUrls(),
                        sendData.getFace() != null ? sendData.getFace().getUuid() : 0);
                taskExecutor.execute(builder.setCommentParam(commentParam).build());
                break;
            case "0":
                // A draft that came from an existing post is sent as an update. Anything else is
                // sent as a new post built from the draft.
                if (sendData.isFromPostModel()) {
                    builder.setUpdateParam(PostParamFactory.buildUpdatePostParam(title, content, views.isPanelShown(),
                            sendData, atInfos, sendData.getFace() != null ? sendData.getFace().getUuid() : 0));
                } else {
                    builder.setSendParam(PostParamFactory.buildSendPostParamFromDraft(title, content, views.isPanelShown(),
                            sendData, atInfos));
                }
                taskExecutor.execute(builder.build());
                break;
        }
    }

    /**
     * Re-enables sending on the caller's thread and hides loading on the main thread.
     */
    public final void resetSendState() {
        // This may run on an upload thread, so only the view work is posted to the main thread.
        callback.setSendEnabled(true);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                views.hideLoading();
            }
        });
    }

    public final void runOnMainThread(Runnable runnable) {
        // The check compares threads instead of always posting, so a call made on the main thread
        // runs at once and in order.
        if (Thread.currentThread() != mainHandler.getLooper().getThread()) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * NUL characters become tabs.
     */
    public final String getContentText() {
        String text = views.getContentView().getText().toString();
        // Each NUL character in the text is replaced by a tab before sending, and an empty field
        // gives "".
        return TextUtils.isEmpty(text) ? "" : text.replaceAll("\0", "\t");
    }

    /**
     * "" without a title view, otherwise the trimmed title.
     */
    public final String getTitleText() {
        if (views.getTitleView() == null) {
            return "";
        }
        return views.getTitleView().getText().toString().trim();
    }

    public final boolean isSingleType() {
        // Source type 1 counts as single type. SendCallback skips tracking for it and posts result
        // events instead of a PostSendEvent.
        return 1 == sendData.getComeFromType();
    }

    public final void postCommentEvent(Resource<PostCommentModel> resource, int index) {
        // The event carries type "1" for a comment, along with the uuid type, the screen's event
        // tag and the status index that the callers pass in.
        PostRequestEvent event = new PostRequestEvent("1", sendData.getUuidType());
        event.setCommentResult(resource);
        event.setExtra(sendData.getEventTag());
        event.setStatus(index);
        EventBus.getDefault().post(event);
    }

    public final void postResultEvent(Resource<PostResultModel> resource, int index) {
        // The same as postCommentEvent, but with type "0" and a post result, which may be null
        // after a failure.
        PostRequestEvent event = new PostRequestEvent("0", sendData.getUuidType());
        event.setPostResult(resource);
        event.setExtra(sendData.getEventTag());
        event.setStatus(index);
        EventBus.getDefault().post(event);
    }

    public void showToast(Context context, String message) {
        Toaster.showShortToast(context, message);
    }

    /**
     * Watches the input fields from construction on; start() hands the bottom view's title toggle
     * to the callback set through setBottomCallback.
     */
    public class InputHelper {

        /**
         * An optional outside handler that sees each bottom-bar click before the controller does.
         */
        public PostBottomView.PostBottomViewCallBack bottomCallback;

        public InputHelper() {
            setupTextWatchers();
        }

        public void setBottomCallback(PostBottomView.PostBottomViewCallBack callback) {
            bottomCallback = callback;
        }

        public void start() {
            // start must be called once the bottom view exists. Without one, no click handling is
            // installed.
            if (views.getBottomView() == null) {
                return;
            }
            // Each button first asks the callback set through setBottomCallback; when that handles
            // it (returns true), the controller does nothing more.
            views.getBottomView().setPostBottomViewCallBack(new PostBottomView.EmptyPostBottomViewCallBack() {
                @Override
                public boolean onPhotoClick() {
                    // When the outside callback handles the click by returning true, this returns
                    // false and opens no picker.
                    if (bottomCallback != null && bottomCallback.onPhotoClick()) {
                        return false;
                    }
                    int addIndex = NinePictureAdapter.getIndexFromList(sendData.getSelectedPhotos(), "add_photo");
                    // Outside source type 1, photos may be added only while no media is chosen or
                    // the "add_photo" item is still in the list. For example, a full list without
                    // that item blocks the picker.
                    if (1 != sendData.getComeFromType() && isSelectionMode() && addIndex == -1) {
                        return false;
                    }
                    KeyboardUtil.hideSoftInput(activity);
                    if (1 == sendData.getComeFromType()) {
                        // Source 1 allows one photo; otherwise 9 for an empty list, else 10 minus
                        // the list size (the list then holds the "add_photo" item).
                        SelectMediaDataActivity.startPhoto(activity, getIdentity(), 1, 69);
                    } else {
                        // For example, a list of 4 items that includes "add_photo" allows 10 - 4 =
                        // 6 more photos, and 69 is the request code given to the picker.
                        SelectMediaDataActivity.startPhoto(activity, getIdentity(),
                                sendData.getSelectedPhotos().size() == 0 ? 9 : 10 - sendData.getSelectedPhotos().size(), 69);
                    }
                    return true;
                }

                @Override
                public boolean onVideoClick() {
                    if (bottomCallback != null && bottomCallback.onVideoClick()) {
                        return false;
                    }
                    // Outside source type 1, a video is blocked whenever any photo, video or song
                    // is already chosen.
                    if (1 != sendData.getComeFromType() && isSelectionMode()) {
                        return false;
                    }
                    KeyboardUtil.hideSoftInput(activity);
                    SelectMediaDataActivity.startVideo(activity, getIdentity());
                    return true;
                }

                @Override
                public boolean onVoiceClick() {
                    if (bottomCallback != null && bottomCallback.onVoiceClick()) {
                        return false;
                    }
                    // Voice is blocked whenever any media is selected.
                    if (isSelectionMode()) {
                        return false;
                    }
                    KeyboardUtil.hideSoftInput(activity);
                    SelectVoiceDataActivity.start(activity, getIdentity());
                    return true;
                }

                @Override
                public boolean onTopicClick() {
                    if (bottomCallback != null && bottomCallback.onTopicClick()) {
                        return false;
                    }
                    KeyboardUtil.hideSoftInput(activity);
                    activity.startActivity(new Intent(activity, TopicActivity.class));
                    return true;
                }

                @Override
                public boolean onAtSomeoneClick() {
                    if (bottomCallback != null && bottomCallback.onAtSomeoneClick()) {
                        return false;
                    }
                    KeyboardUtil.hideSoftInput(activity);
                    // The pick comes back as request 804 (see onActivityResult).
                    SelectFriendToAtActivity.Companion.start(activity, 804);
                    return true;
                }

                @Override
                public void onLimitClick() {
                    // Hides the keyboard of the focused field and the service tips, then lets the
                    // screen show its range panel.
                    if (views.getTitleView() != null && views.getTitleView().hasFocus()) {
                        KeyboardUtil.hideSoftInputForView(activity, views.getTitleView());
                    } else if (views.getContentView() != null) {
                        KeyboardUtil.hideSoftInputForView(activity, views.getContentView());
                    }
                    // The service tips are hidden and the preference is switched off the first
                    // time, so they do not show again on this device.
                    if (PreferenceUtils.getBoolean("SEND_POST_SELECT_SERVICE_TIPS", true)) {
                        views.getBottomView().setServiceSelectTipsVisibility(false);
                        PreferenceUtils.putBoolean("SEND_POST_SELECT_SERVICE_TIPS", false);
                    }
                    views.showPanel();
                }

                @Override
                public boolean onKeyboardClick(int keyboardRes) {
                    if (bottomCallback != null && bottomCallback.onKeyboardClick(keyboardRes)) {
                        return false;
                    }
                    // The arrow icon closes the keyboard and the keyboard icon opens it. Any other
                    // resource only returns true.
                    if (keyboardRes == R.drawable.ic_send_post_arrow) {
                        KeyboardUtil.hideSoftInput(activity);
                    } else if (keyboardRes == R.drawable.ic_keyboard) {
                        KeyboardUtil.showSoftInput2(activity);
                        EditText titleView = views.getTitleView();
                        String title = titleView != null ? titleView.getText().toString().trim() : "";
                        // A post to uuid type "2" focuses an empty title first; otherwise the
                        // content gets focus with the cursor at its end.
                        if ("0".equals(sendData.getCommitType()) && titleView != null
                                && TextUtils.equals(sendData.getUuidType(), "2") && TextUtils.isEmpty(title)) {
                            titleView.requestFocus();
                            titleView.setSelection(titleView.getText().toString().length());
                            return true;
                        }
                        if ("0".equals(sendData.getCommitType()) || "1".equals(sendData.getCommitType())) {
                            views.getContentView().requestFocus();
                            views.getContentView().setSelection(views.getContentView().getText().toString().length());
                        }
                    }
                    return true;
                }

                @Override
                public boolean onTitleToggle(boolean isHidden) {
                    // The outside callback is told, but the result is always false.
                    if (bottomCallback != null) {
                        bottomCallback.onTitleToggle(isHidden);
                    }
                    return false;
                }
            });
        }

        /**
         * Enables the bottom bar's photo and video buttons by the media chosen (PostBottomView's
         * updateMediaEnabled values): photos keep only photos (0), a video only video (1), a big
         * face neither (5), nothing both (3); an edited post keeps both.
         */
        public void refreshButtons() {
            if (views.getBottomView() == null) {
                return;
            }
            // Photos take precedence over a video, and a video over a face. For example, a face
            // chosen with no photos or video gives 5.
            int mediaState = sendData.hasSelectedPhotos() ? 0 : sendData.hasVideo() ? 1 : sendData.hasFace() ? 5 : 3;
            views.getBottomView().updateMediaEnabled(editMode ? 3 : mediaState);
        }

        /**
         * The chosen media changed: the page recounts its text against them.
         */
        public void refreshMediaViews() {
            callback.onAttachmentChanged();
        }

        /**
         * The send state was checked again: the bottom bar's media buttons follow the media chosen.
         */
        public void refreshMediaState() {
            refreshButtons();
        }

        /**
         * Puts the text handed to the editor (sources 1 and 2) into the content field after what
         * it already holds, with its mentions as spans again, and moves the cursor to the end.
         */
        public void startInput() {
            // Only sources 1 and 2 bring default text. For any other source, the content field is
            // left unchanged.
            if (1 != sendData.getComeFromType() && 2 != sendData.getComeFromType()) {
                return;
            }
            String defaultContent = sendData.getDefaultInputContent();
            if (TextUtils.isEmpty(defaultContent)) {
                return;
            }
            EditText contentView = views.getContentView();
            Editable editable = contentView.getText();
            int offset = editable.length();
            editable.append(defaultContent);
            // A mention is kept only where its name is in the text and its end still fits.
            for (AtInfo saved : sendData.getAtInfoList()) {
                // For example, if the field already holds 10 characters and a saved mention spans
                // 3 to 8 in the default text, the new span covers 13 to 18.
                if (saved.getName() != null && defaultContent.contains(saved.getName()) && defaultContent.length() >= saved.getEndPos()) {
                    AtInfo atInfo = new AtInfo(saved.getId(), saved.getName());
                    atInfo.setStartPos(offset + saved.getStartPos());
                    atInfo.setEndPos(offset + saved.getEndPos());
                    editable.setSpan(atInfo, atInfo.getStartPos(), atInfo.getEndPos(),
                            android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // The cursor is placed after all the appended text.
            contentView.setSelection(editable.length());
        }

        /**
         * Hands a permission result to the permission tool, for the page or fragment that owns
         * this controller.
         */
        public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
            if (lifecycleOwner instanceof Fragment) {
                // The helper itself is passed as the target, so annotated permission handlers on
                // InputHelper receive the result.
                PermissionRequester.onFragmentPermissionsResultWithTarget((Fragment) lifecycleOwner, this, requestCode, permissions, grantResults);
            } else if (lifecycleOwner instanceof Activity) {
                PermissionRequester.onActivityPermissionsResultWithTarget((Activity) lifecycleOwner, this, requestCode, permissions, grantResults);
            }
        }

        /**
         * Any photo, video or song counts as selected media.
         */
        public final boolean isSelectionMode() {
            // A big face is not counted here, so voice and video stay available next to a face.
            return sendData.hasSelectedPhotos() || sendData.hasVideo() || sendData.hasSong();
        }

        public final void setupTextWatchers() {
            if (views.getTitleView() != null) {
                views.getTitleView().addTextChangedListener(new PostScheduledView.EmptyTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // A title change only tells the page to recount. It does not change
                        // canSend.
                        callback.onContentChanged();
                    }
                });
            }
            views.getContentView().addTextChangedListener(new PostScheduledView.EmptyTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Typed text alone makes the post sendable (canPublish reads canSend).
                    sendData.setCanSend(editable.length() >= 1);
                    // Both callbacks fire on every change.
                    callback.onAttachmentChanged();
                    callback.onContentChanged();
                }
            });
        }

        /**
         * Request and result pairs: 802/803 service, 804 and 805 mention (805 also deletes the
         * typed "@"), 807/808 component, 10011 with RESULT_OK AI synthetic. 800/801 is ignored.
         */
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Nothing is done for this pair.
            if (requestCode == 800 && resultCode == 801) {
                return;
            }
            if (requestCode == 802 && resultCode == 803) {
                if (data != null) {
                    // The service comes back as a parcelable extra, and the bottom view shows its
                    // name only when one was returned.
                    sendData.setServiceInfo((ServiceInfoModel) data.getParcelableExtra("PARAM_SELECT_SERVICE"));
                    if (sendData.getServiceInfo() != null && views.getBottomView() != null) {
                        views.getBottomView().setPovServiceTitle(sendData.getServiceInfo().getName());
                    }
                }
            } else if (requestCode == 807 && resultCode == 808) {
                Serializable extra = data != null ? data.getSerializableExtra("component") : null;
                // A missing extra, or one of another type, clears the chosen component, and the
                // bottom view is updated either way.
                sendData.setComponentModel(extra instanceof PostComponentModel ? (PostComponentModel) extra : null);
                views.getBottomView().setSelectedComponent(sendData.getComponentModel());
            } else if ((requestCode == 804 || requestCode == 805) && data != null) {
                MemberInfoModel member = null;
                // A wrong extra type is caught, which leaves member null, so no mention is
                // inserted.
                try {
                    member = (MemberInfoModel) data.getSerializableExtra("at_someone");
                } catch (Exception e) {
                }
                EditText contentView = views.getContentView();
                if (member != null) {
                    AtInfo atInfo = new AtInfo(member.getUuid(), member.getNickName());
                    // A mention is written "@name" and a tab, the form the post's text links to the member.
                    String mention = "@" + member.getNickName() + "\t";
                    // The mention is inserted at the cursor. For example, with the cursor at 5 and
                    // the nickname "Ann", "@Ann" plus a tab takes positions 5 to 10.
                    atInfo.setStartPos(contentView.getSelectionStart());
                    atInfo.setEndPos(contentView.getSelectionStart() + mention.length());
                    contentView.getText().insert(atInfo.getStartPos(), mention);
                    contentView.getText().setSpan(atInfo, atInfo.getStartPos(), atInfo.getEndPos(),
                            android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (requestCode == 805) {
                    Editable text = contentView.getText();
                    int lastIndexOf = text.toString().lastIndexOf("@", contentView.getSelectionStart());
                    text.delete(lastIndexOf - 1, lastIndexOf);
                }
            }
        }
    }

    /**
     * Every path hides loading. Update and comment success call onSuccess instead of
     * re-enabling sending.
     */
    public class SendCallback implements PostTask.PostCallback {

        @Override
        public void onPostFailure(String message) {
            // onPostFailure hides loading, shows the message and enables sending again, so the
            // user can retry.
            views.hideLoading();
            showToast(activity, message);
            callback.setSendEnabled(true);
            if (!isSingleType()) {
                sendData.trackPublishClick();
            }
            // A comment, or a source of type 1, posts a result event with a null result so that
            // listeners see the failure.
            if ("1".equals(sendData.getCommitType()) || isSingleType()) {
                postResultEvent(null, sendData.updateContentType() + 1);
            }
            // Uuid type "5" also reports the failure to ShareManager.
            if ("5".equals(sendData.getUuidType())) {
                ShareManager.getInstance().onShareFailure();
            }
        }

        @Override
        public void onWarning(String message) {
            views.hideLoading();
            callback.setSendEnabled(true);
            showToast(activity, message);
        }

        @Override
        public void onTokenExpired(boolean warning) {
            views.hideLoading();
            callback.setSendEnabled(true);
            views.hideBottomPanel();
            // A warning skips the comment-click tracking, and so does the single type.
            if (!warning && !isSingleType()) {
                sendData.trackCommentClick();
            }
        }

        @Override
        public void onUpdateSuccess(Resource<PostResultModel> resource) {
            views.hideLoading();
            showToast(activity, "修改成功");
            if (resource != null && resource.data != null && resource.data.getPostInfo() != null) {
                EventBus.getDefault().post(new PostHolderEvent(resource.data.getPostInfo()));
            }
            // An update that succeeds leaves sending disabled and hands over to the page's
            // onSuccess.
            callback.onSuccess();
        }

        @Override
        public void onCommentSuccess(Resource<PostCommentModel> resource) {
            views.hideLoading();
            showToast(activity, activity.getString(R.string.comment_success_and_expect_next_tips));
            // Without data, only loading is hidden and the toast shown. No event is posted, and
            // onSuccess is not called.
            if (resource != null && resource.data != null) {
                postCommentEvent(resource, sendData.updateContentType() + 1);
                if (!isSingleType()) {
                    sendData.trackCommentResult(resource.data);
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
                sendData.trackCommentClick();
            }
            postCommentEvent(null, sendData.updateContentType() + 1);
        }

        @Override
        public void onSendSuccess(Resource<PostResultModel> resource) {
            views.hideLoading();
            // Without data or post info, only loading is hidden.
            if (resource == null || resource.data == null) {
                return;
            }
            PostModel postInfo = resource.data.getPostInfo();
            // The reposted post is attached to the returned post info before any event carries it.
            if (sendData.getRepostPostModel() != null && postInfo != null) {
                postInfo.setRepostPostListDto(sendData.getRepostPostModel());
            }
            if (postInfo == null) {
                return;
            }
            // A topic takes precedence over a chosen service, and both take precedence over the
            // toasts chosen by commit and uuid type.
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
                        showToast(activity, activity.getString(R.string.comment_drama_success_tips));
                        break;
                    case "5":
                        showToast(activity, activity.getString(R.string.post_publish_success_tips));
                        // Uuid type "5" also tells ShareManager that the share succeeded.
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
            // Comments and source type 1 post a PostRequestEvent with the result. All other sends
            // post a PostSendEvent with the new post.
            if ("1".equals(sendData.getCommitType()) || 1 == sendData.getComeFromType()) {
                postResultEvent(resource, sendData.updateContentType() + 1);
            } else {
                EventBus.getDefault().post(new PostSendEvent(sendData.getCommitType(), sendData.getUuidType(), postInfo));
            }
            callback.setSendEnabled(true);
            if (!isSingleType()) {
                sendData.trackPublishResult(resource.data, postInfo);
            }
            callback.onSuccess();
        }
    }

    /**
     * The screen's side: its input views and how it shows each state.
     */
    public interface PostViews {

        /**
         * Called when the range button is clicked, after the keyboard has been hidden.
         */
        void showPanel();

        /** Called as sending starts; the comment popup has no panel and keeps the default. */
        default void dismissPanel() {
        }

        /** Called as sending starts; the post editor shows its own dialog in dismissPanel. */
        default void showLoading() {
        }

        void hideLoading();

        /** Whether the title is shown; sent as the post's showTitle flag. */
        boolean isPanelShown();

        /** Called when the login has expired during a send. */
        void hideBottomPanel();

        EditText getTitleView();

        EditText getContentView();

        PostBottomView getBottomView();

        String getSourceName();
    }

    /**
     * The screen's hooks for the send state and for text changes. setSendEnabled is also called
     * from photo upload callbacks and resetSendState, which can run off the main thread.
     */
    public interface PostCallback {

        void setSendEnabled(boolean enabled);

        /**
         * Called on every content change and whenever the chosen media change.
         */
        void onAttachmentChanged();

        void onContentChanged();

        void onSuccess();
    }
}
