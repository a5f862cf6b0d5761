package com.zalvilix.purplle.presentation.screens.bank_details.add_bank_details;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.compose.ComponentActivityKt;
import androidx.annotation.Nullable;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelLazy;

import app.bank.viewmodel.BankDetailsViewModel;
import app.bankdetails.state.BankDetailsResult;
import bankdetails.BankDetailsScreenLambda;
import com.zalvilix.purplle.R;
import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;

/**
 * The add or edit bank account form (BankDetailsScreenLambda). Its view model reads the isFromReturn
 * and editBankDetails extras. A saved account finishes the form with RESULT_OK and the backend's
 * message under bankDetailsSuccessMessage (what the listing reads); a refused one shows its message.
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
        FlowLiveDataConversions.asLiveData(viewModel.getValue().getEvents()).observe(this, result -> {
            if (result instanceof BankDetailsResult.Success) {
                setResult(RESULT_OK, new Intent().putExtra(getString(R.string.bankDetailsSuccessMessage),
                        ((BankDetailsResult.Success) result).getMessage()));
                finish();
            } else if (result instanceof BankDetailsResult.Error) {
                Toast.makeText(this, ((BankDetailsResult.Error) result).getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
