package com.longevitysoft.android.xml.plist.domain;

/**
 * Stand-in for the plist library's string element (com.longevitysoft.android.xml.plist, not
 * served by any registry): the text of a plist string.
 */
public class String extends PListObject {
    private final java.lang.String value;

    public String(java.lang.String value) {
        this.value = value;
    }

    public java.lang.String getValue() {
        return value;
    }
}
