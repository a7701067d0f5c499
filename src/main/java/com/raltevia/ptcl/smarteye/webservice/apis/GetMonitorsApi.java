/*
 * Fetches the monitor list and reports it through a caller listener. getMonitors builds a GET
 * whose only input is the stored cookie header. It hands the call to the inherited callServer and
 * relays the GetMonitorsResponse or ErrorDto outward.
 */
package com.raltevia.ptcl.smarteye.webservice.apis;

import android.content.Context;

import com.raltevia.ptcl.smarteye.models.ErrorDto;
import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;
import com.raltevia.ptcl.smarteye.webservice.helpers.ICallBackListener;
import com.raltevia.ptcl.smarteye.webservice.helpers.RetroAPIClient;
import com.raltevia.ptcl.smarteye.webservice.helpers.RetroFitCaller;
import com.raltevia.ptcl.smarteye.webservice.models.getmonitors.GetMonitorsResponse;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public class GetMonitorsApi extends RetroFitCaller<GetMonitorsResponse> {

    public GetMonitorsApi(Context context) {
        super(context);
    }


    public void getMonitors(final ICallBackListener listener) {
        callServer(RetroAPIClient.getApiClient().create(IGetMonitors.class).getMonitors(AppSharedPref.getCookie()), new ICallBackListener<GetMonitorsResponse>() {
            @Override
            public void onSuccess(GetMonitorsResponse response, Headers... headers) {
                // A null listener discards the result.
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

    private interface IGetMonitors {
        /**
         * Without a leading slash this path is resolved relative to the base URL's path, unlike
         * the /zm/ routes used by the other clients, so changing the base URL moves this endpoint
         * with it.
         */
        @GET("api/monitors.json")
        Call<GetMonitorsResponse> getMonitors(@Header("cookie") String cookie);

    }
}
