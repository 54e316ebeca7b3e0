/*
 * Pairs a type string with an int field named url, through plain getters and setters and no other
 * logic.
 */
package com.galdarix.smart.manufacture.entity;

public class ContactEntity {
    private String type;
    /**
     * Typed int, not String; it is 0 until setUrl is called.
     */
    private int url;

    public String getType() {
        return type;
    }

    public int getUrl() {
        return url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(int url) {
        this.url = url;
    }
}
