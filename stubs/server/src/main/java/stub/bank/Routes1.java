/*
 * Stand-in for the bank's server: login and session, customer, accounts, payments and transfers
 * (events and assignments), recipients and BankID routes.
 */
package stub.bank;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

import static stub.bank.Api.found;
import static stub.bank.Bank.M;
import static stub.bank.Bank.empty;
import static stub.bank.Bank.fail;
import static stub.bank.Bank.find;
import static stub.bank.Bank.o;
import static stub.bank.Bank.r2;
import static stub.bank.Bank.t;
import static stub.bank.Bank.today;

final class Routes1 {
    private Routes1() {}

    static void register(Api api, Bank b) {
        ObjectNode s = b.s;

        // ---- login and session
        api.post("authentication/cytator/create", r -> {
            if (!empty(r.s("PersonalIdentityNumber"))) b.checkCustomer(r.s("PersonalIdentityNumber"));
            return o("OrderStatus", "Pending", "OrderRef", b.newOrder(), "AutoStartToken", b.uuid());
        });
        api.get("authentication/cytator/collect/{orderRef}", r -> o("OrderRef", r.p("orderRef"), "OrderStatus", b.collect(r.p("orderRef"))));
        api.post("authentication/cytator/auth", r -> {
            b.signed(r.s("OrderRef"));
            return b.newSession(r.installation);
        });
        api.post("authentication/device/createChallengeCode", r -> {
            b.checkCustomer(r.s("PersonalIdentityNumber"));
            return o("ChallengeCode", b.challenge());
        });
        Api.Handler deviceLogin = r -> {
            b.checkCustomer(r.s("PersonalIdentityNumber"));
            JsonNode model = r.body.path("SignModel");
            b.verify(t(model, "ChallengeCode"), t(model, "ResponseCode"), false);
            return b.newSession(r.installation);
        };
        api.post("authentication/device/card/auth", deviceLogin);
        api.post("authentication/device/personal/auth", r -> {
            boolean usable = false;
            for (JsonNode d : s.get("devices")) usable |= !d.path("Detained").asBoolean() && t(d, "Id").startsWith("PD");
            if (!usable) throw fail("Din säkerhetsdosa är spärrad");
            return deviceLogin.on(r);
        });
        api.post("authentication/device/upgrade", r -> {
            b.verify(r.s("ChallengeCode"), r.s("ResponseCode"), false);
            b.upgraded();
            b.endSession(r.session);
            return b.newSession(r.installation);
        });
        api.post("authentication/idp/create", r -> {
            r.need("token", "token");
            return b.newSession(r.installation);
        });
        api.get("session/heartbeat", r -> null);
        api.get("session/logout", r -> {
            b.endSession(r.session);
            return null;
        });
        api.get("authorization/evaluatedpolicies", r -> {
            JsonNode e = s.at("/customer/Engagement");
            Map<String, Boolean> needs = Map.of("MyCards", e.path("HasCard").asBoolean(),
                    "MyLoans", e.path("HasHomeLoan").asBoolean() || e.path("HasUnsecuredPrivateLoan").asBoolean(),
                    "MyInsurances", e.path("HasInsuranceICA").asBoolean() || e.path("HasInsuranceExternal").asBoolean(),
                    "MyFundSavingsView", e.path("HasFund").asBoolean(), "MyFundSavingsActivity", e.path("HasFund").asBoolean());
            ArrayNode policies = M.createArrayNode();
            for (JsonNode p : s.get("policies"))
                policies.add(o("Name", p.asText(), "AccessResult", p.asText().equals("AppserverLogin") ? b.loginAccess()
                        : needs.getOrDefault(p.asText(), true) ? "Ok" : "EngagementMissing"));
            return o("Policies", policies);
        });

        // ---- customer
        api.get("customer", r -> s.get("customer"));
        api.get("customer/delayedInformation", r -> {
            JsonNode c = s.get("customer");
            return o("Email", t(c, "Email"), "MobilePhone", t(c, "MobilePhone"), "MustUpdateFundKdk",
                    s.at("/kdk/MustUpdateKdk").asBoolean(), "ReceiveOffers", c.path("ReceiveOffers").asBoolean());
        });
        api.put("customer/contactInformation", r -> {
            ((ObjectNode) s.get("customer")).put("Email", r.need("Email", "e-postadress")).put("MobilePhone", r.need("MobilePhone", "mobilnummer"))
                    .put("ReceiveOffers", r.body.path("ReceiveOffers").asBoolean());
            return null;
        });
        api.get("customer/marketingchoices", r -> s.get("marketingChoices"));
        api.put("customer/marketingchoices", r -> Api.none(s.set("marketingChoices", r.body)));
        api.put("customer/settermsaccepted", r -> {
            s.put("termsAccepted", r.body.path("accepted").asBoolean());
            return null;
        });
        api.get("customer/iskivracustomer", r -> o("IsKivraCustomer", s.path("kivra").asBoolean()));
        api.get("customer/fourDigitPassword", r -> s.get("password"));
        api.post("customer/unlockFourDigitPassword", r -> {
            ((ObjectNode) s.get("password")).put("Locked", false).put("FaultyPassword", false);
            return null;
        });
        api.get("customer/knowYourCustomer", r -> s.get("kdk"));
        api.post("customer/knowYourCustomer", r -> {
            r.need("CountryOfResidenceCode", "land där du bor");
            r.need("CitizenshipCode1", "medborgarskap");
            ObjectNode kdk = r.body.deepCopy();
            s.set("kdk", kdk.put("MustUpdateKdk", false));
            ((ObjectNode) s.get("customer")).put("UpdatedKDK", true).put("ExpectKDK", false);
            return o("KDKId", "KDK" + b.next());
        });
        api.get("misc/masterdata/knowYourCustomer", r -> ((ObjectNode) s.at("/master/kdk").deepCopy()).set("Countries", s.at("/master/countries")));
        api.get("customer/products/knowYourCustomer", r -> s.get("productKdk"));
        api.post("customer/products/knowYourCustomer", r -> {
            for (JsonNode g : r.body.path("group"))
                for (JsonNode q : g.path("questions")) {
                    ObjectNode group = found(s.at("/productKdk/group"), "group_id", t(g, "group_id"), "Frågegruppen");
                    ObjectNode question = found(group.get("questions"), "masterdata_id", t(q, "masterdata_id"), "Frågan");
                    for (JsonNode a : q.path("answers"))
                        found(question.get("answers"), "value_id", t(a, "value_id"), "Svaret").put("selected", a.path("selected").asBoolean());
                }
            return null;
        });

        // ---- accounts
        api.get("accounts", r -> {
            ObjectNode res = o("Accounts", s.get("accounts"));
            res.setAll((ObjectNode) s.get("defaults"));
            for (String g : new String[]{"Own", "Joint", "Minors"}) {
                double current = 0, available = 0;
                for (JsonNode a : s.at("/accounts/" + g + "Accounts")) {
                    current += a.path("CurrentAmount").asDouble();
                    available += a.path("AvailableAmount").asDouble();
                }
                res.put(g + "AccountsTotalAvailableAmount", r2(available)).put(g + "AccountsTotalCurrentAmount", r2(current));
            }
            return res;
        });
        api.get("accounts/{accountId}/transactions", r -> {
            ObjectNode acc = account(b, r.p("accountId"));
            String from = empty(r.q("fromDate")) ? "0000" : r.q("fromDate"), to = empty(r.q("toDate")) ? "9999" : r.q("toDate");
            String search = r.q("searchString") == null ? "" : r.q("searchString").toLowerCase();
            ArrayNode list = M.createArrayNode();
            boolean older = false;
            for (JsonNode tx : s.at("/accountData/" + t(acc, "AccountId") + "/Transactions")) {
                String date = t(tx, "PostedDate");
                older |= date.compareTo(from) < 0;
                if (date.compareTo(from) >= 0 && date.compareTo(to) <= 0 && t(tx, "MemoText").toLowerCase().contains(search)) list.add(tx);
            }
            return o("FromDate", empty(r.q("fromDate")) ? null : from, "ToDate", empty(r.q("toDate")) ? null : to,
                    "NoMoreTransactions", !older, "Transactions", list);
        });
        api.get("accounts/{accountId}/reservedTransactions", r -> o("FromDate", today(), "ToDate", today(), "NoMoreTransactions", true,
                "Transactions", s.at("/accountData/" + t(account(b, r.p("accountId")), "AccountId") + "/Reserved")));
        api.get("accounts/{accountId}/interestRates", r -> {
            JsonNode data = s.at("/accountData/" + t(account(b, r.p("accountId")), "AccountId"));
            return o("InterestRates", data.get("InterestRates"), "CreditChargeRate", t(data, "CreditChargeRate"));
        });
        api.put("accounts/{accountId}/changeName", r -> {
            String name = empty(r.s("AccountName")) ? r.s("Name") : r.s("AccountName");
            if (empty(name)) throw fail("Fyll i kontots namn");
            account(b, r.p("accountId")).put("Name", name.trim());
            return r.body;
        });
        api.get("accounts/transferBanks", r -> o("TransferBanks", s.get("transferBanks")));
        api.get("accounts/budgetGroups", r -> o("BudgetGroups", s.get("budgetGroups")));
        api.post("accounts/bankAccount", r -> openAccount(b, r, "IcaAccount", "IK", "Nytt konto"));
        api.post("accounts/savingsAccount", r -> openAccount(b, r, "SavingsAccount", "SK", "Nytt sparkonto"));
        api.get("misc/masterdata/bankAccount", r -> s.at("/master/bankAccount"));
        api.get("misc/masterdata/savingsAccount", r -> s.at("/master/savingsAccount"));

        // ---- events
        api.get("events/future", r -> Bank.events(b.arr("/events/future")));
        api.get("events/unsigned", r -> Bank.events(b.arr("/events/unsigned")));
        api.get("events/rejected", r -> Bank.events(b.arr("/events/rejected")));
        api.get("events/incoming", r -> {
            double month = 0;
            for (JsonNode e : s.at("/events/incoming"))
                if (t(e, "IncomingDate").startsWith(today().substring(0, 7))) month += e.path("Amount").asDouble();
            return o("CurrentMonthTotalIncomingAmount", r2(month), "IncomingEvents", s.at("/events/incoming"));
        });
        api.get("events/autogiro", r -> {
            ObjectNode ev = Bank.events(b.arr("/events/autogiro"));
            return o("CurrentMonthIncomingAmount", 0.0, "CurrentMonthTotalAmount", ev.get("CurrentMonthTotalAmount"),
                    "FutureAutogiroTransactions", s.at("/events/autogiro"), "IncomingAutogiroEvents", M.createArrayNode());
        });
        api.put("events/{eventId}/setEventToViewed", r -> {
            found(s.at("/events/rejected"), "EventId", r.p("eventId"), "Händelsen").put("RejectedIsViewed", true);
            return null;
        });

        // ---- assignments
        api.post("assignments", r -> o("Assignment", save(b, (ObjectNode) r.body.deepCopy()), "ProposedNewDate", null));
        api.post("assignments/pending/{eventId}/validate", r -> {
            check(b, future(b, r.p("eventId")).deepCopy().setAll((ObjectNode) r.body.deepCopy()));
            return o("ProposedNewDate", null);
        });
        api.put("assignments/pending/{eventId}", r -> {
            ObjectNode event = future(b, r.p("eventId"));
            b.verify(r.q("challengeCode"), r.q("responseCode"), false);
            return updateEvent(b, event, r.body);
        });
        api.put("assignments/pending/{eventId}/bankId", r -> {
            ObjectNode event = future(b, r.p("eventId"));
            b.signed(r.q("requestId"));
            updateEvent(b, event, r.body);
            return null;
        });
        api.post("assignments/deleteEvent", r -> {
            ObjectNode event = future(b, r.q("eventId"));
            b.verify(r.q("challengeCode"), r.q("responseCode"), false);
            b.arr("/events/future").remove(Bank.indexOf(b.arr("/events/future"), event));
            return o("ProposedNewDate", null);
        });
        api.post("assignments/deleteEvent/bankId", r -> {
            ObjectNode event = future(b, r.q("eventId"));
            b.signed(r.q("requestId"));
            b.arr("/events/future").remove(Bank.indexOf(b.arr("/events/future"), event));
            return null;
        });
        api.post("assignments/pending/bankid/initUpdate", r -> {
            future(b, r.s("EventId"));
            return b.signOrder(r.session);
        });
        api.post("assignments/pending/bankid/initDelete", r -> {
            future(b, r.s("EventId"));
            return b.signOrder(r.session);
        });
        api.post("assignments/pending/challengeCodeUpdate", r -> o("ChallengeCode", b.challenge()));
        api.post("assignments/pending/challengeCodeDelete", r -> o("ChallengeCode", b.challenge()));
        api.post("assignments/bundle/challengeCode", r -> o("ChallengeCode", b.challenge()));
        api.post("assignments/bundle/sign", r -> {
            b.verify(r.s("ChallengeCode"), r.s("ResponseCode"), false);
            return b.signBundle();
        });
        api.post("assignments/bundle/bankid/init", r -> {
            if (b.arr("/events/unsigned").isEmpty()) throw fail("Det finns inga uppdrag att signera");
            return b.signOrder(r.session);
        });
        api.post("assignments/bundle/bankid/submit", r -> {
            b.signed(r.q("requestId"));
            return b.signBundle();
        });
        api.delete("assignments/bundle/{registrationId}", r -> {
            ArrayNode unsigned = b.arr("/events/unsigned");
            unsigned.remove(Bank.indexOf(unsigned, found(unsigned, "RegistrationId", r.p("registrationId"), "Uppdraget")));
            return null;
        });

        // ---- recipients
        api.get("recipients", r -> o("Recipients", s.get("recipients")));
        api.post("recipients", r -> {
            ObjectNode rec = recipient(b, r.body, null);
            b.arr("/recipients").add(rec.put("RecipientId", "R" + b.next()));
            return null;
        });
        api.put("recipients/{recipientId}", r -> {
            ObjectNode old = found(s.get("recipients"), "RecipientId", r.p("recipientId"), "Mottagaren");
            old.setAll(recipient(b, r.body, old).put("RecipientId", r.p("recipientId")));
            return null;
        });
        api.delete("recipients/{recipientId}", r -> {
            ArrayNode list = b.arr("/recipients");
            list.remove(Bank.indexOf(list, found(list, "RecipientId", r.p("recipientId"), "Mottagaren")));
            return null;
        });
        api.post("recipients/scanned", r -> {
            String number = r.need("AccountNumber", "mottagarens nummer");
            String name = t(s.get("pgBg"), number);
            if (name == null) throw fail("Bankgiro- eller plusgironumret finns inte");
            ObjectNode rec = recipient(b, o("Name", name.replace("*", ""), "AccountNumber", number, "Type", r.s("Type"), "BudgetGroup", null, "TransferBankId", null), null);
            b.arr("/recipients").add(rec.put("RecipientId", "R" + b.next()));
            return null;
        });
        api.get("recipients/pgBgRecipientName/{pgBgNumber}", r -> {
            String name = t(s.get("pgBg"), r.p("pgBgNumber").trim());
            return o("Found", name != null, "OnAlertList", name != null && name.endsWith("*"), "Name", name == null ? "" : name.replace("*", ""));
        });

        // ---- BankID signing, administration and application
        api.get("bankId/sign/collect/{requestId}", r -> o("AutostartToken", null, "RequestId", r.p("requestId"), "Response", "",
                "SessionId", r.session, "Status", b.collect(r.p("requestId"))));
        api.delete("bankId/sign/{requestId}", r -> {
            b.cancelOrder(r.p("requestId"));
            return null;
        });
        api.get("bankId/adminUrl", r -> o("ListUrl", t(s.get("bankId"), "ListUrl"), "CanList", s.at("/bankId/CanList").asBoolean()));
        api.get("bankId/bankIdData", r -> o("NumberOfBankIds", s.at("/bankId/NumberOfBankIds").asInt()));
        api.get("bankId/idTypes", r -> o("IdTypes", s.at("/bankId/idTypes")));
        api.get("bankId/application/new", r -> {
            ObjectNode app = o("VerificationCode", null, "ApplicationId", String.valueOf(700000000000L + b.next()), "ApplicationState", "UpdateWithIdentification");
            s.with("bankId").set("application", app);
            b.flows.put("verifyAttempts", 0);
            return app;
        });
        api.get("bankId/application", r -> {
            JsonNode app = s.at("/bankId/application");
            return app.isObject() ? app : o("VerificationCode", null, "ApplicationId", null, "ApplicationState", "NoApplicationFound");
        });
        api.put("bankId/application", r -> {
            ObjectNode app = application(b, r.s("ApplicationId"));
            if (find(s.at("/bankId/idTypes"), "Id", r.need("IdentificationMdCode", "id-handlingens typ")) == null) throw fail("Okänd id-handling");
            r.need("IdentificationNumber", "id-handlingens nummer");
            r.need("IdValidThrough", "giltighetstid");
            return app.put("ApplicationState", "AwaitingVerificationCode");
        });
        api.post("bankId/enrollment/verifyCode", r -> {
            ObjectNode app = application(b, r.s("ApplicationId"));
            if (!"AwaitingVerificationCode".equals(t(app, "ApplicationState")) && !"InvalidVerificationCode".equals(t(app, "ApplicationState")))
                throw fail("Ansökan väntar inte på en verifieringskod");
            int attempts = (Integer) b.flows.getOrDefault("verifyAttempts", 0);
            if (Bank.responseFor(t(app, "ApplicationId")).equals(r.s("VerificationCode"))) app.put("ApplicationState", "ContinueApplication");
            else {
                b.flows.put("verifyAttempts", ++attempts);
                app.put("ApplicationState", attempts >= 3 ? "VerificationCodeLocked" : "InvalidVerificationCode");
            }
            return app;
        });
        api.post("bankId/enrollment/createChallengeCode", r -> {
            if (!"ContinueApplication".equals(t(application(b, r.s("ApplicationId")), "ApplicationState"))) throw fail("Ansökan är inte verifierad");
            return o("ChallengeCode", b.challenge());
        });
        api.post("bankId/enrollment", r -> {
            ObjectNode app = application(b, r.s("ApplicationId"));
            if (!"ContinueApplication".equals(t(app, "ApplicationState"))) throw fail("Ansökan är inte verifierad");
            if (!r.body.path("HasAcceptedAgreements").asBoolean()) throw fail("Du behöver godkänna avtalet");
            b.verify(r.s("ChallengeCode"), r.s("ResponseCode"), true);
            app.put("ApplicationState", "ApplicationSuccessful");
            ((ObjectNode) s.get("bankId")).put("NumberOfBankIds", s.at("/bankId/NumberOfBankIds").asInt() + 1);
            return o("NewChallengeCode", null, "EnrollmentState", "Success", "ApplicationId", t(app, "ApplicationId"),
                    "ApplicationState", "ApplicationSuccessful", "EnrollmentUrl", "https://bankid.example/enrol/" + t(app, "ApplicationId"));
        });
    }

