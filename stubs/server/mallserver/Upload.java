// Part of the mall server replacement (see MallServer): answers upload tokens, uploads and images (dfs/, img/).
package mallserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.*;

import static mallserver.MallServer.*;

/**
 * Uploads and images. The app (OSS_TYPE 2) asks dfs/uploadtoken/jd for {key, url, upload_url}, then posts the file
 * as multipart to upload_url, which this server serves itself and keeps in memory; img/{key} serves it back. An image
 * name of the data file that was never uploaded is served as a plain placeholder: one solid colour made from its name.
 * With OSS_TYPE 1 the app asks dfs/uploadtoken/oss for a post policy of a bucket {accessid, policy, signature, dir,
 * host} and posts a form (key, OSSAccessKeyId, policy, Signature, file) to host, the object store this server stands
 * in for: it checks the signature and the policy's conditions, keeps the file and serves it at
 * dfs/{env prefix}-{bucket}/{key} (DFSUtil.OSSBucket's domain + key).
 */
class Upload {
    final MallServer s;
    private final String accessId = "STUB" + Long.toHexString(System.nanoTime()), secret = UUID.randomUUID().toString();

    Upload(MallServer s) {
        this.s = s;
        s.my("GET dfs/uploadtoken/jd", r -> {
            String code = r.s("code", "img").replaceAll("[^A-Za-z0-9]", "").toLowerCase();
            String ext = r.s("extension", "png").replaceAll("[^A-Za-z0-9]", "");
            String key = code + "-" + UUID.randomUUID().toString().replace("-", "") + "." + ext;
            return obj("key", key, "url", s.url(key), "upload_url", "http://127.0.0.1:" + s.port + "/dfs/upload/" + key);
        });
        s.my("GET dfs/uploadtoken/oss", r -> {
            String bucket = r.s("code", "").replaceAll("[^A-Za-z0-9]", "").toLowerCase(), dir = r.me.no() + "-";
            if (bucket.isEmpty()) throw fail("请指定存储桶");
            JSONArray conditions = JSON.parseArray("[{\"bucket\":\"" + bucket + "\"},[\"starts-with\",\"$key\",\"" + dir + "\"],[\"content-length-range\",0,10485760]]");
            String policy = Base64.getEncoder().encodeToString(obj("expiration", Instant.now().plusSeconds(1800).toString(), "conditions", conditions)
                    .toJSONString().getBytes(StandardCharsets.UTF_8));
            return obj("accessid", accessId, "policy", policy, "signature", sign(policy), "dir", dir, "host", "http://127.0.0.1:" + s.port + "/dfs/oss/" + bucket);
        });
        s.any("POST dfs/oss/{bucket}", r -> {
            Map<String, byte[]> f = multipart(r);
            String policy = text(f, "policy"), key = text(f, "key");
            byte[] file = f.get("file");
            if (file == null || !accessId.equals(text(f, "OSSAccessKeyId")) || !sign(policy).equals(text(f, "Signature")))
                return new Raw("AccessDenied: signature".getBytes(StandardCharsets.UTF_8), "text/plain", 403);
            JSONObject p = JSON.parseObject(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8));
            boolean ok = Instant.parse(p.getString("expiration")).isAfter(Instant.now());
            for (Object c : p.getJSONArray("conditions")) {
                if (c instanceof JSONObject) ok &= r.path("bucket").equals(((JSONObject) c).getString("bucket"));
                else if (((JSONArray) c).getString(0).equals("starts-with")) ok &= text(f, ((JSONArray) c).getString(1).substring(1)).startsWith(((JSONArray) c).getString(2));
                else ok &= file.length >= ((JSONArray) c).getLongValue(1) && file.length <= ((JSONArray) c).getLongValue(2);
            }
            if (!ok) return new Raw("AccessDenied: policy".getBytes(StandardCharsets.UTF_8), "text/plain", 403);
            s.files.put(r.path("bucket") + "/" + key, file);
            return new Raw(new byte[0], "text/plain", "200".equals(text(f, "success_action_status")) ? 200 : 204);
        });
        s.any("GET dfs/{bucket}/{key}", r -> {
            byte[] b = s.files.get(r.path("bucket").replaceFirst(".*-", "") + "/" + r.path("key"));
            return b == null ? new Raw("NoSuchKey".getBytes(StandardCharsets.UTF_8), "text/plain", 404) : new Raw(b, "application/octet-stream");
        });
        s.any("POST dfs/upload/{key}", r -> {
            byte[] file = multipart(r).get("file");
            if (file == null) return new Raw("请以 multipart 上传文件".getBytes("UTF-8"), "text/plain; charset=utf-8");
            s.files.put(r.path("key"), file);
            return new Raw(new byte[0], "text/plain");
        });
        s.any("GET img/{name}", r -> {
            byte[] b = s.files.get(r.path("name"));
            return new Raw(b != null ? b : placeholder(r.path("name")), "image/png");
        });
    }

    private String sign(String policy) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
    }

    private static String text(Map<String, byte[]> form, String name) {
        byte[] v = form.get(name);
        return v == null ? "" : new String(v, StandardCharsets.UTF_8);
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
