/*
 * Shows a live-room entry banner for a user message, with an avatar, a trimmed nickname, a
 * background, an optional noble animation and a mount effect. bindMessage looks up effect models
 * by UUID in LiveEffectCache and passes them to applyEffect and loadEffect. showEffect reapplies
 * an effect from an id alone. Views are found once in initContext, which every constructor calls,
 * and onAnimFinished stops and clears all three SVGA views.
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
import com.veldato.maiduidui.libs.im.model.content.UserMsgCt;

import app.common.DebugLog2;
import app.common.LiveEffectCache;
import app.util5.SvgaImageCache;

public class ActionEnterLiveAnimView extends BaseLiveDanmuAnimView {
    /**
     * Holds the constructor's context for the image and SVGA loaders.
     */
    public Context context2;
    public TextView nameView;
    public ImageView logoView;
    public SVGAImageView bgSvga;
    public SVGAImageView nobleSvga;
    public SVGAImageView mountSvga;

    public ActionEnterLiveAnimView(@NonNull Context context) {
        super(context);
        this.initContext(context);
    }

    public ActionEnterLiveAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initContext(context);
    }

    public ActionEnterLiveAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initContext(context);
    }

    @Override
    public void onAnimFinished() {
        super.onAnimFinished();
        // The null checks cover a layout from an overriding getLayout that lacks these ids,
        // because findViewById then leaves the field null.
        if (this.bgSvga != null) {
            this.bgSvga.stopAnimation(true);
            this.bgSvga.m();
        }

        if (this.nobleSvga != null) {
            this.nobleSvga.stopAnimation(true);
            this.nobleSvga.m();
        }

        if (this.mountSvga != null) {
            this.mountSvga.stopAnimation(true);
            this.mountSvga.m();
        }

    }

    public void initContext(Context context) {
        this.context2 = context;
        // Inflates whatever getLayout returns into this view. That layout must contain the ids
        // below, or the matching fields stay null.
        LayoutInflater.from(context).inflate(this.getLayout(), this);
        this.logoView = this.findViewById(R.id.img_enter_logo);
        this.nameView = this.findViewById(R.id.text_enter_live_name);
        this.bgSvga = this.findViewById(R.id.bg_enter_live);
        this.nobleSvga = this.findViewById(R.id.img_noble_enter_anim);
        this.mountSvga = this.findViewById(R.id.img_mount_effect);
    }

    public void bindMessage(@Nullable UserMsgCt msg) {
        // A null message, or one without member base info, leaves the view unchanged.
        if (msg != null && msg.getMemberBaseInfo() != null) {
            SvgaImageCache.getInstance().loadDefaultLogo(this.context2, this.logoView, msg.getMemberBaseInfo().getHeadimgurl());
            this.nameView.setText(trimName(msg.getNickName()));
            EffectInfoCt effectInfo = msg.getEffectInfo();
            LiveEffectModel effectModel = null;
            if (effectInfo != null) {
                // Without effect info the model stays null, so applyEffect shows the default
                // background and hides the noble view.
                effectModel = LiveEffectCache.getInstance().getEffectByUuid(effectInfo.getUuid());
            }

            this.applyEffect(effectModel);
            // The mount effect is looked up separately by its own UUID string and passed to
            // loadEffect for mountSvga.
            LiveEffectModel model=LiveEffectCache.getInstance().findEffectByUuidStr(msg.getMountEffectUuid());
            loadEffect(mountSvga,model);

        }

    }

    public final void applyEffect(LiveEffectModel model) {
        // Both URLs stay null when no model is given, which sends each view down its empty-URL
        // branch.
        String bgUrl=null;
        String svgaUrl=null;

        if(model!=null){
            bgUrl=model.getEffectBgUrl();
            svgaUrl=model.getEffectFileUrl();
            DebugLog2.printToConsole("贵族进场","model is "+model.toString());
        }else DebugLog2.printToConsole("贵族进场","贵族进场model is null");

        // Each SVGA view records under tag_chat_svga_cache the SVGA URL it is loading. The tag is
        // reset to null whenever a plain image or the default is shown instead.
        if(TextUtils.isEmpty(bgUrl)){
            this.bgSvga.setTag(R.id.tag_chat_svga_cache,null);
            this.bgSvga.setImageResource(R.drawable.bg_noble_enter_live_def);
        }else{
            // isSvgaUrl routes the URL. SVGA URLs go to the sized SVGA loader with svgaCacheTag,
            // and any other URL loads as a cached image, both falling back to the same default
            // drawable.
            if (isSvgaUrl(bgUrl)) {
                this.bgSvga.setTag(R.id.tag_chat_svga_cache,bgUrl);
                SvgaImageCache.getInstance().loadSvgaWithSize(this.context2,this.bgSvga,bgUrl
                        ,R.drawable.bg_noble_enter_live_def,svgaCacheTag);
            }
            else{
                this.bgSvga.setTag(R.id.tag_chat_svga_cache,null);
                SvgaImageCache.getInstance().loadCachedImage(this.context2,this.bgSvga,bgUrl
                        ,R.drawable.bg_noble_enter_live_def);
            }
        }

        // The noble view is hidden when there is no file URL and shown otherwise, with bg_none as
        // the fallback drawable.
        if (TextUtils.isEmpty(svgaUrl)) {
            this.nobleSvga.setVisibility(GONE);
            this.nobleSvga.setTag(R.id.tag_chat_svga_cache,null);
        }
        else{
            this.nobleSvga.setVisibility(VISIBLE);
            if (isSvgaUrl(svgaUrl)) {
                this.nobleSvga.setTag(R.id.tag_chat_svga_cache,svgaUrl);
                SvgaImageCache.getInstance().loadSvgaWithSize(this.context2,this.nobleSvga
                        ,svgaUrl,R.drawable.bg_none,svgaCacheTag);
            }else{
                this.nobleSvga.setTag(R.id.tag_chat_svga_cache,null);
                SvgaImageCache.getInstance().loadCachedImage(this.context2,this.nobleSvga,svgaUrl,
                        R.drawable.bg_none);
            }
        }

    }

    /**
     * Subclasses can return a different layout. initContext inflates it from every constructor.
     */
    public int getLayout() {
        return R.layout.view_action_enter_live_anim;
    }

    public void showEffect(@Nullable String effectId) {
        // Whatever model the cache returns, including null, goes to applyEffect. A null model
        // there means the default background and a hidden noble view.
        this.applyEffect(LiveEffectCache.getInstance().findEffectByUuidStr(effectId));
    }
}
