/*
 * Topic list for the featured tab: it reuses FragmentTopicList, marks its adapter as the selected
 * tab, and reports 1 as both its log tab id and its post filter type.
 */
package com.veldato.maiduidui.fragment;

import android.os.Bundle;
import android.view.View;

/**
 * 精选List
 *
 */
public class FragmentTopicChoiceList extends FragmentTopicList {

    /**
     * The uuid goes into the arguments bundle under the key uuid.
     */
    public static FragmentTopicChoiceList newInstance(String uuid) {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        FragmentTopicChoiceList fragment = new FragmentTopicChoiceList();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        adapter.setSelectTab(true);
    }

    @Override
    public int getMddLogTabId() {
        // 精选
        return 1;
    }

    @Override
    public int getPostFilterType() {
        return 1;
    }
}
