/*
 * Holds one alarm record from the notifications reply, with every value, including the date and
 * the sent flag, kept as the raw JSON string.
 */
package com.raltevia.ptcl.smarteye.webservice.models.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notification {
    @SerializedName("Date")
    @Expose
    public String date;
    @SerializedName("Id")
    @Expose
    public String id;
    @SerializedName("EventId")
    @Expose
    public String eventId;
    @SerializedName("MonitorId")
    @Expose
    public String monitorId;
    @SerializedName("NotificationSent")
    @Expose
    public String notificationSent;
    @SerializedName("userId")
    @Expose
    public String userId;

    /**
     * Gives Gson an empty instance; any field whose key is absent from the JSON stays null.
     */
    public Notification() {

    }

}
