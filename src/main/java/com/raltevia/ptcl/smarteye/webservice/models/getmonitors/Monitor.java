/*
 * Describes one monitor's connection and display settings, all kept as strings parsed from JSON,
 * and lets Android pass it between components as a Parcelable. The Parcel constructor and
 * writeToParcel copy the same eleven strings in one fixed order, so a new field must be added to
 * both at the same position.
 */
package com.raltevia.ptcl.smarteye.webservice.models.getmonitors;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Monitor implements Parcelable {

    @SerializedName("Id")
    @Expose
    public String id;
    @SerializedName("Name")
    @Expose
    public String name;
    @SerializedName("Protocol")
    @Expose
    public String protocol;
    @SerializedName("Host")
    @Expose
    public String host;
    @SerializedName("Port")
    @Expose
    public String port;
    @SerializedName("Width")
    @Expose
    public String width;
    @SerializedName("Height")
    @Expose
    public String height;
    @SerializedName("Sequence")
    @Expose
    public String sequence;
    @SerializedName("Function")
    @Expose
    public String function;
    @SerializedName("Path")
    @Expose
    public String path;
    @SerializedName("localIp")
    @Expose
    public String localIp;

    /**
     * Parcel strings carry no names, so reading out of writeToParcel's order shifts values into
     * the wrong fields.
     */
    protected Monitor(Parcel in) {
        id = in.readString();
        name = in.readString();
        protocol = in.readString();
        host = in.readString();
        port = in.readString();
        width = in.readString();
        height = in.readString();
        sequence = in.readString();
        function = in.readString();
        path = in.readString();
        localIp = in.readString();
    }

    // Keeps the part before the first "@" and appends the local IP; empty if there is no "@".
    public String getLocalIp(String oriPath) {
        if (oriPath.contains("@")) {
            String[] segs = oriPath.split("@");
            return segs[0] + "@" + localIp;
        } else {
            return "";
        }
    }

    public Monitor() {

    }

    /**
     * Lets Android rebuild Monitor objects and arrays from a Parcel.
     */
    public static final Creator<Monitor> CREATOR = new Creator<Monitor>() {
        @Override
        public Monitor createFromParcel(Parcel in) {
            return new Monitor(in);
        }

        @Override
        public Monitor[] newArray(int size) {
            return new Monitor[size];
        }
    };

    /**
     * Returns 0 because only strings are written, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(protocol);
        dest.writeString(host);
        dest.writeString(port);
        dest.writeString(width);
        dest.writeString(height);
        dest.writeString(sequence);
        dest.writeString(function);
        dest.writeString(path);
        dest.writeString(localIp);
    }
}
