package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for the picker library's custom-layout hook (com.bigkoo.pickerview 3.x, not served by
 * any registry): handed the inflated header layout so the app can wire its own title and buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
