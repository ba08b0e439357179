package com.longevitysoft.android.xml.plist;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.NSString;
import com.longevitysoft.android.xml.plist.domain.Array;
import com.longevitysoft.android.xml.plist.domain.Dict;
import com.longevitysoft.android.xml.plist.domain.PList;
import com.longevitysoft.android.xml.plist.domain.PListObject;

import java.util.Map;

/**
 * Stand-in for the plist library's handler (com.longevitysoft.android.xml.plist, not served by any
 * registry): turns what dd-plist read (dicts, arrays, strings) into the domain elements and keeps
 * the resulting PList for getPlist().
 */
public class PListXMLHandler {
    private PList plist;

    public PList getPlist() {
        return plist;
    }

    void build(NSObject root) {
        plist = new PList(convert(root));
    }

    private static PListObject convert(NSObject value) {
        if (value instanceof NSDictionary) {
            Dict dict = new Dict();
            for (Map.Entry<String, NSObject> e : ((NSDictionary) value).entrySet()) {
                dict.put(e.getKey(), convert(e.getValue()));
            }
            return dict;
        }
        if (value instanceof NSArray) {
            Array array = new Array();
            for (NSObject item : ((NSArray) value).getArray()) {
                array.add(convert(item));
            }
            return array;
        }
        if (value instanceof NSString) {
            return new com.longevitysoft.android.xml.plist.domain.String(((NSString) value).getContent());
        }
        // Numbers, booleans, dates and data end here with an exception in this stub; the library's
        // handler builds domain objects for those elements.
        throw new IllegalStateException("unsupported plist element: "
                + (value == null ? "null" : value.getClass().getSimpleName()));
    }
}
