/*
 * Fills one user row in a search list with avatar, nickname, badges, noble medal, platform level
 * icon and follow button, all taken from a FansListModel. bind installs new click handlers on each
 * call. A row click opens the member page and reports a search click. A follow click hands the
 * model and its list position to the optional FollowListener according to the current follow type.
 * The three static helpers carry the badge, medal and level logic, take only views and values, and
 * skip or hide views as needed.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.libs.repository.model.FansListModel;
import com.veldato.maiduidui.log.LogFormatter;

import app.image2.DrawableLoadAdapter;

import app.util5.DisplayUtils;
import app.util5.LegacySpUtil;
import app.util5.StringUtils2;
import app.util5.SvgaImageCache;

import contentlist.SearchReportHelper;

public class UserItemView extends RelativeLayout {

    public ImageView avatarImage;
    public ImageView authImage;
    public ImageView vipImage;
    public SVGAImageView nobleImage;
    public View bottomLine;
    public TextView nicknameText;
    public FollowButton followButton;
    public ImageView platformLevelImage;

    public UserItemView(Context context) {
        super(context);
        initViews();
    }

    public UserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_search_user, this, true);
        avatarImage = findViewById(R.id.avatar_imageview);
        authImage = findViewById(R.id.iv_auth);
        vipImage = findViewById(R.id.img_pay_vip);
        nobleImage = findViewById(R.id.iv_noble);
        bottomLine = findViewById(R.id.v_bottom_line);
        nicknameText = findViewById(R.id.nickname_view);
        followButton = findViewById(R.id.service_follow_button);
        platformLevelImage = findViewById(R.id.img_platform_level);
    }


    /**
     * The view only reports the request with the model and its position; it does not change the
     * follow state itself.
     */
    public interface FollowListener {
        void onFollow(FansListModel data, int position);

        void onUnfollow(FansListModel data, int position);
    }

    public void setOnFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    /**
     * May be null; a follow click then only records the tracking event.
     */
    public FollowListener followListener;

    /**
     * A null model returns before anything changes, so the row keeps its previous content and
     * listeners. Each bind replaces both click listeners, so they capture the current model and
     * position.
     */
    public void bind(final FansListModel fansListModel, final int position, final BaseHolder holder) {
        if (fansListModel == null) return;
        SvgaImageCache.getInstance().loadImageCircle(getContext(), avatarImage, fansListModel.getHeadimgurl());
        setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                MemberPageActivity.startIntent(getContext(), fansListModel.getUuid());
                // Entity part of the report: user uuid, a VOD-VIP flag as "1" or "0", and the VIP
                // level.
                String entityStuff = LogFormatter.joinObjects3(fansListModel.getUuid(), fansListModel.getIsVodVip() == 1 ? "1" : "0", fansListModel.getVipLevel());
                // Policy part of the report: the current search tab id and the item's seq, with
                // "-1" in the other five slots.
                String policyStuff = LogFormatter.joinStrings7Padded("-1", SearchReportHelper.getInstance().getTabId(), fansListModel.getSeq() + "", "-1", "-1", "-1", "-1");
                SearchReportHelper.getInstance().reportMemberClick(entityStuff, policyStuff, fansListModel);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        nicknameText.setText(fansListModel.getNickName());
        bottomLine.setVisibility(VISIBLE);
        followButton.setStyle(5);
        // The VIP level is passed as vipType and the VOD-VIP flag as showVip. vipName is null, so
        // the auth info passed as name is never shown.
        bindUserBadges(authImage, vipImage, null, fansListModel.getVipLevel(), fansListModel.getIsVodVip(), fansListModel.getAuthInfo());
        if (fansListModel.getNobleInfo() != null)
            bindNobleMedal(holder, nobleImage, fansListModel.getNobleInfo().getMemberPageMedalUrl());
        else
            nobleImage.setVisibility(GONE);

        bindPlatformLevel(platformLevelImage, fansListModel.getPlatformLevelIcon(), fansListModel.getPlatFromRatioSize());

        if (fansListModel.isHideFollowBtn()) {
            followButton.setVisibility(GONE);
        } else {
            followButton.setFollowType(fansListModel.getFollowType());
            // Hides the follow button when the row's uuid matches the stored "UUID" value.
            followButton.setVisibility(!LegacySpUtil.getString("UUID").equals(fansListModel.getUuid()) ? VISIBLE : GONE);
            followButton.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (followListener != null) {
                        // Type 0 requests a follow; types 1 and 2 both request an unfollow; any
                        // other value sends nothing.
                        if (fansListModel.getFollowType() == 0) {
                            followListener.onFollow(fansListModel, position);
                        } else if (fansListModel.getFollowType() == 1) {
                            followListener.onUnfollow(fansListModel, position);
                        } else if (fansListModel.getFollowType() == 2) {
                            followListener.onUnfollow(fansListModel, position);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Each view argument may be null and is then skipped. The auth badge shows when vipType > 0
     * and uses the artist icon only for vipType 3. The VIP badge shows only when showVip is 1, and
     * the name view hides when the text is empty.
     */
    public static void bindUserBadges(ImageView authImage, ImageView vipImage, TextView vipName, int vipType, int showVip, String name) {
        if (authImage != null) {
            authImage.setVisibility(vipType > 0 ? View.VISIBLE : View.GONE);
            authImage.setImageResource(vipType == 3 ? R.drawable.ic_artist_auth : R.drawable.ic_user_vip);
        }

        if (vipImage != null) {
            vipImage.setVisibility(showVip == 1 ? View.VISIBLE : View.GONE);
        }

        if (vipName != null) {
            vipName.setText(name);
            vipName.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The medal view is registered with the holder whenever one is given, even when the URL is
     * empty. SVGA URLs are played in a loop and their URL is stored in the SVGA cache tag. Other
     * URLs clear both cache tags and load through the image loader, which resizes the view once
     * the image arrives. An empty URL clears both tags and hides the view.
     */
    public static void bindNobleMedal(final BaseHolder holder, final SVGAImageView nobleImage, final String badgeUrl) {
        if (nobleImage == null) return;
        if (holder != null)
            holder.putSVGAImageViewNeedToRestore(nobleImage);
        Context context = nobleImage.getContext();
        if (!TextUtils.isEmpty(badgeUrl)) {
            nobleImage.setVisibility(View.VISIBLE);
            if (StringUtils2.isSvgaFile(badgeUrl)) {
                nobleImage.setTag(R.id.tag_chat_svga_cache, badgeUrl);
                SvgaImageCache.getInstance().loadSvgaLoop(context, nobleImage, badgeUrl);
            } else {
                nobleImage.D(true);
                nobleImage.setTag(R.id.tag_chat_svga_cache, null);
                nobleImage.setTag(R.id.tag_img_cache, null);
                ImageLoaderHelper.getInstance().loadImageWithOption(context, nobleImage, badgeUrl,
                        ImageLoaderOption.create()
                                .withDrawableListener(new DrawableLoadAdapter() {
                                    @Override
                                    public boolean onLoadSuccess(Drawable resource) {
                                        if (resource == null) return false;
                                        // Keeps the medal's aspect ratio at a height of 17 dp. For
                                        // example, an image of 34x17 gives a ratio of 2, so the
                                        // width becomes twice the pixel size of 17 dp.
                                        float ratio = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
                                        nobleImage.getLayoutParams().width = (int) ((ratio) * DisplayUtils.dpToPxCompat(context, 17));
                                        nobleImage.getLayoutParams().height = DisplayUtils.dpToPxCompat(context, 17);
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(@Nullable Exception e) {
                                        return false;
                                    }
                                })
                );
            }
        } else {
            nobleImage.setTag(R.id.tag_chat_svga_cache, null);
            nobleImage.setTag(R.id.tag_img_cache, null);
            nobleImage.setVisibility(View.GONE);
        }
    }

    /**
     * The width is derived from the existing layout height, which is expected to be an exact pixel
     * size. For example, a height of 48 px and ratioSize 2.5 give a width of 120 px. An empty URL
     * only hides the view.
     */
    public static void bindPlatformLevel(ImageView levelView, String levelUrl, float ratioSize) {
        if (TextUtils.isEmpty(levelUrl)) {
            levelView.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams params = levelView.getLayoutParams();
            params.width = (int) (params.height * ratioSize);
            levelView.setLayoutParams(params);
            levelView.setVisibility(View.VISIBLE);
            SvgaImageCache.getInstance().loadImageWithPlaceholder(levelView.getContext(), levelView,
                    levelUrl, PlaceholderDrawable2.createDefault(levelView.getContext()));
        }
    }
}
