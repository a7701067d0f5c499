/*
 * Exposes the four drawer entries as typed TextView fields, looked up once in the root view when
 * the binding is built; the layout declares no variables, so rebinding does nothing and the fields
 * are all callers use.
 */
package com.raltevia.ptcl.smarteye.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;
import com.raltevia.ptcl.smarteye.R;

public abstract class FragmentDrawerBinding extends PlainBinding {
    public final TextView tvHome;
    public final TextView tvGeneratedVideos;
    public final TextView tvAbout;
    public final TextView tvLogout;

    protected FragmentDrawerBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvHome = (TextView) root.findViewById(R.id.tvHome);
        tvGeneratedVideos = (TextView) root.findViewById(R.id.tvGeneratedVideos);
        tvAbout = (TextView) root.findViewById(R.id.tvAbout);
        tvLogout = (TextView) root.findViewById(R.id.tvLogout);
    }
}
