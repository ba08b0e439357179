package com.mivatro.zhenghaoapp.model;

/**
 * What a detail page shares to WeChat: the page address, its title and text, and the path of the
 * image drawn as the thumbnail.
 */
public class ShareDataModel {
    private String url;
    private String title;
    private String content;
    private String imageUrl;

    public ShareDataModel(String url, String title, String content, String imageUrl) {
        this.url = url;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
