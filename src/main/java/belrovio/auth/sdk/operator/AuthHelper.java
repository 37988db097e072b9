/*
 * Builds and encrypts the payload for an operator-based sign-in, and reports operator results as
 * JSON strings. buildEncryptedParams is the main path: it picks token and authCode from other
 * login helpers according to AuthKeys.otherLoginTag, then calls mapToJson, loadPublicKey and
 * rsaEncrypt in that order. rsaEncrypt encrypts in 117-byte chunks and Base64-encodes the
 * ciphertext by hand. The two reportResult overloads turn an integer error code and an operator
 * tag into a coded resultCode and pass a JSON string to a callback. All state lives in public
 * static fields, so a value written by one call stays visible to every later call.
 */
package belrovio.auth.sdk.operator;

import android.content.Context;
import android.content.res.Resources;

import com.cmic.gen.sdk.auth.GenTokenListener;
import com.example.cfYun.backInterface.CustomCallback;
import com.example.cfYun.backInterface.MobileAuthCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

import belrovio.auth.sdk.codec.Base64Util;
import belrovio.auth.constants.AuthKeys;
import app.login.LoginHelper;
import app.login.OperatorLoginHelper;

/**
 * 认证相关共用工具类
 */
public class AuthHelper {

    /**
     * Overwritten by buildEncryptedParams for the CM, CT and CU tags; for any other tag the values
     * left by the previous call are sent again.
     */
    public static String token;
    public static String authCode;
    /**
     * Epoch milliseconds of the latest isIntervalElapsed call; it starts at 0, so the first call
     * sees a very large gap.
     */
    public static long lastCallTime;

    public static String deviceId;

    public static String appKey;

    public static String appName;

    /**
     * Read by buildEncryptedParams as the CM authCode; the payload's own appVersion field comes
     * from AuthKeys.appVersion instead.
     */
    public static String appVersion;

    public static String deviceModel;

    public static String systemVersion;

    public static String deviceBrand;

    public static GenTokenListener tokenListener;

    /**
     * Read by buildEncryptedParams as the CM token.
     */
    public static String operatorName;

    public static String spareValue;

    public static String extraValue;

    /**
     * Decodes the embedded Base64 X.509 key spec and builds a new RSA public key from it on each
     * call.
     */
    public static PublicKey loadPublicKey() throws NoSuchAlgorithmException, InvalidKeySpecException {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        byte[] keyBytes;
        try {
            keyBytes = Base64Util.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCKpS7lx/GBnjcxv2xRyJRUIyKWPP3QfWIiTU1E0hd/y6asNNKRumk91iMnOm7F46iE+HzrhNeuUl3pvC5zghHg2/y/o2VXRJvw6JABTo66fu2xb0zeFAKSJQCz2wWQZ177Xbt5AD2vndFdcnXgfKtLq1Iw1rPjFrWsUf6Z9eBk2wIDAQAB");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // With an empty array, generatePublic throws InvalidKeySpecException instead of
            // returning a key.
            keyBytes = new byte[0];
        }
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        return keyFactory.generatePublic(keySpec);
    }


    public static String rsaEncrypt(String content, PublicKey publicKey)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 v1.5 padding takes 11 bytes of a 128-byte RSA block, leaving 117 bytes of
        // plaintext, and each chunk gets its own doFinal call; for example, 250 bytes of content
        // are split 117, 117 and 16 and give three concatenated ciphertext blocks.
        int blockSize = 117;
        int offset = 0;
        // Content is converted with the platform default charset here and in every doFinal call;
        // empty content skips the loop and yields an empty string.
        int datalength = content.getBytes().length;
        int length = datalength - offset;
        ByteArrayOutputStream bout = new ByteArrayOutputStream();

