package returnorder;

/**
 * Injector marker of ReturnOrderActivity (named so by its context listener): the activity component implements it, and nothing is injected through it.
 */
public interface AddressAdapter2 {
}
