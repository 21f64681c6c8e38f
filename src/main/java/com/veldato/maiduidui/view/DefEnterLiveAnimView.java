/*
 * Shows a viewer's entrance banner in a live room: avatar, trimmed nickname, an optional noble
 * medal and a mount effect, drawn with SVGA views. Every constructor calls initContext, which
 * inflates getLayout() and caches the child views. bindUserMsg then fills them from a UserMsgCt,
 * and onAnimFinished extends the base class's hook by calling D and m on the SVGA views.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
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

import app.common.LiveEffectCache;
import app.util5.SvgaImageCache;

public class DefEnterLiveAnimView extends BaseLiveDanmuAnimView {

    /**
     * Kept for the image loaders in bindUserMsg.
     */
    public Context context3;
    public ImageView logoView;
    public TextView nameView;

    public SVGAImageView bgView;
    public SVGAImageView nobleEnterView;
    public SVGAImageView nobleIconView;
    public SVGAImageView mountEffectView;

    public DefEnterLiveAnimView(@NonNull Context context) {
        super(context);
        initContext(context);
    }

    public DefEnterLiveAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public DefEnterLiveAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    /**
     * Called from initContext during construction; an overriding layout must still hold every id
     * looked up there, above all img_noble_icon, since setLoops is called on it without a null
     * check.
     */
    public int getLayout() {
        return R.layout.view_def_enter_live_anim;
    }

    /**
     * Each SVGA view is null-checked first; nobleIconView gets D(true) but not m().
     */
    @Override
    public void onAnimFinished() {
        super.onAnimFinished();
        if (bgView != null) {
            bgView.D(true);
            bgView.m();
        }
        if (nobleEnterView != null) {
            nobleEnterView.D(true);
            nobleEnterView.m();
        }
        if (nobleIconView != null) {
            nobleIconView.D(true);
        }
        if (mountEffectView != null) {
            mountEffectView.D(true);
            mountEffectView.m();
        }
    }


    public void initContext(Context context) {
        context3 = context;
        LayoutInflater.from(context).inflate(getLayout(), this);
        logoView = findViewById(R.id.img_enter_logo);
        nameView = findViewById(R.id.text_enter_live_name);

        bgView = findViewById(R.id.bg_enter_live);
        nobleEnterView = findViewById(R.id.img_noble_enter_anim);
        nobleIconView = findViewById(R.id.img_noble_icon);
        mountEffectView = findViewById(R.id.img_mount_effect);
        nobleIconView.setLoops(10);
    }

    public void bindUserMsg(UserMsgCt userMsgCt) {
        // A null message or one without member info is ignored, leaving whatever the previous bind
        // showed.
        if (userMsgCt == null || userMsgCt.getMemberBaseInfo() == null) {
            return;
        }

        SvgaImageCache.getInstance().loadDefaultLogo(context3, logoView, userMsgCt.getMemberBaseInfo().getHeadimgurl());
        nameView.setText(trimName(userMsgCt.getNickName()));

        // A medal shows only for a noble level above 0; isSvgaUrl picks the SVGA or the static
        // loader, and both fall back to ic_noble_def.
        if (userMsgCt.getNobleInfo() != null && userMsgCt.getNobleInfo().getNobleLevel() > 0) {
            String nobleIconUrl = userMsgCt.getNobleInfo().getNobleMedalUrl();
            nobleIconView.setVisibility(VISIBLE);
            if (isSvgaUrl(nobleIconUrl)) {
                SvgaImageCache.getInstance().loadSvgaLoopRes(context3, nobleIconView, nobleIconUrl, R.drawable.ic_noble_def);
            } else {
                SvgaImageCache.getInstance().loadImageWithPlaceholderRes(context3, nobleIconView, nobleIconUrl, R.drawable.ic_noble_def);
            }
        } else {
            nobleIconView.D(true);
            nobleIconView.setVisibility(GONE);
        }
        // The mount effect is looked up in the shared LiveEffectCache by the message's UUID
        // string, and the base class's loadEffect receives whatever that lookup returns.
        LiveEffectModel mount = LiveEffectCache.getInstance().findEffectByUuidStr(userMsgCt.getMountEffectUuid());
        loadEffect(mountEffectView, mount);
    }
}
