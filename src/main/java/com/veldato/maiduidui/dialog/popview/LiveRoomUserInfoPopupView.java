/*
 * Shows a live-room member's profile card as a dialog, with avatar, name, follow and fan counts,
 * up to three KOL tags, manager badge, medal, noble badge and fan-group level, plus action
 * entries. The caller calls init, and can also call setPermissionModel and setListener, before the
 * view is bound. bindView then looks up every view, wires clicks and calls initData, which fills
 * the card from memberInfoSet, permissionModel and LiveSessionManager state. Most clicks hand off
 * to the Listener and close the dialog. Colours and background come from an effect found in
 * LiveEffectCache, either by card effect or by noble level. The dialog closes itself on
 * CloseLiveEvent while it is registered between bindView and onDestroyView.
 */
package com.veldato.maiduidui.dialog.popview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.common2.DensityUtils;

import com.veldato.maiduidui.log.LogManager;
import app.common.DeviceProfile;
import app.common.LiveEffectCache;
import app.common.LiveSessionManager;
import app.common.toast.ToastUtils;
import app.event.CloseLiveEvent;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.EventBusHelper;
import app.util5.NumberUtils2;
import app.util5.StringUtils2;
import app.util5.SvgaImageCache;
import app.util5.ViewStyleUtils;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.AllNobleRightActivity;
import com.veldato.maiduidui.activity.MyNobleRightActivity;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.CheckLiveUserPermissionModel;
import com.veldato.maiduidui.http.model.GetLiveUserInfoModel;
import com.veldato.maiduidui.http.model.KOLTag;
import com.veldato.maiduidui.http.model.LiveEffectModel;
import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.im.model.content.FansLevelInfoCt;
import com.veldato.maiduidui.libs.im.model.content.MedalSubCt;
import com.veldato.maiduidui.libs.repository.model.NobleInfoCt;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.LiveFansNumView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener, and every clickable view except the background shares the
 * onClick dispatcher below.
 */
public class LiveRoomUserInfoPopupView extends BaseBottomDialog implements View.OnClickListener {
    /**
     * Read by initData, so it must be set through init before bindView runs. A null value, or one
     * without a member profile, makes initData show an error toast and close the dialog.
     */
    private GetLiveUserInfoModel memberInfoSet;
    /**
     * When true, initData hides the report entry, the action row, the divider line and the manager
     * entry.
     */
    private boolean isOwner;
    private Context context;
    private ImageView ivBg;
    private View viewLine;
    private View layoutMain;

    private ImageView imgLogo;
    private TextView textFollowNum;
    private TextView textFansNum;
    private TextView textUserName;
    private TextView textReportUser;
    private TextView textManagerUser;
    private SVGAImageView ivNoble;
    private SVGAImageView imgMedal;
    private ImageView ivAnchorSign;
    private TextView tvFollow;
    private ImageView ivFollowPlus;
    private ImageView ivClose;
    private TextView tvBeNoble;
    private LiveFansNumView liveFansNumView;
    private TextView textMemberHome;
    private TextView textChat;

    private View ivFansMedal;
    private LinearLayout layoutTab;
    private TextView textTab1;
    private TextView textTab2;
    private TextView textTab3;
    private QMUIConstraintLayout vContainer;

    /**
     * Copied from the member profile in init and left unchanged when the profile is missing.
     * Follow, home-page clicks and the anchor-sign check use it.
     */
    private String memberUuid;
    private View layoutAction;
    private boolean isShowMedal;
    private Listener listener;
    /**
     * Built in bindView in the order tab1, tab2, tab3. Index i shows the i-th KOL tag, so at most
     * three tags appear.
     */
    private List<TextView> tabViews = null;
    private int tabColor1 = Color.parseColor("#B0ADFB");
    private int tabColor2 = Color.parseColor("#FFB472");
    private int tabColor3 = Color.parseColor("#FF8276");

    /**
     * Only affects the manager-entry decision if it is set before bindView. It is also handed to
     * the manager callback, and its isAnchorLink flag feeds the link-mic callback.
     */
    private CheckLiveUserPermissionModel permissionModel;

