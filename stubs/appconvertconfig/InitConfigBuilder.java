// Stand-in for the ByteDance app-conversion SDK's init settings (no registry serves the SDK): it
// keeps what the app sets.
package appconvertconfig;

import appconvertids.AndroidIdProvider;
import appconvertids.OaidProvider;

/**
 * Each setter stores its argument and returns the same builder so calls chain; nothing reads the
 * stored values back.
 */
public class InitConfigBuilder {
    private boolean logEnabled;
    private boolean autoTrackEnabled;
    private boolean privacyAllowed;
    private boolean debugMode;
    private OaidProvider oaidProvider;
    private AndroidIdProvider androidIdProvider;

    public InitConfigBuilder setLogEnabled(boolean enabled) {
        this.logEnabled = enabled;
        return this;
    }

    public InitConfigBuilder setAutoTrackEnabled(boolean enabled) {
        this.autoTrackEnabled = enabled;
        return this;
    }

    public InitConfigBuilder setPrivacyAllowed(boolean allowed) {
        this.privacyAllowed = allowed;
        return this;
    }

    public InitConfigBuilder setDebugMode(boolean debug) {
        this.debugMode = debug;
        return this;
    }

    public InitConfigBuilder setOaidProvider(OaidProvider provider) {
        this.oaidProvider = provider;
        return this;
    }

    public InitConfigBuilder setAndroidIdProvider(AndroidIdProvider provider) {
        this.androidIdProvider = provider;
        return this;
    }
}
