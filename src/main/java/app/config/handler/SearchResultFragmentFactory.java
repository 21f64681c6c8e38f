/*
 * Builds a SearchResultChildFragment whose arguments bundle carries the given type under
 * SC_FRAGMENT_TYPE.
 */
package app.config.handler;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.veldato.maiduidui.fragment.SearchResultChildFragment;

public class SearchResultFragmentFactory {

    public static Fragment create(int type) {

        Fragment fragment = new SearchResultChildFragment();

        Bundle bundle = new Bundle();
        // create does not check the range of the type.
        bundle.putInt("SC_FRAGMENT_TYPE", type);

        fragment.setArguments(bundle);

        return fragment;
    }

}
