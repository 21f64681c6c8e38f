package com.veldato.maiduidui.fragment;

import com.veldato.maiduidui.http.model.FollowStatusModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.event.FollowEvent;
import app.network.Resource;

@RunWith(RobolectricTestRunner.class)
public class SearchResultChildFragmentTest {

    @Test
    public void aFailedFollowEventWithoutDataIsIgnored() {
        SearchResultChildFragment fragment = new SearchResultChildFragment();
        // A failed follow request is broadcast with an error resource that carries no data.
        Resource<FollowStatusModel> failed = Resource.errorData(null, "关注失败", 0, null);

        fragment.MemberFollowEvent(new FollowEvent(true, failed));
    }
}
