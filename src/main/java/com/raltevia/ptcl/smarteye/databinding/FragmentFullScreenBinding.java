/*
 * Exposes the full-screen layout's video surface and network button as typed fields found once in
 * the root view; with no variables, binding itself does nothing.
 */
package com.raltevia.ptcl.smarteye.databinding;

import android.databinding.DataBindingComponent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import com.raltevia.ptcl.smarteye.R;

public abstract class FragmentFullScreenBinding extends PlainBinding {
    public final SurfaceView surfaceView;
    public final Button btnNetwork;

    protected FragmentFullScreenBinding(DataBindingComponent component, View root) {
        super(component, root);
        surfaceView = (SurfaceView) root.findViewById(R.id.surfaceView);
        btnNetwork = (Button) root.findViewById(R.id.btnNetwork);
    }
}
