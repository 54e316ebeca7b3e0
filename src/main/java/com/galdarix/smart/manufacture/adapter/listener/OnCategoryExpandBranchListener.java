/*
 * Asks for a branch's sub-categories by category id and answers through the given listener.
 */
package com.galdarix.smart.manufacture.adapter.listener;

/**
 * @Function 申请数据接入 品类分支展开监听
 **/
public interface OnCategoryExpandBranchListener {
    void onCategoryExpandBranch(String categoryId, OnCategoryBranchResponseListener listener);
}
