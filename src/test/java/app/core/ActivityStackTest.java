/*
 * Pushes a record with a null second argument, then finishes all with keepHome true. It pushes
 * another and finishes all except an absent tag. Each pass must leave the activities list empty,
 * with no leftover entry that still answers containsTag.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityStackTest {

    @Test
    public void finishingAllWithoutHomeOrKeptTagLeavesNoNullRecord() {
        ActivityStack stack = new ActivityStack();
        stack.push("a", null);
        stack.finishAllKeepingHome(true);
        assertTrue(stack.activities.isEmpty());
        stack.push("b", null);
        stack.finishAllExcept("missing");
        assertTrue(stack.activities.isEmpty());
        assertFalse(stack.containsTag("b"));
    }
}
