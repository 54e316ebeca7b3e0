/*
 * Serializable set of request values for a verification code: country, phone or email, the code,
 * sales and language codes, an area code and a timestamp.
 */
package com.galdarix.mainlib.bean;

import java.io.Serializable;

public class VerifyCd implements Serializable {
    /**
     * Defaults to 0 when never set.
     */
    int countryId;
    String phone;
    String email;
    String verificationCode;
    String timeStamp;
    String salesCode;
    String secretText;
    String languageCode;
    String areaCode;

    /**
     * Stamps the creation time in epoch milliseconds as a decimal string, so every new instance
     * starts with a timestamp.
     */
    public VerifyCd() {
        timeStamp = String.valueOf(System.currentTimeMillis());
    }

    public String getAreaCode() {
        return areaCode;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getEmail() {
        return email;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getSalesCode() {
        return salesCode;
    }

    public String getSecretText() {
        return secretText;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSalesCode(String salesCode) {
        this.salesCode = salesCode;
    }

    public void setSecretText(String secretText) {
        this.secretText = secretText;
    }

    /**
     * Replaces the creation stamp; later calls overwrite earlier ones, and null is stored as
     * given.
     */
    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
