// Stand-in server (see StandInServer): the shop's shelf plans and hall layouts from the data file.
package stubs.server;

import com.fasterxml.jackson.databind.node.ObjectNode;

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
    }
}
