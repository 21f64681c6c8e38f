/*
 * Binds a mixed feed of SubjectListModel entries to list rows, where each entry reports its own
 * view type. That type picks a layout, a one-time sizing step when a holder is created, and a
 * per-bind routine in convert. Article rows are handed to an ArticleView, while video,
 * live-playback and two special-theme row shapes are filled by private show methods from the
 * entry's vod or theme data. Clicks work through view tags: binding stores ids, titles, positions
 * and models on views, and shared listener fields read them back to open screens and send log
 * events.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LivePlayBackActivity;
import com.veldato.maiduidui.activity.MoreSpecialActivity;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.http.model.SpecialThemeItemModel;
import com.veldato.maiduidui.http.model.SpecialThemeModel;
import com.veldato.maiduidui.http.model.SubjectListModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.view.article.ArticleView;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import app.download5.FileSizeFormatter;

import java.util.List;

import app.util5.StringUtils2;
import app.util5.DisplayUtils;
import app.util5.DeviceInfo;
import app.util5.SvgaImageCache;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;

import app.topic.holder.FlowContentBinder;

import option.PostOption;

import app.common.DebugLog2;
import app.common.JumpRouter;
import ad.reward.FeedListenerDispatcher;

/**
 * Items live in the base class's data list, and every position a listener reads from a tag is used
 * as an index into that same list.
 */
public class ThemeArticleAdapter extends BaseAdapter<SubjectListModel> {
    /**
     * View-type codes compared with SubjectListModel.getItemViewType. getLayoutRes tests
     * ItemTypeUtils.isArticleType before these, so a code that is also an article type gets the
     * article layout instead.
     */
    public static final int ITEM_VIDEO = 3;
    public static final int ITEM_LIVE_PLAY_BACK = 4;//文章直播
    public static final int ITEM_SPECIAL_SMALL = 5;//专题大图
    public static final int ITEM_SPECIAL_BIG = 6;//专题小图

    /**
     * Footer row types that only choose a layout; convert has no branch for them, so nothing is
     * bound on these rows.
     */
    public static final int STATUS_LOAD = 7;
    public static final int STATUS_END = 8;

    /**
     * Optional; while null, video clicks open the player without any callback.
     */
    private ThemeArticleLogListener logListener;

    /**
     * Used to launch screens from the click listeners, to load images and drawables, and to
     * convert dp to pixels.
     */
    private Context context;

    /**
     * Built once from the context in the constructor. ArticleView receives its article option, and
     * FlowContentBinder receives the whole object.
     */
    private PostOption mOption;
    /**
     * Stays null until setContentListenerAdapter is called, and is passed as is to ArticleView and
     * FlowContentBinder on every bind.
     */
    private FeedListenerDispatcher mContentListenerAdapter;

    /**
     * Screen size captured once in the constructor and never refreshed, so holders created later
     * are sized from the dimensions at construction time.
     */
    private int viewPortWidth;
    private int viewPortHeight;

    public ThemeArticleAdapter(Context context, List<SubjectListModel> data) {
        super(data);
        this.context = context;
        mOption = new PostOption(context);
        // The returned array is read with width at index 0 and height at index 1.
        int[] sizes = DeviceInfo.getScreenSize(context.getResources());
        viewPortWidth = sizes[0];
        viewPortHeight = sizes[1];
    }

