/*
 * Runs a Retrofit call asynchronously and turns its outcome into a listener callback, usually
 * showing a toast or snackbar first on failure. callServer stores the listener, checks
 * connectivity and enqueues the call with this object as its callback. Retrofit then calls
 * onResponse or onFailure, which route to responseSuccess or responseFailure. For non-200 replies,
 * getErrorFromResponse maps a numeric server message to a string resource named error_code_ plus
 * that number. The listener is held in a field, so a second callServer on the same instance
 * replaces the listener that the first call will report to.
 */
package com.raltevia.ptcl.smarteye.webservice.helpers;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.models.Constants;
import com.raltevia.ptcl.smarteye.models.ErrorDto;
import com.raltevia.ptcl.smarteye.utils.SnackBarUtil;
import com.raltevia.ptcl.smarteye.utils.StringUtil;
import com.raltevia.ptcl.smarteye.utils.internet.InternetServiceUtils;

import java.net.SocketTimeoutException;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RetroFitCaller<T> implements Callback<T> {
    private int refreshCallAttempt = 0;
    private Call call;
    private Context mContext;
    private ICallBackListener iCallBackListener;

    public RetroFitCaller(
            Context activity) {
        this.mContext = activity;
    }

    public <T extends Call> void callServer(final T call, final
    ICallBackListener iCallBackListener) {

        // A copy is kept because a Retrofit call can be executed only once; the original is the
        // one that gets enqueued.
        this.call = call.clone();
        this.iCallBackListener = iCallBackListener;

        if (InternetServiceUtils.getInstance(mContext).isInternetAvailable(mContext)) {
            // A call that has already been executed is neither enqueued nor reported, so the
            // listener hears nothing about it.
            if (!call.isExecuted()) {
                call.enqueue(this);
            }
        } else {
            // With no connection the request is never sent, and the failure is reported straight
            // away on the calling thread.
            ErrorDto errorDto = new ErrorDto(-1, 502, "Internet is not available");
            responseFailure(errorDto);
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Only status 200 counts as success; every other code, including the other 2xx codes,
        // takes the error path.
        if (response.code() == 200) {
            responseSuccess(response.body(), response.headers());
        } else {
            //Checking and validating if there is some error message in response.
            ErrorDto errorDto = getErrorFromResponse(response.code(), response.errorBody());
            responseFailure(errorDto);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // This is a timeout from the client's connect, read or write limits.
        if (t instanceof SocketTimeoutException) {
            ErrorDto errorDto = new ErrorDto(-1, 502, "Server failed to respond.");
            responseFailure(errorDto);
        } else {
            // a refused connection, an unknown host or an unreadable reply
            responseFailure(new ErrorDto(-1, 502, StringUtil.getStringFromResId(mContext, R.string.something_went_wrong)));
        }
    }

    public void responseSuccess(T body, Headers... headers) {
        if (iCallBackListener != null) {
            iCallBackListener.onSuccess(body, headers);
        }
    }

    public void responseFailure(ErrorDto errorDto) {
        // Any exception from showing the toast or snackbar is swallowed, so the listener below is
        // still told of the failure.
        try {
            // Callback errorCode when internet is not available or when server is down
            if (errorDto.httpStatus == -1) {
                // Server code 1008 is shown as a snackbar instead of a toast.
                if (errorDto.serverCode != 1008)
                    Toast.makeText(mContext, errorDto.message, Toast.LENGTH_LONG).show();
                else
                    SnackBarUtil.showSnackbar(mContext, errorDto.message, true);

            } else if (errorDto.httpStatus != Constants.ResponseCode.UN_AUTHORIZED &&
                    errorDto.serverCode != 502 &&
                    errorDto.serverCode != 500) {
                // Unauthorized replies and server codes 500 and 502 get no toast here and are left
                // to the listener.
                if (!TextUtils.isEmpty(errorDto.message))
                    Toast.makeText(mContext, "Response: " + errorDto.message, Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(mContext, "Response: " + errorDto.httpStatus, Toast.LENGTH_LONG).show();

            }
        } catch (Exception ignored) {
        }
        if (iCallBackListener != null) {
            iCallBackListener.onFailure(errorDto);
        }
    }

    /**
     * Reads the error body as JSON whose message field holds a numeric server code. For example,
     * the message "1008" gives serverCode 1008, and the text of the string resource
     * error_code_1008 is returned if it exists; otherwise the result is "Error Code: 1008". A
     * non-numeric message or an unreadable body leaves serverCode at 0, and a code below 1000 with
     * no resource is treated the same way. Both cases end in an ErrorDto that carries only the
     * HTTP status, with an empty message.
     */
    private ErrorDto getErrorFromResponse(int httpStatus, ResponseBody responseBody) {
        int serverCode = 0;
        String errorMessage;
        try {
            errorMessage = new Gson().fromJson(responseBody.string(), ServerErrorResponse.class).message;
            serverCode = Integer.parseInt(errorMessage);
            String errorMessageKey = "error_code_" + errorMessage;
            //Checking and searching if error message to display to user is mapped in strings file error_code tag.
            int messageResourceId = mContext.getResources().getIdentifier(errorMessageKey, "string", mContext.getPackageName());
            // getIdentifier returns 0 when no resource of that name exists.
            if (messageResourceId != 0) { //Means server code resource found in string.xml.
                errorMessage = StringUtil.getStringFromResId(mContext, messageResourceId);
                return new ErrorDto(-1, serverCode, errorMessage);
            }
        } catch (Exception ignored) {
        }
        if (serverCode >= 1000) {
            return new ErrorDto(-1, serverCode, "Error Code: " + serverCode);
        }
        return new ErrorDto(httpStatus, -1, "");
    }

    /**
     * Gson target for the error body; only its message field is read.
     */
    private class ServerErrorResponse {
        public String message;
    }


}
