// Stand-in server (see StandInServer): the seller's bonus for the goods of a sale, from each
// product's bonus percentages in the data file (primary and premium; none given means no bonus).
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

final class MotivationEndpoints {

    private MotivationEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("POST", "motivation", false, call -> {
            double primary = 0, premium = 0;
            for (JsonNode item : call.body.path("items")) {
                ObjectNode product = StandInServer.find(s.array("products"), "id", item.path("id").asText());
                if (product == null) continue;
                double price = item.hasNonNull("price") ? item.get("price").asDouble() : product.get("price").asDouble();
                primary += price * product.path("bonusPercent").asDouble(0) / 100;
                premium += price * product.path("premiumPercent").asDouble(0) / 100;
            }
            return s.ok(s.json.createObjectNode().put("primary", primary).put("premium", premium));
        });
    }
}
