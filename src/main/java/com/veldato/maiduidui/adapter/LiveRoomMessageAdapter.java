/*
 * Renders each live room message as one list row and reports taps on a row to a listener. convert
 * first sizes the right-hand column, then dispatches on the bean type to one renderer per message
 * kind. Most renderers write the sender's badge flags into the bean's actionMsgParam and then call
 * showActionMsg. That method builds a spannable line whose first character is swapped for a blank
 * image as wide as the badge row, so the text starts after the badges. The row background, noble
 * and medal icons keep their loaded URLs in view tags, which lets a rebind skip reloading the same
 * asset and lets attach and detach restart or stop the noble animation. Taps go through
 * clickMsgListener, which also collects up to 10 earlier chat lines from the same sender.
 */
package com.veldato.maiduidui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.LiveChatBean;
import com.veldato.maiduidui.libs.im.model.content.ChatMsgMsgCt;
import com.veldato.maiduidui.libs.im.model.content.GiftMsgCt;
import com.veldato.maiduidui.libs.im.model.content.HeartMsgCt;
import com.veldato.maiduidui.libs.im.model.content.MedalSubCt;
import com.veldato.maiduidui.libs.im.model.content.UserMsgCt;
import com.veldato.maiduidui.libs.repository.model.NobleInfoCt;
import com.veldato.maiduidui.view.LiveFansNumView;

import java.util.ArrayList;
import java.util.List;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.Logger2;
import app.util5.NumberUtils2;
import app.util5.SvgaImageCache;

import app.common.IMMessageManager;
import app.common.LiveEffectCache;
import app.common.LiveSessionManager;

/**
 * 直播间消息显示
 *
 * */
public class LiveRoomMessageAdapter extends BaseAdapter<LiveChatBean> implements View.OnClickListener {

    /**
     * Callbacks for row taps; both receive the list that findUserSendContent builds for the tapped
     * row's sender.
     */
    public interface MessageClickListener {
        /**
         * Called for like, follow, enter and gift rows, but not for gifts whose sender rank is
         * hidden.
         */
        void onMessageClick(LiveChatBean data, List<LiveChatBean> mUserChatMsgList);

        /**
         * Called only for chat rows (type 3) whose content is not hidden.
         */
        void onChatMessageClick(LiveChatBean data, List<LiveChatBean> mUserChatMsgList);
    }

    private final String TAG = LiveRoomMessageAdapter.class.getSimpleName();

    /**
     * Activity used for screen width, orientation and dp-to-pixel conversion, and as the context
     * for image and drawable loading.
     */
    private Activity context;
    /**
     * Read by convert for notice (type 6) and system (type -12) rows; false collapses those rows
     * to height 0 instead of removing them.
     */
    private boolean showSysNotice = true;

    /**
     * Text colour for enter, follow, fan-group and like rows; chat and gift rows set their own
     * colours.
     */
    private int actionColor = Color.parseColor("#FFF0A3");

    /**
     * May stay null; the click listener checks it before each callback.
     */
    private MessageClickListener listener;

    public LiveRoomMessageAdapter(Activity context, List<LiveChatBean> mDatas) {
        super(mDatas);
        this.context = context;
    }

