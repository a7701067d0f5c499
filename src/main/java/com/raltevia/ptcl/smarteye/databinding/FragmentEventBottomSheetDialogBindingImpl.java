/*
 * Pushes the event's name and time slab into their TextViews. setDto and invalidateAll mark dirty
 * bits and request a rebind; executeBindings later takes and clears the bits under the lock and
 * writes both texts whenever any bit was set.
 */
package com.raltevia.ptcl.smarteye.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import com.raltevia.ptcl.smarteye.BR;
import com.raltevia.ptcl.smarteye.webservice.models.events.Event;

public class FragmentEventBottomSheetDialogBindingImpl extends FragmentEventBottomSheetDialogBinding {
    /**
     * Bit 0x1 means dto changed and 0x2 means rebind everything; zero means nothing is pending.
     */
    private long mDirtyFlags;

    public FragmentEventBottomSheetDialogBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other id is refused with false; a value that is not an Event throws
        // ClassCastException.
        if (variableId != BR.dto) return false;
        setDto((Event) value);
        return true;
    }

    @Override
    public void setDto(Event dto) {
        mDto = dto;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dto);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags == 0) return;
        Event dto = mDto;
        // A null dto blanks both fields rather than leaving the old text.
        tvEventName.setText(dto == null ? "" : dto.getEventName());
        tvTimeSlab.setText(dto == null ? "" : dto.getTimeSlab());
    }
}
