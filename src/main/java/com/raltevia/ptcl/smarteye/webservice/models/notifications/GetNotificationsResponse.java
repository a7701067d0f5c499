/*
 * Maps a notifications reply: the "alarms" array, each entry an AlarmObj wrapping one Notification
 * under key "Alarm", plus the "totalAlarms" count.
 */
package com.raltevia.ptcl.smarteye.webservice.models.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetNotificationsResponse {
    @SerializedName("alarms")
    @Expose
    public List<AlarmObj> notifications = null;
    @SerializedName("totalAlarms")
    @Expose
    public Integer totalAlarms;

    public class AlarmObj {
        @SerializedName("Alarm")
        @Expose
        public Notification notification;

    }
}
