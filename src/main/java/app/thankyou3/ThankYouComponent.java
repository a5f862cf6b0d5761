package app.thankyou3;

/**
 * Injector marker of ThankYouActivity: the activity component implements it, and nothing is injected through it.
 */
public interface ThankYouComponent {
}
