package com.longevitysoft.android.xml.plist.domain;

import java.util.ArrayList;

/**
 * Stand-in for the plist library's array element (com.longevitysoft.android.xml.plist, not served
 * by any registry): the elements of a plist array, in order.
 */
public class Array extends PListObject {
    private final ArrayList<PListObject> items = new ArrayList<>();

    public void add(PListObject item) {
        items.add(item);
    }

    public PListObject get(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }
}
