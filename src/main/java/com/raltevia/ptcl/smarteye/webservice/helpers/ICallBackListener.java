/*
 * Gets one server call's outcome: the decoded body and headers on success, or an ErrorDto on
 * failure.
 */
package com.raltevia.ptcl.smarteye.webservice.helpers;

import com.raltevia.ptcl.smarteye.models.ErrorDto;

import okhttp3.Headers;

public interface ICallBackListener<T> {
    void onSuccess(T data, Headers... headers);

    void onFailure(ErrorDto errorDto);
}
