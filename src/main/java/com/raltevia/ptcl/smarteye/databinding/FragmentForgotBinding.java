/*
 * Gives the forgot screen typed access to its mobile-number field and submit button, looked up
 * once at construction; with no variables, PlainBinding makes rebinding a no-op.
 */
package com.raltevia.ptcl.smarteye.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import com.raltevia.ptcl.smarteye.R;

public abstract class FragmentForgotBinding extends PlainBinding {
    public final EditText etMobileNumber;
    public final Button btnSubmit;

    protected FragmentForgotBinding(DataBindingComponent component, View root) {
        super(component, root);
        etMobileNumber = (EditText) root.findViewById(R.id.etMobileNumber);
        btnSubmit = (Button) root.findViewById(R.id.btnSubmit);
    }
}
