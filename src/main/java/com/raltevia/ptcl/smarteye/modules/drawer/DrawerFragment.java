/*
 * Inflates the drawer menu and routes taps on its items. Each tap first closes the drawer. The
 * home, downloaded-videos and about items then replace the host activity's base fragment with a
 * new screen. Logout clears stored preferences and opens the login screen in a fresh task. The
 * host must be a BaseActivityDrawer, because onClick casts to it to reach closeDrawer and
 * fragUtil.
 */
package com.raltevia.ptcl.smarteye.modules.drawer;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.databinding.FragmentDrawerBinding;
import com.raltevia.ptcl.smarteye.modules.about.AboutFragment;
import com.raltevia.ptcl.smarteye.modules.authentication.LoginActivity;
import com.raltevia.ptcl.smarteye.modules.baseclases.activity.BaseActivityDrawer;
import com.raltevia.ptcl.smarteye.modules.dashboard.DashboardFragment;
import com.raltevia.ptcl.smarteye.modules.recordings.DownloadedVideosFragment;
import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;

/**
 * The drawer's menu: Home, the screens that have no tile, and Logout.
 */
public class DrawerFragment extends Fragment implements View.OnClickListener {

    FragmentDrawerBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_drawer, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvHome.setOnClickListener(this);
        binding.tvGeneratedVideos.setOnClickListener(this);
        binding.tvAbout.setOnClickListener(this);
        binding.tvLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Requires a BaseActivityDrawer host that is still attached, since the cast result is used
        // without a check.
        BaseActivityDrawer activity = (BaseActivityDrawer) getActivity();
        activity.closeDrawer();
        // The item is picked by comparing the tapped view's identity with the bound views, and one
        // listener serves all four items. A tap on any other view only closes the drawer.
        if (v == binding.tvHome) {
            activity.fragUtil.replaceBaseFragment(new DashboardFragment());
        } else if (v == binding.tvGeneratedVideos) {
            activity.fragUtil.replaceBaseFragment(new DownloadedVideosFragment());
        } else if (v == binding.tvAbout) {
            activity.fragUtil.replaceBaseFragment(new AboutFragment());
        } else if (v == binding.tvLogout) {
            AppSharedPref.revokeAll();
            Intent intent = new Intent(activity, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK finishes every activity in the current task, this
            // drawer host included. Back from the login screen therefore cannot return to
            // signed-in screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
