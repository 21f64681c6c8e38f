package streamproxy;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import titan.sdk.android.HttpDirection;
import titan.sdk.android.TitanSDK;

/**
 * 本地代理控制逻辑
 */
public class ProxyControl {

	// the log tag.
	public final static String LOG_TAG = "TitanSDKCore";

	// the application context.
	public static Context appContext = null;

	// the token for the channel.
	public static int token = 0;

	// the port to listen with.
	public static int listenPort = 0;

	// the timeout for pause.
	public static int pauseTimeout = 0;

	// the timeout for sleep.
	public static int sleepTimeout = 0;

	// the path of so libs.
	public static String nativeLibraryDir = "";

	//////////////////////////////////////////////////////////////
	// the http header config.

	// Proxy透传的request头域keys，用户可以追加key
	public final static ArrayList<String> requestHeaderBypassKeys = new ArrayList<String>();

	// Proxy透传的response头域keys，用户可以追加key
	public final static ArrayList<String> responseHeaderBypassKeys = new ArrayList<String>();

	// Proxy添加的额外request头域行
	public final static ArrayList<String> requestHeaderLines = new ArrayList<String>();;

	// Proxy添加的额外response头域行
	public final static ArrayList<String> responseHeaderLines = new ArrayList<String>();


	//////////////////////////////////////////////////////////////
	// the check timer.

	public static ProxyTimer proxyTimer = null;

	// the start time of sdk.
	public static long startTime = 0;

	// the flag indicates whether proxy is ready.
	public static boolean proxyReady = false;

	// check retry count for dynamic delay.
	public static int tryCount = 0;

	//////////////////////////////////////////////////////////////
	// for set & get attributes.

	public static void setToken(int t) {
		// startService refuses to run while the token is still 0, so this must be called first.
		token = t;
	}

	/**
	 * Read only by startService when it builds the config, so changing it after start has no
	 * effect.
	 */
	public static void setListenPort(int pt) {
		listenPort = pt;
	}

	public static void setPauseTimeout(int timeout) {
		pauseTimeout = timeout;
	}

	public static void setSleepTimeout(int timeout) {
		sleepTimeout = timeout;
	}

	public static ProxyTimer getProxyTimer() {
		return proxyTimer;
	}

	/**
	 * Returns the timer just stored; startService calls it while holding the ProxyControl class
	 * lock.
	 */
	public static ProxyTimer setProxyTimer(ProxyTimer timer) {
		proxyTimer = timer;
		return proxyTimer;
	}

	public static boolean isProxyReady() {
		return proxyReady;
	}

	/**
	 * Written by the check task, by startService and by a successful probe in
	 * waitForProxyAndBuildUrl; buildProxyUrl only produces a proxy URL while this is true.
	 */
	public static boolean setProxyReady(boolean ok) {
		proxyReady = ok;
		return proxyReady;
	}

	public static int getTryCount() {
		return tryCount;
	}

	public static int setTryCount(int count) {
		tryCount = count;
		return tryCount;
	}

	/**
	 * Post-increment: returns the count before adding one, e.g. tryCount 2 returns 2 and leaves 3.
	 */
	public static int nextTryCount() {
		return tryCount++;
	}

	public static long getStartTime() {
		return startTime;
	}

	public static String getNativeLibraryDir() {
		return nativeLibraryDir;
	}

	/**
	 * A null path is ignored, so the previous value, initially empty, is kept.
	 */
	public static void setNativeLibraryDir(String path) {
		if (path != null)
			nativeLibraryDir = path;
	}

	//////////////////////////////////////////////////////////////
	/**
	 * 代理检测计时器
	 */
	public static class ProxyTimer extends Timer {
		/**
		 * While false, scheduleTask schedules nothing, so the chain of checks that reschedule
		 * themselves stops.
		 */
		public boolean enabled = true;

		/**
		 * Holds the latest task handed to schedule; scheduleTask replaces it and cancelPendingTask
		 * cancels it unless it is the task that is asking.
		 */
		public ProxyCheckTask currentTask = null;

		public ProxyTimer() {
		}

