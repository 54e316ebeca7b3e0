/*
 * Holds a user profile as a Room row in slocal_user_info, with the same list-to-JSON handling as
 * the local profile bean plus areaCode, phone and username columns. Each List<String> field passes
 * through StringConverter and occupies one JSON text column, and userId is the primary key. Being
 * Serializable, the whole bean can also travel through Java serialization, for example as an
 * Intent extra or in a Bundle, apart from the database. Every member is a plain getter or setter
 * with no checks or copies.
 */
package com.galdarix.mainlib.db.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.galdarix.mainlib.db.typeconvert.StringConverter;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every field, including the list objects, so the lists held must
 * themselves be serializable; Gson's default List result in fromJson2 is an ArrayList, which is.
 */
@Entity(tableName = "slocal_user_info")
public class SLocalUserInfoBean implements Serializable {

    /**
     * areaCode and phone are kept as separate strings; nothing here joins or validates them.
     */
    private String areaCode;
    private String avator;
    /**
     * Converted to JSON text on write and parsed back into a List<String> on read by
     * StringConverter.
     */
    @TypeConverters(StringConverter.class)
    private List<String> countryCodes;
    @TypeConverters(StringConverter.class)
    private List<String> countryNames;
    @TypeConverters(StringConverter.class)
    private List<String> departmentIds;
    @TypeConverters(StringConverter.class)
    private List<String> departmentNames;
    private String email;
    private String entryDate;
    private String fullName;
    @TypeConverters(StringConverter.class)
    private List<String> identitieNames;
    @TypeConverters(StringConverter.class)
    private List<String> identities;
    private String logName;
    private String phone;
    @TypeConverters(StringConverter.class)
    private List<String> saleOrgCodes;
    @TypeConverters(StringConverter.class)
    private List<String> saleOrgIds;
    @TypeConverters(StringConverter.class)
    private List<String> saleOrgNames;
    /**
     * Defaults to an empty string so Room's non-null primary key rule holds before setUserId is
     * called.
     */
    @PrimaryKey
    @NonNull
    private String userId = "";
    private String username;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAvator() {
        return avator;
    }

    /**
     * Returns the held list directly; mutating it changes this bean, and the change reaches the
     * table only when the bean is written again through Room.
     */
    public List<String> getCountryCodes() {
        return countryCodes;
    }

    public List<String> getCountryNames() {
        return countryNames;
    }

    public List<String> getDepartmentIds() {
        return departmentIds;
    }

    public List<String> getDepartmentNames() {
        return departmentNames;
    }

    public String getEmail() {
        return email;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getFullName() {
        return fullName;
    }

    public List<String> getIdentitieNames() {
        return identitieNames;
    }

    public List<String> getIdentities() {
        return identities;
    }

    public String getLogName() {
        return logName;
    }

    public String getPhone() {
        return phone;
    }

    public List<String> getSaleOrgCodes() {
        return saleOrgCodes;
    }

    public List<String> getSaleOrgIds() {
        return saleOrgIds;
    }

    public List<String> getSaleOrgNames() {
        return saleOrgNames;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    /**
     * Stores the reference as given; null is accepted and round-trips through StringConverter as
     * null.
     */
    public void setCountryCodes(List<String> countryCodes) {
        this.countryCodes = countryCodes;
    }

    public void setCountryNames(List<String> countryNames) {
        this.countryNames = countryNames;
    }

    public void setDepartmentIds(List<String> departmentIds) {
        this.departmentIds = departmentIds;
    }

    public void setDepartmentNames(List<String> departmentNames) {
        this.departmentNames = departmentNames;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIdentitieNames(List<String> identitieNames) {
        this.identitieNames = identitieNames;
    }

    public void setIdentities(List<String> identities) {
        this.identities = identities;
    }

    public void setLogName(String logName) {
        this.logName = logName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSaleOrgCodes(List<String> saleOrgCodes) {
        this.saleOrgCodes = saleOrgCodes;
    }

    public void setSaleOrgIds(List<String> saleOrgIds) {
        this.saleOrgIds = saleOrgIds;
    }

    public void setSaleOrgNames(List<String> saleOrgNames) {
        this.saleOrgNames = saleOrgNames;
    }

    /**
     * Changing this key makes a later insert or update target a different row.
     */
    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
