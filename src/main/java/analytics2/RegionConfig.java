/*
 * Holds the region code that registerSuperProperties2 sends; setFlag stores "2" for true and "1"
 * for false.
 */
package analytics2;

public class RegionConfig {

    public String region;

    public void setFlag(boolean newFlag) {
        region = newFlag ? "2" : "1";
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
