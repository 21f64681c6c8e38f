// Stand-in for Android-PickerView's OptionsPickerView (no registry serves the library), named as
// the callers name it: I(...) sets the three linked columns, L(...) the selected positions, x()
// shows the picker. It hands on to Android: a dialog of three NumberPickers, where the second and
// third columns follow the first; OK reports the positions to the select listener.
package ip;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.reward.PickerItem;
import gp.d_2;
import gp.e_2;

/**
 * I(...) and L(...) only store; x() shows nothing when the first column is empty. fill clamps a
 * position into range and gives an empty column one blank row; at takes the sub-list under a
 * position, empty when out of range. Changing a column refills the later ones at position 0 before
 * the change listener hears all three; OK stores the positions through L and reports them with the
 * row of pickers as the view.
 */
public class b_2 {
    private final Context context;
    private final e_2 selectListener;
    private final d_2 changeListener;
    private List<?> options1 = Collections.emptyList();
    private List<? extends List<?>> options2 = Collections.emptyList();
    private List<? extends List<? extends List<?>>> options3 = Collections.emptyList();
    private int selected1;
    private int selected2;
    private int selected3;

    public b_2(Context context, e_2 selectListener, d_2 changeListener) {
        this.context = context;
        this.selectListener = selectListener;
        this.changeListener = changeListener;
    }

    public void I(List<?> first, List<? extends List<?>> second, List<? extends List<? extends List<?>>> third) {
        this.options1 = first == null ? Collections.emptyList() : first;
        this.options2 = second == null ? Collections.<List<?>>emptyList() : second;
        this.options3 = third == null ? Collections.<List<? extends List<?>>>emptyList() : third;
    }

    public void L(int option1, int option2, int option3) {
        this.selected1 = option1;
        this.selected2 = option2;
        this.selected3 = option3;
    }

    public void x() {
        if (options1.isEmpty()) {
            return;
        }
        NumberPicker p1 = new NumberPicker(context);
        NumberPicker p2 = new NumberPicker(context);
        NumberPicker p3 = new NumberPicker(context);
        fill(p1, options1, selected1);
        fill(p2, at(options2, p1.getValue()), selected2);
        fill(p3, at(at(options3, p1.getValue()), p2.getValue()), selected3);
        NumberPicker.OnValueChangeListener follow = (picker, oldVal, newVal) -> {
            if (picker == p1) {
                fill(p2, at(options2, p1.getValue()), 0);
            }
            if (picker != p3) {
                fill(p3, at(at(options3, p1.getValue()), p2.getValue()), 0);
            }
            if (changeListener != null) {
                changeListener.a(p1.getValue(), p2.getValue(), p3.getValue());
            }
        };
        p1.setOnValueChangedListener(follow);
        p2.setOnValueChangedListener(follow);
        p3.setOnValueChangedListener(follow);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (NumberPicker p : new NumberPicker[]{p1, p2, p3}) {
            row.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    L(p1.getValue(), p2.getValue(), p3.getValue());
                    if (selectListener != null) {
                        selectListener.a(selected1, selected2, selected3, row);
                    }
                })
                .show();
    }

    private static List<?> at(List<?> lists, int index) {
        Object item = index >= 0 && index < lists.size() ? lists.get(index) : null;
        return item instanceof List ? (List<?>) item : Collections.emptyList();
    }

    private static void fill(NumberPicker picker, List<?> items, int selected) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            names.add(item instanceof PickerItem ? ((PickerItem) item).getPickerViewText() : String.valueOf(item));
        }
        if (names.isEmpty()) {
            names.add("");
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[0]));
        picker.setValue(Math.max(0, Math.min(selected, names.size() - 1)));
        picker.setWrapSelectorWheel(false);
    }
}
