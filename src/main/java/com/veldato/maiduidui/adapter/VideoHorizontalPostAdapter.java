/*
 * Binds horizontal post cards on a drama detail page: each card shows the owner's avatar,
 * nickname, role name, a VIP or artist badge, a cover for vote, image or video posts and
 * single-line text, then paints the content background and the left decoration in one theme color.
 * The card and the avatar keep the adapter position in tag_index, and the avatar also the member
 * uuid in tag_data, so two shared click listeners can find the item in data. A card click hands
 * the item to the PostItemListener and logs topic_click; an avatar click opens the member page and
 * logs member_click. A topic_show event is logged once per post uuid, tracked in logUuids, the
 * first time the post is bound.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.GetVodPostItemModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import java.util.ArrayList;
import java.util.List;

import com.veldato.maiduidui.log.LogManager;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.Logger2;
import app.util5.NumberUtils2;
import app.util5.SvgaImageCache;

import theme.ColorResolver;

public class VideoHorizontalPostAdapter extends BaseAdapter<GetVodPostItemModel> {

    /**
     * Read from ColorResolver.isDarkMode at construction; afterwards only the accessors read or
     * change it.
     */
    private boolean isDarkStyle = false;

    private PostItemListener listener;

    // 帖子曝光, 只需要单次记录
    private List<String> logUuids = new ArrayList<>();

    public VideoHorizontalPostAdapter(Context context, List<GetVodPostItemModel> data) {
        super(data);
        isDarkStyle = ColorResolver.isDarkMode(context);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_video_horizontal_small_post;
    }

    /**
     * Only delegates to the base class; no extra per-holder setup happens here.
     */
    @Override
    public void createBaseHolder(BaseHolder holder, ViewGroup parent, int viewType) {
        super.createBaseHolder(holder, parent, viewType);
    }

    // 点击成员头像: 打开成员主页并记录log
    private View.OnClickListener clickMemberListener = new View.OnClickListener() {
        // The member page is opened before the position is checked, so navigation happens even
        // when the stored position no longer fits data and only the log is skipped.
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            String uuid = (String) v.getTag(R.id.tag_data);
            int position = (int) v.getTag(R.id.tag_index);
            MemberPageActivity.startIntent(v.getContext(), uuid);
            // 记录log
            if (!NumberUtils2.isValidIndex(position, data)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            PostModel post = data.get(position).getPostInfo();
            if (post == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Both log values stay 0 when the post has no owner info; isFans takes getIsVodVip()
            // as it stands.
            int vipLevel = 0;
            int isFans = 0;
            if (post.getOwnerMemberInfo() != null) {
                vipLevel = post.getOwnerMemberInfo().getVipLevel();
                isFans = post.getOwnerMemberInfo().getIsVodVip();
            }
            // Log params are joined in the order member uuid, isFans, vipLevel.
            String params = LogFormatter.joinObjects3(uuid, isFans, vipLevel);
            String extra = LogFormatter.emptyLogRecord();
            LogManager.logEvent(MddApplication.getApp(), "drama_detail_page", "member_click", params, extra);

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The position comes from the tag set in convert and is used directly as an index into
            // data.
            int position = (int) v.getTag(R.id.tag_index);
            GetVodPostItemModel postItem = data.get(position);
            // The listener receives the item before any logging, and is called even when the item
            // has no post info.
            if (listener != null) {
                listener.onPostItemClick(postItem);
            }
            // 记录 log
            PostModel postModel = postItem.getPostInfo();
            if (postModel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            String params = LogFormatter.joinStringsSafe3(
                    postModel.getUuid(),
                    postModel.getContentFlag(),
                    postModel.getSourceType());
            String extra = LogFormatter.emptyLogRecord();
            LogManager.logEvent(MddApplication.getApp(), "drama_detail_page", "topic_click", params, extra);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Logs topic_show once per uuid: binding the same post again after scrolling back finds its
     * uuid in logUuids and returns; posts without info are ignored.
     */
    private void logPost(PostModel post) {
        if (post == null) {
            return;
        }
        if (logUuids.contains(post.getUuid())) {
            return;
        }
        logUuids.add(post.getUuid());
        String params = LogFormatter.joinStringsSafe3(
                post.getUuid(),
                post.getContentFlag(),
                post.getSourceType());
        String extra = LogFormatter.emptyLogRecord();
        LogManager.logEvent(MddApplication.getApp(), "drama_detail_page", "topic_show", params, extra);
    }

    @Override
    public void convert(BaseHolder baseHolder, GetVodPostItemModel postItem) {
        // 记录条目位置
        baseHolder.itemView.setTag(R.id.tag_index, baseHolder.getAdapterPosition());
        // One listener instance serves every card; it tells cards apart by the tag_index set just
        // above.
        baseHolder.itemView.setOnClickListener(clickListener);
        // 获取子视图
        ImageView imgUserLogo = (ImageView) baseHolder.getView(R.id.img_user_logo);
        TextView tvRoleName = (TextView) baseHolder.getView(R.id.text_role_name);
        TextView tvUserName = (TextView) baseHolder.getView(R.id.text_user_name);
        TextView tvContent = (TextView) baseHolder.getView(R.id.text_post_content);
        ImageView imgVipPeople = (ImageView) baseHolder.getView(R.id.ic_vip_people);
        ImageView imgPostCover = (ImageView) baseHolder.getView(R.id.img_post_cover);
        ImageView imgPostPlay = (ImageView) baseHolder.getView(R.id.img_post_video_play);
        View viewEndFlag = baseHolder.getView(R.id.view_end_live);
        View layoutCover = baseHolder.getView(R.id.layout_cover);
        // 设置结束标记
        if (baseHolder.getAdapterPosition() == data.size() - 1) {
            viewEndFlag.setVisibility(View.VISIBLE);
        } else {
            viewEndFlag.setVisibility(View.GONE);
        }
        // 帖子信息为空时重置视图
        if (null == postItem.getPostInfo()) {
            imgUserLogo.setImageResource(R.drawable.ic_default_logo);
            imgUserLogo.setOnClickListener(null);
            tvRoleName.setText("");
            tvUserName.setText("");
            tvContent.setText("");
            layoutCover.setVisibility(View.GONE);
            // 隐藏 vip 标记
            imgVipPeople.setVisibility(View.GONE);
            return;
        }
        // These tags feed clickMemberListener: the member uuid to open and the position used for
        // logging.
        imgUserLogo.setTag(R.id.tag_data, postItem.getPostInfo().getMemberUuid());
        imgUserLogo.setTag(R.id.tag_index, baseHolder.getAdapterPosition());
        imgUserLogo.setOnClickListener(clickMemberListener);

        // 曝光卡片log
        logPost(postItem.getPostInfo());

        MemberInfoModel infoModel = postItem.getPostInfo().getOwnerMemberInfo();
        // No owner info or a level of 0 or less hides the badge; level 3 shows the artist icon,
        // any other positive level the VIP icon.
        if (infoModel == null || infoModel.getVipLevel() <= 0) {
            imgVipPeople.setVisibility(View.GONE);
        } else {
            if (infoModel.getVipLevel() == 3) {
                imgVipPeople.setImageResource(R.drawable.ic_artist_auth);
            } else {
                imgVipPeople.setImageResource(R.drawable.ic_vip_people);
            }
            imgVipPeople.setVisibility(View.VISIBLE);
        }

        // 设置成员用户资料
        PostModel postModel = postItem.getPostInfo();
        SvgaImageCache.getInstance().loadDefaultLogo(imgUserLogo.getContext(), imgUserLogo, postModel.getHeadImage());
        tvRoleName.setText(postModel.getNickName()); // 用户昵称
        tvUserName.setText(postItem.getRoleName()); // 角色名称
        Logger2.debug("", String.format("滑动挂载帖子 %s / %s", baseHolder.getAdapterPosition(), data.size()));

        // Text without a cover may be 132 to 186 dp wide; with a cover it is narrowed to 78 to 132
        // dp.
        boolean hasImage = false;
        int maxWidthDp = 186;
        int minWidthDp = 132;
        // Post type 1 is checked before the content type, so a vote post always shows the vote
        // icon and hides the play button, whatever its content type.
        if (postModel.getPostType() == 1) {
            // 投票类型
            layoutCover.setVisibility(View.VISIBLE);
            hasImage = true;
            imgPostPlay.setVisibility(View.GONE);
            imgPostCover.setImageResource(R.drawable.ic_role_post_vote);
        } else if (postModel.getContentType() == 1) {
            // 图片类型
            layoutCover.setVisibility(View.VISIBLE);
            hasImage = true;
            imgPostPlay.setVisibility(View.GONE);
            SvgaImageCache.getInstance().loadImageWithPlaceholder(imgPostCover.getContext(), imgPostCover, postModel.getFirstImageURL(), PlaceholderDrawable2.createDefault(imgPostCover.getContext()));
        } else if (postModel.getContentType() == 2) {
            // 视频
            layoutCover.setVisibility(View.VISIBLE);
            hasImage = true;
            imgPostPlay.setVisibility(View.VISIBLE);
            SvgaImageCache.getInstance().loadImageWithPlaceholder(imgPostCover.getContext(), imgPostCover, postModel.getCoverImg(), PlaceholderDrawable2.createDefault(imgPostCover.getContext()));
        } else {
            layoutCover.setVisibility(View.GONE);
        }

        // 重新设定 帖子文本最大最小宽
        if (hasImage) {
            maxWidthDp = 132;
            minWidthDp = 78;
        }
        tvContent.setMinWidth(DisplayUtils.dpToPx(tvContent.getContext(), minWidthDp));
        tvContent.setMaxWidth(DisplayUtils.dpToPx(tvContent.getContext(), maxWidthDp));

        // 帖子内容
        String content = postModel.getContent();
        // Text is trimmed and its newlines removed, so "  hi\nthere " becomes "hi\nthere" and then
        // "hithere".
        if (content != null) {
            content = content.trim();
            content = content.replace("\n", "");
        }
        // Empty text falls back to a description chosen in the same order as the cover: vote
        // first, then image, then video, else blank.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        } else {
            if (postModel.getPostType() == 1) {
                tvContent.setText("发布一个投票帖子");
            } else if (postModel.getContentType() == 1) {
                tvContent.setText("发布了一张图片");
            } else if (postModel.getContentType() == 2) {
                tvContent.setText("发布了一条视频");
            } else {
                tvContent.setText("");
            }
        }


        // ##### 渲染风格
        View layoutRolePostContent = baseHolder.getView(R.id.layout_role_post_content);
        ImageView imgPostBgLeft = (ImageView) baseHolder.getView(R.id.img_post_bg_left);
        // The style section only runs when the item layout has both views.
        if (layoutRolePostContent == null || imgPostBgLeft == null) {
            return;
        }

        // One theme color, def_p1_n5, fills the rounded content background with a 4f radius and
        // tints the left image, so both parts show the same color.
        int backgroundColor = ColorResolver.getColor(layoutRolePostContent.getContext(), R.color.def_p1_n5);
        Drawable d = DrawableUtils.roundedSolid(layoutRolePostContent.getContext(), backgroundColor, 4f);
        DrawableUtils.applyBackground(layoutRolePostContent, d);
        Drawable bgLeft = imgPostBgLeft.getDrawable();
        // The image view's current drawable is tinted with a single-color list and set back on the
        // view.
        DrawableCompat.setTintList(bgLeft, ColorStateList.valueOf(backgroundColor));
        imgPostBgLeft.setImageDrawable(bgLeft);


    }

    /**
     * Accepts null; the card click handler checks for a listener before calling it.
     */
    public void setListener(PostItemListener listener) {
        this.listener = listener;
    }

    public interface PostItemListener {
        void onPostItemClick(GetVodPostItemModel item);
    }

    public boolean isDarkStyle() {
        return isDarkStyle;
    }

    public void setDarkStyle(boolean darkStyle) {
        isDarkStyle = darkStyle;
    }
}
