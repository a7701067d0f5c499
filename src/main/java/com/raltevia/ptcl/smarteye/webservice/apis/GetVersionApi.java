/*
 * Requests the server's version and reports the reply through a caller listener. getVersion builds
 * a GET with the stored cookie header. It hands the call to the inherited callServer and relays
 * the result or ErrorDto outward.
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

public class GetVersionApi extends RetroFitCaller<GetMonitorsResponse> {

    public GetVersionApi(Context context) {
        super(context);
    }


    public void getVersion(final ICallBackListener listener) {
        callServer(RetroAPIClient.getApiClient().create(IGetVersion.class).getVersion(AppSharedPref.getCookie()), new ICallBackListener<GetMonitorsResponse>() {
            @Override
            public void onSuccess(GetMonitorsResponse response, Headers... headers) {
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

    private interface IGetVersion {
        /**
         * The reply is parsed as GetMonitorsResponse, so callers receive that type and must read
         * the version from it; the path has no leading slash, so it is resolved relative to the
         * base URL.
         */
        @GET("api/host/getVersion.json")
        Call<GetMonitorsResponse> getVersion(@Header("cookie") String cookie);

    }
}
