/*
 * Checks that FollowUpItemRowView hides the first mission slot when it is bound again with an
 * empty list after showing two missions.
 */
package com.veldato.maiduidui.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.model.bean.FollowUpMissionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FollowUpItemRowViewTest {

    @Test
    public void anEmptyMissionListHidesTheMissionShownBefore() {
        FollowUpItemRowView row = new FollowUpItemRowView(RuntimeEnvironment.getApplication());
        // Both missions carry empty trailing lists and an empty string, so only their numeric
        // fields and titles differ.
        FollowUpMissionBean first = new FollowUpMissionBean(1L, 1, 11L, "Day 1", 1, 1, "", 11L, Collections.emptyList());
        FollowUpMissionBean second = new FollowUpMissionBean(1L, 1, 12L, "Day 2", 2, 0, "", 12L, Collections.emptyList());
        row.bindMissions(Arrays.asList(first, second));

        // The module is bound again after its ladders are gone.
        row.bindMissions(Collections.emptyList());

        // INVISIBLE rather than GONE is expected, so the slot keeps its space while showing
        // nothing.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.vFollowUpItemView1).getVisibility());
    }
}
