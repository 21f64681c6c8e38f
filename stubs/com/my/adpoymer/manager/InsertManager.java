// Stand-in for the ad SDK's interstitial (insert) ad manager (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): holds the caller's listener and the adapter
// that answered.
package com.my.adpoymer.manager;

import com.my.adpoymer.adapter.AdBaseAdapter;
import com.my.adpoymer.edimob.interfaces.MyInsertListener;

public class InsertManager {
    /** The caller's listener, that the adapters report to. */
    public MyInsertListener listener;
    /** The adapter whose ad is ready, set by that adapter. */
    public AdBaseAdapter adapter;
}
