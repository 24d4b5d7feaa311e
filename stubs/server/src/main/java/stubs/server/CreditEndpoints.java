// Stand-in server (see StandInServer): the credit offers of the banks in the data file ("banks") for
// a basket, counted from the basket's price, the first payment and the number of months, and the
// offer a seller puts on the basket. An offer asks for a share of the price as first payment and a
// share in services; what is still missing is sent as requiredFirstPaymentAmount/requiredServicesAmount.
// The veldarel request asks all banks at once; a bank approves its first offer whose conditions are met.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

final class CreditEndpoints {

    private CreditEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "basket/{id}/credits", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            double firstPayment = Double.parseDouble(call.query.getOrDefault("firstPayment", "0"));
            String months = call.query.get("months");
            ObjectNode reply = s.json.createObjectNode();
            ArrayNode banks = reply.putArray("bankCredits");
            for (JsonNode bank : s.array("banks")) {
                ArrayNode products = s.json.createArrayNode();
                for (JsonNode product : bank.get("products")) {
                    if (months != null && product.get("months").asInt() != Integer.parseInt(months)) continue;
                    ObjectNode offer = products.addObject();
                    offer.put("id", product.get("id").asText());
                    offer.put("name", product.get("name").asText());
                    offer.put("type", product.get("type").asText());
                    offer.set("repaymentPeriod", repayment(s, basket, product, firstPayment));
                    offer.set("total", total(s, basket, product, firstPayment));
                }
                if (products.size() > 0) {
                    banks.addObject().put("id", bank.get("id").asText()).put("name", bank.get("name").asText()).set("products", products);
                }
            }
            return s.ok(reply);
        });
        s.route("POST", "basket/{id}/credit", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            JsonNode request = call.body.path("credit");
            if (!request.hasNonNull("bankId") && request.hasNonNull("clientId")) {
                // the all-banks (veldarel) request's client: no offer chosen, only the client and the terms
                ObjectNode credit = basket.with("credit");
                credit.put("firstPayment", request.path("firstPayment").asDouble(0));
                if (request.hasNonNull("months")) credit.put("months", request.get("months").asInt());
                credit.set("client", ClientEndpoints.basketClient(s, request.get("clientId").asText()));
                return s.ok(BasketEndpoints.total(basket));
            }
            JsonNode bank = StandInServer.find(s.array("banks"), "id", request.path("bankId").asText());
            JsonNode product = bank == null ? null : StandInServer.find(bank.get("products"), "id", request.path("productId").asText());
            if (product == null) throw new StandInServer.Failure(404, "credit_not_found", "No such bank or offer");
            double firstPayment = request.path("firstPayment").asDouble(0);
            ObjectNode total = total(s, basket, product, firstPayment);
            if (total.get("requiredFirstPaymentAmount").asDouble() > 0 || total.get("requiredServicesAmount").asDouble() > 0) {
                throw new StandInServer.Failure(400, "credit_conditions_not_met", "The first payment or the services are not enough");
            }
            ObjectNode credit = basket.putObject("credit");
            credit.put("firstPayment", firstPayment);
            credit.put("months", product.get("months").asInt());
            credit.putObject("bank").put("id", bank.get("id").asText()).put("name", bank.get("name").asText());
            credit.putObject("product").put("id", product.get("id").asText()).put("name", product.get("name").asText())
                    .put("type", product.get("type").asText());
            credit.set("repaymentPeriod", repayment(s, basket, product, firstPayment));
            credit.set("total", total);
            if (request.hasNonNull("clientId")) credit.set("client", ClientEndpoints.basketClient(s, request.get("clientId").asText()));
            basket.put("paymentType", "CREDIT");
            return s.ok(BasketEndpoints.total(basket));
        });
        // The veldarel request sends the basket to all banks; each bank then decides on its first
        // offer whose conditions the basket meets (green), or declines.
        s.route("POST", "basket/{id}/veldarel", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            basket.put("veldarel", true);
            return s.ok(BasketEndpoints.total(basket));
        });
        s.route("GET", "basket/{id}/veldarel/decisions", false, call -> {
            ObjectNode basket = BasketEndpoints.basket(s, call);
            if (!basket.path("veldarel").asBoolean()) throw new StandInServer.Failure(409, "veldarel_not_started", "No credit request was sent");
            double firstPayment = basket.path("credit").path("firstPayment").asDouble(0);
            ObjectNode reply = s.json.createObjectNode();
            ArrayNode decisions = reply.putArray("decisions");
            for (JsonNode bank : s.array("banks")) {
                JsonNode approved = null;
                for (JsonNode product : bank.get("products")) {
                    ObjectNode total = total(s, basket, product, firstPayment);
                    if (total.get("requiredFirstPaymentAmount").asDouble() == 0 && total.get("requiredServicesAmount").asDouble() == 0) {
                        approved = product;
                        break;
                    }
                }
                ObjectNode decision = decisions.addObject().put("bankId", bank.get("id").asText());
                decision.put("productId", approved == null ? null : approved.get("id").asText());
                decision.put("description", approved == null ? "Declined" : approved.get("name").asText());
                decision.put("highlighting", approved == null ? "0" : "1");
                decision.put("remoteSigning", false);
            }
            return s.ok(reply);
        });
    }

    private static double price(ObjectNode basket) {
        return BasketEndpoints.total(basket).get("price").asDouble();
    }

    private static double services(ObjectNode basket) {
        double sum = 0;
        for (JsonNode item : basket.withArray("items")) {
            for (JsonNode service : item.path("services")) sum += service.path("price").asDouble();
        }
        return sum;
    }

    private static ObjectNode total(StandInServer s, ObjectNode basket, JsonNode product, double firstPayment) {
        double price = price(basket);
        double credit = Math.max(0, price - firstPayment);
        int months = product.get("months").asInt();
        ObjectNode total = s.json.createObjectNode();
        total.put("duration", months);
        total.put("basketAmount", price);
        total.put("creditAmount", credit);
        total.put("insuranceAmount", 0);
        total.put("firstPaymentAmount", firstPayment);
        total.put("increasedAmount", Math.round(credit * (1 + product.get("monthlyRate").asDouble() * months) * 100) / 100.0);
        total.put("requiredFirstPaymentAmount", Math.max(0, Math.ceil(price * product.get("firstPaymentShare").asDouble() - firstPayment)));
        total.put("requiredServicesAmount", Math.max(0, Math.ceil(price * product.get("servicesShare").asDouble() - services(basket))));
        return total;
    }

    private static ObjectNode repayment(StandInServer s, ObjectNode basket, JsonNode product, double firstPayment) {
        double increased = total(s, basket, product, firstPayment).get("increasedAmount").asDouble();
        double credit = Math.max(0, price(basket) - firstPayment);
        int months = product.get("months").asInt();
        ObjectNode period = s.json.createObjectNode();
        period.put("paymentAmount", Math.round(increased / months * 100) / 100.0);
        period.put("overpaymentPerDayAmount", Math.round((increased - credit) / (months * 30.0) * 100) / 100.0);
        period.put("repaymentAmount", increased);
        period.put("duration", months);
        return period;
    }
}