		/**
		 * Acts only on a real change: off cancels the pending check, on schedules an immediate
		 * check with no running task.
		 */
		public synchronized void setEnabled(boolean enabled) {
			if (this.enabled == enabled) {
				SdkLog.logDebug(LOG_TAG, "[proxyTimer] setEnabled: skip same " + enabled);
			} else {
				this.enabled = enabled;

				if (false == enabled) {
					SdkLog.logDebug(LOG_TAG, "[proxyTimer] setEnabled: on -> off");

					// disable.
					cancelPendingTask(null);
				} else {
					SdkLog.logDebug(LOG_TAG, "[proxyTimer] setEnabled: off -> on");

					// enable.
					scheduleTask(null, 0);
				}
			}
		}

		/**
		 * Keeps at most one pending check: it cancels the recorded task, except when that task is
		 * the caller. If still enabled, it then schedules a new task after delay ms and records
		 * it.
		 */
		public synchronized void scheduleTask(ProxyCheckTask runningTask, long delay) {
			// cancel pending task.
			cancelPendingTask(runningTask);

			// add new task.
			if (false == enabled) {
				// Disabled: the pending task was cancelled above and no successor is created.
				SdkLog.logDebug(LOG_TAG, String.format("[proxyTimer]: quit, ok=%b, boot=%d", ProxyControl.isProxyReady(), ProxyControl.getTryCount()));
			} else {
				ProxyCheckTask task = new ProxyCheckTask(delay);
				SdkLog.logDebug(LOG_TAG, String.format("[proxyTimer] scheduleTask: add task=%d, delay=%d, tmo=%d", task.taskId, delay, task.deadline));

				currentTask = task;
				// If stopService has cancelled this Timer, schedule throws IllegalStateException;
				// a check calling from run has that caught and logged there.
				super.schedule(task, delay);
			}
		}

		/**
		 * With null every pending task is cancelled; with the running task it is left alone, so a
		 * check rescheduling itself does not cancel itself.
		 */
		public void cancelPendingTask(ProxyCheckTask runningTask) {
			if (currentTask != null) {
				if (currentTask != runningTask) {
					SdkLog.logDebug(LOG_TAG, String.format("[proxyTimer] scheduleTask: running %d, cancel pending task %d in %d", 
							(runningTask == null) ? 0 : (runningTask.taskId),
							currentTask.taskId,
							(currentTask.deadline - System.currentTimeMillis())));

					// Cleared after cancel so a later call does not cancel the same task again or
					// log it again.
					currentTask.cancel();
					currentTask = null;
				}
			}
		}
	}

	/**
	 * 代理检测任务
	 */
	public static class ProxyCheckTask extends TimerTask {

		// task period, in millis.
		public static final int PERIOD_MS = 3000;

		// the delays for possible retry.
		public final static int[] RETRY_DELAYS = new int[] { 50, 100, 150, 200, 250, 300, 400, 500, 500, 500, };

		// the task id counter.
		public static int taskCounter = 0;

		// the task id.
		public int taskId = ++taskCounter;

		// the delay used when scheduling this task.
		public long requestedDelay;

		// the deadline.
		public long deadline = 0;

		/**
		 * deadline is the intended fire time; checkProxy subtracts it from the actual run time to
		 * log lateness, e.g. delay 50 at t=1000, run at t=1062, logs 12.
		 */
		public ProxyCheckTask(long delay) {
			super();

			requestedDelay = delay;
			deadline = System.currentTimeMillis() + requestedDelay;
		}

		@Override
		public void run() {
			// Catching everything stops an exception from ending the Timer thread. A throw before
			// rescheduling still leaves no further check.
			try {
				checkProxy();
			} catch (Throwable error) {
				SdkLog.logDebugThrowable(LOG_TAG, "[proxy]: run failed. ", error);
			}
		}

