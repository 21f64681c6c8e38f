/*
 * Plays the fan-club entry banner for a member joining a live room. showFansEnter fills in the
 * avatar and name, then picks an effect model by the message's effect uuid or, failing that, by
 * medal level, and hands it to applyEffect. When the current live session has fan-club info, it
 * also sets the badge and loads the mount effect. applyEffect chooses between default art, an SVGA
 * load and a static image for the background and foreground views, and showEffect reuses it for
 * previews by uuid. onAnimFinished stops the animated children once the banner is done.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.LiveEffectModel;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.libs.im.model.content.UserMsgCt;

import app.debug.DebugLogger;
import app.common.LiveEffectCache;
import app.common.LiveSessionManager;
import app.util5.SvgaImageCache;

/**
 * 粉丝团进场动画
 */
public class FansEnterLiveAnimView extends BaseLiveDanmuAnimView {

    //粉丝团进场动画背景
    public SVGAImageView bgAnimView;

    //粉丝团进场动画
    public SVGAImageView enterAnimView;

    public ImageView logoImage;

    public TextView nameText;

    public LiveFansNumView fansNumView;

    /**
     * Context saved in initViews and passed to every image and SVGA load.
     */
    public Context viewContext;

    public SVGAImageView mountEffectView;

    public FansEnterLiveAnimView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public FansEnterLiveAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FansEnterLiveAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public void onAnimFinished() {
        super.onAnimFinished();
        if (null != bgAnimView) {
            bgAnimView.D(true);
            bgAnimView.m();
        }

        if (null != enterAnimView) {
            enterAnimView.D(true);
            enterAnimView.m();
        }

        if (null != fansNumView) {
            fansNumView.stopBgAnim();
        }

        if (null != mountEffectView) {
            mountEffectView.D(true);
            mountEffectView.m();
        }
    }

    /**
     * 粉丝团成员进场
     */
    public void showFansEnter(UserMsgCt resModel) {
        // Without a message or member info nothing changes, and the previous contents stay.
        if (null != resModel && null != resModel.getMemberBaseInfo()) {
            DebugLogger.printToConsole("","加载粉丝团进场:"+resModel.getMemberBaseInfo().getHeadimgurl());
            SvgaImageCache.getInstance().loadDefaultLogo(viewContext, logoImage, resModel.getMemberBaseInfo().getHeadimgurl());
            nameText.setText(trimName(resModel.getNickName()));

            // Raises the entry animation above its siblings in drawing order.
            enterAnimView.setTranslationZ(10);
            LiveEffectModel model = null;
            if(resModel.getEffectInfo()!=null)
            {
                model = LiveEffectCache.getInstance().getEffectByUuid(resModel.getEffectInfo().getUuid());
            }
            // A missing uuid, or one not found in LiveEffectCache, falls back to the default
            // effect for the member's medal level.
            if(model == null)
            {
                model = LiveEffectCache.getInstance().findType1Sub11Effect(resModel.getMedalLevel());
            }

            applyEffect(model);

            OpenLiveResultModel resModel1 =LiveSessionManager.getInstance().getLiveResult();

            // The badge name and mount effect come from the current live session. Both are skipped
            // when the session has no fan-club info, leaving whatever the view showed before.
            if(resModel1!=null && resModel1.getRelationInfo() != null && resModel1.getRelationInfo().getFanClubInfo() != null)
            {
                fansNumView.setData(resModel1.getRelationInfo().getFanClubInfo().getName(), resModel.getMedalLevel());
                LiveEffectModel mountEffectModel = LiveEffectCache.getInstance().findEffectByUuidStr(resModel.getMountEffectUuid());
                loadEffect(mountEffectView, mountEffectModel);
            }
        }
    }

    public final void initViews(Context context) {
        viewContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_fans_enter_live_anim, this);
        bgAnimView = findViewById(R.id.bg_fans_enter_live);
        logoImage = findViewById(R.id.img_fans_enter_logo);
        nameText = findViewById(R.id.text_enter_live_name);
        fansNumView = findViewById(R.id.live_fans_num_view);
        enterAnimView = findViewById(R.id.fans_enter_anim);

        mountEffectView = findViewById(R.id.img_mount_effect);
    }


    /**
     * A null model is treated as having no URLs, which gives the default background and a hidden
     * foreground.
     */
    public final void applyEffect(LiveEffectModel model) {
        String bgEffectUrl = null;
        String fileEffectUrl = null;
        if (model != null) {
            bgEffectUrl = model.getEffectBgUrl();
            fileEffectUrl = model.getEffectFileUrl();
        }
        // 背景：没有配置时使用默认图
        if (TextUtils.isEmpty(bgEffectUrl)) {
            // The tag_chat_svga_cache tag holds the URL only while a view is loaded as SVGA. It is
            // cleared for default or static images.
            bgAnimView.setTag(R.id.tag_chat_svga_cache, null);
            bgAnimView.setImageResource(R.drawable.bg_fans_enter_live_def);
        } else {
            if (isSvgaUrl(bgEffectUrl)) {
                bgAnimView.setTag(R.id.tag_chat_svga_cache, bgEffectUrl);
                SvgaImageCache.getInstance().loadSvgaWithSize(viewContext, bgAnimView, bgEffectUrl, R.drawable.bg_fans_enter_live_def, svgaCacheTag);
            } else {
                bgAnimView.setTag(R.id.tag_chat_svga_cache, null);
                SvgaImageCache.getInstance().loadCachedImage(viewContext, bgAnimView, bgEffectUrl, R.drawable.bg_fans_enter_live_def);
            }
        }

        // With no foreground file, the entry animation view is hidden rather than showing a
        // placeholder.
        if (TextUtils.isEmpty(fileEffectUrl)) {
            enterAnimView.setVisibility(View.GONE);
            enterAnimView.setTag(R.id.tag_chat_svga_cache, null);
        } else {
            enterAnimView.setVisibility(View.VISIBLE);
            if (isSvgaUrl(fileEffectUrl)) {
                enterAnimView.setTag(R.id.tag_chat_svga_cache, fileEffectUrl);
                SvgaImageCache.getInstance().loadSvgaWithSize(viewContext, enterAnimView, fileEffectUrl, R.drawable.bg_none, svgaCacheTag);
            } else {
                enterAnimView.setTag(R.id.tag_chat_svga_cache, null);
                SvgaImageCache.getInstance().loadCachedImage(viewContext, enterAnimView, fileEffectUrl, R.drawable.bg_none);
            }
        }
    }

    /**
     * 按资源 uuid 预览进场特效
     */
    public void showEffect(String resourceUuid) {
        // An unknown uuid gives a null model, which applyEffect renders with defaults.
        LiveEffectModel model = LiveEffectCache.getInstance().findEffectByUuidStr(resourceUuid);
        applyEffect(model);
    }
}
