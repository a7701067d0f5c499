/*
 * Hosts the login flow. The base activity takes LoginFragment from getBaseFragment as its first
 * screen, and any extras passed in are ignored.
 */
package com.raltevia.ptcl.smarteye.modules.authentication;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.raltevia.ptcl.smarteye.modules.baseclases.activity.BaseActivity;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Fragment getBaseFragment() {
        return new LoginFragment();
    }

    @Override
    public void getExtras(ArrayList<Object> mappingList) {

    }
}
