// Stand-in for the qumeng ad SDK's location (com.qumeng.advlib, not served by any registry).
package com.qumeng.advlib.core;

public interface IQLocation {
    double getLatitude();

    double getLongitude();

    int getType();
}
