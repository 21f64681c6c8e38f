/*
 * Lays out a two-item RecyclerView of recording video views inside a 400 px activity and runs
 * VideoListPlayer's play pass once. The first item, fully on screen, must receive the play
 * command. The second, mostly below the bottom edge, must be paused and never played. Each Video
 * keeps the names of the commands it receives, in call order.
 */
package app.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.PlayControl;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoListPlayerTest {

    /** A list video that notes the commands it gets; stop() is the play command in this code. */
    static class Video extends FrameLayout implements PlayControl {
        final List<String> calls = new ArrayList<>();

        Video(Context context) {
            super(context);
        }

        /**
         * Reports ready in every case, so readiness is not what separates the two items.
         */
        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void pause() {
            calls.add("pause");
        }

        /**
         * Recorded as show rather than play, so a call to start() cannot satisfy the play
         * assertion.
         */
        @Override
        public void start() {
            calls.add("show");
        }

        @Override
        public void stop() {
            calls.add("play");
        }
    }

    @Test
    public void anIdlePassPlaysTheVideoInRangeAndNotTheOneScrolledOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Video> videos = new ArrayList<>();
        RecyclerView list = new RecyclerView(activity);
        RecyclerView.Adapter<BaseHolder> adapter = new RecyclerView.Adapter<BaseHolder>() {
            @NonNull
            @Override
            public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Views are created top to bottom as the layout manager fills the list, so
                // videos.get(0) belongs to position 0. Each view is 300 px tall, and both carry
                // the same tag.
                Video video = new Video(parent.getContext());
                video.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                video.setTag(R.id.tag_video, "video");
                videos.add(video);
                return new BaseHolder(parent.getContext(), video);
            }

            @Override
            public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        // 400 px tall: the first video (0-300) is in range, the second (300-600) is more than half out
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        // Running the main looper lets the pending layout finish, so both holders exist with their
        // positions before the player reads them.
        shadowOf(Looper.getMainLooper()).idle();

        VideoListPlayer player = new VideoListPlayer(list, adapter, layoutManager);
        // pageHidden and scrollIdle are set directly to stand for a visible page after scrolling
        // has stopped, without driving lifecycle or scroll events.
        player.pageHidden = false;
        player.scrollIdle = true;
        player.playVisibleItems();

        assertTrue(videos.get(0).calls.contains("play"));
        assertTrue(videos.get(1).calls.contains("pause"));
        // Only 100 of the second item's 300 px fall inside the window, one third, so it is paused
        // rather than played.
        assertFalse(videos.get(1).calls.contains("play"));
    }
}
