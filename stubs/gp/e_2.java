// Stand-in for Android-PickerView's OnOptionsSelectListener (no registry serves the library), named
// as the callers name it: a(...) hears the chosen positions of the three columns.
package gp;

import android.view.View;

public interface e_2 {
    void a(int options1, int options2, int options3, View v);
}
