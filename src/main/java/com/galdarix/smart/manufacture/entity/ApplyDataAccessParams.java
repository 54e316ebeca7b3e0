/*
 * Holds two lists, one of ApplyAuthDataPermissionListBean entries and one of strings, each
 * starting as an empty ArrayList so the getters return non-null until a setter replaces them.
 */
package com.galdarix.smart.manufacture.entity;

import java.util.ArrayList;
import java.util.List;

public class ApplyDataAccessParams {
    //数据权限信息列表
    private List<ApplyAuthDataPermissionListBean> dataPermissionList = new ArrayList<>();
    //申请的数据权限类型列表
    private List<String> dataPermissionTypeList = new ArrayList<>();

    public List<ApplyAuthDataPermissionListBean> getDataPermissionList() {
        return dataPermissionList;
    }

    public List<String> getDataPermissionTypeList() {
        return dataPermissionTypeList;
    }

    /**
     * Replaces the reference as given; passing null makes the getter return null instead of an
     * empty list.
     */
    public void setDataPermissionList(List<ApplyAuthDataPermissionListBean> dataPermissionList) {
        this.dataPermissionList = dataPermissionList;
    }

    public void setDataPermissionTypeList(List<String> dataPermissionTypeList) {
        this.dataPermissionTypeList = dataPermissionTypeList;
    }
}
