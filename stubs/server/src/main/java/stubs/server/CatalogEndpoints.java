// Stand-in server (see StandInServer): the catalogue's category tree, built from the categories
// and subcategories of the products in the data file (the markdown screen lists it).
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.LinkedHashMap;
import java.util.Map;

final class CatalogEndpoints {

    private CatalogEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "goods/categories", false, call -> {
            Map<String, ObjectNode> tree = new LinkedHashMap<>();
            for (JsonNode product : s.data.withArray("products")) {
                JsonNode category = product.get("category");
                if (category == null) continue;
                ObjectNode node = tree.computeIfAbsent(category.get("id").asText(), id -> {
                    ObjectNode copy = category.deepCopy();
                    copy.putArray("subcategories");
                    return copy;
                });
                JsonNode sub = product.get("subcategory");
                if (sub != null && StandInServer.find(node.withArray("subcategories"), "id", sub.get("id").asText()) == null) {
                    node.withArray("subcategories").add(sub);
                }
            }
            ObjectNode reply = s.json.createObjectNode();
            reply.putArray("categories").addAll(tree.values());
            return s.ok(reply);
        });
    }
}
