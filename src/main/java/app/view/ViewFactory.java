package app.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

/**
 * Creates views by type.
 * Type 0 gets a SubsamplingScaleImageView; every other type goes to createFallbackView.
 */
public class ViewFactory {

    /**
     * Creates the view for the given type.
     *
     * @param context           Android context
     * @param componentGroupKey the view type; 0 selects the image view
     * @return a SubsamplingScaleImageView for type 0, otherwise the result of createFallbackView
     */
    public final View createView(Context context, int componentGroupKey, File file, int resourceId) {
        // Only type 0 is built here. Other types, along with file and resourceId, go to
        // createFallbackView, which returns null unless a subclass overrides it.
        switch (componentGroupKey) {
            case 0:
                return createImageView(context);

            default:
                return createFallbackView(context,componentGroupKey ,file ,resourceId);
        }
    }

    /**
     * Creates a view for a type other than 0.
     *
     * @param viewType The view type
     * @return the created view; null by default
     */
    public View createFallbackView(Context context, int viewType, File file, int resourceId) {
        return null;
    }

    /**
     * Creates the SubsamplingScaleImageView used for type 0.
     */
    public SubsamplingScaleImageView createImageView(Context context) {
        // Each call builds a new view; nothing is cached or reused.
        SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(context);
        return imageView;
    }

    /**
     * Creates a view for the given uri; null by default.
     */
    public View createViewForUri(Context context, Uri uri, int viewType) {
        // createView never calls this, and it returns null unless overridden.
        return null;
    }
}