    private static ObjectNode account(Bank b, String id) {
        ObjectNode a = b.findAccount(id);
        if (a == null) throw fail("Kontot finns inte");
        return a;
    }

    private static ObjectNode application(Bank b, String id) {
        JsonNode app = b.s.at("/bankId/application");
        if (!app.isObject() || (id != null && !id.equals(t(app, "ApplicationId")))) throw fail("Ansökan finns inte");
        return (ObjectNode) app;
    }

    private static ObjectNode openAccount(Bank b, Api.Req r, String type, String code, String defaultName) {
        r.need("MoneyOriginCode", "pengarnas ursprung");
        String id = "4" + b.next();
        ObjectNode a = o("AccountId", id, "AccountNumber", "9270-" + (4000000 + b.next()), "Name", empty(r.s("AccountName")) ? defaultName : r.s("AccountName"),
                "Type", type, "ActiveBankAccountType", code, "CurrentAmount", 0.0, "AvailableAmount", 0.0, "CreditLimit", 0);
        b.arr("/accounts/OwnAccounts").add(a);
        b.normalizeAccount(a, "OwnAccounts");
        return o();
    }

    /** Validates an assignment against the accounts, recipients and balances. Returns the target account or null. */
    static ObjectNode check(Bank b, ObjectNode a) {
        double amount = a.path("Amount").asDouble();
        if (!(amount > 0)) throw fail("Ange ett belopp större än noll");
        ObjectNode from = b.pot(t(a, "FromAccountId")), to = b.target(a);
        String due = empty(t(a, "DueDate")) ? today() : t(a, "DueDate").substring(0, Math.min(10, t(a, "DueDate").length()));
        if (due.compareTo(today()) < 0) throw fail("Datumet har redan passerat");
        a.put("DueDate", due);
        if (to == null && b.recipient(a) == null) throw fail("Mottagaren finns inte");
        if (to == from) throw fail("Välj två olika konton");
        if (!Bank.validFor(from, to == null ? "PaymentFrom" : "TransferFrom")) throw fail("Det går inte att ta pengar från " + Bank.potName(from));
        if (to != null && !Bank.validFor(to, "TransferTo")) throw fail("Det går inte att sätta in pengar på " + Bank.potName(to));
        if ("Ocr".equals(t(a, "ReferenceType")) && empty(t(a, "Reference"))) throw fail("Fyll i OCR-nummer");
        if (amount > Bank.avail(from) + 0.001) throw fail("Beloppet överstiger tillgängligt belopp på " + Bank.potName(from));
        b.describe(a);
        return to;
    }

