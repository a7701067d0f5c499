/*
 * Exposes the recordings screen's month label, date timeline, list and empty-state message, each
 * found once in the root view. The timeline is a third-party DatePickerTimeline view, so the cast
 * here fails at construction if the layout uses another type. With no variables, rebinding does
 * nothing.
 */
package com.raltevia.ptcl.smarteye.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.github.badoualy.datepicker.DatePickerTimeline;
import com.raltevia.ptcl.smarteye.R;

public abstract class FragmentRecordingsBinding extends PlainBinding {
    public final TextView tvMonthName;
    public final DatePickerTimeline llDatePicker;
    public final RecyclerView recyclerView;
    public final TextView tvEmptyMessage;

    protected FragmentRecordingsBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvMonthName = (TextView) root.findViewById(R.id.tvMonthName);
        llDatePicker = (DatePickerTimeline) root.findViewById(R.id.llDatePicker);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        tvEmptyMessage = (TextView) root.findViewById(R.id.tvEmptyMessage);
    }
}
