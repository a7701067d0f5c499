package com.raltevia.ptcl.smarteye.models;

/**
 * A failed request: the HTTP status (-1 when the reply carried no usable one), the server's own
 * code (-1 when none) and the message to show.
 */
public class ErrorDto {
    public int httpStatus;
    public int serverCode;
    public String message;

    public ErrorDto(int httpStatus, int serverCode, String message) {
        this.httpStatus = httpStatus;
        this.serverCode = serverCode;
        this.message = message;
    }
}
