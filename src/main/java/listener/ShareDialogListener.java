package listener;

/**
 * What the screen-cast device dialog (ShareScreenDialog) tells its host: the info text tapped
 * (onSearchStarted), a manual device search (searchDevice), a device chosen (onDeviceSelected),
 * the Wi-Fi settings opened (onSearchStopped); isDeviceSearching says whether a choice may be
 * taken now.
 */
public interface ShareDialogListener extends ad.reward.DeviceSearchController {
    void onSearchStarted();

    void searchDevice();

    void onDeviceSelected();

    boolean isDeviceSearching();

    void onSearchStopped();
}
