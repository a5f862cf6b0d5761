package com.zalvilix.purplle.activity;

/**
 * Branch listener without own behaviour.
 */
public final class BranchInitListener implements io.branch.referral.e_2.a_2 {
}
