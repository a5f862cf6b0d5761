package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;
import stubs.backend.Catalogue.Product;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.backend.BackendServer.obj;

/**
 * The listing's filters (/neo/merch/filters/v2, FilterResponse): for the listing of type and type_id, a brand and a
 * discount group whose options carry how many of its products each would leave, those in custom selected. The
 * choices are sent as custom, "brand:503~504|discount:20" (a discount option keeps products at that percent or
 * more); the listing (CatalogueArea) narrows its products by the same rule.
 */
final class FilterArea implements BackendServer.Area {

    private static final int[] DISCOUNTS = {10, 20, 30};

    @Override
    public void register(BackendServer server) {
        server.on("/neo/merch/filters/v2", this::filters);
    }

    private Reply filters(Call call) {
        List<Product> listed = CatalogueArea.listed(call.state.catalogue, call.param("type", "category"), call.param("type_id", ""));
        if (listed.isEmpty()) return Reply.json(obj("status", "success", "x_id", "filters-none", "filters", List.of()));
        Map<String, Set<String>> choices = choices(call.param("custom"));
        Map<String, String> brands = new LinkedHashMap<>();
        for (Product p : listed) brands.putIfAbsent(p.brand.id, p.brand.name);
        List<Object> brandOptions = new ArrayList<>();
        for (Map.Entry<String, String> brand : brands.entrySet()) {
            brandOptions.add(option(brand.getValue(), brand.getKey(), count(listed, choices, "brand", brand.getKey()), choices, "brand"));
        }
        List<Object> discountOptions = new ArrayList<>();
        for (int discount : DISCOUNTS) {
            String value = String.valueOf(discount);
            discountOptions.add(option(discount + "% and above", value, count(listed, choices, "discount", value), choices, "discount"));
        }
        return Reply.json(obj("status", "success", "x_id", "filters-" + call.param("type_id", ""), "filters", List.of(
                group("Brand", "brand", brandOptions), group("Discount", "discount", discountOptions))));
    }

    private static Map<String, Object> group(String name, String parameter, List<Object> options) {
        return obj("name", name, "parameter", parameter, "slug", parameter, "displayType", "text", "type", "checkbox",
                "options", options);
    }

    private static Map<String, Object> option(String name, String value, int count, Map<String, Set<String>> choices, String parameter) {
        boolean selected = choices.getOrDefault(parameter, Set.of()).contains(value);
        return obj("name", name, "displayValue", name, "value", value, "showCount", String.valueOf(count),
                "count", count, "isSelected", selected ? "1" : "0");
    }

    /** Products of the listing this option would leave, with the other groups' choices applied. */
    private static int count(List<Product> listed, Map<String, Set<String>> choices, String parameter, String value) {
        Map<String, Set<String>> with = new LinkedHashMap<>(choices);
        with.put(parameter, Set.of(value));
        return narrowed(listed, with).size();
    }

    /** custom ("brand:503~504|discount:20") as parameter -> values; null or blank gives none. */
    static Map<String, Set<String>> choices(String custom) {
        Map<String, Set<String>> choices = new LinkedHashMap<>();
        if (custom == null) return choices;
        for (String group : custom.split("\\|")) {
            int colon = group.indexOf(':');
            if (colon <= 0) continue;
            Set<String> values = new LinkedHashSet<>();
            for (String value : group.substring(colon + 1).split("~")) if (!value.isBlank()) values.add(value.trim());
            if (!values.isEmpty()) choices.put(group.substring(0, colon).trim(), values);
        }
        return choices;
    }

    /** The products that pass every group (any value of a group passes it). */
    static List<Product> narrowed(List<Product> products, Map<String, Set<String>> choices) {
        List<Product> result = new ArrayList<>();
        for (Product p : products) {
            boolean passes = true;
            for (Map.Entry<String, Set<String>> group : choices.entrySet()) {
                boolean any = false;
                for (String value : group.getValue()) {
                    if (group.getKey().equals("brand")) any |= p.brand.id.equals(value);
                    else if (group.getKey().equals("discount")) any |= p.discount() >= parse(value);
                    else any = true;
                }
                passes &= any;
            }
            if (passes) result.add(p);
        }
        return result;
    }

    private static int parse(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }
}
