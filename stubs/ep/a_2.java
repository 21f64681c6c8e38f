// Stand-in for Android-PickerView's OptionsPickerBuilder (no registry serves the library), named
// as the callers name it. The look settings (i, l, t, f, B, C, g, w, y, d, b, e) are kept, but the
// picker is Android's own NumberPicker dialog, which keeps its own look. q sets the change
// listener, a() builds the picker.
package ep;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import gp.d_2;
import gp.e_2;
import ip.b_2;

public class a_2 {
    final Context context;
    final e_2 selectListener;
    d_2 changeListener;
    final Map<String, Object> look = new HashMap<>();

    public a_2(Context context, e_2 listener) {
        this.context = context;
        this.selectListener = listener;
    }

    private a_2 keep(String key, Object value) {
        look.put(key, value);
        return this;
    }

    public a_2 i(int value) {
        return keep("i", value);
    }

    public a_2 l(int value) {
        return keep("l", value);
    }

    public a_2 t(int first, int second) {
        return keep("t", new int[]{first, second});
    }

    public a_2 f(int value) {
        return keep("f", value);
    }

    public a_2 B(int value) {
        return keep("B", value);
    }

    public a_2 C(int value) {
        return keep("C", value);
    }

    public a_2 g(int value) {
        return keep("g", value);
    }

    public a_2 w(int value) {
        return keep("w", value);
    }

    public a_2 y(int value) {
        return keep("y", value);
    }

    public a_2 d(boolean value) {
        return keep("d", value);
    }

    public a_2 b(boolean value) {
        return keep("b", value);
    }

    public a_2 e(int value) {
        return keep("e", value);
    }

    public a_2 q(d_2 listener) {
        this.changeListener = listener;
        return this;
    }

    public b_2 a() {
        return new b_2(context, selectListener, changeListener);
    }
}
