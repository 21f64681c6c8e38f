/*
 * Runs a background service and an optional upgrader on one dedicated handler thread, and reports
 * results to a listener on the main thread. Start, stop and upgrade requests are queued as
 * messages to WorkerHandler, which calls startService, shutdown and startUpgrade on that thread.
 * The setters and asynchronous getters are posted as runnables to the same handler, so they run in
 * the order they were posted. startService builds a query string from the caller's parameters and
 * device details, creates the service, and decides whether upgrades stay disabled. Result codes go
 * through ResultNotifier, which treats codes of zero or more as success and negative codes as
 * errors.
 */
package syrobex;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.ksyun.pp.service.KsService;

import app.http.HttpRequestTask;
import log.ChatMsgStatusEvent;
import app.log.DeviceUtils;
import app.log.LogHelper;
import app.log.NetworkInfo2;
import app.util5.StringUtils2;
import app.util5.UrlUtils2;
import upgrade.AdResourceCache;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class KcgManager {

  public static final String     TAG              = "KcgManager";
  public static final int        MSG_START        = 1;
  public static final int        MSG_STOP         = 2;
  public static final int        MSG_UPGRADE      = 3;
  public static final int        MSG_RESULT       = 255;
  public static final String     DEFAULT_PORT     = "6990";
  /**
   * Set and cleared on the worker thread by startService and shutdown; volatile so the null checks
   * made on caller threads see those writes.
   */
  public volatile KsService      service;
  /**
   * Created only by startUpgrade, when upgrades are enabled and prepare succeeds; stopped,
   * released and cleared by shutdown.
   */
  public volatile AdResourceCache upgrader;
  public volatile Looper         looper;
  public volatile WorkerHandler  handler;
  /**
   * Delivers listener callbacks and fetchText responses on the main thread.
   */
  public volatile Handler        mainHandler;
  public Context                 context;
  public Listener                listener;
  /**
   * Starts true so requestUpgrade and startUpgrade do nothing until startService decides the real
   * value.
   */
  public boolean                 upgradeDisabled;

  /**
   * The worker thread is started before getLooper is called, because getLooper waits for that
   * thread's looper to exist; the application context is kept rather than the one passed in.
   */
  public KcgManager(Context context, Listener listener) {
    String chname = "";
    int pid = android.os.Process.myPid();
    LogHelper.infoFormat(TAG, "creat process id(%d), name(%s)", pid, chname);

    HandlerThread thread = new HandlerThread("SyroBex[" + chname + "]");
    thread.start();
    this.looper = thread.getLooper();
    this.handler = new WorkerHandler(this.looper);
    this.mainHandler = new Handler(Looper.getMainLooper());
    this.context = context.getApplicationContext();
    this.listener = listener;
    this.upgradeDisabled = true;
  }

  /**
   * Does nothing before the service exists. On the worker thread it forwards the change to the
   * service, then, if an upgrader exists and upgrades are enabled, restarts its check with an
   * argument of 10000 when connected or stops it when not.
   */
  public void onNetworkChanged() {
    if (handler == null)
      return;
    if (service == null)
      return;
    handler.post(new Runnable() {

      @Override
      public void run() {
        // Checked again because shutdown may clear the service between posting and running.
        if(service!=null)
        service.onNetworkChanged();
        if(upgrader!=null&&!upgradeDisabled){
          LogHelper.debug("KcgManager", "notifyNetworkChanged android sdk upgrade:"+Thread.currentThread().getName());
          if(NetworkInfo2.isConnected()){
            upgrader.startCheck(10000L);
          }else{
            upgrader.stopCheck();
          }
        }
      }
      
    });
  }

  /**
   * Queued as a message, so shutdown runs after any work already posted to the worker thread.
   */
  public void requestShutdown() {
    if (handler == null)
      return;
    handler.sendMessage(handler.obtainMessage(MSG_STOP));
  }

  /**
   * The raw parameter string travels in msg.obj and is cast back to String in handleMessage.
   */
  public void requestStart(String param) {
    if (handler == null)
      return;
    Message msg = handler.obtainMessage();
    msg.obj = param;
    msg.what = MSG_START;
    handler.sendMessage(msg);
  }

  /**
   * Dropped silently, with no callback, when the handler or service is missing; otherwise
   * forwarded to enableUpload on the worker thread.
   */
  public void setBooleanParam(final String key, final boolean value) {
    if (handler == null)
      return;
    if (service == null)
      return;
    handler.post(new Runnable() {

      @Override
      public void run() {
        if (service == null)
          return;
        service.enableUpload(key, value);
      }
    });
  }

  /**
   * Same pattern as setBooleanParam, forwarding to setChannelNewUrl.
   */
  public void setStringParam(final String key, final String value) {
    if (handler == null)
      return;
    if (service == null)
      return;
    handler.post(new Runnable() {

      @Override
      public void run() {
        if (service == null)
          return;
        service.setChannelNewUrl(key, value);
      }
    });
  }

  /**
   * Same pattern, forwarding key, value and timestamp to setPlayStatus.
   */
  public void setIntLongParam(final String key, final int value, final long timestamp) {
    if (handler == null)
      return;
    if (service == null)
      return;
    handler.post(new Runnable() {

      @Override
      public void run() {
        if (service == null)
          return;
        service.setPlayStatus(key, value, timestamp);
      }
    });
  }

  /**
   * Same pattern, forwarding to setChannelSeekPosition.
   */
  public void setDoubleParam(final String key, final double value) {
    if (handler == null)
      return;
    if (service == null)
      return;
    handler.post(new Runnable() {

      @Override
      public void run() {
        if (service == null)
          return;
        service.setChannelSeekPosition(key, value);
      }
    });
  }

  /**
   * Reads the service directly on the calling thread, unlike the posted calls; returns null before
   * start.
   */
  public String getServiceInfo() {
    return service != null ? service.getVersion() : null;
  }

  /**
   * True only once a service exists and its getPort result is positive.
   */
  public boolean hasCachedData() {
    return service != null && service.getPort() > 0L;
  }

  public long getSizeValue() {
    return service != null ? service.getPort() : 0L;
  }

  /**
   * Upgrader status, or 0 when no upgrader exists.
   */
  public int getUpgradeCount() {
    return upgrader != null ? upgrader.getStatus() : 0;
  }

  /**
   * Skipped while upgradeDisabled is true, which covers every call made before startService sets
   * the flag.
   */
  public void requestUpgrade() {
    if (handler == null)
      return;
    if (upgradeDisabled)
      return;
    handler.sendMessage(handler.obtainMessage(MSG_UPGRADE));
  }

  /**
   * The callback gets -2 at once on the caller's thread when the handler or service is missing;
   * otherwise it gets the service value on the worker thread, still -2 if the service was cleared
   * meanwhile.
   */
  public void getLongValueOf(final String key, final ValueCallback2<Long> callback) {
    if (handler == null || service == null) {
      callback.onResult(Long.valueOf(-2L));
      return;
    }
    handler.post(new Runnable() {

      @Override
      public void run() {
        Long value = Long.valueOf(-2L);
        if (service != null) {
          value = service.getStateLastReceiveSpeed(key);
        }
        callback.onResult(value);
      }
    });
  }

  /**
   * Same contract as getLongValueOf, reading getStateUrgentReceiveSpeed.
   */
  public void getCountOf(final String key, final ValueCallback2<Long> callback) {
    if (handler == null || service == null) {
      callback.onResult(Long.valueOf(-2L));
      return;
    }
    handler.post(new Runnable() {

      @Override
      public void run() {
        Long sizeValue = Long.valueOf(-2L);
        if (service != null) {
          sizeValue = service.getStateUrgentReceiveSpeed(key);
        }
        callback.onResult(sizeValue);
      }
    });
  }

  /**
   * Same contract as getLongValueOf, reading getStateTotalDuration.
   */
  public void getSizeOf(final String key, final ValueCallback2<Long> callback) {
    if (handler == null || service == null) {
      callback.onResult(Long.valueOf(-2L));
      return;
    }
    handler.post(new Runnable() {

      @Override
      public void run() {
        Long timeValue = Long.valueOf(-2L);
        if (service != null) {
          timeValue = service.getStateTotalDuration(key);
        }
        callback.onResult(timeValue);
      }
    });
  }

  /**
   * Same contract as getLongValueOf, reading getStateDownloadedDuration.
   */
  public void getTimeOf(final String key, final ValueCallback2<Long> callback) {
    if (handler == null || service == null) {
      callback.onResult(Long.valueOf(-2L));
      return;
    }
    handler.post(new Runnable() {

      @Override
      public void run() {
        Long downloaded = Long.valueOf(-2L);
        if (service != null) {
          downloaded = service.getStateDownloadedDuration(key);
        }
        callback.onResult(downloaded);
      }
    });
  }

  /**
   * Same contract as getLongValueOf with an empty string in place of -2.
   */
  public void getStringOf(final String key, final ValueCallback2<String> callback) {
    if (handler == null || service == null) {
      callback.onResult("");
      return;
    }
    handler.post(new Runnable() {

      @Override
      public void run() {
        String value = "";
        if (service != null) {
          value = service.getStatString(key);
        }
        callback.onResult(value);
      }
    });
  }

  /**
   * Unlike the getters, both paths answer on the main thread: -2 with empty text when nothing is
   * running, otherwise 200 with the download result, or -1 when that result is empty.
   */
  public void fetchText(final String key, final HttpRequestTask.ResponseListener callback) {
    if (handler == null || service == null) {
      mainHandler.post(new Runnable() {

        @Override
        public void run() {
          int code = -2;
          callback.onResponse(code, "");
        }
      });
      return;
    }
    handler.post(new Runnable() {

      @Override
      public void run() {
        String text = "";
        if (service != null) {
          text = service.callDownloadFunction(key);
        }
        LogHelper.debug("KcgManager","call download funcation :thread "+Thread.currentThread().getName());
        // Copied to a final local so the inner runnable can capture it.
        final String text1 = text;
        mainHandler.post(new Runnable() {

          @Override
          public void run() {
            int code = 200;
            if (text1.isEmpty()) {
              code = -1;
            }
            callback.onResponse(code, text1);
          }
        });
      }
    });
  }

  /**
   * Runs on the worker thread via MSG_START; a second start while a service exists only logs.
   * Codes sent to the listener are -3 when the check below fails, 0 when the service starts and -4
   * when it does not.
   */
  public final void startService(String aparam) {
    if (service != null) {
      LogHelper.info(TAG, "KCG has started.");
      return;
    }

    String param = aparam;
    LogHelper.infoFormat(TAG, "prepare to start kcg, param(%s), auto(true), afUpgrade(false)", param);

    Map<String,String> params = UrlUtils2.parseQuery(param);
    String port = null;
    String dataDir = null;
    StringBuilder sb = new StringBuilder();
    // When parseQuery gives null or an empty map, the string starts as port=6990, the private
    // datas directory and use_cache=0.
    if ( params == null || params.isEmpty() ) {
      port = DEFAULT_PORT;
      dataDir = context.getDir("datas", Context.MODE_PRIVATE).getAbsolutePath();
      sb.append("port=");
      sb.append(port);
      sb.append("&data_dir=");
      sb.append(dataDir);
      sb.append("&use_cache=0");
    } else {
      // The port falls back to http_port and then to DEFAULT_PORT; for example, a query holding
      // only http_port=8080 yields port=8080.
      port = params.get("port");
      if ( StringUtils2.isEmpty(port) ){
        port = params.get("http_port");
      }
      if ( StringUtils2.isEmpty(port) ) {
        port = DEFAULT_PORT;
      }
      dataDir = params.get("data_dir");
      if ( StringUtils2.isEmpty(dataDir) ){
        dataDir = context.getDir("datas", Context.MODE_PRIVATE).getAbsolutePath();
      }
      sb.append("port=");
      sb.append(port);
      sb.append("&data_dir=");
      sb.append(dataDir);
      // Copies every other key unchanged; app_id is left out, and port, http_port and data_dir are
      // skipped because the resolved values were written above.
      for ( Map.Entry<String,String> entry : params.entrySet() ) {
        if ( "app_id".equals(entry.getKey()) ) {
          continue;
        } else if ( "port".equals(entry.getKey()) ) {
          continue;
        } else if ( "http_port".equals(entry.getKey()) ) {
          continue;
        } else if ( "data_dir".equals(entry.getKey()) ) {
          continue;
        } else {
          sb.append("&");
          sb.append(entry.getKey());
          sb.append("=");
          sb.append(entry.getValue());
        }
      }
    }
    // Device details are appended after the caller's parameters; the package name is appended
    // without encoding.
    sb.append("&ostype=");
    sb.append(URLEncoder.encode(DeviceUtils.getOsName()));
    sb.append("&os_version=");
    sb.append(URLEncoder.encode(DeviceUtils.getOsVersion()));
    sb.append("&device_name=");
    sb.append(URLEncoder.encode(DeviceUtils.getBrand()));
    sb.append("2.9.33.8");
    sb.append("&app_name=");
    sb.append(context.getPackageName());
    sb.append("&termid=");
    sb.append(URLEncoder.encode(DeviceUtils.getPlatformTag()));
    sb.append("&use_local_api=1");
    param = sb.toString();

    // On failure no service is created, the listener gets -3, and the upgrade request does nothing
    // because upgradeDisabled is still true from the constructor.
    if (!ChatMsgStatusEvent.check(context, "")) {
      mainHandler.post(new ResultNotifier(listener, -3));
      requestUpgrade();
      return;
    }

    // The service gets the worker handler, whose MSG_RESULT case relays message codes to the
    // listener through postCallback.
    service = new KsService(context, param, handler);
    if (service.startService()) {
      mainHandler.post(new ResultNotifier(listener, 0));
    } else {
      mainHandler.post(new ResultNotifier(listener, -4));
    }
    // Upgrades stay disabled when load_mode is the number 2; otherwise the result of the service's
    // disableUpgrade decides, so load_mode=2 skips that call.
    String sMode = params.get("load_mode");
    boolean kcgEnabled = StringUtils2.isNumeric(sMode) && Integer.parseInt(sMode) == 2;
    if (!kcgEnabled) {
      kcgEnabled = service.disableUpgrade();
    }
    upgradeDisabled = kcgEnabled;
    LogHelper.debug(TAG, (upgradeDisabled ? "disable" : "enable") + " android sdk upgrade:" + Thread.currentThread().getName());
    // Queued as a message, so startUpgrade runs only after startService returns.
    requestUpgrade();
  }

  /**
   * Does nothing if an upgrader already exists or upgrades are disabled. An upgrader whose prepare
   * fails is released and cleared so a later request can retry; one prepared while offline is kept
   * but not started until onNetworkChanged sees a connection.
   */
  public final void startUpgrade() {
    if (upgrader != null)
      return;
    if (upgradeDisabled)
      return;
    LogHelper.debug(TAG, "onUpgrade android sdk upgrade:" + Thread.currentThread().getName());
    upgrader = new AdResourceCache(context, true);
    if (!upgrader.prepare()) {
      upgrader.release();
      upgrader = null;
      return;
    }
    if (!NetworkInfo2.isConnected())
      return;
    upgrader.startCheck(0L);
  }

  /**
   * Stops the upgrader before releasing it, then stops the service, reports code 4 as a success,
   * and quits the looper, after which messages and runnables posted to the handler are no longer
   * run.
   */
  public final void shutdown() {
    if (upgrader != null) {
      upgrader.stopCheck();
      upgrader.release();
      upgrader = null;
    }
    if (service != null) {
      service.stopService();
      service = null;
    }
    mainHandler.post(new ResultNotifier(listener, 4));
    looper.quit();
  }

  /**
   * Forwards msg.what as the result code, so values of zero or more reach onSuccess and negative
   * ones reach onError.
   */
  public final void postCallback(Message msg) {
    mainHandler.post(new ResultNotifier(listener, msg.what));
  }

  public static interface Listener {
    public abstract void onSuccess(int result);

    public abstract void onError(int error);
  }
  
  public static interface ValueCallback2<T> {
    public abstract void onResult(T value);
  }

  /**
   * Dispatches the queued request codes on the worker thread; unknown codes are ignored.
   */
  public final class WorkerHandler extends Handler {
    public WorkerHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
      case MSG_START:
        startService((String) msg.obj);
        break;
      case MSG_STOP:
        shutdown();
        break;
      case MSG_RESULT:
        postCallback(msg);
        break;
      case MSG_UPGRADE:
        startUpgrade();
        break;
      default:
        break;
      }
    }
  }

  /**
   * Carries one result code to the listener given at construction, and is run by posting it to the
   * main handler.
   */
  public class ResultNotifier implements Runnable {
    public final int         code;
    public final Listener    listener;

    public ResultNotifier(Listener listener, int result) {
      code = result;
      this.listener = listener;
    }

    @Override
    public void run() {
      // Zero counts as success, as with 0 from a started service and 4 from shutdown; -3 and -4 go
      // to onError.
      if (code >= 0) {
        listener.onSuccess(code);
      } else {
        listener.onError(code);
      }
    }
  }
}
