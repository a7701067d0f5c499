/*
 * Logs a user in with a form post and reports the reply, together with the response headers,
 * through a caller listener. getUserLogin sends the username, the password, the literal action
 * "login" and isAppSt 1. It hands the call to the inherited callServer and relays the UserLoginDto
 * or ErrorDto outward.
 */
package com.raltevia.ptcl.smarteye.webservice.apis;

import android.content.Context;

import com.raltevia.ptcl.smarteye.models.ErrorDto;
import com.raltevia.ptcl.smarteye.webservice.helpers.ICallBackListener;
import com.raltevia.ptcl.smarteye.webservice.helpers.RetroAPIClient;
import com.raltevia.ptcl.smarteye.webservice.helpers.RetroFitCaller;
import com.raltevia.ptcl.smarteye.webservice.models.UserLoginDto;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class UserLoginApi extends RetroFitCaller<UserLoginDto> {

    public UserLoginApi(Context context) {
        super(context);
    }


    public void getUserLogin(String userName, String password, final ICallBackListener listener) {
        // Unlike the other clients, this request carries no stored cookie header.
        callServer(RetroAPIClient.getApiClient().create(IGetUserLogin.class).login(userName, password, "login", 1), new ICallBackListener<UserLoginDto>() {
            @Override
            public void onSuccess(UserLoginDto response, Headers... headers) {
                // Headers are passed on here, unlike in the other clients, so the caller can read
                // the response headers of the login reply.
                if (listener != null)
                    listener.onSuccess(response, headers);
            }

            @Override
            public void onFailure(ErrorDto errorDto) {
                if (listener != null)
                    listener.onFailure(errorDto);
            }
        });
    }

    private interface IGetUserLogin {
        /**
         * index.php has no leading slash, so it resolves against the base URL's path rather than
         * from the host root as the /zm/index.php form posts do.
         */
        @FormUrlEncoded
        @POST("index.php")
        Call<UserLoginDto> login(@Field("username") String username,
                                 @Field("password") String password,
                                 @Field("action") String action,
                                 @Field("isAppSt") int isAppSt);
    }
}
