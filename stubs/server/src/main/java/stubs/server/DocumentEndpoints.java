// Stand-in server (see StandInServer): the documents the app shows and prints, made as one-page PDF
// files from the server's own data: a basket's invoice, the check of a payment, the personal-data
// agreement template and the categorization journal of a category (its products and their stock).
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class DocumentEndpoints {

    private DocumentEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "basket/{id}/invoice/pdf", false, call -> {
            JsonNode basket = BasketEndpoints.basket(s, call);
            return s.pdf(pdf(items(basket, "Invoice " + basket.get("id").asText() + ", shop " + basket.get("shopId").asText())));
        });
        s.route("GET", "documents/check/{invoiceDate}/{number}", false, call -> {
            for (JsonNode check : s.array("checks")) {
                if (check.path("invoiceDate").asText().equals(call.path.get(0)) && check.path("checkNumber").asText().equals(call.path.get(1))) {
                    List<String> lines = items(StandInServer.find(s.array("baskets"), "id", check.path("basketId").asText()),
                            "Check " + call.path.get(1) + " of " + call.path.get(0));
                    lines.add(1, "Cash register " + check.path("cashRegisterId").asInt());
                    return s.pdf(pdf(lines));
                }
            }
            throw new StandInServer.Failure(404, "check_not_found", "No check " + call.path.get(1) + " of " + call.path.get(0));
        });
        s.route("GET", "documents/template/personal-data-agreement", false, call -> {
            JsonNode template = s.data.path("agreementTemplates").path(call.query.getOrDefault("lang", "uk"));
            if (template.isMissingNode()) throw new StandInServer.Failure(404, "template_not_found", "No agreement in this language");
            List<String> lines = new ArrayList<>();
            template.forEach(line -> lines.add(line.asText()));
            return s.pdf(pdf(lines));
        });
        // the client's signature under the agreement: an image, kept with the basket by its size
        s.route("PUT", "basket/{id}/personal-data-agreement", false, call -> {
            if (call.raw.length == 0) throw new StandInServer.Failure(400, "signature_empty", "No signature");
            BasketEndpoints.basket(s, call).put("signatureBytes", call.raw.length);
            return s.noContent();
        });
        s.route("GET", "documents/categorization/{journalId}", false, call -> {
            JsonNode journal = StandInServer.find(s.array("categorizations"), "id", call.path.get(0));
            if (journal == null) throw new StandInServer.Failure(404, "journal_not_found", "No journal " + call.path.get(0));
            String category = journal.get("categoryId").asText();
            List<String> lines = new ArrayList<>();
            lines.add("Categorization " + call.path.get(0) + ", shop " + call.session.shopId);
            for (JsonNode product : s.array("products")) {
                if (!product.path("category").path("id").asText().equals(category)) continue;
                lines.add(product.get("name").asText() + "  " + product.path("barcode").asText()
                        + "  stock " + product.path("stock").path(call.session.shopId).asInt());
            }
            return s.pdf(pdf(lines));
        });
    }

    /** The title, then the basket's items with their quantities and prices, then its total. */
    private static List<String> items(JsonNode basket, String title) {
        List<String> lines = new ArrayList<>();
        lines.add(title);
        for (JsonNode item : basket.withArray("items")) {
            lines.add(item.get("name").asText() + "  " + item.get("qty").asInt() + " x " + item.get("price").asDouble());
        }
        lines.add("Total " + basket.path("discountPrice").asDouble());
        return lines;
    }

    /** A one-page PDF with the lines in Helvetica (characters outside Latin-1 show as '?'). */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 800 Td 14 TL");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[\\\\()]", "\\\\$0").replaceAll("[^\\x20-\\xFF]", "?")).append(") Tj T*");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