		public final void checkProxy() {
			ProxyTimer timer = null;
			// Reads the timer under the same class lock startService holds while installing it;
			// null means stopService has run, so the check chain ends here.
			synchronized (ProxyControl.class) {
				timer = getProxyTimer();
			}
			if (timer == null) {
				SdkLog.logError(LOG_TAG, String.format("[proxy]: check quit"));
				return;
			}

			// the millis overed the deadline.
			final long millis = System.currentTimeMillis() - deadline;
			// Default of five minutes, kept only when the ping succeeds; the other branches
			// replace it.
			int checkDelay = 300000;

			String hint = null;

			// check if sdk is running.
			final int dataport = TitanSDK.getPort();
			// A non-positive port means the native SDK has not opened its data port yet, so the
			// short retry ladder from nextRetryDelay is used.
			if (dataport <= 0) {
				// sdk not ready, retry.

				setProxyReady(false);

				// calc new delay.
				checkDelay = nextRetryDelay();

				// print log.
				hint = String.format("[proxy]: %d %d sdk not ready, dataport=%d, try=%d, delay=%d",
						taskId, millis,
						dataport, getTryCount(), checkDelay);
			} else {
				// sdk is ready, check proxy.
				final boolean foundProxy = PingProbe.ping(dataport, 500, 500, "{\"ping\":\"pong\"}", 500);
				// SDK is up but the ping failed: mark not ready and check again in one minute; the
				// retry counter is not advanced on this path.
				if (!foundProxy) {
					// proxy not found, try proxy service.
					setProxyReady(false);

					checkDelay = 60000;

					// print log.
					hint = String.format("[proxy]: %d %d proxy found, dataport=%d, try=%d, delay=%d",
							taskId, millis,
							dataport, getTryCount(), checkDelay);
				} else {
					// proxy is ok, but check again.
					setProxyReady(true);

					// print log.
					hint = String.format("[proxy]: %d %d check ok, dataport=%d, try=%d, delay=%d",
							taskId, millis,
							dataport, getTryCount(), checkDelay);
				}
			}

			// print log.
			SdkLog.logDebug(LOG_TAG, hint);

			// schedule a new task.
			timer.scheduleTask(this, checkDelay);
		}

		/**
		 * 下一个重试延迟
		 */
		public int nextRetryDelay() {
			// Walks the ten-step ladder by tryCount. Tries 0 to 9 get 50, 100, ... 500 ms and
			// advance the count, about 2.95 s in total. From tryCount 10 on, every call returns
			// 60000 and the count stays put. E.g. tryCount 3 returns 200 and leaves 4.
			int retryDelay = 60 * 1000;

			// Only startService resets tryCount to 0, so the short ladder is used once per start.
			if (getTryCount() < RETRY_DELAYS.length) {
				retryDelay = RETRY_DELAYS[getTryCount()];
				nextTryCount();
			}

			return retryDelay;
		}

	}

	//////////////////////////////////////////////////////////////
	// the exported interface.

