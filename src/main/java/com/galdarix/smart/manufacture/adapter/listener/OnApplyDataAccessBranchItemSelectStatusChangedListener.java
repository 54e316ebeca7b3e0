/*
 * Receives the one item, of whatever type T, whose selection state changed.
 */
package com.galdarix.smart.manufacture.adapter.listener;

/**
 * @Function 申请数据接入 分支选择状态监听
 **/
public interface OnApplyDataAccessBranchItemSelectStatusChangedListener<T> {
    void onApplyDataAccessBranchItemSelectStatusChanged(T item);
}
