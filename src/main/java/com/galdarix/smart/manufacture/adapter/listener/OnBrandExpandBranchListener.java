/*
 * Asks for a branch's brands by category id and answers through the given listener.
 */
package com.galdarix.smart.manufacture.adapter.listener;

/**
 * @Function 申请数据接入 品牌分支展开监听
 **/
public interface OnBrandExpandBranchListener {
    void onBrandExpandBranch(String categoryId, OnBrandBranchResponseListener listener);
}
