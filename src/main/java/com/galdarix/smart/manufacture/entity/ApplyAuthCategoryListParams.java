/*
 * Carries one category value id plus an optional list of brand strings linked to that category.
 */
package com.galdarix.smart.manufacture.entity;

import java.util.List;

/**
 * 品类数据权限表 entity class
 */
public class ApplyAuthCategoryListParams {
    private String categoryValueId;
    /**
     * Holds plain Strings rather than brand parameter objects, and stays null unless set.
     */
    private List<String> brandList;

    public List<String> getBrandList() {
        return brandList;
    }

    public String getCategoryValueId() {
        return categoryValueId;
    }

    public void setBrandList(List<String> brandList) {
        this.brandList = brandList;
    }

    public void setCategoryValueId(String categoryValueId) {
        this.categoryValueId = categoryValueId;
    }

    public ApplyAuthCategoryListParams(String categoryValueId) {
        this.categoryValueId = categoryValueId;
    }
    /**
     * Leaves both fields null; only the other constructor sets the category id.
     */
    public ApplyAuthCategoryListParams() {
    }
}
