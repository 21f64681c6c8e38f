/*
 * Checks that LiveRankingAdapter lists an anchor that has only a star value of 12 and no base info
 * or givers. Its row must show "12星光" and hide the givers layout. The list is measured and laid
 * out at 1080x1920 in a Robolectric activity, so the first row is bound before it is read.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.LiveRankingAdapter;
import com.veldato.maiduidui.http.model.LiveRankInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveRankingAdapterTest {

    @Test
    public void aStarRankAnchorWithoutBaseInfoOrGiversIsListed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the star value is set; base info and the giver list keep their defaults, which is
        // the case the test name describes.
        LiveRankInfo.RankingAnchorInfo anchor = new LiveRankInfo.RankingAnchorInfo();
        anchor.setStarValue(12);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new LiveRankingAdapter(new ArrayList<>(List.of(anchor))));
        activity.setContentView(list);

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // The star page row shows the anchor's star value; its givers are hidden.
        TextView starValue = list.getChildAt(0).findViewById(R.id.tv_star_value);
        assertEquals("12星光", starValue.getText().toString());
        // The check is for GONE, not INVISIBLE, so the givers area must also take no space.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.layout_audiences).getVisibility());
    }
}
