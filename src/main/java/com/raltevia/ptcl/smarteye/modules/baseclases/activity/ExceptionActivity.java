/*
 * Fallback screen whose Continue button restarts the app at the splash screen in a fresh task.
 */
package com.raltevia.ptcl.smarteye.modules.baseclases.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.SplashActivity;

public class ExceptionActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception);
        findViewById(R.id.btnContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(ExceptionActivity.this, SplashActivity.class);
                // CLEAR_TASK together with NEW_TASK empties the current task first, so the splash
                // screen becomes its root and Back cannot reach this screen.
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
            }
        });
    }
}
