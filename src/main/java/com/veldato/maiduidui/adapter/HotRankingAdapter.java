/*
 * Binds a hot-ranking list where each row is an ItemWrapper whose viewType picks both the layout
 * and the binding path. getItemViewType reads the wrapper's viewType, getLayoutRes maps it to a
 * layout, onCreateViewHolder styles the three label TextViews of content rows, and convert
 * dispatches to video, article, publish-time or spacer binding. Video rows keep their
 * VideoContentModel in the row view's tag, so the shared itemClick listener can notify the
 * HotRankingCallBack, write click logs that carry the tab id, and open the player. Article rows
 * are bound by ArticleView with the PostOption made in the constructor and the
 * FeedListenerDispatcher set through setContentListenerAdapter.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.DynamicContentModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.view.article.ArticleView;

import java.util.List;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.common.JumpRouter;
import app.util5.ViewStyleUtils;
import ad.reward.FeedListenerDispatcher;
import app.navigation.MddRouter;
import option.PostOption;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;
import app.util5.ScreenUtil;
import app.util5.StringUtils2;

/**
 * The data list handed to BaseAdapter holds the wrappers that getItemViewType and convert read, so
 * a row's type and its model always come from the same wrapper.
 */
public class HotRankingAdapter extends BaseAdapter<HotRankingAdapter.ItemWrapper<DynamicContentModel>> {

    private String TAG = "HotRankingAdapter";

    public static final int TYPE_ITEM = 1;
    public static final int TYPE_LOADING = 10;          //正在加载
    public static final int TYPE_NO_MORE_DATA = 11;     //没有更多数据
    public static final int TYPE_ARTICLE_ONE = 3;
    public static final int TYPE_ARTICLE_THREE = 4;
    public static final int TYPE_BIG_PHOTO = 5;
    public static final int ITEM_TOP_TIME = 300;        //首条信息发布时间
    public static final int ITEM_EMPTY_SPACE = 400;     // 尾部空白item

    private Context context;

    /**
     * Written into the lid and label value of the click logs; the constructor replaces this "-1"
     * default with the caller's tabId.
     */
    private String mTabId = "-1";
    private HotRankingCallBack mHotRankingCallBack;

    //记录当前正在播放视频的位置
    private int currentPlayPosition = -1;

    //屏幕的宽高
    private int screenWidth,screenHeight;

    //标识布局
    private RelativeLayout currentPlayView;

    /**
     * Read through the getter each time an article row is bound, so it must be set before those
     * rows bind or ArticleView gets null.
     */
    private FeedListenerDispatcher contentListenerAdapter;

    /**
     * Created once in the constructor; convert takes its article option for every article row.
     */
    private PostOption mOption;

    /**
     * Both hooks are called before any logging or navigation and are skipped when no callback has
     * been set.
     */
    public interface HotRankingCallBack {

        void onArticleClick(ArticleModel model);

        void onVideoClick(VideoContentModel content);

    }


    public HotRankingAdapter(Context context, List<ItemWrapper<DynamicContentModel>> data, String tabId) {

        super(data);

        this.context = context;

        this.mTabId = tabId;
        // Screen width and height are read once here from the given context.
        this.screenWidth = ScreenUtil.getDisplayWidth(context);
        this.screenHeight = ScreenUtil.getDisplayHeight(context);

        mOption = new PostOption(context);
    }

    public void setHotRankingCallBack(HotRankingCallBack callBack) {

        this.mHotRankingCallBack = callBack;
    }


    @Override
    public int getItemViewType(int position) {

        // A position outside the data list, such as a negative or stale index, reports type 0
        // instead of throwing.
        if (position >= 0 && position < data.size()) {
            return data.get(position).viewType;
        }
        return 0;
    }

    public void release() {
    }


    public void onPause() {

    }

    public void onResume() {

    }

    public FeedListenerDispatcher getContentListenerAdapter() {
        return contentListenerAdapter;
    }

    public void setContentListenerAdapter(FeedListenerDispatcher contentListenerAdapter) {
        this.contentListenerAdapter = contentListenerAdapter;
    }

    @Override
    public int getLayoutRes(int viewType) {

        // The loading and no-more-data footers are tested before the article check, so these two
        // types always get their own layouts; a type matched by no branch yields 0.
        if (viewType == TYPE_LOADING) {
            return R.layout.item_load_more_data;
        }else if (viewType == TYPE_NO_MORE_DATA) {
            return R.layout.item_no_more_data;
        }

        if (ItemTypeUtils.isArticleType(viewType)) {

            return R.layout.item_article_common;

        }else if (viewType == TYPE_ITEM) {
            
            return R.layout.item_hot_ranking_video;

        } else if (viewType == ITEM_TOP_TIME) {
            return R.layout.view_layout_common_publish_time;
        } else if (viewType == ITEM_EMPTY_SPACE) {
            return R.layout.item_empty_space;
        }
        return 0;
    }


