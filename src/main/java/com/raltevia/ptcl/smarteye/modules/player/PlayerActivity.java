/*
 * Keeps the extras the activity receives and passes them to the PlayerFragment it supplies as its
 * base fragment. The fragment gets whatever extras getExtras has stored by the time
 * getBaseFragment runs.
 */
package com.raltevia.ptcl.smarteye.modules.player;

import android.support.v4.app.Fragment;

import com.raltevia.ptcl.smarteye.modules.baseclases.activity.BaseActivity;

import java.util.ArrayList;

/**
 * Plays one recorded event; its extras hold the event id.
 */
public class PlayerActivity extends BaseActivity {

    private ArrayList<Object> extras;

    @Override
    public void getExtras(ArrayList<Object> mappingList) {
        extras = mappingList;
    }

    @Override
    public Fragment getBaseFragment() {
        return new PlayerFragment().addExtras(extras);
    }
}
