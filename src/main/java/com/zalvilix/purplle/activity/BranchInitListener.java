package com.zalvilix.purplle.activity;

import org.json.JSONObject;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

/**
 * Branch listener without own behaviour.
 */
public final class BranchInitListener implements Branch.BranchReferralInitListener {
    @Override
    public void onInitFinished(JSONObject referringParams, BranchError error) {
    }
}
