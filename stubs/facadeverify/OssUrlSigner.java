// Stand-in for part of the Aliyun face verification SDK (not served; its upload step in app/verify calls it): signs an OSS object URL for a PUT upload (OSS query-string signature, HMAC-SHA1).
package facadeverify;

import android.util.Base64;

import java.net.URI;
import java.net.URLEncoder;
import java.util.Date;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OssUrlSigner {

    public static String presign(String accessKeyId, String accessKeySecret, String securityToken, String endPoint,
                                 String bucketName, String objectName, Date expiration) throws Exception {
        long expires = expiration.getTime() / 1000;
        String resource = "/" + bucketName + "/" + objectName;
        boolean hasToken = securityToken != null && !securityToken.isEmpty();
        if (hasToken) {
            resource += "?security-token=" + securityToken;
        }
        String stringToSign = "PUT\n\n\n" + expires + "\n" + resource;
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(accessKeySecret.getBytes("UTF-8"), "HmacSHA1"));
        String signature = Base64.encodeToString(mac.doFinal(stringToSign.getBytes("UTF-8")), Base64.NO_WRAP);
        URI uri = URI.create(endPoint);
        StringBuilder url = new StringBuilder(uri.getScheme()).append("://").append(bucketName).append('.')
                .append(uri.getHost()).append('/').append(objectName)
                .append("?Expires=").append(expires)
                .append("&OSSAccessKeyId=").append(URLEncoder.encode(accessKeyId, "UTF-8"))
                .append("&Signature=").append(URLEncoder.encode(signature, "UTF-8"));
        if (hasToken) {
            url.append("&security-token=").append(URLEncoder.encode(securityToken, "UTF-8"));
        }
        return url.toString();
    }
}
