/*
 * Caches child views of rootView by id, so findViewById runs once per id and later lookups hit the
 * SparseArray.
 */
package app.common2;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

	public SparseArray<View> viewCache;
	public View rootView;
	
	public ViewHolder(View rootView) {
		this.rootView = rootView;
		this.viewCache = new SparseArray<View>();
	}
	
	public void clearCache() {
		
		if (viewCache != null)
			viewCache.clear();
	}
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		View view = viewCache.get(id);
		if (view == null) {
			view = rootView.findViewById(id);
			if (view == null) {
				return null;
			} else {
				viewCache.put(id, view);
			}
		}
		
		return (T) view;
	}
	
	/**
	 * Cached views still belong to the old root. Call clearCache after swapping roots.
	 */
	public void setRootView(View rootView) {
		this.rootView = rootView;
	}
}
