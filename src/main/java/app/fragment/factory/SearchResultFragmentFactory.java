/*
 * Builds a new SearchResultChildFragment on each call and passes the int type to it through the
 * fragment's arguments Bundle.
 */
package app.fragment.factory;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.veldato.maiduidui.fragment.SearchResultChildFragment;

public class SearchResultFragmentFactory {
    public static Fragment create(int type) {
        Fragment fragment = new SearchResultChildFragment();
        Bundle args = new Bundle();
        // This key is "SC_FRAGMENT_TYPE", not the history factory's "SC_FRAGMENT_INDEX", so each
        // reader must use its own factory's key.
        args.putInt("SC_FRAGMENT_TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }
}
