// Stand-in server (see StandInServer): the sellers' ratings from their results in the data file.
// The mission rating ranks every seller with results by the weighted sum of their results; the
// seller rating groups the signed-in seller's results by their group. Sellers are named by their
// account, as the app keeps it (login@corp.example). A seller's page is plain HTML.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class RatingEndpoints {

    private RatingEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "rating/missions", false, call -> {
            List<JsonNode> rated = new ArrayList<>();
            for (JsonNode seller : s.array("sellers")) if (seller.has("results")) rated.add(seller);
            rated.sort(Comparator.comparingDouble(RatingEndpoints::score).reversed());
            ObjectNode body = s.json.createObjectNode();
            ArrayNode rating = body.putArray("rating");
            for (JsonNode seller : rated) {
                JsonNode results = seller.get("results");
                String[] name = seller.path("name").asText().split(" ", 2);
                ObjectNode item = rating.addObject()
                        .put("position", rating.size())
                        .put("username", seller.get("login").asText() + "@corp.example")
                        .put("employeeNumber", results.path("employeeNumber").asText())
                        .put("shopName", shopName(s, call.session.shopId))
                        .put("categoryId", results.path("categoryId").asText())
                        .put("currentDate", LocalDate.now().toString());
                if (results.has("hours")) item.put("rmissionHours", results.get("hours").asDouble());
                if (results.has("prize")) item.put("prize", results.get("prize").asText());
                item.putObject("name").put("first", name[0]).put("middle", "").put("last", name.length > 1 ? name[1] : "");
                ArrayNode params = item.putArray("params");
                for (JsonNode param : results.path("params")) {
                    params.addObject().put("id", param.get("id").asText()).put("weight", param.path("weight").asInt(1))
                            .put("name", param.get("name").asText()).put("value", param.get("value").asDouble());
                }
            }
            return s.ok(body);
        });
        s.route("GET", "rating/seller", false, call -> {
            ObjectNode seller = StandInServer.find(s.array("sellers"), "login", call.session.login);
            ObjectNode body = s.json.createObjectNode();
            ArrayNode groups = body.putArray("groups");
            for (JsonNode param : seller.path("results").path("params")) {
                ObjectNode group = StandInServer.find(groups, "name", param.get("group").asText());
                if (group == null) {
                    group = groups.addObject().put("id", groups.size()).put("name", param.get("group").asText());
                    group.put("unit", param.get("unit").asText()).putArray("params");
                }
                ((ArrayNode) group.get("params")).addObject().put("id", param.get("id").asInt())
                        .put("name", param.get("name").asText()).put("value", param.get("value").asDouble());
            }
            return s.ok(body);
        });
        // The seller's page that the home screen's My page opens (the app's server address + sellers/ + the seller's
        // account): the seller's name and the shop the seller is signed in at.
        s.route("GET", "/sellers/{account}", true, call -> {
            String login = call.path.get(0).replaceFirst("@corp\\.example$", "");
            ObjectNode seller = StandInServer.find(s.array("sellers"), "login", login);
            if (seller == null) throw new StandInServer.Failure(404, "not_found", "No seller " + call.path.get(0));
            String shopId = null;
            for (StandInServer.Session session : s.sessions.values()) if (session.login.equals(login)) shopId = session.shopId;
            String name = seller.path("name").asText();
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name
                    + "</h1><p>" + shopName(s, shopId) + "</p></body></html>";
            return new StandInServer.Reply(200, null, page.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
    }

    private static double score(JsonNode seller) {
        double score = 0;
        for (JsonNode param : seller.get("results").path("params")) score += param.path("weight").asInt(1) * param.get("value").asDouble();
        return score;
    }

    private static String shopName(StandInServer s, String shopId) {
        for (JsonNode city : s.data.get("cities")) {
            ObjectNode shop = StandInServer.find(city.get("shops"), "id", shopId);
            if (shop != null) return shop.path("name").asText();
        }
        return "";
    }
}
