/*
 * Exposes the devices list and its empty-state message, found once in the root view at
 * construction; a missing id leaves that field null, and PlainBinding makes rebinding a no-op.
 */
package com.raltevia.ptcl.smarteye.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.raltevia.ptcl.smarteye.R;

public abstract class FragmentDevicesBinding extends PlainBinding {
    public final RecyclerView recyclerView;
    public final TextView tvEmptyMessage;

    protected FragmentDevicesBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        tvEmptyMessage = (TextView) root.findViewById(R.id.tvEmptyMessage);
    }
}
