/*
 * Abstract base for access rows: it fixes a view type at construction and makes each subclass
 * supply the title, time and label strings used for display.
 */
package com.galdarix.smart.manufacture.entity;

public abstract class MyAccessShowBean {
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_LABEL = 2;

    private final int viewType;

    public MyAccessShowBean(int viewType) {
        this.viewType = viewType;
    }

    public abstract String getLabel();

    public abstract String getTime();

    public abstract String getTitle();

    public int getViewType() {
        return viewType;
    }
}
