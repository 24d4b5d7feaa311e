// Stand-in server (see StandInServer): the search filters (price range and specification values of
// the products that match the search) and the category tree, built from the data file's products.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SearchEndpoints {

    private SearchEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("POST", "goods/filters", false, call -> s.ok(filters(s, call)));
        s.route("GET", "goods/categories", false, call -> {
            Map<String, JsonNode> categories = new LinkedHashMap<>();
            for (JsonNode product : s.array("products")) {
                if (product.has("category")) categories.put(product.get("category").get("id").asText(), product.get("category"));
            }
            ObjectNode reply = s.json.createObjectNode();
            reply.putArray("categories").addAll(categories.values());
            return s.ok(reply);
        });
    }

    /**
     * The products that match text, category, availability and chosen specification values: their
     * count, the price range of those that match all but the price, and the values of each
     * specification with how many matching products have it.
     */
    private static ObjectNode filters(StandInServer s, StandInServer.Call call) {
        JsonNode body = call.body;
        String shopId = body.path("shopId").asText(call.session.shopId);
        String text = body.path("searchString").asText("").trim().toLowerCase(Locale.ROOT);
        String categoryId = body.path("categoryId").asText(null);
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode product : s.array("products")) {
            boolean matches = text.isEmpty() || product.get("name").asText().toLowerCase(Locale.ROOT).contains(text);
            if (categoryId != null && !categoryId.equals(product.path("category").path("id").asText(null))) matches = false;
            if (matches && chosen(product, body, shopId)) found.add(product);
        }
        double min = Double.MAX_VALUE, max = 0;
        for (JsonNode product : found) {
            min = Math.min(min, product.get("price").asDouble());
            max = Math.max(max, product.get("price").asDouble());
        }
        int count = 0;
        Map<String, ObjectNode> groups = new LinkedHashMap<>();
        for (JsonNode product : found) {
            if (!inPrice(product, body)) continue;
            count++;
            for (JsonNode group : product.path("specifications")) {
                for (JsonNode spec : group.path("values")) {
                    ObjectNode filter = groups.computeIfAbsent(spec.get("id").asText(), id -> s.json.createObjectNode()
                            .put("id", id).put("name", spec.get("name").asText()));
                    ArrayNode values = filter.has("values") ? (ArrayNode) filter.get("values") : filter.putArray("values");
                    for (JsonNode value : spec.path("values")) {
                        ObjectNode entry = StandInServer.find(values, "value", value.asText());
                        if (entry == null) entry = values.addObject().put("value", value.asText()).put("potential", true).put("count", 0);
                        entry.put("count", entry.get("count").asInt() + 1);
                    }
                }
            }
        }
        ObjectNode reply = s.json.createObjectNode().put("totalCount", count);
        reply.putObject("price").put("priceFrom", found.isEmpty() ? 0 : min).put("priceTo", max);
        reply.putArray("specifications").addAll(new ArrayList<>(groups.values()));
        return reply;
    }

    /** Whether the product is in the chosen availability (any but ANY: in the shop) and has the chosen specification values. */
    static boolean chosen(JsonNode product, JsonNode body, String shopId) {
        if (!body.path("availability").asText("ANY").equals("ANY") && product.path("stock").path(shopId).asInt(0) <= 0) return false;
        for (JsonNode chosen : body.path("specifications")) {
            if (!values(product, chosen.get("id").asText()).containsAll(strings(chosen.get("values")))) return false;
        }
        return true;
    }

    /** Whether the product's price lies in the chosen range (any price when none is chosen). */
    static boolean inPrice(JsonNode product, JsonNode body) {
        JsonNode price = body.path("price");
        double p = product.get("price").asDouble();
        return !price.isObject() || (p >= price.get("priceFrom").asDouble() && p <= price.get("priceTo").asDouble());
    }

    private static List<String> values(JsonNode product, String specificationId) {
        List<String> values = new ArrayList<>();
        for (JsonNode group : product.path("specifications")) {
            for (JsonNode spec : group.path("values")) {
                if (spec.get("id").asText().equals(specificationId)) values.addAll(strings(spec.get("values")));
            }
        }
        return values;
    }

    private static List<String> strings(JsonNode array) {
        List<String> out = new ArrayList<>();
        for (JsonNode value : array) out.add(value.asText());
        return out;
    }
}
