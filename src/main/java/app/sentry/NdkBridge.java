/*
 * Contract for a receiver of scope data passed as strings or bytes. Tags and extras are set and
 * removed by key, and context entries arrive as serialized JSON. It also takes breadcrumbs, dist,
 * device info and file attachments, and can clear breadcrumbs and flush.
 */
package app.sentry;

public interface NdkBridge {

    public void setTag(String key, String value);

    public void removeTag(String key);

    public void setExtra(String key, String value);

    public void removeExtra(String key);

    public void clearBreadcrumbs();

    public void setContextEntry(String key, String serializedJson);

    public void flush();

    public void addBreadcrumb(String timestamp, String message, String type,
            String category, String level, String serializedData);

    public void setDist(String dist);

    public void setDeviceInfo(String manufacturer, String model, String osVersion,
            String architecture);

    public void attachFile(byte[] bytes, String filename);

}
