/*
 * Exposes the player layout's SurfaceView, found once in the root view; with no variables,
 * PlainBinding makes rebinding a no-op.
 */
package com.raltevia.ptcl.smarteye.databinding;

import android.databinding.DataBindingComponent;
import android.view.SurfaceView;
import android.view.View;
import com.raltevia.ptcl.smarteye.R;

public abstract class FragmentPlayerBinding extends PlainBinding {
    public final SurfaceView surfaceView;

    protected FragmentPlayerBinding(DataBindingComponent component, View root) {
        super(component, root);
        surfaceView = (SurfaceView) root.findViewById(R.id.surfaceView);
    }
}
