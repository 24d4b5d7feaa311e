// Stand-in server (see StandInServer): the catalogue of product search and the product card, built
// from the data file's products (name, barcode, price, stock per shop, optional brand, category,
// promotion labels, specifications and reviews).
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ProductEndpoints {

    private ProductEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "goods/item", false, call ->
                s.ok(view(s, product(s, "barcode", call.query.get("barCode")), shop(call))));
        s.route("POST", "goods/search", false, call -> s.ok(search(s, call)));
        s.route("GET", "goods/{itemId}/specifications", false, call -> {
            ObjectNode reply = s.json.createObjectNode();
            reply.set("specifications", specifications(s, product(s, "id", call.path.get(0))));
            return s.ok(reply);
        });
        s.route("GET", "goods/{itemId}/reviews", false, call -> s.ok(reviews(s, call)));
        s.route("GET", "goods/{itemId}", false, call ->
                s.ok(view(s, product(s, "id", call.path.get(0)), shop(call))));
    }

    private static String shop(StandInServer.Call call) {
        return call.query.getOrDefault("shopId", call.session.shopId);
    }

    private static ObjectNode product(StandInServer s, String field, String value) {
        ObjectNode product = StandInServer.find(s.array("products"), field, value);
        if (product == null) throw new StandInServer.Failure(404, "item_not_found", "No product " + value);
        return product;
    }

    /** The product as the app reads it, with the stock of the given shop. */
    static ObjectNode view(StandInServer s, ObjectNode product, String shopId) {
        int otherShops = 0;
        for (Iterator<Map.Entry<String, JsonNode>> it = product.path("stock").fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            if (!e.getKey().equals(shopId)) otherShops += e.getValue().asInt();
        }
        String name = product.get("name").asText();
        ObjectNode view = s.json.createObjectNode();
        view.put("id", product.get("id").asText());
        view.put("name", name);
        view.put("brand", product.path("brand").asText(name.split(" ")[0]));
        if (product.has("category")) view.set("category", product.get("category"));
        if (product.has("labels")) view.set("labels", product.get("labels"));
        double price = product.get("price").asDouble();
        view.putObject("price").put("price", price).put("bonus", 0).put("discount", 0)
                .put("discountPrice", price).put("present", 0).put("relative", false);
        view.putObject("availability").put("shop", product.path("stock").path(shopId).asInt(0))
                .put("otherShops", otherShops).put("distributionCenter", 0);
        int reserved = 0;
        for (JsonNode basket : s.array("baskets")) {
            ObjectNode item = shopId.equals(basket.path("shopId").asText())
                    ? StandInServer.find(basket.path("items"), "id", product.get("id").asText()) : null;
            if (item != null) reserved += item.get("qty").asInt();
        }
        view.putObject("reserve").put("shop", reserved);
        String image = product.path("imageUrl").asText("");
        if (!image.isEmpty()) {
            ObjectNode images = view.putObject("images").put("mainUrl", image);
            images.putArray("otherUrls").add(image);
        }
        return view;
    }

    /**
     * Products whose name contains the search text (or whose id or barcode equals it), in the
     * category and crush selection asked for, with the filters chosen (availability, specification
     * values, price range, as SearchEndpoints counts them), sorted by price when asked, one page of them.
     */
    private static ObjectNode search(StandInServer s, StandInServer.Call call) {
        JsonNode body = call.body;
        String text = body.path("searchString").asText("").trim().toLowerCase(Locale.ROOT);
        String categoryId = body.path("categoryId").asText(null);
        boolean crush = body.path("crashTheBest").asBoolean(false);
        List<ObjectNode> found = new ArrayList<>();
        for (JsonNode node : s.array("products")) {
            ObjectNode product = (ObjectNode) node;
            boolean matches = text.isEmpty()
                    || product.get("name").asText().toLowerCase(Locale.ROOT).contains(text)
                    || text.equals(product.get("id").asText().toLowerCase(Locale.ROOT))
                    || text.equals(product.path("barcode").asText());
            if (categoryId != null && !categoryId.equals(product.path("category").path("id").asText(null))) matches = false;
            if (crush && !product.path("crush").asBoolean(false)) matches = false;
            if (!SearchEndpoints.chosen(product, body, shop(call)) || !SearchEndpoints.inPrice(product, body)) matches = false;
            if (matches) found.add(product);
        }
        String orderBy = body.path("orderBy").asText("");
        if (orderBy.equals("RETAIL_PRICE_ASC")) found.sort(Comparator.comparingDouble(p -> p.get("price").asDouble()));
        if (orderBy.equals("RETAIL_PRICE_DESC")) found.sort(Comparator.comparingDouble(p -> -p.get("price").asDouble()));
        Map<String, JsonNode> categories = new LinkedHashMap<>();
        for (ObjectNode product : found) {
            if (product.has("category")) categories.put(product.get("category").get("id").asText(), product.get("category"));
        }
        int offset = body.path("offset").asInt(0);
        int size = body.path("resultSize").asInt(found.size());
        ObjectNode reply = s.json.createObjectNode();
        ArrayNode items = reply.putArray("items");
        for (int i = offset; i < Math.min(found.size(), offset + size); i++) items.add(view(s, found.get(i), shop(call)));
        reply.putArray("categories").addAll(categories.values());
        reply.put("totalCount", found.size());
        return reply;
    }

    /** The data file's specification groups of the product, else one group of what the file knows. */
    private static ArrayNode specifications(StandInServer s, ObjectNode product) {
        if (product.has("specifications")) return (ArrayNode) product.get("specifications");
        ArrayNode groups = s.json.createArrayNode();
        ObjectNode group = groups.addObject().put("groupId", "main").put("groupName", "Main");
        ArrayNode values = group.putArray("values");
        values.addObject().put("id", "barcode").put("name", "Barcode").put("description", "")
                .putArray("values").add(product.path("barcode").asText());
        return groups;
    }

    /** One page (offset, resultSize) of the product's reviews, with their count and mean rating. */
    private static ObjectNode reviews(StandInServer s, StandInServer.Call call) {
        JsonNode all = product(s, "id", call.path.get(0)).path("reviews");
        int offset = Integer.parseInt(call.query.getOrDefault("offset", "0"));
        int size = Integer.parseInt(call.query.getOrDefault("resultSize", String.valueOf(all.size())));
        ObjectNode reply = s.json.createObjectNode();
        ArrayNode page = reply.putArray("reviews");
        double sum = 0;
        int rated = 0;
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).hasNonNull("rating")) {
                sum += all.get(i).get("rating").asDouble();
                rated++;
            }
            if (i >= offset && i < offset + size) page.add(all.get(i));
        }
        reply.put("totalCount", all.size());
        if (rated > 0) reply.put("rating", sum / rated);
        else reply.putNull("rating");
        return reply;
    }
}
