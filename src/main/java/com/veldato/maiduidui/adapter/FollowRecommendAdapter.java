/*
 * Binds recommended-follow entries into cards that show a member's avatar, name, latest post text
 * and media preview, along with follow state and an optional reason line. onCreateViewHolder
 * styles each new holder once: backgrounds, the follow button, and an extra title and top margin
 * for the first row. After that, convert sends each bind through showMemberItem and reports the
 * row to the log listener. Click handlers attached during binding pass the holder's current
 * position and the entry's post to the item click listener. The first position has its own view
 * type, so its title and margin stay in that type's holders and do not spread to later rows.
 */
package com.veldato.maiduidui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.http.model.RecommendFollowItemModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.view.FollowButton;

import java.util.List;
import java.util.Random;

import app.util5.DeviceInfo;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.Logger2;
import app.util5.SvgaImageCache;

public class FollowRecommendAdapter extends BaseAdapter<RecommendFollowItemModel> implements View.OnClickListener {

    private final String TAG = "FollowRecommendAdapter";
    /**
     * Activity used on every bind for dp conversion, window width, colors and image loading.
     */
    private Activity context;

    public FollowRecommendAdapter(Activity context,List<RecommendFollowItemModel> data) {
        super(data);
        this.context = context;
        // Screen width in pixels, taken from the first element of the size array.
        this.viewPortWidth = DeviceInfo.getScreenSize(context.getResources())[0];
    }

    /**
     * View type codes. ITEM_HEAD is compared against an adapter position rather than a type, so it
     * marks the first row.
     */
    public static final int ITEM_FOLLOW = 1;
    public static final int ITEM_MEMBER = 2;
    public static final int ITEM_MEMBER_TOP = 3;
    public static final int ITEM_HEAD = 0;

    /**
     * Placeholder drawables shown while a member's background image loads; each bind picks one at
     * random.
     */
    private int[] defaultImages = new int[]{
            R.drawable.bg_follow_def_1,
            R.drawable.bg_follow_def_2,
            R.drawable.bg_follow_def_3,
            R.drawable.bg_follow_def_4,
            R.drawable.bg_follow_def_5,
    };

