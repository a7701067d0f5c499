/*
 * Request body naming the event whose video should be generated, serialized under key "eventId".
 */
package com.raltevia.ptcl.smarteye.webservice.models.videos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenerateVideoRequestDto {
    @SerializedName("eventId")
    @Expose
    public String eventId;

}