	/**
	 * 注册token，启动service/sdk
	 *
	 * @param ctx
	 *            调用者的context对象。
	 *
	 */
	public static synchronized void startService(final Context ctx) {
		SdkLog.logDebug(LOG_TAG, String.format("start: enter. version=%s", "1.10.38"));

		// A non-null appContext means a start has already run, so repeated calls do nothing until
		// stopService clears it.
		if (appContext != null) {
			// service started.
			SdkLog.logDebug(LOG_TAG, "start: leave, service started.");
			return;
		}
		if (ctx == null) {
			// invalid context.
			SdkLog.logDebug(LOG_TAG, "start: invalid ctx(nil)");
			return;
		}
		if (token == 0) {
			// invalid token.
			SdkLog.logDebug(LOG_TAG, String.format("start: invalid token(%#x)", token));
			return;
		}

		// Set before the async start, so further startService calls are rejected even if the
		// native start then fails; startTime anchors the three-second wait window used by
		// waitForProxyAndBuildUrl.
		appContext = ctx;
		startTime = System.currentTimeMillis();

		// config.
		final HashMap<String, java.lang.Object> map = new HashMap<String, java.lang.Object>();
		// Config keys read by the native SDK on start.
		map.put("token", token);
		map.put("listen_port", listenPort);
		map.put("pause_timeout", pauseTimeout);
		map.put("sleep_timeout", sleepTimeout);
		// The header lists are read here and serialized below on the caller's thread, so keys or
		// lines added later never reach the native SDK.
		map.put("http_request_header_bypass_keys", requestHeaderBypassKeys);
		map.put("http_response_header_bypass_keys", responseHeaderBypassKeys);
		map.put("http_request_header_lines", requestHeaderLines);
		map.put("http_response_header_lines", responseHeaderLines);
		final String config = new JSONObject(map).toString();

		// start in a new thread.
		new Thread() {
			@Override
			public void run() {
				// Loading and starting the native code runs off the caller's thread; any failure
				// is only logged, and no check timer is created.
				try {
					SdkLog.logDebug(LOG_TAG, String.format("start-async: abis=[%s, %s], os=%d, app=%d",
							Build.CPU_ABI, Build.CPU_ABI2,
							Build.VERSION.SDK_INT,
							ctx.getApplicationInfo().targetSdkVersion));

					// prepare p2p core root path.
					final String root = DataPaths.getRootPath(ctx);

					// prepare root path for native library.
					NativeBridgeHelper.getInstance().setRootPath(root);

					// print info.
					final File dynLib = new File(ProxyControl.getNativeLibraryDir());
					SdkLog.logDebug(LOG_TAG, String.format("start-async: start. root=%s, dynLib=%s(exists=%b), config=%s",
							root,
							ProxyControl.getNativeLibraryDir(), dynLib.exists(),
							config));

					// The library must be loaded before start; the check timer is created only
					// after start returns.
					TitanSDK.loadNativeLibrary(ctx, ProxyControl.getNativeLibraryDir());
					TitanSDK.start(ctx, root, config);

					// Installing the timer and resetting the ready flag and try count happen under
					// the class lock, the lock checkProxy uses to read the timer.
					synchronized (ProxyControl.class) {
						// start a new proxy check timer.
						ProxyControl.setProxyTimer(new ProxyTimer());
						ProxyControl.setProxyReady(false);
						ProxyControl.setTryCount(0);
						// First check runs after 50 ms; later delays come from checkProxy.
						ProxyControl.getProxyTimer().scheduleTask(null, 50);
					}

					SdkLog.logDebug(LOG_TAG, String.format("start-async: ok. start=%d, delay1=%d",
							ProxyControl.getStartTime(),
							(System.currentTimeMillis() - ProxyControl.getStartTime())));
				} catch (Throwable error) {
					SdkLog.logDebugThrowable(LOG_TAG, "start-async: failed. ", error);
				}
			}
		}.start();

		SdkLog.logDebug(LOG_TAG, "start: leave.");
	}

	/**
	 * 取消注册，停止native sdk
	 */
	public static synchronized void stopService() {
		SdkLog.logDebug(LOG_TAG, "stop: enter.");

		// Never started, or already stopped: nothing to release.
		if (appContext == null) {
			// service stopped.
			return;
		}

		// cancel proxy check timer.
		if (proxyTimer != null) {
			// Cancelling stops further checks; nulling makes the next checkProxy see no timer and
			// quit.
			proxyTimer.cancel();
			proxyTimer = null;
		}

		// stop native sdk.
		try {
			// A native stop failure is only logged so the cleanup below still runs.
			TitanSDK.stop(appContext);
		} catch (Throwable error) {
			SdkLog.logDebugThrowable(LOG_TAG, "stop: failed. ", error);
		}

		// Header config is emptied, so it must be added again before the next startService.
		requestHeaderBypassKeys.clear();
		responseHeaderBypassKeys.clear();
		requestHeaderLines.clear();
		responseHeaderLines.clear();
		NativeBridgeHelper.getInstance().reset();

		// Clearing appContext lets startService run again and makes the URL methods return the
		// original URL.
		appContext = null;
		startTime = 0;

		SdkLog.logDebug(LOG_TAG, "stop: leave.");
	}

