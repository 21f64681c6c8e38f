/*
 * Checks that MobVideoActivity can be created and destroyed without throwing when its static
 * setListener was given a null listener and an empty BidObject.
 */
package com.my.adpoymer.edimob.activity;

import com.my.adpoymer.edimob.model.edimob.BidObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MobVideoActivityTest {

    @Test
    public void closingThePageOfABidWithoutMaterialDoesNotCrash() {
        MobVideoActivity.setListener(null, new BidObject());
        Robolectric.buildActivity(MobVideoActivity.class).setup().destroy();
    }
}
