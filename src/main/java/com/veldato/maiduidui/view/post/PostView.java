/*
 * Renders one feed post inside a vertical layout, with a shared top bar, bottom bar and two
 * dividers, and picks a per-type body holder for the post. bindItem stores the list holder,
 * helper, dispatcher and config, then calls bind, which unwraps a no-content repost and hands the
 * post to lazyViewManager. That manager calls back getHolderClass and createHolder to choose the
 * holder. Each holder fills its ViewStub once in onInflated and registers the sub-views it shows,
 * so a reused PostView can hide the views of the previous type. The inner holders read baseHolder,
 * topBottomHelper and config, so bindItem must run before any bind or refresh.
 */
package com.veldato.maiduidui.view.post;

import ad.reward.CombinedPostListener;
import ad.reward.FeedListenerDispatcher;
import ad.reward.PostItemView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import app.util5.ViewStyleUtils;
import app.lazyview.LazyViewHolder;
import app.lazyview.LazyViewManager;
import app.lifecycle.Recyclable;
import app.navigation.MddRouter;
import app.skin2.ThemeChangeListener;
import app.topic.holder.FlowContentBinder;
import app.topic.holder.NewTopicHolderUtil;
import app.util5.DeviceInfo;
import app.util5.DisplayUtils;
import app.util5.StringUtils2;

import cell.BubbleDrawable;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.libs.repository.model.DataSourceModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.view.FlowBottomView;
import com.veldato.maiduidui.view.FlowTopView;
import com.veldato.maiduidui.view.ListVideoPlayView;
import com.veldato.maiduidui.view.LogLinearLayout;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.view.VoteView;

import app.comment.host.CommentViewHost;

import option.PostOption;

