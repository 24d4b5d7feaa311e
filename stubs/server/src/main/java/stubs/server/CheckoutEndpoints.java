// Stand-in server (see StandInServer): the preliminary check and payment of a basket: payment
// types and the shop's cash registers, pay-here QR payment and its check, bonus and gift card
// write-offs, seller and promoter codes, and the checkout summary.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.Iterator;
import java.util.UUID;

final class CheckoutEndpoints {

    private CheckoutEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "basket/{id}/payment-type/available", false, call -> {
            BasketEndpoints.basket(s, call);
            ArrayNode types = s.json.createArrayNode();
            for (JsonNode type : s.array("paymentTypes")) {
                // Paying at the cash desk here needs a cash register of the shop that takes it.
                if (type.asText().equals("CASH_HERE") || type.asText().equals("LIQPAY_QR_CODE")) {
                    if (registers(s, call.session.shopId, type.asText()).size() == 0) continue;
                }
                types.add(type);
            }
            ObjectNode reply = s.json.createObjectNode();
            reply.set("paymentTypes", types);
            return s.ok(reply);
        });
        s.route("POST", "basket/{id}/payment-type", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            String type = call.body.path("paymentType").asText();
            if (!contains(s.array("paymentTypes"), type)) {
                throw new StandInServer.Failure(400, "payment_type_not_found", "Unknown payment type " + type);
            }
            basket.put("paymentType", type);
            return s.ok(BasketEndpoints.total(basket));
        });
        s.route("GET", "basket/{id}/cash-registers", false, call -> {
            BasketEndpoints.basket(s, call);
            ObjectNode reply = s.json.createObjectNode();
            reply.set("cashRegisters", registers(s, call.session.shopId, call.query.get("paymentType")));
            return s.ok(reply);
        });
        s.route("POST", "basket/{id}/pay-here/qr", false, call -> {
            ObjectNode payment = BasketEndpoints.basket(s, call).putObject("payHere");
            payment.put("qrCode", "PAYHERE-" + UUID.randomUUID());
            return s.ok(s.json.createObjectNode().put("qrCode", payment.get("qrCode").asText()));
        });
        s.route("POST", "basket/{id}/pay-here/complete", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            int register = call.body.path("cashRegisterId").asInt(-1);
            if (registers(s, call.session.shopId, null).findValues("id").stream().noneMatch(id -> id.asInt() == register)) {
                throw new StandInServer.Failure(400, "cash_register_not_found", "No such cash register");
            }
            ObjectNode payment = basket.with("payHere");
            payment.put("cashRegisterId", register);
            payment.put("basketId", basket.get("id").asText());
            payment.put("checkNumber", String.valueOf(100000 + s.array("checks").size()));
            payment.put("invoiceDate", LocalDate.now().toString());
            s.array("checks").add(payment);
            return s.ok(s.json.createObjectNode().put("paymentStatus", "paid"));
        });
        // A document (an issued online order) is a basket of the stand-in server: its check is read the same way.
        for (String owner : new String[]{"basket", "document"}) s.route("GET", owner + "/{id}/pay-here/check/status", false, call -> {
            JsonNode payment = BasketEndpoints.basket(s, call).path("payHere");
            if (!payment.has("checkNumber")) throw new StandInServer.Failure(409, "check_not_found", "Not paid yet");
            ObjectNode reply = s.json.createObjectNode();
            reply.putObject("check")
                    .put("number", payment.get("checkNumber").asText())
                    .put("invoiceDate", payment.get("invoiceDate").asText())
                    .put("isPrintedOnDc", false)
                    .put("isPosted", true)
                    .putObject("postedDetails")
                    .put("cashRegisterId", payment.get("cashRegisterId").asInt())
                    .put("isCheckPdfAvailable", true);
            return s.ok(reply);
        });
        s.route("POST", "basket/{id}/bonuses", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            double writeOff = call.body.path("bonuses").path("writeOff").asDouble();
            if (writeOff > bonusBalance(s, basket) || writeOff > basket.path("discountPrice").asDouble()) {
                throw new StandInServer.Failure(400, "bonuses_not_enough", "Not enough bonuses");
            }
            BasketEndpoints.total(basket).putObject("bonuses").put("writeOff", writeOff);
            return s.ok(basket);
        });
        s.route("PUT", "basket/{id}/bonuses/confirmation", false, call -> {
            BasketEndpoints.basket(s, call).with("bonuses").put("confirmation", call.query.get("method"));
            return s.noContent();
        });
        s.route("POST", "basket/{id}/gift-cards/add", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            ObjectNode card = StandInServer.find(s.array("giftCards"), "code", call.query.get("query"));
            if (card == null) throw new StandInServer.Failure(404, "gift_card_not_found", "No such gift card");
            if (!card.path("active").asBoolean()) throw new StandInServer.Failure(400, "gift_card_not_active", "Not active");
            if (LocalDate.parse(card.get("validUntil").asText()).isBefore(LocalDate.now())) {
                throw new StandInServer.Failure(400, "gift_card_expired", "Expired");
            }
            ObjectNode cards = giftCards(basket);
            if (StandInServer.find(cards.withArray("list"), "id", card.get("id").asText()) == null) {
                cards.withArray("list").addObject().put("id", card.get("id").asText()).put("balance", card.get("balance").asDouble());
            }
            return s.ok(BasketEndpoints.total(basket));
        });
        s.route("POST", "basket/{id}/gift-cards/write-off", false, call -> {
            ObjectNode basket = BasketEndpoints.total(BasketEndpoints.basket(s, call));
            ObjectNode cards = giftCards(basket);
            double writeOff = call.body.path("giftCards").path("writeOff").asDouble();
            if (writeOff > balance(cards) || writeOff > basket.path("discountPrice").asDouble()) {
                throw new StandInServer.Failure(400, "gift_card_write_off", "More than the cards hold");
            }
            cards.put("writeOff", writeOff);
            return s.ok(basket);
        });
        s.route("POST", "basket/{id}/gift-cards/remove", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            ObjectNode cards = giftCards(basket);
            Iterator<JsonNode> list = cards.withArray("list").elements();
            while (list.hasNext()) {
                if (list.next().get("id").asText().equals(call.query.get("id"))) list.remove();
            }
            cards.put("writeOff", Math.min(cards.get("writeOff").asDouble(), balance(cards)));
            return s.ok(BasketEndpoints.total(basket));
        });
        s.route("GET", "employees/seller/code/{code}", false, call -> employee(s, "seller", call.path.get(0)));
        s.route("GET", "employees/promoter/code/{code}", false, call -> employee(s, "promoter", call.path.get(0)));
        s.route("POST", "basket/{id}/source/items", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            for (JsonNode change : call.body.path("items")) {
                ObjectNode item = StandInServer.find(basket.withArray("items"), "id", change.path("id").asText());
                if (item == null) throw new StandInServer.Failure(404, "item_not_found", "No such item");
                item.set("source", change.path("source"));
            }
            return s.ok(BasketEndpoints.total(basket));
        });
        s.route("GET", "basket/{id}/for-checkout", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            ObjectNode reply = s.json.createObjectNode();
            // an item of a product that needs an equipment task (data: products' requiredEquipmentTask) asks for one
            boolean equipment = false;
            int uninsured = 0;
            for (JsonNode item : basket.withArray("items")) {
                equipment |= StandInServer.find(s.array("products"), "id", item.get("id").asText()).path("requiredEquipmentTask").asBoolean();
                for (JsonNode service : item.path("services")) if (service.path("requiredInsurance").asBoolean()) uninsured++;
            }
            reply.put("requiredEquipmentTask", equipment);
            reply.set("deliveryServiceGroups", DeliveryEndpoints.ofItems(s, basket));
            reply.putObject("bonuses")
                    .put("availableBalance", bonusBalance(s, basket))
                    .put("writeOffConfirmationThreshold", s.data.path("bonusWriteOffConfirmationThreshold").asDouble());
            // the services that need insurance, until an insurance application of the basket is confirmed
            reply.put("servicesWithoutInsurance", StandInServer.find(basket.path("insuranceApplications"), "confirmed", "true") == null ? uninsured : 0);
            return s.ok(reply);
        });
        // the basket's equipment task: an order for the client's phone, answered with its short number
        s.route("POST", "basket/{id}/equipment", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            String phone = call.body.path("phone").asText();
            if (!phone.matches("\\d{12}")) throw new StandInServer.Failure(400, "invalid_phone", "Wrong phone " + phone);
            ArrayNode orders = s.data.withArray("equipmentOrders");
            ObjectNode order = orders.addObject().put("orderShortNumber", String.valueOf(500 + orders.size()))
                    .put("basketId", basket.get("id").asText()).put("phone", phone);
            return s.ok(s.json.createObjectNode().put("orderShortNumber", order.get("orderShortNumber").asText()));
        });
        s.route("PUT", "basket/{id}/precheck/{checkId}/link", false, call -> {
            BasketEndpoints.basket(s, call).put("precheckId", call.path.get(1));
            return s.noContent();
        });
    }

    /** The shop's cash registers that take the payment type (any type when null). */
    private static ArrayNode registers(StandInServer s, String shopId, String paymentType) {
        ArrayNode list = s.json.createArrayNode();
        for (JsonNode register : s.array("cashRegisters")) {
            if (register.get("shopId").asText().equals(shopId)
                    && (paymentType == null || contains(register.get("paymentTypes"), paymentType))) {
                list.addObject().put("id", register.get("id").asInt());
            }
        }
        return list;
    }

    static boolean contains(JsonNode array, String value) {
        for (JsonNode node : array) if (node.asText().equals(value)) return true;
        return false;
    }

    private static ObjectNode giftCards(ObjectNode basket) {
        ObjectNode cards = basket.with("giftCards");
        if (!cards.has("writeOff")) cards.put("writeOff", 0);
        cards.withArray("list");
        return cards;
    }

    private static double balance(ObjectNode cards) {
        double sum = 0;
        for (JsonNode card : cards.withArray("list")) sum += card.get("balance").asDouble();
        return sum;
    }

    /** The bonus balance of the basket's client; a basket without a client has none. */
    private static double bonusBalance(StandInServer s, ObjectNode basket) {
        JsonNode client = StandInServer.find(s.array("clients"), "id", basket.path("client").path("id").asText(null));
        return client == null ? 0 : client.path("card").path("availableBalance").asDouble();
    }

    private static StandInServer.Reply employee(StandInServer s, String role, String code) {
        for (JsonNode employee : s.array("employees")) {
            if (employee.get("role").asText().equals(role) && employee.get("code").asText().equals(code)) {
                ObjectNode reply = s.json.createObjectNode();
                reply.set("name", employee.get("name"));
                return s.ok(reply);
            }
        }
        throw new StandInServer.Failure(404, "employee_not_found", "No " + role + " with this code");
    }
}
