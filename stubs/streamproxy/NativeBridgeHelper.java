// Stand-in for the Titan P2P streaming-proxy SDK's bridge to its native core (streamproxy.ProxyControl
// and titan.sdk.android's service and proxy call it). The native library is not shipped with this
// build: the bridge keeps the root path and the switches, and a proxy-status report goes to SdkLog
// while reporting is on.
package streamproxy;

public final class NativeBridgeHelper {

	private static final String TAG = "TitanSDKCore";

	private static final NativeBridgeHelper INSTANCE = new NativeBridgeHelper();

	private static volatile boolean reportEnabled = true;

	private static volatile boolean p2pEnabled = true;

	private volatile String rootPath = null;

	private NativeBridgeHelper() {
	}

	public static NativeBridgeHelper getInstance() {
		return INSTANCE;
	}

	public static void setReportEnabled(boolean enabled) {
		reportEnabled = enabled;
	}

	public static void setP2pEnabled(boolean enabled) {
		p2pEnabled = enabled;
		SdkLog.logDebug(TAG, "p2p enabled: " + enabled);
	}

	public void setRootPath(String path) {
		rootPath = path;
	}

	public void reset() {
		rootPath = null;
	}

	public void report(ProxyStatusEvent event) {
		if (reportEnabled) {
			SdkLog.logDebug(TAG, "report: " + event + ", root=" + rootPath + ", p2p=" + p2pEnabled);
		}
	}

	/** Why a URL was left unproxied, with the call's timeout and the SDK's start time. */
	public static class ProxyStatusEvent {
		public static final String REASON_INVALID_PARAMS = "invalid_params";
		public static final String REASON_SDK_NOT_READY = "sdk_not_ready";
		public static final String REASON_PROXY_NOT_READY = "proxy_not_ready";
		public static final String REASON_INVALID_URL = "invalid_url";
		public static final String REASON_INVALID_PROTOCOL = "invalid_protocol";

		public final String url;
		public final String mimeType;
		public final String reason;
		public final long timeout;
		public final long startTime;
		public final String detail;

		public ProxyStatusEvent(String url, String mimeType, String reason, long timeout, long startTime) {
			this(url, mimeType, reason, timeout, startTime, null);
		}

		public ProxyStatusEvent(String url, String mimeType, String reason, long timeout, long startTime, String detail) {
			this.url = url;
			this.mimeType = mimeType;
			this.reason = reason;
			this.timeout = timeout;
			this.startTime = startTime;
			this.detail = detail;
		}

		@Override
		public String toString() {
			return String.format("%s(%s) url=%s, timeout=%d, start=%d%s", reason, mimeType, url, timeout, startTime,
					detail == null ? "" : ", " + detail);
		}
	}
}
