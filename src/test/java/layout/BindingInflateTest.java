/*
 * Inflates a set of view bindings with their generated inflate methods and walks each one's fields
 * by reflection, failing on the first field left null. assertAllBound skips static fields, makes
 * each instance field readable, and recurses into any field that is itself a binding, so the views
 * of included layouts are checked too. The two-argument calls inflate into a FrameLayout parent;
 * for the hint binding the root must be that very parent.
 */
package layout;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.databinding.ActivityBriefIntroBinding;
import com.veldato.maiduidui.databinding.ActivityCrashBinding;
import com.veldato.maiduidui.databinding.ActivityFeedbackBinding;
import com.veldato.maiduidui.databinding.FragmentLivePkHistoryBinding;
import com.veldato.maiduidui.databinding.ItemAiContentHintBinding;
import com.veldato.maiduidui.databinding.ItemStaggeredRankBinding;
import com.veldato.maiduidui.databinding.LayoutLiveDanmuAnimBinding;
import com.veldato.maiduidui.databinding.LayoutVoteOptionsBinding;
import com.veldato.maiduidui.databinding.ViewTopTipsBinding;
import com.veldato.maiduidui.lib.ui.databinding.DialogListVodBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Each binding's own inflate() finds every view it binds in its layout: plain ones, ones that
 * bind an included layout, merge layouts attached to a parent, layouts holding the project's own
 * views, and one of the lib.ui R package.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {

    /**
     * Each instance field holds a view or a nested binding, so a null one means inflate did not
     * find that id in the layout; the message names the binding and the field.
     */
    private static void assertAllBound(ViewBinding binding) throws IllegalAccessException {
        assertNotNull(binding.getRoot());
        for (Field field : binding.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            Object value = field.get(binding);
            assertNotNull(binding.getClass().getSimpleName() + "." + field.getName(), value);
            if (value instanceof ViewBinding) {
                assertAllBound((ViewBinding) value);
            }
        }
    }

    @Test
    public void everyBoundViewIsFound() throws IllegalAccessException {
        // Layouts resolve their theme attributes against R.style.AppTheme through this wrapper.
        ContextThemeWrapper context =
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);

        assertAllBound(ActivityCrashBinding.inflate(inflater));
        assertAllBound(ItemStaggeredRankBinding.inflate(inflater));
        assertAllBound(ActivityFeedbackBinding.inflate(inflater));
        assertAllBound(ActivityBriefIntroBinding.inflate(inflater));
        assertAllBound(ViewTopTipsBinding.inflate(inflater));
        assertAllBound(LayoutVoteOptionsBinding.inflate(inflater));
        assertAllBound(FragmentLivePkHistoryBinding.inflate(inflater));
        // This binding belongs to the lib.ui package, so its ids resolve through that package's R.
        assertAllBound(DialogListVodBinding.inflate(inflater));

        FrameLayout parent = new FrameLayout(context);
        ItemAiContentHintBinding hint = ItemAiContentHintBinding.inflate(inflater, parent);
        assertAllBound(hint);
        // Inflating into a parent returns the parent itself as the root.
        assertSame(parent, hint.getRoot());
        assertAllBound(LayoutLiveDanmuAnimBinding.inflate(inflater, parent));
    }
}