    /** Transfers between own accounts are carried out (or planned) at once; payments wait in the unsigned bundle. */
    static ObjectNode save(Bank b, ObjectNode a) {
        ObjectNode to = check(b, a);
        if (empty(t(a, "Type"))) a.put("Type", to == null ? "Payment" : "Transfer");
        if (to != null) {
            a.put("EventId", "E" + b.next());
            if (t(a, "DueDate").equals(today())) b.execute(a);
            else b.arr("/events/future").add(a);
            return a;
        }
        ArrayNode unsigned = b.arr("/events/unsigned");
        ObjectNode old = find(unsigned, "RegistrationId", t(a, "RegistrationId"));
        if (old != null) unsigned.remove(Bank.indexOf(unsigned, old));
        else a.put("RegistrationId", "U" + b.next());
        unsigned.add(a);
        return a;
    }

    private static ObjectNode future(Bank b, String eventId) {
        return found(b.s.at("/events/future"), "EventId", eventId, "Händelsen");
    }

    private static ObjectNode updateEvent(Bank b, ObjectNode event, JsonNode changes) {
        ObjectNode updated = event.deepCopy();
        for (String f : new String[]{"Amount", "DueDate", "Memo", "Reference", "ReferenceType", "FromAccountId", "IsStandingTransaction"})
            if (changes.hasNonNull(f)) updated.set(f, changes.get(f));
        check(b, updated);
        event.setAll(updated);
        return o("ProposedNewDate", null);
    }

    private static ObjectNode recipient(Bank b, JsonNode body, ObjectNode self) {
        String name = t(body, "Name"), number = t(body, "AccountNumber"), type = t(body, "Type");
        // A bankgiro or plusgiro recipient sent without a name gets the one the giro register holds.
        if (empty(name) && number != null && String.valueOf(type).startsWith("Payment")) name = t(b.s.get("pgBg"), number.trim());
        if (empty(name)) throw fail("Fyll i mottagarens namn");
        if (empty(number)) throw fail("Fyll i mottagarens kontonummer");
        if (!"PaymentPg".equals(type) && !"PaymentBg".equals(type) && !"Transfer".equals(type)) throw fail("Välj typ av mottagare");
        ObjectNode same = find(b.s.get("recipients"), "AccountNumber", number.trim());
        if (same != null && same != self) throw fail("Mottagaren finns redan");
        if ("Transfer".equals(type) && find(b.s.get("transferBanks"), "Id", t(body, "TransferBankId")) == null) throw fail("Välj mottagarens bank");
        return o("RecipientId", null, "Name", name.trim(), "AccountNumber", number.trim(), "Type", type,
                "BudgetGroup", t(body, "BudgetGroup"), "TransferBankId", t(body, "TransferBankId"));
    }
}
