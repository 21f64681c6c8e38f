/*
 * Checks how the live room fragment moves its chat message layout when the multi-live message
 * offset changes. A fragment subclass returns a plain FrameLayout as its view and a fixed header
 * offset of 30, and its chat field is set to a view added with a chosen top margin and height. One
 * test expects repeated offsets to shift the top margin only once and a zero offset to restore it.
 * The other sets a public show (type 0) in the shared live session and expects the height to grow
 * by the whole offset each time it is reset before the call.
 */
package com.veldato.maiduidui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.http.model.live.LiveInfoBean;

import app.common.LiveSessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentClientLiveRoomTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout root = new FrameLayout(context);
    private final View chat = new View(context);

    private FragmentClientLiveRoom roomWithChat(int topMargin, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, height);
        params.topMargin = topMargin;
        root.addView(chat, params);
        FragmentClientLiveRoom fragment = new FragmentClientLiveRoom() {
            @Override
            public View getView() {
                return root;
            }

            @Override
            public int getMultiLiveContentHeaderOffsetPx() {
                return 30;
            }
        };
        fragment.layoutChatMsg = chat;
        return fragment;
    }

    private ViewGroup.MarginLayoutParams chatParams() {
        return (ViewGroup.MarginLayoutParams) chat.getLayoutParams();
    }

    @After
    public void clearLiveResult() {
        // The live result is held by the session singleton, so it is reset to keep the public show
        // setting out of other tests.
        LiveSessionManager.getInstance().reset();
    }

    @Test
    public void repeatedOffsetsPullTheChatUpOnceAndAZeroOffsetRestoresIt() {
        FragmentClientLiveRoom fragment = roomWithChat(40, 200);

        fragment.onMultiLiveMessageOffsetChanged(30);
        fragment.onMultiLiveMessageOffsetChanged(30);
        // Starting from a top margin of 40, an offset of 30 gives 10; a second identical call must
        // not subtract again, which would give -20.
        assertEquals(10, chatParams().topMargin);

        fragment.onMultiLiveMessageOffsetChanged(0);
        assertEquals(40, chatParams().topMargin);
    }

    @Test
    public void aPublicShowChatHeightSetAfreshBeforeEachOffsetGrowsByTheWholeOffset() {
        LiveInfoBean liveInfo = new LiveInfoBean();
        liveInfo.setShowType(0);
        OpenLiveResultModel result = new OpenLiveResultModel();
        result.setLiveInfo(liveInfo);
        LiveSessionManager.getInstance().setLiveResult(result);
        FragmentClientLiveRoom fragment = roomWithChat(0, 200);

        // changeMessageLayout sets the height before every offset call.
        for (int i = 0; i < 2; i++) {
            chatParams().height = 200;
            fragment.onMultiLiveMessageOffsetChanged(30);
            assertEquals(230, chatParams().height);
        }
    }
}
