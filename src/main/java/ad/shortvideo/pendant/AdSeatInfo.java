/*
 * Mutable bean for one ad seat: Gson fills key, adSource, adSeatUuid and adPosition from the
 * same-named JSON keys, and the getters and setters only read or write these fields.
 */
package ad.shortvideo.pendant;

import com.google.gson.annotations.SerializedName;

public class AdSeatInfo {

    @SerializedName("key")
    private String key;

    /**
     * The int fields stay 0 when the JSON lacks their key, because Gson leaves field defaults in
     * place for absent keys.
     */
    @SerializedName("adSource")
    private int adSource;

    @SerializedName("adSeatUuid")
    private String adSeatUuid;

    @SerializedName("adPosition")
    private int adPosition;

    public int getAdPosition() {
        return adPosition;
    }

    public String getAdSeatUuid() {
        return adSeatUuid;
    }

    public int getAdSource() {
        return adSource;
    }

    public String getKey() {
        return key;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public void setAdSeatUuid(String adSeatUuid) {
        this.adSeatUuid = adSeatUuid;
    }

    public void setAdSource(int adSource) {
        this.adSource = adSource;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
