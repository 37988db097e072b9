/*
 * Sends form or JSON POST requests over HttpURLConnection and returns the response body as a
 * string. postHttps and postHttp run the same steps: set timeouts and headers, pick the body
 * format from the header values, write the body, then read the reply through readStream only when
 * the status is 200. Each returns one of three things: the body text on 200, null on any other
 * status, or a JSON string with code 444 when any exception is thrown along the way. The two
 * differ only in the connection type they cast to.
 */
package app.http;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import belrovio.auth.sdk.operator.AuthHelper;

public class HttpClient {


    /**
     * Only https URLs work here. An http URL opens a plain HttpURLConnection, so the cast throws
     * ClassCastException and the caller gets the 444 JSON. param and headers are read but not
     * changed.
     */
    public String postHttps(String httpsUrl, HashMap<String, String> param, HashMap<String, String> headers) {
        HttpsURLConnection urlCon = null;
        String result = null;
        DataOutputStream ds = null;
        try {
            URL url = new URL(httpsUrl);
            urlCon = (HttpsURLConnection) url.openConnection();
            // A connect that takes over 10 s, or a read stalled for 30 s, throws
            // SocketTimeoutException and gives the 444 result.
            urlCon.setConnectTimeout(10000);
            urlCon.setReadTimeout(30000);
            urlCon.setDoOutput(true);
            urlCon.setDoInput(true);
            urlCon.setUseCaches(false);
            //设定请求的方法
            urlCon.setRequestMethod("POST");
            // Becomes true if any header value contains lowercase "json", such as
            // application/json. The check is case-sensitive.
            boolean isJson = false;

            urlCon.setInstanceFollowRedirects(true);
            if (headers != null) {
                Set<String> keySet = headers.keySet();
                for (String key : keySet) {
                    urlCon.setRequestProperty(key, headers.get(key));
                    if (headers.get(key).contains("json")) {
                        isJson = true;
                    }
                }
            }
            urlCon.addRequestProperty("Connection", "close");

            urlCon.connect();//连接,上面配置完参数一定要记得connect一下

            //建立输出流，向指向的URL传入参数
            ds = new DataOutputStream(urlCon.getOutputStream());
            if (isJson) {
                // Here the headers only pick the format; the body is param passed through
                // AuthHelper.mapToJson. writeBytes keeps only the low eight bits of each char, so
                // only characters below 256 go out unchanged.
                ds.writeBytes(AuthHelper.mapToJson(param));
            } else {
                // Form body values are URL-encoded as UTF-8 and pairs end with '&'. For example
                // {a=1,b=2} gives "a=1&b=2&" in HashMap iteration order. A null param map throws
                // and yields 444.
                StringBuffer paramStr = new StringBuffer();
                for (String key :
                        param.keySet()) {
                    paramStr.append(key + "=" + URLEncoder.encode(String.valueOf(param.get(key)), "UTF-8") + "&");
                }
                ds.writeBytes(paramStr.toString());
            }
            ds.flush();
            // 4xx and 5xx replies return normally from getResponseCode and lead to null, not to
            // the 444 JSON.
            int resCode = urlCon.getResponseCode();

            if (resCode == HttpURLConnection.HTTP_OK) {
                InputStream is = urlCon.getInputStream();
                // readStream closes is, and returns null if reading fails, so even a 200 reply can
                // yield null.
                result = readStream(is);
            }

        } catch (Exception e) {
            result = null;
            try {
                JSONObject json = new JSONObject();
                json.put("code", 444);
                json.put("msg", "http error! 请求异常");
                result = json.toString();
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }

        } finally {
            try {
                if (urlCon != null) {
                    // Errors while disconnecting or closing ds are only printed and leave result
                    // as it was.
                    urlCon.disconnect();
                }
                if (ds != null) {
                    ds.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return result;

    }


    /**
     * Reads the stream in 1024-byte chunks until read returns -1, then turns the bytes into a
     * String with the platform default charset. The getBytes and new String pair repeats that same
     * default-charset round trip. Any exception during reading returns null, and the finally block
     * closes both streams.
     */
    public final String readStream(InputStream inStream) {
        ByteArrayOutputStream bops = null;

        try {
            int len = -1;
            bops = new ByteArrayOutputStream();
            byte[] data = new byte[1024];
            while ((len = inStream.read(data)) != -1) {
                bops.write(data, 0, len);
            }
            byte[] bytes = bops.toString().getBytes();
            return new String(bytes);
        } catch (Exception e) {
        } finally {
            try {
                if (bops != null) {
                    bops.close();
                }
                if (inStream != null) {
                    inStream.close();
                }
            } catch (IOException i) {
                i.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Runs the same steps as postHttps, but the cast to HttpURLConnection accepts both http and
     * https URLs, since HttpsURLConnection extends it. The form or JSON choice, the timeouts and
     * the three kinds of result match postHttps.
     */
    public String postHttp(String httpsUrl, HashMap<String, String> param, HashMap<String, String> headers) {
        HttpURLConnection urlCon = null;
        String result = null;
        DataOutputStream ds = null;
        try {
            URL url = new URL(httpsUrl);
            urlCon = (HttpURLConnection) url.openConnection();
            urlCon.setConnectTimeout(10000);
            urlCon.setReadTimeout(30000);
            urlCon.setDoOutput(true);
            urlCon.setDoInput(true);
            urlCon.setUseCaches(false);
            //设定请求的方法
            urlCon.setRequestMethod("POST");
            boolean isJson = false;
            urlCon.setInstanceFollowRedirects(true);
            if (headers != null) {
                Set<String> keySet = headers.keySet();
                for (String key : keySet) {
                    urlCon.setRequestProperty(key, headers.get(key));
                    if (headers.get(key).contains("json")) {
                        isJson = true;
                    }
                }
            }
            urlCon.addRequestProperty("Connection", "close");

            urlCon.connect();//连接,上面配置完参数一定要记得connect一下

            //建立输出流，向指向的URL传入参数
            ds = new DataOutputStream(urlCon.getOutputStream());
            if (isJson) {
                ds.writeBytes(AuthHelper.mapToJson(param));
            } else {
                StringBuffer paramStr = new StringBuffer();
                for (String key :
                        param.keySet()) {
                    paramStr.append(key + "=" + URLEncoder.encode(String.valueOf(param.get(key)), "UTF-8") + "&");
                }
                ds.writeBytes(paramStr.toString());
            }
            ds.flush();
            int resCode = urlCon.getResponseCode();

            if (resCode == HttpURLConnection.HTTP_OK) {
                InputStream is = urlCon.getInputStream();
                result = readStream(is);
            }

        } catch (Exception e) {
            result = null;
            try {
                JSONObject json = new JSONObject();
                json.put("code", 444);
                json.put("msg", "http error! 请求异常");
                result = json.toString();
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }

        } finally {
            try {
                if (urlCon != null) {
                    urlCon.disconnect();
                }
                if (ds != null) {
                    ds.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return result;

    }
}