    @Override
    public void convert(BaseHolder holder, ItemWrapper<DynamicContentModel> item) {

        // The type is read from item.viewType, the same value that chose this row's layout.
        if (TYPE_ITEM == item.viewType) {
            
            showItemData(holder, item);

        } else if (ItemTypeUtils.isArticleType(item.viewType)) {

            // Article rows need non-null item.data; ArticleView does the rest of the binding from
            // the article info and the holder's adapter position.
            ArticleView articleView = (ArticleView)holder.getView(R.id.article_view);

            articleView.bindWithListener(mOption.getArticleOption(), getContentListenerAdapter(), item.data.getArticleInfo(), holder.getAdapterPosition());

        } else if (ITEM_TOP_TIME == item.viewType) {
            // Publish-time rows also need non-null data, since showTopPublishTime reads it
            // unchecked.
            showTopPublishTime(holder, item);
        } else if (ITEM_EMPTY_SPACE == item.viewType) {
            // The spacer height is fixed at 5dp, converted to pixels for this context, and set
            // again on every bind.
            ViewStyleUtils.setViewHeight(holder.itemView, DisplayUtils.dpToPx(context, 5));
        }
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder baseHolder = super.onCreateViewHolder(parent, viewType);

        // This runs once per created holder, not per bind, so the outline backgrounds stay on the
        // label views across recycling; the three calls differ only in their second color
        // argument.
        if (viewType == TYPE_ARTICLE_ONE || viewType == TYPE_ARTICLE_THREE ||
                viewType == TYPE_BIG_PHOTO || viewType == TYPE_ITEM) {
            TextView textHot = baseHolder.getView(R.id.textHot);
            TextView textTop = baseHolder.getView(R.id.textTop);
            TextView textRec = baseHolder.getView(R.id.textRec);
            DrawableUtils.applyBackground(textHot, DrawableUtils.strokedRoundedColored(context, Color.parseColor("#00000000"), Color.parseColor("#ff0000"), 1f, 3));
            DrawableUtils.applyBackground(textTop, DrawableUtils.strokedRoundedColored(context, Color.parseColor("#00000000"), Color.parseColor("#ff7200"), 1f, 3));
            DrawableUtils.applyBackground(textRec, DrawableUtils.strokedRoundedColored(context, Color.parseColor("#00000000"), Color.parseColor("#06a3ff"), 1f, 3));
        }
        return baseHolder;
    }

    public int getCurrentPlayPosition() {
        // Stays at its initial -1 until the setter is called; this adapter does not change it
        // elsewhere.
        return currentPlayPosition;
    }

    public void setCurrentPlayPosition(int currentPlayPosition) {
        this.currentPlayPosition = currentPlayPosition;
    }


    private void showItemData(BaseHolder holder ,ItemWrapper<DynamicContentModel> item) {
        // Returning early when data or its video info is null leaves the holder's views as they
        // were last bound.
        if (item.data == null) {
            return;
        }
        ImageView imageView = holder.getView(R.id.iv_photo);//图片
        if (item.data.getVodInfo() == null) {
            return;
        }
        // The image source falls back in order: cover, then down image, then side image, and if
        // all three are empty loadImage gets an empty string; for example, an empty cover with a
        // down image set loads the down image.
        if (!TextUtils.isEmpty(item.data.getVodInfo().getCoverImage())) {
            SvgaImageCache.getInstance().loadImage(
                    context,//context
                    imageView,//ImageView
                    item.data.getVodInfo().getCoverImage()//图片地址
            );
        } else {
            if (!TextUtils.isEmpty(item.data.getVodInfo().getDownImage())) {
                SvgaImageCache.getInstance().loadImage(
                        context,//context
                        imageView,//ImageView
                        item.data.getVodInfo().getDownImage()//图片地址
                );
            } else {
                if (!TextUtils.isEmpty(item.data.getVodInfo().getSideImage())) {
                    SvgaImageCache.getInstance().loadImage(
                            context,//context
                            imageView,//ImageView
                            item.data.getVodInfo().getSideImage()//图片地址
                    );
                } else {
                    SvgaImageCache.getInstance().loadImage(
                            context,//context
                            imageView,//ImageView
                            ""//图片地址
                    );
                }
            }
        }

        String data = "";

        // A null or empty service name shows as empty text.
        holder.setText(R.id.tv_date , !StringUtils2.isNullOrEmpty(item.data.getVodInfo().getServiceName()) ? item.data.getVodInfo().getServiceName() : data);// 服务
        holder.setText(R.id.tv_title, item.data.getVodInfo().getName());
        TextView tv_comment = holder.getView(R.id.tv_comment);//评论
        ImageView iv_comment = holder.getView(R.id.iv_comment);//评论
        // A count of 0 hides both the number and its icon; any other count shows both, formatted
        // by formatCountWan1.
        tv_comment.setText(StringUtils2.formatCountWan1(item.data.getVodInfo().getCommentNum()));
        tv_comment.setVisibility(item.data.getVodInfo().getCommentNum() == 0 ? View.GONE : View.VISIBLE);
        iv_comment.setVisibility(item.data.getVodInfo().getCommentNum() == 0 ? View.GONE : View.VISIBLE);

        // Stores the bound video model. itemClick reads it back, so it always matches the row
        // content shown.
        holder.itemView.setTag(R.id.tag_first, item.data.getVodInfo());
        // One shared listener serves every video row and tells them apart only by the tag set just
        // above.
        holder.itemView.setOnClickListener(itemClick);
    }

