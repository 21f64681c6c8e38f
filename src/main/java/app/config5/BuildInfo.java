/*
 * Compile-time constants for this build: version name and code, build type, flavor, switches for
 * logging and debug, the package name of a network module, and the server base address.
 */
package app.config5;

/**
 * 
 * app build时的配置
 *
 */
public final class BuildInfo {
	// 版本名VERSION_NAME
	public static final String versionName = "5.7.32";
	// 版本号VERSION_CODE
	public static final int versionCode = 50732;
	// buile type  :  "debug"/"release"
	public static final String buildType = "release";
	// product flavor
	public static final String flavor = "product";
	//是否开启打印日志 true打印日志
    public static final boolean enableLog = false;
	//是否开启debug
	public static final boolean enableDebug = false;

	public static final String networkModulePackage = "com.veldato.maiduidui.core.modules.network_interface";
	public static final String serverUrl = "https://mob.videoapp.example";
}
