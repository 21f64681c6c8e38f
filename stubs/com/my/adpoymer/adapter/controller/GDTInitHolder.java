// Stand-in for the ad SDK's GDT SDK init holder (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): the init callback type.
package com.my.adpoymer.adapter.controller;

public class GDTInitHolder {
    public interface GDTInitListener {
        void onSuccess();

        void onFailed(Exception e);
    }
}
