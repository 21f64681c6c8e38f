// Stand-in for the ad SDK's advertised-app info (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): a plain holder.
package com.my.adpoymer.edimob.model.edimob;

public class AppObject {
    private String appname;
    private String appv;
    private String developer;
    private String privacy;
    private String permission;
    private String permissionUrl;
    private String appdesc;

    public String getAppname() {
        return appname;
    }

    public String getAppv() {
        return appv;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getPermission() {
        return permission;
    }

    public String getPermissionUrl() {
        return permissionUrl;
    }

    public String getAppdesc() {
        return appdesc;
    }
}
