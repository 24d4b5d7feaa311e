// Stand-in server (see StandInServer): the shop's shelf plans and hall layouts from the data file, and
// each one's file (a one-page PDF with its name and description).
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Arrays;

final class ShelfPlanEndpoints {

    private ShelfPlanEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "planograms/categories", false, call -> {
            String shopId = call.query.getOrDefault("shopId", call.session.shopId);
            ObjectNode reply = s.json.createObjectNode();
            reply.set("layouts", s.data.with("shelfPlans").withArray(shopId));
            return s.ok(reply);
        });
        s.route("GET", "planograms/files/{file}", false, call -> {
            for (JsonNode plan : s.data.with("shelfPlans").withArray(call.session.shopId)) {
                if (plan.path("filePath").asText().endsWith("/" + call.path.get(0))) {
                    return s.pdf(DocumentEndpoints.pdf(Arrays.asList(plan.get("name").asText(), plan.get("description").asText())));
                }
            }
            throw new StandInServer.Failure(404, "file_not_found", "No shelf plan file " + call.path.get(0));
        });
    }
}
