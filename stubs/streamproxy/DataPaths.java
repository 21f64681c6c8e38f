// Stand-in for the Titan P2P streaming-proxy SDK's storage paths (streamproxy.ProxyControl asks
// it for the root folder it hands to the native core): a folder under the app's files directory.
package streamproxy;

import android.content.Context;

import java.io.File;

public final class DataPaths {
	private DataPaths() {
	}

	public static String getRootPath(Context context) {
		File root = new File(context.getFilesDir(), "titan");
		if (!root.isDirectory()) {
			root.mkdirs();
		}
		return root.getAbsolutePath();
	}
}
