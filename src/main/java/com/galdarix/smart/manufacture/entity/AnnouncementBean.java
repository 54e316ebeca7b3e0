/*
 * Serializable page of announcement results: records holds the items, and the other fields
 * describe the paging and the count query. Every value is stored exactly as set. Nothing derives
 * pages from total and size, so those values agree only if the sender set them that way.
 */
package com.galdarix.smart.manufacture.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 公告 Entity class
 */
public class AnnouncementBean implements Serializable {
    private String countId;
    private int current;
    private boolean hitCount;
    /**
     * Kept as a String even though it sits among numeric paging values; nothing here parses it.
     */
    private String maxLimit;
    private boolean optimizeCountSql;
    /**
     * Null until set.
     */
    private List<String> orders;
    private int pages;
    /**
     * Null until set. Java serialization of this bean succeeds only if the list and each item in
     * it are serializable.
     */
    private List<AnnouncementItemBean> records;
    private boolean searchCount;
    private int size;
    /**
     * A primitive int, so an unset total reads as 0 and looks the same as an empty result.
     */
    private int total;

    public String getCountId() {
        return countId;
    }

    public int getCurrent() {
        return current;
    }

    public String getMaxLimit() {
        return maxLimit;
    }

    public List<String> getOrders() {
        return orders;
    }

    public int getPages() {
        return pages;
    }

    public List<AnnouncementItemBean> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHitCount() {
        return hitCount;
    }

    public boolean isOptimizeCountSql() {
        return optimizeCountSql;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCountId(String countId) {
        this.countId = countId;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setHitCount(boolean hitCount) {
        this.hitCount = hitCount;
    }

    public void setMaxLimit(String maxLimit) {
        this.maxLimit = maxLimit;
    }

    public void setOptimizeCountSql(boolean optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
    }

    public void setOrders(List<String> orders) {
        this.orders = orders;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<AnnouncementItemBean> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