import preview.ImagePreview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PostView extends LogLinearLayout implements CommentViewHost<PostModel>, PostItemView, Recyclable, ThemeChangeListener {

    public static final String TAG = "PostView";

    public LazyViewManager<PostModel> lazyViewManager;//懒加载
    public NewTopicHolderUtil topBottomHelper;
    public FlowTopView topView;
    public FlowBottomView bottomView;
    // 线条
    public View topDivider, bottomDivider;

    /**
     * Shorter side of the screen in pixels, set once in initPaint. A 1080 x 2340 screen gives
     * 1080, which VideoHolder passes to layoutVideo.
     */
    public int screenSize;
    /**
     * List holder given to bindItem; the inner holders reach every view through it. It stays null
     * until the first bindItem, so setOnItemViewClickListener does nothing before then.
     */
    public BaseHolder baseHolder;

    public PostOption config;

    /**
     * The post actually shown. For a no-content repost this is the inner repost, not the model
     * passed to bind.
     */
    public PostModel post;

    public int position;

    //内部事件
    public FeedListenerDispatcher contentListener;

    public CombinedPostListener imageListener;

    /**
     * When true, applyVisibility forces both dividers to GONE, whatever visibility is asked for.
     */
    public boolean hideLine = false; //文字贴是否有线条贴
    /**
     * Pad style makes the top view use its pad look, turns on gray helper text and a translucent
     * background when not expanded, and makes source-row clicks do nothing.
     */
    public boolean padStyle = false;

    /**
     * Keyed by the concrete holder class. Each list holds the views that holder type inflated.
     * Only CommonHolder subclasses register views here.
     */
    public Map<Class, List<View>> subViewsByType = new HashMap<>();

    /**
     * Static accessors that read the fields of the given PostView; the inner holders call them
     * with PostView.this.
     */
    public static Map getSubViewsByType(PostView view) {
        return view.subViewsByType;
    }

    public static NewTopicHolderUtil getTopBottomHelper(PostView view) {
        return view.topBottomHelper;
    }

    public static boolean isPadStyle(PostView view) {
        return view.padStyle;
    }

    public static FeedListenerDispatcher getContentListener(PostView view) {
        return view.contentListener;
    }

    public static FlowBottomView getBottomView(PostView view) {
        return view.bottomView;
    }

    public static FlowTopView getTopView(PostView view) {
        return view.topView;
    }

    public static BaseHolder getHolder(PostView view) {
        return view.baseHolder;
    }

    public static SparseArray getViewCache(PostView view) {
        return view.viewCache;
    }

    public static PostOption getConfig(PostView view) {
        return view.config;
    }

    public static PostModel getPost(PostView view) {
        return view.post;
    }

    public static int getScreenSize(PostView view) {
        return view.screenSize;
    }

    public boolean isHideLine() {
        return hideLine;
    }

    public PostView(Context context) {
        this(context, null);
    }
    public PostView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is attached to this view before initPaint runs, because initPaint looks up the
     * bars and dividers by id and would get null without it.
     */
    public PostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_common_post, this, true);
        initPaint();
    }
    /**
     * padStyle is still false and topBottomHelper still null here, so refreshPadStyle only resets
     * the top view.
     */
    public final void initPaint() {
        int[] wh = DeviceInfo.getScreenSize(this.getContext().getResources());
        screenSize = Math.min(wh[0], wh[1]);
        lazyViewManager = new LazyViewManager<PostModel>() {
            @Override
            public LazyViewHolder createHolder(PostModel item, int position) {
                return PostView.this.createHolder(item, position);
            }

            @Override
            public Class<? extends LazyViewHolder> getHolderClass(PostModel item, int position) {
                return PostView.this.getHolderClass(item, position);
            }
        };
        topView = findViewById(R.id.v_flow_top);
        bottomView = findViewById(R.id.layout_bottom);
        topDivider = findViewById(R.id.v_item_top_diviver);
        bottomDivider = findViewById(R.id.v_item_bottom_diviver);
        refreshPadStyle();
    }

    @Override
    public Class<? extends LazyViewHolder> getHolderClass(PostModel item, int position) {
        // Any code not listed below, unknown ones included, falls back to TextHolder. This mapping
        // must stay in step with createHolder, so the class reported here matches the instance
        // created there.
        Class<? extends LazyViewHolder> type = TextHolder.class;
        switch (ItemTypeUtils.getType(item)) {
            case 100000:
                type = VideoHolder.class;
                break;
            case 100003:
                type = VoiceHolder.class;
                break;
            case 100001:
            case 100002:
            case 100005:
            case 100006:
            case 100009:
                type = ImagesHolder.class;
                break;
            case 100010:
                type = FaceHolder.class;
                break;
            case 100008:
                type = RepostHolder.class;
                break;
            case 100011:
                type = InvalidHolder.class;
                break;
            case 101000:
                type = VoteHolder.class;
                break;
        }
        return type;
    }
    @Override
    public LazyViewHolder createHolder(PostModel p, int type) {
        LazyViewHolder lv;
        // The holder is chosen from the post's type code, the same way as in getHolderClass. The
        // second parameter plays no part in the choice.
        switch (ItemTypeUtils.getType(p)) {
            case 100000:
                lv = new VideoHolder(this, this);
                break;
            case 100003:
                lv = new VoiceHolder(this, this);
                break;
            case 100001:
            case 100002:
            case 100005:
            case 100006:
            case 100009:
                lv = new ImagesHolder(this, this);
                break;
            case 100010:
                lv = new FaceHolder(this, this);
                break;
            case 100008:
                lv = new RepostHolder(this, this);
                break;
            case 100011:
                lv = new InvalidHolder(this, this);
                break;
            case 101000:
                lv = new VoteHolder(this, this);
                break;
            default:
                lv = new TextHolder(this,this);
        }
        return lv;
    }

    @Override
    public void onThemeUpdate() {
        if (lazyViewManager != null) {
            lazyViewManager.recycleCurrent();
        }
    }

    @Override
    public void setFlowTopViewVisibility(int visibility) {
        if (topView != null) {
            topView.setVisibility(visibility);
        }
    }

    @Override
    public void setOnItemViewClickListener(View.OnClickListener listener) {
        if (baseHolder != null) {
            baseHolder.getConvertView().setOnClickListener(listener);
        }
    }

    @Override
    public boolean isExpanded() {
        return this.post != null && this.post.getPost() != null && !this.post.getPost().isNoContentRepost();
    }

    @Override
    public boolean isFlowTopVisible() {
        return topView != null && topView.getVisibility() == View.VISIBLE;
    }

    @Override
    public BaseHolder getBaseHolder() {
        return baseHolder;
    }

    @Override
    public void setPostSelected(boolean b, PostModel post) {
    }

    @Override
    public void clearListener() {
        BaseAdapter.testLog("postView onViewRecycled");
    }

    @Override
    public void updateItemCount(boolean visible, int dividerHeight, int backgroundColor) {
        applyVisibility(bottomDivider, visible, dividerHeight, backgroundColor);
    }

    @Override
    public void updateVoteState(boolean visible, int dividerHeight, int backgroundColor) {
        applyVisibility(topDivider, visible, dividerHeight, backgroundColor);
    }

    public void setContentListenerAdapter(FeedListenerDispatcher listener) {
        contentListener = listener;
    }

    public void setHideLine(boolean hide) {
        this.hideLine = hide;
    }

    /**
     * config must be non-null, because getTopBottomHelper is called on it at once. The dispatcher
     * also becomes the helper's top/bottom and item listener.
     */
    public void bindItem(BaseHolder holder, PostModel model, int position, FeedListenerDispatcher dispatcher, PostOption config) {
        this.baseHolder = holder;
        this.topBottomHelper = config.getTopBottomHelper();
        this.contentListener = dispatcher;
        this.config = config;
        if (topBottomHelper != null) {
            topBottomHelper.setOnTopBottomViewHolderListener(this.contentListener);
            topBottomHelper.setItemListener(this.contentListener);
            topBottomHelper.setGrayText(padStyle);
            // PostView binds its own source row (iv_source, tv_source) in BaseItemHolder.onBind.
            topBottomHelper.setShowSource(false);
        }

        boolean flag = false;
        boolean restore = false;
        // For a no-content repost, the display policy is switched off for the whole bind and
        // restored afterwards. For example, enabled=true is saved in flag, set to false, bind
        // runs, then it is set back to true. Because the policy lives on the shared config, the
        // nested inner PostView that RepostHolder binds during this call also sees it disabled.
        if (config != null && model != null && model.isNoContentRepost()) {
            flag = this.config.getFlowDisplayPolicy().isEnabled();
            this.config.getFlowDisplayPolicy().setEnabled(false);
            restore = true;
        }

        this.bind(model, position);

        if (restore) {
            this.config.getFlowDisplayPolicy().setEnabled(flag);
        }

    }
    @Override
    public void bind(PostModel t, int position) {
        // A no-content repost shows its inner repost instead of itself.
        if (t != null && t.isNoContentRepost()) {
            this.post = t.getRepost();
        } else {
            this.post = t;
        }

        this.position = position;
        // The manager picks a holder through getHolderClass/createHolder for this.post. So a null
        // post is handed on as is.
        lazyViewManager.bind(this.post, position);
    }

    @Override
    public void onItemRefresh() {
        // Rebinds only once bindItem has supplied everything. this.post is already unwrapped here,
        // and the policy switch in bindItem is not applied again.
        if (this.canBind()) {
            this.bind(post, this.position);
        }
    }

    public final boolean canBind() {
        return baseHolder != null && topBottomHelper != null && contentListener != null && post != null;
    }

    public void setPadStyle(boolean padStyle) {
        // Skips the refresh when the value does not change.
        if (this.padStyle != padStyle) {
            this.padStyle = padStyle;
            refreshPadStyle();
        }
    }

    public final void refreshPadStyle() {
        if (topView != null) {
            topView.setPadStyle(this.padStyle);
        }
        // The helper is null before the first bindItem; bindItem then sets the gray text itself.
        if (topBottomHelper != null) {
            topBottomHelper.setGrayText(this.padStyle);
        }
    }

    /**
     * A null view is ignored, and hideLine wins over visible. Height and color are only written
     * when they differ from the current value. For example, visible=true with dividerHeight 2 and
     * lp.height 1 sets the height to 2. A height of zero or below keeps the current height.
     */
    public final void applyVisibility(View view, boolean visible, int dividerHeight, int backgroundColor) {
        if (view == null) {
            return;
        }
        if (hideLine) {
            // 隐藏掉 是否显示分割线
            view.setVisibility(View.GONE);
            return;
        }
        if (visible) {
            view.setVisibility(View.VISIBLE);

            // 内容区域 汉高度 直接修改 高度
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (dividerHeight > 0) {
                if (lp.height != dividerHeight) {
                    lp.height = dividerHeight;
                    view.setLayoutParams(lp);
                }
            }

            // The last applied color is cached in a view tag, so setBackgroundColor runs only on
            // change. A color of zero or below, such as the -1 passed by resetLayout, leaves the
            // background as it is.
            Object tag = view.getTag(R.id.tag_first);
            if (backgroundColor > 0) {
                if (tag == null || !tag.equals(backgroundColor)) {
                    view.setTag(R.id.tag_first, backgroundColor);
                    view.setBackgroundColor(backgroundColor);
                }
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The video view sits in a nested stub inside the common post stub. It is inflated once and
     * registered, so other holder types can hide it.
     */
    public class VideoHolder extends CommonHolder implements ListVideoPlayView.PlayCallback {
        public ListVideoPlayView videoView;

        public VideoHolder(@NonNull View convertView, @NonNull CommentViewHost<PostModel> host) {
            super(convertView, host);
        }

        @Override
        public void onBind(PostModel item, int position) {
            super.onBind(item, position);
            videoView.setVisibility(View.VISIBLE);
            // Sizes the player from the post's own width and height, bounded by the shorter screen
            // side.
            videoView.layoutVideo(item.getWidth(), item.getHeight(), PostView.this.screenSize);
            videoView.setPlayData(item.getUuid(), item.getVideoUrl(), item.getWatermarkStatus());
            videoView.updateCover(item.getCoverImg());
            videoView.setListener(this);

            bindActionBar(item);
            bindFooter(item);
            // Runs after the action bar and footer are bound, so the helper's video-specific
            // binding comes last.
            PostView.this.topBottomHelper.bindVideoItem(baseHolder,item);
        }

        @Override
        public int getViewStubId() {
            return R.id.id_viewstub_view_post_common;
        }

        @Override
        public void onInflated(View view, PostModel item, int position) {
            super.onInflated(view, item, position);
            ViewStub viewStub = (ViewStub) view.findViewById(R.id.id_viewstub_list_video_view);
            videoView = (ListVideoPlayView) viewStub.inflate();
            videoView.setListener(this);
            registerView(videoView);
        }

        @Override
        public void onPlayFinished() {
            if (PostView.this.contentListener != null) {
                PostView.this.contentListener.onTopicVideoPlay(baseHolder.getAdapterPosition(), post);
            }
        }

        @Override
        public void onMuteChanged(boolean mute) {
            if (PostView.this.contentListener != null) {
                PostView.this.contentListener.onSilentPost(baseHolder.getAdapterPosition(), post, mute);
            }
        }
    }

    public class ImagesHolder extends CommonHolder implements PostImagesView.ImageClickListener {

        public PostImagesView imagesView;

        public ImagesHolder(@NonNull View convertView, @NonNull CommentViewHost<PostModel> host) {
            super(convertView, host);
        }

        @Override
        public void onInflated(View view, PostModel item, int position) {
            super.onInflated(view, item, position);
            ViewStub viewStub = (ViewStub) view.findViewById(R.id.id_viewstub_images_view);
            imagesView = (PostImagesView) viewStub.inflate();
            registerView(imagesView);
        }

        @Override
        public void onBind(PostModel item, int position) {
            super.onBind(item, position);
            if (imagesView != null) {
                imagesView.setVisibility(View.VISIBLE);
                //如果需要判断是否放大了
                int roundColor = isExpanded() ? PostView.this.getContext().getResources().getColor(R.color.def_page_bg) : Color.WHITE;
                imagesView.setRoundColor(roundColor);
                imagesView.setImages(item.getListSmallImageArray(), item.getImageSizes());
                imagesView.setOnClickImageListener(this);
            }

            bindActionBar(item);
            bindFooter(item);
        }

        @Override
        public int getViewStubId() {
            return R.id.id_viewstub_view_post_common;
        }

        @Override
        public void onItemClick(View view, int index) {
            // Ignores taps on an index beyond the full image array, which can differ in length
            // from the small-image list that was displayed.
            if (post.getImageArray() == null || index >= post.getImageArray().size()) {
                return;
            }

            // The dispatcher can take over the tap by returning true. Otherwise a preview opens on
            // the full image array at the tapped index.
            if (contentListener == null || !contentListener.onPostPicClick(position,post,index)) {
                // Treated as followed when the owner's follow type is above zero.
                boolean isFollow = post.getOwnerMemberInfo() != null && post.getOwnerMemberInfo().getFollowType() > 0;
                // The dot model comes from the config's provider for this holder's bound position.
                new ImagePreview.ImagePreviewBuilder(ViewStyleUtils.getActivity(view.getContext()))
                        .setEnterType(0)
                        .setPageType(0)
                        .setImages(post.getImageArray())
                        .setCurrentIndex(index)
                        .setHeadImage(post.getHeadImage())
                        .setNickName(post.getNickName())
                        .setContent(post.getContent())
                        .setLikeNum(post.getLikeNum())
                        .setLiked(post.getIsLike() > 0)
                        .setCommentNum(post.getCommentNum())
                        .setMemberUuid(post.getMemberUuid())
                        .setVodVip(post.getIsVodVip())
                        .setPostUuid(post.getUuid())
                        .setFollowed(isFollow)
                        .setServiceUuid(post.getServiceUuid())
                        .setDotModel(config.getDotProvider().getDotModel(position))
                        .show();
            }
        }
    }

    /**
     * 文本贴
     */
    public class TextHolder extends CommonHolder {
        public TextHolder(@NonNull View convertView, @NonNull CommentViewHost<PostModel> host) {
            super(convertView, host);
        }
        @Override
        public void onBind(PostModel item, int position) {
            super.onBind(item, position);

            bindActionBar(item);
            bindFooter(item);
        }
        @Override
        public void onInflated(View view, PostModel item, int position) {
            super.onInflated(view, item, position);

        }
        @Override
        public int getViewStubId() {
            return R.id.id_viewstub_view_post_common;
        }
    }

    /**
     * 大表情
     */
    public class FaceHolder extends CommonHolder {
        public View faceView;
        public ListGifImageView gifImageView;
        public FaceHolder(@NonNull View convertView, @NonNull CommentViewHost<PostModel> host) {
            super(convertView, host);
        }
        @Override
        public void onBind(PostModel item, int position) {
            super.onBind(item, position);

            if (faceView != null) {
                faceView.setVisibility(View.VISIBLE);
            }
            if (gifImageView != null) {
                gifImageView.loadUrl(item.getFaceUrl());
            }

            bindActionBar(item);
            bindFooter(item);
        }

        @Override
        public void onInflated(View view, PostModel item, int position) {
            super.onInflated(view, item, position);
            // itemView is set by super.onInflated to the inflated stub, so the super call must run
            // before this lookup.
            ViewStub viewStub = (ViewStub) itemView.findViewById(R.id.id_viewstub_big_face);
            faceView = viewStub.inflate();
            gifImageView = faceView.findViewById(R.id.list_gif_image_view);
            gifImageView.setInitScaleType(1);
            gifImageView.setDefaultDrawable(PlaceholderDrawable2.createDefault(view.getContext()));
            // Only the face container is registered; the GIF view inside it is hidden along with
            // it.
            registerView(faceView);
        }
        @Override
        public int getViewStubId() {
            return R.id.id_viewstub_view_post_common;
        }
    }

    /**
     * 引用，转发
     */
    public class RepostHolder extends BaseItemHolder {
        /**
         * A nested PostView inflated from the repost stub; it runs its own holder selection for
         * the inner post.
         */
        public PostView repostView;
        public RepostHolder(@NonNull View convertView, @NonNull CommentViewHost<PostModel> host) {
            super(convertView, host);
        }

        @Override
        public void onBind(PostModel item, int position) {
            super.onBind(item, position);

            bindActionBar(item);

            // The convert view is swapped to the inner view for the nested bind and swapped back
            // afterwards. Outer bindings must happen before the swap, or they would target the
            // inner view.
            baseHolder.changeConvertView(repostView);

            // 转发贴
            repostView.bindItem(baseHolder, item.getRepost(), position, contentListener,config);

            baseHolder.resetConvertView();
        }

        @Override
        public void onInflated(View view, PostModel item, int position) {
            // 需要将绑定的view全部存起来
            collectInnerViews(PostView.this, PostView.this);
            baseHolder.setViews(viewCache);
            super.onInflated(view, item, position);
            ViewStub viewStub = itemView.findViewById(R.id.id_viewstub_sub_post_view);
            viewStub.inflate();
            repostView = itemView.findViewById(R.id.inner_post_view);
            repostView.setVisibility(View.VISIBLE);
        }
        @Override
        public int getViewStubId() {
            return R.id.id_viewstub_repost;
        }
    }

    /**
     * 非法消息
     */
    public class InvalidHolder extends BaseItemHolder {
        /**
         * Uses BaseItemHolder's onBind, which binds the source row only. Its resetLayout clears
         * any expanded padding set by the base class.
         */
        public InvalidHolder(@NonNull View convertView, @NonNull CommentViewHost<PostModel> host) {
            super(convertView, host);
        }
        @Override
        public int getViewStubId() {
            return R.id.id_viewstub_invalid;
        }

        @Override
        public void resetLayout() {
            super.resetLayout();
            if (itemView != null) {
                itemView.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Extends BaseItemHolder directly, so its views are never registered and hideOtherTypeViews
     * never hides them.
     */
    public class VoiceHolder extends BaseItemHolder {
        public VoiceHolder(@NonNull View itemView, @NonNull CommentViewHost<PostModel> host) {
            super(itemView, host);
        }
        @Override
        public void onBind(PostModel item, int position) {
            super.onBind(item, position);

            PostView.this.topBottomHelper.bindVoiceData(baseHolder,item);

        }
        @Override
        public void onInflated(View view, PostModel item, int position) {
            super.onInflated(view, item, position);

            // The stub's inflated view is passed through its parent, which is where the helper
            // lays out the voice item.
            ViewGroup vp = (ViewGroup) view.getParent();
            // The voice item's inflate-time layout, with the inflated stub's parent and view type 0.
            topBottomHelper.bindVoiceItem(vp,0, baseHolder);
        }

        @Override
        public int getViewStubId() {
            return R.id.id_viewstub_view_post_voice;
        }
    }

    public class VoteHolder extends CommonHolder {
        public VoteView voteView;
        public VoteHolder(@NonNull View convertView, @NonNull CommentViewHost<PostModel> host) {
            super(convertView, host);
        }
        @Override
        public void resetLayout() {
            super.resetLayout();
            if (isExpanded() && voteView != null) {
                int v1 = DisplayUtils.dpToPx(PostView.this.getContext(), 8);
                int v2 = DisplayUtils.dpToPx(PostView.this.getContext(), 10);
                itemView.setPadding(0, v1, 0, post.getIsVoted() == 1 ? v2 : 0);
            }
        }

        @Override
        public void onBind(PostModel item, int position) {
            super.onBind(item, position);
            voteView.setVisibility(View.VISIBLE);
            // The vote view takes the place of the common title, content, play and link rows, so
            // they are hidden on every bind.
            baseHolder.setVisable(R.id.view_title_top, View.GONE);
            baseHolder.setVisable(R.id.text_title, View.GONE);
            baseHolder.setVisable(R.id.view_content_top, View.GONE);
            baseHolder.setVisable(R.id.text_content, View.GONE);
            baseHolder.setVisable(R.id.layout_to_play, View.GONE);
            baseHolder.setVisable(R.id.layout_to_link, View.GONE);

            refreshSourceBindings();

            // The flow binder sets the top and bottom bars first. The next line then overrides the
            // bottom bar's visibility from the policy's comment-hidden flag.
            if (topBottomHelper != null && baseHolder != null) {
                FlowContentBinder.bindFlowItem(baseHolder.getConvertView(),
                        topView, bottomView,
                        position, item,PostView.this.config,PostView.this.contentListener);
            }
            bottomView.setBottomVisible(!PostView.this.config.getFlowDisplayPolicy().isCommentHidden());
            bottomView.setAnonymous(item.getIsAnonymous() == 1);

            voteView.bindWithCallback(PostView.this, item, position);
            voteView.setVoteListener(PostView.this.contentListener);
        }

        @Override
        public int getViewStubId() {
            return R.id.id_viewstub_view_post_common;
        }

        @Override
        public void onInflated(View view, PostModel item, int position) {
            super.onInflated(view, item, position);
            ViewStub stub = view.findViewById(R.id.id_viewstub_vote_view);
            voteView = (VoteView) stub.inflate();
            voteView.setSvgaImageViewRestoreListener(new VoteView.SvgaImageViewRestoreListener() {
                @Override
                public void onRestore(SVGAImageView imageView) {
                    // The list holder is read when the callback fires, so the image goes to
                    // whichever holder is bound at that time.
                    PostView.this.getBaseHolder().getSVGAImageViewsNeedToRestore().add(imageView);
                }
            });
            registerView(voteView);
        }
    }

    /**
     * Base class for the body types that register their sub-views, so switching between them hides
     * the views left by the previous type.
     */
    public class CommonHolder extends BaseItemHolder {

        public CommonHolder(@NonNull View convertView, @NonNull CommentViewHost<PostModel> host) {
            super(convertView, host);
        }

        @Override
        public void bind(PostModel item, int position) {
            hideOtherTypeViews();
            super.bind(item, position);
        }

        /**
         * Compares exact classes. If an ImagesHolder was shown before and a VideoHolder is bound
         * now, the image views go GONE while the video views are left alone.
         */
        public final void hideOtherTypeViews() {
            Class<?> currentType = this.getClass();
            Set<Class> allTypes = (Set<Class>) PostView.getSubViewsByType(PostView.this).keySet();
            for (Class type : allTypes) {
                if (type == currentType) {
                    continue;
                }
                List<View> views = (List<View>) PostView.getSubViewsByType(PostView.this).get(type);
                for (View view : views) {
                    view.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Creates the list for this type on first use. The contains check keeps a view from being
         * listed twice when inflation repeats.
         */
        public void registerView(View convertView) {
            Class<?> currentType = this.getClass();
            List<View> views = (List<View>) PostView.getSubViewsByType(PostView.this).get(currentType);
            if (views == null) {
                views = new ArrayList<>();
                PostView.getSubViewsByType(PostView.this).put(currentType, views);
            }
            if (!views.contains(convertView)) {
                views.add(convertView);
            }
        }
        @Override
        public int getViewStubId() {
            return R.id.id_viewstub_view_post_common;
        }

        @Override
        public void onBind(PostModel item, int position) {
            super.onBind(item, position);
        }

        @Override
        public void onInflated(View view, PostModel item, int position) {
            super.onInflated(view, item, position);
        }
    }

    @Override
    public Map<Integer, View> getViewMap() {
        return lazyViewManager.getViewMap();
    }

    @Override
    public Map<Integer, ViewStub> getViewStubMap() {
        return lazyViewManager.getViewStubMap();
    }

    /**
     * Filled only by collectViews and never cleared, keyed by view id. When two views share an id,
     * the one visited later overwrites the earlier one.
     */
    public SparseArray<View> viewCache = new SparseArray<>();
    /**
     * Walks the tree depth-first, parent before children, recording each view that has an id.
     */
    public final void collectViews(View host) {
        if (host == null) {
            return;
        }
        if (host.getId() != View.NO_ID) {
            viewCache.put(host.getId(), host);
        }
        if (host instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) host;
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                collectViews(child);
            }
        }
    }

    public static void collectInnerViews(PostView view, View root) {
        view.collectViews(root);
    }

    /**
     * Also acts as the click listener for the source row set up in bindSource.
     */
    public abstract class BaseItemHolder extends LazyViewHolder<PostModel> implements View.OnClickListener {

        public View itemView;
        public PostModel post;
        public View sourceLayout;
        public ImageView sourceIcon;
        public TextView sourceText;
        public TextView locationText;
        public int position;

        public View playLayout;
        public View linkLayout;

        public BaseItemHolder(@NonNull View convertView, @NonNull CommentViewHost<PostModel> host) {
            super(convertView, host);
        }

        @Override
        public void onRecycle() {
            // Reapplies the background after the base recycle.
            super.onRecycle();
            applySkin();
        }

        public final void applySkin() {
            // There are three cases. Expanded: post type 1 gets a translucent color, any other
            // type gets a bubble drawable built from two theme colors. Not expanded: pad style
            // gets a translucent color, otherwise the page background. isExpanded already ensures
            // the post is non-null before getPostType is called.
            if (isExpanded()) {
                if (PostView.getPost(PostView.this).getPostType() == 1) {
                    SkinPage.setBackgroundColor(itemView, R.color.translucent);
                } else {
                    SkinPage.setBackground(itemView, new BubbleDrawable(ResourcesCompat.getColor(PostView.this.getContext().getResources(), R.color.def_p1_n6, PostView.this.getContext().getTheme()), ResourcesCompat.getColor(PostView.this.getContext().getResources(), R.color.def_p1_n5, PostView.this.getContext().getTheme())));
                }

            }else if(PostView.isPadStyle(PostView.this)){
                // 背景透明
                SkinPage.setBackgroundColor(itemView, R.color.translucent);
            }else{
                SkinPage.setBackgroundColor(itemView, R.color.def_page_bg);
            }
        }

        @Override
        public void bind(PostModel item, int position) {
            // post and position are stored before resetLayout, so overrides such as VoteHolder's
            // read the new post.
            super.bind(item, position);
            post = item;
            this.position = position;
            resetLayout();
        }

        public void resetLayout() {
            // Only an expanded post changes padding and visibility here. It gets 10 dp padding on
            // both sides, hides the bars, the play, link, location and source rows, and hides the
            // bottom divider.
            applySkin();
            if (isExpanded()) {
                int v1 = DisplayUtils.dpToPx(PostView.this.getContext(), 10);
                int v2 = DisplayUtils.dpToPx(PostView.this.getContext(), 10);
                itemView.setPadding(0, v1, 0, v2);
                PostView.getTopView(PostView.this).setVisibility(View.GONE);
                PostView.getBottomView(PostView.this).setVisibility(View.GONE);
                if (playLayout != null){
                    playLayout.setVisibility(View.GONE);
                    linkLayout.setVisibility(View.GONE);
                    locationText.setVisibility(View.GONE);
                }
                if (sourceLayout != null){
                    sourceLayout.setVisibility(View.GONE);
                }
                PostView.this.updateItemCount(false, -1, -1);
            }
        }

        @Override
        public void onInflated(View view, PostModel item, int position) {
            itemView = view;
            post = item;
            this.position = position;
            // These lookups go through the list holder and may return null when the layout lacks
            // the view. resetLayout and bindSource guard some of them.
            playLayout = PostView.this.baseHolder.getView(R.id.layout_to_play);
            linkLayout = PostView.this.baseHolder.getView(R.id.layout_to_link);
            sourceLayout = PostView.this.baseHolder.getView(R.id.layout_source);
            locationText = (TextView) baseHolder.getView(R.id.tv_bottom_location);
            sourceText = (TextView) baseHolder.getView(R.id.tv_source);
            sourceIcon = (ImageView) baseHolder.getView(R.id.iv_source);
        }

        public void bindActionBar(PostModel item) {
            // When expanded with a non-empty title, the content rows are hidden after the helper
            // binds them, so only the title stays.
            PostView.this.topBottomHelper.bindPostItem(baseHolder,item,isExpanded());
            if (isExpanded()) {
                // 隐藏文本富文本
                if (!TextUtils.isEmpty(item.getTitle())) {
                    baseHolder.setVisable(R.id.view_content_top, View.GONE);
                    baseHolder.setVisable(R.id.text_content, View.GONE);
                }
            }
        }
        @Override
        public void onBind(PostModel item, int position) {
            bindSource(sourceLayout, sourceText, sourceIcon, item, position);
        }

        public void bindFooter(PostModel item) {
            PostView.this.topBottomHelper.bindComponent(baseHolder,item,isExpanded());
        }
        public void refreshSourceBindings() {
            PostView.this.topBottomHelper.hideComponents(baseHolder);
        }

        /**
         * item must be non-null, since its data source is read before any check. The checks run in
         * order: no layout, no source, hidden by the expanded, canShow or provider rule, the
         * type-5 case, and then the general case.
         */
        @SuppressLint("SetTextI18n")
        public void bindSource(View sourceLayout, TextView sourceText, ImageView iconView, PostModel item, final int position) {
            final DataSourceModel dataSource = item.getDataSource();

            if (sourceLayout == null ) {
                return;
            }

            if (dataSource == null) {
                sourceLayout.setVisibility(View.GONE);
                sourceLayout.setOnClickListener(null);
                return;
            }

            if (isExpanded() || !dataSource.canShow() || !PostView.this.config.getDotProvider().showItemPostSource(item,position)) {
                sourceLayout.setOnClickListener(null);
                sourceLayout.setVisibility(View.GONE);
                return;
            }

            // Type 5 shows a row only for repost type 1, with the nickname cut by
            // StringUtils2.ellipsize at 16; every other type-5 source hides the row.
            if ( dataSource.getDataType() == 5) {
                if (dataSource.getRepostType() == 1) {
                    sourceLayout.setOnClickListener(this);
                    sourceLayout.setVisibility(View.VISIBLE);
                    sourceText.setText("来自堆友：" + "@" + StringUtils2.ellipsize(dataSource.getRepostNickName(), 16));
                    iconView.setImageResource(R.drawable.ic_source_user);
                } else {
                    sourceLayout.setOnClickListener(null);
                    sourceLayout.setVisibility(View.GONE);
                }
                return;
            }
            sourceLayout.setOnClickListener(this);
            sourceLayout.setVisibility(View.VISIBLE);
            final String dataTypeStr = dataSource.getDataTypeStr();
            // The name is limited so the whole text stays near 25 characters. For example, a
            // 3-character type label leaves 22 for the name.
            sourceText.setText(dataTypeStr + dataSource.getLimitName(25 - dataTypeStr.length()));
            iconView.setImageResource(getSourceIcon(dataSource.getDataType(), dataSource.getVodType()));
        }
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Only the source row triggers navigation, but the tracking call runs for every click.
            if (v.getId() == R.id.layout_source) {
                onSourceClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Type 0 gives the article icon. Type 1 gives the episode icon when vodType is 0 and the
         * vod icon otherwise, so (1, 0) gives episode and (1, 2) gives vod. Type 2 gives mdd, type
         * 3 gives topic, and type 5 and any other value give the post icon.
         */
        public final int getSourceIcon(int dataSourceType, int vodType) {
            if (dataSourceType == 0) {
                return R.drawable.ic_source_article;
            }
            if (dataSourceType == 1) {
                if (vodType == 0) {
                    return R.drawable.ic_source_episode;
                }
                return R.drawable.ic_source_vod;
            }
            if (dataSourceType == 2) {
                return R.drawable.ic_source_mdd;
            }
            if (dataSourceType == 3) {
                return R.drawable.ic_source_topic;
            }
            if (dataSourceType == 5) {
                return R.drawable.ic_source_post;
            }
            return R.drawable.ic_source_post;
        }

        public final void onSourceClick() {
            // Pad style ignores source clicks entirely. Next, the dispatcher may consume the click
            // by returning true.
            if(PostView.isPadStyle(PostView.this)){
                return;
            }
            if (PostView.this.contentListener != null) {
                if (PostView.this.contentListener.onCommentPostClick(position , post)) {
                    return;
                }
            }
            final DataSourceModel dataSource = post.getDataSource();
            // A type-5 repost with a non-empty member uuid opens that member's page. Every other
            // source goes to openDataSource.
            if (dataSource != null && dataSource.getDataType() == 5
                    && dataSource.getRepostType() == 1
                    && !TextUtils.isEmpty(dataSource.getRepostMemberUuid())) {
                MddRouter.getService().memberPage(dataSource.getRepostMemberUuid());
                return;
            }

            NewTopicHolderUtil.openDataSource(PostView.this.getContext(), post);
        }
    }
}
