package com.zalvilix.purplle.main;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.annotation.Nullable;

import app.main.MainScreenLambdas;
import dagger.hilt.android.AndroidEntryPoint;
import kotlin.jvm.functions.Function2;

/**
 * The compose host of the landing pages: MainScreen (the home navigation graph with its BriviDex
 * module pages) inside the app theme, as the ComposeActivity lambdas in app.main build it.
 */
@AndroidEntryPoint
public class ComposeActivity extends Hilt_ComposeActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentActivityKt.setContent(this, null, (Function2) MainScreenLambdas.INSTANCE.getMainScreenSecondLambda());
    }
}
