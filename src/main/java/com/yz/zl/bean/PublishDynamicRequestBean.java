/*
 * Request body for a new post: a type string, the text, and a list of media entries, each filled
 * through setters.
 */
package com.yz.zl.bean;

import java.util.List;

/**
 * Body of a new post: type "1" text, "2" pictures, "3" a video with a cover.
 */
public class PublishDynamicRequestBean {
    public String type;
    public String content;
    public List<DynamicMedia> resources;

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setResources(List<DynamicMedia> resources) {
        this.resources = resources;
    }

    /**
     * One uploaded file with its url, its width and height, and coverUrl, which is used in the
     * video case.
     */
    public static class DynamicMedia {
        public String url;
        public String coverUrl;
        public int width;
        public int height;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
