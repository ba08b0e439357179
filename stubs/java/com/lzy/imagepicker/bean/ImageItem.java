package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Stand-in for the image picker library's picked-image record (com.lzy.imagepicker, not served by
 * any registry): the file's name and path, handed back to the caller in the result Intent.
 */
public class ImageItem implements Serializable {
    public String name;
    public String path;
}