    private TextView textLinkMic;
    private View vDividerLinkMic;
    private View vDividerBehindLinkMic;

    private ImageView managerFlagView;
    private View layoutAvatar;
    private View rootView;

    /**
     * Every click branch calls at most one of these methods, and most branches then dismiss the
     * dialog. With no listener set, clicks still close the card but do nothing else.
     */
    public interface Listener {
        void onPopupDismissed();

        void onChatClick(GetLiveUserInfoModel memberInfo);

        void onMemberHomeClick(String uuid);

        void onFollowClick(String uuid);

        void onFansMedalClick();

        void onManagerUserClick(GetLiveUserInfoModel memberInfo, CheckLiveUserPermissionModel permissionModel);

        void onReportUserClick(GetLiveUserInfoModel memberInfo);

        /**
         * Gets 1 when permissionModel reports isAnchorLink, otherwise 0, including when
         * permissionModel is null.
         */
        void onLinkMicClick(GetLiveUserInfoModel memberInfo, int isShowLinkMic);

        void onLoginRequired();
    }

    /**
     * Only stores state and touches no views, so it is safe to call before the dialog is shown. If
     * the profile is null, memberUuid keeps its earlier value.
     */
    public void init(GetLiveUserInfoModel _memberInfoSet, boolean _isOwner) {
        this.memberInfoSet = _memberInfoSet;
        this.isOwner = _isOwner;
        if (_memberInfoSet != null && _memberInfoSet.getMemberProfile() != null) {
            memberUuid = memberInfoSet.getMemberProfile().getUuid();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPermissionModel(CheckLiveUserPermissionModel permissionModel) {
        this.permissionModel = permissionModel;
    }

    /**
     * Order matters here: every view field is looked up first, then tabViews is built and
     * listeners are attached, because initData reads all of them. Event-bus registration comes
     * last.
     */
    @Override
    public void bindView(View _rootView) {
        context = getContext();
        rootView = _rootView;
        vContainer = rootView.findViewById(R.id.id_container);
        layoutAvatar = rootView.findViewById(R.id.fl_img_logo);
        ivBg = rootView.findViewById(R.id.iv_bg);
        ivNoble = rootView.findViewById(R.id.iv_noble);
        imgMedal = rootView.findViewById(R.id.img_medal);
        tvBeNoble = rootView.findViewById(R.id.tv_be_noble);
        liveFansNumView = rootView.findViewById(R.id.fans_num_view);
        textMemberHome = rootView.findViewById(R.id.text_member_home);
        textChat = rootView.findViewById(R.id.text_chat);
        layoutTab = rootView.findViewById(R.id.layout_tab);
        textTab1 = rootView.findViewById(R.id.text_tab_1);
        textTab2 = rootView.findViewById(R.id.text_tab_2);
        textTab3 = rootView.findViewById(R.id.text_tab_3);
        layoutMain = rootView.findViewById(R.id.layout_main);

        textReportUser = rootView.findViewById(R.id.text_report_user);
        textManagerUser = rootView.findViewById(R.id.text_manager_user);
        ivFansMedal = rootView.findViewById(R.id.iv_fans_medal);
        // Gives the fan-group entry a two-stop diagonal gradient background with 30dp rounded
        // corners.
        DrawableUtils.applyBackground(ivFansMedal, DrawableUtils.roundedArrayGradient(getContext(),
                new int[]{Color.parseColor("#FFFFF5DB"), Color.parseColor("#FFFEF1D0")}, DisplayUtils.dpToPx(context, 30f), GradientDrawable.Orientation.BL_TR));
        tvFollow = rootView.findViewById(R.id.tv_follow);
        ivFollowPlus = rootView.findViewById(R.id.iv_follow_plus);
        ivClose = rootView.findViewById(R.id.iv_close);

        layoutAction = rootView.findViewById(R.id.layout_action);
        viewLine = rootView.findViewById(R.id.view_line);
        imgLogo = rootView.findViewById(R.id.img_logo);
        textFollowNum = rootView.findViewById(R.id.text_follow_num);
        textFansNum = rootView.findViewById(R.id.text_fans_num);
        textUserName = rootView.findViewById(R.id.text_user_name);

        textLinkMic = rootView.findViewById(R.id.text_link_mic);
        vDividerLinkMic = rootView.findViewById(R.id.v_divider_link_mic);
        vDividerBehindLinkMic = rootView.findViewById(R.id.v_divider_behind_link_mic);
        ivAnchorSign = rootView.findViewById(R.id.iv_anchor_sign);

        managerFlagView = rootView.findViewById(R.id.iv_manager_category);

        FrameLayout bg = rootView.findViewById(R.id.bg);

        //默认隐藏
        vDividerBehindLinkMic.setVisibility(View.GONE);
        // The link-mic entry and the divider after it start hidden, and initData does not change
        // them.
        textLinkMic.setVisibility(View.GONE);

        // Order in this list decides which KOL tag lands in which tab.
        tabViews = new ArrayList<>();
        tabViews.add(textTab1);
        tabViews.add(textTab2);
        tabViews.add(textTab3);

        ivFansMedal.setOnClickListener(this);
        // INVISIBLE keeps the entry's space in the layout. showFansGroupImg decides the final
        // state and reads it back to pick the tag row margin.
        ivFansMedal.setVisibility(View.INVISIBLE);
        textChat.setOnClickListener(this);
        textMemberHome.setOnClickListener(this);
        textReportUser.setOnClickListener(this);
        textManagerUser.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        textLinkMic.setOnClickListener(this);
        // findViewById returns null when the layout has no such id. In that case, tapping outside
        // relies on setCanceledOnTouchOutside in onStart.
        if (bg != null) {
            bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // Registration happens even when initData has just dismissed the dialog over missing data.
        // onDestroyView undoes it.
        initData();
        EventBusHelper.register(this);
    }

    /**
     * Runs on the main thread. dismissAllowingStateLoss lets the card close even after the host
     * has saved its state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseLiveEvent(CloseLiveEvent event) {
        dismissAllowingStateLoss();
    }

    /**
     * Fills every part of the card from memberInfoSet. Without a member profile, it only shows a
     * toast and closes.
     */
    private void initData() {
        if (memberInfoSet != null && memberInfoSet.getMemberProfile() != null) {
            GetLiveUserInfoModel.MemberProfileBean member = memberInfoSet.getMemberProfile();

            // 处理点亮应援团入口逻辑
            showFansGroupImg(member.getUuid());
            // The report entry is hidden when the viewer owns the room, so an owner can never
            // report from this card.
            if (isOwner) {
                textReportUser.setVisibility(View.GONE);
            }
            layoutAction.setVisibility(View.VISIBLE);
            if (isOwner) {
                layoutAction.setVisibility(View.GONE);
                layoutAction.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
                textManagerUser.setVisibility(View.GONE);
            } else {
                LiveSessionManager.getInstance().isLiveUser(UserSession.getUuid());
                // The first matching branch wins. A permissionModel super-manager flag of 1 hides
                // the entry before any session checks. The target being the room's live user also
                // hides it. Example: the viewer is the live user and taps an ordinary member, so
                // the third branch shows the entry and its divider.
                if (permissionModel != null && permissionModel.getIsSuperManager() == 1) {
                    textManagerUser.setVisibility(View.GONE);
                } else if (LiveSessionManager.getInstance().isLiveUser(member.getUuid())) {
                    //点的是主播本人，不展示
                    textManagerUser.setVisibility(View.GONE);
                } else if (LiveSessionManager.getInstance().isLiveUser(UserSession.getUuid())) {
                    //主播点进其他人，展示
                    textManagerUser.setVisibility(View.VISIBLE);
                    vDividerLinkMic.setVisibility(View.VISIBLE);
                } else if (LiveSessionManager.getInstance().isSuperManager()) {
                    //超管，展示
                    textManagerUser.setVisibility(View.VISIBLE);
                } else {
                    // Reached only by a viewer who is neither the live user nor a super manager.
                    // Example: the viewer is a room manager and permissionModel.getIsManager() is
                    // 0, so the entry is VISIBLE. If getIsManager() is 1, or permissionModel is
                    // null and the viewer is not a manager, it is GONE.
                    boolean needShow = permissionModel != null && permissionModel.getIsManager() == 1;

                    if (LiveSessionManager.getInstance().isLiveUser(member.getUuid())) {
                        needShow = true;
                    }

                    if (needShow == false && LiveSessionManager.getInstance().isManager()) {
                        textManagerUser.setVisibility(View.VISIBLE);
                    } else {
                        textManagerUser.setVisibility(View.GONE);
                    }
                }
            }

            // The badge reflects the tapped member's own role. The super-manager icon takes
            // precedence over the room-manager icon, and with no live info there is no badge.
            MemberBaseInfo userLiveInfo = memberInfoSet.getUserLiveInfo();
            if (userLiveInfo != null) {
                if (userLiveInfo.getIsSuperManager() == 1) {//超管
                    managerFlagView.setVisibility(View.VISIBLE);
                    managerFlagView.setImageResource(R.drawable.ic_chaoguan);
                } else {
                    if (userLiveInfo.getIsManager() == 1) {//房管
                        managerFlagView.setVisibility(View.VISIBLE);
                        managerFlagView.setImageResource(R.drawable.ic_fangguan);
                    } else {//普通用户
                        managerFlagView.setVisibility(View.GONE);
                    }
                }
            } else {
                managerFlagView.setVisibility(View.GONE);
            }

            SvgaImageCache.getInstance().loadDefaultLogo(getContext(), imgLogo, member.getHeadimgurl());

            // Counts go through formatCountK before the Chinese labels are prepended.
            textFollowNum.setText("关注 " + NumberUtils2.formatCountK(member.getFollowQty()));
            textFansNum.setText("粉丝 " + NumberUtils2.formatCountK(member.getFansQty()));
            textUserName.setText(member.getNickName());
            // Only the room's live user gets the anchor sign. The KOL tag block below sets each
            // tab's visibility again, so it takes precedence whenever tags exist.
            if (!LiveSessionManager.getInstance().isLiveUser(memberUuid)) {
                textTab1.setVisibility(View.GONE);
                textTab2.setVisibility(View.GONE);
                textTab3.setVisibility(View.GONE);
            } else {
                ivAnchorSign.setVisibility(View.VISIBLE);
            }
            List<KOLTag> kolTagList = memberInfoSet.getKolTagList();
            if (kolTagList != null && !kolTagList.isEmpty()) {
                layoutTab.setVisibility(View.VISIBLE);
                // Walks the three tab views, not the tag list. Example: with two tags, tabs 0 and
                // 1 show and tab 2 is GONE. With five tags, only the first three appear.
                for (int i = 0; i < tabViews.size(); i++) {
                    if (i >= kolTagList.size()) {
                        tabViews.get(i).setVisibility(View.GONE);
                    } else {
                        tabViews.get(i).setVisibility(View.VISIBLE);
                        int tagColor = 0;
                        // The text is set before the colour is parsed, so a tag with a null or
                        // malformed colour keeps its name and gets the grey fallback.
                        try {
                            tabViews.get(i).setText(kolTagList.get(i).getName());
                            tagColor = Color.parseColor(kolTagList.get(i).getColor());
                        } catch (Exception e) {
                            tagColor = Color.parseColor("#646464");
                        }
                        tabViews.get(i).setTextColor(tagColor);

                        // Outlined pill in the tag colour with a transparent fill, a stroke width
                        // of 1 and a corner value of 30.
                        DrawableUtils.applyBackground(tabViews.get(i), DrawableUtils.strokedRoundedColored(getContext(), Color.TRANSPARENT, tagColor, 1f, 30f));
                    }
                }
            } else {
                textTab1.setVisibility(View.GONE);
                textTab2.setVisibility(View.GONE);
                textTab3.setVisibility(View.GONE);
                layoutTab.setVisibility(View.GONE);
            }

            NobleInfoCt nobleInfo = memberInfoSet.getNobleInfo();
            FansLevelInfoCt fanInfo = memberInfoSet.getFanInfo();
            MedalSubCt liveMedalSub = memberInfoSet.getLiveMedalSub();

            // An SVGA medal goes to the animation loader, and anything else loads as a circular
            // image.
            if (liveMedalSub != null) {
                String wearIcon = liveMedalSub.getWearIcon();
                if (StringUtils2.isSvgaFile(wearIcon)) {
                    SvgaImageCache.getInstance().loadSvgaDefault(getContext(), imgMedal, wearIcon);
                } else {
                    SvgaImageCache.getInstance().loadImageCircle(context, imgMedal, wearIcon);
                }

                imgMedal.setVisibility(View.VISIBLE);
            } else {
                imgMedal.setVisibility(View.GONE);
            }

            // The fan level appears only for a positive medal level outside replay. An empty
            // fan-club name falls back to the default label.
            if (fanInfo != null && fanInfo.getMedalLevel() > 0 && !LiveSessionManager.getInstance().isReplay()) {
                liveFansNumView.setVisibility(View.VISIBLE);
                String fanGroupName = LiveSessionManager.getInstance().getFanClubName();
                if (TextUtils.isEmpty(fanGroupName)) {
                    fanGroupName = "粉丝团";
                }
                liveFansNumView.setData(fanGroupName, fanInfo.getMedalLevel());
            } else {
                liveFansNumView.setVisibility(View.GONE);
            }
            // Pads use a 60dp top cover and phones 99dp. The main panel starts right below it, and
            // the avatar sits 30dp higher so it overlaps the edge. Example on a phone: main top
            // margin is 99dp, avatar top margin is 69dp.
            boolean isPad = DensityUtils.isPadLayout(getActivity());
            boolean isNarrowScreen = DeviceProfile.getInstance().isNarrowScreen(getActivity());
            View topCover = rootView.findViewById(R.id.top_cover);
            int topHeight = DisplayUtils.dpToPx(getContext(), isPad ? 60f : 99f);
            ViewStyleUtils.setViewHeight(topCover, topHeight);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutMain.getLayoutParams();
            params.topMargin = topHeight;
            layoutMain.setLayoutParams(params);

            ViewGroup.MarginLayoutParams avatarLayoutParams = (ViewGroup.MarginLayoutParams) layoutAvatar.getLayoutParams();
            avatarLayoutParams.topMargin = topHeight - DisplayUtils.dpToPx(getContext(), 30f);
            layoutAvatar.setLayoutParams(avatarLayoutParams);

            // The background image URL comes from the same effect that updateStyleByNobleLevel
            // uses, and stays null when no effect is found.
            LiveEffectModel model = getLiveEffectModel();
            String bgUrl = null;
            if (model != null) {
                bgUrl = model.getEffectBgUrl();
            }

            int windowWidth = DisplayUtils.getWindowWidth(getActivity());
            int windowHeight = DisplayUtils.getWindowHeight(getActivity());
            // On phones the container is sized from the window height and the background loads
            // uncropped. Replay mode skips the background image in both branches.
            if (isPad == false) {
                vContainer.setHideRadiusSide(2);
                ViewStyleUtils.setSize(vContainer, windowHeight, ViewGroup.LayoutParams.MATCH_PARENT);
                if (LiveSessionManager.getInstance().isReplay() == false) {
                    ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), ivBg, bgUrl, ImageLoaderOption.create()
                            .withPlaceholderRes(R.color.white));
                }
            } else {
                vContainer.setHideRadiusSide(3);
                // On pads the height derives from window width, with a floor of 284dp. Example: a
                // narrow 1600px-wide window gives 800. A 1200px window that is not narrow gives
                // (int)(1200 × 0.75733334) = 908. Either result is then raised to 284dp if it is
                // smaller.
                int targetHeight;
                if (isNarrowScreen) {
                    targetHeight = windowWidth / 2;
                } else {
                    targetHeight = (int) (windowWidth * 0.75733334f);
                }
                targetHeight = Math.max(targetHeight, DisplayUtils.dpToPx(getContext(), 284f));

                ViewStyleUtils.setSize(vContainer, ViewGroup.LayoutParams.MATCH_PARENT, targetHeight);
                if (LiveSessionManager.getInstance().isReplay() == false) {
                    // The image is cropped to window width by target height and anchored at the
                    // top, so it matches the container.
                    ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), ivBg, bgUrl, ImageLoaderOption.create()
                            .withPlaceholderRes(R.color.white)
                            .overrideWithCrop(windowWidth, targetHeight, ImageLoaderOption.CropType.TOP));
                }
            }

            // The noble badge and the become-noble entry show together, only for noble level above
            // 0 outside replay.
            if (nobleInfo != null && nobleInfo.getNobleLevel() > 0 && LiveSessionManager.getInstance().isReplay() == false) {
                ivNoble.setVisibility(View.VISIBLE);

                String nobleUrl = nobleInfo.getNobleMedalUrl();
                if (StringUtils2.isSvgaFile(nobleUrl)) {
                    SvgaImageCache.getInstance().loadSvgaWithSize(context, ivNoble, nobleUrl, R.drawable.ic_noble_def, 1);
                } else {
                    SvgaImageCache.getInstance().loadImageCircle(context, ivNoble, nobleUrl);
                }

                tvBeNoble.setVisibility(View.VISIBLE);
            } else {
                ivNoble.setVisibility(View.GONE);
                tvBeNoble.setVisibility(View.GONE);
            }

            // Runs after the noble data is known. clickFollowEvent calls it again so the follow
            // button redraws.
            updateStyleByNobleLevel();


            // The target page depends on the viewer's own noble status, not the tapped member's.
            // After opening it, a click event is logged with the live uuid, a 1/0 noble flag and
            // the constant 4.
            tvBeNoble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LiveSessionManager.getInstance().hasNoble()) {
                        MyNobleRightActivity.startIntent(getContext());
                    } else {
                        AllNobleRightActivity.startIntent(getContext());
                    }
                    String eventKey = "live_page";
                    String eventCode = "privilege_click";
                    String eventName = LogFormatter.joinObjects3(LiveSessionManager.getInstance().getLiveUuid3(), LiveSessionManager.getInstance().hasNoble() ? 1 : 0, 4);
                    LogManager.logEvent(getContext(), eventKey, eventCode, eventName, LogFormatter.emptyLogRecord());
                }
            });
        } else {
            // Missing profile data: the user sees a short error message and the card closes at
            // once.
            ToastUtils.showShortMessage(getActivity(), "数据出错");
            dismissAllowingStateLoss();
        }
    }

    /**
     * The fan-group entry shows only when the tapped member is the room's live user, the room has
     * a fan club and playback is not a replay. Otherwise it stays INVISIBLE.
     */
    private void showFansGroupImg(String uuid) {
        if (LiveSessionManager.getInstance().isLiveUser(uuid) && !LiveSessionManager.getInstance().isReplay()) {
            if (LiveSessionManager.getInstance().hasFanClub()) {
                ivFansMedal.setVisibility(View.VISIBLE);
            } else {
                ivFansMedal.setVisibility(View.INVISIBLE);
            }
        } else {
            ivFansMedal.setVisibility(View.INVISIBLE);
        }

        //粉丝团入口可见时，标签栏上边距收窄
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutTab.getLayoutParams();
        // Reads the visibility just set. A visible entry gives the tag row a 7dp top margin,
        // otherwise 15dp.
        params.topMargin = DisplayUtils.dpToPx(getContext(), ivFansMedal.getVisibility() == View.VISIBLE ? 7f : 15f);
        layoutTab.setLayoutParams(params);
    }

    /**
     * Slides the fan-group entry by its own current height. Showing moves it up into place and
     * hiding moves it back down, each after a 500ms delay over 600ms.
     */
    private void showFansMedalAnim(boolean show) {
        if (show) {
            ivFansMedal.setVisibility(View.VISIBLE);
            ivFansMedal.setTranslationY(ivFansMedal.getHeight());
            ivFansMedal.animate()
                    .translationY(0)
                    .setStartDelay(500)
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .setDuration(600)
                    .start();
        } else {
            ivFansMedal.animate()
                    .translationY(ivFansMedal.getHeight())
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .setDuration(600)
                    .setStartDelay(500)
                    .start();
        }
    }

    /**
     * Report and fan-group clicks need a logged-in user, otherwise they ask the listener to log
     * in. Manager, chat and home clicks skip that check. Every branch dismisses the dialog, except
     * a logged-in follow, which keeps the card open to show the followed state.
     */
    @Override
    public void onClick(View v) {
        if (textReportUser == v) {
            if (isLogin()) {
                if (listener != null) {
                    listener.onReportUserClick(memberInfoSet);
                }
            } else {
                toLogin();
            }
            dismiss();
        } else if (textManagerUser == v) {
            if (listener != null) {
                listener.onManagerUserClick(memberInfoSet, permissionModel);
            }
            dismiss();
        } else if (tvFollow == v) {
            if (isLogin()) {
                clickFollowEvent();
            } else {
                toLogin();
                dismiss();
            }
        } else if (ivClose == v) {
            dismiss();
        } else if (textChat == v) {
            if (listener != null) {
                listener.onChatClick(memberInfoSet);
            }
            dismiss();
        } else if (textMemberHome == v) {
            if (listener != null) {
                listener.onMemberHomeClick(memberUuid);
            }
            dismiss();
        } else if (ivFansMedal == v) {
            if (isLogin()) {
                if (listener != null) {
                    listener.onFansMedalClick();
                }
            } else {
                toLogin();
            }
            dismiss();
        } else if (textLinkMic == v) {
            // Despite the local name, the value only reflects permissionModel.isAnchorLink(), and
            // a null model counts as 0.
            boolean isManager = permissionModel != null && permissionModel.isAnchorLink();
            if (listener != null) {
                listener.onLinkMicClick(memberInfoSet, isManager ? 1 : 0);
            }
            dismiss();
        }
    }

    /**
     * Optimistic follow: followType is set to 1 and the button restyled before the listener is
     * called. Because an already-followed profile returns early, repeated taps produce at most one
     * onFollowClick per profile. Nothing here sets the type back to 0, so the listener must do the
     * actual follow.
     */
    private void clickFollowEvent() {
        if (null == memberInfoSet) {
            return;
        }

        GetLiveUserInfoModel.MemberProfileBean profile = memberInfoSet.getMemberProfile();
        if (null == profile) {
            return;
        }

        if (profile.getFollowType() == 1) {
            return;
        }

        LiveSessionManager.getInstance().isLiveUser(memberUuid);

        profile.setFollowType(1);

        updateStyleByNobleLevel();
        if (listener != null) {
            listener.onFollowClick(memberUuid);
        }
    }

    private void toLogin() {
        if (listener != null) {
            listener.onLoginRequired();
        }
    }

    /**
     * A card effect found in the cache by uuid wins. Otherwise the effect is looked up by noble
     * level. Example: no card effect and noble level 3 gives the cache's result for level 3. The
     * method returns null when neither lookup finds anything.
     */
    private LiveEffectModel getLiveEffectModel() {
        LiveEffectModel cardModel = null;
        if (memberInfoSet != null && memberInfoSet.getCardEffect() != null) {
            cardModel = LiveEffectCache.getInstance().findEffectByUuid(memberInfoSet.getCardEffect().getUuid());
        }

        if (cardModel != null) {
            return cardModel;
        }

        LiveEffectModel nobleModel = null;
        if (memberInfoSet.getNobleInfo() != null) {
            int level = memberInfoSet.getNobleInfo().getNobleLevel();
            nobleModel = LiveEffectCache.getInstance().findType4Sub40Effect(level);
        }

        return nobleModel;
    }

    /**
     * A full-screen effect, meaning extraInfo isFullScreen equals 1 outside replay, gives a
     * translucent panel, light text and a faint divider. Otherwise the panel is white with dark
     * text. The follow button depends only on followType: 0 shows a gradient "+follow", and any
     * other value shows the grey followed text.
     */
    private void updateStyleByNobleLevel() {
        LiveEffectModel model = getLiveEffectModel();

        boolean isFullScreen = model != null && model.getExtraInfo() != null && !LiveSessionManager.getInstance().isReplay()
                && model.getExtraInfo().getIsFullScreen() == 1;
        viewLine.setAlpha(isFullScreen ? 0.1f : 1f);
        layoutMain.setBackgroundColor(getResources().getColor(isFullScreen ? R.color.translucent : R.color.white));

        // 关注型值1, 未关注型值0
        int type = memberInfoSet != null && memberInfoSet.getMemberProfile() != null
                ? memberInfoSet.getMemberProfile().getFollowType() : 0;
        textUserName.setTextColor(Color.parseColor(isFullScreen ? "#F5F8F9" : "#4A4A4A"));
        textMemberHome.setTextColor(Color.parseColor(isFullScreen ? "#E7EBEF" : "#888C92"));
        textLinkMic.setTextColor(Color.parseColor(isFullScreen ? "#E7EBEF" : "#888C92"));
        if (type == 0) {
            ViewStyleUtils.setTextGradientColors(tvFollow, new int[]{Color.parseColor("#FF49DAFA"), Color.parseColor("#FFDB93FF")});
            tvFollow.setText("+" + getActivity().getString(R.string.follow));
            ivFollowPlus.setVisibility(View.GONE);
        } else {
            ivFollowPlus.setVisibility(View.GONE);
            ViewStyleUtils.setTextGradientColors(tvFollow, new int[]{Color.parseColor(isFullScreen ? "#C5CAD2" : "#888C92")});
            tvFollow.setText(R.string.followed);
        }
    }

    private boolean isLogin() {
        return UserSession.isLoggedIn();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_live_room_user_info;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    /**
     * Tells the listener first, then clears the noble and medal SVGA views so their drawables are
     * released when the card closes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onPopupDismissed();
        }
        if (ivNoble != null) {
            ivNoble.D(true);
            ivNoble.m();
            ivNoble.setImageDrawable(null);
        }
        if (imgMedal != null) {
            imgMedal.C();
            imgMedal.m();
            imgMedal.setImageDrawable(null);
        }
    }

    /**
     * Ignores the passed style and theme. Landscape uses the right-side dialog style and portrait
     * the bottom style, both without a title.
     */
    @Override
    public void setStyle(int style, int theme) {
        if (DisplayUtils.isPortrait(getActivity()) == false) {
            super.setStyle(STYLE_NO_TITLE, com.veldato.maiduidui.common.R.style.DialogRight);
        } else {
            super.setStyle(STYLE_NO_TITLE, com.veldato.maiduidui.common.R.style.BottomDialog);
        }
    }

    /**
     * Only phone layouts make the window full screen and immersive with match-parent size, while
     * pads keep the theme's size. Tapping outside cancels the dialog on both.
     */
    @Override
    public void onStart() {
        super.onStart();
        boolean isPad = DensityUtils.isPadLayout(getActivity());

        if (isPad == false && getDialog() != null && getDialog().getWindow() != null) {
            Window dialogWindow = getDialog().getWindow();

            dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
            dialogWindow.setLayout(-1, -1);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setFlags(1024, 1024);
        }

        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Clears the noble view again in case the view is destroyed without onDismiss. Unregistering
     * here pairs with the registration in bindView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (ivNoble != null) {
            ivNoble.D(true);
            ivNoble.m();
            ivNoble.setImageDrawable(null);
        }
        EventBusHelper.unregister(this);
    }
}
