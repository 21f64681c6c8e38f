/*
 * Drives a RecyclerView list for continuous video playback, where each row shows a thumbnail,
 * title, tags, source line and like, comment, share and more buttons, and one sentinel item
 * renders as an empty placeholder row. Binding stores each row's adapter position and item in view
 * tags, and the shared click listeners read those tags back later. With them they report to the
 * host through OnClickItemNextListener, AutoPlayCallBack and AutoPlayLogCallBack, or open other
 * screens. The host steers appearance through selectIndex, type and the load flag, and can refresh
 * a single counter with the "like" or "commentNum" payload instead of a full rebind. Row heights
 * are fixed once per holder from the screen size read in the constructor.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.NewArticleDetailActivity;
import com.veldato.maiduidui.activity.PeopleHomeActivity;
import com.veldato.maiduidui.activity.SearchActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.bean.ListRelaVideoModel;
import com.veldato.maiduidui.view.LikeView;
import com.veldato.maiduidui.view.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui2.StringTagAdapter;
import app.login.LoginRouter;
import app.util5.ClickThrottle;
import app.util5.DeviceInfo;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;

import app.common.DebugLog2;
import app.common.LiveUtils;

/**
 * 连续播放列表的适配器
 */
public class AutoPlayAdapter extends BaseAdapter<AutoVideoItem> implements View.OnClickListener {

    /**
     * Receives the position of a tapped dimmed row; onClick calls it without a null check, so the
     * constructor argument must be set before any overlay can be tapped.
     */
    private OnClickItemNextListener autoPlayListener;

    /**
     * View types returned by getItemViewType: 0 for the sentinel placeholder row, 1 for every
     * video row.
     */
    public static final int NONE_TYPE = 0;
    public static final int ITEM_TYPE = 1;
    private AutoPlayLogCallBack logCallBack;

    /**
     * Position of the row currently selected for play; only that row has its black overlay hidden
     * when bound, so a change shows only after the affected rows are rebound.
     */
    public int selectIndex = 0;

    /**
     * When true the placeholder row hides its "none" text; it is read on every bind of that row.
     */
    private boolean isLoad = false;
    /**
     * Sentinel compared by reference in getItemViewType, so only this exact instance, not an equal
     * copy, becomes the placeholder row.
     */
    private AutoVideoItem emptyItem;

    private Context context;

    private AutoPlayCallBack mVideoAutoPlayCallBack;

    /**
     * Display mode read in showItem: 3 disables comment and share for every row, 2 disables them
     * only for items whose isCommentPostVideo is true, and other values leave them enabled.
     */
    public int type = 0;
    private final String TAG = "AutoPlayAdapter";

    /**
     * Set to the computed video area height each time a video holder is created.
     */
    private int videoItemHeight = 0;

    /**
     * Screen width and height in pixels, captured once in the constructor and used only for row
     * sizing.
     */
    public int viewPortWidth;

    public int viewPortHeight;

    /**
     * The same list reference handed to the base adapter; the payload bind path and getDatas read
     * from it.
     */
    private List<AutoVideoItem> datas;

    /**
     * Registers the play-row layout with the base adapter; getScreenSize is read as width at index
     * 0 and height at index 1.
     */
    public AutoPlayAdapter(List<AutoVideoItem> datas, AutoVideoItem emptyItem, Context context, OnClickItemNextListener autoPlayListener) {
        super(R.layout.item_auto_play, datas);
        this.datas = datas;
        this.emptyItem = emptyItem;
        this.context = context;
        this.autoPlayListener = autoPlayListener;

        int[] dats = DeviceInfo.getScreenSize(context.getResources());
        viewPortWidth = dats[0];
        viewPortHeight = dats[1];

    }

