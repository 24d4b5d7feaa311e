// Stand-in server (see StandInServer): the shop's clients from the data file, found by id, phone,
// loyalty card or tax number, updated in memory, each seller's favourite clients, and the QR code
// that the CMA screen shows to clients (drawn with zxing core from the warehouse and the login).
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import javax.imageio.ImageIO;

final class ClientEndpoints {

    private ClientEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "clients/{id}/info", false, call -> s.ok(view(s, call, client(s, "id", call.path.get(0)))));
        s.route("GET", "clients/phone/{phone}/info", false, call -> {
            ObjectNode client = client(s, "phone", call.path.get(0));
            if ("true".equals(call.query.get("mandatoryCard")) && !client.hasNonNull("card")) {
                throw new StandInServer.Failure(404, "client_not_found", "The client has no loyalty card");
            }
            return s.ok(view(s, call, client));
        });
        s.route("GET", "clients/a-bank/phone/{phone}/info", false, call -> s.ok(view(s, call, client(s, "phone", call.path.get(0)))));
        s.route("GET", "clients/itn/{itn}/info", false, call -> {
            for (JsonNode c : s.array("clients")) {
                if (call.path.get(0).equals(c.path("itn").path("number").asText(null))) return s.ok(view(s, call, (ObjectNode) c));
            }
            throw new StandInServer.Failure(404, "client_not_found", "No client with this tax number");
        });
        s.route("GET", "clients/bonus-card/{card}/info", false, call -> {
            for (JsonNode c : s.array("clients")) {
                if (call.path.get(0).equals(c.path("card").path("number").asText(null))) return s.ok(view(s, call, (ObjectNode) c));
            }
            throw new StandInServer.Failure(404, "client_not_found", "No client with this card");
        });
        s.route("PUT", "clients/{id}/info", false, call -> {
            ObjectNode client = client(s, "id", call.path.get(0));
            for (String field : new String[]{"email", "birthDate", "phone", "name", "itn"}) {
                if (call.body.hasNonNull(field)) client.set(field, call.body.get(field));
            }
            return s.noContent();
        });
        s.route("GET", "clients/{id}/find-bonus-card", false, call -> {
            client(s, "id", call.path.get(0)).withArray("shops").add(call.query.get("shopId"));
            return s.noContent();
        });
        s.route("PUT", "clients/employee/favorites/client/{id}", false, call -> {
            client(s, "id", call.path.get(0));
            favorites(s, call).add(call.path.get(0));
            return s.noContent();
        });
        s.route("DELETE", "clients/employee/favorites/client/{id}", false, call -> {
            Iterator<JsonNode> ids = favorites(s, call).elements();
            while (ids.hasNext()) {
                if (ids.next().asText().equals(call.path.get(0))) ids.remove();
            }
            return s.noContent();
        });
        s.route("GET", "clients/employee/favorites/clients", false, call -> {
            int offset = Integer.parseInt(call.query.getOrDefault("offset", "0"));
            int size = Integer.parseInt(call.query.getOrDefault("resultSize", "20"));
            ObjectNode reply = s.json.createObjectNode();
            ArrayNode list = reply.putArray("clients");
            ArrayNode ids = favorites(s, call);
            for (int i = offset; i < Math.min(ids.size(), offset + size); i++) {
                ObjectNode client = client(s, "id", ids.get(i).asText());
                ObjectNode item = list.addObject().put("id", client.get("id").asText())
                        .put("firstName", client.path("name").path("first").asText(null))
                        .put("phone", client.get("phone").asText());
                item.set("card", client.get("card"));
            }
            return s.ok(reply);
        });
        s.route("GET", "/api/qr/digitalhelper", true, call -> new StandInServer.Reply(200, null,
                qrImage("warehouse_id=" + call.query.getOrDefault("warehouse_id", "") + "&login_ad=" + call.query.getOrDefault("login_ad", "")), "image/png"));
    }

    /** A PNG of text as a QR code. */
    private static byte[] qrImage(String text) {
        try {
            BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256);
            BufferedImage image = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < bits.getHeight(); y++) {
                for (int x = 0; x < bits.getWidth(); x++) image.setRGB(x, y, bits.get(x, y) ? 0 : 0xFFFFFF);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static ObjectNode client(StandInServer s, String field, String value) {
        ObjectNode client = StandInServer.find(s.array("clients"), field, value);
        if (client == null) throw new StandInServer.Failure(404, "client_not_found", "No such client");
        return client;
    }

    /** The signed-in seller's favourite client ids. */
    private static ArrayNode favorites(StandInServer s, StandInServer.Call call) {
        return s.data.with("favorites").withArray(call.session.login);
    }

    /** The client as this seller sees it. */
    private static ObjectNode view(StandInServer s, StandInServer.Call call, ObjectNode client) {
        boolean favorite = false;
        for (JsonNode id : favorites(s, call)) favorite |= id.asText().equals(client.get("id").asText());
        return client.deepCopy().put("favorites", favorite);
    }

    /** The client as a basket names it. */
    static ObjectNode basketClient(StandInServer s, String clientId) {
        ObjectNode client = client(s, "id", clientId);
        ObjectNode result = s.json.createObjectNode().put("id", clientId).put("phone", client.get("phone").asText())
                .put("loyaltyCardNumber", client.path("card").path("number").asText(null));
        result.set("name", client.get("name"));
        return result;
    }
}
