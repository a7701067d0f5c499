/*
 * Exposes the reset form's pin, password and confirm fields and its submit button, looked up once
 * in the root view at construction; the layout has no variables, so PlainBinding makes rebinding a
 * no-op.
 */
package com.raltevia.ptcl.smarteye.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import com.raltevia.ptcl.smarteye.R;

public abstract class FragmentResetPasswordBinding extends PlainBinding {
    public final EditText etPin;
    public final EditText etPassword;
    public final EditText etConfirmPassword;
    public final Button btnSubmit;

    protected FragmentResetPasswordBinding(DataBindingComponent component, View root) {
        super(component, root);
        etPin = (EditText) root.findViewById(R.id.etPin);
        etPassword = (EditText) root.findViewById(R.id.etPassword);
        etConfirmPassword = (EditText) root.findViewById(R.id.etConfirmPassword);
        btnSubmit = (Button) root.findViewById(R.id.btnSubmit);
    }
}
