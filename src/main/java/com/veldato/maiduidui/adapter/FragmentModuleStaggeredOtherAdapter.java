/*
 * Binds StaggeredModel items into one of three card kinds in a two-column staggered list: feed
 * posts, live rooms or video tiles. The kind comes from tabType, which getItemViewType returns for
 * every position, so getLayoutRes and convert pick the same branch for all rows. Each bind takes
 * the typed source out of the StaggeredModel and copies its route URL onto it. Live and video
 * cards store the adapter index and model as view tags, and shared click listeners read those tags
 * back to log the click and navigate. The logger, module wrapper, extra log data, like listener
 * and feed listener come in through setters and stay null, or "-1" for the log data, until set;
 * clicks skip logging and like taps are dropped while the logger or like listener is null.
 */
package com.veldato.maiduidui.adapter;

import ad.reward.FeedListenerDispatcher;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.JumpRouter;
import app.common.LiveUtils;
import app.util5.ViewStyleUtils;
import app.module.log.ModuleLogReporter;
import app.navigation.MddRouter;
import app.playback.TimeFormatter;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.fragment.FragmentModuleStaggered;
import com.veldato.maiduidui.http.model.HotLiveModel;
import com.veldato.maiduidui.http.model.LiveInfoModel;
import com.veldato.maiduidui.http.model.StaggeredModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.model.DotModel;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.view.post.PostView;

import java.util.List;

import option.DotProvider;
import option.FlowDisplayPolicy;
import option.PostOption;

public class FragmentModuleStaggeredOtherAdapter extends BaseAdapter<StaggeredModel> {
    /**
     * Kept only to load the live SVGA flag in onViewAttachedToWindow.
     */
    private Context context;
    /**
     * Receives like taps from video cards; while null, like taps do nothing beyond tracking.
     */
    private FragmentModuleStaggered.OnStaggeredItemListener onStaggeredItemListener;
    /**
     * Click logging is skipped while this is null.
     */
    private ModuleLogReporter fragmentModuleLog;

    /**
     * Passed unchanged to every click log call.
     */
    private ModuleDataWrapper moduleDataWrapper;
    private String logExtendData = "-1";//模块的额外的一些参数
    /**
     * Fixed at construction and returned as the view type for every position: 1 live, 2 post, 3 or
     * 4 video.
     */
    private int tabType;
    /**
     * Handed to every PostView bind through getContentListenerAdapter, so it is null for posts
     * bound before setContentListenerAdapter is called.
     */
    private FeedListenerDispatcher mListener;

    /**
     * Fallback subtitles for video types 0 to 2 when the free description is empty, chosen by
     * index parity: even index takes the first, odd the second.
     */
    private String[] subTitle = new String[]{"星河热播","小编推荐"};

    /**
     * Built once here and shared by every post bind.
     */
    private PostOption mOption;

    //信息流 短视频 直播
    public FragmentModuleStaggeredOtherAdapter(Context context, List<StaggeredModel> data, int tabType) {
        super(data);
        this.context = context;
        this.tabType = tabType;

        // The option's DotProvider returns no dot model for any position and always shows the post
        // source, and its flow display policy is always enabled and marked as both in-feed and
        // in-module.
        mOption = new PostOption(context);
        mOption.setDotProvider(new DotProvider(context) {
            @Override
            public DotModel getDotModel(int pos) {
                return null;
            }
            @Override
            public boolean showItemPostSource(PostModel item, int itemPos) {
                return true;
            }
        }).setFlowDisplayPolicy(new FlowDisplayPolicy() {
            @Override
            public boolean isEnabled() {
                return true;
            }
        }.setInFeed(true).setInModule(true));
    }

    // 两列布局：宽度为屏幕宽度减去边距后的一半，高度按宽高比计算
    private void measureImage(ImageView imageView, int width, int height) {
        // The cast means the view's context must be an Activity or this throws ClassCastException.
        // Example: a 1080px window with 35dp at density 3 (105px) gives (1080 - 105) / 2 = 487 by
        // integer division.
        int w = (DisplayUtils.getWindowWidth((Activity) imageView.getContext())- DisplayUtils.dpToPxCompat(imageView.getContext(),35.0F))/2;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = w;
        // Only the ratio of width to height matters. For example, 170 by 255 gives 1.5, so w 487
        // becomes a height of 730. Without both sizes it falls back to 0.5625, which gives 273.
        if (width > 0 && height > 0) {
            float s = (height * 1.0f / width);
            params.height = (int) (w * s);
        } else {
            params.height = (int) (w * 0.5625f);
        }
        imageView.setLayoutParams(params);
    }

