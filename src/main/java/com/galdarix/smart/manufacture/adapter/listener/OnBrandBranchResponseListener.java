/*
 * Receives the brand beans loaded for a branch, as the reply to an expand request.
 */
package com.galdarix.smart.manufacture.adapter.listener;

import com.galdarix.smart.manufacture.entity.ApplyDataAccessBrandBean;

import java.util.List;

/**
 * @Function  申请数据接入 品牌分支响应监听
 **/
public interface OnBrandBranchResponseListener {
    void onBrandBranchResponse(List<ApplyDataAccessBrandBean> brands);
}
