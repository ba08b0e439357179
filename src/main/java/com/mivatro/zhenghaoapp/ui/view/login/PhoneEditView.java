/*
 * Adds nothing to the base input row; each constructor calls the parent constructor with the same
 * arguments, so attribute reading and layout all happen there.
 */
package com.mivatro.zhenghaoapp.ui.view.login;

import android.content.Context;
import android.util.AttributeSet;

public class PhoneEditView extends OriginalEditView {

    public PhoneEditView(Context context) {
        super(context);

    }

    public PhoneEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
}
