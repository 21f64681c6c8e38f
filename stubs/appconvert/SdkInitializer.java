// Stand-in for the ByteDance app-conversion (attribution) SDK's entry point (no registry serves
// the SDK): init keeps the context and settings; there is no attribution server, so nothing is
// reported.
package appconvert;

import android.content.Context;

import appconvertconfig.InitConfigBuilder;

public class SdkInitializer {
    /** The single instance, as Kotlin callers reach it (SdkInitializer.instance). */
    public static final SdkInitializer instance = new SdkInitializer();

    private Context context;
    private InitConfigBuilder config;

    public void init(Context context, InitConfigBuilder config) {
        this.context = context == null ? null : context.getApplicationContext();
        this.config = config;
    }
}
