/*
 * Maps a login reply: record id, status, user id, username and message.
 */
package com.raltevia.ptcl.smarteye.webservice.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserLoginDto {

    /**
     * This field has no SerializedName, so Gson matches it under the name password.
     */
    public String password;

    @SerializedName("Id")
    @Expose
    public Integer id;

    @SerializedName("status")
    @Expose
    public String status;

    /**
     * Starts at 0, so it stays 0 when the reply has no userId.
     */
    @SerializedName("userId")
    @Expose
    public Integer userID =0;

    @SerializedName("username")
    @Expose
    public String username;

    @SerializedName("message")
    @Expose
    public String message;


}
