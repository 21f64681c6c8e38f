/*
 * Checks, under Robolectric with a plain Application, what the vote-submit check decides. check
 * runs one VoteSubmitAction through a CheckChain and joins the callback's answers with commas, so
 * each assertion compares "granted", or "denied:" and its reason, as one string.
 */
package vote;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import app.poll.option.OptionItem;
import app.vote.VoteSubmitAction;

import check.CheckChain;
import check.PermissionCallback;

import com.veldato.maiduidui.view.post.adapter.ItemType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoteSubmitActionTest {

    /**
     * Only outcomes recorded before startCheck returns are in the result, and an empty string
     * means neither callback had run by then. The action gets 0 as its second argument and the
     * options in the given order.
     */
    private static String check(String title, OptionItem... options) {
        Context context = RuntimeEnvironment.getApplication();
        List<String> outcome = new ArrayList<>();
        CheckChain.with(context)
                .add(new VoteSubmitAction(title, 0, List.of(options)))
                .startCheck(new PermissionCallback() {
                    @Override public void onGranted() { outcome.add("granted"); }
                    @Override public void onDenied(String reason) { outcome.add("denied:" + reason); }
                });
        return String.join(",", outcome);
    }

    /**
     * Options differ only in text, and empty or blank text is how the tests make an unfilled one.
     */
    private static OptionItem option(String text) {
        return OptionItem.ofText(ItemType.NOMAL, "", text, 0);
    }

    @Test
    public void aTextVoteNeedsTwoFilledOptionsAndATitle() {
        // An empty third option still passes, and one filled option beside a blank one is refused
        // with the option prompt, so blank text counts as unfilled. A blank title is refused with
        // an empty reason.
        assertEquals("granted", check("哪部好看", option("甲"), option("乙"), option("")));
        assertEquals("denied:请输入投票选项", check("哪部好看", option("甲"), option("  ")));
        assertEquals("denied:", check(" ", option("甲"), option("乙")));
    }

    @Test
    public void aSelectedAnswerWithoutItsExplanationStopsTheVoteFirst() {
        OptionItem answer = option("甲");
        // A selected option without an explanation is refused with an empty reason, even though
        // the title and both options are filled.
        answer.setSelected(true);
        assertEquals("denied:", check("哪部好看", answer, option("乙")));
    }
}
