/*
 * Static about screen. It inflates its layout through data binding and tells the toolbar base
 * class to show a fixed title with no toolbar icon. Any extras passed in are ignored.
 */
package com.raltevia.ptcl.smarteye.modules.about;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.databinding.FragmentAboutBinding;
import com.raltevia.ptcl.smarteye.modules.baseclases.fragment.BaseToolbarFragment;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class AboutFragment extends BaseToolbarFragment {
    private Context mContext;
    FragmentAboutBinding binding;


    public AboutFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToParent is false because the fragment system adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false);

        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();

    }

    /**
     * Navigation extras are accepted but not read, so callers may pass an empty list.
     */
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
