/*
 * Holds one dealer record as a node in a selectable tree, with many plain string fields, a
 * selected flag, an expand flag and a list of child nodes. Each parent tracks its fully selected
 * direct children in selectItems and its partly selected ones in partSelectItems. addApplyItem,
 * addPartApplyItem and removeApplyItem each drop the child from one set before acting on the
 * other, so a child added through them sits in at most one set. selectStaus turns the flag or the
 * two sets into a code of 1, 2 or 3, and changeChildSelectStatus copies a parent's flag down the
 * subtree, rewriting those sets at each level. No node holds a reference to its parent, so
 * selection state here only moves downward.
 */
package com.galdarix.smart.manufacture.entity;

import java.util.HashSet;
import java.util.List;

public class ApplyDataAccessDealerRecordBean {

    /**
     * The string fields from here through mappingCode are plain values, read and written only
     * through their getters and setters; none of them feeds the selection logic below.
     */
    private String id;
    private String contactPersonName;
    private String name1;
    private String cityStreetRoom;
    private String contactPerson2;
    private String contactPersonDepartment2;
    private String contactPersonMail2;
    private String branch;
    private String branchName;
    private String salesRegion;
    private String salesRegionName;
    private String phoneNumber;
    private String salesGroup;
    private String region;
    private String regionName;
    private String contactPersonMail;
    private String streetGroup;
    private String transportationZone;
    private String street5;
    private String customerNumber;
    private String accountGroup;
    private String houseNumber;
    private String companyCode;
    private String country;
    private String customerName;
    private String email;
    private String street3;
    private String district;
    private String street4;
    private String customerId;
    private String subChannelCode;
    private String subChannelName;
    private String channelName;
    private String channelCode;
    private String faxNumber;
    private String streetRoom;
    private String street2;
    private String phoneNumber1;
    private String mappingAccountGroup;
    private String mappingCustomerMappingCode;
    private String mappingCustomerName;
    private String mappingCustomerNumber;
    private String mappingCode;

    /**
     * Own selection flag; selectStaus reads it only for a leaf, while for a node with children the
     * two sets decide instead.
     */
    private boolean selected;
    /**
     * Stored and returned as is; no method in the class reads it.
     */
    private boolean expand;
    /**
     * Direct child nodes; null or empty marks a leaf for both selectStaus and the cascade methods.
     */
    private List<ApplyDataAccessDealerRecordBean> children;
    /**
     * Children of this node that count as fully selected. Final and created once, so it is never
     * null; with no equals or hashCode declared in this class, membership is by object identity,
     * so a distinct object with equal fields is a separate entry.
     */
    private final HashSet<ApplyDataAccessDealerRecordBean> selectItems = new HashSet<>();
    /**
     * Children counted as partly selected; a non-empty set here makes selectStaus return 2 when
     * selectItems has fewer entries than there are children.
     */
    private final HashSet<ApplyDataAccessDealerRecordBean> partSelectItems = new HashSet<>();

    /**
     * Marks item as fully selected under this node, first dropping it from the partial set so it
     * is not counted in both. Adding the same item again changes nothing, since the set ignores
     * duplicates.
     */
    public void addApplyItem(ApplyDataAccessDealerRecordBean item) {
        partSelectItems.remove(item);
        selectItems.add(item);
    }

    /**
     * Reverse of addApplyItem: removes item from the full set first, then records it as partial.
     */
    public void addPartApplyItem(ApplyDataAccessDealerRecordBean item) {
        selectItems.remove(item);
        partSelectItems.add(item);
    }

    /**
     * Pushes this node's selected flag down to every descendant. Each parent on the way gets all
     * its direct children moved into selectItems when true, or cleared from both sets when false.
     * Either way no child is left in partSelectItems at any level.
     */
    public void changeChildSelectStatus() {
        // A leaf has nothing to push down, and its own flag is left as it is.
        if (children == null || children.isEmpty()) {
            return;
        }
        for (ApplyDataAccessDealerRecordBean item : children) {
            if (selected) {
                addApplyItem(item);
            } else {
                removeApplyItem(item);
            }
            // The recursive call below passes selected explicitly and never reads the child's
            // flag, so the order of these two lines does not change the result.
            item.setSelected(selected);
            // Continues in the private overload with the child as the new parent, which repeats
            // the same set updates one level down.
            changeChildSelectStatus(item, selected);
        }

    }

