/*
 * Fetches one page of events for a single calendar day and reports them through a caller listener.
 * getEvents turns the day into two filter strings and places them as path segments of an events
 * index request, together with the stored cookie and a page number. It hands the call to the
 * inherited callServer and relays the GetEventsResponse or ErrorDto outward.
 */
package com.raltevia.ptcl.smarteye.webservice.apis;

import android.content.Context;

import com.raltevia.ptcl.smarteye.models.ErrorDto;
import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;
import com.raltevia.ptcl.smarteye.webservice.helpers.ICallBackListener;
import com.raltevia.ptcl.smarteye.webservice.helpers.RetroAPIClient;
import com.raltevia.ptcl.smarteye.webservice.helpers.RetroFitCaller;
import com.raltevia.ptcl.smarteye.webservice.models.events.GetEventsResponse;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class GetEventsApi extends RetroFitCaller<GetEventsResponse> {

    public GetEventsApi(Context context) {
        super(context);
    }


    /**
     * Builds two filter segments that span one day: a date "D" gives "StartTime >=:D 00:00:00" and
     * "StartTime <=:D 23:59:59". An event is listed on the day it starts, also when it runs past
     * midnight.
     */
    public void getEvents(final String date, int page, final ICallBackListener listener) {
        // date is pasted in as is, so it must hold only the day part; Retrofit URL-encodes each
        // path value, so the spaces and comparison signs arrive percent-encoded.
        callServer(RetroAPIClient.getApiClient().create(IGetEvents.class).getEvents(AppSharedPref.getCookie(), "StartTime >=:" + date + " 00:00:00", "StartTime <=:" + date + " 23:59:59", page), new ICallBackListener<GetEventsResponse>() {
            @Override
            public void onSuccess(GetEventsResponse response, Headers... headers) {
                if (listener != null)
                    listener.onSuccess(response);
            }

            @Override
            public void onFailure(ErrorDto errorDto) {
                if (listener != null)
                    listener.onFailure(errorDto);
            }
        });
    }

    private interface IGetEvents {
        /**
         * The final path segment is fixed and page is appended as ?page=N, so later pages of the
         * same day are fetched by calling again with a higher number.
         */
        @GET("/zm/api/events/index/{time}/{time2}/2.json")
        Call<GetEventsResponse> getEvents(@Header("cookie") String cookie,
                                          @Path("time") String time,
                                          @Path("time2") String time2,
                                          @Query("page") int page);

    }
}
