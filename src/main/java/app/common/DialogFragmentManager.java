/*
 * Keeps one shared list of dialog fragments so that all of them can be dismissed together on
 * destroy or logout. Callers register a dialog with addDialog and unregister it with removeDialog;
 * dismissAll empties the list as it goes.
 */
package app.common;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DialogFragmentManager {

    public List<DialogFragment> dialogs = new ArrayList<>();
    public static DialogFragmentManager instance;

    public static DialogFragmentManager getInstance() {
        if (instance == null) {
            instance = new DialogFragmentManager();
        }
        return instance;
    }

    public final void dismissAll() {
        try {
            Iterator<DialogFragment> iterator = dialogs.iterator();
            while (iterator.hasNext()) {
                DialogFragment dialog = iterator.next();
                if (dialog != null) {
                    // dismissAllowingStateLoss lets this run even after the host has saved its
                    // state.
                    dialog.dismissAllowingStateLoss();
                }
                // Removing through the iterator avoids a ConcurrentModificationException; null
                // entries are dropped without a dismiss call.
                iterator.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onDestroy() {
        dismissAll();
    }

    public void onLogout() {
        dismissAll();
    }

    public void addDialog(DialogFragment dialogFragment) {
        dialogs.add(dialogFragment);
    }

    public void removeDialog(DialogFragment dialogFragment) {
        dialogs.remove(dialogFragment);
    }
}
