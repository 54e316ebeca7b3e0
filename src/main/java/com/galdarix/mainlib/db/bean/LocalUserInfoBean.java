/*
 * Holds one cached user profile as a Room row in local_user_info, keyed by userId. Plain string
 * fields map to text columns, while each List<String> field is turned into a JSON array string by
 * StringConverter on write and parsed back on read, so a whole list fits in one column. The bean
 * is a mutable holder: callers fill it through setters before inserting it and read it back
 * through getters, and no method checks or copies a value.
 */
package com.galdarix.mainlib.db.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.galdarix.mainlib.db.typeconvert.StringConverter;

import java.util.List;

@Entity(tableName = "local_user_info")
public class LocalUserInfoBean {

    private String avator;
    /**
     * Written as JSON text such as ["a","b"]; a null list becomes Gson's null text and reads back
     * as null.
     */
    @TypeConverters(StringConverter.class)
    private List<String> countryCodes;
    @TypeConverters(StringConverter.class)
    private List<String> countryNames;
    @TypeConverters(StringConverter.class)
    private List<String> departmentIds;
    @TypeConverters(StringConverter.class)
    private List<String> departmentNames;
    /**
     * Plain text column with no format check here.
     */
    private String email;
    private String entryDate;
    private String fullName;
    @TypeConverters(StringConverter.class)
    private List<String> identitieNames;
    @TypeConverters(StringConverter.class)
    private List<String> identities;
    private String logName;
    @TypeConverters(StringConverter.class)
    private List<String> saleOrgCodes;
    @TypeConverters(StringConverter.class)
    private List<String> saleOrgIds;
    @TypeConverters(StringConverter.class)
    private List<String> saleOrgNames;
    /**
     * Room requires a non-null primary key, so the field starts as an empty string and the NonNull
     * contract holds even before setUserId runs.
     */
    @PrimaryKey
    @NonNull
    private String userId = "";

    public String getAvator() {
        return avator;
    }

    /**
     * Returns the held list itself, not a copy, so a caller who edits it changes this bean and
     * what the next write stores.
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

    public void setAvator(String avator) {
        this.avator = avator;
    }

    /**
     * Keeps the caller's reference as given; the list is only turned into JSON when Room writes
     * the row, so later edits to it before that write are included.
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
     * Because userId is the primary key, changing it makes a later insert or update address a
     * different row.
     */
    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }
}
