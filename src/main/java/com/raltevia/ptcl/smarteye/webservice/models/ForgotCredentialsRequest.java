/*
 * Request body for recovering credentials: a mobile number and an action, with isAppSt sent as 1
 * unless a caller changes it.
 */
package com.raltevia.ptcl.smarteye.webservice.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotCredentialsRequest {

    @SerializedName("mobileNumber")
    @Expose
    public String mobileNumber;
    @SerializedName("action")
    @Expose
    public String action;
    @SerializedName("isAppSt")
    @Expose
    public Integer isAppSt = 1;
}
