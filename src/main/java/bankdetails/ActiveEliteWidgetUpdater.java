package bankdetails;

/**
 * Injector marker of AddBankDetailsActivity: the activity component implements it, and nothing is injected through it.
 */
public interface ActiveEliteWidgetUpdater {
}
