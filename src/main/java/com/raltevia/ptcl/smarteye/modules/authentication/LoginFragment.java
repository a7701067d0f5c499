/*
 * Login screen. It validates the username and password and calls UserLoginApi. On a "200" status
 * it stores the typed credentials, the cookie from the first header set and the user info, tags
 * the push user id, opens the dashboard and finishes its activity. The two forgot links open
 * ForgotFragment with the matching FORGOTCREDENTIALS action as its only extra. A 500 or 502
 * network failure offers a retry with the same credentials.
 */
package com.raltevia.ptcl.smarteye.modules.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.onesignal.OneSignal;
import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.databinding.FragmentLoginBinding;
import com.raltevia.ptcl.smarteye.models.Constants;
import com.raltevia.ptcl.smarteye.models.ErrorDto;
import com.raltevia.ptcl.smarteye.modules.DashboardActivity;
import com.raltevia.ptcl.smarteye.modules.baseclases.activity.ActivityUtil;
import com.raltevia.ptcl.smarteye.modules.baseclases.fragment.BaseToolbarFragment;
import com.raltevia.ptcl.smarteye.modules.baseclases.fragment.FragmentUtil;
import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;
import com.raltevia.ptcl.smarteye.utils.ui.AlertOP;
import com.raltevia.ptcl.smarteye.utils.ui.dialogs.ConfirmOrCancelDialogListener;
import com.raltevia.ptcl.smarteye.webservice.apis.UserLoginApi;
import com.raltevia.ptcl.smarteye.webservice.helpers.ICallBackListener;
import com.raltevia.ptcl.smarteye.webservice.models.UserLoginDto;

import java.util.ArrayList;

import okhttp3.Headers;

/**
 * A simple {@link Fragment} subclass.
 */
public class LoginFragment extends BaseToolbarFragment {
    private Context mContext;
    FragmentLoginBinding binding;

    public LoginFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);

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

        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validInput();
            }
        });

        binding.tvForgotPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Object> extras = new ArrayList<>();
                // ForgotFragment reads this action as item 0 and sends it with its request, so it
                // must be the first extra.
                extras.add(Constants.FORGOTCREDENTIALS.ACTION_FORGET_PASSWORD);
                new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new ForgotFragment().addExtras(extras));
            }
        });
        binding.tvForgotUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Object> extras = new ArrayList<>();
                extras.add(Constants.FORGOTCREDENTIALS.ACTION_FORGET_USERNAME);
                new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new ForgotFragment().addExtras(extras));
            }
        });

        binding.etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Pressing Done submits the form. Returning false leaves the event unconsumed, so
                // the editor's default action still runs as well.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    validInput();
                }
                return handled;
            }
        });

        binding.tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the privacy page in whichever app handles ACTION_VIEW for that link.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.example/privacy.html"));
                startActivity(i);
            }
        });

    }

    private void validInput() {

        final String username = binding.etUsername.getText().toString().trim();
        final String password = binding.etPassword.getText().toString().trim();

        // Both-empty is checked first so the user gets one combined message. Both fields are
        // trimmed, so a password typed as " pw " is sent as "pw".
        if (username.isEmpty() && password.isEmpty()) {
            AlertOP.showAlert(mContext, "Please enter Username and Password.");
        } else if (username.isEmpty()) {
            AlertOP.showAlert(mContext, "Please enter Username.");
        } else if (password.isEmpty()) {
            AlertOP.showAlert(mContext, "Please enter Password.");
        } else {
            performLogin(username, password);
        }
    }

    private void performLogin(final String username, final String password) {

        showWaitDialog();
        UserLoginApi userLoginApi = new UserLoginApi(mContext);

        userLoginApi.getUserLogin(username, password, new ICallBackListener() {
            @Override
            public void onSuccess(Object t, Headers... headers) {
                dismissWaitDialog();
                UserLoginDto loginResponse = (UserLoginDto) t;
                // A null response or empty status is silently ignored. "200" logs in, "500" shows
                // the server message, and any other status does nothing.
                if (loginResponse != null && !TextUtils.isEmpty(loginResponse.status)) {
                    if (loginResponse.status.equals(Constants.ResponseCode.OK)) {
                        // The response object is saved as the user record, so the typed
                        // credentials are set on it first. getVideoURL reads username from
                        // AppSharedPref.getUserInfo().
                        loginResponse.username = username;
                        loginResponse.password = password;
                        // Only the first header set is checked for set-cookie, and the cookie is
                        // stored before the user info is saved.
                        if (headers.length > 0)
                            AppSharedPref.setCookie(headers[0].get("set-cookie"));
                        AppSharedPref.saveUserInfo(loginResponse);
                        OneSignal.sendTag("userId", String.valueOf(loginResponse.userID));
                        // Finishing the login activity after launching the dashboard removes it
                        // from the back stack, so Back does not return to login.
                        ActivityUtil.launchActivity((Activity) mContext,DashboardActivity.class);
                        getActivity().finish();
                    } else if (loginResponse.status.equals(Constants.ResponseCode.ERROR)) {
                        AlertOP.showAlert(mContext, loginResponse.message);
                    }
                }
            }

            @Override
            public void onFailure(ErrorDto errorDto) {
                dismissWaitDialog();
                // Same retry rule as the forgot screen: only 500 and 502 offer a retry, which
                // resends the captured username and password.
                if (errorDto.serverCode == 500 || errorDto.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            performLogin(username, password);
                        }
                    });
                }
            }
        });
    }

    private void initGUI() {

    }


    @Override
    public void getExtras(ArrayList<Object> mappingList) {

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
