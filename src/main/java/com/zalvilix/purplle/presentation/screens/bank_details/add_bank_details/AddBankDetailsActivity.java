package com.zalvilix.purplle.presentation.screens.bank_details.add_bank_details;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelLazy;

import app.bank.viewmodel.BankDetailsViewModel;
import bankdetails.BankDetailsScreenLambda;
import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;

/**
 * The add or edit bank account form (BankDetailsScreenLambda). Its view model reads the isFromReturn
 * and editBankDetails extras.
 */
@AndroidEntryPoint
public class AddBankDetailsActivity extends Hilt_AddBankDetailsActivity {
    public final Lazy<BankDetailsViewModel> viewModel = new ViewModelLazy<>(
            JvmClassMappingKt.getKotlinClass(BankDetailsViewModel.class),
            this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentActivityKt.setContent(this, null, new BankDetailsScreenLambda(this));
    }
}