    public String getAccountGroup() {
        return accountGroup;
    }

    public String getBranch() {
        return branch;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change what selectStaus and
     * the cascade see.
     */
    public List<ApplyDataAccessDealerRecordBean> getChildren() {
        return children;
    }

    public String getCityStreetRoom() {
        return cityStreetRoom;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getContactPerson2() {
        return contactPerson2;
    }

    public String getContactPersonDepartment2() {
        return contactPersonDepartment2;
    }

    public String getContactPersonMail() {
        return contactPersonMail;
    }

    public String getContactPersonMail2() {
        return contactPersonMail2;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public String getCountry() {
        return country;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getDistrict() {
        return district;
    }

    public String getEmail() {
        return email;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getId() {
        return id;
    }

    public String getMappingAccountGroup() {
        return mappingAccountGroup;
    }

    public String getMappingCode() {
        return mappingCode;
    }

    public String getMappingCustomerMappingCode() {
        return mappingCustomerMappingCode;
    }

    public String getMappingCustomerName() {
        return mappingCustomerName;
    }

    public String getMappingCustomerNumber() {
        return mappingCustomerNumber;
    }

    public String getName1() {
        return name1;
    }

    /**
     * Returns the live set, not a copy; a caller adding to it directly can leave an item in both
     * sets, which addApplyItem and addPartApplyItem otherwise prevent.
     */
    public HashSet<ApplyDataAccessDealerRecordBean> getPartSelectItems() {
        return partSelectItems;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhoneNumber1() {
        return phoneNumber1;
    }

    public String getRegion() {
        return region;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getSalesGroup() {
        return salesGroup;
    }

    public String getSalesRegion() {
        return salesRegion;
    }

    public String getSalesRegionName() {
        return salesRegionName;
    }

    /**
     * Live set, not a copy; its size is what selectStaus compares against the child count.
     */
    public HashSet<ApplyDataAccessDealerRecordBean> getSelectItems() {
        return selectItems;
    }

    public String getStreet2() {
        return street2;
    }

    public String getStreet3() {
        return street3;
    }

    public String getStreet4() {
        return street4;
    }

    public String getStreet5() {
        return street5;
    }

    public String getStreetGroup() {
        return streetGroup;
    }

    public String getStreetRoom() {
        return streetRoom;
    }

    public String getSubChannelCode() {
        return subChannelCode;
    }

    public String getSubChannelName() {
        return subChannelName;
    }

    public String getTransportationZone() {
        return transportationZone;
    }

    public boolean isExpand() {
        return expand;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Drops item from both sets, so selectStaus counts it as neither full nor partial; removing an
     * item that is not present changes nothing.
     */
    public void removeApplyItem(ApplyDataAccessDealerRecordBean item) {
        partSelectItems.remove(item);
        selectItems.remove(item);
    }

    /**
     * Derives a three-way code from this node's state. Example with three children: both sets
     * empty gives 3; two entries in selectItems give 2; three entries give 1; selectItems empty
     * with one child in partSelectItems gives 2.
     */
    public int selectStaus() {
        if (children == null || children.isEmpty()) {
            if (selected) {//true 全选 false:未选
                return 1;
            } else {
                return 3;
            }
        } else {// 1:全选 2:部分选中 3:未选
            // Checked before the count test, so a node with children but nothing in either set
            // reads as unselected even if its own selected flag is true.
            if (selectItems.isEmpty() && partSelectItems.isEmpty()) {
                return 3;
            }
            // Compares only sizes, not which nodes are in the set; with >=, a set holding as many
            // entries as the child list, or more, yields 1.
            if (selectItems.size() >= children.size()) {
                return 1;
            }
            // Reached when at least one set is non-empty and selectItems is smaller than the child
            // list, for example one of four children fully selected.
            return 2;
        }
    }

    public void setAccountGroup(String accountGroup) {
        this.accountGroup = accountGroup;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Stores the new list by reference without touching selectItems or partSelectItems, so entries
     * added under an earlier list still count in selectStaus until they are removed.
     */
    public void setChildren(List<ApplyDataAccessDealerRecordBean> children) {
        this.children = children;
    }

    public void setCityStreetRoom(String cityStreetRoom) {
        this.cityStreetRoom = cityStreetRoom;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setContactPerson2(String contactPerson2) {
        this.contactPerson2 = contactPerson2;
    }

    public void setContactPersonDepartment2(String contactPersonDepartment2) {
        this.contactPersonDepartment2 = contactPersonDepartment2;
    }

    public void setContactPersonMail(String contactPersonMail) {
        this.contactPersonMail = contactPersonMail;
    }

    public void setContactPersonMail2(String contactPersonMail2) {
        this.contactPersonMail2 = contactPersonMail2;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setFaxNumber(String faxNumber) {
        this.faxNumber = faxNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMappingAccountGroup(String mappingAccountGroup) {
        this.mappingAccountGroup = mappingAccountGroup;
    }

    public void setMappingCode(String mappingCode) {
        this.mappingCode = mappingCode;
    }

    public void setMappingCustomerMappingCode(String mappingCustomerMappingCode) {
        this.mappingCustomerMappingCode = mappingCustomerMappingCode;
    }

    public void setMappingCustomerName(String mappingCustomerName) {
        this.mappingCustomerName = mappingCustomerName;
    }

    public void setMappingCustomerNumber(String mappingCustomerNumber) {
        this.mappingCustomerNumber = mappingCustomerNumber;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneNumber1(String phoneNumber1) {
        this.phoneNumber1 = phoneNumber1;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setSalesGroup(String salesGroup) {
        this.salesGroup = salesGroup;
    }

    public void setSalesRegion(String salesRegion) {
        this.salesRegion = salesRegion;
    }

    public void setSalesRegionName(String salesRegionName) {
        this.salesRegionName = salesRegionName;
    }

    /**
     * Sets only this node's flag; children keep theirs until changeChildSelectStatus is called,
     * and no parent's sets are changed.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStreet2(String street2) {
        this.street2 = street2;
    }

    public void setStreet3(String street3) {
        this.street3 = street3;
    }

    public void setStreet4(String street4) {
        this.street4 = street4;
    }

    public void setStreet5(String street5) {
        this.street5 = street5;
    }

    public void setStreetGroup(String streetGroup) {
        this.streetGroup = streetGroup;
    }

    public void setStreetRoom(String streetRoom) {
        this.streetRoom = streetRoom;
    }

    public void setSubChannelCode(String subChannelCode) {
        this.subChannelCode = subChannelCode;
    }

    public void setSubChannelName(String subChannelName) {
        this.subChannelName = subChannelName;
    }

    public void setTransportationZone(String transportationZone) {
        this.transportationZone = transportationZone;
    }

    /**
     * Sets status on every descendant of record, depth first, and adds each child to its parent's
     * selectItems or removes it from both of the parent's sets. It stops at nodes whose children
     * are null or empty.
     */
    private void changeChildSelectStatus(ApplyDataAccessDealerRecordBean record, boolean status) {
        // A leaf ends this branch of the recursion; the field is read directly on record, which
        // the language allows within the same class.
        if (record.children == null || record.children.isEmpty()) {
            return;
        }
        for (ApplyDataAccessDealerRecordBean item : record.children) {
            item.setSelected(status);
            if (status) {
                record.addApplyItem(item);
            } else {
                record.removeApplyItem(item);
            }
            // Depth first: the whole subtree under item is finished before the next sibling is
            // visited.
            changeChildSelectStatus(item, status);
        }
    }
}
