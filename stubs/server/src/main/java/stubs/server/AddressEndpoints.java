// Stand-in server (see StandInServer): the regions of the data file, the cities of a region and the
// streets of a city, searched by name for delivery addresses.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

final class AddressEndpoints {

    private AddressEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "areas", false, call -> {
            ArrayNode areas = s.json.createArrayNode();
            for (JsonNode area : s.array("areas")) areas.addObject().put("id", area.path("id").asText()).put("name", area.path("name").asText());
            ObjectNode body = s.json.createObjectNode();
            body.set("areas", areas);
            return s.ok(body);
        });
        s.route("GET", "areas/{areaId}/cities", false, call -> {
            ObjectNode area = StandInServer.find(s.array("areas"), "id", call.path.get(0));
            if (area == null) throw new StandInServer.Failure(404, "area_not_found", "No such region");
            ArrayNode cities = s.json.createArrayNode();
            for (JsonNode city : matching(area.path("cities"), call.query.get("query"), limit(call.query.get("limit")))) {
                cities.addObject().put("id", city.path("id").asLong()).put("name", city.path("name").asText())
                        .put("areaDistrict", city.path("district").asText(null));
            }
            ObjectNode body = s.json.createObjectNode();
            body.set("cities", cities);
            return s.ok(body);
        });
        s.route("GET", "cities/{cityId}/streets", false, call -> {
            JsonNode city = null;
            for (JsonNode area : s.array("areas")) {
                for (JsonNode c : area.path("cities")) if (c.path("id").asText().equals(call.path.get(0))) city = c;
            }
            if (city == null) throw new StandInServer.Failure(404, "city_not_found", "No such city");
            int limit = limit(call.query.get("resultSize"));
            ArrayNode all = matching(city.path("streets"), call.query.get("query"), Integer.MAX_VALUE);
            ArrayNode streets = s.json.createArrayNode();
            for (int i = 0; i < Math.min(limit, all.size()); i++) {
                streets.addObject().put("id", all.get(i).path("id").asLong()).put("name", all.get(i).path("name").asText());
            }
            ObjectNode body = s.json.createObjectNode();
            body.put("fullResult", all.size() <= limit);
            body.set("streets", streets);
            return s.ok(body);
        });
    }

    private static int limit(String value) {
        return value == null ? Integer.MAX_VALUE : Integer.parseInt(value);
    }

    /** The entries whose name holds the query (any case), at most limit of them. */
    private static ArrayNode matching(JsonNode entries, String query, int limit) {
        ArrayNode found = new com.fasterxml.jackson.databind.ObjectMapper().createArrayNode();
        for (JsonNode entry : entries) {
            if (found.size() >= limit) break;
            String name = entry.path("name").asText();
            if (query == null || name.toLowerCase().contains(query.toLowerCase())) found.add(entry);
        }
        return found;
    }
}
