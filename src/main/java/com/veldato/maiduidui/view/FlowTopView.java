/*
 * Builds the header row of a feed item (avatar, name, time, follow and close buttons) and routes
 * its clicks to a ContentActionListener. A caller sets the member, content object and index
 * through setters; getContentModel later wraps that content so listener callbacks know which item
 * was clicked. Several optional parts (recommend reason, repost header, post top info) live in
 * ViewStubs that are inflated on first use and then only shown or hidden. Pad mode swaps text
 * colours and keeps the follow button hidden; setPadStyle, setMemberUuid and
 * setFollowButtonVisible all honour it.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.common.view.VipCircleImageLayout;
import com.veldato.maiduidui.http.model.LiveInfoModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.RecommendReason;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.model.ContentModel;
import com.veldato.maiduidui.util.UserSession;

import app.callback.ContentActionListener;
import app.common.toast.ToastUtils;
import app.util5.DateUtils2;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

public class FlowTopView extends FrameLayout implements View.OnClickListener {
    public   VipCircleImageLayout  imgHeadCircle;
    public   View payVipView; //VIP
    public   FollowButton btnFollow;
    public TextView mTvTopicName, tvTime;

    /**
     * Receives follow, profile and report clicks; while null, onClick only records the click for
     * analytics.
     */
    public ContentActionListener mListener;
    public View vUserInfo;
    /**
     * Profile and follow clicks are ignored while this is empty, and it decides whether the follow
     * button is shown for the current user.
     */
    public String memberUuid;
    public boolean mIsPadMode;
    public Object content;
    public View itemView;
    /**
     * Position of the item passed into every ContentModel; -1 until setIndex is called.
     */
    public int index = -1;

    public FlowTopView(Context context) {
        this(context, null);
    }

    public FlowTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setContent(Object object) {
        content = object;
    }

    /**
     * Wraps the current content in a new ContentModel for each call; content of any type other
     * than the four checked here, or null, yields null.
     */
    public final ContentModel getContentModel() {
        if (content instanceof PostModel) {
            return new ContentModel((PostModel) content, index);
        } else if (content instanceof VideoContentModel) {
            return new ContentModel((VideoContentModel) content, index);
        } else if (content instanceof ArticleModel) {
            return new ContentModel((ArticleModel) content, index);
        } else if (content instanceof LiveInfoModel) {
            return new ContentModel((LiveInfoModel) content, index);
        }
        return null;
    }

    /**
     * Pad mode uses fixed colours and hides follow; normal mode reads theme colours from resources
     * and lets setFollowButtonVisible decide.
     */
    public final void refreshPadStyle() {
        if (mIsPadMode) {
            mTvTopicName.setTextColor(Color.parseColor("#FEDD9A"));
            tvTime.setTextColor(Color.parseColor("#3D3E49"));
            setFollowButtonVisible(false);
        } else {
            mTvTopicName.setTextColor(ContextCompat.getColor(getContext(), R.color.def_t1_text_color));
            tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.def_t4_text_color));
            setFollowButtonVisible(true);
        }
    }


    /**
     * 初始化View
     */
    public final void initView() {
        // Runs from the constructor, before any setter, so mIsPadMode is still false and the
        // refreshPadStyle call at the end applies normal styling.
        LayoutInflater.from(getContext()).inflate(R.layout.item_flow_common_top, this, true);
        vUserInfo = findViewById(R.id.v_user_info);

        imgHeadCircle = findViewById(R.id.logo);
        btnFollow = findViewById(R.id.v_follow);
        mTvTopicName = findViewById(R.id.text_name);
        tvTime = findViewById(R.id.text_time);
        ivClose = findViewById(R.id.iv_close);
        payVipView = findViewById(R.id.img_pay_vip);
        mImgPlatformLevel = findViewById(R.id.img_platform_level);
        mImgMedalPendant = findViewById(R.id.img_medal_pendant);
        //推荐理由
        mViewRecommendReason = findViewById(R.id.id_viewstub_recommend_reason);
        mViewRepostHeader = findViewById(R.id.id_no_content_repost_header);
        mViewPostTopInfo = findViewById(R.id.id_viewstub_post_top_info);

        // Follow, avatar, name and close all share onClick, which dispatches on view id.
        btnFollow.setStyle(2);
        btnFollow.setOnClickListener(this);
        imgHeadCircle.setOnClickListener(this);
        mTvTopicName.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        imgHeadCircle.setVodVip(false);
        refreshPadStyle();
    }

    public ViewStub mViewRecommendReason;
    public View mLayoutRecommendReason;
    public TextView mTvRecommendReasonTag;
    public TextView mTvRecommendReasonName;
    public TextView mTvRecommendReasonDesc;

    // An inflated ViewStub is removed from its parent
    public final boolean isRecommendReasonInflated() {
        return mViewRecommendReason.getParent() == null;
    }

    /**
     * Must run at most once, because a ViewStub can be inflated a single time; callers check
     * isRecommendReasonInflated first.
     */
    public final void inflateRecommendReason() {
        mViewRecommendReason.inflate();
        mLayoutRecommendReason = findViewById(R.id.layout_recommend_reason);
        mTvRecommendReasonTag = findViewById(R.id.tv_recommend_reason_tag);
        mTvRecommendReasonName = findViewById(R.id.tv_recommend_reason_name);
        mTvRecommendReasonDesc = findViewById(R.id.tv_recommend_reason_desc);
    }

    /**
     * Keeps the type in mFollowType as well as applying it to the button, with isAnim passed
     * through to the button.
     */
    public void updateFollowType(int type, boolean isAnim) {
        mFollowType = type;
        btnFollow.applyFollowType(type, isAnim);
    }

    /**
     * Same as updateFollowType without animation, for binding state rather than reacting to a tap.
     */
    public void setFollowType(int type) {
        updateFollowType(type, false);
    }

    public View mViewNoContentRepostHeader;
    /**
     * Shows the repost header with the member's nickname, or hides it when data is null.
     *
     * @param data reposting member
     */
    public void setRepostHeader(MemberInfoModel data) {
        if (data != null) {
            // The stub is inflated once and the inflated view is kept; later calls reuse it.
            if (mViewNoContentRepostHeader == null) {
                mViewNoContentRepostHeader = mViewRepostHeader.inflate();
            }
            mViewNoContentRepostHeader.setVisibility(VISIBLE);
            // The name view is looked up again on each call because it exists only after the stub
            // has been inflated.
            mTvRepostName = findViewById(R.id.tv_no_content_repost_name);
            mTvRepostName.setText(data.getNickName());
        } else {
            if (mViewNoContentRepostHeader != null) {
                mViewNoContentRepostHeader.setVisibility(GONE);
            }
        }
    }

    public boolean isPadStyle() {
        return mIsPadMode;
    }

    public void setFollowButtonVisible(boolean visible) {
        // Pad mode always wins: in pad mode the button stays hidden even when visible is true.
        btnFollow.setVisibility(visible && !mIsPadMode ? VISIBLE : GONE);
    }

    public void setUserInfoVisible(boolean visible) {
        vUserInfo.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setVipTopicEnabled(boolean enabled) {
        imgHeadCircle.setVipTopic(enabled);
    }

    public void setVipMddEnabled(boolean enabled) {
        imgHeadCircle.setVipMdd(enabled);
    }

    public void setVipPeopleIconVisible(boolean visible) {
        imgHeadCircle.getIcVipPeople().setVisibility(visible ? VISIBLE : GONE);
    }

    public void setPadStyle(boolean padStyle) {
        // Only a real change restyles, so repeated calls with the same value do no work.
        if(mIsPadMode != padStyle) {
            mIsPadMode = padStyle;
            refreshPadStyle();
        }
    }

    public void setItemView(View itemView) {
        this.itemView = itemView;
    }

    public void setListener(ContentActionListener listener) {
        this.mListener = listener;
    }


    public void setRecommendReason(RecommendReason recommendReason){
        if(recommendReason != null){
            // Inflation happens on the first non-null reason; a null reason before that leaves the
            // stub untouched.
            if(!isRecommendReasonInflated()){
                inflateRecommendReason();
            }
            mLayoutRecommendReason.setVisibility(VISIBLE);
            mTvRecommendReasonTag.setText(recommendReason.getTag());
            mTvRecommendReasonName.setText(recommendReason.getName());
            mTvRecommendReasonDesc.setText(recommendReason.getDesc());
            // Color.parseColor throws on a string it cannot read, so a bad tag style is logged and
            // the tag keeps its previous colour while the texts are still set.
            try {
                if(!TextUtils.isEmpty(recommendReason.getTagStyle())){
                    mTvRecommendReasonTag.setTextColor(Color.parseColor(recommendReason.getTagStyle()));
                }
            } catch (Exception e){
                e.printStackTrace();
            }

        } else {
            // The layout field is null until the stub has been inflated, so there is nothing to
            // hide yet.
            if(mLayoutRecommendReason != null){
                mLayoutRecommendReason.setVisibility(GONE);
            }
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(final View v) {
        // Every return path calls trackViewOnClick once so the analytics helper sees each click,
        // including ones that are ignored.
        if (mListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        int viewId = v.getId();
        if (viewId == R.id.v_follow) {
            // In youth mode a toast is shown instead of following.
            if(UserSession.isYouthModeLoggedIn()) {
                ToastUtils.showShortMessage(getContext(), UserSession.getVisitorUnusableText());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (TextUtils.isEmpty(memberUuid)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            mListener.onFavorClick(getContentModel());
        } else if (viewId == R.id.logo || viewId == R.id.text_name) {
            if(mIsPadMode){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // Pad mode and an empty member id both turn avatar and name taps into no-ops.
            if (TextUtils.isEmpty(memberUuid)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            ContentModel toEnterMemberAction = getContentModel();
            // The top-click callback is skipped when the content type is not one getContentModel
            // wraps, but the member page still opens.
            if (toEnterMemberAction != null) {
                mListener.onTopClick(toEnterMemberAction);
            }
            MemberPageActivity.startIntent(getContext(), memberUuid);
        } else if (viewId == R.id.iv_close) {
            mListener.onReportClick(getContentModel(), v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public int mFollowType;
    public String mDisplayName;

    public ImageView mImgMedalPendant;
    public ImageView mImgPlatformLevel;

    public void setAvater(String url) {
        SvgaImageCache.getInstance().loadImageWithDefault(getContext(),
                imgHeadCircle.getLogo(), url);
    }

    public void setAvaterBgUrl(String bgUrl) {
        // An empty background URL hides the frame view instead of loading into it.
        if (TextUtils.isEmpty(bgUrl)) {
            imgHeadCircle.getImgTopHeadBg().setVisibility(GONE);
        } else {
            imgHeadCircle.getImgTopHeadBg().setVisibility(VISIBLE);
            SvgaImageCache.getInstance().loadImageWithResId(getContext(),
                    imgHeadCircle.getImgTopHeadBg(),
                    bgUrl,
                    -1);
        }
    }

    public void setName(String text) {
        mDisplayName = text;
        mTvTopicName.setText(mDisplayName);
    }


    /**
     * Sets the button directly with the same rule as setFollowButtonVisible: hidden for the
     * logged-in user's own id or in pad mode.
     */
    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
        //自己页面的关注按钮隐藏
        btnFollow.setVisibility(UserSession.getUuid().equals(memberUuid) || mIsPadMode ?
                GONE : VISIBLE);
    }

    public void setTime(long timeStamp) {
        // The formatted relative time is followed by the publish string resource.
        setTime(DateUtils2.formatRelativeTime(timeStamp) +
                getContext().getString(R.string.publish));
    }

    public void setTime(String content) {
        tvTime.setText(content);
        // An empty text hides the time view, so setTime("") is how the time is cleared.
        tvTime.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
    }

    public void setTimeAndParse(String timeText){
        if (TextUtils.isEmpty(timeText)) {
            setTime("");
            return;
        }
        long time = DateUtils2.parseDateTime(timeText);
        // A parse result of 0 is taken as unreadable, so the raw text is shown with the publish
        // suffix instead of a relative time.
        if (time == 0) {
            setTime(timeText + getContext().getString(R.string.publish));
        } else {
            setTime(DateUtils2.formatRelativeTime(time) +
                    getContext().getString(R.string.publish));
        }
    }

    public void setVodVip(boolean isShow) {
        // Returns quietly when the layout has no pay-VIP view.
        if (payVipView == null)
            return;
        if (isShow) {
            payVipView.setVisibility(VISIBLE);
        } else {
            payVipView.setVisibility(GONE);
        }
    }

    public void setVipIcon(int vipType) {
        // Type 3 shows the artist icon; every other value, including 0, shows the VIP-people icon.
        if (vipType == 3) {
            imgHeadCircle.getIcVipPeople().setImageResource(R.drawable.ic_artist_auth);
        } else {
            imgHeadCircle.getIcVipPeople().setImageResource(R.drawable.ic_vip_people);
        }

    }

    public TextView mTvRepostName;
    public TextView mTvPostTopInfo;
    public ImageView mImgPostTopInfo;

    public void setPlatformLevelIcon(String iconUrl, float iconWidthToHeight) {
        if (!TextUtils.isEmpty(iconUrl)) {
            ViewGroup.LayoutParams levelIconViewParams = mImgPlatformLevel.getLayoutParams();
            // Width follows the icon's aspect ratio from the layout height; e.g. height 48 px and
            // ratio 2.5 give width 120, and the int cast drops any fraction.
            levelIconViewParams.width = (int) (levelIconViewParams.height * iconWidthToHeight);
            mImgPlatformLevel.setLayoutParams(levelIconViewParams);
            mImgPlatformLevel.setVisibility(VISIBLE);
            SvgaImageCache.getInstance().loadImageWithPlaceholder(getContext(), mImgPlatformLevel, iconUrl, PlaceholderDrawable2.createDefault(getContext()));
        } else {
            mImgPlatformLevel.setVisibility(GONE);
        }
    }

    /**
     * 帖子顶部信息用来显示置顶 热门 精选
     */
    public void setPostTopInfo(boolean isTop, boolean isHot, boolean isEssence) {
        // When several flags are set, top wins over hot and hot over essence; e.g. isTop false,
        // isHot true, isEssence true shows the hot icon and colour.
        if (isTop || isHot || isEssence) {
            // The stub is inflated once and its child views are cached with it.
            if(mPostTopInfo == null){
                mPostTopInfo = mViewPostTopInfo.inflate();
                mImgPostTopInfo = mPostTopInfo.findViewById(R.id.iv_post_top_info);
                mTvPostTopInfo = mPostTopInfo.findViewById(R.id.tv_post_top_info);
            }
            mPostTopInfo.setVisibility(VISIBLE);
            int iconResId = R.drawable.ic_post_top_info_top;
            String tip = getContext().getString(R.string.post_top_info_pin);
            int color = getResources().getColor(R.color.color_4A90E2);
            if (!isTop) {
                if (isHot) {
                    iconResId = R.drawable.ic_post_top_info_hot;
                    tip = getContext().getString(R.string.post_top_info_hot);
                    color = getResources().getColor(R.color.color_FE867A);
                } else if(isEssence) {
                    iconResId = R.drawable.ic_post_top_info_recommend;
                    tip = getContext().getString(R.string.topic_handpicked);
                    color = getResources().getColor(R.color.color_F5A623);
                }
            }
            mImgPostTopInfo.setImageResource(iconResId);
            mTvPostTopInfo.setText(tip);
            mTvPostTopInfo.setTextColor(color);
        } else {
            // With all flags false the block is hidden only if it was ever inflated.
            if(mPostTopInfo != null){
                mPostTopInfo.setVisibility(GONE);
            }
        }
    }

    public View mPostTopInfo;
    public ViewStub mViewRepostHeader;
    public ViewStub mViewPostTopInfo;
    public ImageView ivClose;

    public void setCanShowBtnClose(boolean canShowBtnClose) {
        ivClose.setVisibility(canShowBtnClose ? VISIBLE : GONE);
        // The cast requires the button's parent to give it margin params; the right margin is 1 dp
        // when close is shown and 14 dp otherwise.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) btnFollow.getLayoutParams();
        params.rightMargin = DisplayUtils.dpToPx(getContext(), canShowBtnClose ? 1.0F : 14.0F);
        btnFollow.setLayoutParams(params);
    }

    public void setMedalPendantIcon(String ImgUrl) {
        // An empty URL hides the medal pendant, so a reused header does not keep the previous
        // member's pendant.
        if (!TextUtils.isEmpty(ImgUrl)) {
            mImgMedalPendant.setVisibility(VISIBLE);
            SvgaImageCache.getInstance().loadImageWithPlaceholder(getContext(), mImgMedalPendant, ImgUrl, PlaceholderDrawable2.createDefault(getContext()));
        } else {
            mImgMedalPendant.setVisibility(GONE);
        }
    }
}