        int i = 0;
        while (length > 0) {
            byte[] cache;
            if (length > blockSize) {
                cache = cipher.doFinal(content.getBytes(), offset, blockSize);
            } else {
                cache = cipher.doFinal(content.getBytes(), offset, length);
            }
            bout.write(cache, 0, cache.length);
            i++;
            // The offset moves in whole blocks, so the last pass encrypts only the remaining
            // length.
            offset = i * blockSize;
            length = datalength - offset;
        }
        byte[] encryptedData = bout.toByteArray();
        bout.close();
        // Base64 over the concatenated ciphertext using Base64Util.alphabet: each group of 3 bytes
        // becomes 4 characters of 6 bits each.
        StringBuffer binaryBuffer = new StringBuffer();
        int t = 0;
        int m = encryptedData.length;
        while (t < m) {
            // Masking with 255 turns the signed byte into 0..255, so the right shifts don't bring
            // in sign bits.
            int b1 = 255 & encryptedData[t++];
            // One byte left over: its 8 bits fill two characters, the second padded with four zero
            // bits, then "==". For example, 256 bytes give 85 full groups and one leftover byte,
            // so 340 + 2 + 2 = 344 characters.
            if (t == m) {
                binaryBuffer.append(Base64Util.alphabet[b1 >>> 2]);
                binaryBuffer.append(Base64Util.alphabet[(b1 & 3) << 4]);
                binaryBuffer.append("==");
                break;
            }
            int b2 = 255 & encryptedData[t++];
            // Two bytes left over: their 16 bits fill three characters, the last padded with two
            // zero bits, then a single "=".
            if (t == m) {
                binaryBuffer.append(Base64Util.alphabet[b1 >>> 2]);
                binaryBuffer.append(Base64Util.alphabet[(b1 & 3) << 4 | (b2 & 240) >>> 4]);
                binaryBuffer.append(Base64Util.alphabet[(b2 & 15) << 2]);
                binaryBuffer.append("=");
                break;
            }
            int b3 = 255 & encryptedData[t++];
            binaryBuffer.append(Base64Util.alphabet[b1 >>> 2]);
            binaryBuffer.append(Base64Util.alphabet[(b1 & 3) << 4 | (b2 & 240) >>> 4]);
            binaryBuffer.append(Base64Util.alphabet[(b2 & 15) << 2 | (b3 & 192) >>> 6]);
            binaryBuffer.append(Base64Util.alphabet[b3 & 63]);
        }
        return new String(binaryBuffer.toString());
    }

    public static int getDrawableId(Context context, String name) {
        // getIdentifier returns 0 when the app package has no drawable of that name, so 0 is
        // raised as NotFoundException rather than returned as an id.
        int id= context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if(id==0){
            throw new Resources.NotFoundException(name);
        }
        return id;
    }

    /**
     * md5方式加密
     *
     * @param pass  加密源
     * @param index 第几次递归
     * @param size  共多少递归
     * @return md5String
     * @throws NoSuchAlgorithmException 不支持 MD5 时抛出
     */
    public static String md5Hex(String pass, int index, int size) throws NoSuchAlgorithmException {
        // Each call hashes once and recurses with index + 1, so the input is hashed size - index
        // times; md5Hex(s, 0, 4) hashes four times, each round hashing the 32-character hex text
        // of the round before. When index already equals size, the input comes back unchanged.
        if (index == size) {
            return pass;
        }
        byte[] defaultBytes = pass.getBytes();
        MessageDigest algorithm = MessageDigest.getInstance("MD5");
        algorithm.update(defaultBytes);
        byte[] messageDigest = algorithm.digest();
        StringBuilder hexString = new StringBuilder();
        for (byte b : messageDigest) {
            // Bytes below 16 print as a single hex digit, so the leading 0 keeps every byte at two
            // characters and the result at 32.
            if ((b & 0xFF) < 16) {
                hexString.append("0");
            }
            hexString.append(Long.toString(b & 0xFF, 16));
        }
        return md5Hex(hexString.toString().toLowerCase(), index + 1, size);
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for non-negative values: 10 dp at
        // density 2.75 is 27.5, plus 0.5 is 28.0, which gives 28.
        return (int) (dp * density + 0.5f); // 四舍五入
    }

    /**
     * 根据 otherLoginTag 拼装各运营商 token/authCode，加密后返回字符串。
     */
    public static String buildEncryptedParams() {
        String encrypted = "";
        // Each tag reads its token and authCode from a different source; the CM pair comes from
        // this class's own static fields.
        if (AuthKeys.otherLoginTag.equals("CM")) {
            token = AuthHelper.operatorName;
            authCode = AuthHelper.appVersion;
        } else if (AuthKeys.otherLoginTag.equals("CT")) {
            token = OperatorLoginHelper.accessCode;
            authCode = OperatorLoginHelper.gwAuth;
        } else if (AuthKeys.otherLoginTag.equals("CU")) {
            token = LoginHelper.accessCode;
            authCode = LoginHelper.resultJson;
        }
        // 创建基本信息
        Map<String, String> basicInfo = new HashMap<>();
        basicInfo.put("operatorType", AuthKeys.otherLoginTag);
        basicInfo.put("token", token);
        basicInfo.put("authCode", authCode);
        basicInfo.put("appVersion", AuthKeys.appVersion);
        basicInfo.put("deviceModel", AuthKeys.deviceModel);
        basicInfo.put("deviceSystem", "Android");
        basicInfo.put("deviceSystemVersion", AuthKeys.systemVersion);
        basicInfo.put("sdkVersion", "V1.2.0");
        // JSONObject serialises the HashMap, so the field order in the encrypted text follows the
        // map and not the order of the puts.
        String basicInfoStr = mapToJson(basicInfo);
        // Key loading and encryption share one catch, so any failure is printed and the method
        // returns "" rather than throwing.
        try {
            PublicKey publicKey = loadPublicKey();
            encrypted = rsaEncrypt(basicInfoStr, publicKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted;
    }

    public static String mapToJson(Map<String, String> map) {
        JSONObject jsonObject = new JSONObject(map);
        return jsonObject.toString();
    }

    /**
     * 将错误码转换为 resultCode 后回调给上层。
     * - 首位为运营商：1 电信(CT)；2 联通(CU)；3 移动(CM)
     * - 次位：1 表示正数错误码；2 表示负数错误码
     * - 其后为错误码绝对值，左补 0 至 6 位
     * 错误码为 0 时 resultCode 为 "0"；运营商未知时 resultCode 为 null。
     */
    public static void reportResult(int errorCode, String errorDesc, String otherLoginTag, CustomCallback callback) {
        String msgtag = "0";
        if (errorCode < 0) {
            // Multiplying by -1 gives the magnitude; the second prefix digit 2 records that the
            // code was negative. For example, -102 with CT pads to 000102 and gives "12000102".
            String cStr = String.valueOf(errorCode * -1);
            // Padding only lengthens, so a code of six or more digits is used as it is: -1234567
            // with CU gives "221234567".
            if (cStr.length() < 6) {
                // 错误码不够 6 位，左侧补 0
                while (cStr.length() < 6) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("0").append(cStr);
                    cStr = sb.toString();
                }
            }
            if (otherLoginTag.equals("CT")) {
                msgtag = "12" + cStr;
            } else if (otherLoginTag.equals("CU")) {
                msgtag = "22" + cStr;
            } else if (otherLoginTag.equals("CM")) {
                msgtag = "32" + cStr;
            } else {
                msgtag = null;
            }
        } else if (errorCode > 0) {
            // Positive codes use second digit 1, so 5 with CM gives "31000005".
            String cStr = String.valueOf(errorCode);
            if (cStr.length() < 6) {
                while (cStr.length() < 6) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("0").append(cStr);
                    cStr = sb.toString();
                }
            }
            if (otherLoginTag.equals("CU")) {
                msgtag = "21" + cStr;
            } else if (otherLoginTag.equals("CT")) {
                msgtag = "11" + cStr;
            } else if (otherLoginTag.equals("CM")) {
                msgtag = "31" + cStr;
            } else {
                msgtag = null;
            }
        } else if (errorCode == 0) {
            msgtag = "0";
        }
        JSONObject jsonObject2 = new JSONObject();
        try {
            // For an unknown tag msgtag is null, and put with a null value removes the key, so the
            // callback JSON then has no resultCode.
            jsonObject2.put("resultCode", msgtag);
            // operatorType reports AuthKeys.checkedListenerTag, not the tag used to build
            // resultCode.
            jsonObject2.put("operatorType", AuthKeys.checkedListenerTag);
            // The channel uses the static AuthKeys.otherLoginTag, not the parameter. When it is
            // empty, the channel is empty.
            jsonObject2.put("channel", AuthKeys.otherLoginTag.isEmpty() ? "" : AuthKeys.otherLoginTag.substring(1));
            jsonObject2.put("resultMsg", errorDesc);
            // The callback runs only after every put succeeds; on a JSONException the error is
            // printed and no callback is made.
            callback.onResult(jsonObject2.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same encoding as the CustomCallback overload, except that zero has no special case: it takes
     * the non-negative branch, so 0 with CT gives "11000000" instead of "0".
     */
    public static void reportResult(int errorCode, String errorDesc, String otherLoginTag, MobileAuthCallback callback) {
        String msgtag = "0";
        if (errorCode < 0) {
            String cStr = String.valueOf(errorCode * -1);
            if (cStr.length() < 6) {
                // 错误码不够 6 位，左侧补 0
                while (cStr.length() < 6) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("0").append(cStr);
                    cStr = sb.toString();
                }
            }
            if (otherLoginTag.equals("CT")) {
                msgtag = "12" + cStr;
            } else if (otherLoginTag.equals("CU")) {
                msgtag = "22" + cStr;
            } else if (otherLoginTag.equals("CM")) {
                msgtag = "32" + cStr;
            } else {
                msgtag = null;
            }
        }
        else {
            // Reached for zero as well as for positive codes.
            String cStr = String.valueOf(errorCode);
            if (cStr.length() < 6) {
                // 错误码不够 6 位，左侧补 0
                while (cStr.length() < 6) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("0").append(cStr);
                    cStr = sb.toString();
                }
            }
            if (otherLoginTag.equals("CU")) {
                msgtag = "21" + cStr;
            } else if (otherLoginTag.equals("CT")) {
                msgtag = "11" + cStr;
            } else if (otherLoginTag.equals("CM")) {
                msgtag = "31" + cStr;
            } else {
                msgtag = null;
            }
        }
        JSONObject jsonObject2 = new JSONObject();
        try {
            jsonObject2.put("resultCode", msgtag);
            jsonObject2.put("operatorType", AuthKeys.checkedListenerTag);
            jsonObject2.put("channel", AuthKeys.otherLoginTag.isEmpty() ? "" : AuthKeys.otherLoginTag.substring(1));
            jsonObject2.put("resultMsg", errorDesc);
            callback.onResult(jsonObject2.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whether at least interval milliseconds have passed since the previous call, and
     * records now as the previous call every time, even when returning false. Calls spaced closer
     * than interval therefore keep returning false, while the first call compares against 0 and
     * returns true for any practical interval.
     */
    public static boolean isIntervalElapsed(int interval) {
        long currentTime = System.currentTimeMillis();
        boolean isElapsed = (currentTime - lastCallTime) >= interval;
        lastCallTime = currentTime;
        return isElapsed;
    }
}
