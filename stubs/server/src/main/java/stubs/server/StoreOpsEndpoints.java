// Stand-in server (see StandInServer): the shop's store operations from the data file: inventory
// tasks (counts sent back close their subcategory), the shop's printers (the first is the default)
// and the print queue that price tags, shelf-layout reports and PDF documents go to, the shelf
// recommendations for the scanned products and the product categories they are asked for, and the
// product of a scanned barcode for inventory.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Iterator;

final class StoreOpsEndpoints {

    private StoreOpsEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "inventory/tasks", false, call -> s.ok(task(s, shop(call))));
        s.route("PUT", "inventory/tasks", false, call -> {
            ObjectNode task = task(s, shop(call));
            ObjectNode counts = s.data.with("inventoryCounts").with(shop(call));
            for (JsonNode change : call.body.path("subcategories")) {
                String id = change.path("id").asText();
                ArrayNode open = task.withArray("subcategories");
                int index = indexOf(open, id);
                if (index < 0) throw new StandInServer.Failure(404, "subcategory_not_found", "No open subcategory " + id);
                ObjectNode counted = counts.putObject(id);
                for (JsonNode item : change.path("items")) counted.put(item.path("id").asText(), item.path("qty").asInt());
                open.remove(index);
            }
            return s.noContent();
        });
        s.route("GET", "printers", false, call -> {
            ObjectNode reply = s.json.createObjectNode();
            ArrayNode printers = reply.putArray("printers");
            for (JsonNode name : s.data.with("printers").withArray(shop(call))) printers.addObject().put("name", name.asText());
            return s.ok(reply);
        });
        s.route("GET", "printers/default", false, call -> {
            // The seller's default printer is the first one of the shop signed in to.
            ArrayNode printers = s.data.with("printers").withArray(call.session.shopId);
            if (printers.size() == 0) throw new StandInServer.Failure(404, "printer_not_found", "No printer in the shop");
            return s.ok(s.json.createObjectNode().put("name", printers.get(0).asText()));
        });
        s.route("POST", "printers/{printerName}/print", false, call -> {
            String printer = call.path.get(0);
            if (indexOf(s.data.with("printers").withArray(shop(call)), printer) < 0) {
                throw new StandInServer.Failure(404, "printer_not_found", "No printer " + printer + " in the shop");
            }
            if (!new String(call.raw, 0, Math.min(5, call.raw.length), java.nio.charset.StandardCharsets.ISO_8859_1).equals("%PDF-")) {
                throw new StandInServer.Failure(400, "bad_document", "Only PDF documents are printed");
            }
            ObjectNode job = queue(s, shop(call), "document");
            job.put("printer", printer);
            job.put("bytes", call.raw.length);
            return s.noContent();
        });
        s.route("PUT", "printing/task/price-tags", false, call -> {
            JsonNode body = call.body;
            if (body.path("itemIds").size() == 0 || body.path("numberOfCopies").asInt() < 1 || !body.hasNonNull("type")) {
                throw new StandInServer.Failure(400, "bad_request", "Price tags, format and copies are required");
            }
            for (JsonNode id : body.path("itemIds")) product(s, "id", id.asText());
            ObjectNode job = queue(s, shop(call), "price-tags");
            job.set("itemIds", body.get("itemIds"));
            job.set("format", body.get("type"));
            job.put("withoutRemains", body.path("withoutRemains").asBoolean());
            job.put("copies", body.get("numberOfCopies").asInt());
            return s.noContent();
        });
        s.route("POST", "goods/shelf-spaces/report/print", false, call -> {
            String printer = call.body.path("printerName").asText();
            if (indexOf(s.data.with("printers").withArray(shop(call)), printer) < 0) {
                throw new StandInServer.Failure(404, "printer_not_found", "No printer " + printer + " in the shop");
            }
            ObjectNode job = queue(s, shop(call), "layout-report");
            job.put("printer", printer);
            job.set("itemIds", call.body.get("itemIds"));
            return s.noContent();
        });
        s.route("POST", "goods/shelf-spaces/recommendations", false, call -> {
            // Scanned products stay on the shelf while the shop has them (LEAVE) and go when it has
            // none (REMOVE); the products of the same categories that the shop has and that were not
            // scanned are to be put there (PUT).
            String shopId = shop(call);
            java.util.Set<String> scanned = new java.util.LinkedHashSet<>();
            for (JsonNode id : call.body.path("itemIds")) scanned.add(id.asText());
            java.util.Set<String> categories = new java.util.HashSet<>();
            for (JsonNode id : call.body.path("subcategoryIds")) categories.add(id.asText());
            if (categories.isEmpty()) {
                for (String id : scanned) categories.add(product(s, "id", id).path("category").path("id").asText());
            }
            ObjectNode reply = s.json.createObjectNode();
            ArrayNode items = reply.putArray("items");
            for (JsonNode product : s.array("products")) {
                String id = product.get("id").asText();
                boolean inStock = product.path("stock").path(shopId).asInt() > 0;
                String type = scanned.contains(id) ? (inStock ? "LEAVE" : "REMOVE")
                        : inStock && categories.contains(product.path("category").path("id").asText()) ? "PUT" : null;
                if (type == null) continue;
                ObjectNode item = items.addObject();
                ObjectNode view = ProductEndpoints.view(s, (ObjectNode) product, shopId);
                item.put("id", id);
                item.put("name", product.get("name").asText());
                item.put("mainUrl", product.path("imageUrl").asText(""));
                item.put("recommendationType", type);
                item.set("price", view.get("price"));
                item.set("availability", view.get("availability"));
                item.putObject("markers");
            }
            return s.ok(reply);
        });
        s.route("GET", "goods/business/subcategories", false, call -> {
            ObjectNode reply = s.json.createObjectNode();
            ArrayNode categories = reply.putArray("subcategories");
            for (JsonNode product : s.array("products")) {
                JsonNode category = product.path("category");
                if (category.has("id") && indexOf(categories, category.get("id").asText()) < 0) {
                    categories.addObject().put("id", category.get("id").asText()).put("code", category.get("id").asText())
                            .put("name", category.path("name").asText());
                }
            }
            return s.ok(reply);
        });
        s.route("GET", "goods/items/for-inventory", false, call -> {
            ObjectNode product = product(s, "barcode", call.query.get("barCode"));
            ObjectNode reply = s.json.createObjectNode();
            reply.put("id", product.get("id").asText());
            reply.put("name", product.get("name").asText());
            reply.put("brand", product.path("brand").asText(""));
            reply.putObject("availability").put("shop", product.path("stock").path(shop(call)).asInt());
            reply.putObject("images").put("mainUrl", product.path("imageUrl").asText(""));
            return s.ok(reply);
        });
    }

    private static String shop(StandInServer.Call call) {
        return call.query.getOrDefault("shopId", call.session.shopId);
    }

    private static ObjectNode task(StandInServer s, String shopId) {
        JsonNode task = s.data.with("inventoryTasks").get(shopId);
        if (task == null) throw new StandInServer.Failure(404, "task_not_found", "No inventory task for shop " + shopId);
        return (ObjectNode) task;
    }

    private static ObjectNode product(StandInServer s, String field, String value) {
        ObjectNode product = StandInServer.find(s.array("products"), field, value);
        if (product == null) throw new StandInServer.Failure(404, "item_not_found", "No product " + value);
        return product;
    }

    /** A new job at the end of the shop's print queue. */
    private static ObjectNode queue(StandInServer s, String shopId, String kind) {
        ObjectNode job = s.data.with("printQueue").withArray(shopId).addObject();
        job.put("kind", kind);
        return job;
    }

    /** The index of the element whose id (or text) is value, or -1. */
    private static int indexOf(ArrayNode array, String value) {
        int i = 0;
        for (Iterator<JsonNode> it = array.elements(); it.hasNext(); i++) {
            JsonNode node = it.next();
            if (value.equals(node.isTextual() ? node.asText() : node.path("id").asText())) return i;
        }
        return -1;
    }
}
