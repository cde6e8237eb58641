package backend;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;

import static backend.Client.code;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class AccountsTest {
    private final Client c = new Client();

    @After
    public void stop() {
        c.backend.stop();
    }

    @Test
    public void otpIsRefusedWhenWrongAndUsedUpAfterThreeTries() throws Exception {
        c.token = c.get("device/register?device_id=d1").get("unsigned_auth_token").getAsString();
        assertEquals(202, code(c.json("POST", "customers/check_phone_status", "{\"phone_no\":\"9000000001\"}")));
        c.json("POST", "customers/sign_up", "{\"phone_no\":\"9000000001\",\"name\":\"A\",\"email\":\"a@b.in\",\"password\":\"secret1\"}");
        String otp = c.backend.lastOtp("9000000001");
        String wrong = otp.equals("111111") ? "222222" : "111111";
        for (int i = 0; i < 3; i++) {
            JsonObject r = c.json("POST", "customers/sign_in", "{\"phone_no\":\"9000000001\",\"otp\":\"" + wrong + "\",\"login_method\":\"otp\"}");
            assertTrue(r.getAsJsonObject("meta").get("error").getAsBoolean());
            assertFalse(r.has("auth_token"));
        }
        // three wrong tries use the code up; a new one is sent on request
        assertEquals(422, code(c.json("POST", "customers/sign_in", "{\"phone_no\":\"9000000001\",\"otp\":\"" + otp + "\",\"login_method\":\"otp\"}")));
        c.json("POST", "customers/sign_in", "{\"phone_no\":\"9000000001\",\"initiate\":\"true\",\"login_method\":\"otp\"}");
        JsonObject ok = c.json("POST", "customers/sign_in", "{\"phone_no\":\"9000000001\",\"otp\":\"" + c.backend.lastOtp("9000000001") + "\",\"login_method\":\"otp\"}");
        assertEquals(200, code(ok));
        c.token = ok.get("auth_token").getAsString();
        JsonObject details = c.json("POST", "v3/customer/customer_details", "{\"customer_token\":\"" + ok.get("customer_token").getAsString() + "\"}");
        assertEquals("9000000001", details.getAsJsonObject("customer").get("phone_no").getAsString());
        assertEquals(200, code(c.json("POST", "customers/check_phone_status", "{\"phone_no\":\"9000000001\"}")));
    }

    @Test
    public void expiredTokenIsAnswered498AndRefreshReplacesIt() throws Exception {
        String old = c.signIn("9000000002");
        assertEquals(200, code(c.get("customer/profile")));
        c.backend.advanceClock(11 * Accounts.DAY);
        assertEquals(498, code(c.get("customer/profile")));
        JsonObject refreshed = c.get("get_refresh_token?platform=android");
        String fresh = refreshed.get("auth_token").getAsString();
        assertNotEquals(old, fresh);
        c.token = fresh;
        assertEquals("Asha", c.get("customer/profile").getAsJsonObject("customer").get("name").getAsString());
        c.token = old;
        c.get("customer/profile");
        assertEquals(401, c.lastStatus);
    }

    @Test
    public void guestIsSentToLoginAndPasswordRulesHold() throws Exception {
        c.token = c.get("device/register?device_id=d3").get("unsigned_auth_token").getAsString();
        assertEquals(403, code(c.get("customer/profile")));
        c.signIn("9000000003");
        assertEquals(422, code(c.form("PUT", "customer/password", "old_password=nope&password=newpass1&password_confirmation=newpass1")));
        assertEquals(200, code(c.form("PUT", "customer/password", "old_password=secret1&password=newpass1&password_confirmation=newpass1")));
        assertEquals(422, code(c.json("POST", "customers/sign_in", "{\"phone_no\":\"9000000003\",\"password\":\"secret1\"}")));
        assertEquals(200, code(c.json("POST", "customers/sign_in", "{\"phone_no\":\"9000000003\",\"password\":\"newpass1\"}")));
    }
}
