// Stand-in for the build facts of the mixing SDK that the tracking SDK (app.tracking.LogReporter)
// reads its version from; that SDK is not part of this app, and no registry serves it.
package mixsdk;

public final class BuildInfo {
    public static final String SDK_NAME = "mixsdk";

    private BuildInfo() {
    }
}
