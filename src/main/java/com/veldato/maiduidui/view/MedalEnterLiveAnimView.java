/*
 * Shows the entry banner for a user joining a live room, inflated from `getLayout()`. It holds the
 * avatar, a trimmed nickname, a medal icon, a background and overlay effect, and a mount effect.
 * `bind` fills everything from a user message, and `showEffectByUuid` swaps only the medal icon
 * and effect. Effect models come from `LiveEffectCache` by uuid. `applyEffect` picks an SVGA load
 * for SVGA URLs and a plain image load otherwise, and falls back to default drawables. When the
 * base animation ends, `onAnimFinished` calls `D(true)` and `m()` on the SVGA views.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.LiveEffectModel;
import com.veldato.maiduidui.libs.im.model.content.EffectInfoCt;
import com.veldato.maiduidui.libs.im.model.content.MedalSubCt;
import com.veldato.maiduidui.libs.im.model.content.UserMsgCt;

import app.common.DebugLog2;
import app.common.LiveEffectCache;
import app.util5.SvgaImageCache;

public class MedalEnterLiveAnimView extends BaseLiveDanmuAnimView{
    /**
     * Context from the constructor, passed to every `SvgaImageCache` load.
     */
    public Context context5;
    public ImageView logoImage;
    public TextView nameText;
    public SVGAImageView bgSvga;
    public SVGAImageView animSvga;
    public SVGAImageView medalIconSvga;//勋章图标
    public SVGAImageView mountEffectSvga;//座驾特效

    /**
     * A subclass may return another layout, but it must contain all the ids looked up in
     * `initContext`.
     */
    public int getLayout() {
        return R.layout.view_medal_enter_live_anim;
    }

    public MedalEnterLiveAnimView(@NonNull Context context) {
        super(context);
        initContext(context);
    }

    public MedalEnterLiveAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public MedalEnterLiveAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    /**
     * `medalIconSvga` gets only `D(true)`, while the other three SVGA views also get `m()`.
     */
    @Override
    public void onAnimFinished() {
        super.onAnimFinished();
        if (bgSvga != null) {
            bgSvga.D(true);
            bgSvga.m();
        }
        if (animSvga != null) {
            animSvga.D(true);
            animSvga.m();
        }
        if (medalIconSvga != null) {
            medalIconSvga.D(true);
        }
        if (mountEffectSvga != null){
            mountEffectSvga.D(true);
            mountEffectSvga.m();
        }
    }

    /**
     * The medal icon is set to 10 loops here, once per view instance rather than per bind.
     */
    public void initContext(Context context) {
        context5 = context;
        LayoutInflater.from(context).inflate(getLayout(), this);
        logoImage = (ImageView) findViewById(R.id.img_enter_logo);
        nameText = (TextView) findViewById(R.id.text_enter_live_name);
        bgSvga = (SVGAImageView) findViewById(R.id.bg_enter_live);
        animSvga = (SVGAImageView) findViewById(R.id.img_medal_enter_anim);
        medalIconSvga = (SVGAImageView) findViewById(R.id.img_medal_icon);
        medalIconSvga.setLoops(10);
        mountEffectSvga = findViewById(R.id.img_mount_effect);
    }

    public void bind(UserMsgCt userMsg) {
        // Without a message or its base info, the view keeps whatever it showed before.
        if (userMsg == null || userMsg.getMemberBaseInfo() == null) return;

        SvgaImageCache.getInstance().loadDefaultLogo(context5, logoImage, userMsg.getMemberBaseInfo().getHeadimgurl());

        nameText.setText(trimName(userMsg.getNickName()));

        MedalSubCt medalSub = userMsg.getMedalSub();
        // Medal icons can be SVGA animations or static images, and both paths use `ic_noble_def`
        // as the placeholder.
        if (medalSub != null){
            String icon = medalSub.getWearIcon();
            if (isSvgaUrl(icon)){
                SvgaImageCache.getInstance().loadSvgaLoopRes(context5, medalIconSvga, icon, R.drawable.ic_noble_def);
            }else {
                SvgaImageCache.getInstance().loadImageWithPlaceholderRes(context5, medalIconSvga, icon, R.drawable.ic_noble_def);
            }
        }else {
            // No medal: the SVGA view gets `D(true)` before the static default drawable is set on
            // it.
            medalIconSvga.D(true);
            medalIconSvga.setImageResource(R.drawable.ic_noble_def);
        }

        EffectInfoCt effect = userMsg.getEffectInfo();
        // A message without effect info goes through `applyEffect(null)`, which resets the
        // background and hides the overlay, so a reused view shows no stale effect.
        if (effect != null) {
            LiveEffectModel model = LiveEffectCache.getInstance().lookupEffectByUuid(effect.getUuid());
            applyEffect(model);
        } else {
            applyEffect(null);
        }

        LiveEffectModel mountEffect = LiveEffectCache.getInstance().findEffectByUuidStr(userMsg.getMountEffectUuid());
        loadEffect(mountEffectSvga, mountEffect);
    }

    /**
     * 加载特效
     */
    public final void applyEffect(LiveEffectModel model) {
        // Both URLs stay null when `model` is null, so the default background and hidden overlay
        // apply.
        String bgUrl = null;
        String animUrl = null;
        if (model != null) {
            bgUrl = model.getEffectBgUrl();
            animUrl = model.getEffectFileUrl();
            DebugLog2.printToConsole("贵族进场" ,"model is " + model.toString());
        }else {
            DebugLog2.printToConsole("贵族进场" ,"贵族进场model is null");
        }
        // The `tag_chat_svga_cache` tag holds the URL only when an SVGA is loaded into the view.
        // It is cleared on every other branch, so it always matches the current content.
        if (TextUtils.isEmpty(bgUrl)) {
            bgSvga.setTag(R.id.tag_chat_svga_cache, null);
            bgSvga.setImageResource(R.drawable.bg_noble_enter_live_def);
        } else {
            if (isSvgaUrl(bgUrl)) {
                bgSvga.setTag(R.id.tag_chat_svga_cache, bgUrl);
                SvgaImageCache.getInstance().loadSvgaWithSize(context5, bgSvga, bgUrl, R.drawable.bg_noble_enter_live_def, svgaCacheTag);
            } else {
                bgSvga.setTag(R.id.tag_chat_svga_cache, null);
                SvgaImageCache.getInstance().loadCachedImage(context5, bgSvga, bgUrl, R.drawable.bg_noble_enter_live_def);
            }
        }

        // The overlay animation is hidden completely when there is no file URL, rather than
        // showing a placeholder.
        if (TextUtils.isEmpty(animUrl)) {
            animSvga.setVisibility(GONE);
            animSvga.setTag(R.id.tag_chat_svga_cache, null);
        } else {
            animSvga.setVisibility(VISIBLE);
            if (isSvgaUrl(animUrl)) {
                animSvga.setTag(R.id.tag_chat_svga_cache, animUrl);
                SvgaImageCache.getInstance().loadSvgaWithSize(context5, animSvga, animUrl, R.drawable.bg_none, svgaCacheTag);
            } else {
                animSvga.setTag(R.id.tag_chat_svga_cache, null);
                SvgaImageCache.getInstance().loadCachedImage(context5, animSvga, animUrl, R.drawable.bg_none);
            }
        }

    }

    /**
     * Resets only the medal icon and the effect layers, leaving the avatar, name and mount effect
     * unchanged.
     */
    public void showEffectByUuid(String uuid) {
        medalIconSvga.setImageResource(R.drawable.ic_noble_def);

        LiveEffectModel model = LiveEffectCache.getInstance().findEffectByUuidStr(uuid);
        applyEffect(model);
    }
}
