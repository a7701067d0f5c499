/*
 * Sets a new password using a key, posting a form to the same /zm/index.php route that the
 * forgot-credentials call uses, and reports the reply through a caller listener. reset fills the
 * action from a constant and adds the key, the password, a fixed isAppSt of 1 and the stored
 * cookie header. It hands the call to the inherited callServer and relays the GeneralResponseDto
 * or ErrorDto outward.
 */
package com.raltevia.ptcl.smarteye.webservice.apis;

import android.content.Context;

import com.raltevia.ptcl.smarteye.models.Constants;
import com.raltevia.ptcl.smarteye.models.ErrorDto;
import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;
import com.raltevia.ptcl.smarteye.webservice.helpers.ICallBackListener;
import com.raltevia.ptcl.smarteye.webservice.helpers.RetroAPIClient;
import com.raltevia.ptcl.smarteye.webservice.helpers.RetroFitCaller;
import com.raltevia.ptcl.smarteye.webservice.models.GeneralResponseDto;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class ResetPasswordApi extends RetroFitCaller<GeneralResponseDto> {

    public ResetPasswordApi(Context context) {
        super(context);
    }


    public void reset(String key, String password, final ICallBackListener listener) {
        // On this shared route only the action field from Constants sets this post apart from a
        // forgot-credentials post; Retrofit leaves a null key or password out of the form.
        callServer(RetroAPIClient.getApiClient().create(IApi.class).execute(AppSharedPref.getCookie(), Constants.FORGOTCREDENTIALS.ACTION_RESET_PASSWORD, key, password, 1), new ICallBackListener<GeneralResponseDto>() {
            @Override
            public void onSuccess(GeneralResponseDto response, Headers... headers) {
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
                                         @Field("key") String key,
                                         @Field("password") String password,
                                         @Field("isAppSt") Integer isAppSt);
    }
}