    /**
     * Compares by reference, not equals, so it finds only the exact bean instance that convert
     * stored on the view. Returns -1 when that bean is no longer in the list.
     */
    private int findItemIndex(LiveChatBean bean) {
        int itemIndex = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) == bean) {
                return i;
            }
        }
        return itemIndex;
    }

    /**
     * Decides whether an SVGA icon already shows the requested URL so the caller can skip a
     * reload. It returns true only when img.o() is true and both the animation tag and the image
     * tag hold strings equal to the URL. A missing tag or any mismatch returns false, which makes
     * the caller load again.
     */
    private boolean hasShowSVGAAnim(SVGAImageView img, String chatBgUrl) {
        if (img == null) {
            return false;
        }
        if (!img.o()) {
            return false;
        }
        if (img.getTag(R.id.tag_chat_svga_cache) == null) {
            return false;
        }
        if (img.getTag(R.id.tag_img_cache) == null) {
            return false;
        }
        String bgSvgaCache = (String) img.getTag(R.id.tag_chat_svga_cache);
        String tagImgUrl = (String) img.getTag(R.id.tag_img_cache);
        // Both tags must match the same URL; one matching tag alone is not enough.
        boolean isEqualBg = TextUtils.equals(chatBgUrl, bgSvgaCache);
        boolean isEqualNoble = TextUtils.equals(chatBgUrl, tagImgUrl);
        if (isEqualBg && isEqualNoble) {
            return true;
        }
        return false;
    }

    /**
     * Used by showLiveChatBg to skip reapplying a background that is already set. An empty URL
     * never counts as a match, so an empty URL never reaches the load step.
     */
    private boolean isSameChatBg(View v, String chatBgUrl) {
        if (TextUtils.isEmpty(chatBgUrl)) {
            return false;
        }
        if ((v == null)) {
            return false;
        }
        if (v.getTag(R.id.tag_chat_bg_cache) == null) {
            return false;
        }
        boolean isEqualBg = TextUtils.equals(chatBgUrl, (String) v.getTag(R.id.tag_chat_bg_cache));
        return isEqualBg;
    }

    /**
     * The test is a case-sensitive suffix match, so "a.SVGA" or "a.svga?x=1" count as static
     * images and go through the plain image loader.
     */
    private boolean isSvgaUrl(String tmpimgUrl) {
        if (TextUtils.isEmpty(tmpimgUrl)) {
            return false;
        }
        if (tmpimgUrl.endsWith(".svga")) {
            return true;
        }
        return false;
    }

    /**
     * Shortens the sender's nickname so that the nickname plus the message fit on one line. The
     * space left is the window width minus the right column width minus the badge width. Text that
     * already fits is returned unchanged. Otherwise the number of characters is estimated from the
     * width of one "A". Example: 300 px free, 200 px for "... " plus the content, 20 px per "A"
     * gives (300-200)/20 = 5, so getNikeName(5) is used.
     */
    private String limitMsg(BaseHolder holder, LiveChatBean data, LiveChatBean.ActionMsgParam param, TextView msgView, String bulletContent, String nickname, String fromName, int mBlueBeanPre, int leftWidth) {
        // Leads with "_" like every other action line, because showActionMsg replaces index 0 with
        // the badge placeholder image.
        String defMsg = "_" + nickname + " " + bulletContent;
        View rightView = holder.getView(R.id.right_view);
        int windowWidth = DisplayUtils.getWindowWidth(context);
        ViewGroup.LayoutParams rightLayoutParams = rightView.getLayoutParams();
        // showActionMsg passes 0 here as mBlueBeanPre and the badge width in dp as leftWidth, so
        // this is the badge width plus 18 dp of padding, in pixels.
        int width = (mBlueBeanPre + DisplayUtils.dpToPx(context, leftWidth + 10 + 8));
        // Reads the right column width that convert set earlier in the same bind, so convert must
        // size that column before dispatching.
        int needWidth = windowWidth - rightLayoutParams.width - width;
        if (msgView == null || msgView.getPaint() == null) {
            return defMsg;
        }

        // Measured with the message view's own paint so the text size and typeface match what is
        // drawn.
        int stringWidth = (int) msgView.getPaint().measureText(defMsg);
        if (needWidth > stringWidth) {
            return defMsg;
        }

        // Width of the fixed tail that is always kept whole; only the nickname is cut.
        int dotWidth = (int) msgView.getPaint().measureText("... " + bulletContent);
        // A zero width would make the division below fail, so the untrimmed text is returned
        // instead.
        int singleWidth = (int) msgView.getPaint().measureText("A");
        if (singleWidth <= 0) {
            return defMsg;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("_");
        // When the tail alone is wider than the space, a 3-character nickname is still shown
        // rather than none.
        if (needWidth - dotWidth <= 0) {
            sb.append(data.getNikeName(3));
        } else {
            int nickLen = (needWidth - dotWidth) / singleWidth;
            // Keeps at least one character when the integer division rounds down to 0.
            nickLen = nickLen > 0 ? nickLen : 1;
            sb.append(data.getNikeName(nickLen));
        }
        sb.append("... " + bulletContent);

        return sb.toString();
    }

    /**
     * Builds the spannable line "_" + nickname + two spaces + optional "通过 name " + message,
     * colours parts of it, and sets a blank image as wide as the visible badges over index 0. The
     * badge width comes only from param, so callers must fill actionMsgParam first.
     */
    private void showActionMsg(BaseHolder holder, LiveChatBean data, LiveChatBean.ActionMsgParam param, TextView msgView, String itemMsg, String nickname, String fromName) {
        String actionMsg;

        int isFans = param.isFans;
        int isManager = param.isManager;
        int isSuperManager = param.isSuperManager;
        boolean isHideRank = param.isHideRank;
        boolean isNoble = param.isNoble;
        boolean isMedal = param.isMedal;

        // Badge widths in dp, added up: fans 54, manager 20, hidden rank 17, noble 22, medal 22,
        // plus 1. Fans, noble and medal count only outside replay, matching the views that hide
        // them in replay. Example: a fan who is a manager and a noble, live, gives 54+20+22+1 = 97
        // dp.
        int mBlueBeanPre = 0;
        if (isFans == 1 && !LiveSessionManager.getInstance().isReplay()) {
            mBlueBeanPre = mBlueBeanPre + 54;
        }
        if (isSuperManager == 1 || isManager == 1) {
            mBlueBeanPre = mBlueBeanPre + 20;
        }
        if (isHideRank) {
            mBlueBeanPre = mBlueBeanPre + 15;
            mBlueBeanPre = mBlueBeanPre + 2;
        }
        if (isNoble && !LiveSessionManager.getInstance().isReplay()) {
            mBlueBeanPre = mBlueBeanPre + 22;
        }
        if (isMedal && !LiveSessionManager.getInstance().isReplay()) {
            mBlueBeanPre = mBlueBeanPre + 22;
        }

        View imgHideChat = holder.getView(R.id.img_hide_chat);
        if (imgHideChat != null) {
            imgHideChat.setVisibility(View.GONE);
        }
        // The extra 1 dp keeps the image at least 1 dp wide even with no badges.
        mBlueBeanPre = mBlueBeanPre + 1;

        int splitWidth = 0;
        if (TextUtils.isEmpty(fromName)) {
            // Only name-limited types in portrait are trimmed; landscape and lines with a "通过"
            // part keep the full nickname.
            if (IMMessageManager.isNameLimitedType(data.getType()) && DisplayUtils.isPortrait(context)) {
                // splitWidth is still 0 here and mBlueBeanPre is passed in the leftWidth slot, so
                // limitMsg adds the badge dp to its own padding.
                actionMsg = limitMsg(holder, data, param, msgView, itemMsg, nickname, fromName, splitWidth, mBlueBeanPre);
            } else {
                actionMsg = "_" + nickname + "  " + itemMsg;
            }
        } else {
            // splitWidth holds this part's character count so that the gift-verb span below moves
            // past it.
            String mFrom = "通过 " + fromName + " ";
            splitWidth = mFrom.length();
            actionMsg = "_" + nickname + "  " + mFrom + itemMsg;
        }

        // Spans are laid over fixed offsets: 0 is the placeholder, 1 up to 1+nickname length is
        // the name, then two spaces follow.
        SpannableString msp = new SpannableString(actionMsg);
        // Chat (3) and gift (5) rows tint the nickname. Example: nickname "Bob" gives span 1..4.
        if (data.getType() == 3 || data.getType() == 5) {
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#FFF0A3"));
            msp.setSpan(colorSpan2, 1, 1 + nickname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Gift rows colour the first three characters after the nickname gap white. With a "通过"
        // part, the part's first three characters are coloured too.
        if (data.getType() == 5) {
            if (splitWidth > 0) {
                ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                // Covers offsets nickname+3 to nickname+6, the "通过 " prefix, which only exists
                // when splitWidth > 0.
                msp.setSpan(colorSpan3, 1 + nickname.length() + 2, 1 + nickname.length() + 2 + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            ForegroundColorSpan colorSpan4 = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
            // Both bounds are checked against the length so a short or trimmed message cannot
            // throw. Example: "_Bob  赠送了 2个X" with splitWidth 0 colours offsets 6..9, "赠送了".
            if (nickname.length() + 3 + splitWidth < msp.length() && nickname.length() + 6 + splitWidth < msp.length()) {
                msp.setSpan(colorSpan4, nickname.length() + 3 + splitWidth, nickname.length() + 6 + splitWidth, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        // An invisible rectangle is used only for spacing; the badge views are drawn over this gap
        // by the layout.
        Drawable drawable = DrawableUtils.strokedSolidRect(context, 0);
        int imgWidth = mBlueBeanPre + 0;
        drawable.setBounds(0, 0, DisplayUtils.dpToPx(context, imgWidth), DisplayUtils.dpToPx(context, 13));
        // Replaces the leading "_" so the visible text starts right after the badge row.
        msp.setSpan(new ImageSpan(drawable), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        msgView.setText(msp);
    }

    /**
     * Renders a chat row (type 3). A hidden chat clears manager, noble, medal, fans and effect,
     * and shows the content behind the hide and private icons. Otherwise it fills actionMsgParam
     * from the message and draws through showActionMsg. Returns early, after only resetting colour
     * and typeface, when the bean has no chat message.
     */
    private void showChatMessage(BaseHolder holder, LiveChatBean data) {
        TextView msgView = (TextView) holder.getView(R.id.msg);
        msgView.setTextColor(Color.WHITE);
        msgView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        TextView userView = (TextView) holder.getView(R.id.text_user_name);

        ChatMsgMsgCt chatMsg = data.getChatMsg();
        if (chatMsg == null) {
            return;
        }

        // Color.parseColor throws on a malformed string; catching it keeps the white set above.
        try {
            if (!TextUtils.isEmpty(chatMsg.getTextColor())) {
                int color = Color.parseColor(chatMsg.getTextColor());
                msgView.setTextColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean isHideChat = chatMsg.isHideChat();
        // The manager icon is suppressed for hidden chats even if the sender is a manager.
        if (isHideChat) {
            showManagerType(holder, 0, 0);
        } else {
            showManagerType(holder, chatMsg.getIsManager(), chatMsg.getIsSuperManager());
        }

        userView.setText(data.getSubNikeName());

        NobleInfoCt noble = chatMsg.getNobleInfo();
        MedalSubCt medal = chatMsg.getMedalSub();

        // -1 means no chat effect, so showLiveChatBg falls back to the noble-level background.
        int chatEffectId = -1;
        if (chatMsg.getChatEffect() != null) {
            chatEffectId = chatMsg.getChatEffect().getUuid();
        }

        String tmpMedalImgUrl = null;
        boolean isMedal = false;
        if (medal == null) {
            tmpMedalImgUrl = null;
            isMedal = false;
        } else {
            tmpMedalImgUrl = medal.getWearIcon();
            isMedal = true;
        }

        String tmpNobleImgUrl = null;
        int nobleLevel = 0;
        boolean isNoble = false;

        if (noble == null) {
            tmpNobleImgUrl = null;
            nobleLevel = 0;
            isNoble = false;
        } else {
            tmpNobleImgUrl = noble.getNobleMedalUrl();
            nobleLevel = noble.getNobleLevel();
            isNoble = true;
        }
        // A noble object with level 0 still shows no noble badge and adds no width.
        if (nobleLevel == 0) {
            isNoble = false;
        }

        boolean isManager = (chatMsg.getIsManager() == 1 || chatMsg.getIsSuperManager() == 1);

        // A hidden chat drops every decoration, including the background effect, so the row looks
        // anonymous.
        if (isHideChat) {
            isNoble = false;
            isMedal = false;
            nobleLevel = 0;
            chatEffectId = -1;
            isManager = false;
        }

        showNobleIcon(holder, isNoble, false, isManager, tmpNobleImgUrl);
        showMedalIcon(holder, isMedal, false, isManager, tmpMedalImgUrl);


        // Only the visible branch fills actionMsgParam; the hidden branch draws its text without
        // reading it.
        if (isHideChat) {
            showFansView(holder, 0, 0);
            showHideChatMsgText(holder, msgView, chatMsg.getContent());
        } else {
            // The param object lives on the bean and is reused on every rebind, so each field is
            // overwritten rather than merged.
            if (data.actionMsgParam == null) {
                data.actionMsgParam = new LiveChatBean.ActionMsgParam();
            }

            data.actionMsgParam.isFans = chatMsg.getIsFans();
            data.actionMsgParam.medalLevel = chatMsg.getMedalLevel();
            data.actionMsgParam.isManager = chatMsg.getIsManager();
            data.actionMsgParam.isSuperManager = chatMsg.getIsSuperManager();
            data.actionMsgParam.isHideRank = false;
            data.actionMsgParam.isNoble = isNoble;
            data.actionMsgParam.isMedal = isMedal;

            showFansView(holder, chatMsg.getIsFans(), chatMsg.getMedalLevel());
            showActionMsg(holder, data, data.actionMsgParam, msgView, chatMsg.getContent(), data.getSubNikeName(), null);
            View imgPrivate = holder.getView(R.id.img_private);
            if (imgPrivate != null) {
                imgPrivate.setVisibility(View.GONE);
            }
        }

        //背景装饰
        showLiveChatBg(holder, data, nobleLevel, chatEffectId);
    }

    /**
     * Shows the fan badge only for fans outside replay, labelled with the session's fan club name
     * or "粉丝团" when that is empty.
     */
    private void showFansView(BaseHolder holder, int isFans, int mdeal_level) {
        LiveFansNumView view = (LiveFansNumView) holder.getView(R.id.fans_num_view);

        if (isFans == 1 && !LiveSessionManager.getInstance().isReplay()) {
            view.setVisibility(View.VISIBLE);
            String fantuanName = LiveSessionManager.getInstance().getFanClubName();
            if (TextUtils.isEmpty(fantuanName)) {
                fantuanName = "粉丝团";
            }
            view.setData(fantuanName, mdeal_level);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Renders a gift row (type 5). When the sender's rank is hidden, the private icon shows, the
     * manager, fans, noble and medal badges are cleared, the 17 dp hidden-rank width is used, and
     * the default background is drawn. Otherwise the sender's badges and effect background are
     * used. Both branches format "赠送了 {num}个{name}" in a pale green text colour.
     */
    private void showGiveGift(BaseHolder holder, LiveChatBean data) {
        TextView msgView = (TextView) holder.getView(R.id.msg);
        msgView.setTextColor(Color.WHITE);
        msgView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        TextView userView = (TextView) holder.getView(R.id.text_user_name);

        GiftMsgCt gift = data.getGift();
        if (gift == null) {
            return;
        }

        NobleInfoCt noble = gift.getNobleInfo();
        MedalSubCt medal = gift.getMedalSub();

        int chatEffectId = -1;
        if (gift.getChatEffect() != null) {
            chatEffectId = gift.getChatEffect().getUuid();
        }

        String tmpMedalImgUrl = null;
        boolean isMedal = false;
        if (medal == null) {
            tmpMedalImgUrl = null;
            isMedal = false;
        } else {
            tmpMedalImgUrl = medal.getWearIcon();
            isMedal = true;
        }

        String tmpNobleImgUrl = null;
        boolean isNoble = false;

        int nobleLevel = 0;
        if (noble == null) {
            tmpNobleImgUrl = null;
            nobleLevel = 0;
            isNoble = false;
        } else {
            tmpNobleImgUrl = noble.getNobleMedalUrl();
            nobleLevel = noble.getNobleLevel();
            isNoble = true;
        }

        if (nobleLevel == 0) {
            isNoble = false;
        }

        // Cast without a null check, so the gift layout must contain img_private.
        ImageView imgPrivate = (ImageView) holder.getView(R.id.img_private);
        boolean isManager = (gift.getIsManager() == 1 || gift.getIsSuperManager() == 1);

        // When the gift has bbox info, its name becomes fromName, which adds the "通过 name " part
        // and skips nickname trimming.
        String messsageName = null;
        if (gift.getBboxInfo() != null) {
            messsageName = gift.getBboxInfo().getName();
        }
        if (data.actionMsgParam == null) {
            data.actionMsgParam = new LiveChatBean.ActionMsgParam();
        }

        // In the hidden branch actionMsgParam is zeroed except isHideRank, so the placeholder is
        // 18 dp wide.
        if (gift.isRankHide()) {
            imgPrivate.setVisibility(View.VISIBLE);

            showManagerType(holder, 0, 0);
            userView.setText(data.getSubNikeName());
            msgView.setTextColor(Color.parseColor("#c8ffad"));
            showFansView(holder, 0, gift.getMedalLevel());

            data.actionMsgParam.isFans = 0;
            data.actionMsgParam.medalLevel = 0;
            data.actionMsgParam.isManager = 0;
            data.actionMsgParam.isSuperManager = 0;
            data.actionMsgParam.isHideRank = true;
            data.actionMsgParam.isNoble = false;
            data.actionMsgParam.isMedal = false;

            // Passing isEnable = true makes both icon methods hide their views and clear the
            // cached URL tags.
            showNobleIcon(holder, false, true, false, tmpNobleImgUrl);
            showMedalIcon(holder, false, true, false, tmpMedalImgUrl);
            // gift.getNum() goes through %s, so any number type prints without a format mismatch.
            String giveMessage = String.format("赠送了 %s个%s", gift.getNum(), gift.getName());
            showActionMsg(holder, data, data.actionMsgParam, msgView, giveMessage, data.getSubNikeName(), messsageName);
            // Level 0 and effect -1 lead to the default background unless the effect cache maps
            // level 0 to a URL.
            showLiveChatBg(holder, data, 0, -1);
        } else {
            data.actionMsgParam.isFans = gift.getIsFans();
            data.actionMsgParam.medalLevel = gift.getMedalLevel();
            data.actionMsgParam.isManager = gift.getIsManager();
            data.actionMsgParam.isSuperManager = gift.getIsSuperManager();
            data.actionMsgParam.isHideRank = false;
            data.actionMsgParam.isNoble = isNoble;
            data.actionMsgParam.isMedal = isMedal;
            imgPrivate.setVisibility(View.GONE);
            showManagerType(holder, gift.getIsManager(), gift.getIsSuperManager());
            userView.setText(data.getSubNikeName());
            msgView.setTextColor(Color.parseColor("#c8ffad"));
            showFansView(holder, gift.getIsFans(), gift.getMedalLevel());
            showNobleIcon(holder, isNoble, false, isManager, tmpNobleImgUrl);
            showMedalIcon(holder, isMedal, false, isManager, tmpMedalImgUrl);
            String giveMessage = String.format("赠送了 %s个%s", gift.getNum(), gift.getName());
            showActionMsg(holder, data, data.actionMsgParam, msgView, giveMessage, data.getSubNikeName(), messsageName);
            showLiveChatBg(holder, data, nobleLevel, chatEffectId);
        }
    }

    /**
     * Shows both the hide and private icons and reserves a fixed 59 dp placeholder for them, since
     * no badge sum applies.
     */
    private void showHideChatMsgText(BaseHolder holder, TextView msgView, String chatContent) {
        View imgHideChat = holder.getView(R.id.img_hide_chat);
        if (imgHideChat != null) {
            imgHideChat.setVisibility(View.VISIBLE);
        }
        View imgPrivate = holder.getView(R.id.img_private);
        if (imgPrivate != null) {
            imgPrivate.setVisibility(View.VISIBLE);
        }

        Drawable drawable = DrawableUtils.strokedSolidRect(context, 0);
        drawable.setBounds(0, 0, DisplayUtils.dpToPx(context, 59), DisplayUtils.dpToPx(context, 13));
        String actionMsg = "_" + chatContent;
        SpannableString msp = new SpannableString(actionMsg);
        msp.setSpan(new ImageSpan(drawable), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        msgView.setText(msp);
    }

    /**
     * Picks the row background: default in replay. Otherwise the chat-effect background for
     * effectId, else the noble-level background, else the default. Tag tag_chat_bg_cache records
     * the applied URL. Each path that draws the default clears that tag, so the next bind with a
     * URL always loads it.
     */
    private void showLiveChatBg(BaseHolder holder, LiveChatBean bean, int nobleLevel, int effectId) {
        View view = holder.getView(R.id.layout_msg_item);
        if (view == null) {
            return;
        }

        // Replay never shows decorated backgrounds, whatever effect or noble level the message
        // carries.
        if (LiveSessionManager.getInstance().isReplay()) {
            view.setBackgroundResource(R.drawable.bg_chat_live_msg);
            view.setTag(R.id.tag_chat_bg_cache, null);
            return;
        }

        // An unknown or -1 effect id is expected to yield an empty URL, which triggers the
        // noble-level fallback below.
        String chatBgUrl = LiveEffectCache.getInstance().getEffectBgUrlByUuid(effectId);

        if (TextUtils.isEmpty(chatBgUrl)) {
            //没有装饰的情况 显示默认贵族效果
            chatBgUrl = LiveEffectCache.getInstance().getType2Sub20BgUrl(nobleLevel);
        }

        Logger2.debug(" 加载底纹 :" + effectId + " / " + chatBgUrl);
        // Neither source gave a URL, so the plain chat background is used.
        if (TextUtils.isEmpty(chatBgUrl)) {
            view.setBackgroundResource(R.drawable.bg_chat_live_msg);
            view.setTag(R.id.tag_chat_bg_cache, null);
            Logger2.debug("直播间背景显示 加载默认背景2");
            return;
        }

        // Skipping the same URL avoids reloading a drawable onto a recycled row that already shows
        // it.
        if (isSameChatBg(view, chatBgUrl)) {
            Logger2.debug("直播间背景显示 相同背景不做处理 : " + chatBgUrl);
        } else {
            Drawable drawable = LiveEffectCache.getInstance().loadDrawable(chatBgUrl);
            if (drawable != null) {
                view.setBackground(drawable);
                view.setTag(R.id.tag_chat_bg_cache, chatBgUrl);
                Logger2.debug("直播间背景显示 重新显示点9图片 : " + chatBgUrl);
            } else {
                view.setBackgroundResource(R.drawable.bg_chat_live_msg);
                // A failed load falls back to the default and clears the tag, so the next bind
                // retries the URL.
                view.setTag(R.id.tag_chat_bg_cache, null);
                Logger2.debug("直播间背景显示 显示点9失败，显示默认 : " + chatBgUrl);
            }
        }
    }

    /**
     * Super manager takes priority: when both flags are 1, only the super manager icon is shown.
     */
    private void showManagerType(BaseHolder holder, int isManager, int isSuperManager) {
        ImageView imageView = (ImageView) holder.getView(R.id.img_manager);
        if (imageView == null) {
            return;
        }

        if (isSuperManager == 1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_live_msg_super_manager);
        } else if (isManager == 1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_live_msg_room_manager);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the medal icon as an SVGA animation or a static image depending on the URL suffix. The
     * noble icon uses the same rules.
     */
    private void showMedalIcon(BaseHolder holder, boolean isMedal, boolean isEnable, boolean isManager, String tmpMedalImgUrl) {
        SVGAImageView medalImg = (SVGAImageView) holder.getView(R.id.img_medal);
        // In replay the icon is always hidden and both URL tags are cleared, regardless of the
        // other arguments.
        if (LiveSessionManager.getInstance().isReplay()) {
            medalImg.setTag(R.id.tag_chat_svga_cache, null);
            medalImg.setTag(R.id.tag_img_cache, null);
            medalImg.setVisibility(View.GONE);
            medalImg.D(true);
            return;
        }

        // isEnable true hides the icon; the hidden-rank gift branch relies on this.
        if (isEnable) {
            medalImg.setTag(R.id.tag_chat_svga_cache, null);
            medalImg.setTag(R.id.tag_img_cache, null);
            medalImg.setVisibility(View.GONE);
            medalImg.D(true);
        } else {
            if (isMedal) {
                medalImg.setVisibility(View.VISIBLE);
                // An .svga URL is loaded as a looping animation, with ic_noble_def as the
                // placeholder.
                if (isSvgaUrl(tmpMedalImgUrl)) {
                    // Reloads only when the view does not already show this URL, so rebinding the
                    // same row does not restart the animation.
                    boolean isShow = hasShowSVGAAnim(medalImg, tmpMedalImgUrl);
                    if (!isShow) {
                        Logger2.debugTag(TAG, "开始加载勋章svga : " + tmpMedalImgUrl);
                        // The tag is set before loading so it is present even while the load is
                        // pending; onViewAttachedToWindow reads the same tag on the noble icon.
                        medalImg.setTag(R.id.tag_chat_svga_cache, tmpMedalImgUrl);
                        SvgaImageCache.getInstance().loadSvgaLoopRes(context, medalImg, tmpMedalImgUrl, R.drawable.ic_noble_def);
                    } else {
                        Logger2.debugTag(TAG, "缓存不加载勋章svga : " + tmpMedalImgUrl);
                    }
                } else {
                    // Clears both tags so that a later switch back to an SVGA URL always reloads.
                    medalImg.D(true);
                    medalImg.setTag(R.id.tag_chat_svga_cache, null);
                    medalImg.setTag(R.id.tag_img_cache, null);
                    SvgaImageCache.getInstance().loadImageWithPlaceholderRes(context, medalImg, tmpMedalImgUrl, R.drawable.ic_noble_def);
                }
            } else {
                // No medal: tags are cleared before hiding so stale URLs cannot count as a match
                // later.
                medalImg.setTag(R.id.tag_chat_svga_cache, null);
                medalImg.setTag(R.id.tag_img_cache, null);
                medalImg.D(true);
                medalImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same flow as showMedalIcon but for img_noble. Its tag_chat_svga_cache is also what the
     * attach and detach callbacks use to restart and stop the animation.
     */
    private void showNobleIcon(BaseHolder holder, boolean isNoble, boolean isEnable, boolean isManager, String tmpNobleImgUrl) {
        SVGAImageView nobleImg = (SVGAImageView) holder.getView(R.id.img_noble);
        if (LiveSessionManager.getInstance().isReplay()) {
            nobleImg.setTag(R.id.tag_chat_svga_cache, null);
            nobleImg.setTag(R.id.tag_img_cache, null);
            nobleImg.setVisibility(View.GONE);
            nobleImg.D(true);
            return;
        }

        if (isEnable) {
            nobleImg.setTag(R.id.tag_chat_svga_cache, null);
            nobleImg.setTag(R.id.tag_img_cache, null);
            nobleImg.setVisibility(View.GONE);
            nobleImg.D(true);
        } else {
            if (isNoble) {
                nobleImg.setVisibility(View.VISIBLE);
                if (isSvgaUrl(tmpNobleImgUrl)) {
                    boolean isShow = hasShowSVGAAnim(nobleImg, tmpNobleImgUrl);
                    if (!isShow) {
                        Logger2.debugTag(TAG, "开始加载贵族svga : " + tmpNobleImgUrl);
                        nobleImg.setTag(R.id.tag_chat_svga_cache, tmpNobleImgUrl);
                        SvgaImageCache.getInstance().loadSvgaLoopRes(context, nobleImg, tmpNobleImgUrl, R.drawable.ic_noble_def);
                    } else {
                        Logger2.debugTag(TAG, "缓存不加载贵族svga : " + tmpNobleImgUrl);
                    }
                } else {
                    nobleImg.D(true);
                    nobleImg.setTag(R.id.tag_chat_svga_cache, null);
                    nobleImg.setTag(R.id.tag_img_cache, null);
                    SvgaImageCache.getInstance().loadImageWithPlaceholderRes(context, nobleImg, tmpNobleImgUrl, R.drawable.ic_noble_def);
                }
            } else {
                nobleImg.setTag(R.id.tag_chat_svga_cache, null);
                nobleImg.setTag(R.id.tag_img_cache, null);
                nobleImg.D(true);
                nobleImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the notice text behind a 55 dp oval placeholder, or "暂无公告" when the bean has no notice.
     * Hides or shows the row by changing its height rather than its visibility.
     */
    private void showNotice(BaseHolder holder, LiveChatBean data, boolean isShow) {
        TextView msgView = (TextView) holder.getView(R.id.msg);
        if (data.getNotice() == null) {
            msgView.setText("暂无公告");
        } else {
            String actionMsg = "_" + data.getNotice().getContent();
            SpannableString msp = new SpannableString(actionMsg);
            Drawable drawable = DrawableUtils.solidOvalContext(context, 0);
            // The width is converted from dp but the height of 10 is used as raw pixels.
            drawable.setBounds(0, 0, DisplayUtils.dpToPx(context, 55), 10);
            msp.setSpan(new ImageSpan(drawable), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            msgView.setText(msp);
        }

        // Height 0 keeps the item in the list, so positions and click indexes stay the same while
        // it is hidden.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (isShow) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = 0;
        }
    }

    /**
     * Renders a system row (type -12) as plain text with no name area. The text is orange live and
     * white in replay, always on the default background. Height follows isShow like notice rows.
     */
    private void showSysInfo(BaseHolder holder, LiveChatBean data, boolean isShow) {
        TextView msgView = (TextView) holder.getView(R.id.msg);

        // The name area is hidden so the text is not offset by a nickname or badges.
        holder.setVisable(R.id.layout_name, View.GONE);

        if (LiveSessionManager.getInstance().isReplay()) {
            msgView.setTextColor(Color.WHITE);

        } else {
            msgView.setTextColor(Color.parseColor("#FF9D12"));
        }

        msgView.setText(data.getText());
        holder.getView(R.id.layout_msg_item).setBackgroundResource(R.drawable.bg_chat_live_msg);


        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (isShow) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = 0;
        }
    }

    //调整高度
    public void afterCreateView(BaseHolder holder) {
        // Centres the name line and the message text inside a row height of at least 63 px.
        // Example at density 3: 20 dp = 60 px, the height is max(60, 63) = 63, the name top margin
        // is (63-60)/2 = 1, and the message margins are (63-48)/2 = 7 each.
        if (holder == null) {
            return;
        }
        Logger2.debug("测量字体高度:" + holder.getView(R.id.text_user_name).getHeight());

        View contentView = holder.getView(R.id.layout_name);
        View msgView = holder.getView(R.id.msg);

        // The minimum of 63 below is raw pixels while this value is converted from dp, so the
        // minimum only applies on low-density screens.
        int mchat_height = DisplayUtils.dpToPx(context, 20);

        //不能低于这么高
        int mMinHeight = 63;
        int realContentHeight = Math.max(mchat_height, mMinHeight);

        int mMsgHeight = DisplayUtils.dpToPx(context, 16); //图标实际高度13dp
        int mrealItemHeight = realContentHeight;

        // Integer division rounds down, so an odd gap leaves the extra pixel below the content.
        int mNickTopMargin = (mrealItemHeight - mchat_height) / 2;
        int mMsgMargin = (mrealItemHeight - mMsgHeight) / 2;
        Logger2.debug("聊天测量 : " + mNickTopMargin + " " + mMsgMargin + " " + mchat_height + " " + mMsgHeight);

        FrameLayout.LayoutParams mnvLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        mnvLayoutParams.topMargin = mNickTopMargin;
        contentView.setLayoutParams(mnvLayoutParams);


        FrameLayout.LayoutParams lvMsgParams = (FrameLayout.LayoutParams) msgView.getLayoutParams();
        lvMsgParams.topMargin = mMsgMargin;
        lvMsgParams.bottomMargin = mMsgMargin;
        msgView.setLayoutParams(lvMsgParams);
    }

    /**
     * Notice rows (type 6) use their own layout and skip the margin adjustment; every other type
     * gets it once, when the holder is created.
     */
    @Override
    public void createBaseHolder(BaseHolder holder, ViewGroup parent, int viewType) {
        super.createBaseHolder(holder, parent, viewType);
        if (viewType != 6) {
            afterCreateView(holder);
        }
    }

    /**
     * Walks backward from oindex down to 0 and collects chat rows (type 3) whose user uuid equals
     * mUserUuid. The row at oindex itself is included, and the closest rows come first. Stops at
     * 10 matches. An index that fails the validity check returns an empty list.
     */
    public List<LiveChatBean> findUserSendContent(int oindex, String mUserUuid) {
        List<LiveChatBean> datas = new ArrayList<>();
        if (!NumberUtils2.isValidIndex(oindex, data)) {
            return datas;
        }

        // The walk goes toward the start of the list, so only messages at or before the tapped row
        // are collected.
        for (int i = oindex; i >= 0; i--) {
            LiveChatBean chatBean = data.get(i);
            if (chatBean.getType() == 3 && TextUtils.equals(chatBean.getUserUuid(), mUserUuid)) {
                datas.add(chatBean);
                if (datas.size() == 10) {//最多10条
                    return datas;
                }
            }
        }
        return datas;
    }

    /**
     * getItemViewType returns the bean type, so type 6 gets the notice layout and every other type
     * shares the action message layout.
     */
    @Override
    public int getLayoutRes(int viewType) {
        if (viewType == 6) {
            return R.layout.item_live_room_message_notice;
        }
        return R.layout.item_live_room_action_msg;
    }

    /**
     * Views without a tag_first index are only tracked; every path ends with a trackViewOnClick
     * call.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getTag(R.id.tag_first) == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int mPosition = (Integer) v.getTag(R.id.tag_first);
        LiveChatBean mLiveChatBean = data.get(mPosition);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Renders an enter-room row (type 0) as the sender's badges plus "来了" in bold actionColor.
     * Returns after only resetting colour and typeface when the bean carries no user.
     */
    public void showEnterLiveRoom(BaseHolder holder, LiveChatBean data) {
        TextView msgView = (TextView) holder.getView(R.id.msg);
        msgView.setTextColor(actionColor);
        msgView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        TextView userView = (TextView) holder.getView(R.id.text_user_name);
        UserMsgCt user = data.getUser();

        if (user == null) {
            return;
        }

        showManagerType(holder, user.getIsManager(), user.getIsSuperManager());
        userView.setText(data.getSubNikeName());

        showFansView(holder, user.getIsFans(), user.getMedalLevel());

        NobleInfoCt noble = user.getNobleInfo();
        MedalSubCt medal = user.getMedalSub();

        int chatEffectId = -1;
        if (user.getChatEffect() != null) {
            chatEffectId = user.getChatEffect().getUuid();
        }

        String tmpMedalImgUrl = null;
        boolean isMedal = false;
        if (medal == null) {
            tmpMedalImgUrl = null;
            isMedal = false;
        } else {
            tmpMedalImgUrl = medal.getWearIcon();
            isMedal = true;
        }

        boolean isNoble = false;
        String tmpNobleImgUrl = null;
        int nobleLevel = 0;
        if (noble == null) {
            tmpNobleImgUrl = null;
            isNoble = false;
            nobleLevel = 0;
        } else {
            tmpNobleImgUrl = noble.getNobleMedalUrl();
            nobleLevel = noble.getNobleLevel();
            isNoble = true;
        }

        if (nobleLevel == 0) {
            isNoble = false;
        }

        // The param is filled before showActionMsg because that method computes the placeholder
        // width only from it.
        if (data.actionMsgParam == null) {
            data.actionMsgParam = new LiveChatBean.ActionMsgParam();
        }

        data.actionMsgParam.isFans = user.getIsFans();
        data.actionMsgParam.medalLevel = user.getMedalLevel();
        data.actionMsgParam.isManager = user.getIsManager();
        data.actionMsgParam.isSuperManager = user.getIsSuperManager();
        data.actionMsgParam.isHideRank = false;
        data.actionMsgParam.isNoble = isNoble;
        data.actionMsgParam.isMedal = isMedal;

        // isManager is handed to the icon methods, whose visible output depends only on isNoble or
        // isMedal, isEnable, the URL and replay.
        boolean isManager = (user.getIsManager() == 1 || user.getIsSuperManager() == 1);
        showNobleIcon(holder, isNoble, false, isManager, tmpNobleImgUrl);
        showMedalIcon(holder, isMedal, false, isManager, tmpMedalImgUrl);

        String giveMessage = "来了";
        showActionMsg(holder, data, data.actionMsgParam, msgView, giveMessage, data.getSubNikeName(), null);

        showLiveChatBg(holder, data, nobleLevel, chatEffectId);
    }

    /**
     * Renders a follow-anchor row (type 1) as badges plus "关注了主播"; same flow as the enter row
     * except for the medal level clamp.
     */
    public void showFollowAnchor(BaseHolder holder, LiveChatBean data) {
        TextView msgView = (TextView) holder.getView(R.id.msg);
        msgView.setTextColor(actionColor);
        msgView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        TextView userView = (TextView) holder.getView(R.id.text_user_name);
        UserMsgCt user = data.getUser();

        if (user == null) {
            return;
        }
        userView.setText(data.getSubNikeName());
        int mdeal_level_int = user.getMedalLevel();
        // A negative medal level is replaced by 1, for both the fans badge and actionMsgParam.
        // Example: -1 becomes 1, while 0 stays 0.
        if (mdeal_level_int < 0) {
            mdeal_level_int = 1;
        }


        NobleInfoCt noble = user.getNobleInfo();
        MedalSubCt medal = user.getMedalSub();

        String tmpMedalImgUrl = null;
        boolean isMedal = false;
        if (medal == null) {
            tmpMedalImgUrl = null;
            isMedal = false;
        } else {
            tmpMedalImgUrl = medal.getWearIcon();
            isMedal = true;
        }

        int chatEffectId = -1;
        if (user.getChatEffect() != null) {
            chatEffectId = user.getChatEffect().getUuid();
        }

        String tmpNobleImgUrl = null;
        boolean isNoble = false;
        int nobleLevel = 0;

        if (noble == null) {
            tmpNobleImgUrl = null;
            nobleLevel = 0;
            isNoble = false;
        } else {
            tmpNobleImgUrl = noble.getNobleMedalUrl();
            nobleLevel = noble.getNobleLevel();
            isNoble = true;
        }

        if (nobleLevel == 0) {
            isNoble = false;
        }

        showManagerType(holder, user.getIsManager(), user.getIsSuperManager());
        showFansView(holder, user.getIsFans(), mdeal_level_int);
        boolean isManager = (user.getIsManager() == 1 || user.getIsSuperManager() == 1);
        showNobleIcon(holder, isNoble, false, isManager, tmpNobleImgUrl);
        showMedalIcon(holder, isMedal, false, isManager, tmpMedalImgUrl);

        if (data.actionMsgParam == null) {
            data.actionMsgParam = new LiveChatBean.ActionMsgParam();
        }

        data.actionMsgParam.isFans = user.getIsFans();
        data.actionMsgParam.medalLevel = mdeal_level_int;
        data.actionMsgParam.isManager = user.getIsManager();
        data.actionMsgParam.isSuperManager = user.getIsSuperManager();
        data.actionMsgParam.isHideRank = false;
        data.actionMsgParam.isNoble = isNoble;
        data.actionMsgParam.isMedal = isMedal;
        String giveMessage = "关注了主播";
        showActionMsg(holder, data, data.actionMsgParam, msgView, giveMessage, data.getSubNikeName(), null);

        showLiveChatBg(holder, data, nobleLevel, chatEffectId);
    }


    /**
     * Renders a fan-group join row (type 19) as one formatted sentence, with no nickname and no
     * placeholder image. Needs both a user and fan group content, and returns early otherwise. The
     * manager and fans badges are hidden.
     */
    public void showJoinFanGroup(BaseHolder holder, LiveChatBean data) {
        TextView msgView = (TextView) holder.getView(R.id.msg);
        msgView.setTextColor(actionColor);
        msgView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        TextView userView = (TextView) holder.getView(R.id.text_user_name);
        UserMsgCt user = data.getUser();

        if (user == null) {
            return;
        }

        // Returning here skips the background and the click tag that convert sets afterward.
        if (data.getFanGroupCt() == null) {
            return;
        }

        userView.setText("");

        int sortno = 1;
        String soundContent = null;
        String anchorNikeName  = null;
        {
            if (data.getFanGroupCt() != null) {
                soundContent = data.getFanGroupCt().getFanClubName();
                sortno = data.getFanGroupCt().getFanClubRanking();
            }
            anchorNikeName = LiveSessionManager.getInstance().getAnchorNickName();
            if(TextUtils.isEmpty(soundContent)){
                soundContent  = "粉丝团";
            }
            if(TextUtils.isEmpty(anchorNikeName)){
                anchorNikeName = "主播";
            }
        }

        String mActionMsg = "";
        // Event type 0 welcomes the user by nickname; any other value addresses the viewer with
        // the club ranking. The ranking defaults to 1 and the club name to "粉丝团".
        if (data.getEventType() == 0) {
            mActionMsg = String.format("欢迎%s加入了主播的%s", user.getNickName(), soundContent);
        } else {
            // sortno goes through %s, so the integer prints as decimal.
            mActionMsg = String.format("欢迎加入%s的%s，你是第%s位成员", anchorNikeName, soundContent, sortno);
        }

        showManagerType(holder, 0, 0);
        holder.getView(R.id.fans_num_view).setVisibility(View.GONE);
        msgView.setText(mActionMsg);

        // With no chat effect this passes 0, not -1, so a background mapped to effect uuid 0 would
        // be used before the noble fallback.
        showLiveChatBg(holder, data, user.getNobleInfo() != null ? user.getNobleInfo().getNobleLevel() : 0, user.getChatEffect() != null ? user.getChatEffect().getUuid() : 0);
    }

    /**
     * Renders a like row (type 4) as badges plus "点赞了", using the sender data from the heart
     * message. Returns after only resetting colour and typeface when that is null.
     */
    public void showSendHeart(BaseHolder holder, LiveChatBean data) {
        TextView msgView = (TextView) holder.getView(R.id.msg);
        msgView.setTextColor(actionColor);
        msgView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        TextView userView = (TextView) holder.getView(R.id.text_user_name);

        HeartMsgCt sendHeart = data.getSendHeart();
        if (sendHeart == null) {
            return;
        }
        showManagerType(holder, sendHeart.getIsManager(), sendHeart.getIsSuperManager());
        userView.setText(data.getSubNikeName());
        NobleInfoCt noble = sendHeart.getNobleInfo();
        MedalSubCt medal = sendHeart.getMedalSub();

        String tmpMedalImgUrl = null;
        boolean isMedal = false;
        if (medal == null) {
            tmpMedalImgUrl = null;
            isMedal = false;
        } else {
            tmpMedalImgUrl = medal.getWearIcon();
            isMedal = true;
        }

        int chatEffectId = -1;
        if (sendHeart.getChatEffect() != null) {
            chatEffectId = sendHeart.getChatEffect().getUuid();
        }

        String tmpNobleImgUrl = null;
        boolean isNoble = false;

        int nobleLevel = 0;
        if (noble == null) {
            tmpNobleImgUrl = null;
            nobleLevel = 0;
            isNoble = false;
        } else {
            tmpNobleImgUrl = noble.getNobleMedalUrl();
            nobleLevel = noble.getNobleLevel();
            isNoble = true;
        }

        if (nobleLevel == 0) {
            isNoble = false;
        }

        if (data.actionMsgParam == null) {
            data.actionMsgParam = new LiveChatBean.ActionMsgParam();
        }

        data.actionMsgParam.isFans = sendHeart.getIsFans();
        data.actionMsgParam.medalLevel = sendHeart.getMedalLevel();
        data.actionMsgParam.isManager = sendHeart.getIsManager();
        data.actionMsgParam.isSuperManager = sendHeart.getIsSuperManager();
        data.actionMsgParam.isHideRank = false;
        data.actionMsgParam.isNoble = isNoble;
        data.actionMsgParam.isMedal = isMedal;

        boolean isManager = (sendHeart.getIsManager() == 1 || sendHeart.getIsSuperManager() == 1);
        showNobleIcon(holder, isNoble, false, isManager, tmpNobleImgUrl);
        showMedalIcon(holder, isMedal, false, isManager, tmpMedalImgUrl);
        showFansView(holder, sendHeart.getIsFans(), sendHeart.getMedalLevel());

        String giveMessage = "点赞了";
        showActionMsg(holder, data, data.actionMsgParam, msgView, giveMessage, data.getSubNikeName(), null);
        showLiveChatBg(holder, data, nobleLevel, chatEffectId);
    }

    /**
     * Binds one row: sets the right column width, dispatches by type, then tags layout_msg_item
     * with the bean for the click listener. Types with no branch get only the width and the click
     * tag.
     */
    @Override
    public void convert(BaseHolder holder, LiveChatBean data) {
        View rightView = holder.getView(R.id.right_view);

        int windowWidth = DisplayUtils.getWindowWidth(context);
        ViewGroup.LayoutParams rightLayoutParams = rightView.getLayoutParams();

        // Portrait gives 30% of the window minus 10 dp for every type. Example: 1080 px at density
        // 3 gives 324 - 30 = 294 px. In landscape, notices get 30% and all other types get 40%.
        if (DisplayUtils.isPortrait(context)) {
            //公告
            if (data.getType() == 6) {
                rightLayoutParams.width = ((int) (windowWidth * 0.30)) - DisplayUtils.dpToPx(context, 10);
            } else {
                rightLayoutParams.width = ((int) (windowWidth * 0.30)) - DisplayUtils.dpToPx(context, 10);
            }
        } else {
            if (data.getType() == 6) {
                rightLayoutParams.width = (int) (windowWidth * 0.30f);
            } else {
                rightLayoutParams.width = (int) (windowWidth * 0.40f);
            }
        }
        Logger2.debugTag("直播聊天屏幕宽度", "w:" + windowWidth + " " + rightLayoutParams.width);
        rightView.setLayoutParams(rightLayoutParams);

        // This dispatch runs after the width is set because limitMsg, reached through
        // showActionMsg, reads rightView's width.
        if (data.getType() == 3) {//聊天
            showChatMessage(holder, data);
        } else if (data.getType() == 6) {//公告
            showNotice(holder, data, showSysNotice);
        } else if (data.getType() == 4) {//点赞
            showSendHeart(holder, data);
        } else if (data.getType() == 1) {//关注主播
            showFollowAnchor(holder, data);
        } else if (data.getType() == 5) {//打赏 赠送礼物
            showGiveGift(holder, data);
        } else if (data.getType() == 0) {//来了
            showEnterLiveRoom(holder, data);
        } else if (data.getType() == -12) {//系统消息
            showSysInfo(holder, data, showSysNotice);
        } else if (data.getType() == 19) {//进入粉丝团
            showJoinFanGroup(holder, data);
        }

        // The bean is stored on the view, not the position, so a tap after insertions still
        // resolves the right message through findItemIndex.
        View layoutMsgItem = holder.getView(R.id.layout_msg_item);
        if (layoutMsgItem != null) {
            layoutMsgItem.setTag(R.id.tag_data, data);
            layoutMsgItem.setOnClickListener(clickMsgListener);
        }
    }

    /**
     * Routes a row tap by message type and reports each tap to analytics tracking.
     */
    private View.OnClickListener clickMsgListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            if (v.getTag(R.id.tag_data) == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            LiveChatBean bean = (LiveChatBean) v.getTag(R.id.tag_data);
            // A bean already removed from the list gives -1, which is clamped to 0 so the history
            // walk still starts at a valid index when the list is not empty.
            int index = findItemIndex(bean);
            bean.getUserUuid();
            int mIndex = index <= 0 ? 0 : index;
            // The sender history is built before the type check, so it is passed to whichever
            // callback runs.
            List<LiveChatBean> mUserChatMsgList = findUserSendContent(mIndex, bean.getUserUuid());
            // Chat taps return here: hidden chats get no callback, and visible ones go to
            // onChatMessageClick instead of onMessageClick.
            if (bean.getType() == 3) {
                //点击聊天，聊天被隐藏
                if (bean.getChatMsg() != null && bean.getChatMsg().isHideChat()) {
                } else {
                    if (listener != null) {
                        listener.onChatMessageClick(bean, mUserChatMsgList);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            } else if (bean.getType() == 4 || bean.getType() == 1) {
            } else if (bean.getType() == 5) {
                // Gifts with a hidden sender rank are not reported, so the sender is not revealed
                // by tapping.
                if (bean.getGift() != null && bean.getGift().isRankHide()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            } else if (bean.getType() == 0) {

            } else {
                // Notice, system, fan-group and any other types end here with no callback.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // Reached only for like, follow, enter and non-hidden gift rows.
            if (listener != null) {
                listener.onMessageClick(bean, mUserChatMsgList);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * When the noble icon has a cached SVGA URL the loop animation is loaded again from that tag,
     * since detach cleared the drawable. In that case the method returns before the fans view
     * reloadBg call.
     */
    @Override
    public void onViewAttachedToWindow(BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        Logger2.debug("用户聊天贵族svga: 恢复svga动画" + holder.getItemViewType());
        SVGAImageView nobleImg = (SVGAImageView) holder.getView(R.id.img_noble);
        if (nobleImg != null) {
            // The tag is set only for SVGA noble URLs and cleared on static or hidden icons, so
            // static images are not reloaded here.
            if (nobleImg.getTag(R.id.tag_chat_svga_cache) != null) {
                String mNobleUrl = (String) nobleImg.getTag(R.id.tag_chat_svga_cache);
                SvgaImageCache.getInstance().loadSvgaLoopRes(nobleImg.getContext(), nobleImg, mNobleUrl, R.drawable.ic_noble_def);
                return;
            }
        }

        LiveFansNumView fansView = (LiveFansNumView) holder.getView(R.id.fans_num_view);
        if (fansView != null) {
            fansView.reloadBg();
        }
    }

    /**
     * Clears the noble animation's drawable but keeps its URL tag so the next attach can restore
     * it. The fans badge background is also cleared.
     */
    @Override
    public void onViewDetachedFromWindow(BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Logger2.debug("用户聊天贵族svga: 停止svga动画:" + holder.getItemViewType());
        Logger2.debug("用户聊天贵族svga: 恢复svga动画" + holder.getItemViewType());
        SVGAImageView nobleImg = (SVGAImageView) holder.getView(R.id.img_noble);

        if (nobleImg != null) {
            if (nobleImg.getTag(R.id.tag_chat_svga_cache) != null) {
                nobleImg.D(true); //会重新加载动画的
                nobleImg.setImageDrawable(null);
            }
        }

        LiveFansNumView fansView = (LiveFansNumView) holder.getView(R.id.fans_num_view);
        if (fansView != null) {
            fansView.clearBg();
        }
    }

    /**
     * Uses the message type directly as the view type, which getLayoutRes and createBaseHolder
     * compare against 6.
     */
    @Override
    public int getItemViewType(int position) {
        LiveChatBean bean = data.get(position);
        return bean.getType();
    }

    /**
     * Affects rows only when they are next bound, because convert reads the flag during binding.
     */
    public void setShowSysNotice(boolean showSysNotice) {
        this.showSysNotice = showSysNotice;
    }

    public void setListener(MessageClickListener listener) {
        this.listener = listener;
    }

    public boolean getShowSysNotice() {
        return showSysNotice;
    }

}
