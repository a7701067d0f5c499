/*
 * Shapes the activity-owned toolbar and background for each screen. Because the toolbar belongs to
 * the activity, every screen resets its visibility, title and logo in onViewCreated instead of
 * inheriting what the previous screen left. hideToolbar and the background methods change the same
 * shared views later. The toolbar and background methods look the views up through getActivity and
 * skip the change while the fragment is detached.
 */
package com.raltevia.ptcl.smarteye.modules.baseclases.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.modules.baseclases.activity.BaseActivityDrawer;

import java.util.ArrayList;

/**
 * A screen shown in the activity's container, with its title in the activity's toolbar and, on a
 * drawer activity, a menu icon that opens the drawer.
 */
public abstract class BaseToolbarFragment extends Fragment {

    /**
     * One dialog per fragment, used by both showWaitDialog and dismissWaitDialog.
     */
    private final WaitDialog waitDialog = new WaitDialog();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = getToolbar();
        // An activity whose layout has no toolbar id gets no toolbar changes.
        if (toolbar == null) {
            return;
        }
        // Needed because an earlier screen's hideToolbar may have left the shared toolbar gone.
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle(getTitle());
        // Passing null clears a logo set by the previous screen.
        toolbar.setLogo(isShowToolbarIcon() ? ContextCompat.getDrawable(getActivity(), R.mipmap.ic_launcher) : null);
        // On other activities the navigation icon and its listener are left as they were.
        if (getActivity() instanceof BaseActivityDrawer) {
            toolbar.setNavigationIcon(R.drawable.ic_menu);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivityDrawer) getActivity()).openDrawer();
                }
            });
        }
    }

    private Toolbar getToolbar() {
        return getActivity() == null ? null : getActivity().findViewById(R.id.toolbar);
    }

    public void hideToolbar() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    /** Puts the image (0 for none) behind the activity's screen and colours the toolbar's title. */
    public void setToolbarColorAndBacgroundImage(int backgroundImage, int titleColor) {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitleTextColor(ContextCompat.getColor(getActivity(), titleColor));
        }
        setScreenBackground(backgroundImage);
    }

    public void noBackground() {
        setScreenBackground(0);
    }

    /**
     * Child 0 of the content frame is the view given to setContentView; resource 0 removes its
     * background.
     */
    private void setScreenBackground(int image) {
        if (getActivity() != null) {
            ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0).setBackgroundResource(image);
        }
    }

    public void showWaitDialog() {
        waitDialog.show(getActivity());
    }

    public void dismissWaitDialog() {
        waitDialog.dismiss();
    }

    /** Hands the screen its extras before it is shown. */
    public BaseToolbarFragment addExtras(ArrayList<Object> extras) {
        getExtras(extras);
        return this;
    }

    public abstract void getExtras(ArrayList<Object> extras);

    public abstract String getTitle();

    public abstract boolean isShowToolbarIcon();
}
