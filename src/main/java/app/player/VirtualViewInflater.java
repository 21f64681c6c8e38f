/*
 * Swaps selected video-player views for substitute classes while layouts inflate, acting as the
 * factory on an activity's LayoutInflater. Seek bars with one of two known ids become a
 * VodPlayerSeekBar, and several player tags given by full class name become their Virtual
 * counterparts. The loading view is swapped only when it carries its expected id. Every other tag
 * goes to the activity's AppCompat delegate.
 */
package app.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;

import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.view.VideoControllerView;
import com.veldato.maiduidui.videoplayer.view.VideoErrorView;
import com.veldato.maiduidui.videoplayer.view.VideoFastRateOverlay;
import com.veldato.maiduidui.videoplayer.view.VideoLoadingAnimView;
import com.veldato.maiduidui.videoplayer.view.VodPlayerSeekBar;
import com.veldato.maiduidui.videoplayer.virtual.VirtualMddVideoView;
import com.veldato.maiduidui.videoplayer.virtual.VirtualVideoControllerView;
import com.veldato.maiduidui.videoplayer.virtual.VirtualVideoErrorView;
import com.veldato.maiduidui.videoplayer.virtual.VirtualVideoFastRateOverlay;
import com.veldato.maiduidui.videoplayer.virtual.VirtualVideoLoadingAnimView;

public class VirtualViewInflater implements LayoutInflater.Factory2 {
    /**
     * Kept only for its AppCompat delegate, which builds every view this factory does not replace.
     */
    public AppCompatActivity activity;

    /**
     * Read by matchesPlayerId. When it is null, no id matches.
     */
    public IdMatcher player;

    public VirtualViewInflater(AppCompatActivity activity, IdMatcher player) {
        this.activity = activity;
        this.player = player;
    }

    /**
     * Checks each attribute named "id" by reading its resource reference (0 when the value is not
     * a resource) and comparing it with the given id. The first match returns true, and no match
     * returns false.
     */
    public final boolean hasIdAttribute(AttributeSet attrs, int id) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (TextUtils.equals("id", attrs.getAttributeName(i))) {
                int attributeId = attrs.getAttributeResourceValue(i, 0);
                if (attributeId == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as hasIdAttribute, but each id is tested against the current matcher. With a null
     * matcher the result is always false.
     */
    public final boolean matchesPlayerId(AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (TextUtils.equals("id", attrs.getAttributeName(i))) {
                int attributeId = attrs.getAttributeResourceValue(i, 0);
                if (player != null && player.matchesId(attributeId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Either the normal or the fullscreen seek bar id qualifies, so both bars get the same
     * replacement.
     */
    public final boolean isSeekBarView(AttributeSet attrs) {
        return hasIdAttribute(attrs, R.id.player_seek_bar)
                || hasIdAttribute(attrs, R.id.player_seek_bar_fullscreen);
    }

    public final boolean isLoadingAnimView(AttributeSet attrs) {
        return hasIdAttribute(attrs, R.id.load_frame_anim_view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        new StringBuilder().append("VirtualVideoInflaterFactory create ").append(name);
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        new StringBuilder().append("VirtualVideoInflaterFactory create2 ").append(name);
        // Tests run in this order and the first match returns. The SeekBar test compares the
        // unqualified tag, as platform widgets are written in XML, while the others need the fully
        // qualified class name as the tag. Example: a <SeekBar> with id player_seek_bar becomes a
        // VodPlayerSeekBar, while a <SeekBar> with any other id falls through to the delegate.
        if (SeekBar.class.getSimpleName().equals(name) && isSeekBarView(attrs)) {
            ProgressBar seekBar = new VodPlayerSeekBar(context, attrs);
            // The replacement bar reports progress on a 0 to 1000 scale.
            seekBar.setMax(1000);
            return seekBar;
        } else if (TextUtils.equals(VideoControllerView.class.getName(), name)) {
            return new VirtualVideoControllerView(context, attrs);
        } else if (TextUtils.equals(MddVideoView.class.getName(), name)) {
            return new VirtualMddVideoView(context, attrs);
        } else if (TextUtils.equals(VideoLoadingAnimView.class.getName(), name) && isLoadingAnimView(attrs)) {
            return new VirtualVideoLoadingAnimView(context, attrs);
        } else if (TextUtils.equals(VideoErrorView.class.getName(), name)) {
            return new VirtualVideoErrorView(context, attrs);
        } else if (TextUtils.equals(VideoFastRateOverlay.class.getName(), name)) {
            return new VirtualVideoFastRateOverlay(context, attrs);
        } else {
            // This factory takes AppCompat's place, so unlisted tags go to the delegate to keep
            // AppCompat widget substitution. A null from it leaves creation to the inflater.
            return activity.getDelegate().createView(parent, name, context, attrs);
        }
    }

    /**
     * A LayoutInflater accepts a factory only once, so this must run before AppCompat or anything
     * else sets one (AppCompat does so in onCreate) and before any layout is inflated.
     */
    public static void installFactory(AppCompatActivity activity, IdMatcher player) {
        LayoutInflaterCompat.setFactory2(activity.getLayoutInflater(), new VirtualViewInflater(activity, player));
    }

    /**
     * Takes effect on the next matchesPlayerId scan. Null makes that scan match nothing.
     */
    public void setPlayer(IdMatcher player) {
        this.player = player;
    }

    public interface IdMatcher {
        boolean matchesId(int id);
    }

}
