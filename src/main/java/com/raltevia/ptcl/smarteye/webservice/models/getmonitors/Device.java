/*
 * Wraps one monitor entry so Gson can map the JSON object under key "Monitor" to a Monitor.
 */
package com.raltevia.ptcl.smarteye.webservice.models.getmonitors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Device {
    @SerializedName("Monitor")
    @Expose
    public Monitor monitor;
}
