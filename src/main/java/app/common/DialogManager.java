/*
 * Keeps a shared list of DialogFragments so all can be dismissed at once; dismissAllAndRelease and
 * dismissAllAndClear just call dismissAllDialogs.
 */
package app.common;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DialogManager {

    public List<DialogFragment> fragments = new ArrayList<>();

    public static DialogManager instance;

    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }

        return instance;
    }

    /**
     * Entries are removed through the iterator, which avoids ConcurrentModificationException; null
     * entries are dropped without a dismiss, and an exception ends the loop with later entries
     * still listed.
     */
    public final void dismissAllDialogs() {
        try {
            Iterator<DialogFragment> iterator = fragments.iterator();

            while (iterator.hasNext()) {

                DialogFragment fragment = iterator.next();

                if (fragment != null) {

                    // Allowing state loss lets this run after the host has saved its state.
                    fragment.dismissAllowingStateLoss();
                }

                iterator.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissAllAndRelease() {
        dismissAllDialogs();
    }

    public void dismissAllAndClear() {
        dismissAllDialogs();
    }

    public void addDialog(DialogFragment fragment) {

        fragments.add(fragment);
    }

    public void removeDialog(DialogFragment fragment) {

        fragments.remove(fragment);
    }
}
