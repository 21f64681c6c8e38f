/*
 * Builds a PlayHistoryChildFragment whose arguments bundle carries the given index under
 * SC_FRAGMENT_INDEX.
 */
package app.config.handler;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.veldato.maiduidui.fragment.PlayHistoryChildFragment;

public class PlayHistoryFragmentFactory {

    public static Fragment create(int index) {

        Fragment fragment = new PlayHistoryChildFragment();

        Bundle bundle = new Bundle();
        // create does not check the range of the index.
        bundle.putInt("SC_FRAGMENT_INDEX", index);

        fragment.setArguments(bundle);

        return fragment;
    }

}
