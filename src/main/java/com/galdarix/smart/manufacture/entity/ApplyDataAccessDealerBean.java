/*
 * Carries one page of dealer records together with counters, flags and sort orders as plain fields
 * with getters and setters. Nothing ties the counters to each other or to the records list, so
 * they are only as consistent as the code that fills them.
 */
package com.galdarix.smart.manufacture.entity;

import java.util.List;

public class ApplyDataAccessDealerBean {

    private String countId;

    private int current;

    private boolean hitCount;

    /**
     * Kept as a String, unlike the int counters beside it.
     */
    private String maxLimit;

    private boolean optimizeCountSql;

    /**
     * Each entry pairs a column name with an ascending flag; null until setOrders is called.
     */
    private List<ApplyDataAccessDealerOrderBean> orders;

    private int pages;

    /**
     * Records of this page; null until setRecords is called, so readers must check before
     * iterating.
     */
    private List<ApplyDataAccessDealerRecordBean> records;

    private boolean searchCount;

    private int size;

    /**
     * Set independently of records, so it need not equal the list size.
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

    public List<ApplyDataAccessDealerOrderBean> getOrders() {
        return orders;
    }

    public int getPages() {
        return pages;
    }

    public List<ApplyDataAccessDealerRecordBean> getRecords() {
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

    public void setOrders(List<ApplyDataAccessDealerOrderBean> orders) {
        this.orders = orders;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<ApplyDataAccessDealerRecordBean> records) {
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
