/*
 * Detects shakes with the accelerometer and records the strongest movement, plus how far the
 * device turned left and right from its first reading. initShake resets the statistics, gets the
 * sensor service and default accelerometer, and builds a listener. registerShakeSensor registers
 * that listener once and adds callbacks to a shared list. The listener lets through only readings
 * at least 60 ms apart and passes them to calculateSpeed, which compares each reading with the
 * last one, updates the peak result and notifies every callback when the speed is above the shake
 * level. All state is static and shared through INSTANCE, so destroyShake must run before
 * initShake will reset it again.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.ShakeResultData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.math.MathKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 传感器摇动检测器
 */
public final class ShakeManager {

    /**
     * Created at the first reading and replaced whenever a higher speed is seen; between those
     * times only its angle fields are updated in place.
     */
    @Nullable
    private static ShakeResultData maxResultData;
    private static long maxSpeed;
    private static int maxRightAngle;
    private static int maxLeftAngle;
    /**
     * -1 means no reading has been taken since initShake; the first reading sets startAngle, and
     * endAngle becomes the opposite direction.
     */
    private static int startAngle = -1, endAngle = -1;

    /**
     * Turns the x and y gravity components into a direction from 0 to 359 degrees in the screen
     * plane; returns 0 for a null event or when the device lies too flat.
     */
    private final int calculateAngle(@Nullable SensorEvent event) {
        int angle = 0;
        if (event == null) {
            return angle;
        }
        float[] values = event.values;
        float x = -values[0];
        float y = -values[1];
        float z = -values[2];
        // This is the squared x/y length, so the test passes when the in-plane part is at least
        // half of |z|; lying flat, (0, 0, 9.8), fails and gives 0.
        float magnitude = x * x + y * y;
        // Only trust the angle when the x/y magnitude is large enough compared to the z value
        if ((4 * magnitude) >= (z * z)) {
            // 180 divided by pi, turning atan2's radians into degrees.
            float oneEightyOverPi = 57.29577957855f;
            float angleInAndroidCoords = (float) Math.atan2((-y), x) * oneEightyOverPi;

            // Example: raw values (0, 9.8, 0) give atan2(9.8, 0) = 90 degrees, so the angle is 90
            // - 90 = 0.
            int angleInDeviceCoords = 90 - MathKt.roundToInt((int)angleInAndroidCoords);
            // Wraps the result into 0..359, for example 90 - 180 = -90 becomes 270.
            while (angleInDeviceCoords >= 360) {
                angleInDeviceCoords -= 360;
            }
            while (angleInDeviceCoords < 0) {
                angleInDeviceCoords += 360;
            }
            angle = angleInDeviceCoords;
        }
        return angle;
    }

