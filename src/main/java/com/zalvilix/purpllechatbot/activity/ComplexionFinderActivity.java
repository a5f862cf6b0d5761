/*
 * Hosts a single ComplexionFinderFragment in R.id.container and hands it the launching intent's
 * extras as its arguments.
 */
package com.zalvilix.purpllechatbot.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalvilix.purpllebase.activity.BaseActivity;
import com.zalvilix.purpllechatbot.R;

public class ComplexionFinderActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complexion_finder);
        ComplexionFinderFragment fragment = new ComplexionFinderFragment();
        FragmentManager fragmentManager=getSupportFragmentManager();
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        fragment.setArguments(getIntent().getExtras());
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the earlier one, so adding again would stack a second copy; in that case the
        // instance built above goes unused.
        if (savedInstanceState == null) transaction.add(R.id.container,fragment).commit();

    }

}
