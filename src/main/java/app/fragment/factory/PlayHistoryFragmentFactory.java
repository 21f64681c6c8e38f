/*
 * Builds a new PlayHistoryChildFragment on each call and passes the int type to it through the
 * fragment's arguments Bundle.
 */
package app.fragment.factory;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.veldato.maiduidui.fragment.PlayHistoryChildFragment;

public class PlayHistoryFragmentFactory {
    public static Fragment create(int type) {
        Fragment fragment = new PlayHistoryChildFragment();
        Bundle args = new Bundle();
        // The value is stored under "SC_FRAGMENT_INDEX", so any code that reads it back must use
        // this exact key.
        args.putInt("SC_FRAGMENT_INDEX", type);
        fragment.setArguments(args);
        return fragment;
    }
}
