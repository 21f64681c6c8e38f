// Stand-in for the ad SDK's constants (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them).
package com.my.adpoymer.config;

public class AdConstant {
    /** How long a splash stays before it closes itself, in milliseconds. */
    public static long mSpreadSkipDelay = 5000;
}
