// Stand-in for the qumeng ad SDK's remote-library description (ads.loader, not in the first commit;
// the SDK is not served by any registry): what the loader would load.
package ads.loader;

import java.util.Map;

public interface RemoteLibSpec {
    /** Each local type and the class name of its implementation in the remote library. */
    Map<Class, String> getClassMapping();

    String getSdkVersion();

    String getVendorName();

    String getAdLibVersionName();

    String getLibVersion();
}
