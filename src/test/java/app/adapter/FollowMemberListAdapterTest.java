/*
 * Checks that FollowMemberListAdapter sends a tap on the follow button of a member with follow
 * type 3 to onFollowClick, not onUnfollowClick. The adapter is placed in a RecyclerView inside a
 * Robolectric activity and laid out at 1080x1920, so its first row exists before the click.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.FollowMemberListAdapter;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FollowMemberListAdapterTest {

    @Test
    public void tappingFollowOnAMemberShownAsNotFollowedFollows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MemberInfoModel member = new MemberInfoModel();
        member.setNickName("追剧达人");
        // The test name treats follow type 3 as a member shown as not followed.
        member.setFollowType(3);
        // List.of gives an immutable list, so the member is copied into an ArrayList.
        FollowMemberListAdapter adapter = new FollowMemberListAdapter(activity, new ArrayList<>(List.of(member)), false);
        // calls records which callbacks ran, in order; the assertion expects exactly one "follow"
        // and no "unfollow".
        List<String> calls = new ArrayList<>();
        adapter.setIFollowMemberList(new FollowMemberListAdapter.OnFollowMemberClickListener() {
            @Override public void onFollowClick(MemberInfoModel model, int pos) { calls.add("follow"); }
            @Override public void onUnfollowClick(MemberInfoModel model, int pos) { calls.add("unfollow"); }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // RecyclerView creates row views only after it is measured and laid out; without these two
        // calls, getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).findViewById(R.id.service_follow_button).performClick();

        assertEquals(List.of("follow"), calls);
    }
}
