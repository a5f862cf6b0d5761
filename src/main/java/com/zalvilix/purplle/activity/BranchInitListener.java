package com.zalvilix.purplle.activity;

/**
 * Branch listener without own behaviour.
 */
public final class BranchInitListener implements io.branch.referral.Branch.BranchLinkCreateListener {
    @Override
    public void onLinkCreate(String url, io.branch.referral.BranchError error) {
    }
}
