/*
 * Fetches one page of the videos the server has generated and reports them through a caller
 * listener. getVideos builds a GET with the stored cookie header and a page query parameter. It
 * passes the call to the inherited callServer and relays the GetVideosResponse or ErrorDto
 * outward.
 */
package com.raltevia.ptcl.smarteye.webservice.apis;

import android.content.Context;

import com.raltevia.ptcl.smarteye.models.ErrorDto;
import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;
import com.raltevia.ptcl.smarteye.webservice.helpers.ICallBackListener;
import com.raltevia.ptcl.smarteye.webservice.helpers.RetroAPIClient;
import com.raltevia.ptcl.smarteye.webservice.helpers.RetroFitCaller;
import com.raltevia.ptcl.smarteye.webservice.models.videos.GetVideosResponse;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public class GetGeneratedVideosApi extends RetroFitCaller<GetVideosResponse> {

    public GetGeneratedVideosApi(Context context) {
        super(context);
    }


    /**
     * page is sent unchanged as a query value, so page 2 requests generatedVideos.json?page=2; no
     * bounds are checked here.
     */
    public void getVideos(int page, final ICallBackListener listener) {
        callServer(RetroAPIClient.getApiClient().create(IApi.class).execute(AppSharedPref.getCookie(), page), new ICallBackListener<GetVideosResponse>() {
            @Override
            public void onSuccess(GetVideosResponse response, Headers... headers) {
                // A null listener discards the result, and headers are not forwarded.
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
        @GET("/zm/api/custom/generatedVideos.json")
        Call<GetVideosResponse> execute(@Header("cookie") String cookie,
                                        @Query("page") int page);
    }
}