    /**
     * Full bind of a video row: fills texts and counts, chooses the enabled or disabled comment
     * and share state, and tags each clickable view with the current adapter position and item.
     * The listeners see the position as of this bind, not as of the tap.
     */
    private void showItem(BaseHolder baseHolder, AutoVideoItem item) {

        TagFlowLayout tagFlowLayout = (TagFlowLayout) baseHolder.getView(R.id.tag_flow);
        showTagFlow(tagFlowLayout, item, baseHolder.getAdapterPosition());

        TextView tv_mdd_from_title = (TextView) baseHolder.getView(R.id.tv_mdd_from_title);
        TextView tv_mdd_from_name = (TextView) baseHolder.getView(R.id.tv_mdd_from_name);

        View ll_like = baseHolder.getView(R.id.ll_like);
        TextView tv_like_sum = (TextView) baseHolder.getView(R.id.tv_like_sum);


        LinearLayout ll_comment = (LinearLayout) baseHolder.getView(R.id.ll_comment);
        TextView button_comment_1 = (TextView) baseHolder.getView(R.id.tv_comment);

        LinearLayout ll_share = (LinearLayout) baseHolder.getView(R.id.ll_share);

        ImageView iv_share = (ImageView) baseHolder.getView(R.id.iv_share);
        LikeView iv_like = (LikeView) baseHolder.getView(R.id.iv_like);
        ImageView iv_comment = (ImageView) baseHolder.getView(R.id.iv_comment);


        LinearLayout ll_more = (LinearLayout) baseHolder.getView(R.id.ll_more);


        // The source label pair shows only when the item has a source name; the type label is
        // hidden together with it even if it has text.
        if (!TextUtils.isEmpty(item.getSourceName())) {

            tv_mdd_from_title.setText(item.getDataTypeStr());
            tv_mdd_from_name.setText(item.getSourceName());

            tv_mdd_from_title.setVisibility(View.VISIBLE);
            tv_mdd_from_name.setVisibility(View.VISIBLE);
        } else {
            tv_mdd_from_title.setVisibility(View.GONE);
            tv_mdd_from_name.setVisibility(View.GONE);
        }


        // The comment count is shown as the raw number, not through the compact formatter used for
        // likes.
        button_comment_1.setText(item.getCommentQty() + "");


        int like = item.getLikeQty();

        tv_like_sum.setText(LiveUtils.formatCountWanPlus(like));

        // Status 1 means liked: filled icon and yellow count; any other value gives the outline
        // icon and white text.
        if (item.getPostLikeStatus() == 1) {
            //变成实心
            iv_like.showAutoLikeState(true);
            tv_like_sum.setTextColor(context.getResources().getColor(R.color.yellow_v300));
        } else {
            //变成空心
            iv_like.showAutoLikeState(false);
            tv_like_sum.setTextColor(Color.WHITE);
        }


        if (type == 3 || (type == 2 && item.isCommentPostVideo())) {
            //不让评论和分享
            if (iv_share.getTag(R.id.tag_first) == null) {
                iv_share.setTag(R.id.tag_first, iv_share.getDrawable());
                iv_comment.setTag(R.id.tag_first, iv_comment.getDrawable());
            }
            iv_share.setImageResource(R.drawable.ic_gray_share_none);
            iv_comment.setImageResource(R.drawable.ic_gray_comments);
            // Clearing the count and removing the listeners makes the comment and share areas
            // inert; the more button is hidden instead.
            button_comment_1.setText("");
            ll_more.setVisibility(View.GONE);
            ll_comment.setOnClickListener(null);
            ll_share.setOnClickListener(null);

        } else {

            // Restoring happens only if a disabled bind saved drawables earlier; a holder that was
            // never disabled still shows its layout images.
            if (iv_share.getTag(R.id.tag_first) != null) {
                iv_share.setImageDrawable((Drawable) iv_share.getTag(R.id.tag_first));
                iv_comment.setImageDrawable((Drawable) iv_comment.getTag(R.id.tag_first));
            }
            ll_more.setVisibility(View.VISIBLE);

            // Re-attaching the listeners here undoes the null listeners set by an earlier disabled
            // bind of this holder.
            ll_comment.setTag(R.id.tag_index, baseHolder.getAdapterPosition());
            ll_comment.setTag(R.id.tag_data, item);
            ll_comment.setOnClickListener(clickCommentListener);

            ll_share.setTag(R.id.tag_index, baseHolder.getAdapterPosition());
            ll_share.setTag(R.id.tag_data, item);
            ll_share.setOnClickListener(clickShareListener);
        }


        View view = baseHolder.getView(R.id.viewBlack);
        ImageView image = (ImageView) baseHolder.getView(R.id.img);

        // The overlay carries its position under tag_first and routes to this adapter's onClick,
        // which passes it to OnClickItemNextListener.
        view.setTag(R.id.tag_first, baseHolder.getAdapterPosition());
        view.setOnClickListener(this);

        tv_mdd_from_name.setTag(R.id.tag_index, baseHolder.getAdapterPosition());
        tv_mdd_from_name.setTag(R.id.tag_data, item);
        tv_mdd_from_name.setOnClickListener(clickFromNameListener);

        ll_like.setTag(R.id.tag_index, baseHolder.getAdapterPosition());
        ll_like.setTag(R.id.tag_data, item);
        // The holder itself is stored so the like listener can look up the count text view through
        // it.
        ll_like.setTag(R.id.tag_first, baseHolder);

        ll_like.setOnClickListener(likeClickListener);

        ll_more.setTag(R.id.tag_index, baseHolder.getAdapterPosition());
        ll_more.setTag(R.id.tag_data, item);

        ll_more.setOnClickListener(clickMoreListener);

        TextView tv_title = (TextView) baseHolder.getView(R.id.tv_title);


        DebugLog2.printToConsole(TAG, "item :" + item.getTitle());

        tv_title.setText(item.getTitle());
        // Only the row at selectIndex loses its overlay. Example: with selectIndex 2, row 2 binds
        // with the overlay GONE while rows 0, 1 and 3 keep it VISIBLE.
        view.setVisibility(selectIndex == baseHolder.getAdapterPosition() ? View.GONE : View.VISIBLE);
        image.setVisibility(View.VISIBLE);
        // Only the first thumbnail is loaded, and its URL is also kept under the image's
        // tag_first; without thumbnails a grayscale default drawable is loaded instead.
        if (item.getThumb() != null && item.getThumb().size() > 0) {
            ImageLoaderHelper.getInstance().loadImageWithOption(context,
                    image, item.getThumb().get(0),
                    ImageLoaderOption.create().downloadOnly());
            image.setTag(R.id.tag_first, item.getThumb().get(0));
        } else {
            ImageLoaderHelper.getInstance().loadResourceIdToView(context,
                    image, R.drawable.default_black,
                    ImageLoaderOption.create().downloadOnly().grayscale());
        }

    }