    /**
     * Calls the base implementation first, then applies sizes and divider visibility that depend
     * only on the view type. Because this runs once per holder rather than per bind, convert never
     * has to redo it.
     */
    @Override
    public void createBaseHolder(BaseHolder baseHolder, ViewGroup parent, int viewType) {
        super.createBaseHolder(baseHolder, parent, viewType);

        // Uses the shorter screen side minus 26dp, so the row is the same in either orientation.
        // For example, with a 1080x2340 screen at density 3: 1080 - 78 = 1002, and the 16:9 height
        // is 1002*9/16 = 563 after integer division.
        int contentWidth = viewPortHeight > viewPortWidth ? viewPortWidth : viewPortHeight;
        int margin = DisplayUtils.dpToPx(context, 26.0F);
        contentWidth -= margin;

        if (viewType == ITEM_VIDEO) {
            //设置视频item的高度
            View groupForm = baseHolder.getView(R.id.group_content);
            ViewGroup.LayoutParams params = groupForm.getLayoutParams();
            // Fixes the video content group at 16:9 of the computed width before any cover image
            // loads, so rows keep their height while images arrive.
            params.height = contentWidth * 9 / 16;
            groupForm.setLayoutParams(params);
        } else if (viewType == ITEM_LIVE_PLAY_BACK) {
            // Live-playback rows size the cover image itself rather than a content group.
            View img = baseHolder.getView(R.id.img);
            ViewGroup.LayoutParams params = img.getLayoutParams();
            params.height = contentWidth * 9 / 16;
            img.setLayoutParams(params);
        } else if (viewType == ITEM_SPECIAL_BIG) {
            // Both dividers are looked up and null-checked, so a layout that lacks either one is
            // left unchanged rather than failing.
            View view = baseHolder.itemView.findViewById(R.id.line_big);
            if (view != null)
                view.setVisibility(View.VISIBLE);
            View bottomLine = baseHolder.getView(R.id.line_botton_view);
            if (bottomLine != null)
                bottomLine.setVisibility(View.VISIBLE);
        } else if (viewType == ITEM_SPECIAL_SMALL) {
            View view = baseHolder.itemView.findViewById(R.id.line_big);
            if (view != null)
                view.setVisibility(View.VISIBLE);
            View bottomLine = baseHolder.getView(R.id.line_botton_view);
            if (bottomLine != null)
                bottomLine.setVisibility(View.VISIBLE);


            //设置内容区域的高度
            View containerView = baseHolder.getView(R.id.content_container_view);
            ViewGroup.LayoutParams params = containerView.getLayoutParams();
            contentWidth = viewPortHeight > viewPortWidth ? viewPortWidth : viewPortHeight;
            contentWidth -= margin;
            params.height = contentWidth * 9 / 16;
            containerView.setLayoutParams(params);

            // The placeholder drawable is set once per holder here, while showSpecialSmall only
            // calls loadUrl on each bind.
            ListGifImageView img = (ListGifImageView) baseHolder.getView(R.id.img);

            if (img != null) {
                Drawable pd = PlaceholderDrawable2.createDefault(img.getContext());
                img.setDefaultDrawable(pd);
            }
        }
    }

