/*
 * Keeps in-memory sets of product ids that are in the cart or saved for later, behind a lazily
 * created singleton. Cart changes post a CART_UPDATED event on the default EventBus so subscribers
 * can refresh. Changes to the saved list post nothing.
 */
package app.core2;

import com.zalvilix.purpllebase.model.EventBusMessage;

import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

public final class CartManager {
    public static CartManager instance;
    /**
     * Because these are sets, adding an id that is already present is a no-op. addToCart still
     * posts an event each time.
     */
    public HashSet<String> cartIds = new HashSet<>();
    public HashSet<String> savedIds = new HashSet<>();

    public static synchronized CartManager getInstance() {
        if (instance == null) {
            instance = new CartManager();
        }
        return instance;
    }

    public final void addToCart(String productId) {
        cartIds.add(productId);
        // Notify other parts of the app
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MessageType.CART_UPDATED));
    }

    public final void saveForLater(String productId) {
        savedIds.add(productId);
    }

    /**
     * Returns 1 when the id is present and 0 otherwise, instead of a boolean. isSaved follows the
     * same rule.
     */
    public final int isInCart(String productId) {
        if (cartIds.contains(productId)) {
            return 1;
        }
        return 0;
    }

    public final int isSaved(String productId) {
        if (savedIds.contains(productId)) {
            return 1;
        }
        return 0;
    }

    public final void clearCart() {
        cartIds.clear();
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MessageType.CART_UPDATED));
    }
    public final void removeFromCart(String productId) {
        cartIds.remove(productId);
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MessageType.CART_UPDATED));
    }

    public final void removeSaved(String productId) {
        savedIds.remove(productId);
    }
}
