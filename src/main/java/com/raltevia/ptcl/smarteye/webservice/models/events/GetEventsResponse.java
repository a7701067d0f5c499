/*
 * Maps one page of the events listing. Each list entry is an object whose Event key holds the
 * event, and pagination gives the page number, limit, page count, neighbour flags and totals.
 * events stays null when the reply has no events key.
 */
package com.raltevia.ptcl.smarteye.webservice.models.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetEventsResponse {

    @SerializedName("pagination")
    @Expose
    public Pagination pagination;
    @SerializedName("events")
    @Expose
    public List<Event_> events = null;

    /**
     * This wrapper exists because each array element nests its event under the Event key, not at
     * the top level.
     */
    public class Event_ {

        @SerializedName("Event")
        @Expose
        public Event event;

    }

    public class Pagination {

        @SerializedName("page")
        @Expose
        public Integer page;
        @SerializedName("limit")
        @Expose
        public Integer limit;
        @SerializedName("paramType")
        @Expose
        public String paramType;
        @SerializedName("pageCount")
        @Expose
        public Integer pageCount;
        @SerializedName("prevPage")
        @Expose
        public Boolean prevPage;
        @SerializedName("nextPage")
        @Expose
        public Boolean nextPage;
        @SerializedName("count")
        @Expose
        public Integer count;
        @SerializedName("current")
        @Expose
        public Integer current;

    }

}
