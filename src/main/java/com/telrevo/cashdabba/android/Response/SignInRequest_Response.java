/*
 * Holds a flat set of sign-in and account values as plain strings: the user's identity and session
 * token, referral details, contact details and verification flags, device and app details,
 * country, balances and a captcha token. Each of the 28 private fields has one getter and one
 * setter that read or write it directly, with no validation, defaults or conversion, so an unset
 * field stays null. All getters come first and then all setters, each group in alphabetical order
 * of property name. The class implements Serializable, so instances can go through Java object
 * serialization.
 */
package com.telrevo.cashdabba.android.Response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure;
 * adding, removing or renaming a field changes it, and instances serialized before that change
 * will fail to load.
 */
public class SignInRequest_Response implements Serializable {

    /**
     * userId and token are null until written, and nothing here checks that the two belong
     * together.
     */
    private String userId;
    private String token;
    private String referralUserId;
    private String firstName;
    private String lastName;
    private String emailId;
    private String mobileNumber;
    private String profileImage;
    private String referralCode;
    private String referralLinkDate;
    private String referralLink;
    /**
     * The verification and active flags are stored as text, not booleans, so callers must compare
     * or parse the value themselves; this class never interprets it.
     */
    private String isEmailVerified;
    private String isMobileVerified;
    /**
     * The property is spelled deviseId in the field and in both accessors, so code or mappings
     * that use deviceId will not reach it.
     */
    private String deviseId;
    private String deviceName;
    private String deviceType;
    private String deviceVersion;
    private String appVersion;
    private String appInstanceId;
    private String adId;
    private String loginType;
    private String countryCode;
    private String countryISOCode;
    private String countryName;
    /**
     * The amount and points are strings too, so any arithmetic needs an explicit parse by the
     * caller, which must handle null or non-numeric text.
     */
    private String withdrawAmount;
    private String earningPoint;
    private String isActive;
    private String captchaToken;


    /**
     * Getters return the stored reference as is; because String is immutable, callers cannot
     * change this object through the returned value.
     */
    public String getAdId() {
        return adId;
    }

    public String getAppInstanceId() {
        return appInstanceId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCaptchaToken() {
        return captchaToken;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryISOCode() {
        return countryISOCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getDeviseId() {
        return deviseId;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getIsEmailVerified() {
        return isEmailVerified;
    }

    public String getIsMobileVerified() {
        return isMobileVerified;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getReferralLink() {
        return referralLink;
    }

    public String getReferralLinkDate() {
        return referralLinkDate;
    }

    public String getReferralUserId() {
        return referralUserId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    /**
     * Setters assign without checks, so null, empty or repeated values are stored exactly as
     * passed and overwrite the earlier value.
     */
    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAppInstanceId(String appInstanceId) {
        this.appInstanceId = appInstanceId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCaptchaToken(String captchaToken) {
        this.captchaToken = captchaToken;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryISOCode(String countryISOCode) {
        this.countryISOCode = countryISOCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setDeviseId(String deviseId) {
        this.deviseId = deviseId;
    }

    public void setEarningPoint(String earningPoint) {
        this.earningPoint = earningPoint;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setIsEmailVerified(String isEmailVerified) {
        this.isEmailVerified = isEmailVerified;
    }

    public void setIsMobileVerified(String isMobileVerified) {
        this.isMobileVerified = isMobileVerified;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setReferralLink(String referralLink) {
        this.referralLink = referralLink;
    }

    public void setReferralLinkDate(String referralLinkDate) {
        this.referralLinkDate = referralLinkDate;
    }

    public void setReferralUserId(String referralUserId) {
        this.referralUserId = referralUserId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }
}