	// 创建代理串，失败时返回原始的url
	// id:url的最后一段路径
	// vurl:原始视频下载地址
	public static String buildProxyUrl(String id, String vurl, String mimeType, String option, long timeout) {
		// Stays null unless a failure branch sets it to the original URL; null at the end means a
		// proxy URL is assembled.
		String outurl = null;

		// Reasons are joined without separators, e.g. null id and null vurl give "last segment
		// nullurl null".
		if (appContext == null || id == null || vurl == null || mimeType == null) {
			// invalid params.
			String reason = "";
			if (appContext == null) {
				reason += "context null";
			}
			if (id == null) {
				reason += "last segment null";
			}
			if (vurl == null) {
				reason += "url null";
			}
			if (mimeType == null) {
				reason += "protocol null";
			}

			NativeBridgeHelper.getInstance().report(new NativeBridgeHelper.ProxyStatusEvent(vurl, mimeType,
					NativeBridgeHelper.ProxyStatusEvent.REASON_INVALID_PARAMS, timeout, startTime, reason));

			// The original URL is returned, which is null when vurl was null.
			outurl = vurl;
		} else {
			try {
				// prepare the leading fragments.
				final int port = TitanSDK.getPort();
				// Checked on every call even after the proxy was marked ready, since the native
				// port may be gone.
				if (port <= 0) {
					// native sdk not ready.
					SdkLog.logError(LOG_TAG, String.format("p2p disabled<2>: dataport=%d", port));

					NativeBridgeHelper.getInstance().report(new NativeBridgeHelper.ProxyStatusEvent(vurl, mimeType,
							NativeBridgeHelper.ProxyStatusEvent.REASON_SDK_NOT_READY, timeout, startTime));

					outurl = vurl;
				} else {
					// proxy not ready.
					if (false == isProxyReady()) {
						// Reached while proxyReady is false; waitForProxyAndBuildUrl is the caller
						// that may poll first.
						SdkLog.logError(LOG_TAG, "p2p disabled<3>: proxy found");

						NativeBridgeHelper.getInstance().report(new NativeBridgeHelper.ProxyStatusEvent(vurl, mimeType,
								NativeBridgeHelper.ProxyStatusEvent.REASON_PROXY_NOT_READY, timeout, startTime));

						outurl = vurl;
					} else {
						// organize params.
						String optionParam = "";
						// The option goes last in the query, encoded, e.g. "&option=" plus the
						// encoded text.
						if (option != null) {
							optionParam += "&option=";
							optionParam += UrlCodec.encode(option);
						}

						// The whole original URL travels as the url query parameter.
						final String escapedUrl = UrlCodec.encode(vurl);
						String leading = null;

						if ("vod".equals(mimeType) || "dl".equals(mimeType)) {
							// for vod/dl.

							// params.
							String escid = URLEncoder.encode(id);

							// build the proxy url.
							leading = String.format("http://127.0.0.1:%d/titan_pcdn_service/%s?type=%s&url=%s",
									port,
									escid,
									mimeType,
									escapedUrl);
						} else if ("m3u8".equals(mimeType)) {
							// for m3u8.

							// get url path.
							String urlPath = Uri.parse(vurl).getEncodedPath();

							if (null != urlPath && urlPath.startsWith("/")) {
								// build the proxy url.
								leading = String.format("http://127.0.0.1:%d%s?type=m3u8&url=%s",
										port, urlPath,
										escapedUrl);
							} else {
								// invalid url.
								SdkLog.logError(LOG_TAG, String.format("p2p disabled<1>: invalid originUrl=%s, urlPath=%s", vurl, urlPath));

								NativeBridgeHelper.getInstance().report(new NativeBridgeHelper.ProxyStatusEvent(vurl, mimeType,
										NativeBridgeHelper.ProxyStatusEvent.REASON_INVALID_URL, timeout, startTime));

								outurl = vurl;
							}
						} else {
							// invalid mime type.
							SdkLog.logError(LOG_TAG, "p2p disabled<5>: invalid protocol=" + mimeType);

							NativeBridgeHelper.getInstance().report(new NativeBridgeHelper.ProxyStatusEvent(vurl, mimeType,
									NativeBridgeHelper.ProxyStatusEvent.REASON_INVALID_PROTOCOL, timeout, startTime));

							outurl = vurl;
						}

						// Still null means every check passed and leading holds a proxy URL.
						if (null == outurl) {
							outurl = leading + optionParam;

							SdkLog.logDebug(LOG_TAG, String.format("p2p url: %s -> %s", vurl, outurl));
						}
					}
				}
			} catch (Throwable error) {
				// error.
				SdkLog.logErrorThrowable(LOG_TAG, "p2p disabled<0>: ", error);

				// The exception message is used as the reported reason.
				NativeBridgeHelper.getInstance().report(new NativeBridgeHelper.ProxyStatusEvent(vurl, mimeType,
						error.getMessage(), timeout, startTime));

				outurl = vurl;
			}
		}

		// Either the proxy URL or the original URL; null only when vurl was null.
		return outurl;
	}

