/*
 * Stand-in for the VIP payment provider (billing, not available here): no payment can be made, so
 * pay() answers unpaid ("支付未完成"). Only a test may switch it to paid with setPaidForTest(true);
 * then pay() sends the course server the provider's notice for the order,
 * POST <serverBaseUrl>pay/notify {"orderId":...,"status":"paid"}, and answers paid when the server
 * accepted it (code "0"). The callback always runs on the main thread.
 */
package payment;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class PaymentStandIn {

    public interface Callback {
        void onResult(boolean paid, String message);
    }

    private static final String UNPAID = "支付未完成";
    private static final String PAID = "支付成功";
    private static final int TIMEOUT_MS = 10000;

    private static volatile boolean sPaidForTest;

    private PaymentStandIn() {
    }

    /** For tests only: makes the following payments succeed. */
    public static void setPaidForTest(boolean paid) {
        sPaidForTest = paid;
    }

    /** payType ("wx" or "zfb") picks the provider; both behave alike here. */
    public static void pay(final String serverBaseUrl, final String orderId, String payType, final Callback cb) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (!sPaidForTest) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    cb.onResult(false, UNPAID);
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String error = sendPaidNotice(serverBaseUrl, orderId);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onResult(error == null, error == null ? PAID : error);
                    }
                });
            }
        }, "payment-notice").start();
    }

    /** Returns null when the server accepted the notice, else the error. */
    private static String sendPaidNotice(String serverBaseUrl, String orderId) {
        HttpURLConnection connection = null;
        try {
            JSONObject notice = new JSONObject();
            notice.put("orderId", orderId);
            notice.put("status", "paid");
            byte[] body = notice.toString().getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(serverBaseUrl + "pay/notify").openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                return "支付通知失败：HTTP " + status;
            }
            JSONObject answer = new JSONObject(readAll(connection.getInputStream()));
            if (!"0".equals(answer.optString("code"))) {
                String msg = answer.optString("msg");
                return msg.isEmpty() ? "支付通知失败" : msg;
            }
            return null;
        } catch (IOException | JSONException e) {
            return "支付通知失败：" + e.getMessage();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
