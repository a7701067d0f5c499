/*
 * Generic server reply holding a status string, a message and a numeric result code; any of these
 * is null when the reply omits it.
 */
package com.raltevia.ptcl.smarteye.webservice.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeneralResponseDto {

    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("resCode")
    @Expose
    public Integer resCode;
}
