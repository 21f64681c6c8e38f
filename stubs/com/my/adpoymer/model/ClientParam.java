// Stand-in for the ad SDK's client statistics parameters (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them).
package com.my.adpoymer.model;

public class ClientParam {
    /** The kinds of statistics the adapters push: request, ad received, impression, click, failure. */
    public enum StatisticsType {
        request, ar, im, ck, fl
    }
}
