package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the picker library's TimePickerView (com.bigkoo.pickerview 3.x, not served by any
 * registry): a dialog with year, month and day columns kept inside the given range (1900 to 2100
 * when none is set); confirming reports the chosen day, at midnight, as a Date.
 */
public class TimePickerView extends PickerDialog {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY;
        private Calendar date;
        private Calendar start;
        private Calendar end;
        private int layoutRes;
        private CustomListener customListener;
        private int dividerColor = Color.LTGRAY;
        private boolean dialog;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * The type is kept but never read: this stub always shows year, month and day, whereas the
         * library chooses its columns by the type.
         */
        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        public Builder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        /** true shows the picker centred like a dialog, false at the bottom of the screen. */
        public Builder isDialog(boolean dialog) {
            this.dialog = dialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    private TimePickerView(Builder b) {
        super(b.context, b.layoutRes, b.customListener, b.dividerColor, 0, b.dialog);
        listener = b.listener;
        start = dayOf(b.start != null ? b.start : at(1900, 0, 1));
        end = dayOf(b.end != null ? b.end : at(2100, 11, 31));
        year = addColumn();
        month = addColumn();
        day = addColumn();
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = at(year.getValue(), month.getValue() - 1, 1);
                c.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
                apply(c);
            }
        };
        year.setOnValueChangedListener(changed);
        month.setOnValueChangedListener(changed);
        day.setOnValueChangedListener(changed);
        setDate(b.date != null ? b.date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        apply(dayOf(date));
    }

    /** Shows the given day, moved into the range, and narrows each column to what the range allows. */
    private void apply(Calendar c) {
        if (c.before(start)) c = (Calendar) start.clone();
        if (c.after(end)) c = (Calendar) end.clone();
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH);
        boolean firstYear = y == start.get(Calendar.YEAR), lastYear = y == end.get(Calendar.YEAR);
        boolean firstMonth = firstYear && m == start.get(Calendar.MONTH);
        boolean lastMonth = lastYear && m == end.get(Calendar.MONTH);
        setColumn(year, start.get(Calendar.YEAR), end.get(Calendar.YEAR), y);
        setColumn(month, firstYear ? start.get(Calendar.MONTH) + 1 : 1,
                lastYear ? end.get(Calendar.MONTH) + 1 : 12, m + 1);
        setColumn(day, firstMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                lastMonth ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH),
                c.get(Calendar.DAY_OF_MONTH));
    }

    private static void setColumn(NumberPicker column, int min, int max, int value) {
        column.setMinValue(0);
        column.setMaxValue(max);
        column.setMinValue(min);
        column.setValue(value);
        column.setWrapSelectorWheel(false);
    }

    @Override
    public void returnData(View v) {
        Date date = at(year.getValue(), month.getValue() - 1, day.getValue()).getTime();
        if (listener != null) listener.onTimeSelect(date, v);
        dismiss();
    }

    private static Calendar dayOf(Calendar c) {
        return at(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    private static Calendar at(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m, d);
        return c;
    }
}
