// Stand-in server (see StandInServer): sign-in of sellers with their credentials from the data
// file, the second step by code or call (or the seller's choice of both), sign-out, and the shops to sign in at.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.UUID;

final class AuthEndpoints {

    private AuthEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("POST", "auth/authorize", true, call -> authorize(s, call.body));
        s.route("GET", "auth/sessions/{id}/token", true, call -> {
            String[] pending = pending(s, call.path.get(0));
            if (!"confirmed".equals(pending[2])) {
                throw new StandInServer.Failure(403, "ivr_was_not_done", "The call is not confirmed");
            }
            return s.ok(token(s, call.path.get(0), pending));
        });
        s.route("POST", "auth/sessions/{id}/check", true, call -> {
            String[] pending = pending(s, call.path.get(0));
            ObjectNode seller = StandInServer.find(s.array("sellers"), "login", pending[0]);
            if (!seller.path("code").asText().equals(call.body.path("code").asText())) {
                throw new StandInServer.Failure(400, "wrong_otp", "Wrong code");
            }
            return s.ok(token(s, call.path.get(0), pending));
        });
        s.route("PUT", "auth/sessions/{id}/confirmation", true, call -> {
            pending(s, call.path.get(0))[2] = "confirmed";
            return s.noContent();
        });
        s.route("DELETE", "auth/sessions/{id}", true, call -> {
            s.pendingSignIns.remove(call.path.get(0));
            return s.noContent();
        });
        s.route("POST", "auth/logout", false, call -> {
            s.sessions.values().remove(call.session);
            return s.noContent();
        });
        s.route("GET", "shops/cities", true, call -> {
            ObjectNode body = s.json.createObjectNode();
            body.set("cities", s.data.get("cities"));
            return s.ok(body);
        });
    }

    private static StandInServer.Reply authorize(StandInServer s, JsonNode body) {
        String login = body.path("username").asText().split("@")[0];
        String shopId = body.path("shopId").asText();
        ObjectNode seller = StandInServer.find(s.array("sellers"), "login", login);
        if (seller == null || !seller.path("password").asText().equals(body.path("password").asText())) {
            throw new StandInServer.Failure(400, "user_not_found", "Wrong login or password");
        }
        boolean shopKnown = false;
        for (JsonNode city : s.data.get("cities")) {
            shopKnown |= StandInServer.find(city.get("shops"), "id", shopId) != null;
        }
        if (!shopKnown) throw new StandInServer.Failure(400, "shop_not_found", "Unknown shop " + shopId);
        ObjectNode reply = s.json.createObjectNode();
        if (seller.hasNonNull("secondAuth")) {
            String sessionId = UUID.randomUUID().toString();
            s.pendingSignIns.put(sessionId, new String[]{login, shopId, "open"});
            reply.put("sessionId", sessionId);
            ArrayNode types = reply.putArray("secondAuthTypes");
            for (String type : seller.get("secondAuth").asText().split(",")) types.add("SMS".equals(type) ? "OTP" : "IVR");
            reply.put("phone", seller.path("phone").asText());
            return s.ok(reply);
        }
        return s.ok(token(s, null, new String[]{login, shopId}));
    }

    private static String[] pending(StandInServer s, String sessionId) {
        String[] pending = s.pendingSignIns.get(sessionId);
        if (pending == null) throw new StandInServer.Failure(404, "auth", "No such sign-in session");
        return pending;
    }

    private static ObjectNode token(StandInServer s, String sessionId, String[] seller) {
        if (sessionId != null) s.pendingSignIns.remove(sessionId);
        ObjectNode reply = s.json.createObjectNode();
        reply.put("token", s.openSession(seller[0], seller[1]));
        reply.put("expiresIn", s.data.path("tokenLifetimeSeconds").asLong(3600));
        return reply;
    }
}
