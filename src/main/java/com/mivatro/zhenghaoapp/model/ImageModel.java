/*
 * Holds one image either as a URL string or as an image picker ImageItem. Each constructor sets
 * only one of the two fields, so the other stays null until its setter is called.
 */
package com.mivatro.zhenghaoapp.model;

import com.lzy.imagepicker.bean.ImageItem;

public class ImageModel {
    private String url;

    public ImageModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ImageModel(ImageItem imageItem) {
        this.imageItem = imageItem;
    }

    public ImageItem getImageItem() {
        return imageItem;
    }

    public void setImageItem(ImageItem imageItem) {
        this.imageItem = imageItem;
    }

    private ImageItem imageItem;
}
