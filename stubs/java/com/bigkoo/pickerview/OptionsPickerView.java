package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

/**
 * Stand-in for the picker library's OptionsPickerView (com.bigkoo.pickerview 3.x, not served by
 * any registry): a dialog with one column of options, or two where the second column lists the
 * entries belonging to the first column's choice; confirming reports the chosen positions.
 */
public class OptionsPickerView extends PickerDialog {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private int contentTextSize;
        private int dividerColor = Color.LTGRAY;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        public Builder setContentTextSize(int sizeSp) {
            this.contentTextSize = sizeSp;
            return this;
        }

        public Builder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final OnOptionsSelectListener listener;
    private final NumberPicker first;
    private NumberPicker second;
    private List<? extends List<?>> secondOptions;

    private OptionsPickerView(Builder b) {
        super(b.context, b.layoutRes, b.customListener, b.dividerColor, b.contentTextSize, false);
        listener = b.listener;
        first = addColumn();
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2) {
        fill(first, options1);
        secondOptions = options2;
        if (options2 != null && second == null) {
            second = addColumn();
            first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillSecond(newVal);
                }
            });
        }
        if (second != null) {
            second.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
            if (options2 != null) fillSecond(first.getValue());
        }
    }

    private void fillSecond(int firstIndex) {
        fill(second, firstIndex < secondOptions.size() ? secondOptions.get(firstIndex) : null);
    }

    private static void fill(NumberPicker column, List<?> options) {
        int n = options == null ? 0 : options.size();
        String[] labels = new String[Math.max(n, 1)];
        labels[0] = "";
        for (int i = 0; i < n; i++) labels[i] = String.valueOf(options.get(i));
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(labels.length - 1);
        column.setDisplayedValues(labels);
        column.setValue(0);
        column.setWrapSelectorWheel(false);
    }

    @Override
    public void returnData(View v) {
        int o2 = second != null && second.getVisibility() == View.VISIBLE ? second.getValue() : 0;
        // The third position is always 0 in this stub, which offers at most two columns; the
        // library's setPicker also takes a third list and reports its choice here.
        if (listener != null) listener.onOptionsSelect(first.getValue(), o2, 0, v);
        dismiss();
    }
}
