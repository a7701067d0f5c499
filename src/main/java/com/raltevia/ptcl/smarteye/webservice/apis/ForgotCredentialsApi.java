/*
 * Submits a forgotten-credentials request as a form post and reports the reply through a caller
 * listener. forgot copies three fields out of a ForgotCredentialsRequest into form fields and adds
 * the stored cookie as a header. It hands the call to the inherited callServer and relays the
 * GeneralResponseDto or ErrorDto outward.
 */
package com.raltevia.ptcl.smarteye.webservice.apis;

import android.content.Context;

import com.raltevia.ptcl.smarteye.models.ErrorDto;
import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;
import com.raltevia.ptcl.smarteye.webservice.helpers.ICallBackListener;
import com.raltevia.ptcl.smarteye.webservice.helpers.RetroAPIClient;
import com.raltevia.ptcl.smarteye.webservice.helpers.RetroFitCaller;
import com.raltevia.ptcl.smarteye.webservice.models.ForgotCredentialsRequest;
import com.raltevia.ptcl.smarteye.webservice.models.GeneralResponseDto;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class ForgotCredentialsApi extends RetroFitCaller<GeneralResponseDto> {

    public ForgotCredentialsApi(Context context) {
        super(context);
    }


    /**
     * request must not be null, since its fields are read while the call is built; Retrofit leaves
     * a null isAppSt out of the form body rather than sending it empty.
     */
    public void forgot(ForgotCredentialsRequest request, final ICallBackListener listener) {
        callServer(RetroAPIClient.getApiClient().create(IApi.class).execute(AppSharedPref.getCookie(), request.action, request.mobileNumber, request.isAppSt), new ICallBackListener<GeneralResponseDto>() {
            @Override
            public void onSuccess(GeneralResponseDto response, Headers... headers) {
                // Only the parsed body reaches the caller and headers are dropped; a null listener
                // drops everything.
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
        @FormUrlEncoded
        @POST("/zm/index.php")
        Call<GeneralResponseDto> execute(@Header("cookie") String cookie,
                                         @Field("action") String action,
                                         @Field("mobileNumber") String mobileNumber,
                                         @Field("isAppSt") Integer isAppSt);
    }
}
