/*
 * Represents one node of a selectable channel tree, with a child list that stays null until
 * setChildren and two identity-based sets holding children that are fully or partly selected.
 * Callers change one child at a time through the add, remove and part methods, or set this node's
 * flag and call changeChildSelectStatus to copy it to the whole subtree. selectStaus then reports
 * 1, 2 or 3 from those sets.
 */
package com.galdarix.smart.manufacture.entity;

import java.util.HashSet;
import java.util.List;

@SuppressWarnings("ALL")
public class ApplyDataAccessChannelBean {

    /**
     * Fully selected children, compared by identity since equals and hashCode are not overridden;
     * getSelectItems returns this live set.
     */
    private final HashSet<ApplyDataAccessChannelBean> selectItems = new HashSet<>();

    /**
     * Partly selected children; an entry here alone yields selectStaus 2.
     */
    private final HashSet<ApplyDataAccessChannelBean> partSelectItems = new HashSet<>();

    private String id;
    private String label;
    private String value;
    // 是否应用全部权限 选中状态
    private boolean selected;
    private String type;
    // 是否展开节点
    private boolean expand;
    // 子节点
    private List<ApplyDataAccessChannelBean> children;

    /**
     * 添加子项节点
     */
    public void addApplyItem(ApplyDataAccessChannelBean bean) {
        // Removing from partSelectItems first keeps the two sets disjoint for this child.
        partSelectItems.remove(bean);
        selectItems.add(bean);
    }

    /**
     * 移除子项节点
     */
    public void removeApplyItem(ApplyDataAccessChannelBean bean) {
        partSelectItems.remove(bean);
        selectItems.remove(bean);
    }

    /**
     * 添加子项部分节点
     */
    public void addPartApplyItem(ApplyDataAccessChannelBean bean) {
        // Reverses addApplyItem, shifting the child from full to partial selection.
        selectItems.remove(bean);
        partSelectItems.add(bean);
    }

    /**
     * 判断选中状态 1 全选 2 部分选择 3 未选择
     */
    public int selectStaus() {
        if (this.children != null && !this.children.isEmpty()) {
            if (this.selectItems.isEmpty() && this.partSelectItems.isEmpty()) {
                return 3;
            } else {
                if (this.selectItems.size() >= this.children.size()) {
                    return 1;
                } else {
                    return 2;
                }
            }
        } else {
            if (this.selected) {
                return 1;
            }
            return 3;
        }
    }

    /**
     * Must follow setSelected, because it reads this node's flag and never changes it.
     */
    public void changeChildSelectStatus() {
        // Pushes this flag to every descendant and moves each child into its parent's selectItems,
        // or out of both of its parent's sets.
        if (this.children != null && !this.children.isEmpty()) {
            for (ApplyDataAccessChannelBean bean : this.children) {
                if (this.selected) {
                    addApplyItem(bean);
                } else {
                    removeApplyItem(bean);
                }
                bean.setSelected(this.selected);
                changeChildSelectStatus(bean, selected);
            }
        }
    }

    /**
     * 递归同步子节点的选中状态
     */
    private void changeChildSelectStatus(ApplyDataAccessChannelBean bean, boolean select) {
        // Reads the field directly; each child is registered in its own parent's sets before the
        // recursion goes one level deeper.
        if (bean.children != null && !bean.children.isEmpty()) {
            for (ApplyDataAccessChannelBean b : bean.children) {
                b.setSelected(select);
                if (select) {
                    bean.addApplyItem(b);
                } else {
                    bean.removeApplyItem(b);
                }
                changeChildSelectStatus(b, select);
            }
        }
    }

    public List<ApplyDataAccessChannelBean> getChildren() {
        return children;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public HashSet<ApplyDataAccessChannelBean> getPartSelectItems() {
        return partSelectItems;
    }

    public HashSet<ApplyDataAccessChannelBean> getSelectItems() {
        return selectItems;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isExpand() {
        return expand;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChildren(List<ApplyDataAccessChannelBean> children) {
        this.children = children;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
