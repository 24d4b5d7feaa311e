// Stand-in server (see StandInServer): products of the data file by id or barcode, with their price,
// the stock of the shop and of the other shops, and what the shop's baskets hold of them.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Iterator;
import java.util.Map;

final class ProductEndpoints {

    private ProductEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "goods/item", false, call ->
                s.ok(view(s, product(s, "barcode", call.query.get("barCode")), shop(call))));
        s.route("GET", "goods/{itemId}", false, call ->
                s.ok(view(s, product(s, "id", call.path.get(0)), shop(call))));
    }

    private static String shop(StandInServer.Call call) {
        return call.query.getOrDefault("shopId", call.session.shopId);
    }

    private static ObjectNode product(StandInServer s, String field, String value) {
        ObjectNode product = StandInServer.find(s.array("products"), field, value);
        if (product == null) throw new StandInServer.Failure(404, "item_not_found", "No such product");
        return product;
    }

    private static ObjectNode view(StandInServer s, ObjectNode product, String shopId) {
        String id = product.get("id").asText();
        int otherShops = 0;
        for (Iterator<Map.Entry<String, JsonNode>> it = product.path("stock").fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            if (!e.getKey().equals(shopId)) otherShops += e.getValue().asInt();
        }
        int reserved = 0;
        for (JsonNode basket : s.array("baskets")) {
            if (!shopId.equals(basket.get("shopId").asText())) continue;
            ObjectNode item = StandInServer.find(basket.path("items"), "id", id);
            if (item != null) reserved += item.get("qty").asInt();
        }
        double price = product.get("price").asDouble();
        ObjectNode view = s.json.createObjectNode().put("id", id).put("name", product.get("name").asText())
                .put("brand", product.path("brand").asText());
        view.putObject("price").put("price", price).put("bonus", 0).put("discount", 0)
                .put("discountPrice", price).put("present", 0).put("relative", false);
        view.putObject("availability").put("shop", product.path("stock").path(shopId).asInt(0))
                .put("otherShops", otherShops).put("distributionCenter", 0);
        view.putObject("reserve").put("shop", reserved);
        return view;
    }
}
