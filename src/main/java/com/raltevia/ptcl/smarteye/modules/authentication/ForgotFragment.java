/*
 * Screen for recovering a forgotten username or password by mobile number. The action string
 * arrives as the first extra and is sent with the request. Submit checks the number and posts it
 * through ForgotCredentialsApi. On a success status, the username flow returns to the previous
 * screen once the user acknowledges the alert, while the password flow moves on to the reset
 * screen. A 500 or 502 failure offers a retry that resends the same number.
 */
package com.raltevia.ptcl.smarteye.modules.authentication;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.databinding.FragmentForgotBinding;
import com.raltevia.ptcl.smarteye.models.Constants.FORGOTCREDENTIALS;
import com.raltevia.ptcl.smarteye.models.ErrorDto;
import com.raltevia.ptcl.smarteye.modules.baseclases.fragment.BaseToolbarFragment;
import com.raltevia.ptcl.smarteye.modules.baseclases.fragment.FragmentUtil;
import com.raltevia.ptcl.smarteye.utils.ui.AlertOP;
import com.raltevia.ptcl.smarteye.utils.ui.GeneralDialogListener;
import com.raltevia.ptcl.smarteye.utils.ui.dialogs.ConfirmOrCancelDialogListener;
import com.raltevia.ptcl.smarteye.webservice.apis.ForgotCredentialsApi;
import com.raltevia.ptcl.smarteye.webservice.helpers.ICallBackListener;
import com.raltevia.ptcl.smarteye.webservice.models.ForgotCredentialsRequest;
import com.raltevia.ptcl.smarteye.webservice.models.GeneralResponseDto;

import java.util.ArrayList;

import okhttp3.Headers;

/**
 * A simple {@link Fragment} subclass.
 */
public class ForgotFragment extends BaseToolbarFragment {
    private Context mContext;
    FragmentForgotBinding binding;
    /**
     * Starts empty, so the equals checks in onSuccess never see null when no extra was given.
     * Otherwise it holds one of the FORGOTCREDENTIALS action strings.
     */
    String action = "";

    public ForgotFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_forgot, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideToolbar();
        mContext = getActivity();
        setToolbarColorAndBacgroundImage(R.drawable.splash, R.color.white);

        initGUI();
        // Listeners are attached only after the binding exists, since each one reads binding
        // fields.
        applyListeners();
    }

    private void applyListeners() {

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validInput();
            }
        });

    }

    @Override
    public void getExtras(ArrayList<Object> mappingList) {
        // Expects at least one item, with a String first. An empty list throws
        // IndexOutOfBoundsException and any other type throws ClassCastException.
        action = (String) mappingList.get(0);
    }

    private void validInput() {

        // Only checks that the trimmed text is not empty. There is no format or length check, so
        // input of "  12 " is sent as "12".
        if (binding.etMobileNumber.getText().toString().trim().isEmpty()) {
            AlertOP.showAlert(mContext, "Please enter a valid Phone Number");
        } else {
            performRequest(binding.etMobileNumber.getText().toString().trim());
        }
    }

    private void performRequest(final String mobileNumber) {
        // The wait dialog shown here is dismissed first thing in both callbacks, whichever path
        // the response takes.
        showWaitDialog();
        ForgotCredentialsRequest forgotCredentialsRequest = new ForgotCredentialsRequest();
        forgotCredentialsRequest.action = action;
        forgotCredentialsRequest.mobileNumber = mobileNumber;
        new ForgotCredentialsApi(mContext).forgot(forgotCredentialsRequest, new ICallBackListener() {
            @Override
            public void onSuccess(Object t, Headers... headers) {
                dismissWaitDialog();
                GeneralResponseDto forgotCredentialResponse = (GeneralResponseDto) t;
                // Status is compared as a string. "500" shows the server's message, "200" branches
                // on the action, and any other status gives no feedback at all. A null status
                // would throw here.
                if (forgotCredentialResponse.status.equals(FORGOTCREDENTIALS.NOT_FOUND)) {
                    AlertOP.showAlert(mContext, forgotCredentialResponse.message);
                } else if (forgotCredentialResponse.status.equals(FORGOTCREDENTIALS.OK)) {
                    if (action.equals(FORGOTCREDENTIALS.ACTION_FORGET_USERNAME)) {
                        AlertOP.showAlert(mContext, "Username sent to your Mobile Number", new GeneralDialogListener() {
                            @Override
                            public void onPositiveButtonPressed() {
                                new FragmentUtil((AppCompatActivity) getActivity()).goBackFragment();
                            }

                            @Override
                            public void onNegativeButtonPressed() {

                            }
                        });
                    } else if (action.equals(FORGOTCREDENTIALS.ACTION_FORGET_PASSWORD)) {
                        // ResetPasswordFragment is created with no extras, so its own action field
                        // stays empty.
                        new FragmentUtil((AppCompatActivity) getActivity()).gotoNextFragment(new ResetPasswordFragment());
                    }
                }
            }

            @Override
            public void onFailure(ErrorDto errorDto) {
                dismissWaitDialog();
                // Only 500 and 502 get a retry dialog, and any other failure code just closes the
                // wait dialog. Retry calls performRequest again with the captured number and the
                // current action.
                if (errorDto.serverCode == 500 || errorDto.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            performRequest(mobileNumber);
                        }
                    });
                }
            }
        });
    }

    private void initGUI() {
    }


    @Override
    public String getTitle() {
        return "Smart Eye";
    }

    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }
}