    //对tag 标签进行处理
    private void showTagFlow(TagFlowLayout tagFlowLayout, AutoVideoItem item, int index) {

        final String tag = item.getTag();
        DebugLog2.printToConsole(TAG, "tag:" + tag + " " + index + "  " + item.getTitle());
        // Resetting to an empty adapter and clearing tag_data first keeps a recycled layout from
        // showing the previous item's tags, and makes taps stop at the null check in the item
        // listener.
        tagFlowLayout.setAdapter(new StringTagAdapter(context, new ArrayList<String>()));
        tagFlowLayout.setTag(R.id.tag_data, null);
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // Parsed tags are cached on the item, so the string is split only on the first bind.
        // Example: "travel,food" becomes ["travel", "food"], is stored with setTagData, and later
        // binds reuse that list.
        List<String> tagsStr = item.getTagData();

        if (tagsStr == null) {
            String[] strings = tag.split(",");
            if (strings != null && strings.length > 0) {
                tagsStr = new ArrayList<>();
                tagsStr.addAll(Arrays.asList(strings));
            } else {
                return;
            }
        }
        item.setTagData(tagsStr);
        StringTagAdapter adapter = new StringTagAdapter(context, tagsStr);
        // A tap on the layout itself only logs and tracks; taps on single tags go through the item
        // click listener.
        tagFlowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                DebugLog2.printToConsole("tag", "点击 tag");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tagFlowLayout.setAdapter(adapter);
        // Item and row position live in the layout's tags, so the item listener reads whatever was
        // bound to this layout last.
        tagFlowLayout.setTag(R.id.tag_data, item);
        tagFlowLayout.setTag(R.id.tag_index, index);


        tagFlowLayout.setItemClickListener(new TagFlowLayout.ItemClickListener() {
            @Override
            public void onItemClick(TagFlowLayout parent, int position) {

                if (parent.getTag(R.id.tag_data) == null) {
                    return;
                }
                int index = (int) parent.getTag(R.id.tag_index);
                AutoVideoItem video = (AutoVideoItem) parent.getTag(R.id.tag_data);
                // A missing tag list or a position outside it ends the tap without opening
                // anything.
                if (video.getTagData() == null || !NumberUtils2.isValidIndex(position, video.getTagData())) {
                    return;
                }
                // Opens search with the tapped tag as keyword, then reports tag text, item uuid,
                // tag position and row position to the log callback if one is set.
                SearchActivity.startSearchByKeywordAndTypeOnAnimType(getContext(AutoPlayAdapter.this), video.getTagData().get(position), 0, 2);
                DebugLog2.printToConsole("tag", "click " + position);
                if (logCallBack != null) {
                    logCallBack.onTagClick(video.getTagData().get(position), video.getUuid(), position, index);
                }
            }
        });
    }

