/*
 * Binds a list of RecommendData entries into a two-column staggered feed, picking a layout and a
 * bind routine from each entry's integer type: videos, live rooms, group pages, topics, special
 * themes, and image or video posts. convert dispatches on the same type values as getLayoutRes. It
 * fills text, flags and like counts, sizes the cover from the screen width, and stores the bound
 * model and adapter position on the item view under R.id.tag_object and R.id.tag_index. Shared
 * click listeners read those tags back, report the click through the optional ModuleLogReporter
 * along with moduleDataWrapper and logExtendData, then open the item's route URL or a fallback
 * screen. Like taps go to the OnStaggeredItemListener set by the fragment, and the live flag
 * animation is handled as holders attach and detach.
 */
package com.veldato.maiduidui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.navigation.MddRouter;
import app.playback.TimeFormatter;
import app.image2.BitmapLoadAdapter;
import app.module.log.ModuleLogReporter;
import app.common.toast.ToastUtils;
import app.common.JumpRouter;
import app.common.LiveUtils;
import app.util5.ViewStyleUtils;
import app.util5.DisplayUtils;
import app.util5.PaletteUtils;
import app.util5.SvgaImageCache;
import app.util5.DrawableUtils;

import com.bumptech.glide.request.RequestOptions;
import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.activity.MoreSpecialActivity;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.activity.PeopleHomeActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.entry.RecommendData;
import com.veldato.maiduidui.fragment.FragmentModuleStaggered;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.http.model.LiveInfoModel;
import com.veldato.maiduidui.http.model.SpecialThemeModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.Size;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import java.util.List;

public class FragmentModuleStaggeredAdapter extends BaseAdapter<RecommendData> {
    private final String TAG = FragmentModuleStaggeredAdapter.class.getSimpleName();
    /**
     * 35dp in pixels. It is subtracted from the screen width before halving, which gives one
     * column's width. It is set once in the constructor.
     */
    private int valueDp35;
    /**
     * Window width in pixels, from which every cover height is derived. When the width changes,
     * updateScreenSize must run before rebinding.
     */
    private int screenWidth;

    /**
     * Corner radii for the solid band under group and theme covers. The first four zeros leave the
     * top two corners square, and the four 8dp values round the bottom two, below the cover's 8dp
     * rounded top.
     */
    private float[] imageBottomRadius;
    /**
     * Fallback subtitles for video types 0, 1 and 2 when the video has no free description.
     * convertVod picks one by position parity: even positions show the first string, odd positions
     * the second.
     */
    private String[] subTitle = new String[]{"埋堆堆热播", "堆仔推荐"};
    // 日志扩展字段
    private String logExtendData = "-1";
    // 日志上报工具类
    private ModuleLogReporter fragmentModuleLog;
    /**
     * Module context passed to every click report. It is null until setModuleDataWrapper is
     * called, and each report sends whatever it holds at click time.
     */
    private ModuleDataWrapper moduleDataWrapper;

    /************************* 视频点击事件 **********************************/
    private View.OnClickListener onVodClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {

            // Reads back the position and video stored by convertVod. The logged position is
            // one-based, so adapter position 0 is reported as 1. Every exit path calls
            // trackViewOnClick, and a new early return must do the same.
            int index = (int) v.getTag(R.id.tag_index);
            VideoContentModel item = (VideoContentModel) v.getTag(R.id.tag_object);
            if (null == item) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // 上报日志
            if (fragmentModuleLog != null) {
                // Logging is skipped when no reporter was set, but the video still opens.
                fragmentModuleLog.logVodClick(index + 1, moduleDataWrapper,
                        item, logExtendData);
            }

            // 跳转界面
            JumpRouter.playVideoDefault(v.getContext(), item);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Refreshes screenWidth from the activity's window. Only views bound afterwards get the new
     * column width, so the list needs rebinding to resize visible cells.
     */
    public void updateScreenSize(Activity activity){
        this.screenWidth = DisplayUtils.getWindowWidth(activity);
    }


    /**
     * Sets the image view to one column's width and derives its height from the given aspect.
     * Example: a 1080px screen with 35dp = 105px gives (1080 - 105) / 2 = 487px wide, and a 170x96
     * source gives 487 * 96 / 170 ≈ 275px tall. When either dimension is zero or negative, the
     * 0.5625 (16:9) ratio is used instead, giving 273px.
     */
    private void measureImage(ImageView imageView, int imageWidth, int imageHeight) {
        int contentWidth = (screenWidth - valueDp35) / 2;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = contentWidth;
        if (imageWidth > 0 && imageHeight > 0) {
            float ratio = imageHeight * 1.0f / imageWidth;
            params.height = (int) (contentWidth * ratio);
        } else {
            params.height = (int) (contentWidth * 0.5625f);
        }
        imageView.setLayoutParams(params);
    }

    /************************* 直播点击事件 **********************************/
    private View.OnClickListener onLiveClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {

            // Position and live model come from the tags convertLive set on the item view. The int
            // cast runs before the null check on the model.
            int index = (int) v.getTag(R.id.tag_index);
            LiveInfoModel item = (LiveInfoModel) v.getTag(R.id.tag_object);
            if (null == item) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // 上报日志
            if (fragmentModuleLog != null) {
                fragmentModuleLog.logLiveClick(index + 1, moduleDataWrapper,
                        item, logExtendData);
            }

            // 跳转直播房间
            String routeUrl = item.getRouteUrl();
            // A live entry without a route URL opens the live room by its member uuid. Any
            // non-empty route URL is handed to the app router instead.
            if (TextUtils.isEmpty(routeUrl)) {
                LiveRoomActivity.startPlay(v.getContext(), item.getMemberUuid());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } else {
                MddRouter.getInstance().createRequest(routeUrl).navigate();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }
    };

    private View.OnClickListener onMdGroupClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Same tag contract as the other listeners. convertMdGroup can store a null service
            // model, in which case this only tracks the click and returns.
            int index = (int) v.getTag(R.id.tag_index);
            ServiceInfoModel item = (ServiceInfoModel) v.getTag(R.id.tag_object);
            if (null == item) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // 上报日志
            if (fragmentModuleLog != null) {
                fragmentModuleLog.logServiceInfoClick(index + 1, moduleDataWrapper,
                        item, logExtendData);
            }

            // 跳转队队堆界面
            String routeUrl = item.getRouteUrl();
            // Without a route URL, the group's uuid opens the people home screen.
            if (TextUtils.isEmpty(routeUrl)) {
                PeopleHomeActivity.startIntent(v.getContext(), item.getUuid());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } else {
                MddRouter.getInstance().createRequest(routeUrl).navigate();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        }
    };

