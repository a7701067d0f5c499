/*
 * Plays one camera's live stream into a VLC surface with the toolbar hidden. The Monitor arrives
 * through getExtras and must be set before the view is created, because play and getTitle read it.
 * play shows the wait dialog and starts the stream, and the player's onComplete or onError
 * callback dismisses that dialog. The network button opens a bottom sheet for this monitor. On
 * success the stream is stopped and started again, so the address is picked afresh from the stored
 * local-network flag.
 */
package com.raltevia.ptcl.smarteye.modules.liveview;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pedro.vlc.VlcListener;
import com.pedro.vlc.VlcVideoLibrary;
import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.databinding.FragmentFullScreenBinding;
import com.raltevia.ptcl.smarteye.models.ErrorDto;
import com.raltevia.ptcl.smarteye.modules.baseclases.fragment.BaseToolbarFragment;
import com.raltevia.ptcl.smarteye.utils.SnackBarUtil;
import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;
import com.raltevia.ptcl.smarteye.utils.ui.AlertOP;
import com.raltevia.ptcl.smarteye.webservice.helpers.ICallBackListener;
import com.raltevia.ptcl.smarteye.webservice.models.getmonitors.Monitor;

import java.util.ArrayList;

import okhttp3.Headers;

/**
 * One camera's live stream, on the public address or, when chosen for this camera, the local one.
 */
public class FullScreenFragment extends BaseToolbarFragment implements VlcListener {

    FragmentFullScreenBinding binding;
    VlcVideoLibrary player;
    private Monitor monitor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_full_screen, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideToolbar();
        // The player is bound to this fragment as its listener, so its completion and error
        // callbacks land in onComplete and onError below.
        player = new VlcVideoLibrary(getActivity(), this, binding.surfaceView);
        play();
        binding.btnNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertOP.showNetworkBottomSheet(getActivity(), monitor, new ICallBackListener() {
                    @Override
                    public void onSuccess(Object data, Headers... headers) {
                        // The stream is stopped before play, so the old stream is released before
                        // the address is chosen again and a new one starts.
                        player.stop();
                        play();
                    }

                    @Override
                    public void onFailure(ErrorDto errorDto) {
                    }
                });
            }
        });
    }

    private void play() {
        showWaitDialog();
        // The stored flag for this monitor's id picks the address. When it is true, the address is
        // the local one that monitor.getLocalIp derives from monitor.path. When it is false,
        // monitor.path itself is played.
        player.play(AppSharedPref.isLocalNetwork(monitor.id) ? monitor.getLocalIp(monitor.path) : monitor.path);
    }

    @Override
    public void onComplete() {
        dismissWaitDialog();
    }

    @Override
    public void onError() {
        // Errors dismiss the dialog as well, so a stream that fails to start does not leave the
        // non-cancelable dialog covering the screen.
        dismissWaitDialog();
        SnackBarUtil.showSnackbar(getActivity(), "Unable to play " + monitor.name, false);
    }

    @Override
    public void onDestroyView() {
        // The player is stopped together with the surface it draws into. The dialog is dismissed
        // here too, for the case where the view goes before either callback arrives.
        player.stop();
        dismissWaitDialog();
        super.onDestroyView();
    }

    @Override
    public void getExtras(ArrayList<Object> extras) {
        // Expects the Monitor as the first extra, which is how LiveViewFragment passes it. An
        // empty list or an extra of another type throws here.
        monitor = (Monitor) extras.get(0);
    }

    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }

    @Override
    public String getTitle() {
        return monitor.name;
    }
}
