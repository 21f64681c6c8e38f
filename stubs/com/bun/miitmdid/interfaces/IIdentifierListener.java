// Stand-in for the MSA device-identifier SDK's result listener (no registry serves the SDK).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
