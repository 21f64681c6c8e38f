package autofill;

import android.view.ViewStructure;
import android.view.autofill.AutofillId;

/**
 * Wraps access to the autofill API of {@link ViewStructure}.
 */
public final class AutofillHelper {

    /** Sets the given autofill id on the structure. */
    public static void applyAutofillId(ViewStructure structure, AutofillId id) {
        structure.setAutofillId(id);
    }

}
