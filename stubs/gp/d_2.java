// Stand-in for Android-PickerView's OnOptionsSelectChangeListener (no registry serves the library),
// named as the callers name it: a(...) hears each change of the three columns' positions.
package gp;

public interface d_2 {
    void a(int options1, int options2, int options3);
}
