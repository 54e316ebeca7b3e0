/*
 * Receives the category beans loaded for a branch, as the reply to an expand request.
 */
package com.galdarix.smart.manufacture.adapter.listener;

import com.galdarix.smart.manufacture.entity.ApplyDataAccessCategoryBean;

import java.util.List;

/**
 * @Function 申请数据接入 品类分支响应监听
 **/
public interface OnCategoryBranchResponseListener {
    void onCategoryBranchResponse(List<ApplyDataAccessCategoryBean> categories);
}
