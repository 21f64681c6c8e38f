/*
 * Binds a mixed feed of RecommendData rows to a RecyclerView, where each row's type code picks
 * both its layout in getLayoutRes and its binding path in convert. createBaseHolder does one-off
 * setup for each new holder, such as nested adapters, fixed 16:9 heights, placeholders and the
 * shared rotate animation; convert then sends every bind to a show method. The show methods store
 * ids, models and the adapter position as view tags, and the click listeners read those tags back
 * when a row is tapped. A click opens its target through MddRouter when a route url is present,
 * otherwise through a specific activity, and then reports to the LogListener or LogManager with
 * the tab info and position. callBack and logListener are null-checked at every use, and live-row
 * animations start on attach and stop on detach.
 */
package com.veldato.maiduidui.adapter;

import ad.reward.FeedListenerDispatcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.MddRouter;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LivePlayBackActivity;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.activity.MoreSpecialActivity;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.activity.PeopleHomeActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.entry.RecommendData;
import com.veldato.maiduidui.http.model.LiveInfoModel;
import com.veldato.maiduidui.http.model.SpecialThemeItemModel;
import com.veldato.maiduidui.http.model.SpecialThemeModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.ContentModel;
import com.veldato.maiduidui.model.TabLogInfo;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.FlowTopView;
import com.veldato.maiduidui.view.FollowButton;
import com.veldato.maiduidui.view.LiveHorizontalListView;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.view.RecommendEpisodeView;
import com.veldato.maiduidui.view.TopFollowAnchorAnimView;
import com.veldato.maiduidui.view.article.ArticleView;
import com.veldato.maiduidui.view.banner.ArticleBannerAdapter;
import com.veldato.maiduidui.view.banner.BannerPageSnapHelper;
import com.veldato.maiduidui.view.post.PostView;
import com.veldato.maiduidui.view.vod.VideoItemView;

import app.download5.FileSizeFormatter;

import java.util.ArrayList;
import java.util.List;

import app.util5.DrawableUtils;
import app.util5.StringUtils2;
import app.util5.NumberUtils2;
import app.util5.DisplayUtils;
import app.util5.DeviceInfo;
import app.util5.SvgaImageCache;

import com.veldato.maiduidui.log.LogManager;

import option.PostOption;

import app.callback.EmptyContentActionListener;

import app.common.JumpRouter;
import app.common.LiveUtils;

public class RecommendAdapter extends BaseAdapter<RecommendData> {
    private final String TAG = RecommendAdapter.class.getSimpleName();
    /**
     * One helper shared by every article banner row. Each bind of such a row attaches it to that
     * row's RecyclerView, so it ends up on the most recently bound banner.
     */
    public BannerPageSnapHelper bannerPageSnapHelper = new BannerPageSnapHelper();
    private RecommendAdapter.CallBack callBack;
    /**
     * Receives item actions from post, article, video, banner and personal-live rows. It is passed
     * to views at bind time and read at click time by the banner and personal-live header
     * listeners.
     */
    private FeedListenerDispatcher mContentListenerAdapter;
    /**
     * Read only through getTabLogInfo, which creates an empty instance on demand.
     */
    private TabLogInfo tabLogInfo;
    private RecommendAdapter.LogListener logListener;
    private Context context;
    /**
     * Screen size in pixels, captured once in the constructor. Only the shorter side is used, to
     * size 16:9 areas.
     */
    private int viewPortWidth, viewPortHeight;
    /**
     * Shared display options passed to every post, article and video row; the constructor sets
     * recommend mode and article reporting on it.
     */
    public PostOption mOption;

    /**
     * Loaded by createBaseHolder for each new type-12 holder and started on those rows in
     * onViewAttachedToWindow. It stays null until the first such holder is created.
     */
    private Animation liveRotateRepeatAnim;