	public static String waitForProxyAndBuildUrl(String lastPathSegment, String fileUrl, String protocol,
			String option, int timeout) {
		// Waiting is allowed only within three seconds of startService: started at t=10000, called
		// at t=11500 with timeout 5000, probing runs until t=13000. Before any start, startTime is
		// 0, so no waiting happens.
		final long deadline = getStartTime() + 3 * 1000;
		final long millis = System.currentTimeMillis();

		// Already ready, a non-positive timeout, or past the window: build at once without
		// probing.
		if (false == isProxyReady()
				&& timeout > 0
				&& millis < deadline) {
			// calc the deadline.
			long probeDeadline = millis + timeout;
			// The probe window is cut to the start window.
			if (probeDeadline > deadline) {
				probeDeadline = deadline;
			}

			// check util timeout or found ready.
			for (long curtime = millis; curtime < probeDeadline && !isProxyReady(); curtime = System.currentTimeMillis()) {
				int port = TitanSDK.getPort();
				boolean found = false;
				if (port > 0) {
					int connectTimeout = 200;
					int readTimeout = 200;
					final String pingBody = "{\"ping\":\"pong\"}";
					int minTimeout = 200;

					// Pinged only when the data port is open; otherwise the round just sleeps.
					found = PingProbe.ping(port, connectTimeout, readTimeout, pingBody, minTimeout);
				}
				if (found) {
					// found proxy.
					setProxyReady(true);
					break;
				} else {
					ThreadUtils2.sleepQuietly(10);
				}
			}

			// After a timed-out wait, proxyReady is still false and buildProxyUrl reports not
			// ready.
			return buildProxyUrl(lastPathSegment, fileUrl, protocol, option, timeout);
		} else {
			return buildProxyUrl(lastPathSegment, fileUrl, protocol, option, timeout);
		}
	}

	/**
	 * 添加http头域的原样转发keys
	 *
	 * @param key
	 *            头域名对应的原样转发key。
	 *
	 */
	public static void addHttpRequestHeaderBypassKey(String key) {
		// Null or empty keys and exact duplicates are logged and dropped; only keys added before
		// startService reach the native config.
		if (key == null || "".equals(key)) {
			// invalid key.
			SdkLog.logDebug(LOG_TAG, "addHttpHeaderBypassKey: invalid key(nil)");
		} else {
			if (requestHeaderBypassKeys.contains(key)) {
				// duplicated.
				SdkLog.logDebug(LOG_TAG, String.format("addHttpHeaderBypassKey: duplicated key(%s)", key));
			} else {
				requestHeaderBypassKeys.add(key);
			}
		}
	}

	/**
	 * 添加http头域的填充行
	 *
	 * @param direction
	 *            头域类型，
	 *            HttpDirection.DIRECTION_REQUEST或HttpDirection.DIRECTION_RESPONSE
	 *            或HttpDirection.DIRECTION_BOTH。
	 * @param line
	 *            头域行，示例格式为"name: value"。
	 *
	 */
	public static void addHttpHeaderLine(HttpDirection direction, String line) {
		// Empty or null lines are dropped; a null direction matches neither test below, so nothing
		// is added.
		if (line == null || "".equals(line)) {
			// invalid discard.
			SdkLog.logDebug(LOG_TAG, "addHttpHeaderLine: invalid line(nil)");
		} else {
			// DIRECTION_BOTH adds the line to both lists, each with its own duplicate check.
			if (direction == HttpDirection.DIRECTION_REQUEST || direction == HttpDirection.DIRECTION_BOTH) {
				// add to request header lines.
				if (requestHeaderLines.contains(line)) {
					// duplicated.
					SdkLog.logDebug(LOG_TAG, String.format("addHttpHeaderLine: duplicated request line(%s)", line));
				} else {
					requestHeaderLines.add(line);
				}
			}
			if (direction == HttpDirection.DIRECTION_RESPONSE || direction == HttpDirection.DIRECTION_BOTH) {
				// add to response header lines.
				if (responseHeaderLines.contains(line)) {
					// duplicated.
					SdkLog.logDebug(LOG_TAG, String.format("addHttpHeaderLine: duplicated response line(%s)", line));
				} else {
					responseHeaderLines.add(line);
				}
			}
		}
	}

