/*
 * Holds the login form's two inputs, its button and three text links, each found once in the root
 * view at construction. The layout binds no variables, so these fields are the whole interface. A
 * renamed id in the layout turns its field null, and a changed view type fails the cast when the
 * binding is built.
 */
package com.raltevia.ptcl.smarteye.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.raltevia.ptcl.smarteye.R;

public abstract class FragmentLoginBinding extends PlainBinding {
    public final EditText etUsername;
    public final EditText etPassword;
    public final Button btnLogin;
    public final TextView tvForgotUser;
    public final TextView tvForgotPass;
    public final TextView tvPrivacy;

    protected FragmentLoginBinding(DataBindingComponent component, View root) {
        super(component, root);
        etUsername = (EditText) root.findViewById(R.id.etUsername);
        etPassword = (EditText) root.findViewById(R.id.etPassword);
        btnLogin = (Button) root.findViewById(R.id.btnLogin);
        tvForgotUser = (TextView) root.findViewById(R.id.tvForgotUser);
        tvForgotPass = (TextView) root.findViewById(R.id.tvForgotPass);
        tvPrivacy = (TextView) root.findViewById(R.id.tvPrivacy);
    }
}
