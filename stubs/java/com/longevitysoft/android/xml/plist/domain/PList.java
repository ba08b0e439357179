package com.longevitysoft.android.xml.plist.domain;

/**
 * Stand-in for the plist library's document (com.longevitysoft.android.xml.plist, not served by
 * any registry): holds the root element of a parsed plist.
 */
public class PList {
    private final PListObject rootElement;

    public PList(PListObject rootElement) {
        this.rootElement = rootElement;
    }

    public PListObject getRootElement() {
        return rootElement;
    }
}