    private View.OnClickListener onTopicClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Position and topic come from the tags set by convertTopic.
            int index = (int) v.getTag(R.id.tag_index);
            TopicInfoModel item = (TopicInfoModel) v.getTag(R.id.tag_object);
            if (null == item) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // 上报日志
            if (fragmentModuleLog != null) {
                fragmentModuleLog.reportTopicClick(index + 1, moduleDataWrapper, item,
                        logExtendData);
            }

            // 跳转话题详情界面
            String routeUrl = item.getRouteUrl();
            // Topics without a route URL open the topic main screen keyed by the topic uuid.
            if (TextUtils.isEmpty(routeUrl)) {
                TopicMainActivity.startIntent(v.getContext(), item.getUuid());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } else {
                MddRouter.getInstance().createRequest(routeUrl).navigate();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }
    };

    private View.OnClickListener onSpecialClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Position and theme come from the tags set by convertSpecial.
            int index = (int) v.getTag(R.id.tag_index);
            SpecialThemeModel item = (SpecialThemeModel) v.getTag(R.id.tag_object);
            if (null == item) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // 上报日志
            if (fragmentModuleLog != null) {
                fragmentModuleLog.reportSpecialThemeClick(index + 1, moduleDataWrapper, item,
                        logExtendData);
            }

            // 跳转专题详情界面
            String routeUrl = item.getRouteUrl();
            // The fallback screen receives both the theme uuid and its title.
            if (TextUtils.isEmpty(routeUrl)) {
                MoreSpecialActivity.startIntent(v.getContext(), item.getUuid(), item.getTitle());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } else {
                MddRouter.getInstance().createRequest(routeUrl).navigate();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        }
    };

    // 图文或视频点击
    private View.OnClickListener onPostClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Position and post come from the tags set by convertPostImage, for both picture posts
            // and type 100000 video posts.
            int index = (int) v.getTag(R.id.tag_index);
            PostModel item = (PostModel) v.getTag(R.id.tag_object);
            if (null == item) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // 上报日志
            if (fragmentModuleLog != null) {
                // Post clicks are reported through reportTopicClick, with the PostModel passed as
                // the item.
                fragmentModuleLog.reportTopicClick(index + 1, moduleDataWrapper, item,
                        logExtendData);
            }

            // 跳转动态详情界面
            String routeUrl = item.getRouteUrl();
            if (TextUtils.isEmpty(routeUrl)) {
                // Content type 2 opens the auto-play video screen with a video item built from the
                // post. Every other content type opens the post detail screen by uuid.
                if (item.getContentType() == 2) {    // 视频类型
                    NewAutoPlayActivity.startPostAutoPlay(v.getContext(),
                            item.getUuid(), AutoVideoItem.parse(item));
                } else { // 图文
                    NewPostDetailActivity.startIntent(v.getContext(), item.getUuid());
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } else {
                MddRouter.getInstance().createRequest(routeUrl).navigate();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }
    };

    private View.OnClickListener onLikeBtnClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Checked before the tag is read. While UserSession reports youth mode, a toast shows
            // the visitor-unusable text and no like is forwarded.
            if (UserSession.isYouthModeLoggedIn()) {
                ToastUtils.showShortMessage(v.getContext(), UserSession.getVisitorUnusableText());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The like icon, the count text and the touch area all carry the same video tag, so a
            // tap on any of the three sends the same like.
            VideoContentModel item = (VideoContentModel) v.getTag(R.id.tag_object);
            if (null == item) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // The adapter does not change isLike or likeNum itself. The listener receives the
            // model, and any on-screen update depends on it.
            if (onStaggeredItemListener != null) {
                onStaggeredItemListener.onVideoLike(item);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    // 赞
    private View.OnClickListener onLikePostClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Post likes have no youth-mode check here. The post comes from the tag set in
            // convertPostImage.
            PostModel item = (PostModel) v.getTag(R.id.tag_object);
            if (null == item) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // Forwarded only when the fragment registered a listener. Otherwise the tap is tracked
            // and dropped.
            if (onStaggeredItemListener != null) {
                onStaggeredItemListener.onPostLike(item);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Request options using the same default drawable as placeholder, error and fallback image.
     * They are built once in the constructor.
     */
    private final RequestOptions defaultOptions;
    /**
     * Receiver of video and post like taps. It is null until setOnStaggeredItemListener is called.
     */
    private FragmentModuleStaggered.OnStaggeredItemListener onStaggeredItemListener;

    /**
     * The context is cast to Activity to read the window width. An application or service context
     * would throw ClassCastException here.
     */
    public FragmentModuleStaggeredAdapter(Context context, List<RecommendData> data) {
        super(data);

        this.defaultOptions = new RequestOptions()
                .placeholder(com.veldato.maiduidui.common.R.drawable.default_image_v4)
                .error(com.veldato.maiduidui.common.R.drawable.default_image_v4)
                .fallback(com.veldato.maiduidui.common.R.drawable.default_image_v4);
        screenWidth = DisplayUtils.getWindowWidth((Activity) context);
        valueDp35 = DisplayUtils.dpToPxCompat(context, 35);

        // 8dp radius in pixels, used for the rounded bottom corners of the colour band.
        int radius2 = DisplayUtils.dpToPxCompat(context, 8);
        this.imageBottomRadius = new float[]{0f, 0f, 0f, 0f,
                radius2, radius2, radius2, radius2};
    }

    /**
     * Extra field attached to every click report. It stays "-1" until set.
     */
    public void setLogExtendData(String logExtendData) {
        this.logExtendData = logExtendData;
    }

    /**
     * Optional reporter. With null, clicks still navigate but nothing is logged.
     */
    public void setFragmentModuleLog(ModuleLogReporter fragmentModuleLog) {
        this.fragmentModuleLog = fragmentModuleLog;
    }

    /**
     * The entry's own type is the view type, so holders are pooled per content type. A null list
     * or null entry yields -1, which getLayoutRes sends to the default layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (null == data) {
            return -1;
        }
        RecommendData recommendData = data.get(position);
        return recommendData != null ? recommendData.getType() : -1;
    }


    /**
     * Groups view types the same way convert does: 10, 13 and 14 are video; 12 and 16 live; 17
     * group; 18 topic; 8 and 9 special; post-image types or 100000 post. Both chains must change
     * together, or a bind routine will look up view ids in a layout that lacks them.
     */
    @Override
    public int getLayoutRes(int viewType) {
        if (viewType == 10 || viewType == 14
                || viewType == 13) {
            // 视频
            return R.layout.adapter_item_staggered_module_vod;
        } else if (viewType == 12 || viewType == 16) {
            // 直播
            return R.layout.adapter_item_staggered_module_live;
        } else if (viewType == 17) {
            // 队队堆
            return R.layout.adapter_item_staggered_md_group;
        } else if (viewType == 18) {
            // 话题详情
            return R.layout.adapter_item_staggered_topic;
        } else if (viewType == 8
                || viewType == 9) {
            // 专题
            return R.layout.adapter_item_staggered_special;
        } else if (ItemTypeUtils.isPostImagesType(viewType)
                || viewType == 100000) {
            // 图文
            return R.layout.adapter_item_staggered_post_images;
        } else {
            return R.layout.adapter_item_fragment_module_staggered;
        }
    }


    /**
     * Reads the adapter position and the shared cover view once, then passes both to the bind
     * routine for the entry's type.
     */
    @Override
    public void convert(BaseHolder helper, RecommendData item) {
        if (null == item) {
            return;
        }
        final int index = helper.getAdapterPosition();
        final RatioImageView imageView = (RatioImageView) helper.getView(R.id.riv_top_vod_image_view);
        if (item.getType() == 10
                || item.getType() == 14
                || item.getType() == 13) {
            // 视频
            convertVod(helper, item, index, imageView);
        } else if (item.getType() == 12
                || item.getType() == 16) {
            // 直播
            convertLive(helper, item, index, imageView);
        } else if (item.getType() == 17) {
            // 队队堆
            convertMdGroup(helper, item, index, imageView);
        } else if (item.getType() == 18) {
            // 话题
            convertTopic(helper, item, index, imageView);
        } else if (item.getType() == 8
                || item.getType() == 9) {
            // 专题
            convertSpecial(helper, item, index, imageView);
        } else if (ItemTypeUtils.isPostImagesType(item.getType())
                || item.getType() == 100000) {
            // 图文
            convertPostImage(helper, item, index, imageView);
        } else {
            // Unknown types get the default layout and are hidden instead of bound.
            ViewStyleUtils.setVisible(helper.itemView, false);
        }
    }


    /**
     * Binds a live room from the entry's user live info. With no data or no live info it returns
     * without changing the recycled views.
     */
    private void convertLive(BaseHolder helper, RecommendData item, int index, RatioImageView imageView) {
        if (null == item.getData()) {
            return;
        }

        LiveInfoModel liveInfoModel = item.getData().getUserLiveInfo();
        if (liveInfoModel == null) {
            return;
        }
        String imageUrl = liveInfoModel.getLiveCoverImage();

        // 认证图标
        final ImageView tagImageView = (ImageView) helper.getView(R.id.tag_imageview);
        // The tag icon is shown and loaded only when a live anchor tag exists. Otherwise it is
        // hidden, so a recycled holder drops a previous icon.
        if (liveInfoModel.getLiveAnchorTag() != null) {
            tagImageView.setVisibility(View.VISIBLE);
            SvgaImageCache.getInstance().loadImageFlags(helper.itemView.getContext(),
                    tagImageView,
                    liveInfoModel.getLiveAnchorTag().getIconUrl(),
                    false, false);
        } else {
            tagImageView.setVisibility(View.GONE);
        }

        helper.setText(R.id.name_view, liveInfoModel.getMemberNickName());
        helper.setText(R.id.tv_top_vod_name, liveInfoModel.getLiveTitle());
        helper.setText(R.id.hot_value_view, LiveUtils.formatCountDefault(liveInfoModel.getHotValue()));

        ImageLoaderOption option = ImageLoaderOption.create()
                .withPlaceholder(PlaceholderDrawable2.createWithRadiusDp(imageView.getContext(), 8.0f))
                .roundedCornersWithType(0, 0, ImageLoaderOption.CornerType.TOP)
                .noTransition()
                .overrideSizeInPx(600, 0)
                .roundedCorners(DisplayUtils.dpToPx(imageView.getContext(), 8), 0);
        ImageLoaderHelper.getInstance().loadImageWithOption(helper.itemView.getContext(),
                imageView, imageUrl, option);

        // Read back by onLiveClickListener. Both tags must be set on every bind, because one
        // listener instance serves all holders.
        helper.itemView.setTag(R.id.tag_index, index);
        helper.itemView.setTag(R.id.tag_object, liveInfoModel);
        helper.itemView.setOnClickListener(onLiveClickListener);


    }

    /**
     * Binds the first video in the entry's list and picks the cover URL and aspect by vodType.
     * Types 0, 1 and 6 prefer the portrait down image at 170x255, then the side image at 170x96.
     * Type 2 prefers side, then down. Type 3 derives the aspect from the reported size. Any other
     * type, missing data, an empty list or no usable image ends the bind early.
     */
    private void convertVod(BaseHolder helper, RecommendData item, int index, RatioImageView imageView) {
        if (null == item.getData()
                || null == item.getData().getVodList()
                || item.getData().getVodList().size() <= 0) {
            return;
        }

        VideoContentModel videoContent = item.getData().getVodList().get(0);
        if (null == videoContent) {
            return;
        }
        String imageUrl = "";
        // Default aspect of 170x96, close to 16:9, kept whenever the side image is chosen for
        // types 0, 1, 2 and 6.
        int imageWidth = 170;
        int imageHeight = 96;
        if (videoContent.getVodType() == 0 || videoContent.getVodType() == 1
                || videoContent.getVodType() == 6) {
            if (!TextUtils.isEmpty(videoContent.getDownImage())) {// 竖图
                imageWidth = 170;
                imageHeight = 255;
                imageUrl = videoContent.getDownImage();
            } else if (!TextUtils.isEmpty(videoContent.getSideImage())) {// 为方图
                imageUrl = videoContent.getSideImage();
            } else {
                return;
            }

        } else if (videoContent.getVodType() == 2) {

            if (!TextUtils.isEmpty(videoContent.getSideImage())) {// 为方图
                imageUrl = videoContent.getSideImage();
            } else if (!TextUtils.isEmpty(videoContent.getDownImage())) {// 竖图
                imageWidth = 170;
                imageHeight = 255;
                imageUrl = videoContent.getDownImage();
            } else {
                return;
            }
        } else if (videoContent.getVodType() == 3) {
            // For vodType 3 the width is normalised to 100 and the height scaled from the video's
            // reported size. With an unknown size, the side image is used at 100 * 0.5625 = 56.
            imageWidth = 100;
            int sideWidth = videoContent.getWidth();
            int sideHeight = videoContent.getHeight();
            if (!(sideWidth > 0 && sideHeight > 0)) {
                imageUrl = videoContent.getSideImage();
                imageHeight = (int) (imageWidth * 0.5625f);
            } else {
                // Landscape clamps the height ratio to at least 0.5625: 1920x1080 gives 56, and
                // 1000x300 also gives 56 instead of 30.
                if (sideWidth > sideHeight) {//  方图
                    imageUrl = videoContent.getSideImage();
                    float heightScale = Math.max(0.5625f, (sideHeight * 1.0f / sideWidth));
                    imageHeight = (int) (imageWidth * heightScale);
                } else if (sideWidth > sideHeight) {
                    imageUrl = "";
                    imageHeight = 0;
                } else {
                    // Square and portrait sizes use the down image, with the ratio capped at 16/9.
                    // 1080x1920 gives 177, and 720x2160 (ratio 3) is still capped at 177.
                    imageUrl = videoContent.getDownImage();
                    float scale = Math.min((16 * 1.0f / 9), (float) sideHeight / sideWidth);
                    imageHeight = (int) (imageWidth * scale);
                }
            }
        } else {
            return;
        }

        final TextView contentTextView = (TextView) helper.getView(R.id.tv_top_vod_name);
        final CircleImageView headView = (CircleImageView) helper.getView(R.id.member_imageview);

        // Types 0, 1 and 2 show a play icon and play count, no avatar, and a one-line title. Types
        // 3 and 6 show the owner's avatar and nickname, the duration, and a two-line title.
        if (videoContent.getVodType() == 0 || videoContent.getVodType() == 1
                || videoContent.getVodType() == 2) {
            headView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(videoContent.getFreeDesc())) {
                // index % 2 alternates between the two fallback subtitles by adapter position.
                helper.setText(R.id.tv_top_vod_des, subTitle[index % 2]);
            } else {
                helper.setText(R.id.tv_top_vod_des, videoContent.getFreeDesc());
            }
            helper.setVisable(R.id.member_imageview, View.GONE);
            helper.setVisable(R.id.tv_top_vod_episodes_des, View.VISIBLE);
            helper.setVisable(R.id.icon_play_view, View.VISIBLE);
            helper.setVisable(R.id.duration_view, View.GONE);
            contentTextView.setMaxLines(1);
        } else {
            headView.setVisibility(View.VISIBLE);
            MemberInfoModel memberInfo = videoContent.getOwnerMemberInfo();
            // The avatar loads only when the owner has a non-empty nickname. Otherwise the default
            // logo and an empty subtitle replace what the recycled holder showed.
            if (memberInfo != null && !TextUtils.isEmpty(memberInfo.getNickName())) {
                SvgaImageCache.getInstance().loadDefaultLogo(
                        helper.itemView.getContext(),
                        headView,
                        memberInfo.getHeadimgurl());
                helper.setText(R.id.tv_top_vod_des, memberInfo.getNickName());
            } else {
                // 设置默认头像
                headView.setImageResource(R.drawable.ic_default_logo);
                helper.setText(R.id.tv_top_vod_des, "");
            }

            helper.setVisable(R.id.tv_top_vod_episodes_des, View.GONE);
            helper.setVisable(R.id.icon_play_view, View.GONE);
            helper.setVisable(R.id.duration_view, View.VISIBLE);
            // Duration is shown as clock text and replaces the play count used by the other
            // branch.
            helper.setText(R.id.duration_view, TimeFormatter.formatClock(videoContent.getDuration()));
            contentTextView.setMaxLines(2);
        }

        // 点赞
        final View likeTouchView = helper.getView(R.id.v_like_touch);
        // The count, icon and touch area each get the video tag and onLikeBtnClickListener, so a
        // tap on any of them likes this video.
        final TextView likeNumView = (TextView) helper.getView(R.id.like_sum_view);
        final ImageView statusView = (ImageView) helper.getView(R.id.like_status_view);
        // 设置点赞点击事件
        likeNumView.setTag(R.id.tag_object, videoContent);
        likeNumView.setOnClickListener(onLikeBtnClickListener);
        statusView.setTag(R.id.tag_object, videoContent);
        likeTouchView.setTag(R.id.tag_object, videoContent);
        statusView.setOnClickListener(onLikeBtnClickListener);
        likeTouchView.setOnClickListener(onLikeBtnClickListener);
        // 图标显示
        if (videoContent.getIsLike() == 1) {
            // An isLike of 1 shows the selected icon. Any other value shows the normal one.
            statusView.setImageResource(R.drawable.icon_staggered_like_selected);
        } else {
            statusView.setImageResource(R.drawable.icon_staggered_like_normal);
        }
        // 点赞数量设置
        if (videoContent.getLikeNum() > 0) {
            // A zero or negative like count leaves the text empty, so only the icon shows.
            likeNumView.setText(LiveUtils.formatCountDefault(videoContent.getLikeNum()));
        } else {
            likeNumView.setText("");
        }


        // 播放量
        contentTextView.setText(videoContent.getName());
        helper.setText(R.id.tv_top_vod_episodes_des,
                LiveUtils.formatCountDefault(videoContent.getPlayNum()));

        final ImageView liveTypeImageView = (ImageView) helper.getView(R.id.vod_flag_view);
        if (videoContent.getVodType() == 4 || videoContent.getVodType() == 5) {
            helper.setVisable(R.id.playback_flag_view, View.VISIBLE);
            liveTypeImageView.setVisibility(View.GONE);
        } else {
            helper.setVisable(R.id.playback_flag_view, View.GONE);

            // 设置左上角的标志
            if (TextUtils.isEmpty(videoContent.getCornerImage())) {
                // An empty corner image hides the flag, so a recycled holder drops the previous
                // one.
                liveTypeImageView.setVisibility(View.GONE);
            } else {
                liveTypeImageView.setVisibility(View.VISIBLE);
                SvgaImageCache.getInstance().loadImageSimple(
                        helper.itemView.getContext(), liveTypeImageView, videoContent.getCornerImage()
                );
            }
        }

        // Resizes the cover to the aspect chosen above at column width, before the load starts.
        // See measureImage for the numbers.
        measureImage(imageView, imageWidth, imageHeight);
        ImageLoaderOption option = ImageLoaderOption.create()
                .withPlaceholder(PlaceholderDrawable2.createWithRadiusDp(imageView.getContext(), 8.0f))
                .roundedCornersWithType(0, 0, ImageLoaderOption.CornerType.TOP)
                .noTransition()
                .overrideSizeInPx(600, 0)
                .roundedCorners(DisplayUtils.dpToPx(imageView.getContext(), 8), 0);
        ImageLoaderHelper.getInstance().loadImageWithOption(helper.itemView.getContext(), imageView, imageUrl, option);

        // Read back by onVodClickListener for logging and navigation.
        helper.itemView.setTag(R.id.tag_index, index);
        helper.itemView.setTag(R.id.tag_object, videoContent);
        helper.itemView.setOnClickListener(onVodClickListener);
    }

    // 队队堆
    private void convertMdGroup(BaseHolder helper, RecommendData item,
                                final int index, final RatioImageView imageView) {

        // Binds a group entry. A null service still loads an empty image URL and registers the
        // click listener with a null tag, so a tap only tracks the click.
        if (null == item.getData()) {
            return;
        }
        ServiceInfoModel serviceNum = item.getData().getServiceNum();

        final View bottomBgView = helper.getView(R.id.bottom_bg_view);
        final View bottomGradientBgView = helper.getView(R.id.bottom_gradient_bg_view);
        // Member avatars are hidden first and shown again only when at least three followers
        // exist, so a recycled holder never keeps another group's avatars.
        helper.setVisable(R.id.members_layout, View.GONE);
        String imageUrl = "";
        if (serviceNum != null) {

            imageUrl = serviceNum.getHeadImage();
            helper.setText(R.id.tv_top_vod_name, serviceNum.getName());
            helper.setText(R.id.tv_top_vod_des, serviceNum.getIntroduction());

            // 成员头像
            List<MemberInfoModel> memberList = serviceNum.getFollowerList();
            // With three or more followers, each non-null entry among the first three fills its
            // avatar slot. The count line is the formatted sum of followNum and defFollowNum (1200
            // + 300 is formatted as 1500), a space, then the member name, which falls back to a
            // string resource when empty. With fewer followers, the sum goes into the people-count
            // string instead.
            if (memberList != null && memberList.size() >= 3) {
                helper.setVisable(R.id.members_layout, View.VISIBLE);

                // 第一个头像
                if (memberList.get(0) != null) {
                    final CircleImageView circleImageView = (CircleImageView) helper.getView(R.id.member_imageview_1);
                    SvgaImageCache.getInstance().loadDefaultLogo(helper.itemView.getContext(), circleImageView,
                            memberList.get(0).getHeadimgurl());
                }

                // 第2个头像
                if (memberList.get(1) != null) {
                    final CircleImageView circleImageView = (CircleImageView) helper.getView(R.id.member_imageview_2);
                    SvgaImageCache.getInstance().loadDefaultLogo(helper.itemView.getContext(), circleImageView,
                            memberList.get(1).getHeadimgurl());
                }

                // 第3个头像
                if (memberList.get(2) != null) {
                    final CircleImageView circleImageView = (CircleImageView) helper.getView(R.id.member_imageview_3);
                    SvgaImageCache.getInstance().loadDefaultLogo(helper.itemView.getContext(), circleImageView,
                            memberList.get(2).getHeadimgurl());
                }

                String memberName = TextUtils.isEmpty(serviceNum.getMemberName())
                        ?  MddApplication.app.getString(R.string.home_group_default_member_name)
                        : serviceNum.getMemberName();

                // 队友总数
                helper.setText(R.id.follow_sum_view,
                        LiveUtils.formatCountDefault(serviceNum.getFollowNum()
                                + serviceNum.getDefFollowNum()) + " " + memberName);
            } else {
                //     圈聊的人数
                helper.setText(R.id.follow_sum_view, R.string.home_topic_talk_people_num,
                        LiveUtils.formatCountDefault(serviceNum.getFollowNum() + serviceNum.getDefFollowNum()));
            }

        }

        // Loaded as a bitmap with 8dp top corners, so the listener below receives the decoded
        // Bitmap.
        ImageLoaderOption option = new ImageLoaderOption()
                .withPlaceholder(PlaceholderDrawable2.createWithRadiusDp(imageView.getContext(), 8.0f))
                .asBitmap()
                .roundedCornersWithType(DisplayUtils.dpToPxCompat(helper.itemView.getContext(), 8), 0,
                        ImageLoaderOption.CornerType.TOP);

        // On success, the cover's dominant colour paints the bottom band with rounded bottom
        // corners. It also paints a gradient from that colour to transparent, running bottom to
        // top, over the lower image. Each view is skipped when the layout lacks it.
        option.withBitmapListener(new BitmapLoadAdapter() {
            @Override
            public boolean onLoadSuccess(Bitmap resource) {

                if (bottomBgView != null) {
                    // 设置背景色
                    bottomBgView.setBackground(
                            DrawableUtils.solidRadii(
                                    Color.parseColor(PaletteUtils.getDominantColorHex(resource)),
                                    imageBottomRadius
                            )
                    );
                }
                // 设置渐变色
                if (bottomGradientBgView != null) {
                    bottomGradientBgView.setBackground(
                            DrawableUtils.orientedGradient(
                                    Color.parseColor(PaletteUtils.getDominantColorHex(resource)),
                                    Color.parseColor("#00000000"),
                                    GradientDrawable.Orientation.BOTTOM_TOP
                            )
                    );
                }
                return false;
            }
        });

        ImageLoaderHelper.getInstance().loadImageView(helper.itemView.getContext(), imageView, imageUrl, option);

        // 设置item点击事件
        helper.itemView.setTag(R.id.tag_index, index);
        helper.itemView.setTag(R.id.tag_object, serviceNum);
        helper.itemView.setOnClickListener(onMdGroupClickListener);
    }

    // 转换话题
    private void convertTopic(BaseHolder helper, RecommendData item,
                              final int index, final RatioImageView imageView) {
        // Binds a topic's cover, name with a fixed prefix, introduction and follower count.
        // Entries without data or without a topic return early.
        if (null == item.getData()) {
            return;
        }
        TopicInfoModel topic = item.getData().getTopic();
        if (topic == null) {
            return;
        }

        String imageUrl = topic.getHeadImage();
        helper.setText(R.id.tv_top_vod_name, "话题｜" + topic.getName());
        helper.setText(R.id.tv_top_vod_des, topic.getIntroduction());
        // The follower count comes from actualFollowNum and is formatted into the people-count
        // string resource.
        helper.setText(R.id.member_sum_view, R.string.home_topic_talk_people_num,
                LiveUtils.formatCountDefault(topic.getActualFollowNum()));

        ImageLoaderOption option = ImageLoaderOption.create()
                .withPlaceholder(PlaceholderDrawable2.createWithRadiusDp(imageView.getContext(), 8.0f))
                .roundedCornersWithType(0, 0, ImageLoaderOption.CornerType.TOP)
                .noTransition()
                .overrideSizeInPx(600, 0)
                .roundedCorners(DisplayUtils.dpToPx(imageView.getContext(), 8), 0);
        ImageLoaderHelper.getInstance().loadImageWithOption(helper.itemView.getContext(), imageView, imageUrl, option);
        helper.itemView.setTag(R.id.tag_index, index);
        helper.itemView.setTag(R.id.tag_object, topic);
        helper.itemView.setOnClickListener(onTopicClickListener);
    }

    /**
     * 专题
     */
    private void convertSpecial(BaseHolder helper, RecommendData item,
                                final int index, final RatioImageView imageView) {

        // Uses the same bitmap and dominant colour treatment as the group cover. Entries without
        // data or a theme return before any view is touched.
        if (null == item.getData()) {
            return;
        }

        SpecialThemeModel theme = item.getData().getTheme();
        if (theme == null) {
            return;
        }
        final View bottomBgView = helper.getView(R.id.bottom_bg_view);
        final View bottomGradientBgView = helper.getView(R.id.bottom_gradient_bg_view);
        String imageUrl = theme.getCoverImage();
        helper.setText(R.id.tv_top_vod_name, theme.getTitle());
        // An empty description falls back to a fixed prompt text, so the subtitle line is never
        // blank.
        if (TextUtils.isEmpty(theme.getDescription())) {
            helper.setText(R.id.tv_top_vod_des, "更多专题内容，点击查看>>");
        } else {
            helper.setText(R.id.tv_top_vod_des, theme.getDescription());
        }

        ImageLoaderOption option = new ImageLoaderOption()
                .withPlaceholder(PlaceholderDrawable2.createWithRadiusDp(imageView.getContext(), 8.0f))
                .asBitmap()
                .roundedCornersWithType(DisplayUtils.dpToPxCompat(helper.itemView.getContext(), 8), 0,
                        ImageLoaderOption.CornerType.TOP);

        option.withBitmapListener(new BitmapLoadAdapter() {
            @Override
            public boolean onLoadSuccess(Bitmap resource) {

                if (bottomBgView != null) {
                    // 设置背景色
                    bottomBgView.setBackground(
                            DrawableUtils.solidRadii(
                                    Color.parseColor(PaletteUtils.getDominantColorHex(resource)),
                                    imageBottomRadius
                            )
                    );
                }
                // 设置渐变色
                if (bottomGradientBgView != null) {
                    bottomGradientBgView.setBackground(
                            DrawableUtils.orientedGradient(
                                    Color.parseColor(PaletteUtils.getDominantColorHex(resource)),
                                    Color.parseColor("#00000000"),
                                    GradientDrawable.Orientation.BOTTOM_TOP
                            )
                    );
                }
                return false;
            }
        });
        ImageLoaderHelper.getInstance().loadImageView(helper.itemView.getContext(), imageView, imageUrl, option);
        helper.itemView.setTag(R.id.tag_index, index);
        helper.itemView.setTag(R.id.tag_object, theme);
        helper.itemView.setOnClickListener(onSpecialClickListener);
    }

    /**
     * Binds a picture post, or a video post for type 100000. The item is hidden when no cover URL
     * is found, and shown again otherwise, because the same holder may have been hidden on an
     * earlier bind.
     */
    private void convertPostImage(BaseHolder helper, RecommendData item,
                                  final int index, final RatioImageView imageView) {
        if (null == item.getData()) {
            return;
        }

        PostModel post = item.getData().getPost();
        if (post == null) {
            return;
        }

        // The trimmed title is preferred. A whitespace-only title falls back to the raw content
        // untrimmed; content is trimmed only when the title was empty to begin with.
        String content = "";
        if (TextUtils.isEmpty(post.getTitle())) {
            content = post.getContent();
            if (!TextUtils.isEmpty(content)) {
                content = content.trim();
            }
        } else {
            content = post.getTitle().trim();
            if (TextUtils.isEmpty(content)) {
                content = post.getContent();
            }
        }

        // A line break between two words becomes a single space. An empty result hides the title
        // view.
        if (!TextUtils.isEmpty(content)) {
            content = content.replaceAll("[\\n]", " ");
        }
        if (TextUtils.isEmpty(content)) {
            helper.setVisable(R.id.tv_top_vod_name, View.GONE);
        } else {
            helper.setVisable(R.id.tv_top_vod_name, View.VISIBLE);
            helper.setText(R.id.tv_top_vod_name, content);
        }

        int imageWidth = 0;
        int imageHeight = 0;
        String imageUrl = "";
        // Type 100000 uses the cover image, duration and the post's own width and height, and
        // shows the bottom gradient. Other post types use the first image URL and the first entry
        // of the actual image sizes, leaving 0x0 when none exists.
        if (item.getType() == 100000) {

            imageUrl = post.getCoverImg();
            helper.setVisable(R.id.bottom_gradient_view, View.VISIBLE);

            helper.setVisable(R.id.duration_view, View.VISIBLE);
            helper.setText(R.id.duration_view, TimeFormatter.formatClock(post.getDuration()));
            imageWidth = post.getWidth();
            imageHeight = post.getHeight();
        } else {
            imageUrl = post.getFirstImageURL();
            helper.setVisable(R.id.bottom_gradient_view, View.GONE);

            helper.setVisable(R.id.duration_view, View.GONE);

            // 读取第一张图片的宽高
            // 处理传过来的 imageSize
            if (post.getActualImageSizes() != null && post.getActualImageSizes().size() > 0) {
                Size size = post.getActualImageSizes().get(0);
                if (size != null) {
                    imageWidth = size.getWidth();
                    imageHeight = size.getHeight();
                }
            }
        }


        // Hidden and returned before any other view is bound when there is no cover URL.
        if (TextUtils.isEmpty(imageUrl)) {
            // 隐藏
            ViewStyleUtils.setVisible(helper.itemView, false);
            return;
        }
        // Shown again because holders of this layout can come back from an earlier hidden bind.
        ViewStyleUtils.setVisible(helper.itemView, true);

        // 设置来源
        boolean isShowTag = false;
        // Data type 2 shows the group source icon and type 3 the topic source icon, each with the
        // source name. Any other type, or a missing source, shows the location row instead.
        if (post.getDataSource() != null) {
            final ImageView fromIconView = (ImageView) helper.getView(R.id.from_icon_view);
            final TextView fromTextView = (TextView) helper.getView(R.id.from_text_view);
            if (post.getDataSource().getDataType() == 2) {
                isShowTag = true;
                fromIconView.setImageResource(R.drawable.icon_staggered_post_from_md);
                fromTextView.setText(post.getDataSource().getName());
            } else if (post.getDataSource().getDataType() == 3) {
                isShowTag = true;
                fromIconView.setImageResource(R.drawable.icon_staggered_post_from_topic);
                fromTextView.setText(post.getDataSource().getName());
            } else {
                isShowTag = false;
            }
        } else {
            isShowTag = false;
        }

        // 城市
        if (isShowTag) {
            helper.setVisable(R.id.city_layout, View.GONE);

            helper.setVisable(R.id.from_layout, View.VISIBLE);

        } else {
            helper.setVisable(R.id.city_layout, View.VISIBLE);

            helper.setVisable(R.id.from_layout, View.GONE);
            // Under the location branch, the city row stays visible only when the location is
            // non-empty.
            if (TextUtils.isEmpty(post.getLocation())) {
                helper.setVisable(R.id.city_layout, View.GONE);
            } else {
                helper.setVisable(R.id.city_layout, View.VISIBLE);
                helper.setText(R.id.city_view, post.getLocation());
            }
        }

        final CircleImageView headView = (CircleImageView) helper.getView(R.id.member_imageview);
        MemberInfoModel memberInfo = post.getOwnerMemberInfo();
        // Same avatar rule as videos: load only with a non-empty nickname, otherwise reset to the
        // default logo and an empty subtitle.
        if (memberInfo != null && !TextUtils.isEmpty(memberInfo.getNickName())) {
            SvgaImageCache.getInstance().loadDefaultLogo(
                    helper.itemView.getContext(),
                    headView,
                    memberInfo.getHeadimgurl());

            helper.setText(R.id.tv_top_vod_des, memberInfo.getNickName());
        } else {
            // 设置默认头像
            headView.setImageResource(R.drawable.ic_default_logo);
            helper.setText(R.id.tv_top_vod_des, "");
        }

        // 点赞
        final View likeTouchView = helper.getView(R.id.v_like_touch);
        // The like views work as in convertVod, but carry the post and use
        // onLikePostClickListener.
        final TextView likeNumView = (TextView) helper.getView(R.id.like_sum_view);
        final ImageView statusView = (ImageView) helper.getView(R.id.like_status_view);
        // 设置点赞点击事件
        likeNumView.setTag(R.id.tag_object, post);
        likeNumView.setOnClickListener(onLikePostClickListener);
        statusView.setTag(R.id.tag_object, post);
        likeTouchView.setTag(R.id.tag_object, post);
        statusView.setOnClickListener(onLikePostClickListener);
        likeTouchView.setOnClickListener(onLikePostClickListener);
        // 图标显示
        if (post.getIsLike() == 1) {
            // An isLike of 1 shows the selected icon. Any other value shows the normal one.
            statusView.setImageResource(R.drawable.icon_staggered_like_selected);
        } else {
            statusView.setImageResource(R.drawable.icon_staggered_like_normal);
        }

        // 点赞数量设置
        if (post.getLikeNum() > 0) {
            // A zero or negative like count leaves the text empty.
            likeNumView.setText(LiveUtils.formatCountDefault(post.getLikeNum()));
        } else {
            likeNumView.setText("");
        }

        // 图片的尺寸
        int defaultWidth = (screenWidth - valueDp35) / 2;
        // Clamps the aspect as vodType 3 does: landscape at least 0.5625, portrait at most 16/9.
        // On a 487px column, 1200x400 clamps to 0.5625 for about 273px, and 600x1800 caps at 1.78
        // for about 865px.
        float scale;
        // With no size data both values are 0. 0/0 gives NaN, newHeight becomes 0, and
        // measureImage then falls back to the 0.5625 ratio. A zero width with a positive height
        // gives infinity, which is capped at 16/9.
        if (imageWidth > imageHeight) {
            scale = Math.max(0.5625f, (imageHeight * 1.0f / imageWidth));
        } else {
            scale = Math.min((16 * 1.0f / 9), (float) imageHeight / imageWidth);
        }
        // measureImage recomputes the ratio from these two ints, so the final height can differ
        // from newHeight by a pixel of truncation.
        int newHeight = (int) (defaultWidth * scale);
        measureImage(imageView, defaultWidth, newHeight);
        imageView.setTag(R.id.tag_list_recycle, true);

        ImageLoaderOption option = new ImageLoaderOption()
                .withPlaceholder(PlaceholderDrawable2.createWithRadiusDp(imageView.getContext(), 8.0f))
                .asBitmap()
                .noAnimate()
                .roundedCornersWithType(DisplayUtils.dpToPxCompat(helper.itemView.getContext(), 8), 0,
                        ImageLoaderOption.CornerType.TOP);
        ImageLoaderHelper.getInstance().loadImageWithOption(helper.itemView.getContext(), imageView, imageUrl, option);

        // Read back by onPostClickListener, which picks the video or post screen from the post's
        // content type.
        helper.itemView.setTag(R.id.tag_index, index);
        helper.itemView.setTag(R.id.tag_object, post);
        helper.itemView.setOnClickListener(onPostClickListener);
    }


    /**
     * Delegates to the base holder creation unchanged.
     */
    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder = super.onCreateViewHolder(parent, viewType);
        return holder;
    }

    /**
     * Only holders whose layout contains living_flag_view get the SVGA live flag loaded, and this
     * happens again each time the holder is attached.
     */
    @Override
    public void onViewAttachedToWindow(BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        SVGAImageView svgaImageView = (SVGAImageView) holder.getView(R.id.living_flag_view);
        if (svgaImageView != null) {
            SvgaImageCache.getInstance().loadSvgaSimple(holder.itemView.getContext(),
                    svgaImageView, "living_flag.svga");
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseHolder holder) {
        // On detach, the same flag view receives D(true). Layouts without it are skipped.
        super.onViewDetachedFromWindow(holder);
        SVGAImageView svgaImageView = (SVGAImageView) holder.getView(R.id.living_flag_view);
        if (svgaImageView != null) {
            svgaImageView.D(true);
        }
    }

    /**
     * Replaces the module context sent with later click reports. Views already bound need no
     * rebind, because the listeners read the field at click time.
     */
    public void setModuleDataWrapper(ModuleDataWrapper moduleDataWrapper) {
        this.moduleDataWrapper = moduleDataWrapper;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no position is ever requested from it.
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    /**
     * Registers the receiver of video and post like taps. Passing null means taps are only
     * tracked.
     */
    public void setOnStaggeredItemListener(FragmentModuleStaggered.OnStaggeredItemListener listener) {
        this.onStaggeredItemListener = listener;
    }
}
