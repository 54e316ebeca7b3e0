/*
 * Holds one node of a selectable category tree: label, value, a child list that starts as null,
 * and two sets splitting children into fully and partly selected. addBranchs grows the tree and
 * pre-selects new subtrees under a selected node, while changeChildSelectStatus cascades this
 * node's flag to every descendant. The add, remove and part methods shift a single child between
 * the sets, and selectStaus reads them back as 1, 2 or 3. Because equals and hashCode are not
 * overridden, the sets match children by object identity.
 */
package com.galdarix.smart.manufacture.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ApplyDataAccessCategoryBean {

    /**
     * Fully selected children; exposed as the live set through getSelectItems and used by
     * setBranchStatus to register children directly.
     */
    private final HashSet<ApplyDataAccessCategoryBean> selectItems = new HashSet<>();

    /**
     * Partly selected children; any entry keeps selectStaus from returning 3.
     */
    private final HashSet<ApplyDataAccessCategoryBean> partSelectItems = new HashSet<>();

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

    /**
     * Stays null until setChildren or addBranchs, so each method here checks for null before
     * iterating.
     */
    private List<ApplyDataAccessCategoryBean> children;

    /**
     * 递归设置分支节点及其子节点的选中状态
     */
    private void setBranchStatus(ApplyDataAccessCategoryBean bean, boolean isSelected) {
        bean.setSelected(isSelected);
        if (bean.getChildren() != null && !bean.getChildren().isEmpty()) {
            for (ApplyDataAccessCategoryBean child : bean.getChildren()) {
                bean.getSelectItems().add(child);
                setBranchStatus(child, isSelected);
            }
        }
    }

    /**
     * 添加子节点集合
     */
    public void addBranchs(List<ApplyDataAccessCategoryBean> list) {
        // Only applies when this node is selected. The new children are marked and added to
        // this node's selectItems. A null list throws NullPointerException.
        if (this.selected) {
            for (ApplyDataAccessCategoryBean bean : list) {
                selectItems.add(bean);
                setBranchStatus(bean, this.isSelected());
            }
        }
        // Needed because the field starts as null; the first addBranchs call creates the list.
        if (this.children == null) {
            this.children = new ArrayList<>();
        }
        this.children.addAll(list);
    }

    /**
     * 添加子项节点
     */
    public void addApplyItem(ApplyDataAccessCategoryBean bean) {
        // Taking the child out of partSelectItems first stops it being counted as both full and
        // partial.
        partSelectItems.remove(bean);
        selectItems.add(bean);
    }

    /**
     * 移除子项节点
     */
    public void removeApplyItem(ApplyDataAccessCategoryBean bean) {
        partSelectItems.remove(bean);
        selectItems.remove(bean);
    }

    /**
     * 添加子项部分节点
     */
    public void addPartApplyItem(ApplyDataAccessCategoryBean bean) {
        // Moves the child from full to partial; once selectItems is empty, any entry here turns
        // the result of selectStaus from 1 into 2.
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
     * Requires setSelected beforehand, since it reads this node's flag and leaves it unchanged.
     */
    public void changeChildSelectStatus() {
        // Pushes this flag down the whole subtree and moves each child into its parent's
        // selectItems, or out of both of its parent's sets.
        if (this.children != null && !this.children.isEmpty()) {
            for (ApplyDataAccessCategoryBean bean : this.children) {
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
    private void changeChildSelectStatus(ApplyDataAccessCategoryBean bean, boolean select) {
        if (bean.children != null && !bean.children.isEmpty()) {
            for (ApplyDataAccessCategoryBean b : bean.children) {
                b.setSelected(select);
                if (select) {
                    // The child goes into its own parent's sets, so each level below gets correct
                    // counts for selectStaus.
                    bean.addApplyItem(b);
                } else {
                    bean.removeApplyItem(b);
                }
                changeChildSelectStatus(b, select);
            }
        }
    }

    public List<ApplyDataAccessCategoryBean> getChildren() {
        return children;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public HashSet<ApplyDataAccessCategoryBean> getPartSelectItems() {
        return partSelectItems;
    }

    public HashSet<ApplyDataAccessCategoryBean> getSelectItems() {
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

    public void setChildren(List<ApplyDataAccessCategoryBean> children) {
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
