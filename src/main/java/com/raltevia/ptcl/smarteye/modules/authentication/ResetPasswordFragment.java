/*
 * Screen for setting a new password with the key sent to the user's mobile. Submit checks that the
 * key, new password and confirmation are filled in and that the two passwords match, then sends
 * the key and password through ResetPasswordApi. A "200" status shows a confirmation whose OK
 * button puts a fresh LoginFragment in as the base screen. "500" shows the server message, and a
 * failure only closes the wait dialog.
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
import com.raltevia.ptcl.smarteye.databinding.FragmentResetPasswordBinding;
import com.raltevia.ptcl.smarteye.models.Constants.FORGOTCREDENTIALS;
import com.raltevia.ptcl.smarteye.models.ErrorDto;
import com.raltevia.ptcl.smarteye.modules.baseclases.fragment.BaseToolbarFragment;
import com.raltevia.ptcl.smarteye.modules.baseclases.fragment.FragmentUtil;
import com.raltevia.ptcl.smarteye.utils.ui.AlertOP;
import com.raltevia.ptcl.smarteye.utils.ui.GeneralDialogListener;
import com.raltevia.ptcl.smarteye.webservice.apis.ResetPasswordApi;
import com.raltevia.ptcl.smarteye.webservice.helpers.ICallBackListener;
import com.raltevia.ptcl.smarteye.webservice.models.GeneralResponseDto;

import java.util.ArrayList;

import okhttp3.Headers;

/**
 * A simple {@link Fragment} subclass.
 */
public class ResetPasswordFragment extends BaseToolbarFragment {
    private Context mContext;
    FragmentResetPasswordBinding binding;
    String action = "";

    public ResetPasswordFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reset_password, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideToolbar();
        mContext = getActivity();
        setToolbarColorAndBacgroundImage(R.drawable.splash, R.color.white);

        initGUI();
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
        // Item 0 must be a String, or the cast throws. An empty list throws
        // IndexOutOfBoundsException.
        action = (String) mappingList.get(0);
    }

    private void validInput() {

        final String pin = binding.etPin.getText().toString().trim();
        final String password = binding.etPassword.getText().toString().trim();
        final String confirmPassword = binding.etConfirmPassword.getText().toString().trim();

        // Checks run in this order and only the first one that fails is reported. For example, an
        // empty key together with mismatched passwords shows only the key message. The comparison
        // uses trimmed text, so "abc " and "abc" count as equal.
        if (pin.isEmpty()) {
            AlertOP.showAlert(mContext, "Please enter the Key you received on your Mobile");
        } else if (password.isEmpty()) {
            AlertOP.showAlert(mContext, "Please enter the New Password");
        }else if (confirmPassword.isEmpty()) {
            AlertOP.showAlert(mContext, "Please enter the Confirm Password");
        }else if (!password.equals(confirmPassword))  {
            AlertOP.showAlert(mContext, "New Password and Confirm Password should be same");
        } else {
            performRequest(pin,password);
        }
    }

    private void performRequest(final String pin, final String password) {
        showWaitDialog();

        new ResetPasswordApi(mContext).reset(pin,password, new ICallBackListener() {
            @Override
            public void onSuccess(Object t, Headers... headers) {
                dismissWaitDialog();
                GeneralResponseDto forgotCredentialResponse = (GeneralResponseDto) t;
                // Status is matched as a string. Any value other than "500" or "200" gives no
                // feedback, and a null status would throw.
                if (forgotCredentialResponse.status.equals(FORGOTCREDENTIALS.NOT_FOUND)) {
                    AlertOP.showAlert(mContext, forgotCredentialResponse.message);
                } else if (forgotCredentialResponse.status.equals(FORGOTCREDENTIALS.OK)) {
                    AlertOP.showAlert(mContext, "Password reset successfully", new GeneralDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            // Sets a new login screen as the base fragment instead of popping back
                            // through the forgot screen.
                            new FragmentUtil((AppCompatActivity) getActivity()).replaceBaseFragment(new LoginFragment());
                        }

                        @Override
                        public void onNegativeButtonPressed() {

                        }
                    });
                }
            }

            @Override
            public void onFailure(ErrorDto errorDto) {
                // Unlike login and forgot, no error code gets a retry dialog or a message here.
                dismissWaitDialog();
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
