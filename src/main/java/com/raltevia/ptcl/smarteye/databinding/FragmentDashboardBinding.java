/*
 * Holds the six dashboard tiles, found once in the root view, so screens reach them as fields
 * instead of searching the layout each time; with no variables, PlainBinding makes binding a
 * no-op.
 */
package com.raltevia.ptcl.smarteye.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.LinearLayout;
import com.raltevia.ptcl.smarteye.R;

public abstract class FragmentDashboardBinding extends PlainBinding {
    public final LinearLayout liveView;
    public final LinearLayout llRecordings;
    public final LinearLayout llEvents;
    public final LinearLayout llNotification;
    public final LinearLayout llSettings;
    public final LinearLayout llDeviceList;

    protected FragmentDashboardBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Each lookup is null if the layout lacks that id, and a view of another type fails this
        // cast when the binding is built.
        liveView = (LinearLayout) root.findViewById(R.id.liveView);
        llRecordings = (LinearLayout) root.findViewById(R.id.llRecordings);
        llEvents = (LinearLayout) root.findViewById(R.id.llEvents);
        llNotification = (LinearLayout) root.findViewById(R.id.llNotification);
        llSettings = (LinearLayout) root.findViewById(R.id.llSettings);
        llDeviceList = (LinearLayout) root.findViewById(R.id.llDeviceList);
    }
}
