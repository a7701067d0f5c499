/*
 * Asks the server to delete one recorded event by id and reports the outcome through a caller
 * listener. delete builds a Retrofit call from the private IDeleteEvent interface with the stored
 * cookie as a header. It hands that call to the inherited callServer, and an inner listener relays
 * the GeneralResponseDto or the ErrorDto outward.
 */
package com.raltevia.ptcl.smarteye.webservice.apis;

import android.content.Context;

import com.raltevia.ptcl.smarteye.models.ErrorDto;
import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;
import com.raltevia.ptcl.smarteye.webservice.helpers.ICallBackListener;
import com.raltevia.ptcl.smarteye.webservice.helpers.RetroAPIClient;
import com.raltevia.ptcl.smarteye.webservice.helpers.RetroFitCaller;
import com.raltevia.ptcl.smarteye.webservice.models.GeneralResponseDto;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.Path;

public class DeleteRecordingApi extends RetroFitCaller<GeneralResponseDto> {

    public DeleteRecordingApi(Context context) {
        super(context);
    }


    /**
     * eventId becomes the {id} path segment, so an id of 42 targets events/42.json; the leading
     * slash in the route makes Retrofit resolve it from the host root, not from the base URL's
     * path.
     */
    public void delete(String eventId, final ICallBackListener listener) {
        callServer(RetroAPIClient.getApiClient().create(IDeleteEvent.class).deleteEvent(AppSharedPref.getCookie(), eventId), new ICallBackListener<GeneralResponseDto>() {
            @Override
            public void onSuccess(GeneralResponseDto response, Headers... headers) {
                // A null listener discards the result, and the response headers are not passed on.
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

    private interface IDeleteEvent {
        @DELETE("/zm/api/events/{id}.json")
        Call<GeneralResponseDto> deleteEvent(@Header("cookie") String cookie,
                                             @Path("id") String eventId);
    }
}
