/*
 * Binding for the event sheet: unlike the other layouts it has a dto variable, so it extends
 * ViewDataBinding directly and leaves setDto and the binding steps to the Impl. The constructor
 * finds the five views once; the 0 passed up means no observable fields are tracked.
 */
package com.raltevia.ptcl.smarteye.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.webservice.models.events.Event;

public abstract class FragmentEventBottomSheetDialogBinding extends ViewDataBinding {
    public final ImageView ivMediaThumb;
    public final TextView tvEventName;
    public final TextView tvTimeSlab;
    public final LinearLayout llDownload;
    public final LinearLayout llDelete;
    /**
     * Written only through setDto and read by executeBindings on the next rebind.
     */
    protected Event mDto;

    protected FragmentEventBottomSheetDialogBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        ivMediaThumb = (ImageView) root.findViewById(R.id.ivMediaThumb);
        tvEventName = (TextView) root.findViewById(R.id.tvEventName);
        tvTimeSlab = (TextView) root.findViewById(R.id.tvTimeSlab);
        llDownload = (LinearLayout) root.findViewById(R.id.llDownload);
        llDelete = (LinearLayout) root.findViewById(R.id.llDelete);
    }

    public abstract void setDto(Event dto);

    public Event getDto() {
        return mDto;
    }
}
