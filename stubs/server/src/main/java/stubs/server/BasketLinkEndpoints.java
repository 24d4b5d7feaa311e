// Stand-in server (see StandInServer): linking a client of the data file to a basket and unlinking it.
package stubs.server;

import com.fasterxml.jackson.databind.node.ObjectNode;

final class BasketLinkEndpoints {

    private BasketLinkEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("POST", "basket/{id}/client/link", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            basket.set("client", ClientEndpoints.basketClient(s, call.body.path("clientId").asText()));
            return s.ok(BasketEndpoints.total(basket));
        });
        s.route("POST", "basket/{id}/client/unlink", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            basket.remove("client");
            return s.ok(BasketEndpoints.total(basket));
        });
    }
}
