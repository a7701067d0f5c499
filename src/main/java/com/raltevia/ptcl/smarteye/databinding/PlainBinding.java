/*
 * Base for layouts without variables: each ViewDataBinding hook is a no-op or a refusal, so
 * subclasses only look up views.
 */
package com.raltevia.ptcl.smarteye.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** Binding for a layout that declares no variables. */
public abstract class PlainBinding extends ViewDataBinding {
    protected PlainBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Refuses every variable id, so setVariable callers always get false.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since there is never anything to bind.
        return false;
    }
}
