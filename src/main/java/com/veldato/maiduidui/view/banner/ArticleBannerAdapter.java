/*
 * Binds a list of ArticleModel items into banner cards, each showing a cover image, title, author
 * nickname and two formatted counts with fixed suffixes. onCreateViewHolder widens the card when
 * the list holds a single item. onBindViewHolder resets the outer margins, adjusts them by
 * position and fills the views. A tap on the cover goes to the ArticleClickListener set through
 * setiArticleListener. The constructor stores the caller's list as given, and every bind and count
 * reads it directly.
 */
package com.veldato.maiduidui.view.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import app.download5.FileSizeFormatter;

import app.util5.DisplayUtils;
import app.util5.ScreenUtil;
import app.util5.SvgaImageCache;

import java.util.ArrayList;
import java.util.List;

public class ArticleBannerAdapter extends RecyclerView.Adapter<ArticleBannerAdapter.BannerViewHolder> {
    private Context context;
    private List<String> bannerImages = new ArrayList<>();
    private float itemWidth = 1f;
    private float ratio = 0.5f;
    /**
     * Held by reference, not copied. getItemCount and every bind read it, so it must not be null.
     */
    private List<ArticleModel> data;
    /**
     * Null until setiArticleListener is called; until then cover taps are only tracked, not
     * forwarded.
     */
    private ArticleClickListener articleListener;

    public ArticleBannerAdapter(List<ArticleModel> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_article_banner, parent, false);
        RelativeLayout container = view.findViewById(R.id.rl_article_banner_container);
        // A lone card gets the display width minus 29dp and wrapped height instead of the layout's
        // width. The check uses the list size when the holder is created, and onBindViewHolder
        // never resets the width, so a holder created while one item existed keeps this width when
        // reused.
        if(data.size() == 1){
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.width = ScreenUtil.getDisplayWidth(context) - DisplayUtils.dpToPxCompat(context, 29);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            container.setLayoutParams(params);
        }
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        // With a null or empty list the holder is left showing whatever it was last bound to.
        if(data == null || data.isEmpty()){
            return;
        }
        // Margins are first restored to the values captured in the holder constructor. Holders are
        // recycled, and one that last showed the first or last card would otherwise keep that
        // card's edge margins.
        ViewGroup.MarginLayoutParams defaultParams = (ViewGroup.MarginLayoutParams)holder.container.getLayoutParams();
        defaultParams.leftMargin = holder.defaultLeftMargin;
        defaultParams.rightMargin = holder.defaultRightMargin;
        holder.container.setLayoutParams(defaultParams);
        if(position == 0){
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)holder.container.getLayoutParams();
            layoutParams.leftMargin = DisplayUtils.dpToPx(context, 14);
            holder.container.setLayoutParams(layoutParams);
        }

        // Last card gets a 14dp right and 8dp left margin. This block runs after the first-card
        // block, so with a single item (position 0 is also last) the left margin ends at 8dp, not
        // 14dp.
        if(position == data.size() - 1){
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)holder.container.getLayoutParams();
            layoutParams.rightMargin = DisplayUtils.dpToPx(context, 14);
            layoutParams.leftMargin = DisplayUtils.dpToPx(context, 8);
            holder.container.setLayoutParams(layoutParams);
        }

        {
            ArticleModel articleModel = data.get(position);
            if(articleModel != null){
                MemberInfoModel memberInfoModel = articleModel.getOwnerMemberInfo();
                int commentQty = articleModel.getCommentQty();
                long viewQty = articleModel.getHotValue();
                // The hot value and the comment count both pass through
                // FileSizeFormatter.formatTime and get a fixed suffix appended.
                holder.tvViewCount.setText(String.format("%s埋堆", FileSizeFormatter.formatTime(viewQty)));
                // The dot beside the nickname is shown only when member info and the name view
                // both exist and the trimmed nickname is non-empty; every other case hides it.
                if(memberInfoModel != null && holder.tvUserName != null){
                    String nickName = memberInfoModel.getNickName();
                    holder.tvUserName.setText(nickName);
                    holder.firstDot.setVisibility(View.VISIBLE);
                    if(TextUtils.isEmpty(nickName.trim())){
                        holder.firstDot.setVisibility(View.GONE);
                    }
                }else {
                    holder.firstDot.setVisibility(View.GONE);
                }

                holder.tvCommentCount.setText(String.format("%s评论", FileSizeFormatter.formatTime(commentQty)));
                holder.tvTitle.setText(articleModel.getTitle());
                // articleListener is read at click time, so a listener set after binding is still
                // called, while articleModel and position are fixed from this bind. The click is
                // reported to SensorsDataAutoTrackHelper whether or not a listener exists.
                holder.ivCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if(articleListener != null){
                            articleListener.onItemClick(v, articleModel, position);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                SvgaImageCache.getInstance().loadImageWithPlaceholder(context, holder.ivCover, articleModel.getCoverImage(), PlaceholderDrawable2.createDefault(context));
            }
        }
    }



    @Override
    public int getItemCount() {
        return data.size();
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivCover;
        private TextView tvTitle;
        private TextView tvUserName;
        private TextView tvCommentCount;
        private TextView tvViewCount;
        private TextView firstDot;
        private LinearLayout container;
        /**
         * Margins from the inflated layout, captured once per holder so each bind can undo
         * position-specific margins.
         */
        private int defaultLeftMargin;
        private int defaultRightMargin;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.text_article_title);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvViewCount = itemView.findViewById(R.id.tv_view_count);
            tvCommentCount = itemView.findViewById(R.id.tv_comment_count);
            firstDot = itemView.findViewById(R.id.first_dot);
            container = itemView.findViewById(R.id.container);
            ViewGroup.MarginLayoutParams initialParams = (ViewGroup.MarginLayoutParams)container.getLayoutParams();
            defaultLeftMargin = initialParams.leftMargin;
            defaultRightMargin = initialParams.rightMargin;
        }
    }

    public float getItemWidth() {
        return itemWidth;
    }

    public float getRatio() {
        return ratio;
    }

    public void setItemWidth(float itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setiArticleListener(ArticleClickListener iArticleListener) {
        this.articleListener = iArticleListener;
    }

    /**
     * Called on cover taps; position is the one captured at bind time, which can differ from the
     * current adapter position if the list changed without a rebind.
     */
    public interface ArticleClickListener{
        void onItemClick(View view, ArticleModel article, int position);
    }
}
