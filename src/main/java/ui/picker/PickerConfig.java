/*
 * Holds the settings for a wheel picker that shows either option lists or date and time. Callers
 * set its public fields, and picker code reads them. Fields without an initializer keep Java
 * defaults: null for the listeners, labels and Calendars, 0 for the ints, and false for
 * centerLabel.
 */
package ui.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.wheelview.view.WheelView;

import listener.CustomListener;
import listener.DateChangeListener;
import listener.OptionsSelectListener;
import listener.TimeSelectFormatter;
import listener.TimeSelectListener;

import java.util.Calendar;

public class PickerConfig {

    public final static int TYPE_OPTIONS = 1;
    public final static int TYPE_TIME = 2;
    /**
     * ARGB values whose leading FF makes them fully opaque, so COLOR_BLACK and COLOR_WHITE equal
     * Color.BLACK and Color.WHITE.
     */
    public final static int COLOR_BLUE = 0xFF057DFF;
    public final static int COLOR_BLACK = 0xff000000;
    public final static int COLOR_WHITE = 0xffffffff;
    public final static int COLOR_LIGHT_GRAY = 0xFFF5F5F5;

    public Context context;
    public boolean linkage = false;
    public boolean cyclicYear = false;
    public boolean cyclicMonth = false;
    public boolean cyclicDay = false;
    /**
     * Six visibility flags, with the first three on by default.
     */
    public boolean[] typeVisibility = {true, true, true, false, false, false};
    public boolean showLabel = false;
    public boolean drawDivider = false;
    public boolean centerLabel;
    public int layoutId;
    public ViewGroup contentContainer;

    public int gravity = Gravity.CENTER;
    public String firstLabel;
    public String secondLabel;
    public String thirdLabel;
    public String titleText;
    public String submitText;
    public String cancelText;
    /**
     * Initial selected index for each wheel. The default 0 selects the first item.
     */
    public int firstOption;
    public int secondOption;
    public int thirdOption;
    public int firstOffsetX;
    public int secondOffsetX;
    public int thirdOffsetX;
    /**
     * Dividers and the centered item share the blue, while items away from the center are black.
     */
    public int dividerColor = COLOR_BLUE;
    public int textColorCenter = COLOR_BLUE;
    public int textColorOut = COLOR_BLACK;

    public int bgColor = COLOR_WHITE;
    public int dividerLineColor = COLOR_LIGHT_GRAY;

    public int itemGravity = Gravity.CENTER;
    public int textSizeCenter = 18;
    public int textSizeOut = 18;
    public int labelTextColor = 0xFFA8A8A8;
    public int selectedLabelColor = 0xFF2A2A2A;
    public int disabledColor = 0xFFD5D5D5;
    /**
     * Same value as bgColor's default.
     */
    public int backgroundPaintColor = Color.WHITE;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public float lineSpacingMultiplier = 1.6f;
    public boolean lineVisible = true;
    public boolean isAlphaGradient = false;
    public Typeface typeface = Typeface.MONOSPACE;
    /**
     * All three stay null until a caller sets them.
     */
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public DateChangeListener dateChangeListener;
    public TimeSelectFormatter timeSelectFormatter;
    public CustomListener customListener;
    public TimeSelectListener timeSelectListener;
    public OptionsSelectListener optionsSelectListener;
    public int startYear;
    public int endYear;
    public int startMonth;
    public int endMonth;
    public int startDay;
    public int endDay;
    public int rangeStart;
    public int rangeEnd;
    public String labelYear;
    public String labelMonth;
    public String labelDay;
    public String labelHours;
    public String labelMinutes;
    public String labelSeconds;

    public PickerConfig(int type) {
        // Only TYPE_OPTIONS picks the options layout. Any other value, whether TYPE_TIME or an
        // unknown type, gets the time layout.
        if (type == TYPE_OPTIONS) {
            layoutId = R.layout.pickerview_options;
        } else {
            layoutId = R.layout.pickerview_time;
        }
    }

}
