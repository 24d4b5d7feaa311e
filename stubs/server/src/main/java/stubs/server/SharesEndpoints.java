// Stand-in server (see StandInServer): the promotions of a basket. A promotion of the data file's
// "shares" is open to a basket when the basket holds all its items and is paid its way; applying
// promotions takes their discounts off the basket's price, and the benefit calculator counts what
// a manual discount leaves of the price.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

final class SharesEndpoints {

    private SharesEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "basket/{id}/conditional-shares", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            ObjectNode reply = s.json.createObjectNode();
            ArrayNode shares = reply.putArray("abatement");
            for (JsonNode share : s.array("shares")) {
                if (share.get("paymentType").asText().equals(call.query.get("paymentType")) && fits(basket, share)) {
                    shares.add(view(s, share));
                }
            }
            return s.ok(reply);
        });
        s.route("POST", "basket/{id}/conditional-shares", false, call -> {
            ObjectNode basket = BasketEndpoints.total(BasketEndpoints.basket(s, call));
            int discount = 0;
            int bonus = 0;
            for (JsonNode id : call.body.path("abatement")) {
                ObjectNode share = StandInServer.find(s.array("shares"), "id", id.asText());
                if (share == null || !fits(basket, share)) {
                    throw new StandInServer.Failure(400, "share_not_available", "The share " + id.asText() + " is not open to this basket");
                }
                discount += share.get("discountAmount").asInt();
                bonus += share.get("bonusAmount").asInt();
            }
            basket.put("discountPrice", basket.get("price").asDouble() - discount);
            basket.with("abatement").put("discountAmount", discount).put("bonusAmount", bonus).put("totalBenefit", discount + bonus);
            return s.ok(basket);
        });
        s.route("POST", "basket/{id}/benefit-calculator", false, call -> {
            ObjectNode basket = BasketEndpoints.total(BasketEndpoints.basket(s, call));
            if (StandInServer.find(s.array("shares"), "id", call.body.path("abatementId").asText()) == null) {
                throw new StandInServer.Failure(404, "share_not_found", "No such share");
            }
            double price = basket.get("price").asDouble();
            JsonNode asked = call.body.path("discount");
            double discount = asked.hasNonNull("amount") ? asked.get("amount").asDouble()
                    : price * asked.path("percent").asDouble() / 100;
            discount = Math.min(discount, price);
            ObjectNode reply = s.json.createObjectNode();
            reply.put("price", price).put("discountPrice", price - discount).put("totalBenefit", (int) Math.round(discount));
            return s.ok(reply);
        });
    }

    /** The basket holds every item of the share. */
    private static boolean fits(ObjectNode basket, JsonNode share) {
        for (JsonNode item : share.path("items")) {
            if (StandInServer.find(basket.path("items"), "id", item.asText()) == null) return false;
        }
        return true;
    }

    private static ObjectNode view(StandInServer s, JsonNode share) {
        ObjectNode view = s.json.createObjectNode();
        int bonus = share.get("bonusAmount").asInt();
        int discount = share.get("discountAmount").asInt();
        view.put("bonusAmount", bonus).put("discountAmount", discount).put("totalBenefit", bonus + discount)
                .put("name", share.get("name").asText()).put("haveGift", share.path("haveGift").asBoolean(false));
        view.putArray("ids").add(share.get("id").asText());
        view.set("bankCredits", share.path("banks").isMissingNode() ? s.json.createArrayNode() : share.get("banks").deepCopy());
        return view;
    }
}
