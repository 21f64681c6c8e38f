/*
 * Builds and sends the intent that opens a photo pager activity, either in one call to start or
 * through Builder, which fills a fresh PhotoPagerBean and then hands it to that same start.
 */
package pager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veldato.maiduidui.model.PhotoPagerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts a photo pager screen: the bean goes in "extra_pager_bundle" under "extra_pager_bean",
 * the caller's own extras in "extra_user_bundle", where the pager screens read them.
 */
public class PhotoPagerLauncher {

    public static void start(Context context, Class<? extends Activity> pagerClass, PhotoPagerBean bean, Bundle userBundle) {
        // Without a context or bean nothing is launched and the call returns quietly.
        if (context == null || bean == null) {
            return;
        }
        Bundle pagerBundle = new Bundle();
        pagerBundle.putParcelable("extra_pager_bean", bean);
        Intent intent = new Intent(context, pagerClass);
        intent.putExtra("extra_pager_bundle", pagerBundle);
        if (userBundle != null) {
            intent.putExtra("extra_user_bundle", userBundle);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity, such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static class Builder {
        public final Activity activity;
        public final Class<? extends Activity> pagerClass;
        public final PhotoPagerBean bean = new PhotoPagerBean();
        public Bundle bundle;

        public Builder(Activity activity, Class<? extends Activity> pagerClass) {
            this.activity = activity;
            this.pagerClass = pagerClass;
        }

        public Builder setImageUrls(List<String> imageUrls) {
            // Copies the list, so later changes by the caller do not reach the bean; null clears
            // it.
            bean.bigImgUrls = imageUrls == null ? null : new ArrayList<>(imageUrls);
            return this;
        }

        public Builder setCurrentPosition(int position) {
            bean.pagePosition = position;
            return this;
        }

        public Builder setBundle(Bundle bundle) {
            this.bundle = bundle;
            return this;
        }

        /**
         * A null user bundle just leaves out the user extras.
         */
        public void start() {
            PhotoPagerLauncher.start(activity, pagerClass, bean, bundle);
        }
    }
}
