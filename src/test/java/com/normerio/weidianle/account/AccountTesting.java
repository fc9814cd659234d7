/*
 * Shared steps for the account tests. logIn and loggedIn write and read the stored member through
 * MemberDao, and lastSms and codeOf pull a verification code out of what the stub SMS gateway
 * received. smsReceived builds the broadcast that an arriving SMS would produce.
 */
package com.normerio.weidianle.account;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.model.FormFields;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What the account tests share: a stored login, the code of the last SMS, an incoming SMS. */
final class AccountTesting {
    private AccountTesting() {
    }

    /** Logs a member in as the login screen does: a row with isLogin "1". */
    static void logIn(String memberId, String phone) {
        FormFields f = new FormFields();
        f.setMemberId(memberId);
        f.setPhoneNumber(phone);
        f.setIsLogin("1");
        new MemberDao(RuntimeEnvironment.getApplication()).saveMember(f);
    }

    /**
     * Whatever MemberDao.getMember returns; LoginTest expects null after a failed login.
     */
    static FormFields loggedIn() {
        return new MemberDao(RuntimeEnvironment.getApplication()).getMember();
    }

    static void type(TextView view, String text) {
        view.setText(text);
    }

    /** The text of the last SMS the gateway took for a phone (the app URL-encodes it once more). */
    static String lastSms(StubServerRule stub, String phone) throws Exception {
        String content = stub.server.lastMessageTo(phone);
        assertNotNull("no SMS to " + phone, content);
        return URLDecoder.decode(content, "UTF-8");
    }

    static String codeOf(String sms) {
        // Six digits with no digit on either side, so a longer number in the text is never taken
        // for the code. Returns null when there is none.
        Matcher m = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)").matcher(sms);
        return m.find() ? m.group() : null;
    }

    /** The broadcast the phone sends when an SMS arrives: one GSM SMS-DELIVER pdu, UCS-2 text. */
    static Intent smsReceived(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no SMSC
        pdu.write(0x04); // SMS-DELIVER
        pdu.write(from.length());
        pdu.write(0x81);
        // Address digits go two to a byte with each pair swapped, and an odd count is padded with
        // F. An 11-digit number becomes 12 characters and six bytes, its first pair 1,3 written as
        // 0x31.
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00); // PID
        pdu.write(0x08); // UCS-2
        byte[] time = {0x62, 0x21, 0x51, 0x01, 0x00, 0x00, 0x23};
        pdu.write(time, 0, time.length);
        // UCS-2 text is written as UTF-16 big-endian. Its byte length goes in a single byte, which
        // holds at most 255 bytes, or 127 characters.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // The pdus extra is an array holding one byte array per message part.
        intent.putExtra("pdus", new Object[]{pdu.toByteArray()});
        return intent;
    }
}
