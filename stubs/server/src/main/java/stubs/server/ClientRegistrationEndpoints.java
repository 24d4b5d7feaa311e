// Stand-in server (see StandInServer): a client's purchases from the data file, removal of a
// client, and the phone checks that come before a client is created: a code sent by SMS (kept in
// the data under "smsCodes", since no message is sent) and a call the client must answer (kept
// under "calls"; a call counts as answered once its "answered" flag is set), and a bank's client
// found by phone.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.UUID;

final class ClientRegistrationEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    private ClientRegistrationEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "clients/{id}/last-sales", false, call -> {
            String clientId = ClientEndpoints.client(s, "id", call.path.get(0)).get("id").asText();
            String from = call.query.getOrDefault("from", "");
            String to = call.query.getOrDefault("to", "9999");
            ObjectNode reply = s.json.createObjectNode();
            ArrayNode sales = reply.putArray("sales");
            for (JsonNode sale : s.data.withArray("clientSales")) {
                String date = sale.path("date").asText();
                if (clientId.equals(sale.path("clientId").asText()) && date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                    sales.add(((ObjectNode) sale.deepCopy()).without("clientId"));
                }
            }
            return s.ok(reply);
        });
        s.route("DELETE", "clients/{id}", false, call -> {
            ClientEndpoints.client(s, "id", call.path.get(0));
            Iterator<JsonNode> clients = s.array("clients").elements();
            while (clients.hasNext()) {
                if (clients.next().path("id").asText().equals(call.path.get(0))) clients.remove();
            }
            return s.noContent();
        });
        // a bank's client looked up by phone and linked to the shop's client with that phone
        s.route("GET", "clients/ralbevia/phone/{phone}/with-internal-linking", false,
                call -> s.ok(s.json.createObjectNode().put("id", clientWithPhone(s, call.path.get(0)))));
        s.route("POST", "clients/{phone}/registration/otp/send", false, call -> {
            ObjectNode request = s.data.withArray("smsCodes").addObject()
                    .put("id", UUID.randomUUID().toString())
                    .put("phone", call.path.get(0))
                    .put("code", String.format("%04d", RANDOM.nextInt(10000)));
            return s.ok(s.json.createObjectNode().put("id", request.get("id").asText()));
        });
        s.route("POST", "clients/registration/otp/{id}/check", false, call -> {
            ObjectNode request = StandInServer.find(s.data.withArray("smsCodes"), "id", call.path.get(0));
            if (request == null || !request.get("code").asText().equals(call.body.path("code").asText())) {
                throw new StandInServer.Failure(400, "wrong_otp", "Wrong code");
            }
            return s.ok(s.json.createObjectNode().put("id", clientWithPhone(s, request.get("phone").asText())));
        });
        s.route("POST", "clients/{phone}/registration/ivr/init", false, call -> {
            ObjectNode request = s.data.withArray("calls").addObject()
                    .put("id", UUID.randomUUID().toString())
                    .put("phone", call.path.get(0))
                    .put("answered", false);
            return s.ok(s.json.createObjectNode().put("id", request.get("id").asText()));
        });
        s.route("POST", "clients/registration/ivr/{id}/check", false, call -> {
            ObjectNode request = StandInServer.find(s.data.withArray("calls"), "id", call.path.get(0));
            if (request == null) throw new StandInServer.Failure(400, "ivr_was_not_sent", "No such call");
            if (!request.get("answered").asBoolean()) throw new StandInServer.Failure(400, "ivr_was_not_done", "The call is not answered yet");
            return s.ok(s.json.createObjectNode().put("id", clientWithPhone(s, request.get("phone").asText())));
        });
    }

    /**
     * The id of the client with this phone; a verified phone that no client has gets a new client
     * with a new loyalty card.
     */
    private static String clientWithPhone(StandInServer s, String phone) {
        ObjectNode client = StandInServer.find(s.array("clients"), "phone", phone);
        if (client == null) {
            client = s.array("clients").addObject().put("id", "C" + UUID.randomUUID()).put("phone", phone);
            client.putObject("card").put("number", String.format("2%012d", s.array("clients").size()))
                    .put("totalBalance", 0.0).put("availableBalance", 0.0).put("reservedBalance", 0.0);
        }
        return client.get("id").asText();
    }
}
