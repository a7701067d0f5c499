/*
 * Plays a recorded event whose id arrives as the first extra. It streams the URL that
 * Constants.getVideoURL builds from that id into a VLC surface. The wait dialog is shown from the
 * start of playback until the player reports onComplete or onError. The player is stopped when the
 * view is destroyed.
 */
package com.raltevia.ptcl.smarteye.modules.player;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pedro.vlc.VlcListener;
import com.pedro.vlc.VlcVideoLibrary;
import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.databinding.FragmentPlayerBinding;
import com.raltevia.ptcl.smarteye.models.Constants;
import com.raltevia.ptcl.smarteye.modules.baseclases.fragment.BaseToolbarFragment;
import com.raltevia.ptcl.smarteye.utils.SnackBarUtil;

import java.util.ArrayList;

/**
 * Streams a recorded event from the video server.
 */
public class PlayerFragment extends BaseToolbarFragment implements VlcListener {

    FragmentPlayerBinding binding;
    VlcVideoLibrary player;
    private String eventId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_player, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        player = new VlcVideoLibrary(getActivity(), this, binding.surfaceView);
        showWaitDialog();
        // eventId must already be set by getExtras before this point, since the URL is built from
        // it here.
        player.play(Constants.getVideoURL(eventId));
    }

    @Override
    public void onComplete() {
        dismissWaitDialog();
    }

    @Override
    public void onError() {
        dismissWaitDialog();
        SnackBarUtil.showSnackbar(getActivity(), "Unable to play this recording", false);
    }

    @Override
    public void onDestroyView() {
        // Stopping first releases the stream along with its surface. Dismissing here covers
        // leaving the screen before either player callback arrives.
        player.stop();
        dismissWaitDialog();
        super.onDestroyView();
    }

    @Override
    public void getExtras(ArrayList<Object> extras) {
        // The first extra must be a String. NotificationsFragment and NotificationHandler both
        // supply the event id that way.
        eventId = (String) extras.get(0);
    }

    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }

    @Override
    public String getTitle() {
        // With an id of 42, for example, the title reads "Event 42".
        return "Event " + eventId;
    }
}
