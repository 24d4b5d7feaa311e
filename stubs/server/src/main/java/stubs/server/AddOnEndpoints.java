// Stand-in server (see StandInServer): what the product card offers beside the product itself:
// stock by city and shop, competitors' prices, product protection by barcode, accessories, bundles
// and service groups; a service of a group added to the basket item, a preorder of a product.
// Stock comes from the products' stock per shop and the cities' shops; competitors, protection and
// accessory groups, bundles and services from the data file's "addOns" by product id.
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
        s.route("GET", "goods/{itemId}/services", false, call -> {
            ObjectNode reply = s.json.createObjectNode();
            ArrayNode groups = reply.putArray("groups");
            for (JsonNode group : addOns(s, product(s, "id", call.path.get(0))).path("services")) groups.add(group.deepCopy());
            return s.ok(reply);
        });
        s.route("GET", "goods/{itemId}/bundles", false, call -> {
            String shopId = call.query.getOrDefault("shopId", call.session.shopId);
            return s.ok(bundles(s, product(s, "id", call.path.get(0)), shopId));
        });
        s.route("POST", "basket/{id}/items/{itemId}/services/add/{serviceId}", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            ObjectNode item = StandInServer.find(basket.withArray("items"), "id", call.path.get(1));
            if (item == null) throw new StandInServer.Failure(404, "item_not_found", "No " + call.path.get(1) + " in the basket");
            if (StandInServer.find(item.withArray("services"), "id", call.path.get(2)) == null) {
                item.withArray("services").add(basketService(s, product(s, "id", call.path.get(1)), call.path.get(2)));
            }
            return s.ok(BasketEndpoints.total(basket));
        });
        s.route("POST", "preorder/create", false, call -> {
            for (JsonNode item : call.body.path("items")) product(s, "id", item.path("id").asText());
            ArrayNode preorders = s.data.withArray("preorders");
            ObjectNode preorder = preorders.addObject().put("id", "PO" + (preorders.size()))
                    .put("shopId", call.query.get("shopId")).put("seller", call.session.login);
            preorder.set("client", call.body.path("client").deepCopy());
            preorder.set("items", call.body.path("items").deepCopy());
            return s.ok(s.json.createObjectNode().put("id", preorder.get("id").asText()));
        });
    }

    /**
     * The bundles of the product: each item priced at the bundle's price for it ("group") and at the
     * shop's own price, available while the shop has it; a bundle is available when all its items are.
     */
    private static ObjectNode bundles(StandInServer s, ObjectNode product, String shopId) {
        ObjectNode reply = s.json.createObjectNode();
        ArrayNode bundles = reply.putArray("bundles");
        for (JsonNode bundle : addOns(s, product).path("bundles")) {
            ObjectNode out = bundles.addObject().put("id", bundle.get("id").asText()).put("name", bundle.get("name").asText())
                    .put("type", bundle.path("type").asInt(1));
            ArrayNode items = out.putArray("items");
            boolean all = true;
            for (JsonNode part : bundle.path("items")) {
                ObjectNode item = product(s, "id", part.get("id").asText());
                boolean available = item.path("stock").path(shopId).asInt(0) > 0;
                all &= available;
                double price = item.get("price").asDouble();
                ObjectNode row = items.addObject().put("id", part.get("id").asText()).put("partId", part.get("partId").asInt())
                        .put("priority", part.path("priority").asDouble(0)).put("name", item.get("name").asText())
                        .put("availability", available).put("imageUrl", item.path("imageUrl").asText(""));
                row.putObject("price").put("group", part.path("price").asDouble(price)).put("shop", price);
            }
            out.put("availability", all);
        }
        return reply;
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

    /** The service of one of the product's service groups, as a basket item carries it. */
    private static ObjectNode basketService(StandInServer s, ObjectNode product, String serviceId) {
        for (JsonNode group : addOns(s, product).path("services")) {
            JsonNode service = StandInServer.find(group.path("services"), "id", serviceId);
            if (service == null) continue;
            ObjectNode out = s.json.createObjectNode().put("id", serviceId).put("name", service.get("name").asText())
                    .put("price", service.path("price").path("price").asDouble())
                    .put("discountPrice", service.path("price").path("discountPrice").asDouble())
                    .put("isNew", true).put("requiredInsurance", service.path("requiredInsurance").asBoolean()).put("withDelivery", service.path("withDelivery").asBoolean())
                    .put("requiredAdditionalData", service.path("requiredAdditionalData").asBoolean());
            out.putArray("abatements");
            return out;
        }
        throw new StandInServer.Failure(404, "service_not_found", "No service " + serviceId + " for " + product.get("id").asText());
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
