/*
 * Builds a tree of settings entries. Each node has a title, an optional description, link, type
 * code and extra text, and an optional list of child nodes. addChild creates the child list on
 * first use and appends children in argument order, so nodes can be nested to any depth.
 */
package com.galdarix.smart.manufacture.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingItemBean {
    private String desc;
    private String link;
    private String title;
    /**
     * Stays 0 when the single-argument constructor is used.
     */
    private int type;
    private String more;
    private List<SettingItemBean> children;

    public SettingItemBean(String title) {
        this.title = title;
    }

    public void addChild(SettingItemBean... childs) {
        // The list is created lazily, so a node that never had children added returns null from
        // getChildren, while addChild() with no arguments leaves an empty list.
        if (children == null) {
            children = new ArrayList<>();
        }
        children.addAll(Arrays.asList(childs));
    }

    public List<SettingItemBean> getChildren() {
        return children;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getMore() {
        return more;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setChildren(List<SettingItemBean> children) {
        this.children = children;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SettingItemBean(String title, int type) {
        this.title = title;
        this.type = type;
    }
}
