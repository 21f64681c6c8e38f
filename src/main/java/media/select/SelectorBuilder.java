/*
 * Starts a media selection flow from an activity or a fragment and hands itself, with the chosen
 * MIME types, to a SelectionCreator. Both hosts are held weakly, so the builder never keeps them
 * alive, and either getter may return null once a host is collected.
 */
package media.select;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.veldato.maiduidui.view.zhihu.MimeType;
import com.veldato.maiduidui.view.zhihu.SelectionCreator;

import java.lang.ref.WeakReference;
import java.util.Set;

public class SelectorBuilder {

    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;

    public SelectorBuilder(Activity activity) {
        this(activity, null);
    }

    public SelectorBuilder(Fragment fragment) {
        // A fragment that is not attached returns null from getActivity(), so only the fragment
        // reference is then usable.
        this(fragment.getActivity(), fragment);
    }

    public SelectorBuilder(Activity activity, Fragment fragment) {
        activityRef = new WeakReference<>(activity);
        fragmentRef = new WeakReference<>(fragment);
    }

    public static SelectorBuilder from(Activity activity) {
        return new SelectorBuilder(activity);
    }

    public static SelectorBuilder from(Fragment fragment) {
        return new SelectorBuilder(fragment);
    }

    public SelectionCreator chooseMimeTypes(Set<MimeType> mimeTypes) {
        // Media-type exclusivity defaults to true.
        return chooseMimeTypes(mimeTypes, true);
    }

    public SelectionCreator chooseMimeTypes(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    @Nullable
    public Fragment getFragment() {
        // Null when the builder was made from an activity alone, since the reference then holds
        // null, or once the fragment has been collected.
        return fragmentRef != null ? fragmentRef.get() : null;
    }

    @Nullable
    public Activity getActivity() {
        return activityRef.get();
    }
}
