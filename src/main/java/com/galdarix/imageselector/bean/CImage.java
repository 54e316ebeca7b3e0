package com.galdarix.imageselector.bean;

/**
 * Holds one image's path, name and dateAdded, which are all set by the constructor. It also
 * carries a selected flag and a selectPosition that start as false and 0 and change only through
 * their setters, so a selection view can mark the image and show where it sits in the selection.
 */
public class CImage {
    private String path;
    private String name;
    private long dateAdded;
    private boolean selected;
    private int selectPosition;

    public CImage(String path, String name, long dateAdded) {
        this.path = path;
        this.name = name;
        this.dateAdded = dateAdded;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
