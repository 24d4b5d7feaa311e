// Stand-in server (see StandInServer): delivery of a basket. The carriers of the data file
// ("deliveryServices", each with the city ids it serves, a parcel service with its pickup "points") by
// city, the days a basket can be delivered or issued (the next 7 days but Sundays, two intervals each),
// the shipping put on or taken off a basket (its address is then kept as a previous address of the
// recipient's phone), and the issue-on-date of a basket, which must fall on one of those days.
// An item's delivery group (the data file's "deliveryServiceGroups"): today from the shop's own
// stock, or delivered or issued on a date from the warehouse of any shop that holds its quantity.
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
        s.route("POST", "delivery/available-service-groups/list", false, call -> {
            JsonNode item = call.body.path("item");
            ObjectNode reply = s.json.createObjectNode();
            reply.set("serviceGroups", serviceGroups(s, item.path("id").asText(), item.path("qty").asInt(), call.body.path("shopId").asText()));
            return s.ok(reply);
        });
        s.route("POST", "basket/{id}/items/{itemId}/delivery", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            ObjectNode item = StandInServer.find(basket.withArray("items"), "id", call.path.get(1));
            if (item == null) throw new StandInServer.Failure(404, "item_not_found", "No such item");
            ObjectNode group = StandInServer.find(serviceGroups(s, item.get("id").asText(), item.get("qty").asInt(),
                    basket.get("shopId").asText()), "id", call.body.path("serviceGroupId").asText());
            JsonNode warehouse = group == null ? null
                    : StandInServer.find(group.get("shippingWarehouses"), "id", call.body.path("shippingWarehouse").path("id").asText());
            if (warehouse == null) throw new StandInServer.Failure(400, "delivery_not_available", "The item can't be given so");
            ObjectNode delivery = item.putObject("delivery");
            delivery.set("shippingWarehouse", warehouse);
            delivery.set("serviceGroup", group.without("shippingWarehouses"));
            return s.ok(BasketEndpoints.total(basket));
        });
    }

    /** The groups that a quantity of the product can be given in at the shop, each with its warehouses and nearest date. */
    static ArrayNode serviceGroups(StandInServer s, String productId, int qty, String shopId) {
        ObjectNode product = StandInServer.find(s.array("products"), "id", productId);
        if (product == null) throw new StandInServer.Failure(404, "item_not_found", "No product " + productId);
        ArrayNode groups = s.json.createArrayNode();
        for (JsonNode type : s.array("deliveryServiceGroups")) {
            boolean otherShops = type.get("fromOtherShops").asBoolean();
            ArrayNode warehouses = s.json.createArrayNode();
            for (JsonNode city : s.data.get("cities")) {
                for (JsonNode shop : city.get("shops")) {
                    boolean own = shop.get("id").asText().equals(shopId);
                    if ((own || otherShops) && product.path("stock").path(shop.get("id").asText()).asInt(0) >= qty) {
                        warehouses.insert(own ? 0 : warehouses.size(), s.json.createObjectNode().put("id", shop.get("warehouseId").asText())
                                .put("name", shop.get("name").asText()).put("isVendor", false));
                    }
                }
            }
            if (warehouses.size() == 0) continue;
            groups.addObject().put("id", type.get("id").asText()).put("name", type.get("name").asText())
                    .put("nearestDeliveryDate", (otherShops ? days().get(0) : LocalDate.now()).toString())
                    .set("shippingWarehouses", warehouses);
        }
        return groups;
    }

    /** The groups that the basket's items are in, with the data that each one requires (for the checkout). */
    static ArrayNode ofItems(StandInServer s, ObjectNode basket) {
        ArrayNode groups = s.json.createArrayNode();
        for (JsonNode type : s.array("deliveryServiceGroups")) {
            String id = type.get("id").asText();
            if (basket.withArray("items").findValues("serviceGroup").stream().anyMatch(group -> group.path("id").asText().equals(id))) {
                groups.addObject().put("id", id).set("requiredDataType", type.get("requiredDataType"));
            }
        }
        return groups;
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