    @Override
    public int getLayoutRes(int viewType) {
        // Any type other than 1 to 4 gets an empty layout, and convert binds nothing for it.
        if (viewType == 2) {
            return R.layout.item_post_common;
        }
        if (viewType == 1) {
            return R.layout.adapter_item_fragment_module_other_live;
        }
        if (viewType == 3 || viewType == 4) {
            return R.layout.adapter_item_staggered_module_vod;
        }
        return R.layout.none_layout;
    }

    @Override
    public void convert(BaseHolder viewHolder, StaggeredModel data) {
        if (data == null) {
            return;
        }
        // The index is used for tags, the click log position and the subtitle parity. It does not
        // affect the view type, because getItemViewType ignores the position.
        int index = viewHolder.getAdapterPosition();
        if (getItemViewType(index) == 2) {

            // When the source is not a PostModel the recycled view keeps its previous content.
            PostModel model = data.getSourceData(PostModel.class);
            if (model == null) {
                return;
            }
            // Both values are set on the model before bindItem so PostView sees them during the
            // bind.
            model.setShowBottomCommentInput(true);
            model.setRouteUrl(data.getRouteUrl());
            ((PostView) viewHolder.getView(R.id.post_view)).bindItem(viewHolder,model, viewHolder.getAdapterPosition(), getContentListenerAdapter(),mOption);
            return;
        }

        if (getItemViewType(index) == 1) {
            HotLiveModel liveInfoModel = data.getSourceData(HotLiveModel.class);
            if (liveInfoModel == null) return;
            // The route URL is copied so onLiveClickListener can decide between the route and the
            // live room.
            liveInfoModel.setRouteUrl(data.getRouteUrl());
            viewHolder.setText(R.id.live_title_view, liveInfoModel.getLiveTitle());
            viewHolder.setText(R.id.anchor_name_view, liveInfoModel.getNickName());
            viewHolder.setText(R.id.hot_count_view, LiveUtils.formatCountDefault(liveInfoModel.getHotValue()));

            RatioImageView imageView = (RatioImageView) viewHolder.getView(R.id.riv_top_vod_image_view);
            SvgaImageCache.getInstance().loadImageWithPlaceholder(
                    viewHolder.itemView.getContext(),
                    imageView,
                    liveInfoModel.getDefCoverImage(),
                    PlaceholderDrawable2.createDefault(viewHolder.itemView.getContext()));


            ImageView flagImage = (ImageView) viewHolder.getView(R.id.tag_imageview);
            // The tag icon is hidden explicitly when absent because a recycled holder may still
            // show the last one.
            if (liveInfoModel.getLiveAnchorTag() != null){
                flagImage.setVisibility(View.VISIBLE);
                SvgaImageCache.getInstance().loadImageFlags(viewHolder.itemView.getContext(), flagImage, liveInfoModel.getLiveAnchorTag().getIconUrl(),false, false);
            } else {
                flagImage.setVisibility(View.GONE);
            }

            // The live model goes under module_item_object, while video cards use tag_object; each
            // listener reads its own key.
            viewHolder.itemView.setTag(R.id.tag_index, index);
            viewHolder.itemView.setTag(R.id.module_item_object, liveInfoModel);
            viewHolder.itemView.setOnClickListener(onLiveClickListener);

        } else if (getItemViewType(index) == 3 || getItemViewType(index) == 4) {
            // A missing video model hides the whole card instead of leaving stale content.
            VideoContentModel vodModel = data.getVodModel();
            if (vodModel == null) {
                ViewStyleUtils.setVisible(viewHolder.itemView, false);
                return;
            }
            vodModel.setMddUrl(data.getRouteUrl()); // 信息流点击回传

            RatioImageView staggeredImageView = (RatioImageView) viewHolder.getView(R.id.riv_top_vod_image_view);
            String imageUrl = "";
            // These are only ratio inputs for measureImage; the real width always comes from the
            // screen. 170 by 96 is about 16:9, and 170 by 255 is 2:3.
            int width = 170;
            int height = 96;
            // Types 0 and 1 prefer the tall down image (height 255), then the side image (keeps
            // 96), then the cover (255). With none of them the card is hidden.
            switch (vodModel.getVodType()) {
                case 0:
                case 1:
                    if (!TextUtils.isEmpty(vodModel.getDownImage())) {
                        height = 255;
                        imageUrl = vodModel.getDownImage();
                    } else if (!TextUtils.isEmpty(vodModel.getSideImage())) {
                        imageUrl = vodModel.getSideImage();
                    } else {
                        if (!TextUtils.isEmpty(vodModel.getCoverImage())) {
                            height = 255;
                            imageUrl = vodModel.getCoverImage();
                        } else {
                            ViewStyleUtils.setVisible(viewHolder.itemView, false);
                            return;
                        }
                    }
                    break;
                // Type 2 prefers the side image (96), then the down image (255), then the cover
                // (keeps 96). The break inside the down-image case leaves the switch just like the
                // outer break.
                case 2:
                    if (!TextUtils.isEmpty(vodModel.getSideImage())) {
                        imageUrl = vodModel.getSideImage();
                    } else {
                        if (!TextUtils.isEmpty(vodModel.getDownImage())) {
                            height = 255;
                            imageUrl = vodModel.getDownImage();
                            break;
                        } else {
                            if (!TextUtils.isEmpty(vodModel.getCoverImage())) {
                                imageUrl = vodModel.getCoverImage();
                            } else {
                                ViewStyleUtils.setVisible(viewHolder.itemView, false);
                                return;
                            }
                        }
                    }
                    break;
                // Type 3 uses width 100, so height is 100 times the source aspect ratio, clamped.
                // Landscape 1920 by 1080 gives 0.5625, so height is 56, and 1920 by 500 is raised
                // to 56 too. Portrait 720 by 1280 gives 1.777, so height is 177, and taller
                // sources are capped there. With no size known, the cover is used at 177.
                case 3:
                    width = 100;
                    if (vodModel.getWidth() > 0 && vodModel.getHeight() > 0) {
                        if (vodModel.getWidth() > vodModel.getHeight()) {
                            imageUrl = vodModel.getSideImage();
                            height = (int) (100 * Math.max(0.5625f, vodModel.getHeight() * 1.0f / vodModel.getWidth()));
                        } else if (vodModel.getWidth() > vodModel.getHeight()) {
                            imageUrl = "";
                            height = 0;
                        } else {
                            imageUrl = vodModel.getDownImage();
                            height = (int) (100 * Math.min(1.7777778f, vodModel.getHeight() * 1.0f / vodModel.getWidth()));
                        }
                    } else {
                        imageUrl = vodModel.getCoverImage();
                        height = (int) (100 * 1.7777778f);
                    }
                    // A chosen URL can still be empty, for example a landscape item without a side
                    // image, so the card is hidden.
                    if (TextUtils.isEmpty(imageUrl)) {
                        ViewStyleUtils.setVisible(viewHolder.itemView, false);
                        return;
                    }
                    break;

                // Any type outside 0 to 3 hides the card and binds nothing more.
                default:
                    ViewStyleUtils.setVisible(viewHolder.itemView, false);
                    return;
            }
            // 图片地址有效，显示条目
            ViewStyleUtils.setVisible(viewHolder.itemView, true);

            TextView titleView = (TextView) viewHolder.getView(R.id.tv_top_vod_name);
            CircleImageView avatarView = (CircleImageView) viewHolder.getView(R.id.member_imageview);

            // Types 0 to 2 show no avatar and a description line with a play count and play icon.
            // The other branch, reached only by type 3, shows the owner's avatar and nickname, a
            // formatted duration and a two-line title.
            if (vodModel.getVodType() == 0 ||
                    vodModel.getVodType() == 1 ||
                    vodModel.getVodType() == 2) {
                avatarView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(vodModel.getFreeDesc()))
                    viewHolder.setText(R.id.tv_top_vod_des,subTitle[index%2]);
                else
                    viewHolder.setText(R.id.tv_top_vod_des, vodModel.getFreeDesc());

                viewHolder.setVisable(R.id.member_imageview, View.GONE);
                viewHolder.setVisable(R.id.tv_top_vod_episodes_des, View.VISIBLE);

                viewHolder.setVisable(R.id.icon_play_view, View.VISIBLE);
                viewHolder.setVisable(R.id.duration_view, View.GONE);

                //最多显示一行
                titleView.setMaxLines(1);
            } else {
                avatarView.setVisibility(View.VISIBLE);
                MemberInfoModel user = vodModel.getOwnerMemberInfo();
                // With no owner or an empty nickname, the default logo and an empty description
                // replace any recycled values.
                if (user == null || TextUtils.isEmpty(user.getNickName())) {
                    avatarView.setImageResource(R.drawable.ic_default_logo);
                    viewHolder.setText(R.id.tv_top_vod_des, "");
                } else {
                    SvgaImageCache.getInstance().loadDefaultLogo(viewHolder.itemView.getContext(), avatarView, user.getHeadimgurl());
                    viewHolder.setText(R.id.tv_top_vod_des, user.getNickName());
                }

                viewHolder.setVisable(R.id.tv_top_vod_episodes_des, View.GONE);
                viewHolder.setVisable(R.id.icon_play_view, View.GONE);
                viewHolder.setVisable(R.id.duration_view, View.VISIBLE);
                viewHolder.setText(R.id.duration_view, TimeFormatter.formatClock(vodModel.getDuration()));

                //设置为两行
                titleView.setMaxLines(2);
            }

            // The icon, the count and the larger touch area carry the same model and listener, so
            // a tap on any of them sends the same like event.
            View likeTouchView = viewHolder.getView(R.id.v_like_touch);
            TextView likeCountView = (TextView) viewHolder.getView(R.id.like_sum_view);
            ImageView likeIconView = (ImageView) viewHolder.getView(R.id.like_status_view);
            likeCountView.setTag(R.id.tag_object, vodModel);
            likeCountView.setOnClickListener(onLikeBtnClickListener);
            likeIconView.setTag(R.id.tag_object, vodModel);
            likeTouchView.setTag(R.id.tag_object, vodModel);
            likeIconView.setOnClickListener(onLikeBtnClickListener);
            likeTouchView.setOnClickListener(onLikeBtnClickListener);

            // Only an isLike value of exactly 1 shows the selected icon.
            if (vodModel.getIsLike() == 1) {
                likeIconView.setImageResource(R.drawable.icon_staggered_like_selected);
            } else {
                likeIconView.setImageResource(R.drawable.icon_staggered_like_normal);
            }

            // A zero or negative like count shows empty text instead of "0".
            if (vodModel.getLikeNum() > 0) {
                likeCountView.setText(LiveUtils.formatCountDefault(vodModel.getLikeNum()));
            } else {
                likeCountView.setText("");
            }

            titleView.setText(vodModel.getName());
            // The play count is set for every video card but stays visible only in the type 0 to 2
            // branch.
            viewHolder.setText(R.id.tv_top_vod_episodes_des, LiveUtils.formatCountDefault(vodModel.getPlayNum()));

            // The corner image is hidden when its URL is empty, so a recycled holder does not keep
            // an old badge.
            ImageView cornerImageView = (ImageView) viewHolder.getView(R.id.vod_flag_view);
            if (vodModel.getVodType() == 4 || vodModel.getVodType() == 5) {
                // 显示回放标签
                viewHolder.setVisable(R.id.playback_flag_view, View.VISIBLE);
                cornerImageView.setVisibility(View.GONE);
            } else {
                viewHolder.setVisable(R.id.playback_flag_view, View.GONE);
                if (TextUtils.isEmpty(vodModel.getCornerImage())) {
                    cornerImageView.setVisibility(View.GONE);
                } else {
                    cornerImageView.setVisibility(View.VISIBLE);
                    SvgaImageCache.getInstance().loadImageSimple(viewHolder.itemView.getContext(),cornerImageView,vodModel.getCornerImage());
                }
            }

            // The image view's layout size is set from the chosen ratio before the image is
            // requested.
            measureImage(staggeredImageView, width, height);

            SvgaImageCache.getInstance().loadImageWithPlaceholder(
                    viewHolder.itemView.getContext(),
                    staggeredImageView,
                    imageUrl,
                    PlaceholderDrawable2.createDefault(viewHolder.itemView.getContext()));

            // These tags are what onVideoClickListener reads back; they are rewritten on each
            // bind, so a recycled view reports its current item.
            viewHolder.itemView.setTag(R.id.tag_index, index);
            viewHolder.itemView.setTag(R.id.tag_object, vodModel);
            viewHolder.itemView.setOnClickListener(onVideoClickListener);
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseHolder holder) {
        // Live cards restart the bundled living-flag SVGA animation each time they come onto the
        // window.
        super.onViewAttachedToWindow(holder);

        if (getItemViewType(holder.getAdapterPosition()) == 1) {
            SVGAImageView svgaImageView = (SVGAImageView) holder.getView(R.id.living_flag_view);
            if (svgaImageView != null) {
                SvgaImageCache.getInstance().loadSvgaSimple(context, svgaImageView, "living_flag.svga");
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if (getItemViewType(holder.getAdapterPosition()) == 1) {
            SVGAImageView svgaImageView = (SVGAImageView) holder.getView(R.id.living_flag_view);
            if (svgaImageView != null) {
                // The animation is stopped with the clear flag when the card leaves the window,
                // which pairs with the load on attach.
                svgaImageView.stopAnimation(true);
            }
        }
    }

    // 所有条目使用同一种视图类型，由 tabType 决定
    @Override
    public int getItemViewType(int position) {
        return tabType;
    }

    /**
     * Reports a one-based position to the logger, then opens the video through the default player
     * route. The tracking call runs on each exit path, including a missing model.
     */
    private View.OnClickListener onVideoClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Unboxes the Integer stored by convert, so the tag must have been set before any
            // click.
            int index = (int) v.getTag(R.id.tag_index);
            VideoContentModel videoModel = (VideoContentModel) v.getTag(R.id.tag_object);
            if (videoModel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (fragmentModuleLog != null) {
                fragmentModuleLog.logVodClick(index + 1, moduleDataWrapper, videoModel, logExtendData);
            }
            JumpRouter.playVideoDefault(v.getContext(), videoModel);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    private View.OnClickListener onLiveClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int index = (int) v.getTag(R.id.tag_index);
            // The tag is cast to HotLiveModel, which holds because convert stores only
            // HotLiveModel there.
            LiveInfoModel liveInfoModel = (HotLiveModel) v.getTag(R.id.module_item_object);
            if (liveInfoModel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (fragmentModuleLog != null) {
                fragmentModuleLog.logLiveClick(index + 1, moduleDataWrapper, liveInfoModel, logExtendData);
            }

            // An empty route URL opens the live room by the anchor's member UUID; otherwise the
            // route URL is navigated.
            String url = liveInfoModel.getRouteUrl();
            if (TextUtils.isEmpty(url)) {
                LiveRoomActivity.startPlay(v.getContext(), liveInfoModel.getMemberUuid());
            } else {
                MddRouter.getInstance().createRequest(url).navigate();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    /**
     * Only forwards the model to the like listener. The icon and count are not changed here, so
     * the new like state shows only after the item is bound again.
     */
    private View.OnClickListener onLikeBtnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            VideoContentModel videoModel = (VideoContentModel) v.getTag(R.id.tag_object);
            if (videoModel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (onStaggeredItemListener != null) {
                onStaggeredItemListener.onVideoLike(videoModel);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Until this is set, video and live clicks navigate without logging.
     */
    public void setFragmentModuleLog(ModuleLogReporter fragmentModuleLog) {
        this.fragmentModuleLog = fragmentModuleLog;
    }

    public void setModuleDataWrapper(ModuleDataWrapper moduleDataWrapper) {
        this.moduleDataWrapper = moduleDataWrapper;
    }

    /**
     * Replaces the default "-1" sent with each click log.
     */
    public void setLogExtendData(String logExtendData) {
        this.logExtendData = logExtendData;
    }

    public void setOnStaggeredItemListener(FragmentModuleStaggered.OnStaggeredItemListener onStaggeredItemListener) {
        this.onStaggeredItemListener = onStaggeredItemListener;
    }

    public void setContentListenerAdapter(FeedListenerDispatcher mListener) {
        this.mListener = mListener;
    }

    /**
     * Read by each post bind, so it must be set before posts are bound for PostView to receive it.
     */
    public FeedListenerDispatcher getContentListenerAdapter() {
        return mListener;
    }

    /**
     * Returns the shared option built in the constructor, so changes made by callers apply to
     * every post bind after them.
     */
    public PostOption getOption() {
        return mOption;
    }
}
