package in.dortarix.godel.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.Telephony;
import android.util.Log;

import in.dortarix.godel.analytics.Analytics;
import in.dortarix.godel.analytics.AnalyticsEvent;
import in.dortarix.godel.core.ConfigManager;
import in.dortarix.godel.core.SmsMessage2;
import in.dortarix.godel.core.Weblab;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class SmsOtpReader {

    private static final String TAG = "in.dortarix.godel.d.j";

    private final Context context;
    private List<String> processedIds;
    private Preferences storage;

    public SmsOtpReader(Context context){
        this.context = context;
        this.storage = new Preferences(context);
    }

    // Extracts the OTP from a message that matched the given rule
    private SmsMessage2 extractOtp(String message, Map<String,Object> otpRule, Date timestamp) {
        String rule = (String) otpRule.get("otp");
        String bank = ((String) otpRule.get("bank")).toUpperCase();
        Pattern pattern = Pattern.compile(rule);
        Matcher matcher = pattern.matcher(message);
        int group = 0;
        if (otpRule.containsKey("group"))
            group = (Integer) otpRule.get("group");
        SmsMessage2 smsMessage = new SmsMessage2();
        smsMessage.setMessage(message);
        smsMessage.setTimestamp(timestamp);
        if (matcher.find()) {
            if (group <= matcher.groupCount()) {
                smsMessage.setBank(bank);
                smsMessage.setOtp(matcher.group(group));
                AnalyticsEvent event = new AnalyticsEvent();
                event.setCategory(AnalyticsEvent.EventSource.GODEL);
                event.setAction(AnalyticsEvent.EventAction.INFO);
                event.setLabel("otp_detected");
                Analytics.getInstance().trackEvent(event);
                return smsMessage;
            } else {
                AnalyticsEvent event = new AnalyticsEvent();
                event.setCategory(AnalyticsEvent.EventSource.GODEL);
                event.setAction(AnalyticsEvent.EventAction.INFO);
                event.setLabel("otp_group_issue");
                event.setValue("Message matched rule for " + bank + " but illegal group " + group + " " + matcher.groupCount());
                Analytics.getInstance().trackEvent(event);
            }
        }
        Log.w(TAG, "Message matched rule for " + smsMessage.getBank() + " but could not extract otp " + maskDigits(message));
        AnalyticsEvent event = new AnalyticsEvent();
        event.setCategory(AnalyticsEvent.EventSource.GODEL);
        event.setAction(AnalyticsEvent.EventAction.INFO);
        event.setLabel("otp_or_status_detection_issue");
        event.setValue("Message matched rule for " + bank + " but could not retrieve the OTP");
        Analytics.getInstance().trackEvent(event);
        return null;

    }

    public static String md5(String s) {
        String message = s.toLowerCase();
        try {
            MessageDigest digest;
            digest = MessageDigest.getInstance("MD5");
            byte[] bytesOfMessage = message.getBytes();
            digest.update(bytesOfMessage, 0, message.length());
            BigInteger bigInt = new BigInteger(1, digest.digest());
            String hashtext = bigInt.toString(16);
            while (hashtext.length() < 32) {
                hashtext = "0" + hashtext;
            }
            return hashtext;
        } catch (Exception e) {
            Logger.logException(TAG, "Exception Caught during calculating MD5Sum ", e);
            return null;
        }
    }
    private String joinIds(ArrayList<String> list){
        if (list.size() <= 0) return null;
        String listString = "" + list.get(0);
        for (int i = 1; i < list.size(); ++i) {
            listString += "," + list.get(i);
        }
        return listString;
    }
    private String getBankName(Map<String, Object> rule) {
        if (rule.get("bank") != null)
            return rule.get("bank").toString().toUpperCase();
        return null;
    }

    private void reportUnmatchedTemplate(String bank, String sender, String message) {
        String maskedMessage = maskDigits(message);
        try {
            JSONObject config = ConfigManager.getInstance().getConfigObject("sms_template_config");
            if (JsonUtils.isNonNullObject(config)) {
                String senderPattern = config.getString("sender_pattern");
                String messagePattern = config.getString("message_pattern");
                Matcher senderMatcher = Pattern.compile(senderPattern).matcher(sender);
                Matcher msgMatcher = Pattern.compile(messagePattern).matcher(message);
                if (senderMatcher.matches() && msgMatcher.matches()) {
                    if (config.getBoolean("sms_fly")) {
                        if (Weblab.getInstance() != null &&
                                Weblab.getInstance().isFeatureEnabled("sendSmsEvent") &&
                                (!GodelSession.getInstance().isDisabled())) {
                            AnalyticsEvent event = new AnalyticsEvent();
                            event.setCategory(AnalyticsEvent.EventSource.GODEL);
                            event.setAction(AnalyticsEvent.EventAction.INFO);
                            event.setLabel("sms_unmatched_fly");
                            event.setValue("From ::" + sender + " --- Message : " + maskedMessage);
                            Analytics.getInstance().trackEvent(event);
                        }
                    } else {
                        AnalyticsEvent event = new AnalyticsEvent();
                        event.setCategory(AnalyticsEvent.EventSource.GODEL);
                        event.setAction(AnalyticsEvent.EventAction.INFO);
                        event.setLabel("otp_similiar_unmatched_message");
                        event.setValue("A message found which is similiar to OTP template but not enlisted in config");
                        Analytics.getInstance().trackEvent(event);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(TAG, "Exception while Checking SMS Template for unmatched message", e);
        }


    }


    private boolean matchesMessageRule(String message, String rule) {
        Pattern messagePattern = Pattern.compile(rule, Pattern.CASE_INSENSITIVE);
        Matcher matcher = messagePattern.matcher(message);
        if (matcher.find()) {
            Logger.logDebugMessage(TAG, "Matched message rule " + rule);
            return true;
        } else {
            Logger.logDebugMessage(TAG, "Failed to match message rule " + rule);
            return false;
        }
    }

    private boolean matchesSenderRule(String sender, List<String> rules) {
        for (String rule : rules) {
            Pattern senderPattern = Pattern.compile(rule, Pattern.CASE_INSENSITIVE);
            Matcher matcher = senderPattern.matcher(sender);
            if (matcher.find()) {
                Logger.logDebugMessage(TAG, "Matched sender rule " + rule);
                return true;
            } else {
                Logger.logDebugMessage(TAG, "Failed to match sender rule " + rule);
            }
        }
        return false;
    }

    private boolean matchesBank(String registeredBank, Map<String, Object> rule) {
        return registeredBank.equalsIgnoreCase(getBankName(rule));
    }

    private void logPaymentStatus(String sender, String message, Date timestamp, String registeredBank) {
        try {
            List<Map<String, Object>> statusRules = (List<Map<String, Object>>) JsonUtils.toList(ConfigManager.getInstance().getConfigArray("status_rules"));
            for (Map<String, Object> rule : statusRules) {
                boolean isBankRegisterd = matchesBank(registeredBank, rule);
                boolean senderMatch = isBankRegisterd && matchesSenders(sender, rule);
                boolean msgMatch = senderMatch && matchesMessage(message, rule);
                if (msgMatch) {
                    Logger.logInfoDetailed(TAG, "payment_status_detected", "" + rule.get("status"));
                } else if (isBankRegisterd) {
                    Logger.logInfo(TAG, "payment status not found");
                } else if ("unknown_bank".equals(registeredBank)) {
                    boolean unknownBankSenderMatch = matchesSenders(sender, rule);
                    boolean unknownBankMsgMatch = unknownBankSenderMatch && matchesMessage(message, rule);
                    if (unknownBankMsgMatch) {
                        Logger.logInfoDetailed(TAG, "payment_status_detected", "" + rule.get("status"));
                    } else {
                        Logger.logInfo(TAG, "payment status not found");
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(TAG, "Failed to run rules trying to extract status messages", e);
            return;
        }
    }

    private boolean isUnprocessed(SmsMessage2 smsMessage2) {
        boolean idProcessed = false;
        boolean msgDateProcessed = false;
        if(smsMessage2.getId() != null)
            idProcessed = isProcessedId(smsMessage2.getId());
        msgDateProcessed = isProcessedId(computeMessageId(smsMessage2));
        return !idProcessed && !msgDateProcessed;
    }

    private boolean matchesSenders(String sender, Map<String, Object> rule) {
        List<String> senders = (List<String>) ((Map<String, Object>) rule.get("matches")).get("sender");
        if (senders != null)
            return matchesSenderRule(sender, senders);
        return false;
    }

    private String computeMessageId(SmsMessage2 smsMessage2) {
        return md5(smsMessage2.getMessage() + smsMessage2.getTimestamp().getTime());
    }

    private boolean matchesMessage(String message, Map<String, Object> rule) {
        String msgPattern = (String) ((Map<String, Object>) rule.get("matches")).get("message");
        if (msgPattern != null)
            return matchesMessageRule(message, msgPattern);
        return false;
    }

    private boolean isProcessedId(String id){
        if(processedIds == null)
            processedIds = Arrays.asList(storage.getString("msgID", "").split(","));
        return processedIds.contains(id);
    }

    private void recordProcessedId(String id){
        if (id == null) {
            Logger.logDebugMessage(TAG, "Can't set null to SMS ID List (Ignoring)");
            return;
        }
        String smsIds = storage.getString("msgID", "");
        ArrayList<String> listOfIds = new ArrayList<String>(Arrays.asList(smsIds.split(",")));
        Logger.logDebugMessage(TAG, "List of SMS ids: " + listOfIds);
        if (! listOfIds.contains(id)){
            // Only the ten most recent ids are kept
            if (listOfIds.size() >= 10){
                Logger.logDebugMessage(TAG, "List of SMS ID's ID popped:: " + listOfIds.get(0));
                listOfIds.remove(0);
            }
            listOfIds.add(id);
            smsIds = joinIds(listOfIds);
            storage.putString("msgID", smsIds);
            Logger.logDebugMessage(TAG, "Modified List of SMS ids: " + listOfIds);
        }
        else{
            Logger.logDebugMessage(TAG, "SMS with ID: " + id + " has been already processed");
        }
    }

    private String maskDigits(String message) {
        return message.replaceAll("[0-9]", "X");
    }

    public SmsMessage2 findOtpInInbox(String bank, long minTimestamp) {
        Uri mSmsinboxQueryUri = Uri.parse("content://sms/inbox");
        Cursor cursor = null;
        try {
            String[] projection = new String[]{
                    BaseColumns._ID,
                    Telephony.TextBasedSmsColumns.ADDRESS,
                    Telephony.TextBasedSmsColumns.BODY,
                    Telephony.TextBasedSmsColumns.DATE
            };
            String selection = String.format("%s > ?", Telephony.TextBasedSmsColumns.DATE);
            cursor = context.getContentResolver().query(
                    mSmsinboxQueryUri,
                    projection,
                    selection,
                    new String[]{minTimestamp + ""},
                    Telephony.TextBasedSmsColumns.DATE + " DESC");
            while (cursor.moveToNext()) {
                String row = "From: " + cursor.getString(1) + " : " + cursor.getString(2) + " " + cursor.getLong(3);
                Logger.logDebugMessage(TAG, row);
                String sender = cursor.getString(1);
                String message = cursor.getString(2);
                Logger.logDebugMessage(TAG, "Looking at message " + message);
                SmsMessage2 result = matchOtpRules(sender,
                        message,
                        new Date(cursor.getLong(3)),
                        bank);
                if(result == null){
                    // Check for rules for any bank
                    result = matchOtpRules(sender,
                            message,
                            new Date(cursor.getLong(3)),
                            "DORTARIX");
                }
                if (result != null) {
                    result.setId(String.valueOf(cursor.getLong(cursor.getColumnIndex(BaseColumns._ID))));
                    if(isUnprocessed(result)){
                        return result;
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(TAG, "Exception while trying to read previous sms from Inbox: ", e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public SmsMessage2 matchOtpRules(String sender, String message, Date timestamp, String registeredBank) {
        try {
            List<Map<String, Object>> otpRules = (List<Map<String, Object>>) JsonUtils.toList(ConfigManager.getInstance().getConfigArray("otp_rules"));
            boolean isUnmatched = false;
            for (Map<String, Object> rule : otpRules) {
                boolean isBankRegisterd = matchesBank(registeredBank, rule);
                boolean senderMatch = isBankRegisterd && matchesSenders(sender, rule);
                boolean msgMatch = senderMatch && matchesMessage(message, rule);
                if (msgMatch) {
                    return extractOtp(message, rule, timestamp);
                } else if(isBankRegisterd){
                    isUnmatched = true;
                } else if("unknown_bank".equals(registeredBank)){
                    boolean unknownBankSenderMatch = matchesSenders(sender, rule);
                    boolean unknownBankMsgMatch = unknownBankSenderMatch && matchesMessage(message, rule);
                    if (unknownBankMsgMatch) {
                        return extractOtp(message, rule, timestamp);
                    } else {
                        isUnmatched = true;
                    }
                }
            }
            if(isUnmatched)
                reportUnmatchedTemplate(registeredBank, sender, message);

            //Trigerring Payment Status Logger
            if(Weblab.getInstance() != null && (!GodelSession.getInstance().isDisabled()) &&  Weblab.getInstance().isFeatureEnabled("log_status_messages")) {
                logPaymentStatus(sender, message, timestamp, registeredBank);
            }
        } catch (Exception e) {
            Logger.logException(TAG, "Failed to run rules trying to extract OTP", e);
            return null;
        }
        return null;
    }

    public void markProcessed(SmsMessage2 smsMessage2){
        String messageId = (smsMessage2.getId() != null) ? smsMessage2.getId(): computeMessageId(smsMessage2) ;
        recordProcessedId(messageId);
    }
    public String readInboxAsJson(String selection) {
        Uri mSmsinboxQueryUri = Uri.parse("content://sms/inbox");
        Cursor cursor = null;

        String[] projection = new String[]{
                Telephony.TextBasedSmsColumns.ADDRESS,
                Telephony.TextBasedSmsColumns.BODY,
                Telephony.TextBasedSmsColumns.DATE
        };

        JSONArray smsArray = new JSONArray();
        try {
            cursor = context.getContentResolver().query(mSmsinboxQueryUri, projection, selection, null, Telephony.TextBasedSmsColumns.DATE + " DESC");
            while (cursor.moveToNext()) {
                JSONObject sms = new JSONObject();
                sms.put("sender", cursor.getString(0));
                sms.put("message", cursor.getString(1));
                sms.put("time", cursor.getLong(2));
                smsArray.put(sms);
            }
            return smsArray.toString();
        } catch (Exception e) {
            Logger.logException(TAG, "Exception while trying to read previous sms from Inbox: ", e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public int getOtpTimeout(String bankName){
        try {
            List<Map<String, Object>> otpRules = (List<Map<String, Object>>) JsonUtils.toList(ConfigManager.getInstance().getConfigArray("otp_rules"));
            for (Map<String, Object> rule : otpRules) {
                if(bankName.toUpperCase().equals(getBankName(rule))){
                    Integer timeout = (Integer) rule.get("otp_timeout");
                    if(timeout != null)
                        return timeout * 1000;
                }
            }
            return 60 * 1000;
        } catch (Exception e) {
            Logger.logException(TAG, "Failed to get otp timeout from rules ", e);
            return 60 * 1000;
        }
    }
}