    // 视频
    private View.OnClickListener itemClick = new View.OnClickListener() {
        // A row with no model runs only the tracking call; otherwise the order is callback, event
        // log, label log, click record, then playback.
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Here tag_first holds the bound VideoContentModel. clickArticle uses the same key for an
            // ArticleModel.
            VideoContentModel model = (VideoContentModel) v.getTag(R.id.tag_first);
            if (model == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (mHotRankingCallBack != null) {
                mHotRankingCallBack.onVideoClick(model);
            }

            // 访问日志
            String activityId = LogFormatter.joinObjects7(
                    model.getUuid(),
                    -1,
                    -1,
                    -1,
                    -1,
                    -1,
                    -1);

            // The tab id and the item's seq fill the second and third slots; every other slot is
            // fixed, with 20 in the sixth.
            String lid = LogFormatter.joinObjectsWithString(
                    -1,
                    mTabId,
                    model.getSeq(),
                    -1,
                    -1,
                    20, "-1");

            LogManager.logEvent(context, "member_like_page", "vod_click", activityId, lid);

            // Route log info is built from the model's mdd url and passed into the label event.
            RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(model.getMddUrl(), null, null);
            LogManager.logLabelEvent("member_like_page", "click",
                    LogVodShowClickLabelData.createDef(context, model.getUuid(), routeLogInfo),
                    LogFormatter.createLogValue(context).setTabId(mTabId).setSeq(model.getSeq())
                            .setStyle(ActionCodes.CODE_VOD),
                    LogFormatter.createLogDetail(context));

            LogManager.INSTANCE.recordClick(context, "member_like_page", model.getSeq());

            // Playback starts only after all logging, and trackViewOnClick is the last call on
            // both exit paths.
            JumpRouter.playVideoDefault(context, model);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    private void showTopPublishTime(BaseHolder holder, ItemWrapper<DynamicContentModel> item) {
        // The publish block is always shown and the more-arrow always hidden, whatever the data.
        holder.setVisable(R.id.ll_publish_time, View.VISIBLE);
        holder.setText(R.id.tv_publish_time, item.data.getTitle());
        holder.setText(R.id.tv_publish_content, item.data.getContent());
        holder.setVisable(R.id.iv_publish_more, View.GONE);
    }


    /**
     * Logs article_click and then opens the article; the lid's sixth slot comes from
     * ActionCodes.codeFor on the article's show mode and redirect type, where the video path uses
     * a fixed 20.
     */
    private void toDetailActivity(ArticleModel model, int position) {
        // 访问日志
        String activityId = LogFormatter.joinObjects6(
                model.getUuid(),
                -1,
                -1,
                -1,
                -1,
                -1);

        String lid = LogFormatter.joinObjectsWithString(
                -1,
                mTabId,
                model.getSeq(),
                -1,
                -1,
                ActionCodes.codeFor(model.getShowModeEnum(), model.getRedirectType()), "-1");

        LogManager.logEvent(context, "member_like_page", "article_click", activityId, lid);

        JumpRouter.openArticleDefault(context, model);
    }

    /**
     * Pairs a row type with optional data; the one-argument constructor leaves data null, which
     * showItemData tolerates but the article and publish-time paths do not.
     */
    public static final class ItemWrapper<T> {
        public int viewType;
        public T data;
        public ItemWrapper(int viewType) {
            this.viewType = viewType;
        }
        public ItemWrapper(int viewType, T data) {
            this.viewType = viewType;
            this.data = data;
        }
    }

    //点击事件
    private View.OnClickListener clickArticle = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // A row with no model under tag_first only runs the tracking call.
            if (v.getTag(R.id.tag_first) == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            ArticleModel model = (ArticleModel) v.getTag(R.id.tag_first);
            // The cast unboxes tag_second, so any view carrying an ArticleModel under tag_first
            // must also carry an Integer position here.
            int position = (int) v.getTag(R.id.tag_second);

            if (mHotRankingCallBack != null) {
                mHotRankingCallBack.onArticleClick(model);
            }

            toDetailActivity(model, position);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

}
