// Stand-in server (see StandInServer): the seller's baskets at the signed-in shop, with items
// priced from the data file's products and checked against the shop's stock; the packets a basket offers.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

final class BasketEndpoints {

    private BasketEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "baskets", false, call -> {
            ArrayNode list = s.json.createArrayNode();
            for (JsonNode basket : s.array("baskets")) {
                if (call.session.login.equals(basket.get("username").asText())
                        && call.session.shopId.equals(basket.get("shopId").asText())) list.add(basket);
            }
            return s.ok(list);
        });
        s.route("POST", "basket", false, call -> {
            ObjectNode basket = s.json.createObjectNode();
            basket.put("id", UUID.randomUUID().toString());
            basket.put("username", call.session.login);
            basket.put("shopId", call.session.shopId);
            basket.put("paymentType", "CASH");
            basket.putArray("bundles");
            basket.putArray("items");
            basket.put("withVeldarelAlternatives", false);
            basket.putArray("recommendations");
            String clientId = call.body.path("clientId").asText(null);
            if (clientId != null) basket.set("client", ClientEndpoints.basketClient(s, clientId));
            s.array("baskets").add(basket);
            setQuantities(s, basket, call.body.path("items"), true);
            return s.ok(basket);
        });
        s.route("POST", "basket/{id}/items", false, call ->
                s.ok(setQuantities(s, basket(s, call), call.body.path("items"), true)));
        s.route("POST", "basket/{id}/items/count", false, call ->
                s.ok(setQuantities(s, basket(s, call), call.body.path("items"), false)));
        s.route("POST", "basket/{id}/items/remove", false, call -> {
            ObjectNode basket = basket(s, call);
            List<String> ids = Arrays.asList(call.query.getOrDefault("itemIds", "").split(","));
            Iterator<JsonNode> items = basket.withArray("items").elements();
            while (items.hasNext()) {
                if (ids.contains(items.next().get("id").asText())) items.remove();
            }
            return s.ok(total(basket));
        });
        s.route("GET", "goods/packages/list", false, call -> {
            ObjectNode reply = s.json.createObjectNode();
            ArrayNode packages = reply.putArray("packages");
            for (JsonNode product : s.array("products")) {
                if (product.has("packageType")) packages.addObject().put("itemId", product.get("id").asText())
                        .put("type", product.get("packageType").asText()).put("name", product.get("name").asText());
            }
            return s.ok(reply);
        });
        s.route("DELETE", "basket/{id}", false, call -> {
            ObjectNode basket = basket(s, call);
            Iterator<JsonNode> all = s.array("baskets").elements();
            while (all.hasNext()) {
                if (all.next() == basket) all.remove();
            }
            return s.noContent();
        });
    }

    /** The basket of the path, if it is the signed-in seller's. */
    static ObjectNode basket(StandInServer s, StandInServer.Call call) {
        ObjectNode basket = StandInServer.find(s.array("baskets"), "id", call.path.get(0));
        if (basket == null || !call.session.login.equals(basket.get("username").asText())) {
            throw new StandInServer.Failure(404, "basket_not_found", "No such basket");
        }
        return basket;
    }

    /** Adds the requested quantities (add) or sets them (0 removes the item), keeping an item's bundle and part, then recounts. */
    static ObjectNode setQuantities(StandInServer s, ObjectNode basket, JsonNode requested, boolean add) {
        ArrayNode items = basket.withArray("items");
        String shopId = basket.get("shopId").asText();
        for (JsonNode request : requested) {
            String id = request.path("id").asText();
            ObjectNode product = StandInServer.find(s.array("products"), "id", id);
            if (product == null) throw new StandInServer.Failure(404, "item_not_found", "No product " + id);
            ObjectNode item = StandInServer.find(items, "id", id);
            int qty = request.path("qty").asInt() + (add && item != null ? item.get("qty").asInt() : 0);
            int stock = product.path("stock").path(shopId).asInt(0);
            if (qty > stock) {
                throw new StandInServer.Failure(400, "items_qty_limitation", "Only " + stock + " of " + id + " in the shop");
            }
            if (item == null && qty > 0) {
                item = items.addObject();
                fill(s, item, product, shopId);
            }
            if (item != null && request.has("bundle")) {
                item.set("bundle", request.get("bundle"));
                item.put("discountPrice", bundlePrice(s, request.get("bundle"), product));
            }
            if (item != null && qty <= 0) {
                Iterator<JsonNode> it = items.elements();
                while (it.hasNext()) {
                    if (it.next() == item) it.remove();
                }
            } else if (item != null) {
                item.put("qty", qty);
                item.putObject("reserve").put("shop", qty);
            }
        }
        return total(basket);
    }

    private static void fill(StandInServer s, ObjectNode item, ObjectNode product, String shopId) {
        int otherShops = 0;
        for (Iterator<java.util.Map.Entry<String, JsonNode>> it = product.path("stock").fields(); it.hasNext(); ) {
            java.util.Map.Entry<String, JsonNode> e = it.next();
            if (!e.getKey().equals(shopId)) otherShops += e.getValue().asInt();
        }
        ObjectNode shop = null;
        for (JsonNode city : s.data.get("cities")) {
            if (shop == null) shop = StandInServer.find(city.get("shops"), "id", shopId);
        }
        item.put("id", product.get("id").asText());
        item.put("name", product.get("name").asText());
        item.put("imageUrl", product.path("imageUrl").asText());
        item.put("price", product.get("price").asDouble());
        item.put("discountPrice", product.get("price").asDouble());
        item.put("optimizingAmount", 0);
        item.put("isOptimizing", false);
        ObjectNode delivery = item.putObject("delivery");
        // Today from the shop's stock (the data's first group), which holds the quantity: DeliveryEndpoints moves it.
        JsonNode today = s.array("deliveryServiceGroups").get(0);
        delivery.putObject("serviceGroup").put("id", today.get("id").asText()).put("name", today.get("name").asText());
        delivery.putObject("shippingWarehouse").put("id", shop.get("warehouseId").asText())
                .put("name", shop.get("name").asText()).put("isVendor", false);
        item.putArray("abatements");
        item.putObject("availability").put("shop", product.path("stock").path(shopId).asInt(0))
                .put("otherShops", otherShops).put("distributionCenter", 0);
        item.put("isImmutable", false);
    }

    /** The product's price as the part of the bundle (the data file's addOns), else its own. */
    private static double bundlePrice(StandInServer s, JsonNode bundle, ObjectNode product) {
        for (JsonNode addOns : s.data.path("addOns")) {
            JsonNode found = StandInServer.find(addOns.path("bundles"), "id", bundle.path("id").asText());
            if (found == null) continue;
            for (JsonNode part : found.path("items")) {
                if (part.path("id").asText().equals(product.get("id").asText()) && part.path("partId").asInt() == bundle.path("partId").asInt()) {
                    return part.path("price").asDouble(product.get("price").asDouble());
                }
            }
        }
        return product.get("price").asDouble();
    }

    /** Sums the basket's price over its items (a bundle's part at its bundle price) and their services. */
    static ObjectNode total(ObjectNode basket) {
        double price = 0;
        for (JsonNode item : basket.withArray("items")) {
            price += item.get("discountPrice").asDouble() * item.get("qty").asInt();
            for (JsonNode service : item.path("services")) price += service.path("discountPrice").asDouble();
        }
        basket.put("price", price);
        basket.put("discountPrice", price);
        basket.putObject("abatement").put("bonusAmount", 0).put("discountAmount", 0).put("totalBenefit", 0)
                .put("markedBonusAmount", 0).putArray("list");
        return basket;
    }
}
