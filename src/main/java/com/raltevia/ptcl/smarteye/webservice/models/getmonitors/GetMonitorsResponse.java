/*
 * Holds the reply's "monitors" array, each element a Device wrapping one Monitor; the list stays
 * null when that key is absent.
 */
package com.raltevia.ptcl.smarteye.webservice.models.getmonitors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMonitorsResponse {
    @SerializedName("monitors")
    @Expose
    public List<Device> monitors = null;
}