    /**
     * The type comes straight from the entry at that position, so the data list decides the row
     * shape and nothing is cached in the adapter.
     */
    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemViewType();
    }

    /**
     * Branch order matters: article types win first, and any unrecognised type falls back to the
     * same layout as ITEM_VIDEO.
     */
    @Override
    public int getLayoutRes(int viewType) {
        if (ItemTypeUtils.isArticleType(viewType)) {
            return R.layout.item_article_common;
        } else if (viewType == ITEM_VIDEO) {
            return R.layout.item_new_recommend_article_one;
        } else if (viewType == ITEM_LIVE_PLAY_BACK) {
            //文章直播回看
            return R.layout.item_new_recommend_live_play_back;
        } else if (viewType == ITEM_SPECIAL_BIG) {
            //专题推荐推荐文章
            return R.layout.item_new_recommend_special_big;
        } else if (viewType == ITEM_SPECIAL_SMALL) {
            //专题推荐推荐文章
            return R.layout.item_new_recommend_special_small;
        } else if (viewType == STATUS_LOAD) {
            return R.layout.item_load_more_data;
        } else if (viewType == STATUS_END) {
            return R.layout.item_no_more_data;
        } else {
            return R.layout.item_new_recommend_article_one;
        }
    }


    /**
     * Dispatches on the type found at the holder's current adapter position rather than on the
     * item passed in. Footer rows and unknown types fall through every branch and bind nothing.
     */
    @Override
    public void convert(BaseHolder holder, SubjectListModel item) {
        // Prints the entry's layout type to the console on every bind.
        DebugLog2.printToConsole("", "convert:" + item.getLayoutType());
        if (ItemTypeUtils.isArticleType(getItemViewType(holder.getAdapterPosition()))) {
            final ArticleView view = (ArticleView) holder.getView(R.id.article_view);
            // The article row gets the article option, the dispatcher (possibly null), the entry's
            // article info and the row position.
            view.bindWithListener(mOption.getArticleOption(), mContentListenerAdapter, item.getArticleInfo(), holder.getAdapterPosition());

        } else if (getItemViewType(holder.getAdapterPosition()) == ITEM_VIDEO) {//视频item
            showVideo(holder, item);
        } else if (getItemViewType(holder.getAdapterPosition()) == ITEM_LIVE_PLAY_BACK) {//文章直播回看的item
            showLivePlayBack(holder, item);
        } else if (getItemViewType(holder.getAdapterPosition()) == ITEM_SPECIAL_BIG) {
            showSpecialBig(holder, item);
        } else if (getItemViewType(holder.getAdapterPosition()) == ITEM_SPECIAL_SMALL) {
            showSpecialSmall(holder, item);
        }
    }

    /**
     * Returns without touching any view when the entry carries no vod info.
     */
    private void showVideo(BaseHolder holder, SubjectListModel model) {
        if (model.getVodInfo() == null) {
            return;
        }
        VideoContentModel vodInfo = model.getVodInfo();
        if (vodInfo == null) {
            return;
        }
        ((ImageView) holder.getView(R.id.icon_to_play)).setVisibility(View.VISIBLE);
        ListGifImageView imgCover = (ListGifImageView) holder.getView(R.id.img);
        TextView tvTitle = (TextView) holder.getView(R.id.text_title);
        TextView tvSourceName = (TextView) holder.getView(R.id.text_source);

        tvTitle.setText(vodInfo.getName());
        tvSourceName.setText(vodInfo.getServiceName());
        imgCover.loadUrl(vodInfo.getCoverImage());

        // These three tags are what clickVodItem reads. The uuid gates the click, the data tag is
        // the model to play, and the index is the position reported to the log listener.
        holder.itemView.setTag(R.id.tag_first, vodInfo.getUuid());
        holder.itemView.setTag(R.id.tag_index, holder.getAdapterPosition());
        holder.itemView.setTag(R.id.tag_data, vodInfo);
        holder.itemView.setOnClickListener(clickVodItem);

        // The holder, vod model, option and dispatcher are also handed to FlowContentBinder after
        // the basic fields are set.
        FlowContentBinder.bindFlowHolder(holder, vodInfo, mOption, mContentListenerAdapter);
    }

    /**
     * Only the uuid is tagged here, because clickLiveBackItem needs nothing else. The play count
     * is shown as a plain number with String.valueOf.
     */
    private void showLivePlayBack(BaseHolder holder, SubjectListModel model) {
        if (model == null) {
            return;
        }
        VideoContentModel vodInfo = model.getVodInfo();
        if (vodInfo == null) {
            return;
        }
        TextView tvTitle = (TextView) holder.getView(R.id.text_title);
        ListGifImageView imgCover = (ListGifImageView) holder.getView(R.id.img);
        ImageView imgLogo = (ImageView) holder.getView(R.id.img_logo);
        TextView tvSourceName = (TextView) holder.getView(R.id.text_source);
        TextView tvReadVolume = (TextView) holder.getView(R.id.text_play_num);

        tvTitle.setText(vodInfo.getName());
        tvSourceName.setText(vodInfo.getServiceName());
        tvReadVolume.setText(String.valueOf(vodInfo.getPlayNum()));
        imgCover.loadUrl(vodInfo.getCoverImage());
        // The source logo is loaded through SvgaImageCache from the vod's service head image.
        SvgaImageCache.getInstance().loadDefaultLogo(context, imgLogo, vodInfo.getServiceHeadImage());

        holder.itemView.setTag(R.id.tag_first, vodInfo.getUuid());
        holder.itemView.setOnClickListener(clickLiveBackItem);
    }

    /**
     * Fills a theme header and up to two entry slots; entries beyond the second are ignored. An
     * empty or null list gives both slots defaults, one entry blanks the second slot, and two or
     * more fill both from indices 0 and 1.
     */
    private void showSpecialBig(final BaseHolder holder, SubjectListModel model) {
        if (model == null) {
            return;
        }
        SpecialThemeModel themeModel = model.getThemeInfo();
        if (themeModel == null) {
            return;
        }
        TextView smallSpecailTitle = (TextView) holder.getView(R.id.text_title);
        View moreSpecailTextView = holder.getView(R.id.text_to_special);
        // The "more" view and the title carry the same uuid, title and position tags. They use
        // different listeners, but both open MoreSpecialActivity and log the same st_click event.
        moreSpecailTextView.setTag(R.id.tag_first, themeModel.getUuid());
        moreSpecailTextView.setTag(R.id.tag_second, themeModel.getTitle());
        moreSpecailTextView.setTag(R.id.tag_index, holder.getAdapterPosition());
        moreSpecailTextView.setOnClickListener(clickMoreSpecial);
        String title = themeModel.getTitle();
        // The displayed title is shortened with StringUtils2.ellipsize and the limit 15, while the
        // tags keep the full title for the next screen.
        smallSpecailTitle.setText(StringUtils2.ellipsize(title, 15));
        smallSpecailTitle.setTag(R.id.tag_first, themeModel.getUuid());
        smallSpecailTitle.setTag(R.id.tag_second, themeModel.getTitle());
        smallSpecailTitle.setTag(R.id.tag_index, holder.getAdapterPosition());
        smallSpecailTitle.setOnClickListener(clickTitleSpecial);
        ImageView playIconView1 = (ImageView) holder.getView(R.id.play_icon_view_1);
        ImageView playIconView2 = (ImageView) holder.getView(R.id.play_icon_view_2);
        ImageView specialThumbImage1 = (ImageView) holder.getView(R.id.img1);
        ImageView specialThumbImage2 = (ImageView) holder.getView(R.id.img2);
        // Play icons and type tags are hidden at the start of every bind so a recycled holder
        // drops the previous entries' state. initSpecialItemView and initCommentInfo make the tags
        // visible again as each entry's type requires.
        playIconView1.setVisibility(View.GONE);
        playIconView2.setVisibility(View.GONE);
        TextView itemModelLabelName1 = (TextView) holder.getView(R.id.text_article_title);
        TextView tvVideoTag = (TextView) holder.getView(R.id.tv_video_tag);
        tvVideoTag.setVisibility(View.GONE);
        TextView itemModelLabelName1_2 = (TextView) holder.getView(R.id.text_article_title_2);
        TextView tvVideoTag2 = (TextView) holder.getView(R.id.tv_video_tag2);
        tvVideoTag2.setVisibility(View.GONE);

        TextView UserName1 = (TextView) holder.getView(R.id.tv_user_name);
        TextView viewCount1 = (TextView) holder.getView(R.id.tv_view_count);
        TextView commentCount = (TextView) holder.getView(R.id.tv_comment_count);
        TextView first_dot = (TextView) holder.getView(R.id.first_dot);
        //2
        TextView userName2 = (TextView) holder.getView(R.id.tv_user_name_2);
        TextView viewCount2 = (TextView) holder.getView(R.id.tv_view_count_2);
        TextView commentCount2 = (TextView) holder.getView(R.id.tv_comment_count_2);
        TextView dotTextView1 = (TextView) holder.getView(R.id.textView4_2);
        //标签

        TextView videoFlag1 = (TextView) holder.getView(R.id.tv_video_tag);
        TextView videoFlag2 = (TextView) holder.getView(R.id.tv_video_tag2);
        // A null entry list counts as empty. Both thumbnails get the default image and lose their
        // click listener, and the second slot's author, counts and dot are hidden.
        if (themeModel.getEntries() == null || themeModel.getEntries().isEmpty()) {
            //无数据
            specialThumbImage1.setImageResource(R.drawable.default_img_16_9);
            specialThumbImage2.setImageResource(R.drawable.default_img_16_9);
            setSpecialItemListener(specialThumbImage1, null, holder.getAdapterPosition());
            setSpecialItemListener(specialThumbImage2, null, holder.getAdapterPosition());
            itemModelLabelName1.setText("");
            itemModelLabelName1_2.setText("");
            userName2.setVisibility(View.GONE);
            viewCount2.setVisibility(View.GONE);
            commentCount2.setVisibility(View.GONE);
            dotTextView1.setVisibility(View.GONE);
            return;
        } else if (themeModel.getEntries() != null && themeModel.getEntries().size() == 1) {
            specialThumbImage2.setImageResource(R.drawable.default_img_16_9);
            setSpecialItemListener(specialThumbImage2, null, holder.getAdapterPosition());
            itemModelLabelName1_2.setText("");
            userName2.setVisibility(View.GONE);
            viewCount2.setVisibility(View.GONE);
            commentCount2.setVisibility(View.GONE);
            dotTextView1.setVisibility(View.GONE);
            // Author and counts are set before the thumbnail and label. For type 1 both calls show
            // the tag, so this order does not change the result.
            initCommentInfo(UserName1, viewCount1, commentCount, videoFlag1, first_dot, themeModel.getEntries().get(0));
            initSpecialItemView(holder.getAdapterPosition(), specialThumbImage1, itemModelLabelName1, videoFlag1, playIconView1, themeModel.getEntries().get(0));
        } else {
            initCommentInfo(UserName1, viewCount1, commentCount, videoFlag1, first_dot, themeModel.getEntries().get(0));
            initCommentInfo(userName2, viewCount2, commentCount2, videoFlag2, dotTextView1, themeModel.getEntries().get(1));
            initSpecialItemView(holder.getAdapterPosition(), specialThumbImage1, itemModelLabelName1, videoFlag1, playIconView1, themeModel.getEntries().get(0));
            initSpecialItemView(holder.getAdapterPosition(), specialThumbImage2, itemModelLabelName1_2, videoFlag2, playIconView2, themeModel.getEntries().get(1));
        }
    }

    /**
     * The whole row is the click target, with tags on itemView read by clickTitleSpecial, the same
     * listener the big layout's title uses.
     */
    private void showSpecialSmall(BaseHolder holder, SubjectListModel model) {
        if (model == null) {
            return;
        }
        SpecialThemeModel themeModel = model.getThemeInfo();
        if (themeModel == null) {
            return;
        }
        ListGifImageView specailThumbViewSmall = (ListGifImageView) holder.getView(R.id.img);
        TextView smallSpecailTitle = (TextView) holder.getView(R.id.text_title);
        specailThumbViewSmall.loadUrl(themeModel.getCoverImage());
        String title = themeModel.getTitle();
        smallSpecailTitle.setText(StringUtils2.ellipsize(title, 15));
        //描述
        String description = themeModel.getDescription();
        // TextUtils.isEmpty treats null and "" alike, so a theme without a description collapses
        // the text view instead of showing blank space.
        if (TextUtils.isEmpty(description)) {
            holder.getView(R.id.big_special_item_textview).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.big_special_item_textview).setVisibility(View.VISIBLE);
            holder.setText(R.id.big_special_item_textview, description);
        }

        holder.itemView.setTag(R.id.tag_first, themeModel.getUuid());
        holder.itemView.setTag(R.id.tag_second, themeModel.getTitle());
        holder.itemView.setTag(R.id.tag_index, holder.getAdapterPosition());
        holder.itemView.setOnClickListener(clickTitleSpecial);
    }

    /**
     * Sets the thumbnail, label and type tag of one slot from the entry's type code: 2 takes the
     * cover and column name from the entry itself, 0 takes them from its article, and 1 from its
     * vod. For any other code only the click listener is attached.
     */
    private void initSpecialItemView(int positon, ImageView specialThumbImage1, TextView itemModelLabelName1, TextView videoFlag1, ImageView playIconView1, SpecialThemeItemModel entries) {
        if (entries == null) {
            return;
        }
        // The listener is attached before the type check, so every non-null entry is clickable.
        // clickSpecialItem later branches on the same type codes.
        setSpecialItemListener(specialThumbImage1, entries, positon);
        if (entries.getType() == 2) {
            //图集
            videoFlag1.setVisibility(View.VISIBLE);
            videoFlag1.setText(R.string.post);
            // The tag icon is placed at the left of the text, since
            // setCompoundDrawablesWithIntrinsicBounds takes left, top, right, bottom.
            videoFlag1.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_special_post_muti_image), null, null, null);
            // Each image load passes a fresh default placeholder from PlaceholderDrawable2.
            SvgaImageCache.getInstance().loadImageWithPlaceholder(context, specialThumbImage1, entries.getCoverImage(), PlaceholderDrawable2.createDefault(context));
            itemModelLabelName1.setText(entries.getColumnName());
        } else if (entries.getType() == 0) {
            //文章
            ArticleModel articleModel = entries.getArticle();
            // If the article is missing, the slot gets the default image and an empty label. The
            // tag keeps the GONE state that showSpecialBig set.
            if (articleModel != null) {
                videoFlag1.setVisibility(View.VISIBLE);
                videoFlag1.setText("文章");
                videoFlag1.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_spacial_article_tag), null, null, null);
                SvgaImageCache.getInstance().loadImageWithPlaceholder(context, specialThumbImage1, articleModel.getCoverImage(), PlaceholderDrawable2.createDefault(context));
                itemModelLabelName1.setText(articleModel.getTitle());
            } else {
                specialThumbImage1.setImageResource(R.drawable.default_img_16_9);
                itemModelLabelName1.setText("");
            }
        } else if (entries.getType() == 1) {
            //视频
            playIconView1.setVisibility(View.GONE);
            VideoContentModel videoContentModel = entries.getVod();
            videoFlag1.setVisibility(View.VISIBLE);
            videoFlag1.setText(R.string.video);
            videoFlag1.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_big_special_video_tag), null, null, null);
            //加载视频图片
            if (videoContentModel != null) {
                SvgaImageCache.getInstance().loadImageWithPlaceholder(context, specialThumbImage1, videoContentModel.getCoverImage(), PlaceholderDrawable2.createDefault(context));
                itemModelLabelName1.setText(videoContentModel.getTitle());
            } else {
                specialThumbImage1.setImageResource(R.drawable.default_img_16_9);
                itemModelLabelName1.setText("");
            }

        }
    }

    /**
     * Counts and author are only filled from an article. Without one, author, views, comments and
     * the separator dot are hidden. With an article they are shown again before being filled.
     */
    private void initCommentInfo(TextView userName1, TextView preCount, TextView commentCount, TextView videoFlag1, TextView dotTextView, SpecialThemeItemModel entrie) {
        ArticleModel articleModel = entrie.getArticle();
        if (articleModel == null) {
            userName1.setVisibility(View.GONE);
            preCount.setVisibility(View.GONE);
            commentCount.setVisibility(View.GONE);
            dotTextView.setVisibility(View.GONE);
        } else {
            preCount.setVisibility(View.VISIBLE);
            commentCount.setVisibility(View.VISIBLE);
            dotTextView.setVisibility(View.VISIBLE);
            // Type 1 entries that also carry an article show the video tag here as well.
            if (entrie.getType() == 1) {
                videoFlag1.setVisibility(View.VISIBLE);
            }
            // Only the article's fields are read here; the entry's vod or post never feed the
            // author or counts.
            MemberInfoModel memberInfoModel = articleModel.getOwnerMemberInfo();
            int commentCountDatas = articleModel.getCommentQty();
            // The hot value and the comment count both pass through FileSizeFormatter.formatTime
            // before the Chinese suffix is added.
            preCount.setText(String.format("%s围观", FileSizeFormatter.formatTime(articleModel.getHotValue())));
            // A null owner or a null name view hides both the name and the dot, so no separator is
            // left hanging.
            if (memberInfoModel != null && userName1 != null) {
                String name = memberInfoModel.getNickName();
                userName1.setVisibility(View.VISIBLE);
                userName1.setText(name);
                // A name that is blank after trimming still leaves the name view visible, but
                // hides the dot between it and the counts.
                if (TextUtils.isEmpty(name.trim())) {
                    dotTextView.setVisibility(View.GONE);
                }
            } else {
                userName1.setVisibility(View.GONE);
                dotTextView.setVisibility(View.GONE);
            }
            commentCount.setText(String.format("%s评论", FileSizeFormatter.formatTime(commentCountDatas)));
        }
    }


    /**
     * Needs both the uuid and data tags that showVideo sets. The player opens before the listener
     * is told, and a view carrying a tag_source tag skips the listener.
     */
    private View.OnClickListener clickVodItem = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            if (v.getTag(R.id.tag_first) == null) {
                // Every exit path calls SensorsDataAutoTrackHelper.trackViewOnClick, so the click
                // is tracked whether or not it led anywhere. The other listeners follow the same
                // rule.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (v.getTag(R.id.tag_data) == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            String uuid = (String) v.getTag(R.id.tag_first);
            VideoContentModel model = (VideoContentModel) v.getTag(R.id.tag_data);
            JumpRouter.playVideoDefault(context, model);

            // The index tag is unboxed from Integer, and showVideo always sets it together with
            // the data tag.
            int position = (Integer) v.getTag(R.id.tag_index);
            if (logListener != null && v.getTag(R.id.tag_source) == null) {
                logListener.onVideoItemClick(model, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * 直播回看item
     */
    private View.OnClickListener clickLiveBackItem = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            if (v.getTag(R.id.tag_first) == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            String uuid = (String) v.getTag(R.id.tag_first);
            // Opens the playback screen with the tagged uuid and a fixed 0 for the second
            // argument.
            LivePlayBackActivity.start(context, uuid, 0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Reads the tags set on the big layout's title or on the small layout's row, opens the theme
     * screen, then logs. The stored position is 0-based and logged as 1-based, so the third row
     * (index 2) is sent as "3".
     */
    private View.OnClickListener clickTitleSpecial = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            String uuid = (String) v.getTag(R.id.tag_first);
            String name = (String) v.getTag(R.id.tag_second);
            int position = (int) v.getTag(R.id.tag_index);
            MoreSpecialActivity.startIntent(context, uuid, name);
            SubjectListModel model = data.get(position);
            if (model != null) {
                SpecialThemeModel specialThemeModel = model.getThemeInfo();
                // The first log string joins the theme uuid with the theme's data source. In the
                // second, fixed -1 values fill every slot except the position, log style and
                // metadata.
                String articleInfo = LogFormatter.joinObjects2(uuid, specialThemeModel.getDataSource());
                String trackInfo2 = LogFormatter.joinStrings7Padded(String.valueOf("-1"),
                        String.valueOf("-1"),
                        String.valueOf(position + 1),
                        String.valueOf("-1"),
                        String.valueOf("-1"),
                        specialThemeModel.getLogStyle(),
                        specialThemeModel.getMetaData());
                LogManager.logEvent(context, "mt_detail_page", "st_click", articleInfo, trackInfo2);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Same navigation and logging as clickTitleSpecial, but logging is skipped when the data list
     * is null or empty.
     */
    private View.OnClickListener clickMoreSpecial = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            String uuid = (String) v.getTag(R.id.tag_first);
            String name = (String) v.getTag(R.id.tag_second);
            int position = (int) v.getTag(R.id.tag_index);
            MoreSpecialActivity.startIntent(context, uuid, name);
            if (data != null && data.size() > 0) {
                SubjectListModel model = data.get(position);
                if (model != null) {
                    SpecialThemeModel specialThemeModel = model.getThemeInfo();
                    String articleInfo = LogFormatter.joinObjects2(uuid, specialThemeModel.getDataSource());
                    String trackInfo2 = LogFormatter.joinStrings7Padded(String.valueOf("-1"),
                            String.valueOf("-1"),
                            String.valueOf(position + 1),
                            String.valueOf("-1"),
                            String.valueOf("-1"),
                            specialThemeModel.getLogStyle(),
                            specialThemeModel.getMetaData());
                    LogManager.logEvent(context, "mt_detail_page", "st_click", articleInfo, trackInfo2);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    /**
     * Reads the entry that setSpecialItemListener stored and opens it by type: article, vod player
     * or post detail. Only the article branch sends a log event, and only after the article has
     * opened.
     */
    private View.OnClickListener clickSpecialItem = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            SpecialThemeItemModel entrie = (SpecialThemeItemModel) v.getTag(R.id.tag_data);
            if (entrie == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (entrie.getType() == 0) {
                //文章
                ArticleModel articleModel = entrie.getArticle();
                if (articleModel == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                JumpRouter.openArticleDefault(context, articleModel);
                int position = (int) v.getTag(R.id.tag_index);
                SubjectListModel model = data.get(position);
                // If the row or its theme is gone, the article has already opened, so only the log
                // event is skipped.
                if (model == null || model.getThemeInfo() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // The entry's article uuid and the row's theme uuid are joined with -1 fillers.
                // For article "a1", theme "t9" and position 0, this gives "a1,-1,t9,-1" and
                // "-1,-1,1,-1,-1,<code>", where the last field comes from ActionCodes.codeFor.
                String articleInfo = String.format("%s,%s,%s,%s",
                        articleModel.getUuid(),
                        -1,
                        model.getThemeInfo().getUuid(),
                        -1);

                String trackInfo2 = String.format("%s,%s,%s,%s,%s,%s",
                        -1,
                        -1,
                        position + 1,
                        -1,
                        -1,
                        ActionCodes.codeFor(articleModel.getShowModeEnum(), articleModel.getRedirectType())
                );
                LogManager.logArticleClick(context, "mt_detail_page", "article_click", articleInfo, trackInfo2);

            } else if (entrie.getType() == 1) {
                //视频
                VideoContentModel videoContentModel = entrie.getVod();
                if (videoContentModel == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                JumpRouter.playVideoDefault(context, videoContentModel);
            } else if (entrie.getType() == 2) {
                //图集
                PostModel postModel = entrie.getPost();
                if (postModel == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Post entries open by uuid only, without any log event.
                NewPostDetailActivity.startIntent(context, postModel.getUuid());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * A null entry only clears the listener and leaves earlier tags in place, which are harmless
     * once no listener reads them. A real entry stores the entry and the row position for
     * clickSpecialItem.
     */
    private void setSpecialItemListener(View view, SpecialThemeItemModel entrie, int position) {
        if (view == null) {
            return;
        }
        if (entrie == null) {
            view.setOnClickListener(null);
        } else {
            view.setTag(R.id.tag_data, entrie);
            view.setTag(R.id.tag_index, position);
            view.setOnClickListener(clickSpecialItem);
        }
    }

    /**
     * Returns whatever was last set, which may be null.
     */
    public FeedListenerDispatcher getContentListenerAdapter() {
        return mContentListenerAdapter;
    }

    /**
     * Read at bind time in convert and showVideo, so rows bound after this call receive the new
     * dispatcher.
     */
    public void setContentListenerAdapter(FeedListenerDispatcher adapter) {
        mContentListenerAdapter = adapter;
    }

    /**
     * Read only when a video row is clicked, so it may be set or replaced at any time.
     */
    public void setLogListener(ThemeArticleLogListener logListener) {
        this.logListener = logListener;
    }

    /**
     * onVideoItemClick receives the played vod model and the adapter position stored when the row
     * was bound.
     */
    public interface ThemeArticleLogListener {
        public void onVideoItemClick(VideoContentModel videoModel, int position);

        public void onArticleItemClick(int position, ArticleModel articleModel);
    }
}
