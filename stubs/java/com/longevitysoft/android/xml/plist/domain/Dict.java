package com.longevitysoft.android.xml.plist.domain;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the plist library's dictionary element (com.longevitysoft.android.xml.plist, not
 * served by any registry): the keys of a plist dict, in file order, with their elements.
 */
public class Dict extends PListObject {
    private final Map<java.lang.String, PListObject> configMap = new LinkedHashMap<>();

    public void put(java.lang.String key, PListObject value) {
        configMap.put(key, value);
    }

    public Map<java.lang.String, PListObject> getConfigMap() {
        return configMap;
    }
}
