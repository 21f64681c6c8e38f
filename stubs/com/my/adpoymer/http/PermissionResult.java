// Stand-in for the ad SDK's permission-list fetch callback (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them).
package com.my.adpoymer.http;

public interface PermissionResult {
    void onGetSuccess(String body);

    void onGetError(String errMsg);
}
