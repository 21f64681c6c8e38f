/*
 * Contract for starting a device search, querying whether one runs, and reporting its start, stop
 * and selection.
 */
package ad.reward;

/**
 *  设备搜索接口
 */
public interface DeviceSearchController {

    boolean isDeviceSearching();

    void searchDevice();

    void onDeviceSelected();

    void onSearchStarted();

    void onSearchStopped();
}
