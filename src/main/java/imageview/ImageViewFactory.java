package imageview;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

/**
 * Factory for Image views.
 */
public class ImageViewFactory {

	/**
	 * Create a view for the given index type.
	 * Type 0 creates the builtin scale image view; otherwise #createCustomView will be called.
	 * <p/>
	 * Override #createCustomView to create custom view.
	 */
	public final View createView(Context context, int indexType, File oldData, int index) {

		View newView = null;
		switch (indexType) {

			case 0:
				newView = createScaleImageView(context);
				break;

			// Every type other than 0 goes to createCustomView, which returns null unless a
			// subclass overrides it, so the result may be null.
			default:
				newView = createCustomView(context, indexType, oldData, index);
				break;
		}

		return newView;
	}

	/**
	 * Override this to create custom view.
	 *
	 * @param indexType The index type.
	 * @param index     The index.
	 * @return The created view.
	 */
	public View createCustomView(Context context, int indexType, File oldData, int index) {

		return null;
	}

	public SubsamplingScaleImageView createScaleImageView(Context context) {

		return new SubsamplingScaleImageView(context);
	}

	/**
	 * createView never calls this, and the base version always returns null.
	 */
	public View createUriView(Context context, Uri uri, int index) {

		return null;
	}
}