    final void calculateSpeed(@Nullable SensorEvent event, long now) {
        try {
            // Set before anything else, so the next 60 ms gap counts from this reading even when
            // the event is null or parsing throws.
            lastTime = now;
            if (event == null) {
                return;
            }
            float[] values = event.values;
            Float f = values != null  ? values[0] : 0f;
            Object[] objArr = {f};
            // Each axis is rounded to four decimals, for example 9.80665 becomes "9.8067";
            // Locale.US keeps a '.' separator so parseFloat can read it back.
            String str = String.format(Locale.US, "%.4f", Arrays.copyOf(objArr, objArr.length));
            float x = Float.parseFloat(str);
            f = values != null  ? values[1] : 0f;
            objArr = new Object[]{f};
            str = String.format(Locale.US, "%.4f", Arrays.copyOf(objArr, objArr.length));
            float y = Float.parseFloat(str);
            f = values != null  ? values[2] : 0f;
            objArr = new Object[]{f};
            str = String.format(Locale.US, "%.4f", Arrays.copyOf(objArr, objArr.length));
            float z = Float.parseFloat(str);
            long speed;
            //比较各个方向获得的数据，与前一次的数据谁比较大。
            if (startAngle == -1) {
                startAngle = calculateAngle(event);
                lastX = x;
                lastY = y;
                lastZ = z;
                // Opposite direction: a start of 30 gives 210, a start of 200 gives 20.
                endAngle = startAngle >= 180 ? (startAngle - 180) : (startAngle + 180);
                maxResultData = new ShakeResultData(lastX, lastY, lastZ, x, y, z, timeInterval, maxSpeed, startAngle, maxLeftAngle, maxRightAngle);
                return;
            } else {
                float deltaX = x - lastX;
                float deltaY = y - lastY;
                float deltaZ = z - lastZ;
                // Distance between consecutive readings per millisecond, scaled by 10000; a change
                // of (3, 4, 0) over 100 ms gives 5 / 100 * 10000 = 500.
                double deltaAll = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;
                //获取最大方向数据
                speed = (long) deltaAll;
                // Strictly greater, so an equal speed keeps the earlier snapshot.
                if (maxSpeed < speed) {
                    maxSpeed = speed ;
                    maxResultData = new ShakeResultData(lastX, lastY, lastZ, x, y, z, timeInterval, maxSpeed, startAngle, maxLeftAngle, maxRightAngle);
                }
                int currentAngle = calculateAngle(event);
                // With startAngle at 180 or more, angles above it or from 0 to endAngle count as
                // turning right, measured through 0; the rest count as left. Example with start
                // 300 and end 120: current 10 gives right 360 - 300 + 10 = 70, and current 250
                // gives left 50.
                if (startAngle > endAngle) {
                    if (currentAngle > startAngle && currentAngle <= 360) {
                        int temSpan = currentAngle - startAngle;
                        if (maxRightAngle < temSpan) {
                            maxRightAngle = temSpan;
                            if (maxResultData != null) {
                                ShakeResultData shakeData = maxResultData;
                                shakeData.setMaxRightAngle(temSpan);
                            }
                        }
                    } else if (currentAngle >= 0 && currentAngle <= endAngle) {
                        int temSpan = 360 - startAngle + currentAngle;
                        if (maxRightAngle < temSpan) {
                            maxRightAngle = temSpan;
                            if (maxResultData != null) {
                                ShakeResultData shakeData = maxResultData;
                                shakeData.setMaxRightAngle(temSpan);
                            }
                        }
                    } else {
                        int temSpan = startAngle - currentAngle;
                        if (maxLeftAngle < temSpan) {
                            maxLeftAngle = temSpan;
                            if (maxResultData != null) {
                                ShakeResultData shakeData = maxResultData;
                                shakeData.setMaxLeftAngle(temSpan);
                            }
                        }
                    }
                } else {
                    // With startAngle below 180, angles from 0 to it, or from endAngle upward,
                    // count as left; the rest count as right. Example with start 30 and end 210:
                    // current 10 gives left 20, current 300 gives left 360 - 300 + 30 = 90, and
                    // current 100 gives right 70.
                    if (currentAngle <= startAngle && currentAngle >= 0) {
                        int temSpan = startAngle - currentAngle;
                        if (maxLeftAngle < temSpan) {
                            maxLeftAngle = temSpan;
                            if (maxResultData != null) {
                                ShakeResultData shakeData = maxResultData;
                                shakeData.setMaxLeftAngle(temSpan);
                            }
                        }
                    } else if (currentAngle >= endAngle && currentAngle <= 360) {
                        int temSpan = 360 - currentAngle + startAngle;
                        if (maxLeftAngle < temSpan) {
                            maxLeftAngle = temSpan;
                            if (maxResultData != null) {
                                ShakeResultData shakeData = maxResultData;
                                shakeData.setMaxLeftAngle(temSpan);
                            }
                        }
                    } else {
                        int temSpan = currentAngle - startAngle;
                        if (maxRightAngle < temSpan) {
                            maxRightAngle = temSpan;
                            if (maxResultData != null) {
                                ShakeResultData shakeData = maxResultData;
                                shakeData.setMaxRightAngle(temSpan);
                            }
                        }
                    }
                }
            }

            // The baseline moves to this reading, so each speed is measured only between
            // consecutive processed readings.
            lastX = x;
            lastY = y;
            lastZ = z;
            // Compares this reading's speed, not maxSpeed, with the threshold. Looping over a copy
            // lets a callback register or unregister during the loop without a concurrent
            // modification error.
            if (speed > mShakeLevel) {
                // 本次速度超过摇动阈值，通知监听者
                for (ISensorCallBack isSensorCallBack : new ArrayList<>(listeners)) {
                    isSensorCallBack.onShakeBack();
                }
            }
        } catch (Exception ex) {
            // The error is logged and the reading is dropped; lastTime has already moved on.
            Log.e("ShakeManager", ex.toString());
        }
    }

    /**
     * Null until the first reading after initShake.
     */
    public final @Nullable ShakeResultData getMaxShakeResult() {
        return maxResultData;
    }

    public final void destroyShake() {
        //销毁
        isInit = false;
        lastX = 0F;
        lastY = 0F;
        lastZ = 0F;
        lastTime = 0L;
        // Must run before sensorManager and the listener are cleared, because
        // unRegisterShakeSensor needs them non-null. The peak statistics stay until the next
        // initShake.
        ShakeManager.INSTANCE.unRegisterShakeSensor(null);
        isRegisterSuccess = false;
        sensorEventListener = null;
        listeners.clear();
        sensorManager = null;
    }

