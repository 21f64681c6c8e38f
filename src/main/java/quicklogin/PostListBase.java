/*
 * Shared base for feed list screens: it owns the more-menu and the vote, delete, report and range
 * dialogs, installs click delegates into the dispatchers it is handed, and keeps the items behind
 * getPostList in step with results. Results come through LiveData observers on the bound view
 * models and through EventBus events received between onCreate and onDestroy. Most updates run a
 * PostVisitor over the list via forEachPost or updatePostsByUuid, then call refreshPosts when
 * something changed. Results produced here are rebroadcast tagged with this instance's hashCode,
 * and handlers here drop events carrying that tag.
 */
package quicklogin;

import app.account.CommentListBase;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.activity.SendPostActivity;
import com.veldato.maiduidui.activity.VotePhotoPagerActivity;
import com.veldato.maiduidui.dialog.PostRangeSelectDialog;
import com.veldato.maiduidui.http.model.ArticleShareModel;
import com.veldato.maiduidui.http.model.FollowStatusModel;
import com.veldato.maiduidui.http.model.LikeArticleModel;
import com.veldato.maiduidui.http.model.LikeCommentModel;
import com.veldato.maiduidui.http.model.LikeModel;
import com.veldato.maiduidui.http.model.LikeVodResultModel;
import com.veldato.maiduidui.http.model.PostDeleteModel;
import com.veldato.maiduidui.http.model.PostSetModel;
import com.veldato.maiduidui.http.model.ShareTopicModel;
import com.veldato.maiduidui.http.model.ShareVodResultModel;
import com.veldato.maiduidui.http.params.FollowMemberParam;
import com.veldato.maiduidui.http.params.LikeArticleParam;
import com.veldato.maiduidui.http.params.LikeCommentParam;
import com.veldato.maiduidui.http.params.LikeParam;
import com.veldato.maiduidui.http.params.LikeVodParam;
import com.veldato.maiduidui.http.params.PostAccusationParam;
import com.veldato.maiduidui.http.params.PostParam;
import com.veldato.maiduidui.http.params.PostSetParam;
import com.veldato.maiduidui.http.params.UninterestedParam;
import com.veldato.maiduidui.http.params.UpdatePostRangeParam;
import com.veldato.maiduidui.http.params.VoteParam;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VoteChooseModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.AbstractLogReporter;
import com.veldato.maiduidui.model.ContentModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.ArticleInfoViewModel;
import com.veldato.maiduidui.viewmodel.ContentViewModel;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostDetailViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;

import app.network.Resource;

import app.common.ActivityUtilsKt;
import app.common.ClipboardUtils;
import app.common.JumpRouter;

import dialog2.CommonDialog;
import dialog2.ReportDialog;
import dialog2.VoteDialog;

import cell.PostMorePopup;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common2.EventBusUtil;
import app.common.ListUtils;

import ad.reward.VoteChooser;
import ad.reward.FeedListenerDispatcher;
import ad.reward.FeedPageBinder;
import ad.reward.PostActionListener;
import app.article.listener.ArticleActionListener;
import app.article.listener.ArticleClickListener;
import app.video.plugin.VideoContentListener;
import ad.ui.ModuleBinder;
import ad.ui.ModuleEventDispatcher;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.image.placeholder.Toaster;

import app.callback.ContentActionAdapter;
import app.callback.ContentActionListener;

import app.banner2.FeedCardBinder;
import app.topic.holder.FlowContentBinder;

import app.event2.FollowStatusEvent2;
import app.event2.ItemEvent;
import app.event2.NameCountEvent;
import app.event2.PagedTitleEvent;
import app.event2.PostDeleteEvent;
import app.event2.PostEvent;
import app.event2.PostListResultEvent;
import app.event2.PostSelectionEvent;
import app.event2.StateEvent;
import app.event2.TitleCountEvent;
import app.event2.UuidNameCountEvent;

import ad.shortvideo.pendant.FeedItem;


import app.popup.UninterestedMenu;


import browser.ImageBrowserConfig;

import app.login.LoginRouter;

/**
 * Subclasses supply getPostList, getPostItem and notifyItemChanged; the rest of the class reaches
 * list data only through those three.
 */
public abstract class PostListBase implements ModuleBinder, FeedPageBinder {
    /**
     * Scope for every LiveData observer, and what getViewModelProvider inspects to choose fragment
     * or activity scope.
     */
    public LifecycleOwner lifecycleOwner;
    public ContentViewModel contentViewModel;
    public Activity activity;
    /**
     * One popup shared by all rows; the menu actions read the post and position that
     * createFeedItem last stored on it, so they act on the row opened most recently.
     */
    public PostMorePopup postMenu;
    /**
     * Optional; a canX call returning true counts as handled and the default action is skipped.
     */
    public PostMorePopup.PostMenuCheck menuListener;
    /**
     * Set by bindDispatcher; the init listener methods dereference it, so they can only run after
     * that.
     */
    public ModuleEventDispatcher postListener;
    public FeedListenerDispatcher feedListener;
    /**
     * The report helpers in the observers check it for null before logging.
     */
    public AbstractLogReporter logger;

    public MemberPageViewModel memberPageViewModel;
    public PostViewModel postViewModel;
    public VideoPlayViewModel videoPlayViewModel;
    public ArticleInfoViewModel articleInfoViewModel;
    public PostDetailViewModel postDetailViewModel;

    /**
     * The three dialogs are created on first use and reused afterwards.
     */
    public CommonDialog deleteDialog;
    public ReportDialog accusationDialog;
    public PostRangeSelectDialog postRangeDialog;

    // 菜单点击先交给外部监听处理，未处理时执行默认操作
    public PostMorePopup.PostMenuListener menuCallback = new PostMorePopup.PostMenuListener() {
        @Override
        public void onDelete(int position) {
            if (menuListener == null || !menuListener.canDelete(position)) {
                showDeleteDialog();
            }
        }

        @Override
        public void onCopy(int position) {
            if (menuListener == null || !menuListener.canCopy(position)) {
                copyPostContent();
            }
        }

        @Override
        public void onReport(int position) {
            if (menuListener == null || !menuListener.canReport(position)) {
                showAccusationDialog();
            }
        }

        @Override
        public void onTop(int position) {
            if (menuListener == null || !menuListener.canTop(position)) {
                setTopPost();
            }
        }

        @Override
        public void onSelect(int position) {
            if (menuListener == null || !menuListener.canSelect(position)) {
                setSelectedPost();
            }
        }

        @Override
        public void onRangeType(int position) {
            // Unlike the other defaults, which read the post stored on the menu, the range dialog
            // looks the item up by the row position.
            if (menuListener == null || !menuListener.canRangeType(position)) {
                showPostRangeDialog(position);
            }
        }

        @Override
        public void onModify(int position) {
            if (menuListener == null || !menuListener.canModify(position)) {
                modifyPost();
            }
        }

        // Reply has no default action; it is only forwarded when a listener is set.
        @Override
        public void onReply(int position) {
            if (menuListener != null) {
                menuListener.canReply(position);
            }
        }
    };

    /**
     * The observer fields are initialised before this body runs, so initViewModels can register
     * them; lifecycleOwner is assigned first because getViewModelProvider reads it.
     */
    public PostListBase(Activity activity, LifecycleOwner lifecycleOwner, AbstractLogReporter logger) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.logger = logger;

