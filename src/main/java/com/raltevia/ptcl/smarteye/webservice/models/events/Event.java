/*
 * Holds one recorded event as the server sends it, with every value, numeric ones included, kept
 * as a string. It moves between Android components as a Parcelable: the Parcel constructor and
 * writeToParcel handle the same 23 fields in the same order. A new field must therefore be added
 * at the same position in both. The getters format the start and end times through DateUtil and
 * join them into a display range.
 */
package com.raltevia.ptcl.smarteye.webservice.models.events;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltevia.ptcl.smarteye.utils.DateUtil;

public class Event implements Parcelable {
    @SerializedName("Id")
    @Expose
    public String id;
    @SerializedName("MonitorId")
    @Expose
    public String monitorId;
    @SerializedName("Name")
    @Expose
    public String name;
    @SerializedName("Cause")
    @Expose
    public String cause;
    @SerializedName("StartTime")
    @Expose
    public String startTime;
    @SerializedName("EndTime")
    @Expose
    public String endTime;
    @SerializedName("Width")
    @Expose
    public String width;
    @SerializedName("Height")
    @Expose
    public String height;
    @SerializedName("Length")
    @Expose
    public String length;
    @SerializedName("Frames")
    @Expose
    public String frames;
    @SerializedName("AlarmFrames")
    @Expose
    public String alarmFrames;
    @SerializedName("TotScore")
    @Expose
    public String totScore;
    @SerializedName("AvgScore")
    @Expose
    public String avgScore;
    @SerializedName("MaxScore")
    @Expose
    public String maxScore;
    @SerializedName("Archived")
    @Expose
    public String archived;
    @SerializedName("Videoed")
    @Expose
    public String videoed;
    @SerializedName("Uploaded")
    @Expose
    public String uploaded;
    @SerializedName("Emailed")
    @Expose
    public String emailed;
    @SerializedName("Messaged")
    @Expose
    public String messaged;
    @SerializedName("Executed")
    @Expose
    public String executed;
    @SerializedName("Notes")
    @Expose
    public String notes;
    @SerializedName("thumbnailPath")
    @Expose
    public String thumbnailPath;
    @SerializedName("downloadURL")
    @Expose
    public String downloadURL;

    /**
     * Declared explicitly because adding the Parcel constructor removes the implicit no-argument
     * one.
     */
    public Event() {
    }

    protected Event(Parcel in) {
        // Reads must follow writeToParcel's order exactly, since a parcel stores values by
        // position, not by name.
        id = in.readString();
        monitorId = in.readString();
        name = in.readString();
        cause = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        width = in.readString();
        height = in.readString();
        length = in.readString();
        frames = in.readString();
        alarmFrames = in.readString();
        totScore = in.readString();
        avgScore = in.readString();
        maxScore = in.readString();
        archived = in.readString();
        videoed = in.readString();
        uploaded = in.readString();
        emailed = in.readString();
        messaged = in.readString();
        executed = in.readString();
        notes = in.readString();
        thumbnailPath = in.readString();
        downloadURL = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild events, and arrays of them, from a parcel.
     */
    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    public String getStartTime() {
        // A null or empty start time yields an empty string and never reaches DateUtil.
        if (TextUtils.isEmpty(startTime))
            return "";
        return DateUtil.dateToTime(startTime);
    }

    /**
     * Private and used only by getTimeSlab; an empty end time likewise yields an empty string.
     */
    private String getEndTime() {
        if (TextUtils.isEmpty(endTime))
            return "";
        return DateUtil.dateToTime(endTime);
    }

    public String getThumbnail() {
        return thumbnailPath;
    }

    public String getEventName() {
        return name;
    }

    /**
     * With both times set this gives the formatted start, " - ", then the formatted end; with no
     * end time the result ends in " - ".
     */
    public String getTimeSlab() {
        return getStartTime() + " - " + getEndTime();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract with the Parcel constructor above.
        dest.writeString(id);
        dest.writeString(monitorId);
        dest.writeString(name);
        dest.writeString(cause);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(width);
        dest.writeString(height);
        dest.writeString(length);
        dest.writeString(frames);
        dest.writeString(alarmFrames);
        dest.writeString(totScore);
        dest.writeString(avgScore);
        dest.writeString(maxScore);
        dest.writeString(archived);
        dest.writeString(videoed);
        dest.writeString(uploaded);
        dest.writeString(emailed);
        dest.writeString(messaged);
        dest.writeString(executed);
        dest.writeString(notes);
        dest.writeString(thumbnailPath);
        dest.writeString(downloadURL);
    }
}
