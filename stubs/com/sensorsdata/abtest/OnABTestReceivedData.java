// Stand-in for the Sensors A/B testing SDK's result listener (no registry serves the SDK).
package com.sensorsdata.abtest;

public interface OnABTestReceivedData<T> {
    void onResult(T result);
}
