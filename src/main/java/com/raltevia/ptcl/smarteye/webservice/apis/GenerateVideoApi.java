/*
 * Asks the server to create a generated video entry and reports the reply through a caller
 * listener. generate sends the whole GenerateVideoRequestDto as the request body along with the
 * stored cookie header. It passes the call to the inherited callServer and relays the
 * GeneralResponseDto or ErrorDto outward.
 */
package com.raltevia.ptcl.smarteye.webservice.apis;

import android.content.Context;

import com.raltevia.ptcl.smarteye.models.ErrorDto;
import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;
import com.raltevia.ptcl.smarteye.webservice.helpers.ICallBackListener;
import com.raltevia.ptcl.smarteye.webservice.helpers.RetroAPIClient;
import com.raltevia.ptcl.smarteye.webservice.helpers.RetroFitCaller;
import com.raltevia.ptcl.smarteye.webservice.models.GeneralResponseDto;
import com.raltevia.ptcl.smarteye.webservice.models.videos.GenerateVideoRequestDto;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class GenerateVideoApi extends RetroFitCaller<GeneralResponseDto> {

    public GenerateVideoApi(Context context) {
        super(context);
    }


    public void generate(GenerateVideoRequestDto request, final ICallBackListener listener) {
        callServer(RetroAPIClient.getApiClient().create(IGenerateVideo.class).generateVideo(AppSharedPref.getCookie(), request), new ICallBackListener<GeneralResponseDto>() {
            @Override
            public void onSuccess(GeneralResponseDto response, Headers... headers) {
                // A null listener discards the outcome.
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

    private interface IGenerateVideo {
        /**
         * The path has no leading slash, so Retrofit resolves it against the base URL's path
         * instead of the host root; the body is serialized by whatever converter that client was
         * built with.
         */
        @POST("api/custom/generateVideoEntry.json")
        Call<GeneralResponseDto> generateVideo(@Header("cookie") String cookie,
                                               @Body GenerateVideoRequestDto request);
    }
}
