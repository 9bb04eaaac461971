/*
 * Carries a sign-in reply read with Gson: a user token, a status and a message, an ad fail URL and
 * a nested UserDetail_Response, each reachable through a plain getter and setter.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SignIn_Response implements Serializable{


    @Expose
    private String userToken;
    @Expose
    private String status;
    @Expose
    private UserDetail_Response userDetails;
    @Expose
    private String adFailUrl;
    @Expose
    private String message;

    /**
     *
     * @return
     *     The userToken
     */
    public String getUserToken() {
        return userToken;
    }

    /**
     *
     * @param userToken
     *     The userToken
     */
    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     *
     * @return
     *     The status
     */
    public String getStatus() {
        return status;
    }

    /**
     *
     * @param status
     *     The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     *
     * @return
     *     The userDetails
     */
    public UserDetail_Response getUserDetails() {
        return userDetails;
    }

    /**
     *
     * @param userDetails
     *     The userDetails
     */
    public void setUserDetails(UserDetail_Response userDetails) {
        this.userDetails = userDetails;
    }

    /**
     *
     * @return
     *     The adFailUrl
     */
    public String getAdFailUrl() {
        return adFailUrl;
    }

    /**
     *
     * @param adFailUrl
     *     The adFailUrl
     */
    public void setAdFailUrl(String adFailUrl) {
        this.adFailUrl = adFailUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