        initViewModels();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The Subscribe handlers only receive events while registered; onDestroy undoes this.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusUtil.unregister(this);
    }

    /**
     * With no provider, contentViewModel and postDetailViewModel stay null and no observers are
     * attached.
     */
    public final void initViewModels() {
        ViewModelProvider modelProvider = getViewModelProvider();
        if(null == modelProvider) {
            return;
        }

        contentViewModel = modelProvider.get(ContentViewModel.class);
        contentViewModel.getUninterestedResults().observe(lifecycleOwner, uninterestedObserver);
        postDetailViewModel = modelProvider.get(PostDetailViewModel.class);
        //点赞评论结果
        postDetailViewModel.likeCommentResult().observe(lifecycleOwner, likeCommentObserver);
    }

    /**
     * The post, card, content and video init methods each return early when the dispatcher already
     * holds that listener, so a screen's own listener is kept.
     */
    public final void initListeners() {
        initPostListener();

        initContentListener();
        initCardClickListener();

        initFollowListener();

        initVideoListener();
    }

    public final void initPostListener() {
        if(null != postListener.getDetailListener()) {
            return;
        }

        postListener.setDetailListener(new PostActionListener() {
            @Override
            public void onVoteAllChooseClick(int position, PostModel postModel) {
                NewPostDetailActivity.startVoteIntent(activity, postModel.getUuid(), true, true);
            }

            @Override
            public boolean onPostClick(int position, PostModel postModel) {
                return false;
            }

            // The R.id.tag_source tag names the tapped control. The dispatcher's canSend is asked
            // first, and the detail page opens only when it returns false; the flag is true only
            // for the comment button tag.
            @Override
            public void onPostViewClick(View v, int position, PostModel postModel) {
                Object clickSource = v.getTag(R.id.tag_source);
                final String source = clickSource instanceof String ? (String) clickSource : null;
                if (!postListener.canSend(position, postModel, source)) {
                    NewPostDetailActivity.startIntent(activity, postModel.getUuid(), "source_btn_comment".equals(clickSource));
                }
            }

            @Override
            public void onVoteChoose(VoteChooser callback, View view, int position, final PostModel post, final int index) {
                cachePost(callback, post);
                showVoteDialog(post, position, index, false);
            }

            @Override
            public void onVotePicClick(VoteChooser callback, View view, int position, PostModel post, int index) {
                cachePost(callback, post);
                VotePhotoPagerActivity.startVote(activity, post, index);
            }

            // Caches the post and chooser so onVoteSelectEvent and showVoteDialog can use them
            // after the picture pager returns.
            private void cachePost(VoteChooser callback, PostModel post) {
                pendingVotePost = post;
                voteCallback = callback;
            }
        });
    }

    public final void initCardClickListener() {
        if(null != postListener.getArticleListener()) {
            return;
        }

        postListener.setArticleListener(new ArticleActionListener() {
            // A plain item tap opens the uninterested menu; onItemAction is what opens the
            // article.
            @Override
            public void onItemClick(final ArticleClickListener holder, View v, final ArticleModel articleModel, final int adapterPosition) {
                ContentModel content = new ContentModel(articleModel, adapterPosition);
                showUninterestedDialog(content, v, adapterPosition);
            }

            @Override
            public void onItemAction(final ArticleClickListener holder, final View v, final ArticleModel articleModel, final int adapterPosition, String pageSource) {
                // The holder is notified before the router opens the article; with no holder only
                // the navigation happens.
                if (holder != null) {
                    holder.onArticleClick(articleModel);
                }
                JumpRouter.openArticle(activity, articleModel, pageSource);
            }
        });
    }

    /**
     * Default video delegate: selection is reported as handled (true), while actions and state
     * changes are not (false).
     */
    public void initVideoListener() {
        if(null != postListener.getVideoListener()) {
            return;
        }

        postListener.setVideoListener(new VideoContentListener() {
            @Override
            public boolean onVideoAction(int position, VideoContentModel contentModel) {
                return false;
            }

            @Override
            public boolean onVideoSelected(int position, VideoContentModel contentModel) {
                return true;
            }

            @Override
            public boolean onVideoStateChanged(int position, boolean focused, VideoContentModel contentModel) {
                return false;
            }
        });
    }

    public final void initContentListener() {
        if(null != postListener.getContentListener()) {
            return;
        }

        // The view model fields are passed with their current values, so view models bound later
        // are not seen by this listener; bindViewModels has to run before bindDispatcher.
        ContentActionListener actionListener = FeedCardBinder.createActionListener(activity,
                memberPageViewModel,
                videoPlayViewModel,
                articleInfoViewModel,
                postViewModel,
                postListener,
                createContentActions());

        postListener.setContentListener(actionListener);
    }

    /**
     * The feed card actions both dispatchers hand on: media, like, more, avatar, content, close
     * and comment clicks.
     */
    public ContentActionAdapter createContentActions() {
        return new ContentActionAdapter() {
            // Dispatches on the holder's content type; other types, and type 2 without a video, do
            // nothing beyond the super call.
            @Override
            public void onCommentClick(int position, ContentModel model, FeedItem holder, View v) {
                super.onCommentClick(position, model, holder, v);

                switch (holder.getContentType()) {
                    case 1:
                        // The image browser opens at the first image; the service uuid comes from
                        // the parent post when there is one and is null otherwise.
                        new ImageBrowserConfig.ActivityBuilder(ActivityUtilsKt.findActivity(activity))
                                .setImages(holder.getImageUrls())
                                .setCurrentIndex(0)
                                .setSourceUuid(holder.getItemUuid())
                                .setOwnerUuid(holder.getOwnerUuid())
                                .setSourceType(holder.getSourceType())
                                .setServiceUuid(model.getPostModel() == null ? null : model.getPostModel().getServiceUuid())
                                .setExtra(null)
                                .start();
                        break;
                    case 2:
                        if(null != holder.getVideo()) {
                            // A holder with a post starts post auto-play by the item uuid;
                            // otherwise the comment variant is used, which also passes the model
                            // uuid.
                            if(null != holder.post) {
                                NewAutoPlayActivity.startPostAutoPlay(activity, holder.getItemUuid(), null);
                            } else {
                                NewAutoPlayActivity.startCommentAutoPlayActivity(activity, model.getUuid(), holder.getItemUuid(), null);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            // Toggles a like on the holder's comment or, when there is none, on its post; a holder
            // with neither does nothing, and a logged-out user only gets the login dialog.
            @Override
            public void onDislikeClick(int position, ContentModel model, FeedItem holder, boolean recover, View v) {
                super.onDislikeClick(position, model, holder, recover, v);

                if (!ensureLoggedIn()) {
                    return;
                }

                CommentModel commentModel = holder.comment;
                if (commentModel != null) {
                    LikeCommentParam param = new LikeCommentParam();
                    // Operation 0 when the comment is liked (1), else 1. The holder itself goes
                    // into the param, because likeCommentObserver reads it back to update that
                    // comment.
                    param.setOperationType(holder.comment.getIsLike() == 1 ? 0 : 1);
                    param.setCommentUuid(holder.comment.getUuid());
                    param.setPosition(position);
                    param.setCommentData(holder);
                    param.setOriginLikeStatus(holder.comment.getIsLike());
                    //可能存在父PostModel为null的情况
                    if(null != model.getPostModel()) {
                        param.setPostDataSourceModel(model.getPostModel().getDataSource());
                    }
                    postDetailViewModel.likeComment(param);
                    // Returning here keeps a comment tap from also liking the post.
                    return;
                }

                PostModel repost = holder.post;
                if(null != repost) {
                    LikeParam likeParam = new LikeParam();
                    likeParam.setPostUuid(repost.getUuid());
                    // 0 becomes 1 and any other value becomes 0; likePostObserver handles the
                    // result and also updates the PostModel set on this param.
                    likeParam.setIsLike(repost.getIsLike() == 0 ? 1 : 0);
                    likeParam.setOriginLikeStatus(repost.getIsLike());
                    likeParam.setPosition(position);
                    likeParam.setPostModel(repost);
                    postViewModel.likePostAction(likeParam);
                }
            }

            @Override
            public void onItemClick(ContentModel model, View view) {
                super.onItemClick(model, view);
                // createFeedItem dereferences the post, so this needs a model that carries a
                // PostModel.
                PostMorePopup postMenu = createFeedItem(model.getPostModel(), model.getIndex());
                postMenu.showAtCenter(view);
            }

            // Opens the owner's member page; no like request is made here.
            @Override
            public void onLikeClick(int position, ContentModel model, FeedItem holder, View view) {
                MemberPageActivity.startIntent(activity, holder.getOwnerUuid());
            }

            @Override
            public void onMoreClick(int position, ContentModel model, View view) {
                super.onMoreClick(position, model, view);
                // Types other than 1 and 2 are ignored.
                switch (model.getType()) {
                    case 1:
                        JumpRouter.playVideoContent(activity, model.getVideoContentModel(), 0, true);
                        break;
                    case 2:
                        NewPostDetailActivity.startIntent(activity, model.getUuid(), true);
                        break;
                }
            }

            //不感兴趣
            @Override
            public void onReportClick(ContentModel model, View view) {
                super.onReportClick(model, view);

                // Routed through the overridable hook, so a subclass can replace the default
                // uninterested dialog.
                PostListBase.this.onUninterestedClick(model, view);
            }

            @Override
            public void onPlayClick(int position, ContentModel model, View view) {
                switch (model.getType()) {
                    case 1: //视频
                        JumpRouter.playVideoContent(activity, model.getVideoContentModel(), 0, true);
                        break;
                    case 2: //帖子
                        NewPostDetailActivity.startCommentInput(activity, model.getUuid(), true);
                        break;
                }
            }
        };
    }

    public final void initFollowListener() {
        postListener.getPostPostListener();
    }

    /**
     * A new menu is built on each call. When a reason is picked the request is sent, the pick is
     * logged with a 1-based position (index 3 logs 4), and the item is removed locally without
     * waiting for the server.
     */
    public final void showUninterestedDialog(final ContentModel model, View view, final int index) {
        UninterestedMenu mUninterestedDialog = new UninterestedMenu(activity);
        mUninterestedDialog.listener = new UninterestedMenu.OnReasonSelectedListener() {
            @Override
            public void onReasonSelected(UninterestedMenu.Reason reason) {
                UninterestedParam param = new UninterestedParam();
                param.setContentType(model.getType());
                param.setDataUuid(model.getUuid());
                param.setReasonType(reason.getType());
                contentViewModel.uninterested(param);
                //不感兴趣日志
                logger.reportUnlike(model, String.valueOf(reason.getType()), index + 1);
                //data中去掉这个数据
                int size = 0;
                if(null != getPostList()) {
                    size = getPostList().size();
                }
                // Removal uses the model's own index, not the index argument; an index outside
                // 0..size-1, or a null list, removes nothing, but the list is still refreshed.
                if (model.getIndex() >= 0 && model.getIndex() < size) {
                    getPostList().remove(model.getIndex());
                }
                refreshPosts();
            }
        };

        mUninterestedDialog.show3(view);
    }

    /**
     * The backing list; null is treated as empty by the walkers, and removals in this class edit
     * it directly.
     */
    public abstract List getPostList();

    public PostMorePopup getPostMenu() {
        return postMenu;
    }

    public void onUninterestedClick(ContentModel model, View view) {
        showUninterestedDialog(model, view, model.getIndex());
    }

    /**
     * A null view model is fetched from the provider only when required is true; otherwise no post
     * observers are attached and post results are not handled here.
     */
    public void bindPostViewModel(PostViewModel viewModel, boolean required) {
        postViewModel = viewModel;
        if(null == postViewModel && required) {
            ViewModelProvider modelProvider = getViewModelProvider();
            if(null == modelProvider) {
                return;
            }
            postViewModel = modelProvider.get(PostViewModel.class);
        }

        if(null != postViewModel) {
            postViewModel.postAccusationResult().observe(lifecycleOwner, reportObserver);
            postViewModel.postDeleteResult().observe(lifecycleOwner, deleteObserver);
            postViewModel.shareTopicResult().observe(lifecycleOwner, shareTopicObserver);
            postViewModel.likePostActionResult().observe(lifecycleOwner, likePostObserver);
            postViewModel.setSelectedPostResult().observe(lifecycleOwner, setSelectedObserver);
            postViewModel.setTopPostResult().observe(lifecycleOwner, setTopObserver);
            postViewModel.getVoteResult().observe(lifecycleOwner, voteObserver);
            postViewModel.getUpdateShareRangeResult().observe(lifecycleOwner, updateRangeObserver);
        }
    }

    @Override
    public void bindViewModels(MemberPageViewModel memberPageViewModel,
                               PostViewModel postViewModel,
                               VideoPlayViewModel videoPlayViewModel,
                               ArticleInfoViewModel articleInfoViewModel) {
        this.memberPageViewModel = memberPageViewModel;
        this.postViewModel = postViewModel;
        this.videoPlayViewModel = videoPlayViewModel;
        this.articleInfoViewModel = articleInfoViewModel;

        if(null != this.memberPageViewModel) {
            this.memberPageViewModel.followMemberResult().observe(lifecycleOwner, followObserver);
        }

        if(null != this.videoPlayViewModel) {
            this.videoPlayViewModel.getLikeVodresults().observe(lifecycleOwner, likeVodObserver);
            this.videoPlayViewModel.getShareVodResults().observe(lifecycleOwner, shareVodObserver);
        }

        // required follows the video view model: when one is bound, a missing post view model is
        // fetched so that post results still arrive.
        bindPostViewModel(this.postViewModel, this.videoPlayViewModel != null);

        if(null != this.articleInfoViewModel) {
            this.articleInfoViewModel.likeArticleResult().observe(lifecycleOwner, likeArticleObserver);
            this.articleInfoViewModel.articleShareResults().observe(lifecycleOwner, shareArticleObserver);
        }
    }

    /**
     * One menu is kept and reused. Every visibility flag is reset on each call, so nothing
     * carries over from the previous post. postModel must not be null.
     */
    @Override
    public PostMorePopup createPostView(PostModel postModel, int position) {
        return createFeedItem(postModel, position);
    }

    @Override
    public PostMorePopup createFeedItem(PostModel postModel, int position) {
        // Delete starts hidden, and the listener is set only when the popup is first created.
        if (postMenu == null) {
            postMenu = new PostMorePopup(activity);
            postMenu.setDeleteVisible(false);
            postMenu.setListener(menuCallback);
        }
        postMenu.setModifyVisible(false);
        postMenu.setSelectVisible(false);
        postMenu.setRangeVisible(false);
        // Copy is shown at first and then replaced by whether the post has text; e.g. empty
        // content hides it.
        postMenu.setCopyVisible(true);
        postMenu.setRangeIcon(postModel.getRangeType());
        postMenu.setPosition(position);
        postMenu.setPost(postModel);

        // Own posts swap report for delete; everyone else's posts get report only.
        if (isOwnPost(postModel)) {
            postMenu.setReportVisible(false);
            postMenu.setDeleteVisible(true);
        } else {
            postMenu.setReportVisible(true);
            postMenu.setDeleteVisible(false);
        }

        postMenu.setTopVisible(canSetTop(postModel));
        postMenu.setCopyVisible(!TextUtils.isEmpty(postModel.getContent())); // 复制
        return postMenu;
    }

    @Override
    public void bindDispatcher(ModuleEventDispatcher postListener) {
        // Stored before initListeners, which dereferences it.
        this.postListener = postListener;

        initListeners();
    }

    /**
     * The feed screens hand their FeedListenerDispatcher here. As with bindDispatcher, a delegate
     * is installed only where the dispatcher holds none yet, so a screen's own listener is kept;
     * bindViewModels has to run first.
     */
    @Override
    public void attachListener(FeedListenerDispatcher listener) {
        this.feedListener = listener;

        if (null == listener.actionListener) {
            listener.actionListener = new PostActionListener() {
                @Override
                public boolean onPostClick(int position, PostModel model) {
                    return false;
                }

                @Override
                public void onVoteChoose(VoteChooser chooser, View itemView, int position, PostModel model, int option) {
                    // Same caching as the dispatcher path: onVoteSelectEvent and showVoteDialog
                    // read these two fields.
                    pendingVotePost = model;
                    voteCallback = chooser;
                    showVoteDialog(model, position, option, false);
                }

                @Override
                public void onVotePicClick(VoteChooser chooser, View itemView, int position, PostModel model, int option) {
                    pendingVotePost = model;
                    voteCallback = chooser;
                    VotePhotoPagerActivity.startVote(activity, model, option);
                }

                @Override
                public void onVoteAllChooseClick(int position, PostModel model) {
                    NewPostDetailActivity.startVoteIntent(activity, model.getUuid(), true, true);
                }

                @Override
                public void onPostViewClick(View view, int position, PostModel model) {
                    // Unlike the dispatcher path there is no canSend check, so every tap opens the
                    // detail page.
                    Object clickSource = view.getTag(R.id.tag_source);
                    NewPostDetailActivity.startIntent(activity, model.getUuid(), "source_btn_comment".equals(clickSource));
                }
            };
        }

        if (null == listener.contentListener) {
            listener.contentListener = new ArticleActionListener() {
                @Override
                public void onItemClick(ArticleClickListener clickListener, View view, ArticleModel articleModel, int position) {
                    showUninterestedDialog(new ContentModel(articleModel, position), view, position);
                }

                @Override
                public void onItemAction(ArticleClickListener clickListener, View view, ArticleModel articleModel, int position, String from) {
                    if (clickListener != null) {
                        clickListener.onArticleClick(articleModel);
                    }
                    JumpRouter.openArticle(activity, articleModel, from);
                }
            };
        }

        if (null == listener.videoListener) {
            listener.videoListener = new VideoContentListener() {
                @Override
                public boolean onVideoSelected(int position, VideoContentModel videoInfo) {
                    return true;
                }

                @Override
                public boolean onVideoStateChanged(int position, boolean isPlay, VideoContentModel videoInfo) {
                    return false;
                }

                @Override
                public boolean onVideoAction(int position, VideoContentModel videoInfo) {
                    return false;
                }
            };
        }

        if (null == listener.topBottomListener) {
            // The feed dispatcher itself is handed to the binder, together with the shared content
            // actions.
            listener.topBottomListener = FlowContentBinder.createActionListenerWithCallback(activity,
                    memberPageViewModel,
                    videoPlayViewModel,
                    articleInfoViewModel,
                    postViewModel,
                    listener,
                    createContentActions());
        }
    }

    /**
     * Needs a logged-in user, the menu and a post view model, and returns silently otherwise; the
     * post deleted is the one the menu holds, and the result reaches deleteObserver.
     */
    public void deletePost() {

        if (UserSession.isLoggedIn()
                && postMenu != null
                && postViewModel != null) {

            postMenu.getPosition();
            final PostModel model = postMenu.getPost();
            if (model == null) {
                return;
            }
            PostParam postParam = new PostParam();
            postParam.setPostUuid(model.getUuid());
            postViewModel.postDelete(postParam);
        }
    }

    /**
     * Returns false after opening the login dialog, so callers only need to return.
     */
    public boolean ensureLoggedIn() {
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(activity);
            return false;
        }
        return true;
    }

    /**
     * Passes -1 instead of a row index; updateRangeObserver is the one place that refreshes a
     * single row.
     */
    public final void refreshPosts() {
        notifyItemChanged(-1);
    }

    /**
     * Subclasses decide what a position means, including the -1 sent by refreshPosts.
     */
    public abstract void notifyItemChanged(int position);

    /**
     * Range 0 is always sent. Any other range is refused with a toast when the post has topics or
     * a service uuid; e.g. range 2 on a post with one topic sends nothing. A null post is ignored.
     */
    private void updatePostRangeIfAllowed(int rangeType, PostModel postModel, int position) {
        if (postModel == null) {
            return;
        }
        if (rangeType != 0 && (postModel.getTopicUuidSize() > 0 || !TextUtils.isEmpty(postModel.getServiceUuid()))) {
            Toaster.showShortToast(activity, "非公开的帖子不可以发布到小组或话题哦");
        } else {
            postViewModel.updatePostRange(rangeType, postModel.getUuid(), position);
        }
    }

    public final void showPostRangeDialog(int position) {
        // Needs a non-empty list, a position below its size and an item that is a PostModel;
        // anything else shows nothing.
        if (getPostList() != null && getPostList().size() != 0 && position < getPostList().size()) {
            Object item = getPostItem(position);
            if (item instanceof PostModel) {
                // Created once; the lambda sends every later pick through updatePostRangeIfAllowed
                // with the post and index set just below.
                if (postRangeDialog == null) {
                    postRangeDialog = new PostRangeSelectDialog();
                    postRangeDialog.setOnPostRangeSelectListener((rangeType, model, index) -> updatePostRangeIfAllowed(rangeType, model, index));
                }
                PostModel postModel = (PostModel) item;
                postRangeDialog.setRangeType(postModel.getRangeType());
                postRangeDialog.setIndex(position);
                postRangeDialog.setPostModel(postModel);
                // The cast requires activity to be an AppCompatActivity.
                postRangeDialog.show(((AppCompatActivity) activity).getSupportFragmentManager());
            }
        }
    }

    /**
     * The event's name is the post uuid and its count the new comment total; only matching
     * PostModel items change, and nothing is refreshed when none match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PostCommentNumEvent(NameCountEvent event) {
        List postList = new ArrayList<>();

        updatePostsByUuid(event.getName(), new PostCommentCountVisitor(this, event, postList));

        if(!postList.isEmpty()) {
            refreshPosts();
        }
    }

    /**
     * Walks all posts instead of filtering by uuid, because a match may be the repost nested in
     * another post; RepostSyncVisitor checks both levels.
     */
    public final void updatePostEverywhere(PostModel result) {
        if (result == null || TextUtils.isEmpty(result.getUuid())) {
            return;
        }

        final List<PostModel> dataList = new ArrayList<>();
        final String uuid = result.getUuid();
        forEachPost(new RepostSyncVisitor(this, uuid, result, dataList));

        if(!dataList.isEmpty()) {
            refreshPosts();
        }
    }

    /**
     * Copies expiry, repost count, vote state, vote options and click count from result; uuid,
     * content, likes and comment counts are left as they are.
     */
    public final void copyPostFields(PostModel result, PostModel postModel) {
        postModel.setEffectiveDays(result.getEffectiveDays());
        postModel.setEffectiveTime(result.getEffectiveTime());
        postModel.setLeftTimestamps(result.getLeftTimestamps());
        postModel.setRepostNum(result.getRepostNum());
        postModel.setIsVoted(result.getIsVoted());
        postModel.setVoteChooseList(result.getVoteChooseList());
        postModel.setClickNum(result.getClickNum());
    }

    /**
     * Unlike updatePostEverywhere, this goes through updatePostsByUuid and so only updates
     * top-level posts; a repost nested inside another post keeps its old fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostDetailEvent(PostEvent event) {
        if (event.getPost() == null) {
            return;
        }

        final PostModel model = event.getPost();
        final List<PostModel> postList = new ArrayList<>();
        updatePostsByUuid(model.getUuid(), new PostFieldSyncTask(this, model, postList));

        if(!postList.isEmpty()) {
            refreshPosts();
        }
    }

    /**
     * The event's uuid selects the video, and its count becomes the comment number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVodCommentNumEvent(UuidNameCountEvent event) {
        final List<VideoContentModel> postList = new ArrayList<>();

        updatePostsByUuid(event.getUuid(), new VodCommentCountVisitor(this, event, postList));

        if(!postList.isEmpty()) {
            refreshPosts();
        }
    }

    /**
     * The event's title carries the article uuid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArticleCommentNumEvent(TitleCountEvent event) {
        final List<ArticleModel> postList = new ArrayList<>();

        updatePostsByUuid(event.getTitle(), new ArticleCommentCountVisitor(this, event, postList));

        if(!postList.isEmpty()) {
            refreshPosts();
        }
    }

    /**
     * Events tagged with this instance's hashCode came from its own followObserver, which already
     * applied them, so they are skipped; failed results from others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowPersonalEvent(FollowStatusEvent2 event) {
        if (this.hashCode() == event.getState()) {
            return;
        }

        if (event.getResult() != null && event.getResult().status == Status.SUCCESS) {
            onFollowStatusChanged(event.getResult());
        }
    }

    /**
     * Visits every item rather than one uuid, because the followed member can own many items and
     * reposts; each matching owner info gets the result's follow type.
     */
    public final void onFollowStatusChanged(Resource<FollowStatusModel> result) {
        if (result == null
                || result.status != Status.SUCCESS
                || result.data == null
                || result.data.getFollowMemberUuid() == null) {
            return;
        }

        final FollowStatusModel followResult = result.data;
        int followType = followResult.getFollowType();
        final List<MemberInfoModel> dataList = new ArrayList<>();

        forEachPost(new FollowStatusVisitor(this, followResult, followType, dataList));

        if(!dataList.isEmpty()) {
            refreshPosts();
        }
    }

    /**
     * The name is the video uuid; enabled becomes like flag 1 or 0, and the code becomes the like
     * count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeVodEvent(StateEvent event) {
        final List<VideoContentModel> postList = new ArrayList<>();

        updatePostsByUuid(event.getName(), new VodLikeVisitor(this, event, postList));

        if(!postList.isEmpty()) {
            refreshPosts();
        }
    }

    /**
     * Every item is walked because a match may be the comment post inside a video item, which a
     * uuid filter on the video would not reach.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikePostEvent(ItemEvent event) {
        final List<Object> postList = new ArrayList<>();

        forEachPost(new LikePostVisitor(this, event, postList));

        if(!postList.isEmpty()) {
            refreshPosts();
        }
    }

    /**
     * Every post is visited because the liked comment sits inside a post, so post uuids cannot be
     * used as a filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeCommentEvent(PagedTitleEvent event) {
        final List<CommentModel> postList = new ArrayList<>();

        forEachPost(new LikeCommentVisitor(this, event, postList));

        if(!postList.isEmpty()) {
            refreshPosts();
        }
    }

    /**
     * Only successful results with data from other instances are applied; this instance's own
     * result was already applied in voteObserver.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteEvent(PostListResultEvent event) {
        if (this.hashCode() == event.getPage()) {
            return;
        }

        if (event.getResponse() != null
                && event.getResponse().data != null
                && event.getResponse().status == Status.SUCCESS) {
            updatePostEverywhere(event.getResponse().data);
        }
    }

    /**
     * Deletions sent by this instance are skipped, since deleteObserver has already removed the
     * post here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostDelEvent(PostDeleteEvent event) {
        if (event.getPage() != this.hashCode()) {
            removeDeletedPosts(event.getResponse());
        }
    }

    /**
     * Requires a non-null result. Matching entries are collected first and removed after the loop,
     * so indexes stay valid during the scan; e.g. the same post at rows 2 and 5 removes both. The
     * list is refreshed only when something was removed.
     */
    public final void removeDeletedPosts(Resource<PostDeleteModel> deleteResult) {
        if (deleteResult.data != null
                && deleteResult.data.getPostUuid() != null
                && getPostList() != null && !getPostList().isEmpty()) {

            final List<Object> adapterItems = new ArrayList<>();
            final int count = getPostList().size();
            for (int i = 0 ; i < count; i++) {
                final Object adapterItem = getPostItem(i);
                if (!(adapterItem instanceof PostModel)) {
                    continue;
                }
                final PostModel postItem = (PostModel) adapterItem;
                if (deleteResult.data.getPostUuid().equals(postItem.getUuid())) {
                    // The test uses getPostItem(i), but the entry collected for removal is the
                    // list's own element at i.
                    adapterItems.add(getPostList().get(i));
                }
            }

            if(!adapterItems.isEmpty()) {
                getPostList().removeAll(adapterItems);
                refreshPosts();
            }
        }
    }

    /**
     * Acts only on a post cached by a vote click, and only when the event carries tags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteSelectEvent(PostSelectionEvent event) {
        //检测符合弹出选项的条件
        if (null != pendingVotePost
                && !pendingVotePost.isVoteOver()
                && pendingVotePost.getIsVoted() == 0
                && null != pendingVotePost.getVoteChooseList()
                && !pendingVotePost.getVoteChooseList().isEmpty()) {
            if (null != event.getTags() && !event.getTags().isEmpty()) {
                final int count = pendingVotePost.getVoteChooseList().size();
                // The first option whose uuid is among the tags wins. Its index in pendingVotePost
                // is applied to event.getPost(), so both are expected to list options in the same
                // order; the row comes from indexOf, which is -1 when the post is absent.
                for (int i = 0; i < count; i++) {
                    final VoteChooseModel model = pendingVotePost.getVoteChooseList().get(i);
                    if (event.getTags().contains(model.getUuid())) {
                        showVoteDialog(event.getPost(),
                                getPostList().indexOf(event.getPost()),
                                i,
                                event.getSelected());
                        break;
                    }
                }
                // Cleared once tags have arrived, matched or not, so a later event needs a new
                // vote click.
                pendingVotePost = null;
            }
        }
    }

    /**
     * Set by both vote click delegates and cleared by onVoteSelectEvent; null means no vote is
     * pending.
     */
    public PostModel pendingVotePost;
    /**
     * index must lie inside the post's option list. The option is marked 1 and the callback told
     * before the dialog shows; any dismissal marks it null, calls back again and drops the
     * callback, so each dialog gives two callbacks.
     */
    public final void showVoteDialog(final PostModel post, final int position, final int index, boolean selected) {
        if (!ensureLoggedIn() || null == activity || post == null) {
            return;
        }
        final VoteChooseModel choose = post.getVoteChooseList().get(index);
        final VoteDialog voteDialog = new VoteDialog(activity);
        choose.setIsMyChooseTemp(1);
        if(null != voteCallback) {
            voteCallback.onVoteChosen(choose, index);
        }
        voteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                choose.setIsMyChooseTemp(null);
                if(null != voteCallback) {
                    voteCallback.onVoteChosen(choose, index);
                    voteCallback = null;
                }
            }
        });
        voteDialog.show();
        voteDialog.setTitle("确定要投这个吗？");
        voteDialog.setMessage(choose.getContent());
        voteDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Sends a single-option vote with the anonymous box state and the row position;
                // the result reaches voteObserver. Without a post view model the click only
                // dismisses.
                if (postViewModel != null) {
                    VoteParam param = new VoteParam();
                    param.setPostUuid(post.getUuid());
                    param.setIsAnonymous(voteDialog.isAnonymousChecked() ? 1 : 0);
                    param.setChooseUuidList(Arrays.asList(choose.getUuid()));
                    param.setPostModel(post);
                    param.setPosition(position);
                    postViewModel.vote(param);
                }
                voteDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        voteDialog.setAnonymousChecked(selected);
    }
    /**
     * One chooser at a time; each vote click replaces it and dismissing the vote dialog clears it.
     */
    public VoteChooser voteCallback;

    public void setMenuListener(PostMorePopup.PostMenuCheck listener) {
        this.menuListener = listener;
    }

    public final boolean isOwnPost(PostModel item) {
        // The owner info's uuid is used when present; the post's member uuid is used only when the
        // owner info is null.
        MemberInfoModel owner = item.getOwnerMemberInfo();
        String postMemberUuid = owner == null ? item.getMemberUuid() : owner.getUuid();
        return TextUtils.equals(postMemberUuid, UserSession.getUuid());
    }

    public final boolean canSetTop(PostModel item) {
        // Top is offered only for a post type other than 1 that is not already top and belongs to
        // the current user.
        return item.getPostType() != 1 && item.getIsTop() != 1 && isOwnPost(item);
    }

    public final void copyPostContent() {
        if (postMenu == null) {
            return;
        }

        final PostModel model = postMenu.getPost();
        if (model == null) {
            return;
        }

        if (TextUtils.isEmpty(model.getContent())) {
            return;
        }

        // The post uuid serves as the clipboard label.
        ClipboardUtils.copyTextWithLabel(activity, model.getUuid(), model.getContent());
    }

    public final void showDeleteDialog() {
        if(null == deleteDialog) {
            deleteDialog = new CommonDialog(activity);
        }
        // The dialog is reused, but its message and confirm listener are set again on each show;
        // confirm closes it before deletePost reads the menu's post.
        deleteDialog.show();
        deleteDialog.setMessageResId(R.string.post_confirm_delete_post);
        deleteDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                deleteDialog.dismiss();
                deletePost();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public final void modifyPost() {
        // Returns without action when the menu or post view model is missing, or when the menu
        // holds no post.
        if (postMenu == null || postViewModel == null) {
            return;
        }
        final PostModel model = postMenu.getPost();
        if (model == null) {
            return;
        }
        SendPostActivity.startModifyPost(activity, model);
    }

    public final void showAccusationDialog() {
        // A logged-out user gets a toast and the login dialog, and nothing else happens.
        if (!UserSession.isLoggedIn()) {
            Toaster.showShortToast(activity, activity.getString(R.string.login_no_login_tips));
            LoginRouter.showDefaultLoginDialog(activity);
            return;
        }
        if (postMenu == null) {
            return;
        }

        int position = postMenu.getPosition();
        if (postMenu.getPost() == null) {
            return;
        }
        // Built once; the listener reads postMenu when a reason is picked, so the report goes to
        // whatever post the menu holds at that moment.
        if (accusationDialog == null) {
            accusationDialog = new ReportDialog(activity);
            accusationDialog.setListener(new ReportDialog.ReportListener() {
                @Override
                public void onReasonSelected(String content) {
                    final PostModel postModel = postMenu.getPost();
                    if (postModel != null && postViewModel != null) {
                        PostAccusationParam accusationParam = new PostAccusationParam();
                        // The picked reason string is parsed into the numeric accusation type.
                        accusationParam.setAccusationType(ListUtils.parseInt(content));
                        accusationParam.setPostUuid(postModel.getUuid());
                        postViewModel.postAccusation(accusationParam);
                    }
                }

                @Override
                public void onConfirm() {

                }
            });
        }
        accusationDialog.setReasonType(position);
        accusationDialog.show();
    }

    public Observer<Resource<NoneModel>> reportObserver = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(@Nullable Resource<NoneModel> resource) {
            // Statuses other than success and error are ignored.
            switch (resource.status) {
                case SUCCESS:
                    Toaster.showShortRes(activity, R.string.vod_report_success_tips);
                    break;
                case ERROR:
                    Toaster.showShortToast(activity, resource.message);
                    break;
            }
        }};

    /**
     * Toggle: 0 asks for 1 and any other value asks for 0; assumes the menu holds a post. The list
     * is only updated when setSelectedObserver receives the server's value.
     */
    public final void setSelectedPost() {
        if (postMenu == null || postViewModel == null) {
            return;
        }

        int isSelected;
        final PostModel post = postMenu.getPost();
        isSelected = post.getIsSelected() == 0 ? 1 : 0;
        PostSetParam selectedParam = new PostSetParam(post.getUuid(), isSelected);
        postViewModel.setSelectedPost(selectedParam);
    }

    /**
     * Same toggle as setSelectedPost, applied to the top flag; setTopObserver writes the server's
     * value back into the list.
     */
    public final void setTopPost() {
        if (postMenu == null || postViewModel == null) {
            return;
        }

        int isTop;
        final PostModel post = postMenu.getPost();
        isTop = post.getIsTop() == 0 ? 1 : 0;
        PostSetParam topParam = new PostSetParam(post.getUuid(), isTop);
        postViewModel.setTopPost(topParam);
    }

    public Observer<Resource<PostDeleteModel>> deleteObserver = new Observer<Resource<PostDeleteModel>>() {
        @Override
        public void onChanged(@Nullable Resource<PostDeleteModel> resource) {
            switch (resource.status) {
                case SUCCESS:
                    Toaster.showShortToast(activity, "删除成功");
                    if (resource.data != null && resource.data.getPostUuid() != null) {
                        // Other instances are told first, tagged with this hashCode so
                        // onPostDelEvent here skips the echo; then the post is removed locally.
                        PostDeleteEvent.postOnce(PostListBase.this.hashCode(), resource);
                        removeDeletedPosts(resource);
                    }
                    break;
                case ERROR:
                    Toaster.showShortToast(activity, resource.message);
                    break;
                case TOKEN_EXPIRED:
                    Toaster.showShortToast(activity, resource.message);
                    break;
            }
    }};

    public Observer<Resource<PostSetModel>> setSelectedObserver = new Observer<Resource<PostSetModel>>() {
        @Override
        public void onChanged(@Nullable Resource<PostSetModel> resource) {
            switch (resource.status) {
                case SUCCESS:
                    if (resource.data == null
                            || TextUtils.isEmpty(resource.data.getPostUuid())) {
                        break;
                    }
                    final PostSetModel model = resource.data;
                    // The server's flag is written to every top-level post with the returned uuid
                    // before refreshing.
                    updatePostsByUuid(resource.data.getPostUuid(), new PostVisitor<PostModel>() {
                        @Override
                        public void visit(PostModel postModel) {
                            postModel.setIsSelected(model.getIsSelected());
                        }
                    });
                    refreshPosts();
                    break;
                case ERROR:
                    Toaster.showShortToast(activity, resource.message);
                    break;
                case TOKEN_EXPIRED:
                    openLogin();
            }
    }};

    public Observer<Resource<PostSetModel>> setTopObserver = new Observer<Resource<PostSetModel>>() {
        @Override
        public void onChanged(@Nullable Resource<PostSetModel> resource) {
            switch (resource.status) {
                case SUCCESS:
                    if (resource.data == null
                            || TextUtils.isEmpty(resource.data.getPostUuid())) {
                        break;
                    }
                    final PostSetModel model = resource.data;
                    updatePostsByUuid(resource.data.getPostUuid(), new PostVisitor<PostModel>() {
                        @Override
                        public void visit(PostModel postModel) {
                            postModel.setIsTop(model.getIsTop());
                        }
                    });
                    refreshPosts();
                    break;
                case ERROR:
                    Toaster.showShortToast(activity, resource.message);
                    break;
                case TOKEN_EXPIRED:
                    openLogin();
                    break;
            }
    }};

    public Observer<Resource<LikeModel>> likePostObserver = new Observer<Resource<LikeModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeModel> resource) {
            String msg = resource.message;
            Status status = resource.status;

            // Results from other kinds of request, or from the comment page, return here and are
            // not logged.
            if (shouldSkipLikeEvent(resource)) {
                return;
            }

            LikeParam param = (LikeParam) resource.param;
            switch (status) {
                case SUCCESS:
                    final LikeModel data = resource.data;
                    if (data == null) {
                        return;
                    }
                    final String postUuid = data.getPostUuid();
                    final int likeStatus = data.getLikeStatus();
                    final int likeNum = data.getLikeNum();
                    if (TextUtils.isEmpty(postUuid)) {
                        return;
                    }
                    // The post object that was tapped is updated directly, since it need not be a
                    // top-level list item; list posts with the same uuid follow. No refresh is
                    // requested here.
                    if (null != param.getPostModel()) {
                        param.getPostModel().setIsLike(likeStatus);
                        param.getPostModel().setLikeNum(likeNum);
                        param.getPostModel().setLikeLoad(false);
                    }
                    updatePostsByUuid(postUuid, new PostVisitor<PostModel>() {
                        @Override
                        public void visit(PostModel postModel) {
                            postModel.setIsLike(likeStatus);
                            postModel.setLikeNum(likeNum);
                            postModel.setLikeLoad(false);
                        }
                    });

                    break;
                case ERROR:
                    Toaster.showShortToast(activity, msg);
                    break;
            }
            reportLikeResult(resource);
        }

        // Success logs 1 and error logs 0; any other status is not logged. The other report
        // helpers below follow the same mapping.
        private void reportLikeResult(Resource<LikeModel> resource) {
            Integer status;
            if (resource.status == Status.SUCCESS) {
                status = 1;
            } else if (resource.status == Status.ERROR) {
                status = 0;
            } else {
                status = null;
            }
            if (status != null && logger != null) {
                logger.reportPostLike((LikeParam) resource.param, status);
            }
        }
    };

    public Observer<Resource<ArticleShareModel>> shareArticleObserver = new Observer<Resource<ArticleShareModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ArticleShareModel> resource) {
            switch (resource.status) {
                case SUCCESS:
                    final ArticleShareModel data = resource.data;
                    if (data == null) {
                        break;
                    }
                    final String articleUuid = data.getArticleUuid();
                    // Adds one to the local share count of each matching article rather than using
                    // a total from the server.
                    updatePostsByUuid(articleUuid, new PostVisitor<ArticleModel>() {
                        @Override
                        public void visit(ArticleModel articleModel) {
                            articleModel.setShareNum(articleModel.getShareNum() + 1);
                        }
                    });
                    refreshPosts();

                    break;
                case ERROR:
                    Toaster.showShortToast(activity, resource.message);
                    break;
            }
    }};

    public Observer<Resource<LikeArticleModel>> likeArticleObserver = new Observer<Resource<LikeArticleModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeArticleModel> resource) {
            switch (resource.status) {
                case SUCCESS:
                    final LikeArticleModel data = resource.data;
                    if (data == null) {
                        break;
                    }
                    // Sets the server's like count and flag and clears the loading state on
                    // matching articles; no refresh is requested.
                    updatePostsByUuid(data.getUuid(), new PostVisitor<ArticleModel>() {
                        @Override
                        public void visit(ArticleModel articleModel) {
                            articleModel.setLikeNum(data.getLikeQty());
                            articleModel.setIsLike(data.isLikeStatus() ? 1 : 0);
                            articleModel.setLikeLoad(false);
                        }
                    });
                    break;
                case ERROR:
                    Toaster.showShortToast(activity, resource.message);
                    break;
            }
            reportLikeArticleResult(resource);
    }

    private void reportLikeArticleResult(Resource<LikeArticleModel> resource) {
        LikeArticleParam param = (LikeArticleParam) resource.param;
        Integer status;
        if (resource.status == Status.SUCCESS) {
            status = 1;
        } else if (resource.status == Status.ERROR) {
            status = 0;
        } else {
            status = null;
        }
        if (status != null && logger != null) {
            logger.reportArticleLike(param, status);
        }
    }};

    public Observer<Resource<LikeVodResultModel>> likeVodObserver = new Observer<Resource<LikeVodResultModel>>() {
    @Override
    public void onChanged(@Nullable Resource<LikeVodResultModel> resource) {
        switch (resource.status) {
            case SUCCESS:
                final LikeVodResultModel data = resource.data;

                if (data == null || TextUtils.isEmpty(data.getVodUuid())) {
                    break;
                }
                // Sets the server's like count and flag on matching videos and clears their
                // loading state; no refresh is requested.
                updatePostsByUuid(data.getVodUuid(), new PostVisitor<VideoContentModel>() {
                    @Override
                    public void visit(VideoContentModel videoContentModel) {
                        videoContentModel.setLikeNum(data.getLikeNum());
                        videoContentModel.setIsLike(data.isLikeStatus() ? 1 : 0);
                        videoContentModel.setLikeLoad(false);
                    }
                });
                break;
            case ERROR:
                Toaster.showShortToast(activity, resource.message);
                break;
        }
        reportLikeVodResult(resource);
    }

    private void reportLikeVodResult(Resource<LikeVodResultModel> resource) {
        LikeVodParam param = (LikeVodParam) resource.param;
        Integer status;
        if (resource.status == Status.SUCCESS) {
            status = 1;
        } else if (resource.status == Status.ERROR) {
            status = 0;
        } else {
            status = null;
        }
        if (status != null && logger != null) {
            logger.reportVodLike(param, status);
        }
    }};

    // 非点赞帖子的请求，或来自评论页的点赞请求不在此处理
    public final boolean shouldSkipLikeEvent(Resource<?> resource) {
        // A null resource or param, or a param that is not a LikeParam, counts as not a post like
        // and is skipped.
        if (resource == null) {
            return true;
        }
        if (resource.param == null) {
            return true;
        }
        if (!(resource.param instanceof LikeParam)) {
            return true;
        }
        LikeParam param = (LikeParam) resource.param;
        return TextUtils.equals(param.getPageTag(), CommentListBase.TAG);
    }

    public Observer<Resource<ShareTopicModel>> shareTopicObserver = new Observer<Resource<ShareTopicModel>>() {
    @Override
    public void onChanged(@Nullable Resource<ShareTopicModel> resource) {
        // Only success is handled; errors show no toast. Each matching post's share count goes up
        // by one.
        switch (resource.status) {
            case SUCCESS:
                final ShareTopicModel data = resource.data;
                if (data == null) {
                    break;
                }
                final String postUuid = data.getPostUuid();
                if (TextUtils.isEmpty(postUuid)) {
                    break;
                }
                updatePostsByUuid(postUuid, new PostVisitor<PostModel>() {
                    @Override
                    public void visit(PostModel postModel) {
                        postModel.setShareNum(postModel.getShareNum() + 1);
                    }
                });
                refreshPosts();
                break;
        }
    }};

    public Observer<Resource<ShareVodResultModel>> shareVodObserver = new Observer<Resource<ShareVodResultModel>>() {
    @Override
    public void onChanged(@Nullable Resource<ShareVodResultModel> resource) {
        switch (resource.status) {
            case SUCCESS:
                final ShareVodResultModel data = resource.data;
                if (data == null) {
                    break;
                }
                // Uses the server's share count, unlike the article and topic share observers,
                // which add one locally.
                updatePostsByUuid(data.getVodUuid(), new PostVisitor<VideoContentModel>() {
                    @Override
                    public void visit(VideoContentModel videoContentModel) {
                        videoContentModel.setShareNum(data.getShareNum());
                    }
                });
                refreshPosts();
                break;
            case ERROR:
                Toaster.showShortToast(activity, resource.message);
                break;
        }
    }};

    public Observer<Resource<FollowStatusModel>> followObserver = new Observer<Resource<FollowStatusModel>>() {
    @Override
    public void onChanged(@Nullable Resource<FollowStatusModel> resource) {
        // The param is cast to FollowMemberParam; results not started from the flow top view are
        // dropped here, with no toast and no log.
        if (!((FollowMemberParam) resource.param).isFromFlowTopView()) {
            return;
        }
        switch (resource.status) {
            case SUCCESS:
                // Applied here first, then broadcast tagged with this hashCode so that
                // onFollowPersonalEvent here skips the echo.
                onFollowStatusChanged(resource);
                FollowStatusEvent2.post(PostListBase.this.hashCode(), resource);
                break;
            case ERROR:
                Toaster.showShortToast(activity, resource.message);
                break;
        }
        reportFollowResult(resource);
    }

    private void reportFollowResult(Resource<FollowStatusModel> resource) {
        FollowMemberParam followMemberParam = (FollowMemberParam) resource.param;
        Integer status;
        if (resource.status == Status.SUCCESS) {
            status = 1;
        } else if (resource.status == Status.ERROR) {
            status = 0;
        } else {
            status = null;
        }
        if (status != null && logger != null) {
            logger.reportMemberFollow(followMemberParam, status);
        }
    }};

    /**
     * A null uuid does nothing. The wrapper declares no item type, so forEachPost passes it every
     * item and the type and uuid checks happen inside it.
     */
    public <T> void updatePostsByUuid(String uuid, PostVisitor<T> visitor) {
        if (uuid == null) {
            return ;
        }
        forEachPost(new UuidMatchVisitor(this, visitor, uuid));
    }

    /**
     * Filters items by getType(visitor), then calls visit and visitWithIndex on each match. The
     * size is read once before the loop. An exception from one item is printed and the walk
     * continues with the next.
     */
    public <T> void forEachPost(PostVisitor<T> visitor) {
        if (getPostList() == null || getPostList().isEmpty()) {
            return;
        }
        if (visitor == null) {
            return;
        }

        Class<?> entityType = getType(visitor);
        final int postCount = getPostList().size();
        for (int i = 0; i < postCount; i++) {
            try {
                Object adapterItem = getPostItem(i);
                if (entityType.isInstance(adapterItem)) {
                    visitor.visit((T) adapterItem);
                    visitor.visitWithIndex((T) adapterItem, i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    public Observer<Resource<PostModel>> voteObserver = new Observer<Resource<PostModel>>() {
    @Override
    public void onChanged(@Nullable Resource<PostModel> resource) {
        Status status = resource.status;
        final PostModel result = resource.data;

        switch (status) {
            case SUCCESS:
                updatePostEverywhere(result);
                Toaster.showShortToast(activity, "感谢你神圣的一票！");
                break;
            case ERROR:
                Toaster.showShortToast(activity, resource.message);
                break;
            case TOKEN_EXPIRED:
                openLogin();
                break;
        }
        // Broadcast whenever the data has a uuid, whatever the status; onVoteEvent in other
        // instances applies only successes.
        if (result != null && !TextUtils.isEmpty(result.getUuid())) {
            PostListResultEvent.postIfPresent(PostListBase.this.hashCode(), resource);
        }
        reportVoteResult(resource);
    }

    // Choice uuids are joined with '|': [a, b] gives a|b, one choice gives just itself and none
    // gives an empty string. Only success (1) and error (0) are logged.
    private void reportVoteResult(Resource<PostModel> resource) {
        if (logger == null) {
            return;
        }
        VoteParam param = (VoteParam) resource.param;
        List<String> chooseUuid = param.getChooseUuidList();
        int chooseCount = chooseUuid == null ? 0 : chooseUuid.size();
        String voteChooseUuid = "";
        for (int i = 0; i < chooseCount; i++) {
            voteChooseUuid += chooseUuid.get(i);
            if (i != chooseCount - 1) {
                voteChooseUuid += "|";
            }
        }
        Status status = resource.status;
        if (status == Status.SUCCESS || status == Status.ERROR) {
            logger.reportVoteChoose(param.getPostModel(),
                    param.getPosition(),
                    voteChooseUuid,
                    param.getIsAnonymous(),
                    status == Status.SUCCESS ? 1 : 0);
        }
    }};

    /**
     * The result is not acted on; the item was already removed from the list when the reason was
     * picked.
     */
    public Observer<Resource<Boolean>> uninterestedObserver = new Observer<Resource<Boolean>>() {
        @Override
        public void onChanged(@Nullable Resource<Boolean> resource) {}};

    /**
     * Uses the position stored in the request, so that row must still hold a PostModel, otherwise
     * nothing changes; relies on postMenu existing, and refreshes only that row.
     */
    public Observer<Resource<Boolean>> updateRangeObserver = new Observer<Resource<Boolean>>() {
        @Override
        public void onChanged(@Nullable Resource<Boolean> resource) {
            if (resource == null) {
                return;
            }
            switch (resource.status) {
                case SUCCESS:
                    if (resource.param instanceof UpdatePostRangeParam) {
                        UpdatePostRangeParam updatePost = (UpdatePostRangeParam) resource.param;
                        Object item = getPostItem(updatePost.getPosition());
                        int newRangeType = updatePost.getRangeType();
                        if (item instanceof PostModel) {
                            ((PostModel) item).setRangeType(newRangeType);
                            postMenu.setRangeIcon(newRangeType);
                            notifyItemChanged(updatePost.getPosition());
                            Toaster.showShortToast(activity, "修改成功");
                        }
                    }
                    break;
                case ERROR:
                    Toaster.showShortToast(activity, resource.message);
                    break;
                case TOKEN_EXPIRED:
                    Toaster.showShortToast(activity, resource.message);
                    break;
            }
        }
    };

    /**
     * Updates only the comment in the holder that the request carried, and only if its uuid
     * matches; list items are not walked and no refresh is requested.
     */
    public Observer<Resource<LikeCommentModel>> likeCommentObserver = new Observer<Resource<LikeCommentModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeCommentModel> resource) {
            String msg = resource.message;
            Status status = resource.status;
            LikeCommentParam param = (LikeCommentParam) resource.param;

            switch (status) {
                case SUCCESS:
                    final LikeCommentModel data = resource.data;
                    if (data == null) {
                        break;
                    }
                    String commentUuid = data.getCommentUuid();
                    int likeStatus = data.getLikeStatus();
                    if (TextUtils.isEmpty(commentUuid)) {
                        // An empty uuid or a missing holder returns before the result is logged.
                        return;
                    }
                    FeedItem commentData = param.getCommentData();
                    if (null == commentData) {
                        return;
                    }
                    //自己点赞处理
                    CommentModel commentModel = commentData.comment;
                    if (null != commentModel && commentUuid.equals(commentModel.getUuid())) {
                        commentModel.setLikeLoad(false);
                        commentModel.setIsLike(likeStatus);
                        commentModel.setLikeNum(data.getLikeNum());
                    }
                    break;
                case ERROR:
                    Toaster.showShortToast(activity, msg);
                    break;
            }

            reportLikeCommentResult(resource);
        }

        private void reportLikeCommentResult(Resource<LikeCommentModel> resource) {
            Integer status;
            if (resource.status == Status.SUCCESS) {
                status = 1;
            } else if (resource.status == Status.ERROR) {
                status = 0;
            } else {
                status = null;
            }
            if (status != null && logger != null) {
                LikeCommentParam param = (LikeCommentParam) resource.param;
                logger.reportCommentLike(param, status);
            }
        }
    };

    public final void openLogin() {
        LoginRouter.showDefaultLoginDialog(activity);
    }

    public final ViewModelProvider getViewModelProvider() {
        ViewModelProvider provider = null;
        // Fragment is tested first, so a fragment owner gets fragment scope; any other kind of
        // owner returns null and callers skip their setup.
        if(lifecycleOwner instanceof Fragment) {
            Fragment fragment = (Fragment) lifecycleOwner;
            provider = ViewModelProviders.of(fragment);
        } else if(lifecycleOwner instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) lifecycleOwner;
            provider = ViewModelProviders.of(fragmentActivity);
        }

        return provider;
    }

    // 取对象父类的第一个泛型参数类型，取不到时返回 Object
    public Class getType(Object object) {
        // E.g. an anonymous PostVisitor<ArticleModel> yields ArticleModel.class; UuidMatchVisitor,
        // which extends the raw type, yields Object.class, and so does a parameterized argument
        // such as List<String>.
        Class tClass = Object.class;
        try {
            Type type = object.getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] typeArguments = ((ParameterizedType) type).getActualTypeArguments();
                if (typeArguments[0] instanceof Class) {
                    tClass = (Class) typeArguments[0];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tClass;
    }

    /**
     * The item at a position as the type checks see it; it is indexed in step with getPostList.
     */
    abstract public Object getPostItem(int position);

    /**
     * A non-static inner class, so subclasses in other files must call owner.super() to bind to a
     * list; visitWithIndex is an optional hook that forEachPost runs after visit.
     */
    public abstract class PostVisitor<T> {
        public abstract void visit(T entity);
        public void visitWithIndex(T entity, int index) {}
    }
}
