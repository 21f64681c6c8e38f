/*
 * Holds two process-wide hook slots: a Callback2 in bridge and a Callback in callback, each set
 * and read through static accessors. Both start null and stay null until set, so readers must
 * check before use. Note that getBridge2 returns callback, not bridge. init does nothing.
 */
package app.config3;

import android.content.Context;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Desc: 设备桥接回调的持有者
 */
public final class DeviceBridge {

  @NotNull
  public static final DeviceBridge INSTANCE = new DeviceBridge();
  @Nullable
  public static Callback2 bridge;


  @JvmStatic
  public static void init() {
    // 空实现
  }
  @Nullable
  public static final Callback2 getBridge() {
    return bridge;
  }

  /**
   * A plain static write; a later call replaces the earlier hook, and null clears it.
   */
  public static final void setBridge(@Nullable Callback2 bridge) {
    DeviceBridge.bridge = bridge;
  }

  /** The cast SDK's host hooks (LelinkListener), installed by HostApplication. */
  @Nullable
  public static Callback callback;

  public static void setCallback(@Nullable Callback callback) {
    DeviceBridge.callback = callback;
  }

  /**
   * Despite its name, this returns the Callback slot that setCallback fills, not the Callback2
   * slot behind getBridge.
   */
  @Nullable
  public static Callback getBridge2() {
    return callback;
  }

  public interface Callback {

    boolean isLogEnabled();

    void showToast(@NotNull Context context, @NotNull String str);

    void onDeviceChange();

    void onPlayNextShareVideo();

    @NotNull
    String getAndroidId();

    @Nullable
    String getUserId();
  }


  public interface Callback2 {

    public abstract boolean isConnected();

    public abstract void connect(@NotNull Context context, @NotNull String target);

    public abstract void disconnect();

    public abstract void release();

    @NotNull
    public abstract String getAndroidId();

    @Nullable
    public abstract String getUserId();
  }
}
