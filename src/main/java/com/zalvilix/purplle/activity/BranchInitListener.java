package com.zalvilix.purplle.activity;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

/**
 * Branch listener without own behaviour: ShareActivity, its only user, hands it to
 * generateShortUrl, which reports the created link to a BranchLinkCreateListener.
 */
public final class BranchInitListener implements Branch.BranchLinkCreateListener {
    @Override
    public void onLinkCreate(String url, BranchError error) {
    }
}
