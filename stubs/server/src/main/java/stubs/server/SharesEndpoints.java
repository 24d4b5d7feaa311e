// Stand-in server (see StandInServer): the promotions of a basket. A promotion of the data file's
// "shares" is open to a basket when the basket holds all its items and is paid its way; applying
// promotions puts them on the basket and takes their discounts off its price, removing one takes it
// back off, and the benefit calculator counts what a manual discount leaves of the price. Shares
// with a "group" are the manual ones (GET shares).
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

final class SharesEndpoints {

    /** The shares of a manual discount and of a manager's approval (the app's BasketShareEntity ids). */
    private static final String BENEFIT_CALCULATOR = "RA000079";
    private static final String MANAGER_APPROVAL = "RA000139";

    private SharesEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "basket/{id}/conditional-shares", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            ObjectNode reply = s.json.createObjectNode();
            ArrayNode shares = reply.putArray("abatement");
            for (JsonNode share : s.array("shares")) {
                if (share.path("paymentType").asText().equals(call.query.get("paymentType")) && fits(basket, share)) {
                    shares.add(view(s, share));
                }
            }
            return s.ok(reply);
        });
        s.route("POST", "basket/{id}/conditional-shares", false, call ->
                s.ok(apply(s, BasketEndpoints.basket(s, call), ids(call.body.path("abatement")), call.body.path("discount"))));
        s.route("POST", "basket/{id}/conditional-shares/remove", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            List<String> kept = ids(basket.path("abatement").path("list").findValues("id"));
            for (String id : ids(call.body.path("abatement"))) {
                if (!kept.remove(id)) throw new StandInServer.Failure(404, "share_not_found", "The share " + id + " is not on this basket");
            }
            return s.ok(apply(s, basket, kept, basket.path("appliedDiscount")));
        });
        s.route("POST", "basket/{id}/conditional-shares/cancel", false, call -> {
            ObjectNode basket = apply(s, BasketEndpoints.basket(s, call), new ArrayList<>(), null);
            ObjectNode reply = s.json.createObjectNode();
            ArrayNode shares = reply.putArray("abatement");
            for (JsonNode share : s.array("shares")) {
                if (share.has("paymentType") && fits(basket, share)) shares.add(view(s, share));
            }
            return s.ok(reply);
        });
        s.route("GET", "shares", false, call -> {
            ObjectNode reply = s.json.createObjectNode();
            ArrayNode groups = reply.putArray("groups");
            for (JsonNode share : s.array("shares")) {
                JsonNode group = share.path("group");
                if (group.isMissingNode()) continue;
                ObjectNode into = StandInServer.find(groups, "id", group.get("id").asText());
                if (into == null) into = groups.addObject().put("id", group.get("id").asText()).put("name", group.get("name").asText());
                into.withArray("abatements").addObject().put("id", share.get("id").asText()).put("name", share.get("name").asText());
            }
            return s.ok(reply);
        });
        s.route("POST", "basket/{id}/benefit-calculator", false, call -> {
            ObjectNode basket = BasketEndpoints.total(BasketEndpoints.basket(s, call).deepCopy());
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

    /**
     * Puts the shares ids on the basket in place of those it had, their discounts off its price: the
     * manual discount's amount with the benefit calculator's share, the manager's share only with a
     * manager's code. The discount is kept for re-applying after a removal.
     */
    private static ObjectNode apply(StandInServer s, ObjectNode basket, List<String> ids, JsonNode discount) {
        JsonNode asked = discount == null ? s.json.nullNode() : discount.deepCopy();
        if (ids.contains(MANAGER_APPROVAL) && !isManager(s, asked.path("managerCode").asText(""))) {
            throw new StandInServer.Failure(403, "manager_code_invalid", "No manager with this code");
        }
        BasketEndpoints.total(basket);
        double off = 0;
        int bonus = 0;
        ArrayNode list = basket.with("abatement").withArray("list");
        for (String id : ids) {
            ObjectNode share = StandInServer.find(s.array("shares"), "id", id);
            if (share == null || !fits(basket, share)) {
                throw new StandInServer.Failure(400, "share_not_available", "The share " + id + " is not open to this basket");
            }
            off += share.get("discountAmount").asInt() + (id.equals(BENEFIT_CALCULATOR) ? asked.path("amount").asDouble(0) : 0);
            bonus += share.get("bonusAmount").asInt();
            list.addObject().put("id", id).put("name", share.get("name").asText()).put("worked", true);
        }
        off = Math.min(off, basket.get("price").asDouble());
        basket.put("discountPrice", basket.get("price").asDouble() - off);
        basket.with("abatement").put("discountAmount", (int) Math.round(off)).put("bonusAmount", bonus)
                .put("totalBenefit", (int) Math.round(off) + bonus);
        basket.set("appliedDiscount", asked);
        return basket;
    }

    private static List<String> ids(Iterable<JsonNode> nodes) {
        List<String> ids = new ArrayList<>();
        for (JsonNode id : nodes) ids.add(id.asText());
        return ids;
    }

    private static boolean isManager(StandInServer s, String code) {
        for (JsonNode employee : s.array("employees")) {
            if (employee.get("role").asText().equals("manager") && employee.get("code").asText().equals(code)) return true;
        }
        return false;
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