    /**
     * 点击刷新列表
     */
    private View.OnClickListener clickListRefresh = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (callBack != null) {
                callBack.onRefresh();
            }
            // Tracking runs on every exit of each click listener in this class, early returns
            // included, so the analytics SDK sees every click.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * 点击直播item
     */
    private View.OnClickListener clickLiveItem = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Expects tags set by showLive: tag_first is the member uuid (String), tag_second the
            // live uuid (boxed Long) and tag_index the adapter position (Integer). A view without
            // tag_first is only tracked.
            if (v.getTag(R.id.tag_first) == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            String memberUuid = (String) v.getTag(R.id.tag_first);
            long liveUuid = (Long) v.getTag(R.id.tag_second);
            int position = (int) v.getTag(R.id.tag_index);
            // position is the adapter position stored at bind time and is used directly as an
            // index into data, so it assumes the list has not shifted since that bind.
            RecommendData item = data.get(position);
            // A non-empty route url on the row's live info takes precedence; otherwise the live
            // room opens by member uuid.
            if (item != null && item.getData() != null && item.getData().getUserLiveInfo() != null && !TextUtils.isEmpty(item.getData().getUserLiveInfo().getRouteUrl())) {
                String routeUrl = item.getData().getUserLiveInfo().getRouteUrl();
                MddRouter.getInstance().createRequest(routeUrl).navigate();
            } else {
                LiveRoomActivity.startPlay(context, memberUuid);
            }
            if (logListener != null) {
                logListener.onLiveLog(position, String.valueOf(liveUuid), memberUuid);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };



    /**
     * Same flow as clickLiveItem, but for type-16 rows whose tags come from showPersonalLiveItem;
     * it reports through onPersonalLiveLog instead of onLiveLog.
     */
    private View.OnClickListener clickPersonalLiveItem = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getTag(R.id.tag_first) == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            String memberUuid = (String) v.getTag(R.id.tag_first);
            long liveUuid = (Long) v.getTag(R.id.tag_second);
            int position = (int) v.getTag(R.id.tag_index);
            RecommendData item = data.get(position);

            if (item != null && item.getData() != null && item.getData().getUserLiveInfo() != null && !TextUtils.isEmpty(item.getData().getUserLiveInfo().getRouteUrl())) {
                String routeUrl = item.getData().getUserLiveInfo().getRouteUrl();
                MddRouter.getInstance().createRequest(routeUrl).navigate();
            } else {
                LiveRoomActivity.startPlay(context, memberUuid);
            }
            if (logListener != null) {
                logListener.onPersonalLiveLog(position, String.valueOf(liveUuid), memberUuid);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * 点击剧集卡片item
     */
    private View.OnClickListener clickVodItem = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Tags come from showEpisode: tag_first is the video uuid, tag_data the
            // VideoContentModel and tag_second the row's adapter position. Both tag_first and
            // tag_data must be present before playback starts.
            if (v.getTag(R.id.tag_first) == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (v.getTag(R.id.tag_data) == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            String vodUuid = (String) v.getTag(R.id.tag_first);
            VideoContentModel videoModel = (VideoContentModel) v.getTag(R.id.tag_data);
            // Playback starts before tag_second is checked, so a view lacking that tag still plays
            // but logs nothing.
            JumpRouter.playVideoDefault(context, videoModel);
            if (v.getTag(R.id.tag_second) == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            int index = (int) v.getTag(R.id.tag_second);
            // Logging also requires tag_source to be unset on the view.
            if (logListener != null && v.getTag(R.id.tag_source) == null) {
                logListener.onVodLog(index, vodUuid, videoModel.getVodType());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * 点击回播item
     */
    private View.OnClickListener clickLiveBackItem = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Tags come from showLivePlayBack: tag_first holds the video model's uuid, tag_data
            // the model itself and tag_index the adapter position.
            if (v.getTag(R.id.tag_first) == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            String memberUuid = (String) v.getTag(R.id.tag_first);
            VideoContentModel videoContentModel = (VideoContentModel) v.getTag(R.id.tag_data);
            int index = (int) v.getTag(R.id.tag_index);
            // Here logging happens before navigation, while the other listeners log after it.
            if (logListener != null) {
                logListener.onLiveBackLog(index, videoContentModel);
            }
            String mddUrl = videoContentModel.getMddUrl();
            // Without an mdd url, the playback screen opens with the uuid from tag_first and a
            // zero argument.
            if (TextUtils.isEmpty(mddUrl)) {
                LivePlayBackActivity.start(context, memberUuid, 0);
            } else {
                MddRouter.getInstance().createRequest(mddUrl).navigate();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    /**
     * Reads the screen size once. It also builds the PostOption that every post, article and video
     * row receives.
     */
    public RecommendAdapter(Context context, List<RecommendData> data) {
        super(data);
        this.context = context;
        int[] sizeArray = DeviceInfo.getScreenSize(context.getResources());
        viewPortWidth = sizeArray[0];
        viewPortHeight = sizeArray[1];
        mOption = new PostOption(context);
        mOption.getFlowDisplayPolicy().setRecommendMode(true);
        mOption.getArticleOption().setReportEnabled(true);

    }


    /**
     * Sets the tab info used in log details. Passing null is allowed, because getTabLogInfo
     * replaces null with an empty TabLogInfo.
     */
    public void initLog(TabLogInfo tabLogInfo) {
        this.tabLogInfo = tabLogInfo;
    }

    /**
     * Lazily creates an empty TabLogInfo so log calls never dereference null. The created instance
     * is kept, so later reads return the same object.
     */
    public TabLogInfo getTabLogInfo() {
        if (tabLogInfo == null) {
            tabLogInfo = new TabLogInfo();
        }
        return tabLogInfo;
    }

    /**
     * Returns the data source of the row at index. It returns null when NumberUtils2.isValidIndex
     * rejects the index or when the row or its payload is missing.
     */
    private String getDataSourceByIndex(int index) {
        if (!NumberUtils2.isValidIndex(index, getData())) {
            return null;
        }
        RecommendData recommendData = getData().get(index);
        if (recommendData != null && recommendData.getData() != null) {
            return recommendData.getData().getDataSource();
        }
        return null;
    }

    /**
     * Same lookup as getDataSourceByIndex, but for the row's metadata string; it returns null in
     * the same cases.
     */
    private String getMetaDataByIndex(int index) {
        if (!NumberUtils2.isValidIndex(index, getData())) {
            return null;
        }
        RecommendData recommendData = getData().get(index);
        if (recommendData != null && recommendData.getData() != null) {
            return recommendData.getData().getMetaData();
        }
        return null;
    }

    /**
     * Uuids of articles opened from topic cards. An id is added only on its first open, so the
     * list holds no duplicates.
     */
    private List<String> uuidReadList = new ArrayList<>();


    /**
     * Handles taps on the cover images of the big topic card; tag_first holds the
     * SpecialThemeItemModel and tag_second the card's adapter position, both set by
     * setSpecialItemListener. The entry's type picks the branch: 0 is an article, 1 a video and 2
     * a post. Any other type is only tracked.
     */
    private View.OnClickListener clickSpecialItem = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            SpecialThemeItemModel specialThemeItemModel = (SpecialThemeItemModel) v.getTag(R.id.tag_first);
            if (specialThemeItemModel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            switch (specialThemeItemModel.getType()) {
                case 0:
                    ArticleModel article = specialThemeItemModel.getArticle();
                    if (article == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    JumpRouter.openArticleDefault(context, article);
                    // Only the first open of an article adds its uuid and rebinds the whole list;
                    // later opens of the same article skip the rebind.
                    if (!uuidReadList.contains(article.getUuid())) {
                        uuidReadList.add(article.getUuid());
                        notifyDataSetChanged();
                    }
                    // The position tag is read after navigation. It is the card's adapter
                    // position, not the entry's index within the topic.
                    int index = (int) v.getTag(R.id.tag_second);
                    if (logListener != null) {
                        logListener.onArticleLog(index, article);
                    }
                    break;
                case 1:
                    VideoContentModel video = specialThemeItemModel.getVod();
                    if (video == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    JumpRouter.playVideoDefault(context, video);
                    int vodPosition = (int) v.getTag(R.id.tag_second);
                    if (logListener != null) {
                        logListener.onVodLog(vodPosition, video.getUuid(), video.getVodType());
                    }
                    break;
                case 2:
                    PostModel post = specialThemeItemModel.getPost();
                    if (post == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    String postRouteUrl = post.getRouteUrl();
                    // Posts without a route url fall back to the detail screen opened by post
                    // uuid.
                    if (TextUtils.isEmpty(postRouteUrl)) {
                        NewPostDetailActivity.startIntent(context, post.getUuid());
                    } else {
                        MddRouter.getInstance().createRequest(postRouteUrl).navigate();
                    }
                    int postIndex = (int) v.getTag(R.id.tag_second);
                    if (logListener != null) {
                        logListener.onPostLog(postIndex, post);
                    }
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    /**
     * Fills the author name, heat count and comment count of one topic entry. The counts stay 0
     * when the nested model for the entry's type is missing or the type is not 0, 1 or 2, so the
     * labels then show the formatted zero.
     */
    private void initCommentInfo(TextView title,

                                 TextView hotCount, TextView commentCount,

                                 TextView tag, TextView dotView,

                                 SpecialThemeItemModel item) {
        long commentNum = 0, topicNum = 0;
        MemberInfoModel memberInfoModel = null;
        switch (item.getType()) {
            case 0:
                ArticleModel article = item.getArticle();
                if (article == null) {
                    break;
                }
                memberInfoModel = article.getOwnerMemberInfo();
                commentNum= article.getCommentQty();
                topicNum = article.getHotValue();
                break;
            case 1:
                VideoContentModel video = item.getVod();
                if (video == null) {
                    break;
                }
                memberInfoModel = video.getOwnerMemberInfo();
                commentNum = video.getCommentNum();
                topicNum = video.getHotValue();
                break;
            case 2:
                PostModel post = item.getPost();
                if (post == null) {
                    break;
                }
                memberInfoModel = post.getOwnerMemberInfo();
                commentNum= post.getCommentNum();
                topicNum = post.getHotValue();
                break;
            default:
        }
        // Both counts go through FileSizeFormatter.formatTime and get a fixed suffix. The count
        // views are made visible whether or not a model was found.
        hotCount.setText(String.format( "%s埋堆", FileSizeFormatter.formatTime(topicNum)));
        hotCount.setVisibility(View.VISIBLE);
        commentCount.setVisibility(View.VISIBLE);

        // The separator dot shows only when the name is non-empty after trimming; with no author,
        // the name and the dot are both hidden.
        if(memberInfoModel!=null&&title!=null){
            String nickName = memberInfoModel.getNickName();
            title.setText(nickName);
            title.setVisibility(View.VISIBLE);
            dotView.setVisibility(View.VISIBLE);
            String nickName2 = nickName.trim();
            if (TextUtils.isEmpty(nickName2)) {
                dotView.setVisibility(View.GONE);
            }
        }else{
            title.setVisibility(View.GONE);
            dotView.setVisibility(View.GONE);
        }

        commentCount.setText(String.format( "%s评论", FileSizeFormatter.formatTime(commentNum)));

    }

    /**
     * Binds the cover, title and type tag of one topic entry and wires its image to
     * clickSpecialItem. Type 2 uses the entry's own cover and column name. Types 0 and 1 read the
     * nested article or video and fall back to the default 16:9 image and an empty title when it
     * is missing. Other types get only the click listener, and a null item leaves the views
     * untouched.
     */
    private void initSpecialItemView(int position,

                                     ImageView img,

                                     TextView title,

                                     TextView tag, ImageView play,
                                     SpecialThemeItemModel item
    ) {
        if (item == null) {
            return;
        }
        setSpecialItemListener(img, item, position);
        if (item.getType() == 2) {
            SvgaImageCache.getInstance().loadImageWithPlaceholder(context, img, item.getCoverImage(),
                    PlaceholderDrawable2.createDefault(context));
            title.setText(item.getColumnName());
            tag.setVisibility(View.VISIBLE);
            tag.setText(R.string.post);
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_special_post_muti_image);
            tag.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (item.getType() == 0) {
            ArticleModel article = item.getArticle();
            if (article != null) {
                SvgaImageCache.getInstance().loadImageWithPlaceholder(context, img, article.getCoverImage(),
                        PlaceholderDrawable2.createDefault(context));
                title.setText(article.getTitle());
            } else {
                img.setImageResource(R.drawable.default_img_16_9);
                title.setText("");
            }
            tag.setVisibility(View.VISIBLE);
            tag.setText("文章");
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_spacial_article_tag);
            tag.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (item.getType() == 1) {
            tag.setVisibility(View.VISIBLE);
            tag.setText(R.string.video);
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_big_special_video_tag);
            tag.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // The play icon is hidden for videos; showSpecialBig also hides both icons before
            // binding.
            play.setVisibility(View.GONE);
            VideoContentModel videoContentModel = item.getVod();
            if (videoContentModel != null) {
                SvgaImageCache.getInstance().loadImageWithPlaceholder(context, img, videoContentModel.getCoverImage(),
                        PlaceholderDrawable2.createDefault(context));
                title.setText(videoContentModel.getName());
            } else {
                img.setImageResource(R.drawable.default_img_16_9);
                title.setText("");
            }

        }
    }

    /**
     * Used by the big topic card's title and its more view. It always opens MoreSpecialActivity
     * with the topic uuid and title from tag_first and tag_second, then logs st_click only when
     * the row still has a theme.
     */
    private View.OnClickListener clickMoreSpecial = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            String specUuid = (String) v.getTag(R.id.tag_first);
            String specTitle = (String) v.getTag(R.id.tag_second);
            int index = (int) v.getTag(R.id.tag_index);
            MoreSpecialActivity.startIntent(context, specUuid, specTitle);
            RecommendData data = RecommendAdapter.this.data.get(index);
            if (data != null && data.getData() != null && data.getData().getTheme() != null) {
                SpecialThemeModel specialThemeModel = data.getData().getTheme();
                String eventLabel = LogFormatter.joinStrings2(specUuid, getDataSourceByIndex(index));
                // The detail has nine fields: a fixed -1, the system tab uuid, the 1-based
                // position, two fixed -1 values, the theme's log style, the row's metadata, and
                // the virtual and actual tab uuids. For example, index 4 is logged as "5".
                String logDetail = LogFormatter.joinStrings9Padded("-1", getTabLogInfo().getSysTabUuid(),
                        String.valueOf(index + 1), "-1", "-1", specialThemeModel.getLogStyle(), getMetaDataByIndex(index),
                        getTabLogInfo().getVirtualTabUuid(), getTabLogInfo().getActualTabUuid());
                LogManager.logEvent(context, getTabLogInfo().getLogCategory(), "st_click", eventLabel, logDetail);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Handles a tap on a whole small topic row, with tags from showSpecialSmall. Unlike
     * clickMoreSpecial, it checks the row's theme first and prefers the theme's route url to
     * MoreSpecialActivity.
     */
    private View.OnClickListener clickSpecial = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int index = (int) v.getTag(R.id.tag_index);
            RecommendData data = RecommendAdapter.this.data.get(index);

            if (data == null || data.getData() == null || data.getData().getTheme() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            String specUuid = (String) v.getTag(R.id.tag_first);
            String specTitle = (String) v.getTag(R.id.tag_second);
            SpecialThemeModel specialThemeModel = data.getData().getTheme();
            String routeUrl = specialThemeModel.getRouteUrl();

            if (TextUtils.isEmpty(routeUrl)) {

                MoreSpecialActivity.startIntent(context, specUuid, specTitle);
            } else {
                MddRouter.getInstance().createRequest(routeUrl).navigate();
            }

            // Here the label is built with joinObjects2, while clickMoreSpecial uses joinStrings2;
            // the detail string has the same nine-field layout.
            String eventLabel = LogFormatter.joinObjects2(specUuid, getDataSourceByIndex(index));
            String logDetail = LogFormatter.joinStrings9Padded("-1", getTabLogInfo().getSysTabUuid(),
                    String.valueOf(index + 1), "-1", "-1", specialThemeModel.getLogStyle(), getMetaDataByIndex(index),
                    getTabLogInfo().getVirtualTabUuid(), getTabLogInfo().getActualTabUuid());
            LogManager.logEvent(context, getTabLogInfo().getLogCategory(), "st_click", eventLabel, logDetail);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    /**
     * Runs once for each new holder, after the base class has built it. Work here is per view
     * rather than per bind: nested adapters, fixed heights, placeholders and tags that hold for
     * every item of the type.
     */
    @Override
    public void createBaseHolder(BaseHolder holder, ViewGroup parent, int viewType) {
        super.createBaseHolder(holder, parent, viewType);

        if (viewType == 7) {
            // Reuses an adapter already stored in tag slot 0 of the holder, or creates an empty
            // one. showMddList later fetches it from the same slot and fills it.
            RecommendAdapter.MddServiceAdapter mddAdapter = (MddServiceAdapter) holder.getTag(0);
            RecyclerView recyclerView = holder.getView(R.id.recycleView);
            View bottomLine = holder.getView(R.id.line_botton_view);
            if (bottomLine != null) {
                bottomLine.setVisibility(View.VISIBLE);
            }
            if (mddAdapter == null) {
                mddAdapter = new MddServiceAdapter(new ArrayList<ServiceInfoModel>());
            }
            holder.putTag(0, mddAdapter);
            LinearLayoutManager mddLayoutManager = new LinearLayoutManager(context);
            mddLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(mddLayoutManager);
            recyclerView.setAdapter(mddAdapter);
        }

        // Takes the shorter screen side minus a 26dp margin, so the result is the same in either
        // orientation. Example: on a 1080x2340 px screen, if 26dp is 78 px, this gives 1002, and
        // 1002 * 9 / 16 = 563 px in integer math for the 16:9 heights below.
        int screenTemp = viewPortHeight > viewPortWidth ? viewPortWidth : viewPortHeight;
        screenTemp -= DisplayUtils.dpToPx(context, 26.0F);

        if (7 == viewType) {
            View changeLineBig = holder.itemView.findViewById(R.id.line_big);
            if (changeLineBig != null) {
                changeLineBig.setVisibility(View.VISIBLE);
            }
            View bottomLine = holder.getView(R.id.line_botton_view);
            if (bottomLine != null) {
                bottomLine.setVisibility(View.VISIBLE);
            }

        } else if (9 == viewType) {
            View changeLineBig = holder.itemView.findViewById(R.id.line_big);
            if (changeLineBig != null) {
                changeLineBig.setVisibility(View.VISIBLE);
            }
            View bottomLine = holder.getView(R.id.line_botton_view);
            if (bottomLine != null) {
                bottomLine.setVisibility(View.VISIBLE);
            }

        } else if (8 == viewType) {
            // Small topic row: the content container gets the 16:9 height and the gif view gets a
            // placeholder drawable.
            View specLayout = holder.getView(R.id.content_container_view);
            ViewGroup.LayoutParams layoutParams = specLayout.getLayoutParams();
            layoutParams.height = screenTemp * 9 / 16;
            specLayout.setLayoutParams(layoutParams);
            ListGifImageView img = holder.getView(R.id.img);
            if (img != null) {
                img.setDefaultDrawable(PlaceholderDrawable2.createDefault(img.getContext()));
            }
        } else if (10 == viewType) {

        } else if (12 == viewType) {
            // Live row: the image group gets the 16:9 height, and the shared rotate animation is
            // loaded with a linear interpolator.
            View imgGroup = holder.getView(R.id.group_content);
            ViewGroup.LayoutParams layoutParams = imgGroup.getLayoutParams();
            layoutParams.height = screenTemp * 9 / 16;
            imgGroup.setLayoutParams(layoutParams);


            // Each new type-12 holder replaces the field with a fresh instance.
            // onViewAttachedToWindow starts whatever instance the field holds at that moment, so
            // attached live rows share one instance.
            liveRotateRepeatAnim = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_repeat);

            liveRotateRepeatAnim.setInterpolator(new LinearInterpolator());
        } else if (14 == viewType) {
            // Type 14 and 100000 rows are marked with tag_video on the item view. convert marks
            // 100000 rows again, and showVideo marks 14 rows again when they have a video.
            holder.itemView.setTag(R.id.tag_video, true);
        } else if (100000 == viewType) {
            holder.itemView.setTag(R.id.tag_video, true);
        } else if (13 == viewType) {
            // Playback row: the image gets the 16:9 height, and the live tag gets a yellow rounded
            // background from DrawableUtils.
            View imgGroup = holder.getView(R.id.img);
            ViewGroup.LayoutParams layoutParams = imgGroup.getLayoutParams();
            layoutParams.height = screenTemp * 9 / 16;
            imgGroup.setLayoutParams(layoutParams);
            View liveTagView = holder.getView(R.id.view_yellow);
            if (liveTagView != null) {
                int colorYellow = context.getResources().getColor(R.color.yellow_v300);
                DrawableUtils.applyBackground(liveTagView, DrawableUtils.strokedRoundedColored(context, colorYellow,
                        colorYellow, 0.0F, 2.0F));
            }
        }
    }


    /**
     * Shows up to two videos side by side. With one video, only the start card shows, bg2 fills
     * the other side and only the left frame gets 6dp rounding. With two or more, both cards show,
     * both frames are rounded, and entries after the second are ignored. With none, both cards
     * hide and both backgrounds show.
     */
    private void showEpisode(BaseHolder holder, RecommendData data) {
        if (data.getData() == null) {
            return;
        }
        List<VideoContentModel> vodList = data.getData().getVodList();
        RecommendEpisodeView vodViewStart = (RecommendEpisodeView) holder.getView(R.id.vod_view_start);
        RecommendEpisodeView vodViewEnd = (RecommendEpisodeView) holder.getView(R.id.vod_view_end);

        QMUIFrameLayout layoutLeft = (QMUIFrameLayout) holder.getView(R.id.layout_left);
        QMUIFrameLayout layoutRight = (QMUIFrameLayout) holder.getView(R.id.layout_right);

        ImageView bg1 = (ImageView) holder.getView(R.id.bg1);
        ImageView bg2 = (ImageView) holder.getView(R.id.bg2);


        if (vodList != null && vodList.size() > 0) {
            if (vodList.size() == 1) {
                vodViewStart.bindVideo(vodList.get(0));
                vodViewStart.setVisibility(View.VISIBLE);
                vodViewEnd.setVisibility(View.GONE);
                bg2.setVisibility(View.VISIBLE);
                bg1.setVisibility(View.GONE);
                vodViewStart.setTag(R.id.tag_first, vodList.get(0).getUuid());
                // tag_second carries the row's adapter position, which clickVodItem logs as the
                // index.
                vodViewStart.setTag(R.id.tag_second, holder.getAdapterPosition());
                vodViewStart.setTag(R.id.tag_data, vodList.get(0));
                layoutLeft.setRadiusAndShadow(DisplayUtils.dpToPx(context, 6.0F), 0, 0f);
                layoutRight.setRadiusAndShadow(0, 0, 0f);
            } else {
                bg1.setVisibility(View.GONE);
                bg2.setVisibility(View.GONE);
                vodViewStart.setVisibility(View.VISIBLE);
                vodViewEnd.setVisibility(View.VISIBLE);
                layoutLeft.setRadiusAndShadow(DisplayUtils.dpToPx(context, 6.0F), 0, 0f);
                layoutRight.setRadiusAndShadow(DisplayUtils.dpToPx(context, 6.0F), 0, 0f);
                vodViewStart.bindVideo(vodList.get(0));
                vodViewEnd.bindVideo(vodList.get(1));
                vodViewStart.setTag(R.id.tag_first, vodList.get(0).getUuid());
                vodViewEnd.setTag(R.id.tag_first, vodList.get(1).getUuid());

                vodViewStart.setTag(R.id.tag_second, holder.getAdapterPosition());
                vodViewEnd.setTag(R.id.tag_second, holder.getAdapterPosition());
                vodViewStart.setTag(R.id.tag_data, vodList.get(0));
                vodViewEnd.setTag(R.id.tag_data, vodList.get(1));

                vodViewEnd.setVisibility(View.VISIBLE);
            }
            vodViewStart.setOnClickListener(clickVodItem);
            vodViewEnd.setOnClickListener(clickVodItem);
        } else {
            // Radius and visibility are reset here because holders are recycled and may keep the
            // state of an earlier bind.
            layoutLeft.setRadiusAndShadow(0, 0, 0f);
            layoutRight.setRadiusAndShadow(0, 0, 0f);
            vodViewStart.setVisibility(View.GONE);
            vodViewEnd.setVisibility(View.GONE);

            bg1.setVisibility(View.VISIBLE);
            bg2.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The type code comes straight from the row data, and getLayoutRes, createBaseHolder, convert
     * and the attach hooks all key off it; every row in data must be non-null.
     */
    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }


    /**
     * Host callbacks: onRefresh is fired by the refresh row and onFollowClick by the follow button
     * in the nested service list.
     */
    public interface CallBack {
        void onItemSelected(int position);

        void onFollowClick(String memberUuid);

        void onRefresh();
    }

    /**
     * Reporting hooks called from the click listeners. The position arguments come from view tags
     * set at bind time.
     */
    public interface LogListener {


        void onLiveLog(int position, String liveUuid, String memberUuid);


        void onArticleLog(int position, ArticleModel articleModel);

        void onPostLog(int position, PostModel postModel);

        void onVodLog(int position, String vodUuid, int vodType);

        void onLiveBackLog(int position, VideoContentModel videoContentModel);

        /**
         * memberUuid and position identify the tapped service inside the nested list;
         * mddListPosition is the outer row's adapter position plus one, as set by showMddList.
         */
        void onPeopleLog(String memberUuid, int position,
                         ServiceInfoModel serviceInfoModel, int mddListPosition, RecommendData mddListData);

        void onMddListLog(RecommendData mddListData, int position);

        void onPersonalLiveLog(int position, String liveUuid, String memberUuid);
    }

    /**
     * Re-reads the row type for the holder's current adapter position in each test and branches to
     * the matching show method. The fixed codes 7, 9 and 8 are tested before the post and article
     * checks of ItemTypeUtils. A type that matches no branch gets nothing beyond the top-line
     * update.
     */
    @Override
    public void convert(BaseHolder holder, RecommendData data) {
        View view = holder.getView(R.id.line_top_view);
        // The top divider shows only on the first row. It is set in both cases because holders are
        // recycled.
        if (view != null) {
            if (holder.getAdapterPosition() == 0) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        if (getItemViewType(holder.getAdapterPosition()) == 7) {
            showMddList(holder, data);

        } else if (getItemViewType(holder.getAdapterPosition()) == 9) {

            showSpecialBig(holder, data);
        } else if (getItemViewType(holder.getAdapterPosition()) == 8) {

            showSpecialSmall(holder, data);

        } else if (ItemTypeUtils.isPostType(getItemViewType(holder.getAdapterPosition()))) {

            // Reached only when ItemTypeUtils counts the type as a post; 100000 rows also carry
            // the tag_video marker.
            if(100000==getItemViewType(holder.getAdapterPosition())){
                holder.itemView.setTag(R.id.tag_video, true);
            }

            PostView postView;
            postView = holder.getView(R.id.post_view);
            PostModel postModel =data.getData().getPost();
            postView.bindItem(holder, postModel, holder.getAdapterPosition(), mContentListenerAdapter, mOption);

        } else if (ItemTypeUtils.isArticleType(getItemViewType(holder.getAdapterPosition()))) {

            ArticleView  articleView = holder.getView(R.id.article_view);
            articleView.bindWithListener(mOption.getArticleOption(), mContentListenerAdapter, data.getData().getArticle(), holder.getAdapterPosition());

        } else if (getItemViewType(holder.getAdapterPosition()) == 10) {
            showEpisode(holder, data);

        } else if (getItemViewType(holder.getAdapterPosition()) == 12) {
            showLive(holder, data);


        } else if (getItemViewType(holder.getAdapterPosition()) == 14) {
            showVideo(holder, data);
        } else if (getItemViewType(holder.getAdapterPosition()) == 13) {
            showLivePlayBack(holder, data);
        } else if (getItemViewType(holder.getAdapterPosition()) == 100) {
            showListRefresh(holder, data);
        } else if (257 == getItemViewType(holder.getAdapterPosition())) {
            if(data==null){
                return;
            }
            showArticleBanner(holder, data);

        } else if (258 == getItemViewType(holder.getAdapterPosition())) {
            // The horizontal live list gets the tab info for its own logging, plus the current
            // anchor list.
            LiveHorizontalListView listView = holder.getView(R.id.live_horizontal_list_view);
            listView.setTabLogInfo(getTabLogInfo());
            listView.setAnchorList(data.getData().getCurrentLiveAnchorList());
        } else if (16 == getItemViewType(holder.getAdapterPosition())) {
            if(data==null){
                return;
            }
            showPersonalLiveItem(holder, data);
        } else if (259 == getItemViewType(holder.getAdapterPosition())) {
            if(data==null){
                return;
            }
            showRecommendLiveAnchorAnim(holder, data);
        }
    }

    /**
     * Type-259 row: hands the followed live anchors to the animated header view; it does nothing
     * when the row has no payload.
     */
    private void showRecommendLiveAnchorAnim(BaseHolder holder, RecommendData data) {
        if (data.getData() == null) {
            return;
        }

        TopFollowAnchorAnimView animView = holder.getView(R.id.top_follow_anchor_view);
        animView.setAnchors(data.getData().getFollowLiveAnchorModes());
    }

    /**
     * Binds a type-16 row from the row's live info: a header with avatar, name, VIP state and
     * follow type, plus the title, the cover and tags on the content group for
     * clickPersonalLiveItem. Header actions (report, top, favor) go to the content listener only
     * when one is set. Without live info, nothing is rebound.
     */
    private void showPersonalLiveItem(BaseHolder holder, RecommendData data) {
        FlowTopView topView = holder.getView(R.id.v_flow_top);
        ViewGroup groupContent = holder.getView(R.id.group_content);
        TextView textContent = holder.getView(R.id.text_content);

        ListGifImageView img = holder.getView(R.id.img);

        if (data.getData().getUserLiveInfo() != null) {
            LiveInfoModel liveInfoModel = data.getData().getUserLiveInfo();
            MemberInfoModel authorMemberInfo = liveInfoModel.getOwnerMemberInfo();
            if(authorMemberInfo!=null){
                topView.setVodVip(1 == authorMemberInfo.getIsVodVip());
                topView.setVipIcon(authorMemberInfo.getVipLevel());
                topView.setVipPeopleIconVisible(authorMemberInfo.getVipLevel() > 0);
                authorMemberInfo.setLogMemberShow(true);
            }
            topView.setAvater(liveInfoModel.getMemberImage());
            topView.setName(liveInfoModel.getMemberNickName());
            textContent.setText(liveInfoModel.getLiveTitle());
            img.loadUrl(liveInfoModel.getLiveCoverImage());
            topView.setFollowType(liveInfoModel.getFollowType());
            topView.setContent(liveInfoModel);
            topView.setIndex(holder.getAdapterPosition());
            topView.setMemberUuid(liveInfoModel.getMemberUuid());
            topView.setListener(new EmptyContentActionListener() {

                @Override
                public void onReportClick(ContentModel model, View v) {
                    if (mContentListenerAdapter != null) {
                        mContentListenerAdapter.onReportClick(model, v);
                    }
                }

                @Override
                public void onTopClick(ContentModel model) {
                    if (mContentListenerAdapter != null) {
                        mContentListenerAdapter.onTopClick(model);
                    }
                }

                @Override
                public void onFavorClick(ContentModel model) {
                    if (mContentListenerAdapter != null) {
                        mContentListenerAdapter.onFavorClick(model);
                    }
                }
            });

            // The tags must match what clickPersonalLiveItem casts: a String member uuid, the live
            // uuid as a Long, and the adapter position.
            groupContent.setTag(R.id.tag_first, liveInfoModel.getMemberUuid());
            groupContent.setTag(R.id.tag_second, liveInfoModel.getLiveUuid());
            groupContent.setTag(R.id.tag_index, holder.getAdapterPosition());
            groupContent.setOnClickListener(clickPersonalLiveItem);

            // The close button never shows to a logged-out user; for a logged-in user, the
            // PostOption display policy decides.
            if (!UserSession.isLoggedIn()) {
                topView.setCanShowBtnClose(false);
            } else {
                topView.setCanShowBtnClose(mOption.getFlowDisplayPolicy().isCloseButtonShown());
            }


        }

    }

    /**
     * With a null item, the old listener is removed so a recycled image does not open an earlier
     * entry. Otherwise, the item and position are stored as tags for clickSpecialItem.
     */
    private void setSpecialItemListener(View convertView, SpecialThemeItemModel item, int position) {
        if (convertView == null) {
            return;
        }
        if (item == null) {
            convertView.setOnClickListener(null);
            return;
        }
        convertView.setTag(R.id.tag_first, item);
        convertView.setTag(R.id.tag_second, position);
        convertView.setOnClickListener(clickSpecialItem);

    }
    /**
     * 展示大专题
     */
    private void showSpecialBig(BaseHolder holder, RecommendData recommendData) {
        if(recommendData.getData()==null){
            return;
        }
        SpecialThemeModel theme = recommendData.getData().getTheme();

        if (theme == null) {
            return;
        }

        View topLine = holder.getView(R.id.view_title_top_line);
        if (topLine != null) {
            // The title's top line is hidden only on the first row.
            if (holder.getAdapterPosition() == 0) {
                topLine.setVisibility(View.GONE);
            } else {
                topLine.setVisibility(View.VISIBLE);
            }
        }

        TextView tvSpecialTitle = holder.getView(R.id.text_title);

        // Both the title and the more view open the topic list through clickMoreSpecial; the title
        // is cut to 15 by StringUtils2.ellipsize.
        View tvSpecialMore = holder.getView(R.id.text_to_special);
        tvSpecialMore.setTag(R.id.tag_first, theme.getUuid());
        tvSpecialMore.setTag(R.id.tag_second, theme.getTitle());
        tvSpecialMore.setTag(R.id.tag_index, holder.getAdapterPosition());
        tvSpecialMore.setOnClickListener(clickMoreSpecial);
        tvSpecialTitle.setText(StringUtils2.ellipsize(theme.getTitle(), 15));
        tvSpecialTitle.setTag(R.id.tag_first, theme.getUuid());
        tvSpecialTitle.setTag(R.id.tag_second, theme.getTitle());
        tvSpecialTitle.setTag(R.id.tag_index, holder.getAdapterPosition());
        tvSpecialTitle.setOnClickListener(clickMoreSpecial);


        ImageView imgSpecialCover1 = holder.getView(R.id.img1);
        ImageView imgSpecialCover2 = holder.getView(R.id.img2);
        ImageView play1 = holder.getView(R.id.play_icon_view_1);
        ImageView play2 = holder.getView(R.id.play_icon_view_2);
        // The play icons and type tags start hidden; initSpecialItemView shows the tag again for
        // entry types 0, 1 and 2.
        play1.setVisibility(View.GONE);
        play2.setVisibility(View.GONE);

        TextView tvSpecialTitle1 = holder.getView(R.id.text_article_title);
        TextView tvSpecialTag1 = holder.getView(R.id.tv_video_tag);
        tvSpecialTag1.setVisibility(View.GONE);

        TextView tvSpecialTitle2 = holder.getView(R.id.text_article_title_2);
        TextView tvSpecialTag2 = holder.getView(R.id.tv_video_tag2);
        tvSpecialTag2.setVisibility(View.GONE);


        TextView tvUserName1 = holder.getView(R.id.tv_user_name);
        TextView tvViewCount1 = holder.getView(R.id.tv_view_count);
        TextView tvCommentCount1 = holder.getView(R.id.tv_comment_count);
        TextView dotView = holder.getView(R.id.first_dot);

        TextView tvUserName2 = holder.getView(R.id.tv_user_name_2);
        TextView tvViewCount2 = holder.getView(R.id.tv_view_count_2);
        TextView tvCommentCount2 = holder.getView(R.id.tv_comment_count_2);
        TextView dotView1 = holder.getView(R.id.textView4_2);

        // These are the same views as tvSpecialTag1 and tvSpecialTag2; they are passed to
        // initCommentInfo.
        TextView tvSpecialViewCount1 = holder.getView(R.id.tv_video_tag);
        TextView tvSpecialViewCount2 = holder.getView(R.id.tv_video_tag2);


        // With no entries, both halves get the default image, no click and empty titles, and the
        // second half's author and count line is hidden.
        if (theme.getEntries() == null || theme.getEntries().isEmpty()) {
            int defaultRes = R.drawable.default_img_16_9;
            imgSpecialCover1.setImageResource(defaultRes);
            imgSpecialCover2.setImageResource(defaultRes);
            setSpecialItemListener(imgSpecialCover1, null, holder.getAdapterPosition());
            setSpecialItemListener(imgSpecialCover2, null, holder.getAdapterPosition());
            tvSpecialTitle1.setText("");
            tvSpecialTitle2.setText("");
            tvUserName2.setVisibility(View.GONE);
            tvViewCount2.setVisibility(View.GONE);
            tvCommentCount2.setVisibility(View.GONE);
            dotView1.setVisibility(View.GONE);

        } else {
            // One entry fills the first half and blanks the second. Two or more fill both halves
            // from the first two entries, and any further entries are not shown.
            if (theme.getEntries().size() == 1) {
                tvSpecialTitle2.setText("");
                imgSpecialCover2.setImageResource(R.drawable.default_img_16_9);
                tvUserName2.setVisibility(View.GONE);
                tvViewCount2.setVisibility(View.GONE);
                tvCommentCount2.setVisibility(View.GONE);
                dotView1.setVisibility(View.GONE);

                setSpecialItemListener(imgSpecialCover2, null, holder.getAdapterPosition());
                initCommentInfo(tvUserName1,


                        tvViewCount1, tvCommentCount1,

                        tvSpecialViewCount1, dotView,
                        theme.getEntries().get(0)
                );
                initSpecialItemView(holder.getAdapterPosition(),
                        imgSpecialCover1, tvSpecialTitle1, tvSpecialTag1,
                        play1, theme.getEntries().get(0)
                );
            } else {
                initCommentInfo(tvUserName1, tvViewCount1, tvCommentCount1,
                        tvSpecialViewCount1, dotView,
                        theme.getEntries().get(0));
                initCommentInfo(tvUserName2, tvViewCount2, tvCommentCount2,
                        tvSpecialViewCount2, dotView1,
                        theme.getEntries().get(1));
                initSpecialItemView(holder.getAdapterPosition(),
                        imgSpecialCover1, tvSpecialTitle1, tvSpecialTag1,
                        play1, theme.getEntries().get(0));
                initSpecialItemView(holder.getAdapterPosition(),
                        imgSpecialCover2, tvSpecialTitle2, tvSpecialTag2,
                        play2, theme.getEntries().get(1));
            }
        }

    }


    /**
     * Binds a type-8 row: the cover, the title cut to 15 by StringUtils2.ellipsize, and a
     * description line that is hidden when empty. Tags on the whole item feed clickSpecial.
     */
    private void showSpecialSmall(BaseHolder holder, RecommendData recommendData) {
        if(recommendData.getData()==null){
            return;
        }

        SpecialThemeModel theme = recommendData.getData().getTheme();
        if(theme==null){
            return;
        }
        ListGifImageView img = holder.getView(R.id.img);
        TextView tvTitle = holder.getView(R.id.text_title);

        img.loadUrl(theme.getCoverImage());
        tvTitle.setText(StringUtils2.ellipsize(theme.getTitle(), 15));

        String description = theme.getDescription();
        if (TextUtils.isEmpty(description)) {
            holder.getView(R.id.big_special_item_textview).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.big_special_item_textview).setVisibility(View.VISIBLE);
            holder.setText(R.id.big_special_item_textview, description);
        }

        holder.itemView.setTag(R.id.tag_first, theme.getUuid());
        holder.itemView.setTag(R.id.tag_second, theme.getTitle());
        holder.itemView.setTag(R.id.tag_index, holder.getAdapterPosition());
        holder.itemView.setOnClickListener(clickSpecial);
    }


    /**
     * Inner adapter for the horizontal service list inside a type-7 row. Because it is non-static,
     * its listeners use the outer adapter's context, callBack and logListener. showMddList calls
     * setRecommendData before each refresh so taps can log against the outer row.
     */
    public class MddServiceAdapter extends BaseAdapter<ServiceInfoModel> {
        public MddServiceAdapter(List<ServiceInfoModel> data) {
            super(R.layout.item_recommend_mdd_service, data);
        }

        @Override
        public void createBaseHolder(BaseHolder holder, ViewGroup parent, int viewType) {
            super.createBaseHolder(holder, parent, viewType);
        }


        /**
         * Opens the service by route url, or falls back to PeopleHomeActivity with the profile
         * fields of the tagged model. Taps are only tracked until setRecommendData has supplied a
         * row with data.
         */
        public View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (recommendData == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (recommendData.getData() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                String memberUuid = (String) v.getTag(R.id.tag_first);
                int index = (int) v.getTag(R.id.tag_second);
                ServiceInfoModel serviceInfoModel = (ServiceInfoModel) v.getTag(R.id.tag_three);
                if (serviceInfoModel == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }


                String routeUrl = serviceInfoModel.getRouteUrl();
                if (TextUtils.isEmpty(routeUrl)) {
                    PeopleHomeActivity.startIntent(context, memberUuid,
                            serviceInfoModel.getName(), serviceInfoModel.getFollowNum(), serviceInfoModel.getIntroduction(),
                            serviceInfoModel.getHeadImage());
                } else {
                    MddRouter.getInstance().createRequest(routeUrl).navigate();
                }

                if (logListener != null) {
                    logListener.onPeopleLog(memberUuid, index, serviceInfoModel, position, recommendData);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        /**
         * The outer row and its adapter position plus one, both set by showMddList on each bind of
         * that row.
         */
        public RecommendData recommendData;
        public int position;

        public void setRecommendData(RecommendData recommendData, int position) {
            this.recommendData = recommendData;
            this.position = position;
        }

        /**
         * Attached only to services that are not followed. It passes the member uuid to
         * CallBack.onFollowClick and then logs follow_mda.
         */
        public View.OnClickListener followClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                String memberUuid = (String) v.getTag(R.id.tag_first);
                int index = (int) v.getTag(R.id.tag_second);
                ServiceInfoModel serviceInfoModel = (ServiceInfoModel) v.getTag(R.id.tag_three);
                if (serviceInfoModel == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (callBack != null) {
                    callBack.onFollowClick(memberUuid);
                }

                // position - 1 recovers the outer row's adapter position for the metadata lookup:
                // an outer row at 3 is stored as 4, and 4 - 1 = 3. index + 1 is the 1-based
                // position inside the nested list. String.valueOf turns missing metadata into the
                // text "null".
                String logDetail = LogFormatter.joinStrings9Padded("-1", getTabLogInfo().getSysTabUuid(),
                        String.valueOf(index + 1), "-100",
                        String.valueOf(position),
                        "50", String.valueOf(getMetaDataByIndex(position - 1)),
                        getTabLogInfo().getVirtualTabUuid(), getTabLogInfo().getActualTabUuid());
                LogManager.logFollowEvent(context, getTabLogInfo().getLogCategory(), "follow_mda", memberUuid, logDetail);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        /**
         * Binds the logo, name and introduction, and stores the uuid, nested position and model on
         * both the row and the follow button. The button gets a listener only while isFollow is
         * not 1; with isFollow == 1 it shows the followed state and its listener is cleared.
         */
        @Override
        public void convert(BaseHolder holder, ServiceInfoModel data) {
            ImageView img = holder.getView(R.id.logo);
            SvgaImageCache.getInstance().loadDefaultLogo(context, img, data.getHeadImage());
            TextView title = holder.getView(R.id.title);
            TextView description = holder.getView(R.id.info);

            title.setText(data.getName());
            description.setText(data.getIntroduction());
            FollowButton textFollow = holder.getView(R.id.textFollow);
            holder.itemView.setTag(R.id.tag_first, data.getUuid());
            holder.itemView.setTag(R.id.tag_second, holder.getAdapterPosition());
            holder.itemView.setTag(R.id.tag_three, data);
            holder.itemView.setOnClickListener(itemClickListener);

            textFollow.setTag(R.id.tag_first, data.getUuid());
            textFollow.setTag(R.id.tag_second, holder.getAdapterPosition());
            textFollow.setTag(R.id.tag_three, data);

            textFollow.setFollowView(data.getIsFollow() == 1);
            if (data.getIsFollow() == 1) {
                textFollow.setOnClickListener(null);
            } else {
                textFollow.setOnClickListener(followClickListener);
            }
        }
    }

    /**
     * Builds a new ArticleBannerAdapter and a horizontal layout manager on every bind. A tap goes
     * to the article's route url, or, when there is none, to the content listener's onItemAction.
     */
    private void showArticleBanner(BaseHolder holder, RecommendData recommendData) {
        List<ArticleModel> articleModelArrayList = recommendData.getData().getArticleModelArrayList();

        RecyclerView ariticle_banner = (RecyclerView) holder.getView(R.id.ariticle_banner);

        ArticleBannerAdapter   mAdapterOne = new ArticleBannerAdapter(articleModelArrayList, context);
        ariticle_banner.setAdapter(mAdapterOne);
        LinearLayoutManager linearLayoutManagerOne = new LinearLayoutManager(context);
        linearLayoutManagerOne.setOrientation(LinearLayoutManager.HORIZONTAL);
        ariticle_banner.setLayoutManager(linearLayoutManagerOne);

        mAdapterOne.setiArticleListener(new ArticleBannerAdapter.ArticleClickListener() {
            @Override
            public void onItemClick(View view, ArticleModel data, int position) {
                String routeUrl = data.getRouteUrl();
                if (TextUtils.isEmpty(routeUrl)) {
                    mContentListenerAdapter.onItemAction(null, view, data, position, null);
                } else {
                    MddRouter.getInstance().createRequest(routeUrl).navigate();

                }
            }
        });
        // Infinite paging is turned off, and the view's fling listener is cleared before the
        // shared helper is attached, so each rebind starts from a view with no fling listener.
        bannerPageSnapHelper.setInfinite(false);
        ariticle_banner.setOnFlingListener(null);
        bannerPageSnapHelper.attachToRecyclerView(ariticle_banner);


    }

    /**
     * Type-14 row: binds the row's first video through VideoItemView with the shared PostOption.
     * Rows without videos are left as they are.
     */
    private void showVideo(BaseHolder holder, RecommendData recommendData) {
        if (recommendData.getData().getVodList() == null || recommendData.getData().getVodList().size() == 0) {
            return;
        }

        holder.itemView.setTag(R.id.tag_video, true);
        VideoContentModel videoContentModel = recommendData.getData().getVodList().get(0);

        VideoItemView videoItemView = holder.getView(R.id.vod_view);
        videoItemView.bind(
                holder, videoContentModel, holder.getAdapterPosition(), mContentListenerAdapter, mOption);
    }

    /**
     * Type-12 row: a 16:9 cover, the member logo and the title, with the member uuid, live uuid
     * and position stored for clickLiveItem.
     */
    private void showLive(BaseHolder holder, RecommendData data) {
        if (data.getData() == null) {
            return;
        }
        LiveInfoModel liveInfoModel = data.getData().getUserLiveInfo();
        if (liveInfoModel == null) {
            return;
        }
        TextView textTitle = holder.getView(R.id.title);
        ListGifImageView imgCover = holder.getView(R.id.img);
        ImageView imgLogo = holder.getView(R.id.logo);
        imgCover.loadUrl(liveInfoModel.getLiveCoverImage16x9());
        SvgaImageCache.getInstance().loadDefaultLogo(context, imgLogo, liveInfoModel.getMemberImage());
        textTitle.setText(liveInfoModel.getLiveTitle());
        holder.itemView.setTag(R.id.tag_first, liveInfoModel.getMemberUuid());
        holder.itemView.setTag(R.id.tag_second, liveInfoModel.getLiveUuid());
        holder.itemView.setTag(R.id.tag_index, holder.getAdapterPosition());
        holder.itemView.setOnClickListener(clickLiveItem);
    }



    /**
     * Type-13 row, built from its first video: title, service name and logo, play count formatted
     * by LiveUtils.formatCountWan, cover, and tags for clickLiveBackItem.
     */
    private void showLivePlayBack(BaseHolder holder, RecommendData data) {
        if (data.getData() == null) {
            return;
        }
        if (data.getData().getVodList() == null || data.getData().getVodList().size() == 0) {
            return;
        }
        VideoContentModel videoModel = data.getData().getVodList().get(0);

        TextView textTitle = holder.getView(R.id.text_title);
        ListGifImageView imgBg = holder.getView(R.id.img);
        ImageView imgLogo = holder.getView(R.id.img_logo);
        TextView textSource = holder.getView(R.id.text_source);
        TextView textNum = holder.getView(R.id.text_play_num);

        textTitle.setText(videoModel.getName());
        textSource.setText(videoModel.getServiceName());
        textNum.setText(LiveUtils.formatCountWan(videoModel.getPlayNum()));
        SvgaImageCache.getInstance().loadDefaultLogo(context, imgLogo, videoModel.getServiceHeadImage());

        imgBg.loadUrl(videoModel.getCoverImage());

        holder.itemView.setTag(R.id.tag_first, videoModel.getUuid());
        holder.itemView.setTag(R.id.tag_data, videoModel);
        holder.itemView.setTag(R.id.tag_index, holder.getAdapterPosition());
        holder.itemView.setOnClickListener(clickLiveBackItem);
    }







    /**
     * Pushes the row's service list into the nested adapter created in createBaseHolder. It
     * records the outer row and position first, so nested taps can log against them. It does
     * nothing without a payload, a service list or that adapter.
     */
    private void showMddList(BaseHolder holder, RecommendData data) {
        if (data.getData() == null) {
            return;
        }
        if (data.getData().getServiceList() == null) {
            return;
        }

        RecommendAdapter.MddServiceAdapter mddAdapter = (MddServiceAdapter) holder.getTag(0);
        if (mddAdapter == null) {
            return;
        }
        mddAdapter.setRecommendData(data, holder.getAdapterPosition() + 1);

        mddAdapter.setData(data.getData().getServiceList());
        mddAdapter.notifyDataSetChanged();
    }

    /**
     * The whole refresh row triggers CallBack.onRefresh through clickListRefresh.
     */
    private void showListRefresh(BaseHolder holder, RecommendData data) {
        holder.itemView.setOnClickListener(clickListRefresh);
    }


    /**
     * Article and post types from ItemTypeUtils are tested first, so they win over the numeric
     * cases; any code not listed gets the default layout.
     */
    @Override
    public int getLayoutRes(int viewType) {
        if (ItemTypeUtils.isArticleType(viewType)) {
            return R.layout.item_article_common;
        } else if (ItemTypeUtils.isPostType(viewType)) {
            return R.layout.item_post_common;
        } else if (7 == viewType) {
            return R.layout.item_recommend_mdd_list;
        } else if (9 == viewType) {
            return R.layout.item_new_recommend_special_big;
        } else if (8 == viewType) {
            return R.layout.item_new_recommend_special_small;
        } else if (10 == viewType) {
            return R.layout.item_recommend_episodes;
        } else if (12 == viewType) {
            return R.layout.item_new_recommend_live;
        } else if (14 == viewType) {
            return R.layout.item_new_list_video;
        } else if (13 == viewType) {
            return R.layout.item_new_recommend_live_play_back;
        } else if (100 == viewType) {
            return R.layout.item_new_recommend_refresh;
        } else if (15 == viewType) {
            return R.layout.item_load_more_data;
        } else if (257 == viewType) {
            return R.layout.item_recommend_article_banner_container;
        } else if (258 == viewType) {
            return R.layout.item_recommend_live_horizontal_list;
        } else if (16 == viewType) {
            return R.layout.view_personal_live;
        } else if (259 == viewType) {
            return R.layout.item_recommend_live_anchor_anim;
        } else {
            return R.layout.item_recommend_default;
        }

    }

    /**
     * For a live row (12), the SVGA badge is reloaded and the rotate view restarted each time the
     * row enters the window. The rotate view is hidden instead when no type-12 holder has loaded
     * the animation yet. Personal live rows (16) only reload the badge.
     */
    @Override
    public void onViewAttachedToWindow(BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getItemViewType() == 12) {


            SVGAImageView svgImg = holder.getView(R.id.svgImg);
            SvgaImageCache.getInstance().loadSvgaSimple(context, svgImg, "live.svga");
            View rotateRepeatView = holder.getView(R.id.rotate_repeat_view);
            // Clearing first drops any animation left on a recycled view before the shared one
            // starts.
            rotateRepeatView.clearAnimation();
            if (liveRotateRepeatAnim != null) {
                rotateRepeatView.setVisibility(View.VISIBLE);
                rotateRepeatView.startAnimation(liveRotateRepeatAnim);
            } else {
                rotateRepeatView.setVisibility(View.GONE);
            }


        } else if (holder.getItemViewType() == 16) {

            SVGAImageView svgImg = holder.getView(R.id.svgImg);
            SvgaImageCache.getInstance().loadSvgaSimple(context, svgImg, "live.svga");
        }
    }

    /**
     * Mirrors the attach hook: it stops the SVGA animation and clears the rotate animation so
     * neither keeps running off screen. The rotate view becomes invisible, and attach makes it
     * visible again.
     */
    @Override
    public void onViewDetachedFromWindow(BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getItemViewType() == 12) {


            SVGAImageView svgImg = holder.getView(R.id.svgImg);
            svgImg.stopAnimation(true);
            View rotateRepeatView = holder.getView(R.id.rotate_repeat_view);
            rotateRepeatView.clearAnimation();
            rotateRepeatView.setVisibility(View.INVISIBLE);

        }else if (holder.getItemViewType() == 16) {

            SVGAImageView svgImg = holder.getView(R.id.svgImg);
            svgImg.stopAnimation(true);
        }
    }

    /**
     * callBack and logListener are read when a click arrives, so setting them after binding still
     * takes effect.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Post, article and video views receive this at bind time, so rows bound before this call are
     * given whatever value was set then.
     */
    public void setContentListenerAdapter(FeedListenerDispatcher mContentListenerAdapter) {
        this.mContentListenerAdapter = mContentListenerAdapter;
    }

    /**
     * Every LogListener call in this class is skipped while this is null.
     */
    public void setLogListener(RecommendAdapter.LogListener logListener) {
        this.logListener = logListener;
    }
}
