package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;
import stubs.backend.Catalogue.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.obj;

/**
 * Elite membership: the plans page (the path the bag's elite strip hands ElitePageActivity) lists the catalogue's
 * memberships with their prices, the one in the bag selected; a plan goes into the bag through add-to-cart (CartArea).
 * The bag shows its join-elite strip while it holds no plan.
 */
final class EliteArea implements BackendServer.Area {

    static final String PLANS = "/neo/elite/plans";
    /** The joining-gift offer (catalogue freebie_offers) that a plan in the bag opens; the plans answer's elite_pro points at it. */
    static final String JOINING_GIFT = "502";
    /** The plans' and a plan's add-to-cart answer's elite_pro (ElitePro): the joining-gift sheet's texts and offer. */
    static final Map<String, Object> ELITE_PRO = obj("membership_type", "Elite", "offer_id", JOINING_GIFT,
            "offer_url", FreebieArea.OFFER_PAGE.substring(1) + JOINING_GIFT, "freegift_title", "Welcome to Elite", "congratulations_text", "Congratulations!",
            "freegift_button_text", "Add joining gift", "choose_gift", "Choose your joining gift", "freegift_added_text", "Joining gift added");
    static final Map<String, Object> STRIP = obj("primary_text", "Join Elite", "secondary_text", "Free delivery and extra offers",
            "primary_button_text", "Join now", "icon", "elite");

    @Override
    public void register(BackendServer server) {
        server.on(PLANS, this::plans);
    }

    private Reply plans(Call call) {
        State.Session session = call.session();
        synchronized (session) {
            List<Object> plans = new ArrayList<>();
            for (Product plan : call.state.catalogue.memberships) {
                plans.add(obj("product_id", plan.id, "primary_text", plan.name, "secondary_text", "Rs " + plan.offer_price,
                        "tertiary_text", plan.offer, "is_selected", session.cart.containsKey(plan.id) ? 1 : 0,
                        "is_recommended", 0, "show_data_pricing", true,
                        "product_pricing", obj("price", String.valueOf(plan.price), "offer_price", String.valueOf(plan.offer_price),
                                "our_price", String.valueOf(plan.offer_price), "discount", String.valueOf(plan.discount()))));
            }
            return Reply.json(obj("status", "success", "plans", plans, "elite_savings_text", "Save on every order", "is_renew", false,
                    "elite_pro", ELITE_PRO));
        }
    }

    /** Whether the bag holds a membership plan. */
    static boolean inBag(Call call, State.Session session) {
        for (Product plan : call.state.catalogue.memberships) if (session.cart.containsKey(plan.id)) return true;
        return false;
    }
}
