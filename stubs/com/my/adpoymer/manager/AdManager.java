// Stand-in for the ad SDK's entry manager (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): flags that stop further requests.
package com.my.adpoymer.manager;

public class AdManager {
    public static boolean isNotRequestBanner = false;
    public static boolean isNotRequestInsert = false;
}
