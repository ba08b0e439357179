package com.mivatro.zhenghaoapp.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public final class InputCheckUtil {

    /**
     * Names and titles (person, company, occupation): letters of any script, digits, spaces and
     * the marks · . - _ ( ) （ ） &. Emoji and other symbols are dropped as they are typed.
     */
    public static final int TYPE_NAME = 0;

    private static final String NAME_MARKS = "·.-_()（）&";

    //隐藏构造方法
    private InputCheckUtil() {
    }

    /**
     * Adds the input filter of type to the filters the EditText already has (a maxLength from the
     * layout stays in force). Other types than TYPE_NAME are ignored.
     */
    public static void addTextLimit(EditText editText, int type) {
        if (type != TYPE_NAME) {
            return;
        }
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new NameFilter();
        editText.setFilters(filters);
    }

    private static final class NameFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder(end - start);
            boolean changed = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // Halves of surrogate pairs (emoji) are neither letters nor digits.
                if (Character.isLetterOrDigit(c) || Character.isSpaceChar(c)
                        || NAME_MARKS.indexOf(c) >= 0) {
                    kept.append(c);
                } else {
                    changed = true;
                }
            }
            // null keeps the source as it is.
            return changed ? kept.toString() : null;
        }
    }
}
