/*
 * Fetches alarm notifications and reports them through a caller listener. getNotifications builds
 * a GET carrying only the stored cookie header. It hands the call to the inherited callServer and
 * relays the GetNotificationsResponse or ErrorDto outward.
 */
package com.raltevia.ptcl.smarteye.webservice.apis;

import android.content.Context;

import com.raltevia.ptcl.smarteye.models.ErrorDto;
import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;
import com.raltevia.ptcl.smarteye.webservice.helpers.ICallBackListener;
import com.raltevia.ptcl.smarteye.webservice.helpers.RetroAPIClient;
import com.raltevia.ptcl.smarteye.webservice.helpers.RetroFitCaller;
import com.raltevia.ptcl.smarteye.webservice.models.notifications.GetNotificationsResponse;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public class GetNotificationsApi extends RetroFitCaller<GetNotificationsResponse> {

    public GetNotificationsApi(Context context) {
        super(context);
    }


    /**
     * There is no paging or filter parameter, so each call asks for whatever the server returns at
     * that moment; calling again repeats the request rather than continuing from a previous one.
     */
    public void getNotifications(final ICallBackListener listener) {
        callServer(RetroAPIClient.getApiClient().create(IApi.class).execute(AppSharedPref.getCookie()), new ICallBackListener<GetNotificationsResponse>() {
            @Override
            public void onSuccess(GetNotificationsResponse response, Headers... headers) {
                // A null listener discards the result, and headers are dropped.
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

    private interface IApi {
        @GET("/zm/api/custom/alarmNotification.json")
        Call<GetNotificationsResponse> execute(@Header("cookie") String cookie);
    }
}
