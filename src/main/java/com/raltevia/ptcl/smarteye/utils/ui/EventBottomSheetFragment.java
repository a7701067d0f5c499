/*
 * A bottom sheet for one recorded event. onCreateView unpacks the Event from the "data" argument
 * and binds it, and onViewCreated keeps the host activity and wires up the thumbnail and two
 * actions. The thumbnail loads through Glide with the stored session cookie sent as a Cookie
 * header. Download first asks for write-storage permission through Dexter and, once it is granted,
 * asks the server to generate a video for the event. Delete asks for confirmation with a Yes/No
 * alert, calls the delete API, and passes its result to the listener set by setCallbackListener.
 */
package com.raltevia.ptcl.smarteye.utils.ui;

import android.Manifest.permission;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.DialogOnDeniedPermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.databinding.FragmentEventBottomSheetDialogBinding;
import com.raltevia.ptcl.smarteye.models.ErrorDto;
import com.raltevia.ptcl.smarteye.modules.baseclases.fragment.BaseBottomSheetFragment;
import com.raltevia.ptcl.smarteye.utils.GlideApp;
import com.raltevia.ptcl.smarteye.utils.SnackBarUtil;
import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;
import com.raltevia.ptcl.smarteye.webservice.apis.DeleteRecordingApi;
import com.raltevia.ptcl.smarteye.webservice.apis.GenerateVideoApi;
import com.raltevia.ptcl.smarteye.webservice.helpers.ICallBackListener;
import com.raltevia.ptcl.smarteye.webservice.models.GeneralResponseDto;
import com.raltevia.ptcl.smarteye.webservice.models.events.Event;
import com.raltevia.ptcl.smarteye.webservice.models.videos.GenerateVideoRequestDto;

import java.util.ArrayList;

import okhttp3.Headers;

public class EventBottomSheetFragment extends BaseBottomSheetFragment {
    FragmentEventBottomSheetDialogBinding binding;
    private Context mContext;
    Event selectedEvent;
    /**
     * AlertOP sets this after construction, and it is not kept in the arguments. It may be null,
     * so every use checks for null first.
     */
    private ICallBackListener callbackListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {



        // selectedEvent stays null when no arguments were given. initGUI dereferences it, so the
        // sheet needs the "data" argument before it is shown.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_event_bottom_sheet_dialog, container, false);
        if (getArguments() != null) {
            selectedEvent = getArguments().getParcelable("data");
        }

        binding.setDto(selectedEvent);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext must be set before initGUI runs, because Glide, Dexter and the alerts all use
        // it. It is cast to AppCompatActivity when permission is requested.
        mContext = getActivity();
        initGUI();
        randerData();

    }

    private void initGUI() {
        // Glide sends the stored cookie with the thumbnail request, or an empty string if none is
        // stored. The placeholder and the error image are the same drawable, so a failed load
        // looks the same as one still loading.
        LazyHeaders.Builder builder = new LazyHeaders.Builder()
                .addHeader("Cookie", AppSharedPref.getCookie());
        GlideUrl url = new GlideUrl(selectedEvent.getThumbnail(), builder.build());
        GlideApp.with(mContext)
                .load(url)
                .placeholder(R.drawable.thumb)
                .error(R.drawable.thumb)
                .into(binding.ivMediaThumb);

        binding.llDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener shows an explanatory dialog if permission is denied. Combined with
                // the second listener, only a grant leads to generateVideo. A denial or a
                // rationale request does nothing more.
                PermissionListener storagePermissionListener = DialogOnDeniedPermissionListener.Builder.withContext(mContext)
                        .withTitle("Storage permission")
                        .withMessage("Storage Permission is needed to save the Downloaded Video.")
                        .withButtonText(android.R.string.ok)
                        .withIcon(R.mipmap.ic_launcher)
                        .build();

                Dexter.withActivity((AppCompatActivity) mContext)
                        .withPermission(permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new CompositePermissionListener(storagePermissionListener, new PermissionListener() {
                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                generateVideo(selectedEvent);
                            }

                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse response) {

                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {

                            }
                        })).check();



            }
        });
        binding.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recording is deleted only after the user taps Yes. No just closes the alert.
                AlertOP.showResponseAlertOKAndCancel(mContext, "Do you want to Delete?", "Yes", "No", new GeneralDialogListener() {
                    @Override
                    public void onPositiveButtonPressed() {
                        deleteRecording();
                    }

                    @Override
                    public void onNegativeButtonPressed() {

                    }
                });

            }
        });
    }

    /**
     * A wait dialog covers the request. On success the sheet is dismissed before the listener
     * hears of it, so the sheet is already gone when the caller reacts. On failure the sheet stays
     * open and the error is passed through unchanged.
     */
    private void deleteRecording() {
        showWaitDialog();
        new DeleteRecordingApi(mContext).delete(selectedEvent.id, new ICallBackListener() {
            @Override
            public void onSuccess(Object response, Headers... headers) {
                dismissWaitDialog();
                EventBottomSheetFragment.this.dismiss();
                if(callbackListener!= null){
                    callbackListener.onSuccess(response,headers);
                }

            }

            @Override
            public void onFailure(ErrorDto error) {
                dismissWaitDialog();
                if(callbackListener!= null){
                    callbackListener.onFailure(error);
                }

            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 200) {
            if (permissions[0].equals(permission.WRITE_EXTERNAL_STORAGE)) {
                int grantResult = grantResults[0];
            }
        }
    }

    @Override
    public void getExtras(ArrayList<Object> extras) {
    }

    /**
     * Only the event id goes into the request. A resCode of 200 in the response body counts as
     * success and shows an alert whose OK closes the sheet. Any other code shows a snackbar and
     * leaves the sheet open. A transport failure only removes the wait dialog. In none of these
     * cases is the callback listener notified.
     */
    private void generateVideo(Event event) {
        showWaitDialog();
        GenerateVideoRequestDto dto = new GenerateVideoRequestDto();
        dto.eventId = event.id;

        new GenerateVideoApi(mContext).generate(dto, new ICallBackListener() {
            @Override
            public void onSuccess(Object response, Headers... headers) {
                dismissWaitDialog();
                GeneralResponseDto generalResponseDto = (GeneralResponseDto) response;
                Log.d("Response", generalResponseDto.status);
                if (generalResponseDto.resCode == 200) {
                    AlertOP.showAlert(mContext , getString(R.string.generating_video), new GeneralDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            EventBottomSheetFragment.this.dismiss();
                        }

                        @Override
                        public void onNegativeButtonPressed() {

                        }
                    });
                } else {
                    SnackBarUtil.showSnackbar(mContext, getString(R.string.something_went_wrong), true);
                }
            }

            @Override
            public void onFailure(ErrorDto error) {
                dismissWaitDialog();
            }
        });
    }

    private void randerData() {
    }

    /**
     * Must be called before the sheet is shown, or delete results never reach the caller.
     */
    public void setCallbackListener(ICallBackListener callbackListener) {
        this.callbackListener = callbackListener;
    }
}
