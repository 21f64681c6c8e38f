/*
 * Holds objects in one process-wide static map keyed by string id. take can read and null a value
 * in one call. remove stores null rather than dropping the key.
 */
package app.common2;

import java.util.HashMap;

public class ObjectStore {

	public static HashMap<String, Object> bundle = new HashMap<String, Object>();
	
	public static Object take(String id, boolean isDestroyed) {
		Object obj = bundle.get(id);
		if (isDestroyed) {
			bundle.put(id, null);
		}
		return obj;
	}
	
	public static void clear() {
		bundle.clear();
	}
	
	public static void remove(String id) {
		bundle.put(id, null);
	}
	
	public static Object get(String id) {
		Object obj =  bundle.get(id);
		return obj;
	}
	
	public static void put(String id, Object extra) {
		bundle.put(id, extra);
	}
}
