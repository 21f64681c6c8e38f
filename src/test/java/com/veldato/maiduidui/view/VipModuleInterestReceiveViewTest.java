/*
 * Checks that VipModuleInterestReceiveView shows the module title when bound with a module that
 * has a title and no other data.
 */
package com.veldato.maiduidui.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.model.ModuleDataWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipModuleInterestReceiveViewTest {

    @Test
    public void aModuleWithoutItsInterestDataIsBoundWithItsTitle() {
        VipModuleInterestReceiveView view = new VipModuleInterestReceiveView(RuntimeEnvironment.getApplication());
        // Only the title is set, so every other field of the module is left at its default.
        ModuleDataWrapper data = new ModuleDataWrapper();
        data.setTitle("会员权益");

        // Binding must not fail on the missing data.
        view.bindData(data);

        // The title view is found by id and must show the title unchanged.
        assertEquals("会员权益", ((TextView) view.findViewById(R.id.ir_module_title)).getText().toString());
    }
}
