/*
 * Turns danmu, upload, recommendation, like-button and player-plugin requests into pairs of
 * methods. A setter stores a parameter in its own MutableLiveData trigger. A result method wraps
 * that trigger with Transformations.switchMap, so each new parameter is passed to a
 * DanmuRepository method whose LiveData<Resource<...>> becomes the result's source. A null
 * parameter yields AbsentLiveData.create() instead of a repository call. Each trigger keeps its
 * latest value, so observing the result after setting the parameter still starts the request.
 * uploadImageFile is the only method that calls the repository directly, using a listener.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.callback.UploadListener;
import app.network.Resource;
import app.repository.DanmuRepository;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.DanmuContainerModel;
import com.veldato.maiduidui.http.model.LikeDanmuModel;
import com.veldato.maiduidui.http.model.ReportDanmuModel;
import com.veldato.maiduidui.http.model.UploadVideoResultModel;
import com.veldato.maiduidui.http.model.VideoPlayLikeAdModel;
import com.veldato.maiduidui.http.params.DanmuListParam;
import com.veldato.maiduidui.http.params.GetDanmuInScreenParam;
import com.veldato.maiduidui.http.params.GetDanmuStickerListParam;
import com.veldato.maiduidui.http.params.GetVideoLikeAdParam;
import com.veldato.maiduidui.http.params.GetVodInfoParam;
import com.veldato.maiduidui.http.params.GetVodRecommendParam;
import com.veldato.maiduidui.http.params.LikeDanmuParam;
import com.veldato.maiduidui.http.params.PlayerPluginInteractiveParam;
import com.veldato.maiduidui.http.params.PlayerPluginListParam;
import com.veldato.maiduidui.http.params.PlayerPluginVotingParam;
import com.veldato.maiduidui.http.params.PostBarrageCacheParam;
import com.veldato.maiduidui.http.params.PostCommentBarrageParam;
import com.veldato.maiduidui.http.params.ReportDanmuParam;
import com.veldato.maiduidui.http.params.SendDanmuParam;
import com.veldato.maiduidui.http.params.SendPostDanmuParam;
import com.veldato.maiduidui.http.params.UploadCutVideoGifParam;
import com.veldato.maiduidui.http.params.UploadImageFileParam;
import com.veldato.maiduidui.http.params.UploadVideoFileParam;
import com.veldato.maiduidui.libs.repository.model.PlayerPluginInteractiveModel;
import com.veldato.maiduidui.libs.repository.model.PlayerPluginVotingModel;
import com.veldato.maiduidui.libs.repository.model.VodPlayPluginModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuAnimConfigModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuRoleModel;
import com.veldato.maiduidui.videoplayer.bean.UploadCutVideoGifResultModel;
import com.veldato.maiduidui.videoplayer.bean.VodMdaModel;
import com.veldato.maiduidui.videoplayer.bean.VodRecommendModel;

import java.util.List;

public class VideoViewViewModel extends ViewModel {
    /**
     * Each trigger is read only by its own result method's switchMap. Triggers that share a
     * parameter type, such as the two LikeDanmuParam and the two GetVodInfoParam ones, stay
     * separate, so setting one never starts the other's request.
     */
    private final MutableLiveData<UploadCutVideoGifParam> shareUploadVideoFileParam;/*分享上传的cc kv链接*/
    private final MutableLiveData<UploadVideoFileParam> postUploadVideoFileParam;/*发布上传的cc kv链接*/
    private final MutableLiveData<GetVodInfoParam> getVodServiceListParam;/*透传MDA*/
    private final MutableLiveData<GetDanmuStickerListParam> danmuStickerListParam;/*弹幕贴图*/
    private final MutableLiveData<GetDanmuInScreenParam> danmuVodParam;/*屏幕内弹幕*/
    private final MutableLiveData<SendDanmuParam> sendDanmuParam;/*发送弹幕*/
    private final MutableLiveData<DanmuListParam> getDanmuListParam;/*弹幕列表*/
    private final MutableLiveData<LikeDanmuParam> lcheckDanmuLikeStateParam;/*检测回复点赞状态*/
    private final MutableLiveData<LikeDanmuParam> likeDanmuParam;/*弹幕回复点赞*/
    private final MutableLiveData<ReportDanmuParam> reportDanmuParam;/*弹幕回复举报*/
    private final MutableLiveData<GetVodInfoParam> getDanmuRoleListParam;/*弹幕角色列表*/
    private final MutableLiveData<GetVodRecommendParam> getVodRecommendParam;/*推荐位*/
    private final MutableLiveData<PostBarrageCacheParam> postBarrageCacheParam;/*帖子弹幕请求缓存*/
    private final MutableLiveData<PostCommentBarrageParam> postCommentBarrageParam;/*帖子弹幕需要展示的DB*/
    private final MutableLiveData<SendPostDanmuParam> addPostDanmuParam;/*发送帖子弹幕*/
    private final MutableLiveData<GetVideoLikeAdParam> likeAdParam;/*喜欢按钮入参*/
    private final MutableLiveData<PlayerPluginListParam> playerPluginListParam;/*播放器插件列表*/
    private final MutableLiveData<PlayerPluginInteractiveParam> playerPluginInteractiveParam;/*插件点赞*/
    private final MutableLiveData<PlayerPluginVotingParam> playerPluginVotingParam;/*插件投票*/

    /**
     * One repository instance serves every request from this view model; it is created in the
     * constructor, before any trigger can fire.
     */
    private DanmuRepository repository;

    /**
     * Gives the anonymous switchMap functions the repository of the view model passed in. They run
     * later, on each parameter change, and always pass the enclosing instance.
     */
    public static DanmuRepository getRepository(VideoViewViewModel viewViewViewModel) {
        return viewViewViewModel.repository;
    }

    /**
     * Triggers start without a value, so no switchMap function runs and no request starts until
     * the matching setter is called.
     */
    public VideoViewViewModel() {
        this.repository = new DanmuRepository();
        this.shareUploadVideoFileParam = new MutableLiveData<>();
        this.postUploadVideoFileParam = new MutableLiveData<>();
        this.getVodServiceListParam = new MutableLiveData<>();
        this.danmuStickerListParam = new MutableLiveData<>();
        this.danmuVodParam = new MutableLiveData<>();
        this.sendDanmuParam = new MutableLiveData<>();
        this.getDanmuListParam = new MutableLiveData<>();
        this.lcheckDanmuLikeStateParam=new MutableLiveData<>();
        this.likeDanmuParam=new MutableLiveData<>();
        this.reportDanmuParam=new MutableLiveData<>();
        this.getDanmuRoleListParam=new MutableLiveData<>();
        this.getVodRecommendParam=new MutableLiveData<>();
        this.postBarrageCacheParam=new MutableLiveData<>();
        this.postCommentBarrageParam=new MutableLiveData<>();
        this.addPostDanmuParam=new MutableLiveData<>();
        this.likeAdParam=new MutableLiveData<>();
        this.playerPluginListParam=new MutableLiveData<>();
        this.playerPluginInteractiveParam=new MutableLiveData<>();
        this.playerPluginVotingParam=new MutableLiveData<>();
    }

    /**
     * 发送帖子弹幕
     */
    public void addPostDanmu(SendPostDanmuParam sendDanmuParam){
        // setValue dispatches synchronously and, as LiveData requires, must run on the main
        // thread; from a background thread postValue would be needed. The same holds for every
        // setter below.
        this.addPostDanmuParam.setValue(sendDanmuParam);
    }

    public void checkDanmuLikeState(LikeDanmuParam likeDanmuParam){
        // Uses its own trigger, separate from likeDanmuParam even though both carry
        // LikeDanmuParam, so a state check never sends a like.
        this.lcheckDanmuLikeStateParam.setValue(likeDanmuParam);
    }

    /**
     * Each call builds a new switchMap LiveData, so the caller should observe one instance and
     * keep it. Two observed instances would each call the repository for every parameter.
     */
    @VisibleForTesting
    public LiveData<Resource<LikeDanmuModel>> checkDanmuLikeStateResults() {
        return Transformations.switchMap(lcheckDanmuLikeStateParam, new Function<LikeDanmuParam, LiveData<Resource<LikeDanmuModel>>>() {
            @Override
            public LiveData<Resource<LikeDanmuModel>> apply(LikeDanmuParam input) {
                // Setting null makes switchMap swap in the absent LiveData. That detaches the
                // result from the previous repository LiveData without starting a new call.
                if (input == null) {
                    return AbsentLiveData.create();
                }
                // Once a newer parameter arrives, switchMap stops forwarding the LiveData returned
                // here, so a late answer for the old parameter never reaches observers.
                return VideoViewViewModel.getRepository(VideoViewViewModel.this).checkLikeDanmu(input);
            }
        });
    }

    /**
     * 获取弹幕回复列表
     */
    @Deprecated
    public void getDanmuListParam(DanmuListParam danmuListParam) {
        // Writes the trigger of the same name, which getDanmuListResults observes; the deprecation
        // mark does not stop the request.
        this.getDanmuListParam.setValue(danmuListParam);
    }

    @VisibleForTesting
    public LiveData<Resource<List<DanmuModel>>> getDanmuListResults() {
        // While the result has no active observer, parameter sets are not applied one by one. When
        // it becomes active it receives only the latest parameter, so earlier ones never reach the
        // repository.
        return Transformations.switchMap(this.getDanmuListParam, new Function<DanmuListParam, LiveData<Resource<List<DanmuModel>>>>() {
            @Override
            public LiveData<Resource<List<DanmuModel>>> apply(DanmuListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return VideoViewViewModel.getRepository(VideoViewViewModel.this).getDanmuList(input);
            }
        });
    }

    public void getDanmuRoleList(GetVodInfoParam danmuRoleListParam){
        // getVodServiceList takes the same GetVodInfoParam type through its own trigger, so one
        // parameter object can drive the role list and the MDA list independently.
        this.getDanmuRoleListParam.setValue(danmuRoleListParam);
    }

    @VisibleForTesting
    public LiveData<Resource<List<DanmuRoleModel>>> getDanmuRoleListResults() {
        // Setting the same parameter object again still dispatches, so apply runs again and the
        // repository is asked for the role list a second time.
        return Transformations.switchMap(getDanmuRoleListParam, new Function<GetVodInfoParam, LiveData<Resource<List<DanmuRoleModel>>>>() {
            @Override
            public LiveData<Resource<List<DanmuRoleModel>>> apply(GetVodInfoParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                // getDanmuRoles receives the very object the setter stored; nothing here copies
                // it.
                return VideoViewViewModel.getRepository(VideoViewViewModel.this).getDanmuRoles(input);
            }
        });
    }


    /**
     * 获取弹幕贴图
     */
    public void getDanmuStickerList(GetDanmuStickerListParam danmuStickerParam) {
        this.danmuStickerListParam.setValue(danmuStickerParam);
    }

    /**
     * Returns a new LiveData on each call. Only observers of that instance see sticker lists for
     * parameters set through getDanmuStickerList.
     */
    public LiveData<Resource<List<DanmuAnimConfigModel>>> getDanmuStickerListResults() {
        return Transformations.switchMap(this.danmuStickerListParam, new Function<GetDanmuStickerListParam, LiveData<Resource<List<DanmuAnimConfigModel>>>>() {
            @Override
            public LiveData<Resource<List<DanmuAnimConfigModel>>> apply(GetDanmuStickerListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return VideoViewViewModel.getRepository(VideoViewViewModel.this).getDanmuStickerList(input);
            }
        });
    }


    /**
     * 获取屏幕内弹幕
     */
    public void setDanmuVodParam(GetDanmuInScreenParam getDanmuInScreenParam) {
        // The on-screen danmu request and postBarrageCacheResult both yield DanmuContainerModel
        // lists, but they use different triggers and repository calls.
        this.danmuVodParam.setValue(getDanmuInScreenParam);
    }

    @VisibleForTesting
    public LiveData<Resource<List<DanmuContainerModel>>> getDanmuVodResults() {
        return Transformations.switchMap(this.danmuVodParam, new Function<GetDanmuInScreenParam, LiveData<Resource<List<DanmuContainerModel>>>>() {
            @Override
            public LiveData<Resource<List<DanmuContainerModel>>> apply(GetDanmuInScreenParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                // getDanmuInScreenList's LiveData stays the source of getDanmuVodResults until the
                // next parameter is set.
                return VideoViewViewModel.getRepository(VideoViewViewModel.this).getDanmuInScreenList(input);
            }
        });
    }

    /**
     * 发送弹幕
     */
    public void sendDanmuParam(SendDanmuParam sendDanmuParam) {
        // The method shares its name with the field it writes, and the this prefix selects the
        // field.
        this.sendDanmuParam.setValue(sendDanmuParam);
    }

    @VisibleForTesting
    public LiveData<Resource<DanmuModel>> getSendDanmuResults() {
        // Produces one DanmuModel per send, the same type postAddBarrageResult returns for post
        // danmu, but the two sends never share a trigger.
        return Transformations.switchMap(this.sendDanmuParam, new Function<SendDanmuParam, LiveData<Resource<DanmuModel>>>() {
            @Override
            public LiveData<Resource<DanmuModel>> apply(SendDanmuParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return VideoViewViewModel.getRepository(VideoViewViewModel.this).sendDanmu(input);
            }
        });
    }

    public void likeDanmu(LikeDanmuParam likeDanmuParam) {
        // Like-check and like actions go through separate triggers to separate repository methods,
        // checkLikeDanmu and likeDanmu.
        this.likeDanmuParam.setValue(likeDanmuParam);
    }

    @VisibleForTesting
    public LiveData<Resource<LikeDanmuModel>> likeDanmuResults() {
        return Transformations.switchMap(this.likeDanmuParam, new Function<LikeDanmuParam, LiveData<Resource<LikeDanmuModel>>>() {
            @Override
            public LiveData<Resource<LikeDanmuModel>> apply(LikeDanmuParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return VideoViewViewModel.getRepository(VideoViewViewModel.this).likeDanmu(input);
            }
        });
    }

    public void reportDanmu(ReportDanmuParam reportDanmuParam) {
        this.reportDanmuParam.setValue(reportDanmuParam);
    }

    @VisibleForTesting
    public LiveData<Resource<ReportDanmuModel>> reportDanmuResults() {
        // A report parameter set while no observer is attached is kept as the trigger's latest
        // value and sent once an observer attaches.
        return Transformations.switchMap(this.reportDanmuParam, new Function<ReportDanmuParam, LiveData<Resource<ReportDanmuModel>>>() {
            @Override
            public LiveData<Resource<ReportDanmuModel>> apply(ReportDanmuParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return VideoViewViewModel.getRepository(VideoViewViewModel.this).reportDanmu(input);
            }
        });
    }

    /**
     * 上传图片文件
     */
    public void uploadImageFile(UploadImageFileParam uploadVideoFileParam, UploadListener uploadListener){
        // Skips the trigger pattern: the repository is called at once with the listener, so the
        // caller gets the outcome through the listener instead of a LiveData, and no observer is
        // needed to start it.
        this.repository.uploadImageFile(uploadVideoFileParam,uploadListener);
    }

    /**
     * 上传视频
     */
    public void uploadVideo(UploadVideoFileParam uploadVideoFileParam) {
        // Video files for posting use this trigger. uploadCutVideoGifToShare uses a separate
        // trigger and repository method for shared GIF clips.
        this.postUploadVideoFileParam.setValue(uploadVideoFileParam);
    }

    @VisibleForTesting
    public LiveData<Resource<UploadVideoResultModel>> uploadVideoFileResult() {
        return Transformations.switchMap(this.postUploadVideoFileParam, new Function<UploadVideoFileParam, LiveData<Resource<UploadVideoResultModel>>>() {
            @Override
            public LiveData<Resource<UploadVideoResultModel>> apply(UploadVideoFileParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                // uploadVideoFile runs once per dispatched parameter, so setting the same
                // parameter object twice calls it again.
                return VideoViewViewModel.getRepository(VideoViewViewModel.this).uploadVideoFile(input);
            }
        });
    }

    /**
     * 上传剪辑的视频GIF用于分享
     */
    public void uploadCutVideoGifToShare(UploadCutVideoGifParam uploadCutVideoGifParam){
        this.shareUploadVideoFileParam.setValue(uploadCutVideoGifParam);
    }

    @VisibleForTesting
    public LiveData<Resource<UploadCutVideoGifResultModel>> uploadCutVideoGifToShareResults(){
        return Transformations.switchMap(this.shareUploadVideoFileParam, new Function<UploadCutVideoGifParam, LiveData<Resource<UploadCutVideoGifResultModel>>>() {
            @Override
            public LiveData<Resource<UploadCutVideoGifResultModel>> apply(UploadCutVideoGifParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                // uploadCutVideoGif results are typed UploadCutVideoGifResultModel, a different
                // type from the post-upload result.
                return VideoViewViewModel.getRepository(VideoViewViewModel.this).uploadCutVideoGif(input);
            }
        });
    }

    /**
     * 获取视频MDA列表
     */
    public void getVodServiceList(GetVodInfoParam getVodInfoParam) {
        // Feeds getVodServiceListResults, whose repository method is getVodMdaList.
        this.getVodServiceListParam.setValue(getVodInfoParam);
    }

    @VisibleForTesting
    public LiveData<Resource<List<VodMdaModel>>> getVodServiceListResults() {
        return Transformations.switchMap(this.getVodServiceListParam, new Function<GetVodInfoParam, LiveData<Resource<List<VodMdaModel>>>>() {
            @Override
            public LiveData<Resource<List<VodMdaModel>>> apply(GetVodInfoParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return VideoViewViewModel.getRepository(VideoViewViewModel.this).getVodMdaList(input);
            }
        });
    }

    /**
     * 获取推荐位
     */
    public void getVodRecommendList(GetVodRecommendParam getVodRecommendParam) {
        this.getVodRecommendParam.setValue(getVodRecommendParam);
    }

    @VisibleForTesting
    public  LiveData<Resource<List<VodRecommendModel>>> getVodRecommendListResults() {
        // Each new GetVodRecommendParam replaces the previous request's source, so observers see
        // recommendation results only for the latest parameter.
        return Transformations.switchMap(this.getVodRecommendParam, new Function<GetVodRecommendParam, LiveData<Resource<List<VodRecommendModel>>>>() {
            @Override
            public LiveData<Resource<List<VodRecommendModel>>> apply(GetVodRecommendParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return VideoViewViewModel.getRepository(VideoViewViewModel.this).getVodRecommendList(input);
            }
        });
    }

    /**
     *  获取数据库弹幕
     */
    public void postBarrageDB(PostCommentBarrageParam postCommentBarrageParam){
        // Despite the method name, this only stores the parameter. postBarrageDBResult reads the
        // DanmuModel lists through getPostCommentBarrageList.
        this.postCommentBarrageParam.setValue(postCommentBarrageParam);
    }

    @VisibleForTesting
    public  LiveData<Resource<List<DanmuModel>>> postBarrageDBResult(){
        return Transformations.switchMap(this.postCommentBarrageParam, new Function<PostCommentBarrageParam, LiveData<Resource<List<DanmuModel>>>>() {
            @Override
            public LiveData<Resource<List<DanmuModel>>> apply(PostCommentBarrageParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                // Yields DanmuModel lists, the same element type as getDanmuListResults, though
                // the two results stay independent.
                return VideoViewViewModel.getRepository(VideoViewViewModel.this).getPostCommentBarrageList(input);
            }
        });
    }

    /**
     * 获取缓存弹幕
     */
    public void postBarrageCache(PostBarrageCacheParam postBarrageCacheParam){
        // Only stores the parameter; postBarrageCacheResult turns it into a getPostBarrageCache
        // call.
        this.postBarrageCacheParam.setValue(postBarrageCacheParam);
    }

    @VisibleForTesting
    public  LiveData<Resource<List<DanmuContainerModel>>> postBarrageCacheResult(){
        return Transformations.switchMap(this.postBarrageCacheParam, new Function<PostBarrageCacheParam, LiveData<Resource<List<DanmuContainerModel>>>>() {
            @Override
            public LiveData<Resource<List<DanmuContainerModel>>> apply(PostBarrageCacheParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return VideoViewViewModel.getRepository(VideoViewViewModel.this).getPostBarrageCache(input);
            }
        });
    }

    @VisibleForTesting
    public LiveData<Resource<DanmuModel>> postAddBarrageResult() {
        // Pairs with addPostDanmu near the top of the class, which sets addPostDanmuParam. Results
        // arrive as one DanmuModel per sent post danmu.
        return Transformations.switchMap(this.addPostDanmuParam, new Function<SendPostDanmuParam, LiveData<Resource<DanmuModel>>>() {
            @Override
            public LiveData<Resource<DanmuModel>> apply(SendPostDanmuParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return VideoViewViewModel.getRepository(VideoViewViewModel.this).sendPostDanmu(input);
            }
        });
    }

    /**
     * 喜欢按钮上报
     */
    public void likeAdParam(GetVideoLikeAdParam likeAdParam){
        // Field and method share the name likeAdParam. The this prefix writes the field, which
        // postLikeAdParamResult observes.
        this.likeAdParam.setValue(likeAdParam);
    }

    @VisibleForTesting
    public  LiveData<Resource<VideoPlayLikeAdModel>> postLikeAdParamResult(){
        return Transformations.switchMap(this.likeAdParam, new Function<GetVideoLikeAdParam, LiveData<Resource<VideoPlayLikeAdModel>>>() {
            @Override
            public LiveData<Resource<VideoPlayLikeAdModel>> apply(GetVideoLikeAdParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                // getVideoLikeAd is the repository method for this trigger, and it returns
                // VideoPlayLikeAdModel.
                return VideoViewViewModel.getRepository(VideoViewViewModel.this).getVideoLikeAd(input);
            }
        });
    }

    /**
     * 播放器互动插件列表
     */
    public void playerPluginList(PlayerPluginListParam playerPluginListParam){
        // Feeds playerPluginListResult, which returns VodPlayPluginModel lists from
        // getPlayerPluginList.
        this.playerPluginListParam.setValue(playerPluginListParam);
    }

    @VisibleForTesting
    public LiveData<Resource<List<VodPlayPluginModel>>> playerPluginListResult(){
        return Transformations.switchMap(this.playerPluginListParam, new Function<PlayerPluginListParam, LiveData<Resource<List<VodPlayPluginModel>>>>() {
            @Override
            public LiveData<Resource<List<VodPlayPluginModel>>> apply(PlayerPluginListParam input) {
                if (input==null){
                    return AbsentLiveData.create();
                }
                // Each plugin-list request is tied to the parameter it was made with; a newer
                // parameter detaches this LiveData from the result.
                return VideoViewViewModel.getRepository(VideoViewViewModel.this).getPlayerPluginList(input);
            }
        });
    }

    /**
     * 互动插件 - 点赞
     */
    public void playerPluginInteractive(PlayerPluginInteractiveParam playerPluginInteractiveParam){
        // Plugin likes and votes use separate triggers, so a like parameter never reaches
        // getPlayerPluginVoting.
        this.playerPluginInteractiveParam.setValue(playerPluginInteractiveParam);
    }

    @VisibleForTesting
    public LiveData<Resource<PlayerPluginInteractiveModel>> playerPluginInteractiveResult(){
        return Transformations.switchMap(this.playerPluginInteractiveParam, new Function<PlayerPluginInteractiveParam, LiveData<Resource<PlayerPluginInteractiveModel>>>() {
            @Override
            public LiveData<Resource<PlayerPluginInteractiveModel>> apply(PlayerPluginInteractiveParam input) {
                if (input==null){
                    return AbsentLiveData.create();
                }
                // getPlayerPluginInteractive serves the plugin like action, and its result type is
                // PlayerPluginInteractiveModel.
                return VideoViewViewModel.getRepository(VideoViewViewModel.this).getPlayerPluginInteractive(input);
            }
        });
    }

    /**
     * 互动插件 - 投票
     */
    public void playerPluginVoting(PlayerPluginVotingParam playerPluginVotingParam){
        // Feeds playerPluginVotingResult. As with every trigger here, the result calls the
        // repository only while an observer is active.
        this.playerPluginVotingParam.setValue(playerPluginVotingParam);
    }

    @VisibleForTesting
    public LiveData<Resource<PlayerPluginVotingModel>> playerPluginVotingResult(){
        return Transformations.switchMap(this.playerPluginVotingParam, new Function<PlayerPluginVotingParam, LiveData<Resource<PlayerPluginVotingModel>>>() {
            @Override
            public LiveData<Resource<PlayerPluginVotingModel>> apply(PlayerPluginVotingParam input) {
                if (input==null){
                    return AbsentLiveData.create();
                }
                // The returned LiveData stays the result's source until the next voting parameter
                // is set.
                return VideoViewViewModel.getRepository(VideoViewViewModel.this).getPlayerPluginVoting(input);
            }
        });
    }


}
