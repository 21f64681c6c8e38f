/*
 * Checks that SendGiftDanmuView, bound with a gift notice that carries sender info but no anchor
 * info, shows the sender's nickname.
 */
package com.veldato.maiduidui.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.im.model.content.AnnouncementItemCt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SendGiftDanmuViewTest {

    @Test
    public void aGiftNoticeWithoutAnchorInfoShowsTheSendersName() {
        SendGiftDanmuView view = new SendGiftDanmuView(RuntimeEnvironment.getApplication());
        MemberBaseInfo sender = new MemberBaseInfo();
        sender.setNickName("麦友1001");
        AnnouncementItemCt notice = new AnnouncementItemCt();
        // Only the member base info is set, so every anchor field on the notice is left at its
        // default.
        notice.setMemberBaseInfo(sender);

        // Binding must not depend on the anchor info being present.
        view.bindAnnouncement(notice);

        // The name view shows the sender's nickname exactly as set.
        assertEquals("麦友1001", view.userName.getText().toString());
    }
}