    /**
     * Runs once per new holder, so row heights never change on rebind: video rows get a 16:9 area
     * based on the short screen side with a 220 dp floor, and the placeholder row gets half the
     * screen height.
     */
    @Override
    public void createBaseHolder(BaseHolder baseHolder, ViewGroup parent, int viewType) {

        super.createBaseHolder(baseHolder, parent, viewType);

        int sMax = 220;

        sMax = DisplayUtils.dpToPx(context, sMax);


        // Example: a 1080 x 2340 px screen at density 3 gives a short side of 1080 and a floor of
        // 660 px, so 1080 is kept and both the video area and the thumbnail get 1080 * 9 / 16 =
        // 607 px after integer division.
        int ords = viewPortHeight > viewPortWidth ? viewPortWidth : viewPortHeight;


        //取屏幕短边，且不小于 220dp
        ords = ords > sMax ? ords : sMax;

        // The literals 1 and 0 match ITEM_TYPE and NONE_TYPE.
        if (viewType == 1) {
            View viewVideo = baseHolder.getView(R.id.layoutVideo);
            ImageView img = (ImageView) baseHolder.getView(R.id.img);


            ViewGroup.LayoutParams layoutParams = viewVideo.getLayoutParams();

            ViewGroup.LayoutParams paramsImg = img.getLayoutParams();

            paramsImg.height = (ords * 9) / 16;
            layoutParams.height = (ords * 9) / 16;

            videoItemHeight = layoutParams.height;
            img.setLayoutParams(paramsImg);

            viewVideo.setLayoutParams(layoutParams);


            DebugLog2.printToConsole(TAG, "adapter__height:" + paramsImg.height);
        } else if (viewType == 0) {

            View noneView = baseHolder.getView(R.id.none_view);
            ViewGroup.LayoutParams layoutParams = noneView.getLayoutParams();
            // Example: a screen height of 2340 px gives the placeholder area 1170 px.
            layoutParams.height = viewPortHeight / 2;
            noneView.setLayoutParams(layoutParams);
        }

    }