	/**
	 * 添加http response头域的原样转发keys
	 *
	 * @param key
	 *            头域名对应的原样转发key。
	 *
	 */
	public static void addHttpResponseHeaderBypassKey(String key) {
		// Same rules as the request variant: no empty keys or duplicates, and it only works before
		// startService.
		if (key == null || "".equals(key)) {
			// invalid key.
			SdkLog.logDebug(LOG_TAG, "addHttpResponseHeaderBypassKey: invalid key(nil)");
		} else {
			if (responseHeaderBypassKeys.contains(key)) {
				// duplicated.
				SdkLog.logDebug(LOG_TAG, String.format("addHttpResponseHeaderBypassKey: duplicated key(%s)", key));
			} else {
				responseHeaderBypassKeys.add(key);
			}
		}
	}

	/**
	 * Delegates to the same codec that encodes the url and option parameters.
	 */
	public static String decodeUrl(String url) {
		return UrlCodec.decode(url);
	}

	// 外部接口：p2p下载url转换
	// fileUrl：原始视频url
	// option 为可选参数，没有则为null
	// timeout：等待代理就绪的超时时间，单位为毫秒。
	public static synchronized String getDownloadUrlWithTimeout(String fileUrl, String option, int timeout) {
		// Synchronized on the class, so a wait of up to timeout ms blocks startService,
		// stopService, the other URL methods and the timer setup in the start thread.
		if (null == appContext || null == fileUrl) {
			// invalid params.
			String reason = "";
			if (null == appContext)
				reason += "context null";
			if (null == fileUrl)
				reason += "url null";

			NativeBridgeHelper.getInstance().report(new NativeBridgeHelper.ProxyStatusEvent(fileUrl, "dl",
					NativeBridgeHelper.ProxyStatusEvent.REASON_INVALID_PARAMS, timeout, startTime, reason));

			return fileUrl;
		}

		String outurl = null;

		// get the leading url segment.
		String lastPathSegment = Uri.parse(fileUrl).getLastPathSegment();

		if (null == lastPathSegment || "".equals(lastPathSegment)) {
			// failed.
			String reason = "";
			reason += "last segment";
			// The reason reads "last segment null" or "last segment empty".
			if (null == lastPathSegment)
				reason += " null";
			else
				reason += " empty";

			NativeBridgeHelper.getInstance().report(new NativeBridgeHelper.ProxyStatusEvent(fileUrl, "dl",
					NativeBridgeHelper.ProxyStatusEvent.REASON_INVALID_PARAMS, timeout, startTime, reason));

			outurl = fileUrl;
		} else {
			// build proxy url.
			outurl = waitForProxyAndBuildUrl(lastPathSegment, fileUrl, "dl", option, timeout);
		}

		return outurl;
	}

	/**
	 * 转换视频url为p2p下载的加速地址，此函数线程安全
	 *
	 * @param fileUrl
	 *            视频的原始地址，必须符合URL的编码标准
	 * @param option
	 *            可选项，键值为option的替换参数列表，示例格式为"name=kv;name2=kv2;"
	 *
	 * @return 加速地址。
	 */
	public static synchronized String getDownloadUrl(String fileUrl, String option) {
		// Default wait of 200 ms, still capped by the three-second start window.
		return ProxyControl.getDownloadUrlWithTimeout(fileUrl, option, 200);
	}

