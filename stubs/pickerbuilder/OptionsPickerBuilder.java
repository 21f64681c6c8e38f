package pickerbuilder;

import android.content.Context;
import android.view.View;

import pickerview.PickerViewWithData;

/*
 * Stand-in for the options picker library's builder (not served by any registry): collects the
 * look and behaviour options its caller sets and builds a working PickerViewWithData.
 */
public class OptionsPickerBuilder {

    /** Told the picked position of each of the three columns when the user confirms. */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public final Context context;
    public final OnOptionsSelectListener listener;
    public int contentTextSize = 18;
    public int dividerColor;
    public int lineColor;
    public int bgColor;
    public int titleBgColor;
    public int cancelColor;
    public int submitColor;
    public int option1;
    public int option2;
    public int option3;
    public boolean centerLabel;
    public boolean cyclic;
    public boolean outSideCancelable = true;
    /**
     * Once any colour setter has run, every colour that was not set stays 0, which is fully
     * transparent, in this stub. The library's own picker options give each colour its own default
     * instead.
     */
    private boolean colorsSet;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setContentTextSize(int size) {
        contentTextSize = size;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        dividerColor = color;
        colorsSet = true;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        return this;
    }

    public OptionsPickerBuilder setBgColor(int color) {
        bgColor = color;
        colorsSet = true;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int color) {
        titleBgColor = color;
        colorsSet = true;
        return this;
    }

    public OptionsPickerBuilder setLineColor(int color) {
        lineColor = color;
        colorsSet = true;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        cancelColor = color;
        colorsSet = true;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        submitColor = color;
        colorsSet = true;
        return this;
    }

    public OptionsPickerBuilder setCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    public OptionsPickerBuilder setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    public boolean hasColors() {
        return colorsSet;
    }

    public <T> PickerViewWithData<T> build() {
        return new PickerViewWithData<>(this);
    }
}
