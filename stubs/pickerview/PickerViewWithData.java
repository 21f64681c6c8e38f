package pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.reward.PickerItem;
import pickerbuilder.OptionsPickerBuilder;

/*
 * Stand-in for the options picker library's three-column picker (not served by any registry): a
 * bottom dialog with a cancel/confirm bar and three linked NumberPicker columns. Column two lists
 * the children of the first column's pick, column three those of the second's. Confirm reports the
 * three positions to the builder's listener.
 */
public class PickerViewWithData<T> {

    private final OptionsPickerBuilder builder;
    private List<T> items1 = Collections.emptyList();
    private List<? extends List<T>> items2;
    private List<? extends List<? extends List<T>>> items3;
    private Dialog dialog;
    private NumberPicker column1;
    private NumberPicker column2;
    private NumberPicker column3;

    public PickerViewWithData(OptionsPickerBuilder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1, List<? extends List<T>> options2, List<? extends List<? extends List<T>>> options3) {
        items1 = options1 == null ? Collections.<T>emptyList() : options1;
        items2 = options2;
        items3 = options3;
        if (dialog != null) {
            fill(column1, items1, builder.option1);
            refreshColumn2(builder.option2);
        }
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog(builder.context);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * This stub always shows the picker in a Dialog at the bottom of the window. The library, by
     * default, adds its view to the activity's decor view and uses a dialog only when asked to.
     */
    private Dialog createDialog(Context context) {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCanceledOnTouchOutside(builder.outSideCancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.hasColors() ? builder.bgColor : Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(builder.hasColors() ? builder.titleBgColor : Color.WHITE);
        TextView cancel = barButton(context, "取消", builder.cancelColor);
        TextView submit = barButton(context, "确定", builder.submitColor);
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        root.addView(bar);
        View divider = new View(context);
        // Here the divider colour paints a one-pixel line under the title bar, and the line is
        // drawn even when no colour was set. In the library, this colour is used for the lines
        // around each wheel's selected item.
        divider.setBackgroundColor(builder.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        column1 = column(context, columns);
        column2 = column(context, columns);
        column3 = column(context, columns);
        root.addView(columns);

        column1.setOnValueChangedListener((picker, oldVal, newVal) -> refreshColumn2(0));
        column2.setOnValueChangedListener((picker, oldVal, newVal) -> refreshColumn3(0));
        cancel.setOnClickListener(v -> d.dismiss());
        submit.setOnClickListener(v -> {
            if (builder.listener != null) {
                builder.listener.onOptionsSelect(column1.getValue(), column2.getValue(), column3.getValue(), v);
            }
            d.dismiss();
        });
        fill(column1, items1, builder.option1);
        refreshColumn2(builder.option2);

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private TextView barButton(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        if (builder.hasColors()) {
            view.setTextColor(color);
        }
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        return view;
    }

    private NumberPicker column(Context context, LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setTextSize(builder.contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
        if (builder.hasColors()) {
            picker.setTextColor(builder.lineColor);
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private void refreshColumn2(int selected) {
        int p1 = column1.getValue();
        List<T> list = items2 != null && p1 < items2.size() ? items2.get(p1) : null;
        fill(column2, list, selected);
        refreshColumn3(builder.option3);
    }

    private void refreshColumn3(int selected) {
        int p1 = column1.getValue();
        int p2 = column2.getValue();
        List<T> list = null;
        if (items3 != null && p1 < items3.size() && items3.get(p1) != null && p2 < items3.get(p1).size()) {
            list = items3.get(p1).get(p2);
        }
        fill(column3, list, selected);
    }

    private void fill(NumberPicker picker, List<T> list, int selected) {
        List<String> names = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                names.add(item instanceof PickerItem ? ((PickerItem) item).getPickerViewText() : String.valueOf(item));
            }
        }
        picker.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
        if (names.isEmpty()) {
            names.add("");
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[0]));
        picker.setWrapSelectorWheel(builder.cyclic);
        picker.setValue(Math.max(0, Math.min(selected, names.size() - 1)));
    }
}
