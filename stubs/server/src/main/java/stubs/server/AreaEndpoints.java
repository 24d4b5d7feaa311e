// Stand-in server (see StandInServer): regions, their cities and streets from the data file,
// searched by the start of a name, for delivery addresses.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

final class AreaEndpoints {

    private AreaEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "areas", false, call -> {
            ObjectNode reply = s.json.createObjectNode();
            ArrayNode areas = reply.putArray("areas");
            for (JsonNode area : s.array("areas")) areas.addObject().put("id", area.get("id").asText()).put("name", area.get("name").asText());
            return s.ok(reply);
        });
        s.route("GET", "areas/{areaId}/cities", false, call -> {
            ObjectNode area = StandInServer.find(s.array("areas"), "id", call.path.get(0));
            if (area == null) throw new StandInServer.Failure(404, "area_not_found", "No such region");
            ObjectNode reply = s.json.createObjectNode();
            ArrayNode cities = reply.putArray("cities");
            int limit = Integer.parseInt(call.query.getOrDefault("limit", "100"));
            for (JsonNode city : area.get("cities")) {
                if (cities.size() < limit && matches(city, call.query.get("query"))) {
                    cities.addObject().put("id", city.get("id").asLong()).put("name", city.get("name").asText())
                            .put("areaDistrict", city.path("district").asText(null));
                }
            }
            return s.ok(reply);
        });
        s.route("GET", "cities/{cityId}/streets", false, call -> {
            int size = Integer.parseInt(call.query.getOrDefault("resultSize", "100"));
            ObjectNode reply = s.json.createObjectNode();
            ArrayNode streets = reply.putArray("streets");
            int found = 0;
            for (JsonNode area : s.array("areas")) {
                for (JsonNode city : area.get("cities")) {
                    if (!city.get("id").asText().equals(call.path.get(0))) continue;
                    for (JsonNode street : city.get("streets")) {
                        if (!matches(street, call.query.get("query"))) continue;
                        if (found++ < size) streets.add(street);
                    }
                }
            }
            reply.put("fullResult", found <= size);
            return s.ok(reply);
        });
    }

    private static boolean matches(JsonNode node, String query) {
        return query == null || node.get("name").asText().toLowerCase().startsWith(query.toLowerCase());
    }
}
