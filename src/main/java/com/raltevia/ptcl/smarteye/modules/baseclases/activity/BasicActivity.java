package com.raltevia.ptcl.smarteye.modules.baseclases.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Hands the extras that {@link ActivityUtil} put in the intent to {@link #getExtras} before the
 * subclass builds its screen.
 */
public abstract class BasicActivity extends AppCompatActivity {

    static final String EXTRAS = "extras";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Object> extras = (ArrayList<Object>) getIntent().getSerializableExtra(EXTRAS);
        getExtras(extras == null ? new ArrayList<Object>() : extras);
    }

    public abstract void getExtras(ArrayList<Object> mappingList);
}
