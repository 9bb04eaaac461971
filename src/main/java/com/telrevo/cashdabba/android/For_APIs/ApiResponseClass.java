/*
 * Gson fills only encryptData; turning that string back into the endpoint's own response object is
 * left to whoever holds this envelope.
 */
package com.telrevo.cashdabba.android.For_APIs;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every reply: the encrypted JSON of the endpoint's own response class.
 */
public class ApiResponseClass {

    @SerializedName("encryptData")
    private String encryptData;

    public String getEncryptData() {
        return encryptData;
    }

    public void setEncryptData(String encryptData) {
        this.encryptData = encryptData;
    }
}
