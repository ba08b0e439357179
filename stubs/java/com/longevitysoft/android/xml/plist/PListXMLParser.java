package com.longevitysoft.android.xml.plist;

import com.dd.plist.PropertyListParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the plist library's parser (com.longevitysoft.android.xml.plist, not served by any
 * registry): reads a plist from a stream with dd-plist and hands the result to its handler.
 */
public class PListXMLParser {
    private PListXMLHandler handler;

    public void setHandler(PListXMLHandler handler) {
        this.handler = handler;
    }

    public PListXMLHandler getHandler() {
        return handler;
    }

    /** Throws IllegalStateException when no handler is set or the content is not a plist. */
    public void parse(InputStream in) throws IOException {
        if (handler == null) throw new IllegalStateException("no handler set");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
        } finally {
            in.close();
        }
        try {
            handler.build(PropertyListParser.parse(bytes.toByteArray()));
        } catch (IOException | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("not a plist: " + e.getMessage(), e);
        }
    }
}
