package com.longevitysoft.android.xml.plist.domain;

/**
 * Stand-in for the plist library's element base type (com.longevitysoft.android.xml.plist, not
 * served by any registry): every value read from a plist (String, Array, Dict) is one.
 */
public abstract class PListObject {
}
