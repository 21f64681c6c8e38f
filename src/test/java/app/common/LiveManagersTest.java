package app.common;

import com.veldato.maiduidui.libs.im.model.content.UserMsgCt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user message or an empty result reaching the live state holders before a room is loaded. */
@RunWith(RobolectricTestRunner.class)
public class LiveManagersTest {

    @Test
    public void noRoomLoadedYetDoesNotCrash() {
        LiveRoomManager.getInstance().setMedalLevelFromMsg(new UserMsgCt());
        LiveRoomManager.getInstance().setLiveResult(null);

        LiveSessionManager.getInstance().setMedalLevelFromMsg(new UserMsgCt());
        LiveSessionManager.getInstance().setLiveResult(null);
    }
}