    public final void initShake(@NotNull Context context) {
        // A repeat call while initialised does nothing, so the peak statistics survive until
        // destroyShake.
        if (isInit) {
            return;
        } else {
            isInit = true;
            startAngle = -1;
            endAngle = -1;
            maxSpeed = 0L;
            maxLeftAngle = 0;
            maxRightAngle = 0;
            maxResultData = null;
        }
        // For an Activity, the service comes from its application context.
        Object systemService = context instanceof Activity ? ((Activity)context).getApplicationContext().getSystemService(Context.SENSOR_SERVICE) : context.getSystemService(Context.SENSOR_SERVICE);
        if (systemService != null) {
            sensorManager = (SensorManager) systemService;
        }
        defaultSensor = sensorManager != null  ? sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
        // 创建传感监听
        if (defaultSensor != null) {
            sensorEventListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(@Nullable SensorEvent event) {
                    try {
                        long now = System.currentTimeMillis();
                        // After init or destroy, the first event sets lastTime to now, so its
                        // interval is 0 and it is skipped. timeInterval stays static because
                        // calculateSpeed divides by it and stores it in results.
                        if (lastTime == 0L) {
                            lastTime = now;
                        }
                        timeInterval = now - lastTime;
                        //相差不足UPDATE_INTERVAL_TIME则继续读数据
                        if (timeInterval >= UPDATE_INTERVAL_TIME) {
                            calculateSpeed(event, now);
                        }
                    } catch (Exception ex) {
                        // 忽略传感器回调中的异常
                    }
                }

                @Override
                public void onAccuracyChanged(@Nullable Sensor sensor, int accuracy) {

                }
            };
        }
    }

    public final void registerShakeSensor(@Nullable ISensorCallBack sensorCall) {
        if (sensorManager != null && defaultSensor != null && sensorEventListener != null) {
            // Registers only while the flag is FALSE, so repeat calls don't register twice; a
            // failed registration leaves it false and a later call tries again.
            if (Objects.equals(isRegisterSuccess, Boolean.FALSE)) {
                isRegisterSuccess = sensorManager != null
                        ? sensorManager.registerListener(sensorEventListener, defaultSensor, SensorManager.SENSOR_DELAY_NORMAL) : null;
            }
        }
        if (sensorCall != null) {
            // Callbacks are added on every call, so the same callback can appear more than once
            // and be notified more than once.
            listeners.add(sensorCall);
        }
    }

    public final void setShakeLevel(@Nullable Integer level) {
        if (level != null && level >= 1 && level <= 5) {
            // Multiplies the current threshold, so calls add up: from 1000, level 3 gives 3000 and
            // then level 2 gives 6000. Null or a value outside 1..5 sets 3000.
            mShakeLevel *= level;
        } else {
            mShakeLevel = 3000;
        }
    }

    public final void unRegisterShakeSensor(@Nullable ISensorCallBack sensorCall) {
        if (sensorManager != null && defaultSensor != null && sensorEventListener != null) {
            // The sensor is unregistered even when other callbacks remain in the list; a null
            // callback only unregisters.
            if (Objects.equals(isRegisterSuccess, Boolean.TRUE)) {
                if (sensorManager != null) {
                    sensorManager.unregisterListener(sensorEventListener, defaultSensor);
                }
                isRegisterSuccess = false;
            }
        }
        if (sensorCall != null) {
            listeners.remove(sensorCall);
        }
    }

    public interface ISensorCallBack {
        void onShakeBack();
    }

    @NotNull
    public static final ShakeManager INSTANCE = new ShakeManager();
    private static boolean isInit = false;
    @Nullable
    private static Boolean isRegisterSuccess = false;
    @Nullable
    private static SensorManager sensorManager;
    @Nullable
    private static Sensor defaultSensor;
    @Nullable
    private static SensorEventListener sensorEventListener;
    private static float lastX;
    private static float lastY;
    private static float lastZ;
    /**
     * Compared against the scaled speed from calculateSpeed.
     */
    private static int mShakeLevel = 1000;
    // 记录最后的时间
    static long lastTime;
    // 距上次计算的时间间隔
    static long timeInterval;
    /**
     * Minimum gap in milliseconds between processed readings.
     */
    private static final double UPDATE_INTERVAL_TIME = 60.0;

    @NotNull
    private static final List<ISensorCallBack> listeners = new ArrayList<>();
    private ShakeManager(){

    }
}
