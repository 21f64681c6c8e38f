/*
 * Holds one snapshot of shake-detection values: three earlier and three current axis readings, a
 * time, a maximum speed and three angles. Every field is set once through the constructor, and
 * only maxLeftAngle and maxRightAngle can change later through their setters. toString prints all
 * eleven fields as name: value pairs for logging.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface;

import org.jetbrains.annotations.NotNull;

/**
 * 摇一摇广告数据
 */
public final class ShakeResultData {
    /**
     * The last* floats and x, y, z are stored as passed, with no conversion or check.
     */
    private final float lastX;
    private final float lastY;
    private final float lastZ;
    private final float x;

    private final float y;

    private final float z;

    private final long time;

    private final long maxSpeed;

    private final int startAngle;

    /**
     * Not final, unlike the other fields, so its setter can replace it after construction with no
     * range check.
     */
    private int maxLeftAngle;

    private int maxRightAngle;

    /**
     * Takes eleven positional arguments with no validation; the float and int arguments sit next
     * to each other, so swapped values still compile.
     */
    public ShakeResultData(float lastX, float lastY, float lastZ, float x, float y, float z, long time, long maxSpeed, int startAngle, int maxLeftAngle, int maxRightAngle) {
        this.lastX = lastX;
        this.lastY = lastY;
        this.lastZ = lastZ;
        this.x = x;
        this.y = y;
        this.z = z;
        this.time = time;
        this.maxSpeed = maxSpeed;
        this.startAngle = startAngle;
        this.maxLeftAngle = maxLeftAngle;
        this.maxRightAngle = maxRightAngle;
    }

    public final float getLastX() {
        return this.lastX;
    }

    public final float getLastY() {
        return this.lastY;
    }

    public final float getLastZ() {
        return this.lastZ;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    public final float getZ() {
        return this.z;
    }

    public final long getTime() {
        return this.time;
    }

    public final long getMaxSpeed() {
        return this.maxSpeed;
    }

    public final int getStartAngle() {
        return this.startAngle;
    }

    public final int getMaxLeftAngle() {
        return this.maxLeftAngle;
    }

    public final void setMaxLeftAngle(int maxLeftAngle) {
        this.maxLeftAngle = maxLeftAngle;
    }

    public final int getMaxRightAngle() {
        return this.maxRightAngle;
    }

    public final void setMaxRightAngle(int maxRightAngle) {
        this.maxRightAngle = maxRightAngle;
    }

    @Override
    @NotNull
    public String toString() {
        // Fields appear in constructor order, and floats print in Java's default float formatting.
        return "lastX: " + this.lastX + ", lastY: " + this.lastY + ", lastZ: " + this.lastZ + ", x: " + this.x + ", y: " + this.y + ", z: " + this.z + ", time: " + this.time + ", maxSpeed: " + this.maxSpeed + ", startAngle: " + this.startAngle + ", maxLeftAngle: " + this.maxLeftAngle + ", maxRightAngle: " + this.maxRightAngle;
    }
}