    /**
     * Any type other than ITEM_TYPE gets the placeholder layout.
     */
    @Override
    public int getLayoutRes(int viewType) {
        if (ITEM_TYPE == viewType) {
            return R.layout.item_auto_play;
        } else {
            return R.layout.item_auto_empty;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // Only the black overlay is handled; any other view routed here is just tracked.
        if (v.getId() == R.id.viewBlack) {
            int position = (int) v.getTag(R.id.tag_first);
            autoPlayListener.onPlayPosition(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void convert(BaseHolder baseHolder, AutoVideoItem item) {

        // Placeholder rows have nothing to fill here; video rows go to showItem.
        if (getItemViewType(baseHolder.getAdapterPosition()) == NONE_TYPE) {
            return;
        } else if (getItemViewType(baseHolder.getAdapterPosition()) == ITEM_TYPE) {

            showItem(baseHolder, item);
        }


    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position, List<Object> payloads) {

        // Placeholder rows are handled entirely here and never reach the base bind.
        if (getItemViewType(position) == NONE_TYPE) {
            View view = holder.getView(R.id.noneText);
            if (isLoad) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }

            return;


        } else {

            // An empty payload list means a full bind through the base adapter; a single "like" or
            // "commentNum" payload refreshes just that counter; with two or more payloads nothing
            // is rebound.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position);
            } else if (payloads.size() == 1) {


                String update = payloads.get(0).toString();
                if ("like".equals(update)) {
                    // The item is read fresh from datas, so the host must update the item's count
                    // and status before notifying with "like".
                    ListRelaVideoModel item = datas.get(position);
                    TextView tv_like_sum = (TextView) holder.getView(R.id.tv_like_sum);
                    LikeView iv_like = (LikeView) holder.getView(R.id.iv_like);

                    tv_like_sum.setText(LiveUtils.formatCountWanPlus(item.getLikeQty()));
                    if (item.getPostLikeStatus() == 1) {
                        //变成实心
                        iv_like.showAutoLikeState(true);
                        tv_like_sum.setTextColor(context.getResources().getColor(R.color.yellow_v300));
                    } else {
                        //变成空心
                        iv_like.showAutoLikeState(false);
                        tv_like_sum.setTextColor(Color.WHITE);
                    }
                } else if ("commentNum".equals(update)) {
                    ListRelaVideoModel item = datas.get(position);
                    TextView button_comment_1 = (TextView) holder.getView(R.id.tv_comment);

                    // Same raw comment count as in showItem.
                    button_comment_1.setText(item.getCommentQty() + "");
                }


            }

        }

    }


    /**
     * Notifies onPlayStart before the log callback's onMoreClick; each is skipped when its
     * callback is unset.
     */
    public View.OnClickListener clickMoreListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {

            int index = (int) v.getTag(R.id.tag_index);
            ListRelaVideoModel video = (AutoVideoItem) v.getTag(R.id.tag_data);

            if (getVideoAutoPlayCallBack(AutoPlayAdapter.this) != null) {
                //回调
                getVideoAutoPlayCallBack(AutoPlayAdapter.this).onPlayStart(index);
            }

            if (getLogCallBack(AutoPlayAdapter.this) != null) {
                getLogCallBack(AutoPlayAdapter.this).onMoreClick(video.getUuid(), index);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    };


    public View.OnClickListener clickCommentListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {

            int index = (int) v.getTag(R.id.tag_index);
            AutoVideoItem video = (AutoVideoItem) v.getTag(R.id.tag_data);

            // Forwarded only when a callback is set and the item's openType is not 2; tracking
            // runs in both cases.
            if (getVideoAutoPlayCallBack(AutoPlayAdapter.this) != null && video.getOpenType() != 2) {
                getVideoAutoPlayCallBack(AutoPlayAdapter.this).onCommentClick(index, video.getUuid(), video);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    };


    /**
     * The name click is always reported first. Owner member info wins: when present, its member
     * page opens and the handler stops. Otherwise dataType 0 to 3 picks article, video, people
     * page or topic with the source uuid, and any other value opens nothing.
     */
    public View.OnClickListener clickFromNameListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {

            int index = (int) v.getTag(R.id.tag_index);
            AutoVideoItem item = (AutoVideoItem) v.getTag(R.id.tag_data);

            if (getLogCallBack(AutoPlayAdapter.this) != null) {
                getLogCallBack(AutoPlayAdapter.this).onNameClick(index);
            }

            if (item.getOwnerMemberInfo() != null) {
                MemberPageActivity.startIntent(getContext(AutoPlayAdapter.this), item.getOwnerMemberInfo().getUuid());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);


                return;
            }

            if (item.getDataType() == 0) {

                NewArticleDetailActivity.startIntent(getContext(AutoPlayAdapter.this), item.getSourceUuid(), null);
            } else if (item.getDataType() == 1) {
                VideoPlayActivity.startIntent(getContext(AutoPlayAdapter.this), item.getSourceUuid());
            } else if (item.getDataType() == 2) {

                PeopleHomeActivity.startIntent(getContext(AutoPlayAdapter.this), item.getSourceUuid(), item.getSourceName());

            } else if (item.getDataType() == 3) {

                TopicMainActivity.startIntent(getContext(AutoPlayAdapter.this), item.getSourceUuid());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);


        }


    };

    /**
     * Static accessors the anonymous listeners use to read this adapter's context and callbacks at
     * click time, so callbacks set after binding still take effect.
     */
    public static Context getContext(AutoPlayAdapter adapter) {
        return adapter.context;
    }

    public static AutoPlayLogCallBack getLogCallBack(AutoPlayAdapter adapter) {
        return adapter.logCallBack;
    }

    public static AutoPlayCallBack getVideoAutoPlayCallBack(AutoPlayAdapter adapter) {
        return adapter.mVideoAutoPlayCallBack;
    }

    public View.OnClickListener clickShareListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {

            int index = (int) v.getTag(R.id.tag_index);
            AutoVideoItem video = (AutoVideoItem) v.getTag(R.id.tag_data);

            if (getVideoAutoPlayCallBack(AutoPlayAdapter.this) != null && video.getOpenType() != 2) {
                getVideoAutoPlayCallBack(AutoPlayAdapter.this).onShareClick(index, video.getUuid(), video.getOpenType());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    };

    public View.OnClickListener likeClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {


            // Taps within 500 ms of the last allowed click are dropped; every exit path in this
            // handler still calls the tracking helper.
            if (!ClickThrottle.isClickAllowed(500)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // A user who is not logged in only gets the login dialog; no state or display changes.
            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(getContext(AutoPlayAdapter.this));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            BaseHolder baseHolder = (BaseHolder) v.getTag(R.id.tag_first);
            int index = (int) v.getTag(R.id.tag_index);
            AutoVideoItem item = (AutoVideoItem) v.getTag(R.id.tag_data);


            TextView likeTv = (TextView) baseHolder.getView(R.id.tv_like_sum);
            LikeView iv_like = (LikeView) v.findViewById(R.id.iv_like);


            // A like already in flight blocks new taps for up to 5000 ms from its start; after
            // that a tap goes through even if isLikeLoad is still true. Example: a tap at 0 ms
            // sets the flag, a tap at 3000 ms is blocked, and one at 6000 ms proceeds.
            if (item.isLikeLoad() && System.currentTimeMillis() - item.getLikeStartTime() <= 5000) {

                DebugLog2.printToConsole("连续播放页面点赞", "点赞阻止:" + item.getPostLikeStatus());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            DebugLog2.printToConsole("连续播放页面点赞", "开始点赞动画:" + item.getPostLikeStatus());

            item.setLikeLoad(true);
            item.setLikeStartTime(System.currentTimeMillis());

            // Display only: the shown count is likeQty plus or minus one, while the item's likeQty
            // and status are left for the callback to change. Example: likeQty 99 with status 0
            // shows the formatted 100 in yellow and plays the animation.
            if (item.getPostLikeStatus() == 0) {
                likeTv.setText(LiveUtils.formatCountWanPlus(item.getLikeQty() + 1));
                likeTv.setTextColor(getContext(AutoPlayAdapter.this).getResources().getColor(R.color.yellow_v300));

                iv_like.startLikeAnim();

            } else {

                iv_like.showAutoLikeState(false);
                likeTv.setText(LiveUtils.formatCountWanPlus(item.getLikeQty() - 1));
                likeTv.setTextColor(Color.WHITE);
            }

            // The like view is handed over so the host can set its final state after handling the
            // like.
            if (getVideoAutoPlayCallBack(AutoPlayAdapter.this) != null) {
                //回调
                getVideoAutoPlayCallBack(AutoPlayAdapter.this).onLikeClick(index, item, iv_like);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    };

    /**
     * Looks in the base adapter's data list and returns 0 only for the sentinel instance.
     */
    @Override
    public int getItemViewType(int position) {
        if (data.get(position) == emptyItem) {
            return 0;
        }
        return 1;
    }


    @Override
    public void onViewAttachedToWindow(BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        DebugLog2.printToConsole(TAG, "onViewAttachedToWindow:" + holder.getAdapterPosition());
        // Each attach reports the row's position as an exposure, so a row scrolled out and back in
        // is reported again.
        int adapterPosition = holder.getAdapterPosition();

        if (logCallBack != null) {
            logCallBack.onItemExposed(adapterPosition);
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
        DebugLog2.printToConsole(TAG, "onViewDetachedFromWindow:" + holder.getAdapterPosition());
    }

    /**
     * Receives the adapter position of a dimmed row the user tapped.
     */
    public interface OnClickItemNextListener {
        void onPlayPosition(int position);
    }

    /**
     * Host actions for row buttons; positions are the adapter positions captured at the row's last
     * bind.
     */
    public interface AutoPlayCallBack {
        void onPlayStart(int position);

        void onLikeClick(int position, AutoVideoItem autoVideoItem, View likeView);

        void onCommentClick(int position, String uuid, AutoVideoItem video);


        void onShareClick(int index, String uuid, int openType);

    }

    /**
     * Returns the list reference passed to the constructor, not a copy.
     */
    public List<AutoVideoItem> getDatas() {
        return datas;
    }

    /**
     * Reporting hooks; onItemExposed, onTagClick, onNameClick and onMoreClick are called from this
     * adapter when a callback is set.
     */
    public interface AutoPlayLogCallBack {
        void onItemExposed(int adapterPosition);

        void onTagClick(String s, String uuid, int position, int index);

        void onNameClick(int index);


        void onRefresh();

        void onMoreClick(String uuid, int index);
    }

    public void setAutoPlayLogCallBack(AutoPlayLogCallBack logCallBack) {
        this.logCallBack = logCallBack;
    }

    /**
     * Takes effect on the next bind of the placeholder row.
     */
    public void setLoad(boolean load) {
        isLoad = load;
    }

    /**
     * Applied only when each row is next fully bound.
     */
    public void setType(int type) {
        this.type = type;
    }


    /**
     * Read at click time by the like, comment, share and more listeners.
     */
    public void setVideoAutoPlayCallBack(AutoPlayCallBack videoAutoPlayCallBack) {
        mVideoAutoPlayCallBack = videoAutoPlayCallBack;
    }
}
