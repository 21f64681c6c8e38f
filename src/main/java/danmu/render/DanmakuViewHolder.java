/*
 * Holds the child views of one danmaku item so the danmaku view cache can fill them without
 * repeated lookups; each final field is resolved once by id in the constructor.
 */
package danmu.render;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.videoplayer.R;

import master.flame.danmaku.danmaku.model.android.ViewCacheStuffer;

public class DanmakuViewHolder extends ViewCacheStuffer.ViewHolder {
    public final LinearLayout customViewCacheLayout;
    public final CircleImageView iconView;
    public final TextView textView;
    public final ImageView likeIconView;
    public final TextView likeNumView;

    /**
     * The view must contain all five ids with matching widget types: a missing id leaves its field
     * null, and a wrong type fails the cast with ClassCastException.
     */
    public DanmakuViewHolder(View view) {
        super(view);
        this.customViewCacheLayout = (LinearLayout) view.findViewById(R.id.custom_view_cache_layout);
        this.iconView = (CircleImageView) view.findViewById(R.id.icon_view);
        this.textView = (TextView) view.findViewById(R.id.text_view);
        this.likeIconView = (ImageView) view.findViewById(R.id.like_icon_view);
        this.likeNumView = (TextView) view.findViewById(R.id.like_num_view);
    }
}
