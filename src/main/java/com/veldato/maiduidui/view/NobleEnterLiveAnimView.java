/*
 * Shows a noble user's entrance in a live room: avatar, trimmed nickname, noble medal, a
 * background effect, an entrance effect and a mount effect. The constructors inflate getLayout
 * into this view and find the child views. showUserMessage then fills them, choosing the effect by
 * the message's effect uuid and falling back to one looked up by noble level. showEffect loads
 * each effect as SVGA or as a plain image depending on its URL, and uses local defaults when a URL
 * is empty. onAnimFinished resets the SVGA views after the base class finishes.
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
import com.veldato.maiduidui.libs.im.model.content.UserMsgCt;

import app.common.DebugLog2;
import app.common.LiveEffectCache;
import app.util5.SvgaImageCache;

/**
 * 贵族进场自定义View
 */
public class NobleEnterLiveAnimView extends BaseLiveDanmuAnimView {

    public Context context6;

    public SVGAImageView bgEffectView;
    public SVGAImageView enterAnimView;
    public SVGAImageView iconView;

    public ImageView logoImage;

    public TextView nameView;

    public SVGAImageView mountEffectView;

    public NobleEnterLiveAnimView(@NonNull Context context) {
        super(context);
        initContext(context);
    }

    public NobleEnterLiveAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public NobleEnterLiveAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    /**
     * This method is public and not final, so a subclass may return another layout; that layout
     * must still contain every id that initContext looks up.
     */
    public int getLayout(){
        return R.layout.view_noble_enter_live_anim;
    }

    public void initContext(Context context){
        this.context6 = context;
        LayoutInflater.from(context).inflate(getLayout(),this);
        logoImage = findViewById(R.id.img_enter_logo);
        nameView = findViewById(R.id.text_enter_live_name);
        bgEffectView = findViewById(R.id.bg_enter_live);
        enterAnimView = findViewById(R.id.img_noble_enter_anim);
        iconView = findViewById(R.id.img_noble_icon);
        iconView.setLoops(10);
        mountEffectView = findViewById(R.id.img_mount_effect);
    }

    public void showUserMessage(UserMsgCt userMsgCt){
        // Without member base info nothing is updated, and the views keep what they showed before.
        if (userMsgCt == null || userMsgCt.getMemberBaseInfo() == null){
            return;
        }
        SvgaImageCache.getInstance().loadDefaultLogo(context6,logoImage,userMsgCt.getMemberBaseInfo().getHeadimgurl());
        nameView.setText(trimName(userMsgCt.getNickName()));

        LiveEffectModel liveEffectModel = null;

        // 显示贵族
        if (userMsgCt.getNobleInfo() != null && userMsgCt.getNobleInfo().getNobleLevel() > 0) {
            // Only a noble level above 0 counts as noble. The medal URL decides between SVGA and
            // image loading, with ic_noble_def as the placeholder.
            String nobleMedalUrl = userMsgCt.getNobleInfo().getNobleMedalUrl();
            if (isSvgaUrl(nobleMedalUrl)) {
                SvgaImageCache.getInstance().loadSvgaLoopRes(context6, iconView, nobleMedalUrl, R.drawable.ic_noble_def);
            } else {
                SvgaImageCache.getInstance().loadImageWithPlaceholderRes(context6, iconView,
                        nobleMedalUrl, R.drawable.ic_noble_def);
            }
            if(userMsgCt.getEffectInfo() != null){
                liveEffectModel = LiveEffectCache.getInstance().getEffectByUuid(userMsgCt.getEffectInfo().getUuid());
            }

            // This fallback is used when the message carries no effect info or its uuid is not in
            // the cache; it takes the cache entry for the user's noble level.
            if(liveEffectModel == null) {
                liveEffectModel = LiveEffectCache.getInstance().findType1Sub10Effect(userMsgCt.getNobleInfo().getNobleLevel());
            }

            showEffect(liveEffectModel);
        } else {
            // Non-nobles get the default icon and showEffect(null), which restores the default
            // background and hides the entrance animation.
            iconView.D(true);
            iconView.setImageResource(R.drawable.ic_noble_def);
            showEffect(null);
        }

        // 显示坐骑
        liveEffectModel = LiveEffectCache.getInstance().findEffectByUuidStr(userMsgCt.getMountEffectUuid());
        // The mount effect is looked up whatever the noble status is, and is loaded into its own
        // view through loadEffect.
        loadEffect(mountEffectView, liveEffectModel);
    }

