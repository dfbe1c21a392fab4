package mallserver;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.UUID;

import static mallserver.MallServer.*;

/**
 * Uploads and images. The app (OSS_TYPE 2) asks dfs/uploadtoken/jd for {key, url, upload_url}, then posts the file
 * as multipart to upload_url, which this server serves itself and keeps in memory; img/{key} serves it back. An image
 * name of the data file that was never uploaded is served as a plain placeholder: one solid colour made from its name.
 */
class Upload {
    final MallServer s;

    Upload(MallServer s) {
        this.s = s;
        s.my("GET dfs/uploadtoken/jd", r -> {
            String code = r.s("code", "img").replaceAll("[^A-Za-z0-9]", "").toLowerCase();
            String ext = r.s("extension", "png").replaceAll("[^A-Za-z0-9]", "");
            String key = code + "-" + UUID.randomUUID().toString().replace("-", "") + "." + ext;
            return obj("key", key, "url", s.url(key), "upload_url", "http://127.0.0.1:" + s.port + "/dfs/upload/" + key);
        });
        s.my("GET dfs/uploadtoken/oss", r -> { throw fail("对象存储不可用，请使用 OSS_TYPE 2"); });
        s.any("POST dfs/upload/{key}", r -> {
            if (!r.contentType.startsWith("multipart/")) return new Raw("请以 multipart 上传文件".getBytes("UTF-8"), "text/plain; charset=utf-8");
            s.files.put(r.path("key"), multipartFile(r));
            return new Raw(new byte[0], "text/plain");
        });
        s.any("GET img/{name}", r -> {
            byte[] b = s.files.get(r.path("name"));
            return new Raw(b != null ? b : placeholder(r.path("name")), "image/png");
        });
    }

    static byte[] placeholder(String name) throws Exception {
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 200, 200);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
