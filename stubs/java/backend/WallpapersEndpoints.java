/*
 * Backend stand-in (not the app's code): the wallpaper host. This flavour downloads its
 * wallpapers from https://wallpapers.example/brimevan_app_wallpapers/<prefix><n>.jpeg; the
 * stand-in serves, for each such name, a plain placeholder: a small JPEG of one colour, made here
 * (its hue from the wallpaper's number). A test sends that host's requests here (BackendTest).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class WallpapersEndpoints {
    /** The path of the wallpapers, as the app asks for them. */
    public static final String PATH = "/brimevan_app_wallpapers/";
    /** The placeholders' size (a phone's 9:16). */
    public static final int WIDTH = 90, HEIGHT = 160;
    private static final Pattern NAME = Pattern.compile("(low_res_)?(\\d+)\\.jpeg");

    static void register(HttpServer server) {
        server.createContext(PATH, WallpapersEndpoints::serve);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Matcher name = NAME.matcher(exchange.getRequestURI().getPath().substring(PATH.length()));
        byte[] out = name.matches() ? placeholder(Integer.parseInt(name.group(2))) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(name.matches() ? 200 : 404, out.length > 0 ? out.length : -1);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** A JPEG of one colour, its hue set by the wallpaper's number. */
    public static byte[] placeholder(int number) throws IOException {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((number * 37 % 360) / 360f, 0.45f, 0.75f);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpeg", jpeg);
        return jpeg.toByteArray();
    }
}
