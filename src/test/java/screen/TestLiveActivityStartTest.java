package screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.TestLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A declared activity of the build starts under the manifest's app theme and shows its layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TestLiveActivityStartTest {

    @Test
    public void startsWithTheAppThemeAndShowsItsLayout() {
        // AppCompat refuses setContentView under a theme that is not a Theme.AppCompat descendant.
        TestLiveActivity activity = Robolectric.buildActivity(TestLiveActivity.class).setup().get();

        // The theme is AppTheme from the manifest: its own items resolve, and its NoActionBar parent holds.
        TypedValue value = new TypedValue();
        assertTrue(activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true));
        assertEquals(activity.getColor(R.color.colorPrimary), value.data);
        assertTrue(activity.getTheme().resolveAttribute(android.R.attr.windowBackground, value, false));
        assertEquals(R.color.white, value.data);
        assertNull(activity.getSupportActionBar());

        // The content view is activity_test_live: a full-size ConstraintLayout.
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        View root = content.getChildAt(0);
        assertTrue(root instanceof ConstraintLayout);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, root.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, root.getLayoutParams().height);
    }
}
