/*
 * Maps a videos reply: the "videos" array of wrappers, each holding one VideosGenerated record,
 * plus a "totalVideos" count. VideosGenerated keeps raw strings and formats its start and end
 * times on request through DateUtil.dateToTime.
 */
package com.raltevia.ptcl.smarteye.webservice.models.videos;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltevia.ptcl.smarteye.utils.DateUtil;

import java.util.List;

public class GetVideosResponse {

    @SerializedName("videos")
    @Expose
    public List<Video> videos = null;
    @SerializedName("totalVideos")
    @Expose
    public Integer totalVideos;

    public class Video {
        @SerializedName("VideosGenerated")
        @Expose
        public VideosGenerated videosGenerated;
    }

    public class VideosGenerated {
        /**
         * The JSON key "name" lands in eventName, so the field name differs from its key.
         */
        @SerializedName("name")
        @Expose
        public String eventName;
        @SerializedName("createdAt")
        @Expose
        public String createdAt;
        @SerializedName("startTime")
        @Expose
        public String startTime;
        @SerializedName("endTime")
        @Expose
        public String endTime;
        @SerializedName("downloadLink")
        @Expose
        public String downloadLink;
        @SerializedName("Id")
        @Expose
        public String id;
        @SerializedName("eventId")
        @Expose
        public String eventId;
        @SerializedName("userId")
        @Expose
        public String userId;
        @SerializedName("notificationSent")
        @Expose
        public String notificationSent;
        @SerializedName("thumbnailPath")
        @Expose
        public String thumbnailPath;

        /**
         * Returns "" for a null or empty startTime instead of passing it to DateUtil.
         */
        public String getStartTime() {
            if (TextUtils.isEmpty(startTime)) return "";
            else return DateUtil.dateToTime(startTime);
        }

        private String getEndTime() {
            if (TextUtils.isEmpty(endTime)) return "";
            else return DateUtil.dateToTime(endTime);
        }

        /**
         * Joins both formatted times with " - "; a missing time leaves its side empty, e.g. no
         * endTime gives "<start> - ", and neither time gives " - ".
         */
        public String getTimeSlab() {
            return getStartTime() + " - " + getEndTime();
        }
    }


}
