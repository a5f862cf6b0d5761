package com.google.firebase.messaging;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The app's own success listener for starting the SMS retriever, which its build merged into this
 * package (the login, OTP and phone verification screens hand it to the start task). A started
 * retriever needs nothing more: the OTP arrives through the SMS_RETRIEVED broadcast.
 */
public final class SmsRetrieverStartListener implements OnSuccessListener<Object> {
    @Override
    public void onSuccess(Object result) {
    }
}
