package com.galdarix.smart.manufacture.entity;

import android.graphics.drawable.Drawable;

/**
 * One home banner from api/admin/sysimage/list: an image and the link a tap opens. drawable is
 * set only on the local placeholder banner, which has no image; it is never sent or parsed.
 */
public class HomeBannerBean {
    private String id;
    private String image;
    private String linkTo;
    private transient Drawable drawable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLinkTo() {
        return linkTo;
    }

    public void setLinkTo(String linkTo) {
        this.linkTo = linkTo;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
