// Stand-in server (see StandInServer): what the product card offers beside the product itself:
// stock by city and shop, competitors' prices, product protection by barcode and accessories.
// Stock comes from the products' stock per shop and the cities' shops; competitors, protection and
// accessory groups from the data file's "addOns" by product id.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

final class AddOnEndpoints {

    private AddOnEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "goods/protection", false, call -> s.ok(protection(s, call.query.get("barCode"))));
        s.route("GET", "goods/{itemId}/remains", false, call -> s.ok(remains(s, product(s, "id", call.path.get(0)))));
        s.route("GET", "goods/{itemId}/competitors", false, call -> {
            ObjectNode reply = s.json.createObjectNode();
            reply.set("competitors", addOns(s, product(s, "id", call.path.get(0))).path("competitors").deepCopy());
            if (reply.get("competitors").isMissingNode()) reply.putArray("competitors");
            return s.ok(reply);
        });
        s.route("GET", "goods/{itemId}/accessories", false, call -> {
            String shopId = call.query.getOrDefault("shopId", call.session.shopId);
            return s.ok(accessories(s, product(s, "id", call.path.get(0)), shopId));
        });
    }

    private static ObjectNode product(StandInServer s, String field, String value) {
        ObjectNode product = StandInServer.find(s.array("products"), field, value);
        if (product == null) throw new StandInServer.Failure(404, "item_not_found", "No product " + value);
        return product;
    }

    private static JsonNode addOns(StandInServer s, ObjectNode product) {
        return s.data.path("addOns").path(product.get("id").asText());
    }

    /** The cities whose shops have the product, each with those shops and their stock. */
    private static ObjectNode remains(StandInServer s, ObjectNode product) {
        ObjectNode reply = s.json.createObjectNode();
        ArrayNode cities = reply.putArray("cities");
        for (JsonNode city : s.array("cities")) {
            ArrayNode shops = s.json.createArrayNode();
            for (JsonNode shop : city.path("shops")) {
                int available = product.path("stock").path(shop.get("id").asText()).asInt(0);
                if (available > 0) {
                    shops.addObject().put("id", shop.get("id").asText()).put("name", shop.get("name").asText())
                            .put("available", available);
                }
            }
            if (shops.size() > 0) cities.addObject().put("name", city.get("name").asText()).set("shops", shops);
        }
        return reply;
    }

    private static ObjectNode protection(StandInServer s, String barcode) {
        ObjectNode product = product(s, "barcode", barcode);
        JsonNode protection = addOns(s, product).path("protection");
        if (protection.isMissingNode()) {
            throw new StandInServer.Failure(404, "protection_not_found", "No protection for " + barcode);
        }
        ObjectNode reply = s.json.createObjectNode();
        reply.put("protectionDescription", protection.get("description").asText());
        reply.putObject("categories").putObject("category").put("name", protection.get("category").asText());
        return reply;
    }

    /** The accessory groups of the product, each item with its price and the shop's stock. */
    private static ObjectNode accessories(StandInServer s, ObjectNode product, String shopId) {
        ObjectNode reply = s.json.createObjectNode();
        ArrayNode groups = reply.putArray("accessories");
        for (JsonNode group : addOns(s, product).path("accessories")) {
            ObjectNode out = groups.addObject();
            out.set("category", group.get("category").deepCopy());
            ArrayNode items = out.putArray("items");
            for (JsonNode id : group.path("items")) {
                ObjectNode view = ProductEndpoints.view(s, product(s, "id", id.asText()), shopId);
                ObjectNode item = items.addObject();
                item.put("id", view.get("id").asText()).put("name", view.get("name").asText())
                        .put("brand", view.get("brand").asText()).put("imageUrl", product(s, "id", id.asText()).path("imageUrl").asText(""));
                item.putObject("price").put("price", view.path("price").path("price").asDouble())
                        .put("discountPrice", view.path("price").path("discountPrice").asDouble());
                item.set("availability", view.get("availability"));
            }
        }
        return reply;
    }
}
