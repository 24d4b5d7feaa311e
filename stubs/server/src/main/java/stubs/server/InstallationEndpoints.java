// Stand-in server (see StandInServer): the extra services of the preliminary check: installation
// (dates of the services each basket item's category offers, booking them with an address and a
// recipient), the inspection certificate of the items that need one, and insurance contracts.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.UUID;

final class InstallationEndpoints {

    private InstallationEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "basket/{basketId}/installation/available-dates", false, call -> {
            ArrayNode items = s.json.createArrayNode();
            for (JsonNode item : BasketEndpoints.basket(s, call).withArray("items")) {
                JsonNode services = services(s, item);
                if (services.size() == 0) continue;
                ObjectNode product = items.addObject().put("id", item.get("id").asText());
                ArrayNode offered = product.putArray("services");
                for (JsonNode service : services) {
                    offered.addObject().put("id", service.asText()).set("dates", workingDays(s, s.data.path("installationDaysAhead").asInt(5)));
                }
            }
            ObjectNode reply = s.json.createObjectNode();
            reply.set("items", items);
            return s.ok(reply);
        });
        s.route("POST", "basket/{basketId}/installation", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            for (JsonNode booked : call.body.path("items")) {
                JsonNode item = StandInServer.find(basket.withArray("items"), "id", booked.path("id").asText());
                if (item == null) throw new StandInServer.Failure(404, "item_not_found", "No item " + booked.path("id").asText());
                for (JsonNode service : booked.path("services")) {
                    if (!CheckoutEndpoints.contains(services(s, item), service.path("id").asText())) {
                        throw new StandInServer.Failure(400, "installation_service_not_found", "No service " + service.path("id").asText());
                    }
                }
            }
            if (!call.body.path("address").isObject() || !call.body.path("recipient").isObject()) {
                throw new StandInServer.Failure(400, "installation_address_needed", "The address and the recipient are needed");
            }
            ObjectNode installation = basket.putObject("installation").put("isPreliminaryCall", true);
            installation.set("address", call.body.get("address"));
            installation.set("recipient", call.body.get("recipient"));
            // each booked service holds its date, as the basket's items carry it
            for (JsonNode booked : call.body.path("items")) {
                JsonNode item = StandInServer.find(basket.withArray("items"), "id", booked.path("id").asText());
                for (JsonNode service : booked.path("services")) {
                    ObjectNode held = StandInServer.find(item.path("services"), "id", service.path("id").asText());
                    if (held != null) held.set("installationDate", service.path("date"));
                }
            }
            return s.ok(BasketEndpoints.total(basket));
        });
        s.route("GET", "basket/{basketId}/inspection-certificate/required-items", false, call -> {
            ObjectNode reply = s.json.createObjectNode();
            ArrayNode items = reply.putArray("items");
            for (JsonNode item : BasketEndpoints.basket(s, call).withArray("items")) {
                if (needsInspection(s, item)) items.addObject().put("id", item.get("id").asText());
            }
            return s.ok(reply);
        });
        s.route("POST", "basket/{basketId}/inspection-certificate", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            for (JsonNode item : basket.withArray("items")) {
                if (!needsInspection(s, item)) continue;
                if (StandInServer.find(call.body.path("items"), "id", item.get("id").asText()) == null) {
                    throw new StandInServer.Failure(400, "inspection_item_missing", "No report for " + item.get("id").asText());
                }
            }
            basket.putObject("inspectionCertificate").set("items", call.body.path("items"));
            return s.ok(BasketEndpoints.total(basket));
        });
        s.route("POST", "basket/{id}/insurance-contracts", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            String phone = call.body.path("phone").asText();
            if (!phone.matches("\\+?\\d{10,12}")) throw new StandInServer.Failure(400, "invalid_phone", "Wrong phone " + phone);
            ObjectNode application = basket.withArray("insuranceApplications").addObject()
                    .put("applicationId", UUID.randomUUID().toString())
                    .put("phone", phone);
            return s.ok(s.json.createObjectNode().put("applicationId", application.get("applicationId").asText()));
        });
        s.route("POST", "basket/{id}/insurance-contracts/{applicationId}/status", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            ObjectNode application = application(s, basket, call.path.get(1)).put("confirmed", true);
            ObjectNode reply = s.json.createObjectNode();
            ArrayNode contracts = reply.putArray("contracts");
            // One contract for each item of the basket, numbered once the application is read.
            int n = 0;
            for (JsonNode item : basket.withArray("items")) {
                contracts.addObject().put("number", "INS-" + application.get("applicationId").asText().substring(0, 8) + "-" + (++n));
            }
            return s.ok(reply);
        });
        s.route("POST", "basket/{id}/insurance-contracts/{applicationId}/cancel", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            application(s, basket, call.path.get(1));
            ArrayNode kept = s.json.createArrayNode();
            for (JsonNode a : basket.withArray("insuranceApplications")) {
                if (!a.get("applicationId").asText().equals(call.path.get(1))) kept.add(a);
            }
            basket.set("insuranceApplications", kept);
            return s.ok(s.json.createObjectNode());
        });
    }

    /** The installation services of the item's product category (data: installationServices). */
    private static JsonNode services(StandInServer s, JsonNode item) {
        ObjectNode product = StandInServer.find(s.array("products"), "id", item.get("id").asText());
        String category = product == null ? "" : product.path("category").path("id").asText();
        return s.data.path("installationServices").path(category);
    }

    /** Items of the categories that need an inspection certificate (data: inspectionCategories). */
    private static boolean needsInspection(StandInServer s, JsonNode item) {
        ObjectNode product = StandInServer.find(s.array("products"), "id", item.get("id").asText());
        return product != null && CheckoutEndpoints.contains(s.array("inspectionCategories"), product.path("category").path("id").asText());
    }

    private static ObjectNode application(StandInServer s, ObjectNode basket, String id) {
        ObjectNode application = StandInServer.find(basket.withArray("insuranceApplications"), "applicationId", id);
        if (application == null) throw new StandInServer.Failure(404, "insurance_application_not_found", "No application " + id);
        return application;
    }

    /** The next working days from tomorrow, as epoch milliseconds. */
    private static ArrayNode workingDays(StandInServer s, int count) {
        ArrayNode dates = s.json.createArrayNode();
        for (LocalDate day = LocalDate.now().plusDays(1); dates.size() < count; day = day.plusDays(1)) {
            if (day.getDayOfWeek() == DayOfWeek.SUNDAY) continue;
            dates.add(day.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli());
        }
        return dates;
    }
}
