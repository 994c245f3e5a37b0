/*
 * Backend stand-in (not the app's code): the account: create, security questions, log
 * in, forgot password, two-factor, restore of an older profile, agreements, profile and the GDPR
 * data request, and the home screen's poll (notifications_from_physician, ack_refresh_profile);
 * and changes of email and password, a reset by email, the upgrade check and the
 * account's deletion (14 days after the request, until cancelled).
 * Kept in each account's data under "account"; emails are unique per store.
 *
 * The outside world is played by a test through the static hooks: openEmailLinks (the user opens
 * the links the server emailed), sentCode (the code texted to the phone), legacyProfile (a profile
 * from before accounts, kept under an email) and requestAgreement (a clinician asks for a signature).
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.WeakHashMap;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import static backend.Backend.JSON;
import static backend.Backend.success;

public class AccountEndpoints {
    /** The security questions offered at account creation. */
    public static final String[] QUESTIONS = {"What was the name of your first pet?", "In what city were you born?",
            "What is your favourite book?", "What was your first car?", "What is your oldest cousin's name?"};
    /** Per store: accounts by email, and the legacy profiles (accounts) by email. */
    private static final Map<Store, Map<String, Store.Account>> EMAILS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Store, Map<String, List<Store.Account>>> LEGACY = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Random RANDOM = new Random();
    /** Wrong current passwords before a password change is refused for the account. */
    private static final int MAX_PASSWORD_ATTEMPTS = 5;
    /** Passwords the strength check refuses. */
    private static final List<String> COMMON_PASSWORDS = java.util.Arrays.asList("password", "12345678", "123456789", "qwertyuiop", "iloveyou", "password1");
    /** How long a requested account deletion waits, during which it can be cancelled. */
    private static final long DELETION_DELAY_MS = 14L * 24 * 3600 * 1000;

    static void register(Map<String, Backend.Handler> routes) {
        String p = "/rr_patient/", a = p + "account_v2/";
        routes.put(a + "account_v2_details", req -> details(req.store, req.account()));
        routes.put(a + "account_v2_create", req -> {
            Store.Account account = req.account();
            String email = req.body.path("account_email").asText().toLowerCase();
            ObjectNode reply = success();
            synchronized (emails(req.store)) {
                if (emails(req.store).containsKey(email)) {
                    return o(reply, "account_created", false);
                }
                emails(req.store).put(email, account);
            }
            ObjectNode acc = acc(account);
            acc.put("email", email);
            acc.put("password", req.body.path("account_password").asText());
            reply.put("account_created", true);
            ArrayNode options = reply.putArray("security_question_options");
            for (String question : QUESTIONS) {
                options.add(question);
            }
            return reply;
        });
        routes.put(a + "account_v2_set_security_question_answers", req -> {
            acc(req.account()).put("security_questions", req.body.get("questions_and_answers"));
            return success();
        });
        routes.put(a + "account_v2_login", req -> {
            Store.Account account = byEmail(req.store, req.body.path("account_email").asText());
            if (account == null || !acc(account).path("password").asText().equals(req.body.path("password").asText())) {
                return o(success(), "incorrect_email_or_password", true);
            }
            ObjectNode twoFactor = acc(account).with("two_factor");
            String approved = req.body.path("login_two_factor_approved_secret_token").asText();
            if ("enabled".equals(twoFactor.path("state").asText()) && (approved.isEmpty() || !approved.equals(twoFactor.path("approved_token").asText()))) {
                String token = UUID.randomUUID().toString();
                twoFactor.put("login_token", token);
                return o(JSON.createObjectNode(), "needs_two_factor_auth", true, "two_factor_secret_token", token,
                        "two_factor_info_text", "Your account has two-factor authentication. We will send a code to your phone.");
            }
            return logIn(req, account);
        });
        routes.put(a + "account_v2_forgot_password", req -> {
            String email = req.body.path("account_email").asText().toLowerCase();
            String token = UUID.randomUUID().toString();
            Store.Account account = byEmail(req.store, email);
            if (account != null) {
                o(acc(account).with("forgot_password"), "token", token, "link_opened", false);
            }
            return o(success(), "account_email", email, "forgot_password_token", token);
        });
        routes.put(a + "account_v2_forgot_password_poll_email_verified", req -> {
            ObjectNode forgot = forgot(req);
            ObjectNode reply = success();
            if (forgot != null && forgot.path("link_opened").asBoolean()) {
                ArrayNode questions = reply.putArray("security_questions");
                for (JsonNode qa : acc(byEmail(req.store, req.body.path("account_email").asText())).path("security_questions")) {
                    questions.add(qa.path("question_text").asText());
                }
            }
            return reply;
        });
        routes.put(a + "account_v2_check_forgot_password_security_answers", req -> {
            ObjectNode forgot = forgot(req);
            JsonNode expected = forgot == null ? null : acc(byEmail(req.store, req.body.path("account_email").asText())).path("security_questions");
            JsonNode answers = req.body.path("answers");
            boolean right = forgot != null && forgot.path("link_opened").asBoolean() && expected.size() == 2 && answers.size() == 2;
            for (int i = 0; right && i < 2; i++) {
                right = expected.get(i).path("answer_text").asText().trim().equalsIgnoreCase(answers.get(i).asText().trim());
            }
            if (!right) {
                return o(success(), "incorrect_answers", true);
            }
            String token = UUID.randomUUID().toString();
            forgot.put("set_password_token", token);
            return o(success(), "set_password_and_login_token", token);
        });
        routes.put(a + "account_v2_set_new_password_and_login", req -> {
            Store.Account account = byEmail(req.store, req.body.path("account_email").asText());
            ObjectNode forgot = account == null ? null : (ObjectNode) acc(account).get("forgot_password");
            String token = req.body.path("set_password_and_login_token").asText();
            if (forgot == null || token.isEmpty() || !token.equals(forgot.path("set_password_token").asText())) {
                throw new IllegalArgumentException("no password reset for this token");
            }
            acc(account).remove("forgot_password");
            acc(account).put("password", req.body.path("new_password").asText());
            return o(logIn(req, account), "password_reset_failed", false);
        });

        // Changes to the caller's account: email, password, verification mail, a
        // password reset by email, the full-resync flag, the upgrade check and the deletion.
        routes.put(a + "account_v2_change_email", req -> {
            Store.Account account = req.account();
            String email = req.body.path("new_email").asText().trim().toLowerCase();
            synchronized (emails(req.store)) {
                if (emails(req.store).containsKey(email) && emails(req.store).get(email) != account) {
                    return o(success(), "account_already_exists", true);
                }
                emails(req.store).remove(acc(account).path("email").asText());
                emails(req.store).put(email, account);
            }
            acc(account).put("email", email);
            acc(account).put("email_verified", false);
            return o(details(req.store, account), "verification_email_sent", true);
        });
        routes.put(a + "account_v2_change_password", req -> {
            Store.Account account = req.account();
            ObjectNode acc = acc(account);
            if (acc.path("incorrect_password_attempts").asInt() >= MAX_PASSWORD_ATTEMPTS) {
                return o(success(), "too_many_incorrect", true);
            }
            if (!passwordIs(account, req.body.path("current_password").asText())) {
                acc.put("incorrect_password_attempts", acc.path("incorrect_password_attempts").asInt() + 1);
                return o(success(), "incorrect_current_password", true);
            }
            acc.remove("incorrect_password_attempts");
            String password = req.body.path("new_password").asText();
            String weakness = password.length() < 8 ? "Your new password is too short."
                    : COMMON_PASSWORDS.contains(password.toLowerCase()) ? "That password is one of the most <strong>common</strong> passwords."
                    : password.equals(acc.path("password").asText()) ? "That is your current password." : null;
            if (weakness != null && req.body.path("check_password_pwned_and_strength_check").asBoolean(true)) {
                return o(success(), "changed", false, "new_password_error_message", weakness);
            }
            acc.put("password", password);
            return o(success(), "changed", true);
        });
        routes.put(a + "account_v2_resend_verification_email", req -> {
            ObjectNode acc = acc(req.account());
            boolean sent = acc.has("email") && !acc.path("email_verified").asBoolean();
            if (sent) {
                acc.put("verification_emails_sent", acc.path("verification_emails_sent").asInt() + 1);
            }
            return o(success(), "verification_email_sent", sent);
        });
        routes.put(a + "account_v2_start_change_password_forgot", req -> {
            Store.Account account = req.account();
            if (!acc(account).has("email")) {
                throw new IllegalStateException("no account email");
            }
            o(acc(account).with("forgot_password"), "token", UUID.randomUUID().toString(), "link_opened", false);
            return details(req.store, account);
        });
        routes.put(a + "account_v2_unflag_needs_full_resync", req -> {
            req.account().data.remove("needs_full_resync");
            return success();
        });
        routes.put(a + "account_v2_upgrade", req -> {
            Store.Account account = req.account();
            String legacyEmail = null;
            for (Map.Entry<String, List<Store.Account>> kept : LEGACY.computeIfAbsent(req.store, k -> Collections.synchronizedMap(new java.util.HashMap<>())).entrySet()) {
                legacyEmail = kept.getValue().contains(account) ? kept.getKey() : legacyEmail;
            }
            return o(success(), "has_account_v2", acc(account).has("email"), "has_clinician_links", account.data.path("links").size() > 0,
                    "patient_email", legacyEmail);
        });
        routes.put(a + "request_account_deletion", req -> {
            Store.Account account = req.account();
            if (!acc(account).has("deletion_requested_at")) {
                acc(account).put("deletion_requested_at", System.currentTimeMillis());
            }
            return o(success(), "number_of_seconds_until_account_deleted", secondsUntilDeleted(acc(account)));
        });
        routes.put(a + "cancel_account_deletion", req -> {
            acc(req.account()).remove("deletion_requested_at");
            return success();
        });

        // The device's push token, by its device uuid (pushes to the account go to these).
        routes.put(p + "register_gcm_device_token", req -> {
            acc(req.account()).with("push_tokens").put(req.body.path("device_uuid").asText(), req.body.path("device_token").asText());
            return success();
        });

        // Two-factor setup of the caller's account, and the code check of a login.
        routes.put(a + "get_two_factor_auth_setup", req -> twoFactorSetup(req.account()));
        routes.put(a + "setup_two_factor_auth", req -> {
            Store.Account account = req.account();
            if (!passwordIs(account, req.body.path("password").asText())) {
                return refusal("incorrect_password", "That password is not correct.");
            }
            ObjectNode twoFactor = acc(account).with("two_factor");
            twoFactor.put("state", "pending_setup_auth");
            twoFactor.put("phone", "+" + req.body.path("country_code").asText() + " " + req.body.path("phone_number").asText());
            twoFactor.put("auth_channel", req.body.path("auth_channel").asText());
            sendCode(twoFactor);
            return twoFactorSetup(account);
        });
        routes.put(a + "resend_two_factor_auth_setup_code", req -> {
            sendCode(acc(req.account()).with("two_factor"));
            return success();
        });
        routes.put(a + "authorize_two_factor_auth_setup_code", req -> {
            Store.Account account = req.account();
            ObjectNode twoFactor = acc(account).with("two_factor");
            if (!codeIs(twoFactor, req.body.path("code").asText())) {
                return refusal("incorrect_code", "That code is not correct. Please try again.");
            }
            twoFactor.put("state", "enabled");
            return twoFactorSetup(account);
        });
        routes.put(a + "cancel_two_factor_auth_setup", req -> {
            acc(req.account()).with("two_factor").put("state", "not_enabled");
            return success();
        });
        routes.put(a + "disable_two_factor_auth", req -> {
            Store.Account account = req.account();
            if (!passwordIs(account, req.body.path("password").asText())) {
                return refusal("incorrect_password", "That password is not correct.");
            }
            acc(account).with("two_factor").put("state", "not_enabled");
            return success();
        });
        routes.put(a + "send_login_two_factor_auth_code", req -> {
            ObjectNode twoFactor = loginTwoFactor(req);
            twoFactor.put("auth_channel", req.body.path("auth_channel").asText());
            sendCode(twoFactor);
            return o(success(), "auth_channel", twoFactor.get("auth_channel").asText(), "top_info_text", "We sent a code to "
                    + twoFactor.path("phone").asText(), "didnt_receive_button_text", "Didn't receive it?",
                    "show_didnt_receive_after_seconds", 30, "expected_code_length", 6);
        });
        routes.put(a + "authorize_login_two_factor_auth_code", req -> {
            ObjectNode twoFactor = loginTwoFactor(req);
            if (!codeIs(twoFactor, req.body.path("code").asText())) {
                return refusal("incorrect_code", "That code is not correct. Please try again.");
            }
            String approved = UUID.randomUUID().toString();
            twoFactor.put("approved_token", approved);
            return o(success(), "login_two_factor_approved_secret_token", approved);
        });

        // Restore of a profile from before accounts into the caller's account.
        routes.put(p + "restore_profile_poll_email_verified", req -> {
            Store.Account account = req.account();
            ObjectNode acc = acc(account);
            if (!acc.path("email_verified").asBoolean() || !req.body.path("public_uuid").asText().equals(acc.path("restore_public_uuid").asText())) {
                throw new IllegalStateException("email not verified");
            }
            return o(success(), "secret_uuid", acc.path("restore_secret_uuid").asText(), "profiles", profiles(req.store, acc.path("email").asText()));
        });
        routes.put(p + "restore_profile_restore", req -> {
            Store.Account account = req.account();
            ObjectNode acc = acc(account);
            if (!req.body.path("public_uuid").asText().equals(acc.path("restore_public_uuid").asText())
                    || !req.body.path("secret_uuid").asText().equals(acc.path("restore_secret_uuid").asText())) {
                throw new IllegalArgumentException("wrong restore uuids");
            }
            List<Store.Account> legacy = legacy(req.store, acc.path("email").asText());
            synchronized (legacy) {
                for (Store.Account old : new ArrayList<>(legacy)) {
                    if (String.valueOf(old.patientId).equals(req.body.path("patient_uid").asText())) {
                        for (String[] list : Sync.LISTS) {
                            for (ObjectNode log : old.logs(list[0])) {
                                ObjectNode copy = JSON.createObjectNode();
                                copy.putAll(log);
                                copy.remove(java.util.Arrays.asList("id", "patient_id", "server_time"));
                                account.addLog(list[0], copy);
                            }
                        }
                        legacy.remove(old);
                        return success();
                    }
                }
            }
            throw new IllegalArgumentException("no such profile");
        });

        // Agreements a clinician asked the patient to sign.
        routes.put(p + "get_signed_patient_agreements", req -> {
            ObjectNode reply = success();
            ArrayNode signed = reply.putArray("agreements");
            for (JsonNode agreement : req.account().data.path("agreements")) {
                if (agreement.has("signed_at")) {
                    o(signed.addObject(), "name", agreement.path("name").asText(), "url_path", "/rr_patient/patient_agreement_request_pdf?patient_agreement_request_id="
                            + agreement.path("id").asInt(), "signed_seconds_ago", (System.currentTimeMillis() - agreement.path("signed_at").asLong()) / 1000);
                }
            }
            return reply;
        });
        routes.put(p + "sign_patient_agreement", req -> {
            for (JsonNode agreement : req.account().data.path("agreements")) {
                if (agreement.path("id").asInt() == req.body.path("patient_agreement_request_id").asInt()) {
                    ((ObjectNode) agreement).put("signed_at", System.currentTimeMillis());
                    return success();
                }
            }
            throw new IllegalArgumentException("no such agreement request");
        });

        // The home screen's poll. The clinician's side keeps its notifications (as the app reads
        // them: type, message, ref, ...) in the account's data "notifications", and with them an
        // agreement request not yet signed; flags it set there ("dbt_diary_card_enabled", ...)
        // and a "refresh_profile" (until acked) go along, as does an "nps_trigger_tag" (the NPS
        // question asked). The counts are of what the app saved.
        routes.put(p + "notifications_from_physician", req -> {
            Store.Account account = req.account();
            ObjectNode data = account.data, acc = acc(account);
            if (req.body.has("log_section_config")) {
                data.put("log_section_config", req.body.get("log_section_config"));
            }
            ObjectNode reply = o(success(), "account_v2_status", !acc.has("email") ? 0 : acc.path("email_verified").asBoolean() ? 2 : 1,
                    "dbt_diary_card_enabled", data.path("dbt_diary_card_enabled").asBoolean());
            for (String flag : new String[]{"dbt_allow_thought_logs", "dbt_allow_coping_skills", "needs_full_resync", "refresh_profile", "nps_trigger_tag"}) {
                if (data.has(flag)) {
                    reply.put(flag, data.get(flag));
                }
            }
            ArrayNode notifications = reply.putArray("notifications");
            notifications.addAll(array(data, "notifications"));
            for (JsonNode agreement : data.path("agreements")) {
                if (agreement.has("signed_at")) {
                    reply.put("has_signed_patient_notifications", true);
                } else {
                    o(notifications.addObject(), "type", "patient_agreement_request", "ref_id", agreement.path("id").asInt(),
                            "message", "Please sign the " + agreement.path("name").asText());
                }
            }
            // An activity is upcoming through its day ("anytime") or until its time, else to be reviewed.
            int upcoming = 0, reviewable = 0;
            String time = req.body.path("local_time_stamp").asText().replace('T', ' '), today = req.body.path("local_date").asText();
            for (JsonNode activity : data.path("enjoyable_activities")) {
                String day = activity.path("schedule_anytime_date").asText();
                if (day.isEmpty() ? activity.path("schedule_specific_date_time").asText().compareTo(time) > 0 : day.compareTo(today) >= 0) {
                    upcoming++;
                } else if (!activity.path("has_been_reviewed").asBoolean()) {
                    reviewable++;
                }
            }
            return o(reply, "enjoyable_activities_upcoming_count", upcoming, "enjoyable_activities_reviewable_count", reviewable);
        });
        routes.put(p + "ack_refresh_profile", req -> {
            req.account().data.remove("refresh_profile");
            return success();
        });

        // Profile, avatar and the data request.
        routes.put("/save_profile_settings", req -> {
            ObjectNode profile = acc(req.account()).with("profile");
            for (String field : new String[]{"name", "last_name", "age", "location", "gender", "avatar_id"}) {
                profile.put(field, req.body.path(field).asText());
            }
            return JSON.getNodeFactory().textNode("success");
        });
        routes.put(p + "set_avatar_id", req -> {
            acc(req.account()).with("profile").put("avatar_id", req.body.path("avatar_id").asText());
            return success();
        });
        routes.put(p + "get_gdpr_has_marketing_consent", req -> o(success(), "has_marketing_consent", acc(req.account()).path("has_marketing_consent").asBoolean()));
        for (String kind : new String[]{"informed", "marketing"}) {
            routes.put(p + "get_gdpr_" + kind + "_consent_text", req -> o(success(), "plain_language_text",
                    "We keep your data in the EU and use it only as you agree.", "html", "<p>Consent to " + kind + " use of your data.</p>"));
            routes.put(p + "set_gdpr_" + kind + "_consent", req -> {
                String key = "has_" + kind + "_consent";
                acc(req.account()).put(key, req.body.path(key).asBoolean());
                return success();
            });
        }
        routes.put(p + "gdpr_request_all_data", req -> {
            Store.Account account = req.account();
            if (!passwordIs(account, req.body.path("account_password").asText())) {
                return refusal("incorrect_password", "That password is not correct.");
            }
            o(array(acc(account), "data_requests").addObject(), "email", req.body.path("email").asText(), "zip_password", req.body.path("zip_password").asText());
            return success();
        });
    }

    /** The user opens the links the server emailed to email: the verification and the password reset. */
    public static void openEmailLinks(Store store, String email) {
        ObjectNode acc = acc(byEmail(store, email));
        acc.put("email_verified", true);
        if (acc.get("forgot_password") instanceof ObjectNode) {
            ((ObjectNode) acc.get("forgot_password")).put("link_opened", true);
        }
    }

    /** The last two-factor code the server texted or called through for account. */
    public static String sentCode(Store.Account account) {
        return acc(account).path("two_factor").path("code").asText();
    }

    /** Keeps old, a profile from before accounts, under email, for that email's account to restore. */
    public static void legacyProfile(Store store, Store.Account old, String email) {
        List<Store.Account> legacy = legacy(store, email);
        synchronized (legacy) {
            legacy.add(old);
        }
    }

    /** A clinician asks account's patient to sign the agreement name; returns the request's id (a notification's ref_id). */
    public static int requestAgreement(Store.Account account, String name) {
        ArrayNode agreements = array(account.data, "agreements");
        int id = agreements.size() + 1;
        o(agreements.addObject(), "id", id, "name", name);
        return id;
    }

    /** The account's own data (email, password, questions, two-factor, profile, ...). */
    public static ObjectNode acc(Store.Account account) {
        return account.data.with("account");
    }

    private static Map<String, Store.Account> emails(Store store) {
        return EMAILS.computeIfAbsent(store, k -> Collections.synchronizedMap(new java.util.HashMap<>()));
    }

    private static Store.Account byEmail(Store store, String email) {
        return emails(store).get(email.trim().toLowerCase());
    }

    private static List<Store.Account> legacy(Store store, String email) {
        return LEGACY.computeIfAbsent(store, k -> Collections.synchronizedMap(new java.util.HashMap<>()))
                .computeIfAbsent(email.toLowerCase(), k -> new ArrayList<>());
    }

    private static ObjectNode details(Store store, Store.Account account) {
        ObjectNode acc = acc(account);
        ObjectNode reply = success();
        reply.put("has_account_v2", acc.has("email"));
        reply.put("number_of_seconds_until_account_deleted", secondsUntilDeleted(acc));
        if (acc.has("email")) {
            reply.put("email", acc.get("email").asText());
            reply.put("email_verified", acc.path("email_verified").asBoolean());
            if (!acc.has("restore_public_uuid")) {
                acc.put("restore_public_uuid", UUID.randomUUID().toString());
                acc.put("restore_secret_uuid", UUID.randomUUID().toString());
            }
            reply.put("restore_public_uuid", acc.get("restore_public_uuid").asText());
            reply.put("restore_secret_uuid", acc.get("restore_secret_uuid").asText());
            reply.put("profiles", profiles(store, acc.get("email").asText()));
        }
        return reply;
    }

    /** The legacy profiles kept under email, as RestoreProfile. */
    private static ArrayNode profiles(Store store, String email) {
        ArrayNode profiles = JSON.createArrayNode();
        List<Store.Account> legacy = legacy(store, email);
        synchronized (legacy) {
            for (Store.Account old : legacy) {
                int logs = 0;
                for (String[] list : Sync.LISTS) {
                    logs += old.logs(list[0]).size();
                }
                o(profiles.addObject(), "patient_uid", String.valueOf(old.patientId), "log_count", logs, "link_count", 0,
                        "created_days_ago", 0, "last_log_days_ago", 0, "locked", false);
            }
        }
        return profiles;
    }

    /** Seconds left until a requested deletion of the account happens, else 0. */
    private static int secondsUntilDeleted(ObjectNode acc) {
        if (!acc.has("deletion_requested_at")) {
            return 0;
        }
        long left = acc.get("deletion_requested_at").asLong() + DELETION_DELAY_MS - System.currentTimeMillis();
        return (int) Math.max(1, left / 1000);
    }

    /** The login reply for account, whose devices now include the caller's. */
    private static ObjectNode logIn(Backend.Request req, Store.Account account) {
        req.store.addDevice(account, req.body.path("account_v2_device_uuid").asText(), req.body.path("account_v2_long_lived_secret").asText());
        ObjectNode reply = details(req.store, account);
        JsonNode profile = acc(account).path("profile");
        reply.put("name", profile.path("name").getTextValue());
        reply.put("age", profile.path("age").getTextValue());
        reply.put("gender", profile.path("gender").getTextValue());
        if (profile.has("avatar_id")) {
            reply.put("avatar_id", profile.get("avatar_id").asInt());
        }
        reply.putArray("links");
        return reply;
    }

    private static ObjectNode forgot(Backend.Request req) {
        Store.Account account = byEmail(req.store, req.body.path("account_email").asText());
        JsonNode forgot = account == null ? null : acc(account).get("forgot_password");
        boolean match = forgot != null && forgot.path("token").asText().equals(req.body.path("forgot_password_token").asText());
        return match ? (ObjectNode) forgot : null;
    }

    private static boolean passwordIs(Store.Account account, String password) {
        return acc(account).path("password").asText().equals(password);
    }

    /** Whether code is the one sent; a right code is used up. */
    private static boolean codeIs(ObjectNode twoFactor, String code) {
        boolean right = !code.isEmpty() && code.equals(twoFactor.path("code").asText());
        if (right) {
            twoFactor.remove("code");
        }
        return right;
    }

    private static void sendCode(ObjectNode twoFactor) {
        twoFactor.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
    }

    /** The two-factor data of the account whose login asked for a code (by its secret token). */
    private static ObjectNode loginTwoFactor(Backend.Request req) {
        Store.Account account = byEmail(req.store, req.body.path("account_email").asText());
        ObjectNode twoFactor = account == null ? null : acc(account).with("two_factor");
        if (twoFactor == null || !twoFactor.path("login_token").asText().equals(req.body.path("two_factor_secret_token").asText())) {
            throw new IllegalArgumentException("no login waiting for a code");
        }
        return twoFactor;
    }

    private static ObjectNode twoFactorSetup(Store.Account account) {
        JsonNode twoFactor = acc(account).path("two_factor");
        String state = text(twoFactor.path("state"), "not_enabled");
        return o(success(), "state", state, "auth_channel", text(twoFactor.path("auth_channel"), "sms"), "top_info_text",
                "enabled".equals(state) ? "Codes go to " + twoFactor.path("phone").asText()
                : "pending_setup_auth".equals(state) ? "Enter the code we sent to " + twoFactor.path("phone").asText()
                : "Two-factor authentication asks for a code from your phone when you log in.",
                "didnt_receive_text", "Didn't receive it?", "show_didnt_receive_after_seconds", 30, "expected_code_length", 6);
    }

    /** A refusal the app reads as an error with error_code and error_message. */
    static ObjectNode refusal(String code, String message) {
        return o(JSON.createObjectNode(), "error", true, "error_code", code, "error_message", message);
    }

    /** node with the key/value pairs put in. */
    static ObjectNode o(ObjectNode node, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            node.put((String) pairs[i], pairs[i + 1] instanceof JsonNode ? (JsonNode) pairs[i + 1] : JSON.valueToTree(pairs[i + 1]));
        }
        return node;
    }

    /** node's text, or def when it is no text. */
    static String text(JsonNode node, String def) {
        return node.isTextual() ? node.getTextValue() : def;
    }

    /** node's array field name, made when first used. */
    static ArrayNode array(ObjectNode node, String name) {
        return node.get(name) instanceof ArrayNode ? (ArrayNode) node.get(name) : node.putArray(name);
    }
}
