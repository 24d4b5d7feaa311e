// Stand-in server (see StandInServer): online orders of the data file ("orders"), found by id, by the
// client's phone or by the order's barcode, issued or cancelled after a confirmation (OTP code "1234"
// sent by the confirmation request, or IVR), and turned into a basket of the signed-in seller.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.UUID;

final class OrderEndpoints {

    static final String OTP_CODE = "1234";

    private OrderEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "orders/by-phone/{phone}", false, call -> s.ok(ids(s, "phone", call.path.get(0))));
        s.route("GET", "orders/by-barcode/{barcode}", false, call -> s.ok(ids(s, "barcode", call.path.get(0))));
        s.route("GET", "orders/{id}", false, call -> s.ok(response(s, order(s, call), call.session.shopId)));
        s.route("PUT", "orders/{id}/prepay/receipt/confirmation", false, call -> requestConfirmation(s, call, "ISSUE"));
        s.route("PUT", "orders/{id}/prepay/cancel/confirmation", false, call -> requestConfirmation(s, call, "CANCEL"));
        s.route("POST", "orders/{id}/prepay/receipt", false, call -> {
            ObjectNode order = confirmed(s, call, "ISSUE");
            order.put("status", "ISSUED");
            ObjectNode basket = basketOf(s, call, order, false);
            // The order was paid online: issuing it posts its check at once.
            ObjectNode check = basket.putObject("payHere").put("checkNumber", String.valueOf(100000 + s.array("checks").size()));
            check.put("invoiceDate", java.time.LocalDate.now().toString()).put("cashRegisterId", 0).put("basketId", basket.get("id").asText());
            s.array("checks").add(check);
            return s.ok(s.json.createObjectNode().put("documentId", basket.get("id").asText()));
        });
        s.route("POST", "orders/{id}/prepay/cancel", false, call -> {
            confirmed(s, call, "CANCEL").put("status", "CANCELLED");
            return s.ok(s.json.createObjectNode());
        });
        s.route("POST", "basket/from-internet-order", false, call -> {
            ObjectNode order = StandInServer.find(s.array("orders"), "id", call.body.path("internetId").asText());
            if (order == null) throw new StandInServer.Failure(404, "order_not_found", "No such order");
            return s.ok(basketOf(s, call, order, "ACCORDING_SHOP".equals(call.body.path("mode").asText())));
        });
    }

    private static ObjectNode order(StandInServer s, StandInServer.Call call) {
        ObjectNode order = StandInServer.find(s.array("orders"), "id", call.path.get(0));
        if (order == null) throw new StandInServer.Failure(404, "order_not_found", "No such order");
        return order;
    }

    /** Open orders whose client has the phone, or whose barcode is the one given. */
    private static ObjectNode ids(StandInServer s, String by, String value) {
        ObjectNode reply = s.json.createObjectNode();
        ArrayNode orders = reply.putArray("orders");
        for (JsonNode order : s.array("orders")) {
            String key = "phone".equals(by)
                    ? StandInServer.find(s.array("clients"), "id", order.path("clientId").asText()).path("phone").asText()
                    : order.path("barcode").asText();
            if (value.equals(key) && "NEW".equals(order.path("status").asText("NEW"))) {
                orders.addObject().put("id", order.get("id").asText());
            }
        }
        return reply;
    }

    /** The order as the app reads it: client, items priced and counted in the seller's shop, whether it can be issued. */
    static ObjectNode response(StandInServer s, JsonNode order, String shopId) {
        ObjectNode reply = s.json.createObjectNode();
        boolean paid = order.path("paid").asBoolean();
        reply.put("isPaid", paid);
        reply.put("paymentType", order.path("paymentType").asText("CASH"));
        reply.put("salesPool", "Интернет");
        ObjectNode client = StandInServer.find(s.array("clients"), "id", order.path("clientId").asText());
        reply.putObject("client").put("phone", client.path("phone").asText()).set("name", client.get("name"));
        reply.putObject("delivery");
        ArrayNode items = reply.putArray("items");
        boolean inStock = true;
        for (JsonNode line : order.get("items")) {
            ObjectNode product = StandInServer.find(s.array("products"), "id", line.get("productId").asText());
            int stock = product.path("stock").path(shopId).asInt(0);
            inStock &= stock >= line.get("qty").asInt();
            ObjectNode item = items.addObject();
            item.put("id", product.get("id").asText());
            item.put("name", product.get("name").asText());
            item.put("qty", line.get("qty").asInt());
            item.put("imageUrl", product.path("imageUrl").asText());
            item.put("discountPrice", product.get("price").asDouble());
            item.putArray("services");
            item.putObject("availability").put("shop", stock);
        }
        boolean open = "NEW".equals(order.path("status").asText("NEW"));
        reply.put("isCancellationAvailable", paid && open);
        if (paid) {
            ObjectNode sale = reply.putObject("salePossibility");
            sale.put("isReadyToSale", open && inStock);
            if (!open) sale.put("rejectionReason", "The order is " + order.path("status").asText().toLowerCase());
            else if (!inStock) sale.put("rejectionReason", "Not enough items in the shop");
        }
        return reply;
    }

    private static StandInServer.Reply requestConfirmation(StandInServer s, StandInServer.Call call, String action) {
        ObjectNode order = order(s, call);
        if (!order.path("paid").asBoolean() || !"NEW".equals(order.path("status").asText("NEW"))) {
            throw new StandInServer.Failure(409, "order_not_open", "The order can't be issued or cancelled");
        }
        order.putObject("confirmation").put("action", action).put("method", call.query.getOrDefault("method", "OTP"));
        return s.ok(s.json.createObjectNode());
    }

    /** The order whose confirmation of this action was requested and is answered: the OTP code, or IVR. */
    private static ObjectNode confirmed(StandInServer s, StandInServer.Call call, String action) {
        ObjectNode order = order(s, call);
        JsonNode pending = order.path("confirmation");
        JsonNode answer = call.body.path("confirmation");
        boolean ok = action.equals(pending.path("action").asText())
                && ("IVR".equals(answer.path("method").asText()) || OTP_CODE.equals(answer.path("otpCode").asText()));
        if (!ok) throw new StandInServer.Failure(400, "wrong_verification_code", "The confirmation is wrong");
        order.remove("confirmation");
        return order;
    }

    /** A new basket of the seller with the order's client and items (as many as the shop has when byShop). */
    private static ObjectNode basketOf(StandInServer s, StandInServer.Call call, JsonNode order, boolean byShop) {
        ObjectNode basket = s.json.createObjectNode();
        basket.put("id", UUID.randomUUID().toString());
        basket.put("username", call.session.login);
        basket.put("shopId", call.session.shopId);
        basket.put("paymentType", order.path("paymentType").asText("CASH"));
        basket.putArray("bundles");
        basket.putArray("items");
        basket.put("withVeldarelAlternatives", false);
        basket.putArray("recommendations");
        basket.set("client", ClientEndpoints.basketClient(s, order.path("clientId").asText()));
        ArrayNode requested = s.json.createArrayNode();
        for (JsonNode line : order.get("items")) {
            String id = line.get("productId").asText();
            int stock = StandInServer.find(s.array("products"), "id", id).path("stock").path(call.session.shopId).asInt(0);
            int qty = byShop ? Math.min(stock, line.get("qty").asInt()) : line.get("qty").asInt();
            if (qty > 0) requested.addObject().put("id", id).put("qty", qty);
        }
        s.array("baskets").add(basket);
        return BasketEndpoints.setQuantities(s, basket, requested, true);
    }
}
