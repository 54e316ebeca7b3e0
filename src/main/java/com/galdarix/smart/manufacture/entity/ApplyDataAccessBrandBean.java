/*
 * Models one node of a selectable brand tree: its child list plus two sets that split children
 * into fully and partly selected. addBranchs attaches children and, when this node is already
 * selected, marks the new subtrees selected. changeChildSelectStatus copies this node's flag down
 * the tree, and the add, remove and part methods move one child between the sets. selectStaus
 * turns the set sizes into 1, 2 or 3, and set membership is by object identity because equals and
 * hashCode are not overridden.
 */
package com.galdarix.smart.manufacture.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@SuppressWarnings("ALL")
public class ApplyDataAccessBrandBean {

    /**
     * Children counted as fully selected; getSelectItems hands out this live set, so callers can
     * change it directly.
     */
    private final HashSet<ApplyDataAccessBrandBean> selectItems = new HashSet<>();

    /**
     * Children counted as partly selected; one entry here with selectItems empty makes selectStaus
     * return 2 rather than 3.
     */
    private final HashSet<ApplyDataAccessBrandBean> partSelectItems = new HashSet<>();

    private String id;
    private String label;
    private String value;

    // 是否有叶子节点
    private boolean haveChildren;
    // 是否应用全部权限 选中状态
    private boolean selected;
    private String type;
    // 是否展开节点
    private boolean expand;
    // 子节点
    private List<ApplyDataAccessBrandBean> children = new ArrayList<>();

    /**
     * 递归设置分支节点及其子节点的选中状态
     */
    private void setBranchStatus(ApplyDataAccessBrandBean bean, boolean isSelected) {
        bean.setSelected(selected);
        if (bean.getChildren() != null && !bean.getChildren().isEmpty()) {
            for (ApplyDataAccessBrandBean child : bean.getChildren()) {
                bean.getSelectItems().add(child);
                setBranchStatus(child, isSelected);
            }
        }
    }

    /**
     * 添加子节点集合
     */
    public void addBranchs(List<ApplyDataAccessBrandBean> list) {
        // When this node is unselected the new beans keep their own flags and are not registered;
        // a null list throws NullPointerException here or at addAll.
        if (this.selected) {
            for (ApplyDataAccessBrandBean bean : list) {
                this.selectItems.add(bean);
                setBranchStatus(bean, this.isSelected());
            }
        }
        // setChildren(null) can leave the list null, so it is recreated before appending.
        if (this.children == null) {
            this.children = new ArrayList<>();
        }
        this.children.addAll(list);
    }

    /**
     * 添加子项节点
     */
    public void addApplyItem(ApplyDataAccessBrandBean bean) {
        // Removing from partSelectItems first keeps the child in only one of the two sets.
        partSelectItems.remove(bean);
        selectItems.add(bean);
    }

    /**
     * 移除子项节点
     */
    public void removeApplyItem(ApplyDataAccessBrandBean bean) {
        partSelectItems.remove(bean);
        selectItems.remove(bean);
    }

    /**
     * 添加子项部分节点
     */
    public void addPartApplyItem(ApplyDataAccessBrandBean bean) {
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
     * Reads this.selected without changing it, so setSelected must be called first.
     */
    public void changeChildSelectStatus() {
        // Copies this flag to every descendant and adds each child to its parent's selectItems,
        // or removes it from both of its parent's sets.
        if (this.children != null && !this.children.isEmpty()) {
            for (ApplyDataAccessBrandBean bean : this.children) {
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
    private void changeChildSelectStatus(ApplyDataAccessBrandBean bean, boolean select) {
        // Each child is recorded in its direct parent's sets rather than the top node's, so every
        // level keeps its own counts for selectStaus.
        if (bean.getChildren() != null && !bean.getChildren().isEmpty()) {
            for (ApplyDataAccessBrandBean b : bean.getChildren()) {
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

    public List<ApplyDataAccessBrandBean> getChildren() {
        return children;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public HashSet<ApplyDataAccessBrandBean> getPartSelectItems() {
        return partSelectItems;
    }

    public HashSet<ApplyDataAccessBrandBean> getSelectItems() {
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

    public boolean isHaveChildren() {
        return haveChildren;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChildren(List<ApplyDataAccessBrandBean> children) {
        this.children = children;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setHaveChildren(boolean haveChildren) {
        this.haveChildren = haveChildren;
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