	public static synchronized String getPlaybackUrlWithTimeout(String fileUrl, String option, int timeout) {
		// Same checks as the download variant, reported with type "vod".
		if (appContext == null || fileUrl == null) {
			// invalid params.
			String reason = "";
			if (null == appContext)
				reason += "context null";
			if (null == fileUrl)
				reason += "url null";

			NativeBridgeHelper.getInstance().report(new NativeBridgeHelper.ProxyStatusEvent(fileUrl, "vod",
					NativeBridgeHelper.ProxyStatusEvent.REASON_INVALID_PARAMS, timeout, startTime, reason));

			return fileUrl;
		}

		String outurl = null;

		// get the leading url segment.
		String lastPathSegment = Uri.parse(fileUrl).getLastPathSegment();

		if (lastPathSegment == null || "".equals(lastPathSegment)) {
			// failed.
			String reason = "";
			reason += "last segment";
			if (null == lastPathSegment)
				reason += " null";
			else
				reason += " empty";

			NativeBridgeHelper.getInstance().report(new NativeBridgeHelper.ProxyStatusEvent(fileUrl, "vod",
					NativeBridgeHelper.ProxyStatusEvent.REASON_INVALID_PARAMS, timeout, startTime, reason));

			outurl = fileUrl;
		} else {
			// playback mode: vod or m3u8(m3u).
			String mimeType = "vod";
			// The suffix test is case-sensitive: "a.m3u8" and "a.m3u" use m3u8 mode, "A.M3U8"
			// stays vod.
			if (lastPathSegment.endsWith(".m3u8") || lastPathSegment.endsWith(".m3u")) {
				mimeType = "m3u8";
			}

			// build proxy url.
			outurl = waitForProxyAndBuildUrl(lastPathSegment, fileUrl, mimeType, option, timeout);
		}

		return outurl;
	}

	/**
	 * 转换视频url为p2p播放的加速地址，此函数线程安全
	 *
	 * @param fileUrl
	 *            视频的原始地址，必须符合URL的编码标准
	 * @param option
	 *            可选项，键值为option的替换参数列表，示例格式为"name=kv;name2=kv2;"
	 *
	 * @return 加速地址。
	 */
	public static synchronized String getPlaybackUrl(String fileUrl, String option) {
		// Default wait of 200 ms.
		return ProxyControl.getPlaybackUrlWithTimeout(fileUrl, option, 200);
	}

	/**
	 * 设置log回调函数。
	 *
	 * @param callback
	 *            LogCallback类的具体实现。
	 *
	 */
	public static synchronized void setLogCallback(LogCallback callback) {
		// Passing false also tells the native SDK whether a callback is now set.
		SdkLog.setLogCallback(callback, false);
	}

	/**
	 * 是否设置logcat
	 *
	 * @param enabled
	 *            true设置，false不设置。
	 *
	 */
	public static synchronized void setLogEnabled(boolean enabled) {
		// Passing false also switches the native SDK console logging.
		SdkLog.setConsoleLog(enabled, false);
	}

	/**
	 * 打开或关闭proxy流程。
	 *
	 * @param enable
	 *            true/false分别为打开/关闭。
	 *
	 */
	public static synchronized void setProxyEnabled(boolean enable) {
		// No timer before the async start finishes or after stopService; the request is then only
		// logged.
		ProxyTimer timer = proxyTimer;
		if (timer == null) {
			SdkLog.logError(LOG_TAG, "[proxy] set failed: no timer");
		} else {
			try {
				// Only a change of state reschedules or cancels a check.
				timer.setEnabled(enable);
			} catch (Throwable err) {
				SdkLog.logDebugThrowable(LOG_TAG, "[proxy] set failed: ", err);
			}
		}
	}

	/**
	 * 打开或关闭P2P流程。
	 *
	 * @param enable
	 *            true/false分别为打开/关闭。
	 *
	 */
	public static synchronized void setP2pEnabled(boolean enable) {
		// Handled entirely by the bridge helper; independent of the proxy check timer.
		NativeBridgeHelper.setP2pEnabled(enable);
	}

}