    private Random random = new Random();

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets the top variant, which shows the title and extra margin. Every other
        // position is a plain member row.
        if (position == ITEM_HEAD){
            return ITEM_MEMBER_TOP;
        }else{
            return ITEM_MEMBER;
        }
    }

    @Override
    public int getLayoutRes(int viewType) {
        // Both member variants inflate the same layout, and onCreateViewHolder applies the
        // difference between them. Any other type returns 0.
        if(viewType == ITEM_MEMBER){
            return R.layout.item_follow_recommend_member;
        }else if(viewType == ITEM_MEMBER_TOP){
            return R.layout.item_follow_recommend_member;
        }else{
            return 0;
        }
    }

    /**
     * Measures the whole post text with the view's paint and compares it to the space left after
     * an 86dp inset, minus another 75dp when a thumbnail is shown. It returns false for a null
     * view, a missing post, a null paint, or text that does not fit. Example: on a 1080px window
     * at density 3, a picture post leaves 1080-258-225=597px, so text measuring 600px is not
     * single-line.
     */
    private boolean isSimpleLine(TextView textView, RecommendFollowItemModel dataItem){
        if(textView == null){
            return false;
        }

        if(dataItem != null && dataItem.getPostInfo()!=null){

            // content types 1 (pictures) and 2 (video) show a thumbnail beside the text
            boolean isHavePic = dataItem.getPostInfo().getContentType() == 1
                    ||dataItem.getPostInfo().getContentType() == 2?true:false;
            int screenWidth = DisplayUtils.getWindowWidth(context);
            int viewWidth = 0;
            if(isHavePic){
                viewWidth = screenWidth - DisplayUtils.dpToPx(context,86)
                        - DisplayUtils.dpToPx(context,75);
            }else{
                viewWidth = screenWidth - DisplayUtils.dpToPx(context,86);
            }

            TextPaint textPaint = null;
            if(textView.getPaint() != null){
                textPaint = textView.getPaint();
            }else{
                return false;
            }
            int textWidth = (int) textPaint.measureText(dataItem.getPostInfo().getContent());
            Logger2.log(TAG,"isSimpleLine:"+textWidth+" "+viewWidth);
            if(viewWidth > textWidth){
                return true;
            }
        }
        return false;
    }

    @Override
     public void convert(final BaseHolder holder, final RecommendFollowItemModel item) {
        // The type is recomputed from the holder's position. Both variants bind identically here,
        // and only their view setup differs.
        int itemType = getItemViewType(holder.getAdapterPosition());
        if(itemType == ITEM_MEMBER){
            showMemberItem(holder,item);
        }else if(itemType == ITEM_MEMBER_TOP){
            showMemberItem(holder,item);
        }

        if(logListener != null){
            // The position reported is 1-based, so the first row is logged as 1.
            logListener.onItemLogged(item.getPostInfo(),holder.getAdapterPosition()+1);
        }
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This setup runs once per created view, not per bind, so only position-independent
        // styling belongs here.
        BaseHolder holder =  super.onCreateViewHolder(parent, viewType);
        if(viewType == ITEM_MEMBER_TOP || viewType == ITEM_MEMBER){
            QMUIFrameLayout frameLayout = (QMUIFrameLayout) holder.getView(R.id.frame_layout);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
            if(viewType == ITEM_MEMBER_TOP){
                TextView textView = (TextView) holder.getView(R.id.text_top_title);
                textView.setVisibility(View.VISIBLE);
                // Only the top variant reveals the title and gets a 15dp top margin; plain rows
                // keep the layout's own margin.
                layoutParams.topMargin = DisplayUtils.dpToPx(context,15);
            }
            frameLayout.setLayoutParams(layoutParams);

            View view = holder.getView(R.id.layout_content);
            // Border and fill share one light grey, so the card shows as a flat block with corner
            // radius 6.
            int borderColor = Color.parseColor("#F5F6F7");
            int darkColor  = Color.parseColor("#F5F6F7");
            Drawable bg = DrawableUtils.strokedRoundedColored(context, borderColor, darkColor,0,6);
            DrawableUtils.applyBackground(view, bg);

            View mediaTip = holder.getView(R.id.layout_pic_num);
            // A semi-transparent black pill with radius 15 sits behind the media count badge.
            int tipColor = Color.parseColor("#66000000");
            bg = DrawableUtils.strokedRoundedColored(context, tipColor, tipColor, 0, 15);
            DrawableUtils.applyBackground(mediaTip, bg);

            FollowButton followButton = (FollowButton) holder.getView(R.id.layout_follow_false);
            // The follow button starts in style 1 and unfollowed. showMemberItem later swaps it
            // with the followed view by visibility.
            followButton.setStyle(1);
            followButton.setFollowView(false);

        }
        return holder;
    }

    /**
     * Fills a member row from the entry's post. When the entry or its post is null it does
     * nothing, and the recycled views keep their previous content.
     */
    private void showMemberItem(final BaseHolder holder, final RecommendFollowItemModel item) {

        ImageView img_bg = (ImageView) holder.getView(R.id.img_bg);
        TextView text_info = (TextView) holder.getView(R.id.text_info);
        TextView tv_member_name = (TextView) holder.getView(R.id.tv_member_name);
        View layout_follow_false = holder.getView(R.id.layout_follow_false);
        View layout_follow_true = holder.getView(R.id.layout_follow_true);
        View layout_content = holder.getView(R.id.layout_content);
        ImageView img_pay_vip = (ImageView) holder.getView(R.id.img_pay_vip);
        ImageView iv_is_user_vip = (ImageView) holder.getView(R.id.iv_is_user_vip);
        CircleImageView vip_user_logo = (VipCircleImageView) holder.getView(R.id.vip_user_logo);
        LinearLayout ll_content = (LinearLayout) holder.getView(R.id.ll_content);
        if(item != null && item.getPostInfo() != null){
            PostModel dataItem = item.getPostInfo();
            if(dataItem.getOwnerMemberInfo() != null){
                // Any positive VIP level shows the badge, and the same test below turns the avatar
                // border yellow.
                if(dataItem.getOwnerMemberInfo().getVipLevel()> 0){
                    iv_is_user_vip.setVisibility(View.VISIBLE);
                }else{
                    iv_is_user_vip.setVisibility(View.GONE);
                }
                ImageLoaderHelper.getInstance().loadImageWithOption(context,img_bg,dataItem.getOwnerMemberInfo().getHeadimgurl(),
                        ImageLoaderOption.create().withPlaceholderRes(defaultImages[random.nextInt(4)]).fitCenter().withWidth(50));

                if(dataItem.getOwnerMemberInfo().getVipLevel()> 0){
                    img_pay_vip.setVisibility(View.VISIBLE);
                    vip_user_logo.setBorderWidth(DisplayUtils.dpToPx(context,2));
                    vip_user_logo.setBorderColor(context.getResources().getColor(R.color.yellow_v300));
                }else{
                    img_pay_vip.setVisibility(View.GONE);
                    vip_user_logo.setBorderWidth(DisplayUtils.dpToPx(context,2));
                    vip_user_logo.setBorderColor(Color.WHITE);
                }

                // A positive follow type means the member is already followed, so the followed
                // view replaces the follow button.
                if(dataItem.getOwnerMemberInfo().getFollowType() > 0){
                    layout_follow_false.setVisibility(View.GONE);
                    layout_follow_true.setVisibility(View.VISIBLE);
                }else{
                    layout_follow_false.setVisibility(View.VISIBLE);
                    layout_follow_true.setVisibility(View.GONE);
                }
            }else{
                // Without owner info the row falls back to non-VIP, a white border and unfollowed,
                // so a recycled view does not keep the previous member's state.
                iv_is_user_vip.setVisibility(View.GONE);
                img_pay_vip.setVisibility(View.GONE);
                vip_user_logo.setBorderWidth(DisplayUtils.dpToPx(context,2));
                vip_user_logo.setBorderColor(Color.WHITE);
                layout_follow_false.setVisibility(View.VISIBLE);
                layout_follow_true.setVisibility(View.GONE);
            }
            tv_member_name.setText(dataItem.getNickName());
            SvgaImageCache.getInstance().loadDefaultLogo(context,vip_user_logo,dataItem.getHeadImage());
            String publishTime = dataItem.getPublishTime();
            // Only the text before the first space is kept, so a value of the form "day time"
            // shows the day followed by the speaking suffix. A string made only of spaces splits
            // to an empty array and takes the else branch, which shows the value whole.
            if(!TextUtils.isEmpty(publishTime)&&publishTime.contains(" ")){
                String[] strs = publishTime.split(" ");
                if(strs!=null&&strs.length>0){
                    holder.setText(R.id.text_time,strs[0]+" 说：");
                }else{
                    holder.setText(R.id.text_time,dataItem.getPublishTime() +" 说：");
                }
            }else{
                holder.setText(R.id.text_time,dataItem.getPublishTime() +" 说：");
            }
            TextView tv_speak_last = (TextView) holder.getView(R.id.tv_speak_last);
            // Single-line text is centred vertically; longer text is pinned to the top-left.
            boolean isSimple = isSimpleLine(tv_speak_last,item);
            if(isSimple){
                tv_speak_last.setGravity(Gravity.CENTER_VERTICAL);
            }else{
                tv_speak_last.setGravity(Gravity.TOP | Gravity.LEFT);
            }
            tv_speak_last.setText(dataItem.getContent());
            ImageView img_content_right = (ImageView) holder.getView(R.id.img_content_right);
            ImageView img_cover = (ImageView) holder.getView(R.id.img_cover);

            // A non-blank reason shows the reason line and spacer, moves a visible follow button
            // down 5dp and keeps only a 4dp bottom padding. Otherwise both are hidden, the margin
            // is reset to 0 and padding becomes 10dp on every side. Each branch sets every value,
            // so recycled rows are fully reset.
            if(item.getReason()!= null && !TextUtils.isEmpty(item.getReason().trim())){
                text_info .setVisibility(View.VISIBLE);
                text_info.setText(item.getReason());
                holder.getView(R.id.v_holder).setVisibility(View.VISIBLE);
                if(layout_follow_false.getVisibility() == View.VISIBLE){
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout_follow_false.getLayoutParams();
                    params.topMargin = DisplayUtils.dpToPxCompat(context,5);
                    layout_follow_false.setLayoutParams(params);
                }
                ll_content.setPadding(0,0,0, DisplayUtils.dpToPxCompat(context,4));
            }else{
                text_info.setVisibility(View.GONE);
                holder.getView(R.id.v_holder).setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout_follow_false.getLayoutParams();
                params.topMargin = 0;
                layout_follow_false.setLayoutParams(params);
                int padding = DisplayUtils.dpToPxCompat(context,10);
                ll_content.setPadding(padding,padding,padding,padding);

            }

            // Type 1 shows the image count and the first image as cover. Type 2 shows the video
            // label and cover image. Other types hide both.
            if(dataItem.getContentType() == 1){
                List<String> images = dataItem.getImageArray();
                // An empty image list hides the cover and badge.
                if(images != null && images.size() > 0){
                    // The badge text is the image count; three images show "3图".
                    holder.setText(R.id.tv_media_count,images.size()+"图");
                    img_content_right.setImageResource(R.drawable.ic_follow_muti_image);
                    img_cover.setVisibility(View.VISIBLE);
                    holder.getView(R.id.layout_pic_num).setVisibility(View.VISIBLE);
                    // The first image is used as the cover.
                    SvgaImageCache.getInstance().loadDefaultLogo(context,img_cover,images.get(0));

                }else{
                    img_cover.setVisibility(View.GONE);
                    holder.getView(R.id.layout_pic_num).setVisibility(View.GONE);
                }
            }else if(dataItem.getContentType() == 2){
                holder.setText(R.id.tv_media_count,R.string.video);
                SvgaImageCache.getInstance().loadDefaultLogo(context,img_cover,dataItem.getCoverImg());
                img_content_right.setImageResource(R.drawable.ic_follow_video);
                holder.getView(R.id.layout_pic_num).setVisibility(View.VISIBLE);
                img_cover.setVisibility(View.VISIBLE);
            }else{
                img_cover.setVisibility(View.GONE);
                holder.getView(R.id.layout_pic_num).setVisibility(View.GONE);
            }
            // Listeners are reattached on every bind and read the holder's position at click time,
            // so they stay correct if the row moves.
            layout_follow_false.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if(onItemClickListener != null){
                        onItemClickListener.onFollowClick(holder.getAdapterPosition(),item.getPostInfo());
                    }
                    // Click tracking runs after the callback whether or not a listener is set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            img_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if(onItemClickListener != null){
                        onItemClickListener.onItemClick(holder.getAdapterPosition(),item.getPostInfo());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if(onItemClickListener != null){
                        onItemClickListener.onContentClick(holder.getAdapterPosition(),item.getPostInfo());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Both listeners are optional, and each use is null-checked.
     */
    private ItemClickListener onItemClickListener;
    private LogListener logListener;

    /**
     * The adapter-level click handler only records the click for analytics.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setLogListener(LogListener logListener) {
        this.logListener = logListener;
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int viewPortWidth;

    /**
     * Callbacks for taps on the background image, the follow button and the content card, each
     * given the row position and the entry's post.
     */
    public interface ItemClickListener{

        void onItemClick(int position, PostModel item);

        void onFollowClick(int position, PostModel item);

        void onContentClick(int position, PostModel item);

    }

    /**
     * Receives each bound post with its 1-based position.
     */
    public interface LogListener{

        void onItemLogged(PostModel item, int position);

    }
}
