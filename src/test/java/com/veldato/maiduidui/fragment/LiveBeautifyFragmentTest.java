/*
 * Checks that the beauty fragment opens with an empty list when its saved list holds only a locked
 * effect. A list holding one whitening model with modification disallowed is stored under the
 * LiveBeauty key. The fragment is then added to a real activity, and its list adapter must report
 * no items. The key is removed after the test so the saved list does not reach other tests.
 */
package com.veldato.maiduidui.fragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.LiveBeautyModel;

import java.util.ArrayList;
import java.util.List;

import app.util5.ValueStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveBeautifyFragmentTest {

    @After
    public void clearSavedList() {
        ValueStore.remove("LiveBeauty");
    }

    @Test
    public void aSavedListWithoutAdjustableEffectsOpensAnEmptyList() {
        LiveBeautyModel locked = new LiveBeautyModel();
        locked.setValue(LiveBeautyModel.BeautyType.whitening.ordinal());
        locked.setIsAllowModify(0);
        List<LiveBeautyModel> saved = new ArrayList<>();
        saved.add(locked);
        ValueStore.put("LiveBeauty", saved);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveBeautifyFragment fragment = new LiveBeautifyFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.getView().findViewById(R.id.rv_list);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
