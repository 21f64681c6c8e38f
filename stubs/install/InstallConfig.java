// Stand-in for the OpenInstall SDK's init configuration, named as its one caller uses it: it carries
// the device identifiers that the app hands to InstallClient.init.
package install;

public final class InstallConfig {
    private final String androidId;
    private final String serialNumber;

    private InstallConfig(Builder builder) {
        this.androidId = builder.androidId;
        this.serialNumber = builder.serialNumber;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public static final class Builder {
        private String androidId;
        private String serialNumber;

        public Builder androidId(String androidId) {
            this.androidId = androidId;
            return this;
        }

        public Builder serialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public InstallConfig build() {
            return new InstallConfig(this);
        }
    }
}
