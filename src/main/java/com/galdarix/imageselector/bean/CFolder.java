/*
 * Groups images under one name and path, with one CImage as the cover. setImages stores the list
 * it is given, and addImages appends into that same list, so setImages must be called first.
 */
package com.galdarix.imageselector.bean;

import java.util.List;

public class CFolder {
    private String name;
    private String path;
    private CImage cover;
    private List<CImage> images;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public CImage getCover() {
        return cover;
    }

    public void setCover(CImage cover) {
        this.cover = cover;
    }

    public List<CImage> getImages() {
        return images;
    }

    public void setImages(List<CImage> images) {
        this.images = images;
    }

    public void addImages(List<CImage> images) {
        this.images.addAll(images);
    }
}
