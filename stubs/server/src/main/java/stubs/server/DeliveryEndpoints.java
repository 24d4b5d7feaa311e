// Stand-in server (see StandInServer): delivery of a basket. The carriers of the data file
// ("deliveryServices", each with the city ids it serves, a parcel service with its pickup "points") by
// city, the days a basket can be delivered or issued (the next 7 days but Sundays, two intervals each),
// the shipping put on or taken off a basket (its address is then kept as a previous address of the
// recipient's phone), and the issue-on-date of a basket, which must fall on one of those days.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class DeliveryEndpoints {

    private DeliveryEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "delivery/client-phone/{phone}/previous-addresses", false, call -> {
            ObjectNode reply = s.json.createObjectNode();
            ArrayNode addresses = reply.putArray("addresses");
            for (JsonNode address : s.data.withArray("deliveryAddresses")) {
                if (call.path.get(0).equals(address.path("clientPhone").asText())) {
                    ObjectNode copy = address.deepCopy();
                    copy.remove("clientPhone");
                    addresses.add(copy);
                }
            }
            return s.ok(reply);
        });
        s.route("GET", "basket/{id}/delivery/available-shipping-services", false, call -> {
            BasketEndpoints.basket(s, call);
            ObjectNode reply = s.json.createObjectNode();
            ArrayNode services = reply.putArray("services");
            for (JsonNode service : s.data.withArray("deliveryServices")) {
                for (JsonNode city : service.path("cityIds")) {
                    if (city.asText().equals(call.query.get("cityId"))) {
                        ObjectNode copy = service.deepCopy();
                        copy.remove("cityIds");
                        services.add(copy);
                    }
                }
            }
            return s.ok(reply);
        });
        s.route("POST", "basket/{id}/delivery/days", false, call -> {
            BasketEndpoints.basket(s, call);
            ObjectNode reply = s.json.createObjectNode();
            ArrayNode days = reply.putArray("days");
            for (LocalDate day : days()) {
                ObjectNode entry = days.addObject().put("date", day.toString());
                ArrayNode intervals = entry.putArray("intervals");
                intervals.addObject().put("id", "1").put("name", "09:00-13:00");
                intervals.addObject().put("id", "2").put("name", "13:00-18:00");
            }
            return s.ok(reply);
        });
        s.route("POST", "basket/{id}/delivery/shipping", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            JsonNode request = call.body;
            ObjectNode shipping = basket.with("delivery").putObject("shipping");
            shipping.put("isPreliminaryCall", false);
            shipping.set("comment", request.get("comment"));
            shipping.set("recipient", request.get("recipient"));
            shipping.set("day", request.get("day"));
            JsonNode details = request.path("details");
            if (!details.isMissingNode() && !details.isNull()) {
                shipping.set("service", details.get("service"));
                shipping.set("address", details.get("address"));
                remember(s, request.path("recipient").path("phone").asText(), details.get("address"));
            }
            return s.ok(BasketEndpoints.total(basket));
        });
        s.route("POST", "basket/{id}/delivery/shipping/remove", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            basket.with("delivery").remove("shipping");
            return s.ok(BasketEndpoints.total(basket));
        });
        s.route("POST", "basket/{id}/delivery/issue-on-date", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            String date = call.body.path("date").asText();
            if (!days().contains(LocalDate.parse(date))) {
                throw new StandInServer.Failure(400, "date_not_available", "The order can't be issued on " + date);
            }
            ObjectNode lorlaVel = basket.with("delivery").putObject("lorlaVel");
            lorlaVel.put("date", date);
            lorlaVel.set("recipient", call.body.get("recipient"));
            return s.ok(BasketEndpoints.total(basket));
        });
        s.route("POST", "basket/{id}/delivery/issue-on-date/remove", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            basket.with("delivery").remove("lorlaVel");
            return s.ok(BasketEndpoints.total(basket));
        });
    }

    static List<LocalDate> days() {
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate day = LocalDate.now().plusDays(1); days.size() < 7; day = day.plusDays(1)) {
            if (day.getDayOfWeek() != DayOfWeek.SUNDAY) days.add(day);
        }
        return days;
    }

    /** A street address given for a shipping becomes a previous address of that phone, once. */
    private static void remember(StandInServer s, String phone, JsonNode address) {
        if (phone.isEmpty() || address == null || !address.has("street") || address.get("street").isNull()) return;
        ObjectNode saved = s.json.createObjectNode().put("clientPhone", phone);
        for (String field : new String[]{"state", "city", "street", "house"}) saved.set(field, address.get(field));
        for (JsonNode known : s.data.withArray("deliveryAddresses")) {
            if (known.equals(saved)) return;
        }
        s.data.withArray("deliveryAddresses").add(saved);
    }
}
