/*
 * Pulls the image part out of the raw multipart body and decodes it with ImageIO; a missing or
 * unreadable image gets error code 2, though the HTTP status is 200 either way. Otherwise measure
 * scans every pixel once, summing redness, luminance and its square, horizontal neighbour jumps
 * above 24, and the luminance of an under-eye band. concern turns each sum into a 0-100 score with
 * a level. The overall score subtracts each score, integer-divided by four, from 100, and the
 * highest score names the main concern.
 */
package stubs.backend;

import static stubs.backend.BackendServer.obj;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The skin analyser (stand-in for the face-analysis service): the result screen posts the selfie as multipart
 * (image, gender) to /neo/utils/zenvaVexAnalyse. The answer is measured from the photo's pixels: redness (red over
 * green and blue), dark circles (the under-eye band darker than the face), spots (spread of brightness) and pores
 * (fine contrast between neighbouring pixels), each a score of 0-100 with its level, drawn as a circle over the area
 * measured. A body that is no image gets the service's error (code 2), which the app shows as its retake state.
 */
final class SkinAnalysisArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.onExchange("/neo/utils/zenvaVexAnalyse", this::analyse);
    }

    private void analyse(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] image = part(body, type.substring(type.indexOf("boundary=") + 9), "image");
        BufferedImage photo = image == null ? null : ImageIO.read(new ByteArrayInputStream(image));
        Object answer = photo == null
                ? obj("error", obj("code", 2, "message", "No face found in the photo"))
                : obj("error", obj("code", 0), "data", measure(photo));
        byte[] json = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    /** The bytes of the multipart part with that name, or null. */
    private static byte[] part(byte[] body, String boundary, String name) {
        String text = new String(body, StandardCharsets.ISO_8859_1); // one char a byte
        int at = text.indexOf("name=\"" + name + "\"");
        if (at < 0) return null;
        int from = text.indexOf("\r\n\r\n", at) + 4;
        int to = text.indexOf("\r\n--" + boundary, from);
        return from < 4 || to < 0 ? null : text.substring(from, to).getBytes(StandardCharsets.ISO_8859_1);
    }

    private static Map<String, Object> measure(BufferedImage photo) {
        int w = photo.getWidth(), h = photo.getHeight();
        double red = 0, lum = 0, lumSq = 0, texture = 0, band = 0;
        int bandCount = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = photo.getRGB(x, y);
                int r = rgb >> 16 & 255, g = rgb >> 8 & 255, b = rgb & 255;
                double l = 0.299 * r + 0.587 * g + 0.114 * b;
                red += r - (g + b) / 2.0;
                lum += l;
                lumSq += l * l;
                if (x + 1 < w && Math.abs(l - luminance(photo.getRGB(x + 1, y))) > 24) texture++;
                if (y > h * 0.35 && y < h * 0.5 && x > w / 4 && x < w * 3 / 4) {
                    band += l;
                    bandCount++;
                }
            }
        }
        double n = (double) w * h;
        double meanLum = lum / n;
        List<Object> results = new ArrayList<>();
        results.add(concern("redness", red / n / 128 * 100, w / 2, h / 2, w / 3));
        results.add(concern("dark_circles", meanLum == 0 || bandCount == 0 ? 0 : (meanLum - band / bandCount) / meanLum * 200,
                w / 2, (int) (h * 0.42), w / 4));
        results.add(concern("spots", Math.sqrt(Math.max(0, lumSq / n - meanLum * meanLum)) / 64 * 100, w / 2, h / 2, w / 3));
        results.add(concern("pores", texture / n * 300, w / 2, (int) (h * 0.6), w / 5));
        int overall = 100;
        String main = null;
        int worst = -1;
        for (Object o : results) {
            @SuppressWarnings("unchecked")
            Map<String, Object> score = (Map<String, Object>) ((Map<String, Object>) o).get("score");
            int percentage = (Integer) score.get("score_percentage");
            overall -= percentage / results.size();
            if (percentage > worst) {
                worst = percentage;
                main = (String) ((Map<String, Object>) o).get("description");
            }
        }
        return obj("overall_score_summary", obj("overall_score", String.valueOf(overall),
                        "summary", "Your skin's main concern is " + main.replace('_', ' ') + "."),
                "skin_type", texture / n > 0.2 ? "Oily" : "Normal", "results", results);
    }

    private static double luminance(int rgb) {
        return 0.299 * (rgb >> 16 & 255) + 0.587 * (rgb >> 8 & 255) + 0.114 * (rgb & 255);
    }

    private static Map<String, Object> concern(String description, double value, int x, int y, int radius) {
        int score = (int) Math.round(Math.max(0, Math.min(100, value)));
        String meaning = score < 34 ? "Low" : score < 67 ? "Moderate" : "High";
        return obj("type", "AOI_SHAPE", "description", description, "status", "ok",
                "score", obj("meaning", meaning, "score_percentage", score),
                "measurement_locations", List.of(obj("description", description, "AOI_x_o", x, "AOI_y_o", y, "AOI_radius_o", radius)));
    }
}
