/*
 * Holds one region entry as a node in a selectable tree: label, value, id, type and sales
 * organization code strings, a selected and an expand flag, and a list of child nodes. Each parent
 * records its fully selected children in selectItems and its partly selected ones in
 * partSelectItems, selectStaus turns that into a code of 1, 2 or 3, and changeChildSelectStatus
 * copies a parent's flag down the subtree. The cascade edits both sets directly rather than
 * through addApplyItem or removeApplyItem, with the same effect on each set.
 */
package com.galdarix.smart.manufacture.entity;

import java.util.HashSet;
import java.util.List;

public class ApplyDataAccessRegionBean {

    private String label;
    private String value;
    private String id;
    private String type;
    private String salesOrgCode;
    private List<ApplyDataAccessRegionBean> children;

    private boolean selected;
    private boolean expand;
    /**
     * Both sets are final and never null; with no equals or hashCode declared here, a child is
     * matched by object identity.
     */
    private final HashSet<ApplyDataAccessRegionBean> selectItems = new HashSet<>();
    private final HashSet<ApplyDataAccessRegionBean> partSelectItems = new HashSet<>();

    /**
     * Moves item into the full set, removing it from the partial set first so it is held in at
     * most one.
     */
    public void addApplyItem(ApplyDataAccessRegionBean item) {
        partSelectItems.remove(item);
        selectItems.add(item);
    }

    public void addPartApplyItem(ApplyDataAccessRegionBean item) {
        selectItems.remove(item);
        partSelectItems.add(item);
    }

    /**
     * Copies this node's selected flag to all descendants and fills or empties each parent's
     * selectItems. Each parent's partSelectItems no longer holds those children.
     */
    public void changeChildSelectStatus() {
        if (children == null || children.isEmpty()) {
            return;
        }
        for (ApplyDataAccessRegionBean item : children) {
            // The child leaves the partial set whatever the flag, since after the cascade it is
            // either wholly selected or wholly unselected.
            partSelectItems.remove(item);
            if (selected) {
                selectItems.add(item);
            } else {
                selectItems.remove(item);
            }
            item.setSelected(selected);
            changeChildSelectStatus(item, selected);
        }

    }

    public List<ApplyDataAccessRegionBean> getChildren() {
        return children;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public HashSet<ApplyDataAccessRegionBean> getPartSelectItems() {
        return partSelectItems;
    }

    public String getSalesOrgCode() {
        return salesOrgCode;
    }

    public HashSet<ApplyDataAccessRegionBean> getSelectItems() {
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

    public void removeApplyItem(ApplyDataAccessRegionBean item) {
        partSelectItems.remove(item);
        selectItems.remove(item);
    }

    /**
     * For a leaf the code comes from its own flag; with children only set sizes count. With two
     * children, one entry in selectItems gives 2 and two entries give 1.
     */
    public int selectStaus() {
        if (children == null || children.isEmpty()) {
            if (selected) {//true 全选 false:未选
                return 1;
            } else {
                return 3;
            }
        } else {// 1:全选 2:部分选中 3:未选
            if (selectItems.isEmpty() && partSelectItems.isEmpty()) {
                return 3;
            }
            if (selectItems.size() >= children.size()) {
                return 1;
            }
            return 2;
        }
    }

    /**
     * Stores the list as given and leaves both sets as they are, so earlier entries still count in
     * selectStaus.
     */
    public void setChildren(List<ApplyDataAccessRegionBean> children) {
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

    public void setSalesOrgCode(String salesOrgCode) {
        this.salesOrgCode = salesOrgCode;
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

    /**
     * Recursive step of the cascade: sets each child of record to status, updates record's own
     * sets, then descends into that child before moving to the next sibling; a leaf ends the
     * branch.
     */
    private void changeChildSelectStatus(ApplyDataAccessRegionBean record, boolean status) {
        if (record.children == null || record.children.isEmpty()) {
            return;
        }
        for (ApplyDataAccessRegionBean item : record.children) {
            item.setSelected(status);
            record.partSelectItems.remove(item);
            if (status) {
                record.selectItems.add(item);
            } else {
                record.selectItems.remove(item);
            }
            changeChildSelectStatus(item, status);
        }
    }
}
