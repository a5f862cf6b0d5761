package bankaccount;

/**
 * Injector marker of BankDetailsListingActivity: the activity component implements it, and nothing is injected through it.
 */
public interface BankDetailsListener {
}