    public final void showEffect(LiveEffectModel liveEffectModel) {
        // Without a model both URLs stay null, so the code takes the same path as for empty URLs.
        String bgEffectUrl = null;
        String fileUrl = null;
        if (liveEffectModel != null){
            bgEffectUrl = liveEffectModel.getEffectBgUrl();
            fileUrl = liveEffectModel.getEffectFileUrl();
            DebugLog2.printToConsole("贵族进场","model is "+liveEffectModel.toString());
        } else {
            DebugLog2.printToConsole("贵族进场","贵族进场model is null");
        }

        // In the branches below, the tag_chat_svga_cache tag on each view holds the URL while an
        // SVGA from that URL is loaded into it, and is set to null for a default drawable or a
        // static image.
        if (TextUtils.isEmpty(bgEffectUrl)){
            // 设置为本地图
            bgEffectView.setTag(R.id.tag_chat_svga_cache, null);
            bgEffectView.setImageResource(R.drawable.bg_noble_enter_live_def);
        }else {
            if (isSvgaUrl(bgEffectUrl)){
                // svga
                bgEffectView.setTag(R.id.tag_chat_svga_cache, bgEffectUrl);
                SvgaImageCache.getInstance().loadSvgaWithSize(context6, bgEffectView, bgEffectUrl, R.drawable.bg_noble_enter_live_def, svgaCacheTag);
            }else {
                bgEffectView.setTag(R.id.tag_chat_svga_cache, null);
                SvgaImageCache.getInstance().loadCachedImage(context6,bgEffectView,bgEffectUrl, R.drawable.bg_noble_enter_live_def);
            }
        }

        // An empty entrance URL hides the view instead of showing a placeholder; bg_none is the
        // placeholder while a URL loads.
        if (TextUtils.isEmpty(fileUrl)){
            enterAnimView.setVisibility(GONE);
            enterAnimView.setTag(R.id.tag_chat_svga_cache, null);
        }else {
            enterAnimView.setVisibility(VISIBLE);
            if (isSvgaUrl(fileUrl)) {
                enterAnimView.setTag(R.id.tag_chat_svga_cache, fileUrl);
                SvgaImageCache.getInstance().loadSvgaWithSize(context6, enterAnimView, fileUrl, R.drawable.bg_none, svgaCacheTag);
            } else {
                enterAnimView.setTag(R.id.tag_chat_svga_cache, null);
                SvgaImageCache.getInstance().loadCachedImage(context6, enterAnimView, fileUrl, R.drawable.bg_none);
            }
        }
    }

    public void showEffectByUuid(String effectUuidStr){
        // Only the medal icon and the two effect views are reset; the name, avatar and mount keep
        // their current content.
        iconView.setImageResource(R.drawable.ic_noble_def);

        LiveEffectModel model = LiveEffectCache.getInstance().findEffectByUuidStr(effectUuidStr);
        showEffect(model);
    }

    @Override
    public void onAnimFinished() {
        super.onAnimFinished();
        if (bgEffectView != null){
            bgEffectView.D(true);
            bgEffectView.m();
        }

        if (enterAnimView != null){
            enterAnimView.D(true);
            enterAnimView.m();
        }

        // iconView gets D(true) but not m(), unlike the three effect views.
        if (iconView != null){
            iconView.D(true);
        }

        if (mountEffectView != null){
            mountEffectView.D(true);
            mountEffectView.m();
        }
    }


}
