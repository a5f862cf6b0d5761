package com.zalvilix.purplle.model.newPaymentResponse;

/** The offer part of a payment status response (offerDetails); the app reads none of its fields. */
public class OfferDetails {
}
