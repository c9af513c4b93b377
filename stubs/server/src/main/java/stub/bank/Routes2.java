/*
 * Stand-in for the bank's server: funds and depots, cards, Swish, quick balance, store-card invoices,
 * e-invoices, savings goals, secure messages, loans, insurances, loyalty, security devices, push
 * settings, and the content, news and feedback servers' paths.
 */
package stub.bank;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HexFormat;

import static stub.bank.Api.found;
import static stub.bank.Bank.M;
import static stub.bank.Bank.empty;
import static stub.bank.Bank.fail;
import static stub.bank.Bank.find;
import static stub.bank.Bank.o;
import static stub.bank.Bank.r2;
import static stub.bank.Bank.t;
import static stub.bank.Bank.today;

final class Routes2 {
    private Routes2() {}

    static void register(Api api, Bank b) {
        ObjectNode s = b.s;

        // ---- funds and depots
        api.get("funds", r -> o("Funds", s.get("funds")));
        api.get("depots", r -> {
            double balance = 0, value = 0;
            for (JsonNode d : s.get("depots")) {
                b.depotView((ObjectNode) d);
                balance += d.get("Balance").asDouble();
                value += d.get("TotalDepotValue").asDouble();
            }
            String next = "";
            for (JsonNode d : s.get("depots")) if (d.path("MonthlySavings").isObject()) next = t(d.get("MonthlySavings"), "StartDate");
            return o("Depots", s.get("depots"), "TotalBalance", r2(balance), "TotalValue", r2(value), "NextMonthlySavingsStartDate", next);
        });
        api.post("funds/buy", r -> {
            ObjectNode depot = depot(b, r.s("DepotClientId"));
            ObjectNode fund = found(s.get("funds"), "Id", r.s("FundId"), "Fonden");
            if (!fund.path("Buyable").asBoolean()) throw fail("Fonden går inte att köpa");
            double amount = r.amount("Amount");
            if (amount < fund.path("MinimumBuyAmount").asDouble()) throw fail("Lägsta belopp är " + t(fund, "MinimumBuyAmount") + " kr");
            ObjectNode debit = b.pot(empty(r.s("DebitAccount")) ? r.s("DepotClientId") : r.s("DebitAccount"));
            b.move(debit, null, amount, "Köp " + t(fund, "Name"), null, "Transfer");
            String id = "O" + b.next();
            b.flows.put("debit:" + id, Bank.potId(debit));
            order(b, depot, id, fund, "Buy", amount, 0, 0);
            return null;
        });
        api.post("funds/sell", r -> {
            ObjectNode depot = depot(b, r.s("DepotClientId"));
            ObjectNode h = found(depot.get("FundHoldings"), "FundId", r.s("FundId"), "Innehavet");
            int percent = r.body.path("PercentageOfShares").asInt();
            if (percent < 1 || percent > 100) throw fail("Ange en andel mellan 1 och 100 procent");
            double shares = h.get("Shares").asDouble() * percent / 100;
            ObjectNode fund = found(s.get("funds"), "Id", r.s("FundId"), "Fonden");
            order(b, depot, "O" + b.next(), fund, "Sell", r2(shares * fund.get("NetAssetValue").asDouble()), percent, shares);
            return null;
        });
        Api.Handler monthly = r -> {
            ObjectNode depot = depot(b, r.p("depotId"));
            ObjectNode account = b.pot(r.s("AccountId"));
            r.amount("Amount");
            int sum = 0;
            for (JsonNode f : r.body.path("Distribution")) {
                ((ObjectNode) f).put("FundName", t(found(s.get("funds"), "Id", t(f, "FundId"), "Fonden"), "Name"));
                sum += f.path("Percentage").asInt();
            }
            if (sum != 100) throw fail("Fördelningen måste bli 100 procent");
            ObjectNode ms = ((ObjectNode) r.body.deepCopy()).put("AccountNumber", Bank.potNumber(account)).put("CanChangeMonthlySaving", true);
            if (empty(t(ms, "Id"))) ms.put("Id", "MS" + b.next());
            if (empty(t(ms, "StartDate"))) ms.put("StartDate", LocalDate.now().plusMonths(1).withDayOfMonth(25).toString());
            depot.set("MonthlySavings", ms);
            return null;
        };
        api.post("funds/monthlySavings/{depotId}", monthly);
        api.put("funds/monthlySavings/{depotId}", monthly);
        api.delete("funds/monthlySavings/{depotId}", r -> {
            ObjectNode depot = depot(b, r.p("depotId"));
            if (!depot.path("MonthlySavings").isObject()) throw fail("Det finns inget månadssparande");
            depot.putNull("MonthlySavings");
            return null;
        });
        api.get("depots/{depotId}/orders", r -> o("PendingOrders", s.with("pendingOrders").withArray(t(depot(b, r.p("depotId")), "InternetClientId"))));
        api.delete("depots/{depotId}/orders/{fundOrderId}", r -> {
            ArrayNode orders = s.with("pendingOrders").withArray(t(depot(b, r.p("depotId")), "InternetClientId"));
            ObjectNode order = found(orders, "Id", r.p("fundOrderId"), "Ordern");
            if (!order.path("Cancelable").asBoolean()) throw fail("Ordern går inte att makulera");
            orders.remove(Bank.indexOf(orders, order));
            Object debit = b.flows.remove("debit:" + t(order, "Id"));
            if (debit != null) b.book(b.pot((String) debit), order.get("Amount").asDouble(), "Makulerad order " + t(order, "FundName"), "Transfer");
            return null;
        });
        api.post("depots/{depotId}/deposit", r -> depotTransfer(b, r, true));
        api.post("depots/{depotId}/withdraw", r -> depotTransfer(b, r, false));

        // ---- cards
        api.get("cards", r -> o("Cards", s.get("cards")));
        api.get("cards/cardTransactions/{cardId}", r -> {
            ArrayNode all = (ArrayNode) s.at("/cardData/" + card(b, r.p("cardId")).get("CardId").asInt() + "/Transactions"), page = M.createArrayNode();
            int start = 0, size = Math.max(1, Integer.parseInt(r.q("numberOfTransactions") == null ? "20" : r.q("numberOfTransactions")));
            ObjectNode from = find(all, "TransactionId", r.q("fromTransactionId"));
            if (from != null) start = Bank.indexOf(all, from) + 1;
            for (int i = start; i < all.size() && page.size() < size; i++) page.add(all.get(i));
            return o("TransactionInformation", page, "LastTransactionId", page.isEmpty() ? "" : t(page.get(page.size() - 1), "TransactionId"),
                    "HasMoreTransactions", start + page.size() < all.size(), "RequestId", null,
                    "Status", o("StatusCode", 0, "StatusDesc", "OK", "RecordCount", page.size()));
        });
        api.get("cards/{cardId}/restrictions", r -> s.at("/cardData/" + card(b, r.p("cardId")).get("CardId").asInt() + "/Restrictions"));
        api.put("cards/{cardId}/restrictions", r -> {
            ObjectNode card = usable(card(b, r.p("cardId")));
            ObjectNode region = found(s.at("/cardData/" + card.get("CardId").asInt() + "/Restrictions/Regions"), "RegionCode", r.s("RegionCode"), "Regionen");
            boolean open = r.body.path("IsOpenNowOrInTheFuture").asBoolean();
            region.put("IsOpenNowOrInTheFuture", open).put("IsAlwaysOpen", open && empty(r.s("ToDate"))).put("IsTimeLimited", !empty(r.s("ToDate")))
                    .put("IsOpenAndHasPassedFromDate", open && !empty(r.s("FromDate")) && r.s("FromDate").compareTo(today()) <= 0)
                    .put("FromDate", r.s("FromDate")).put("ToDate", r.s("ToDate"));
            return null;
        });
        api.put("cards/{cardId}/block", r -> {
            ObjectNode card = usable(card(b, r.p("cardId")));
            String reason = r.s("BlockCardReason");
            if (empty(reason) || "NotSet".equals(reason)) throw fail("Välj varför kortet ska spärras");
            card.put("StatusText", "Spärrat").put("NeedsActivation", false).put("IsEditable", false);
            return null;
        });
        api.put("cards/{cardId}/replaceBlockedCard", r -> {
            ObjectNode card = card(b, r.p("cardId"));
            if (!"Spärrat".equals(t(card, "StatusText"))) throw fail("Kortet är inte spärrat");
            ObjectNode data = (ObjectNode) s.at("/cardData/" + card.get("CardId").asInt());
            if (data.path("Replaced").asBoolean()) throw fail("Ett ersättningskort är redan beställt");
            data.put("Replaced", true);
            return newCard(b, card);
        });
        api.put("cards/{cardId}/reissue", r -> newCard(b, usable(card(b, r.p("cardId")))));
        api.post("cards/{cardId}/activatecard", r -> {
            ObjectNode card = card(b, r.p("cardId"));
            if (!card.path("NeedsActivation").asBoolean()) throw fail("Kortet är redan aktiverat");
            if (!String.valueOf(r.s("Expires")).replaceAll("\\D", "").equals(t(card, "Expires").replaceAll("\\D", ""))) throw fail("Giltighetstiden stämmer inte med kortet");
            card.put("NeedsActivation", false).put("StatusText", "Aktivt");
            return null;
        });
        api.post("cards/{cardId}/activate", r -> {
            ObjectNode card = card(b, r.p("cardId"));
            if (!card.path("NeedsActivation").asBoolean()) throw fail("Kortet är redan aktiverat");
            ObjectNode restrictions = (ObjectNode) s.at("/cardData/" + card.get("CardId").asInt() + "/Restrictions");
            for (JsonNode given : r.body.path("Regions")) {
                ObjectNode region = find(restrictions.get("Regions"), "RegionCode", t(given, "RegionCode"));
                if (region != null) region.setAll((ObjectNode) given);
            }
            restrictions.put("IsUnrestrictedCard", r.body.path("IsUnrestrictedCard").asBoolean());
            card.put("NeedsActivation", false).put("StatusText", "Aktivt");
            return null;
        });
        api.get("misc/masterdata/blockCardCountryList", r -> o("Countries", s.at("/master/countries")));
        api.get("cards/digitalcardpin/publicrsakey", r -> o("PublicRSAKey", "-----BEGIN PUBLIC KEY-----\n"
                + Base64.getEncoder().encodeToString(rsa(b).getPublic().getEncoded()) + "\n-----END PUBLIC KEY-----"));
        api.post("cards/digitalcardpin/request", r -> {
            ObjectNode card = usable(card(b, r.s("CardId")));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, rsa(b).getPrivate());
            byte[] key = rsa.doFinal(HexFormat.of().parseHex(r.need("EncryptedSessionKey", "nyckel")));
            String kcv = HexFormat.of().formatHex(des(key, Cipher.ENCRYPT_MODE, new byte[8])).substring(0, 6);
            if (!kcv.equalsIgnoreCase(String.valueOf(r.s("Kcv")))) throw fail("Nyckelns kontrollvärde stämmer inte");
            String ref = b.newOrder();
            b.flows.put("pin:" + ref, new Object[]{card.get("CardId").asText(), key});
            return o("RequestId", ref, "BidAutoStartToken", b.uuid(), "StatusCode", 0, "RequireAutoStartToken", null, "BankidError", null);
        });
        api.post("cards/digitalcardpin/collect", r -> {
            Object[] flow = (Object[]) b.flows.get("pin:" + r.s("OrderRef"));
            if (flow == null || !flow[0].equals(r.s("CardId"))) throw fail("Okänd PIN-begäran");
            String status = b.collect(r.s("OrderRef"));
            if (!status.equals("Ok")) return o("RequestId", r.s("OrderRef"), "PinBlock", null, "ResponseCode", status.equals("Pending") ? 101 : 1, "Pan4", null);
            b.signed(r.s("OrderRef"));
            JsonNode data = s.at("/cardData/" + flow[0]);
            String pan = t(data, "Pan"), panBlock = "0000" + pan.substring(pan.length() - 13, pan.length() - 1);
            byte[] clear = HexFormat.of().parseHex("04" + t(data, "Pin") + "FFFFFFFFFF"), panBytes = HexFormat.of().parseHex(panBlock);
            for (int i = 0; i < 8; i++) clear[i] ^= panBytes[i];
            return o("RequestId", r.s("OrderRef"), "PinBlock", HexFormat.of().withUpperCase().formatHex(des((byte[]) flow[1], Cipher.ENCRYPT_MODE, clear)),
                    "ResponseCode", 0, "Pan4", panBlock);
        });
        api.post("digitalClaim/createChallengeCode", r -> {
            claim(b, r.body);
            return o("ChallengeCode", b.challenge());
        });
        api.post("digitalClaim/create", r -> {
            claim(b, r.body);
            b.verify(r.s("ChallengeCode"), r.s("ResponseCode"), false);
            return newClaim(b, r.body);
        });
        api.post("digitalClaim/bankId/init", r -> {
            claim(b, r.body);
            return b.signOrder(r.session);
        });
        api.post("digitalClaim/bankid/create", r -> {
            claim(b, r.body);
            b.signed(r.s("RequestId"));
            return newClaim(b, r.body);
        });

        // ---- Swish
        api.get("swish/connections", r -> o("SwishConnections", s.at("/swish/connections"), "SwishModifyEnabled", s.at("/swish/SwishModifyEnabled").asBoolean()));
        api.delete("swish/connections/{swishId}", r -> {
            ArrayNode list = b.arr("/swish/connections");
            list.remove(Bank.indexOf(list, found(list, "Id", r.p("swishId"), "Swish-kopplingen")));
            return null;
        });
        api.get("swish/connections/{swishId}/editOptions", r -> {
            found(s.at("/swish/connections"), "Id", r.p("swishId"), "Swish-kopplingen");
            return swishOptions(b).put("MinimumTemporaryAmount", s.at("/swish/MinimumTemporaryAmount").asDouble())
                    .put("MaximumTemporaryAmount", s.at("/swish/MaximumTemporaryAmount").asDouble());
        });
        api.get("swish/applicationOptions", r -> swishOptions(b));
        api.post("swish/enrollment/sendSms", r -> {
            String phone = null;
            for (JsonNode v : r.body) if (v.isTextual() && !v.asText().isBlank()) phone = v.asText();
            if (phone == null || phone.replaceAll("\\D", "").length() < 6) throw fail("Fyll i ditt mobilnummer");
            b.flows.put("smsPhone", phone.replaceAll("\\D", ""));
            return null;
        });
        api.post("swish/enrollment/verifyCode", r -> {
            checkSms(b, r.s("MobilePhoneNumber"), r.s("SmsVerificationCode"));
            return null;
        });
        api.post("swish/enrollment/bankId/init", r -> {
            swishApplication(b, r);
            return b.signOrder(r.session);
        });
        api.post("swish/enrollment/bankId", r -> {
            swishApplication(b, r);
            b.signed(r.s("RequestId"));
            ObjectNode account = b.findAccount(r.s("AccountId"));
            String phone = r.s("MobilePhone").replace("+", ""); // the bank keeps numbers as 46..., as the app compares them
            account.withArray("Swish").add(phone);
            JsonNode c = s.get("customer");
            b.arr("/swish/connections").add(o("Id", "S" + b.next(), "AccountId", r.s("AccountId"), "AmountLimit", r.body.path("MaxAmountPerTransaction").asDouble(),
                    "MobilePhone", phone, "SendSwish", r.body.path("SendSwish").asBoolean(), "TemporaryAmount", null, "TemporaryAmountDate", null,
                    "TemporaryAmountSpent", false, "AmountLeftToUse", r.body.path("MaxAmountPerTransaction").asDouble(),
                    "Owner", o("NationalIdWithCentury", t(c, "PersonalIdentityNumber"), "FullName", t(c, "FirstName") + " " + t(c, "LastName")), "EnrolmentDate", today()));
            return null;
        });
        api.post("swish/settings/bankId/init", r -> {
            swishUpdate(b, r);
            return b.signOrder(r.session);
        });
        api.post("swish/settings/bankId", r -> {
            ObjectNode connection = swishUpdate(b, r);
            b.signed(r.s("RequestId"));
            double limit = r.body.path("MaxAmountPerTransaction").asDouble(connection.path("AmountLimit").asDouble());
            connection.put("AccountId", r.s("AccountId")).put("AmountLimit", limit).put("AmountLeftToUse", limit);
            if (r.body.hasNonNull("SendSwish")) connection.put("SendSwish", r.body.get("SendSwish").asBoolean());
            if (r.body.hasNonNull("TemporaryAmount"))
                connection.put("TemporaryAmount", r.body.get("TemporaryAmount").asDouble()).put("TemporaryAmountDate", today()).put("TemporaryAmountSpent", false);
            return null;
        });

        // ---- quick balance (reached without a session too)
        api.post("quickAccount/createOrUpdateQuickAccountSettings", r -> {
            ObjectNode to = b.pot(r.s("ToAccountId"));
            boolean balanceOnly = r.body.path("BalanceOnly").asBoolean();
            if (r.body.hasNonNull("FromAccountId")) b.pot(r.s("FromAccountId")); // BalanceOnly only says what is shown
            ObjectNode qa = find(s.get("quick"), "QuickAccountSessionId", r.s("QuickAccountSessionId"));
            boolean created = qa == null;
            if (created) b.arr("/quick").add(qa = o("QuickAccountSessionId", "QA" + b.next(), "IsQuickTransactionActivated", false, "HasExpired", false));
            return qa.put("ToAccountId", Bank.potId(to)).put("FromAccountId", r.s("FromAccountId"))
                    .put("BalanceOnly", balanceOnly).put("Created", created).put("Updated", !created);
        });
        api.get("quickAccount/getSettings/{qa}", r -> quick(b, r.p("qa")));
        api.get("quickAccount/quickBalance/{qa}", r -> {
            ObjectNode qa = quick(b, r.p("qa"));
            if (qa.path("HasExpired").asBoolean()) throw new BankException(1100, "Snabbsaldot har gått ut", null);
            ObjectNode from = b.potOrNull(t(qa, "FromAccountId"));
            return o("AvailableAmount", Bank.avail(b.pot(t(qa, "ToAccountId"))), "BalanceOnly", qa.path("BalanceOnly").asBoolean(),
                    "FromAccountAvailableAmount", from == null ? 0.0 : Bank.avail(from), "IsFromAccountOk", from != null && Bank.validFor(from, "TransferFrom"));
        });
        api.post("quickAccount/reActivate/{qa}", r -> o("QuickBalanceSessionId", t(quick(b, r.p("qa")).put("HasExpired", false), "QuickAccountSessionId")));
        api.delete("quickAccount/quickBalance", r -> Api.none(b.arr("/quick").removeAll()));
        api.delete("quickAccount", r -> Api.none(b.arr("/quick").removeAll()));
        api.post("quickAccount/quickTransaction/{qa}/{amount}", r -> {
            ObjectNode qa = quick(b, r.p("qa"));
            if (!qa.path("IsQuickTransactionActivated").asBoolean()) throw fail("Snabböverföring är inte aktiverad");
            b.move(b.pot(t(qa, "FromAccountId")), b.pot(t(qa, "ToAccountId")), Double.parseDouble(r.p("amount").replace(',', '.').replaceAll("[^0-9.]", "")),
                    "Snabböverföring", "Snabböverföring", "Transfer");
            return null;
        });
        api.post("quickAccount/quickTransaction/enableByBankId/init/{qa}", r -> {
            quick(b, r.p("qa"));
            return b.signOrder(r.session);
        });
        api.post("quickAccount/quickTransaction/enableByBankId/{qa}/{orderRef}", r -> {
            ObjectNode qa = quick(b, r.p("qa"));
            b.signed(r.p("orderRef"));
            qa.put("IsQuickTransactionActivated", true);
            return null;
        });
        api.post("quickAccount/quickTransaction/disable/{qa}", r -> Api.none(quick(b, r.p("qa")).put("IsQuickTransactionActivated", false)));

        // ---- store-card invoices
        api.get("icainvoice/invoices", r -> o("IcaInvoices", s.get("icaInvoices")));
        api.post("icainvoice/accept", r -> {
            ObjectNode inv = found(s.get("icaInvoices"), "AccountNumber", r.s("CreditAccountNumber"), "Fakturan");
            if (inv.path("Handled").asBoolean()) throw fail("Fakturan är redan betald");
            double amount = Double.parseDouble(t(inv, "UserTransactionAmount").replace(',', '.'));
            b.move(b.pot(r.need("DebitAccountNumber", "konto att betala från")), b.pot(t(inv, "AccountNumber")), amount, "Betalning " + t(inv, "AccountName"), "Inbetalning", "Payment");
            inv.put("Handled", true);
            return invoiceReply(inv);
        });
        api.post("icainvoice/update", r -> {
            ObjectNode inv = found(s.get("icaInvoices"), "AccountNumber", r.s("CreditAccountNumber"), "Fakturan");
            double amount = r.amount("NewAmount");
            if (amount > inv.get("InvoiceAmount").asDouble()) throw fail("Beloppet är större än fakturans belopp");
            String date = r.need("NewPayDate", "betalningsdag");
            if (date.compareTo(today()) < 0) throw fail("Datumet har redan passerat");
            inv.put("UserTransactionAmount", String.format(java.util.Locale.ROOT, "%.2f", amount)).put("UserTransactionDate", date)
                    .put("DisplayAmount", amount).put("DisplayDate", date).put("DisplayDateYear", date);
            return invoiceReply(inv);
        });
        api.post("icainvoice/setInvoiceHandled", r -> Api.none(found(s.get("icaInvoices"), "AccountNumber", r.s("AccountNumber"), "Fakturan").put("Handled", true)));
        api.get("icainvoice/document/{accountNumber}", r -> {
            ObjectNode inv = found(s.get("icaInvoices"), "AccountNumber", r.p("accountNumber"), "Fakturan");
            String text = "Faktura " + t(inv, "AccountName") + "\nKonto " + t(inv, "AccountNumber") + "\nBelopp " + t(inv, "InvoiceAmount") + " kr\nFörfaller " + t(inv, "DisplayDate") + "\n";
            return o("FileData", Base64.getEncoder().encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)), "FileExtension", "txt", "FileName", "faktura-" + t(inv, "InvoiceDate"));
        });

        // ---- e-invoices
        api.get("egiro/invoices", r -> o("ElectronicInvoices", s.at("/egiro/invoices")));
        api.get("egiro/archivedInvoices", r -> o("ArchivedInvoices", s.at("/egiro/archived")));
        api.post("egiro/invoice/validate", r -> {
            einvoicePayment(b, r.body);
            return null;
        });
        api.post("egiro/invoice/accept", r -> {
            Object[] p = einvoicePayment(b, r.body);
            ObjectNode inv = (ObjectNode) p[0], from = (ObjectNode) p[1];
            String due = t(inv, "PayDate").compareTo(today()) < 0 ? today() : t(inv, "PayDate");
            ObjectNode event = o("EventId", "E" + b.next(), "Type", "Egiro", "Amount", inv.get("Amount").asDouble(), "DueDate", due, "FromAccountId", Bank.potId(from),
                    "RecipientName", t(inv, "RecipientName"), "RecipientAccountNumber", t(inv, "RecipientAccountNumber"), "RecipientType", t(inv, "RecipientType"),
                    "Memo", "", "IsStandingTransaction", false, "EgiroUniqueId", t(inv, "UniqueId"), "EgiroHasLink", inv.path("HasLink").asBoolean());
            b.describe(event);
            if (due.equals(today())) b.execute(event);
            else b.arr("/events/future").add(event);
            ArrayNode invoices = b.arr("/egiro/invoices");
            invoices.remove(Bank.indexOf(invoices, inv));
            b.arr("/egiro/archived").insert(0, o("UniqueId", t(inv, "UniqueId"), "RecipientName", t(inv, "RecipientName"), "RecipientAccountNumber", t(inv, "RecipientAccountNumber"),
                    "Amount", inv.get("Amount").asDouble(), "Memo", "", "HasLink", inv.path("HasLink").asBoolean(), "InvoiceLink", t(inv, "InvoiceLink"), "PayDate", due));
            return null;
        });
        api.put("egiro/invoice/update", r -> {
            ObjectNode inv = einvoice(b, r.s("InvoiceId"));
            if (!empty(r.s("Amount"))) {
                double amount = Double.parseDouble(r.s("Amount").replace(',', '.'));
                if (!(amount > 0)) throw fail("Ange ett belopp större än noll");
                if (amount != inv.get("Amount").asDouble() && !inv.path("IsChangeableAmount").asBoolean()) throw fail("Beloppet på fakturan går inte att ändra");
                inv.put("Amount", amount);
            }
            if (!empty(r.s("PayDate"))) {
                if (r.s("PayDate").compareTo(today()) < 0) throw fail("Datumet har redan passerat");
                inv.put("PayDate", r.s("PayDate").substring(0, 10));
            }
            return o("ProposedNewDate", null);
        });
        api.delete("egiro/invoice/{invoiceId}", r -> {
            ArrayNode invoices = b.arr("/egiro/invoices");
            invoices.remove(Bank.indexOf(invoices, einvoice(b, r.p("invoiceId"))));
            return null;
        });
        api.post("egiro/invoice/ticket/{invoiceId}", r -> ticket(b, viewed(b, r.p("invoiceId"))));
        api.post("egiro/invoice/ticket/{invoiceId}/{accountId}", r -> {
            b.pot(r.p("accountId"));
            JsonNode inv = viewed(b, r.p("invoiceId"));
            // Every save of an edited e-invoice ends with this call: an invoice with no document gets a ticket without a link.
            return inv.path("HasLink").asBoolean() ? ticket(b, inv) : o("InvoiceLink", null, "Ticket", b.uuid());
        });
        api.get("egiro/recipients", r -> o("Recipients", s.at("/egiro/recipients")));
        api.get("egiro/recipient/challengeCode/{invoiceId}", r -> {
            einvoice(b, r.p("invoiceId"));
            return o("ChallengeCode", b.challenge());
        });
        api.post("egiro/recipient", r -> {
            ObjectNode inv = einvoice(b, r.s("InvoiceId"));
            b.verify(r.s("ChallengeCode"), r.s("ResponseCode"), true);
            confirmRecipient(b, inv);
            return o("NewChallengeCode", null);
        });
        api.post("egiro/recipient/bankId/init/{invoiceId}", r -> {
            einvoice(b, r.p("invoiceId"));
            return b.signOrder(r.session);
        });
        api.post("egiro/recipient/bankId", r -> {
            ObjectNode inv = einvoice(b, r.s("InvoiceId"));
            b.signed(r.s("RequestId"));
            confirmRecipient(b, inv);
            return null;
        });
        api.post("egiro/recipient/delete/createChallengeCode", r -> {
            found(s.at("/egiro/recipients"), "BgNumber", r.s("BgNumber"), "Mottagaren");
            return o("ChallengeCode", b.challenge());
        });
        api.post("egiro/recipient/delete/bankId/init", r -> {
            found(s.at("/egiro/recipients"), "BgNumber", r.s("BgNumber"), "Mottagaren");
            return b.signOrder(r.session);
        });
        api.post("egiro/recipient/delete", r -> {
            ArrayNode list = b.arr("/egiro/recipients");
            ObjectNode rec = found(list, "BgNumber", r.s("BgNumber"), "Mottagaren");
            if ("BankId".equals(r.q("signMethod"))) b.signed(r.q("requestId"));
            else b.verify(r.q("challengeCode"), r.q("responseCode"), true);
            list.remove(Bank.indexOf(list, rec));
            return o("NewChallengeCode", null);
        });
        api.get("egiro/payees", r -> {
            String q = String.valueOf(r.q("searchString")).toLowerCase();
            ArrayNode hits = M.createArrayNode();
            for (JsonNode p : s.at("/egiro/payees")) if (t(p, "NameOfPayee").toLowerCase().contains(q)) hits.add(p);
            return o("Payees", hits);
        });
        api.get("egiro/payeeoptions", r -> {
            ArrayNode hits = M.createArrayNode();
            for (JsonNode p : s.at("/egiro/payeeOptions"))
                if (t(p, "PayeesBgNumber").equals(r.q("giroNr")) || t(p, "Fui").equals(r.q("giroNr"))) hits.add(p);
            return o("PayeeOptions", hits);
        });
        api.get("egiro/applicationTicket", r -> {
            found(s.at("/egiro/payees"), "Fui", r.q("fui"), "Betalningsmottagaren");
            return o("Ticket", b.uuid());
        });
        api.post("egiro/submitapplication", r -> {
            ObjectNode option = found(s.at("/egiro/payeeOptions"), "PayeesBgNumber", r.need("PayeesBgNumber", "bankgironummer"), "Betalningsmottagaren");
            r.need("Ocr", "OCR-nummer");
            if (find(s.at("/egiro/recipients"), "BgNumber", t(option, "PayeesBgNumber")) == null)
                b.arr("/egiro/recipients").add(o("Name", t(option, "PayeesName"), "BgNumber", t(option, "PayeesBgNumber"), "ExternalUrl", t(option, "InfoLink"), "Fui", t(option, "Fui")));
            return o("StatusCode", 0, "StatusMessage", "Din anmälan till e-faktura från " + t(option, "PayeesName") + " är skickad");
        });

        // ---- savings goals
        api.get("savings/goals", r -> {
            for (JsonNode g : s.get("savingsGoals")) goalView(b, (ObjectNode) g);
            return o("SavingsGoals", s.get("savingsGoals"));
        });
        api.get("savings/goals/categories", r -> o("Categories", s.get("goalCategories")));
        api.post("savings/goals/create", r -> {
            ObjectNode goal = goalFields(b, r.body, o());
            String id = "4" + b.next();
            ObjectNode account = o("AccountId", id, "AccountNumber", "9270-" + (6000000 + b.next()), "Name", t(goal, "Name"), "Type", "SavingsAccount",
                    "ActiveBankAccountType", "SK", "CurrentAmount", 0.0, "AvailableAmount", 0.0, "CreditLimit", 0);
            b.arr("/accounts/OwnAccounts").add(account);
            b.normalizeAccount(account, "OwnAccounts");
            int max = 0;
            for (JsonNode g : s.get("savingsGoals")) max = Math.max(max, g.get("Id").asInt());
            goal.put("Id", max + 1).put("ToAccountId", id).put("Paused", false).put("PushNotification", r.body.path("PushNotification").asBoolean());
            b.arr("/savingsGoals").add(goal);
            return goalView(b, goal);
        });
        api.post("savings/goals/edit", r -> {
            ObjectNode goal = goal(b, r.body.path("Id").asText());
            goalFields(b, r.body, goal);
            ObjectNode account = b.findAccount(t(goal, "ToAccountId"));
            if (account != null) account.put("Name", t(goal, "Name"));
            return goalView(b, goal);
        });
        api.post("savings/goals/pause", r -> goalView(b, goal(b, r.body.path("Id").asText()).put("Paused", true)));
        api.post("savings/goals/resume", r -> {
            ObjectNode goal = goal(b, r.body.path("Id").asText());
            String next = empty(r.s("NextTransaction")) ? today() : r.s("NextTransaction");
            if (next.compareTo(today()) < 0) throw fail("Datumet har redan passerat");
            return goalView(b, goal.put("Paused", false).put("NextTransaction", next));
        });
        api.delete("savings/goals/delete/{id}", r -> {
            ArrayNode goals = b.arr("/savingsGoals");
            goals.remove(Bank.indexOf(goals, goal(b, r.p("id"))));
            return null;
        });

        // ---- secure messages and uploads
        api.get("secureMessages", r -> s.get("messages"));
        api.post("secureMessages", r -> {
            int replyTo = r.body.path("ReplyToMessageId").asInt();
            ObjectNode original = replyTo == 0 ? null : found(s.at("/messages/IncomingMessages"), "SecureMessageId", String.valueOf(replyTo), "Meddelandet");
            if (original != null && !original.path("Replyable").asBoolean()) throw fail("Meddelandet går inte att svara på");
            String subject = original != null && empty(r.s("Subject")) ? "Sv: " + t(original, "Subject") : r.need("Subject", "ämne");
            String body = r.need("Body", "meddelande");
            if (!empty(r.s("DocumentId")) && !b.flows.containsKey("file:" + r.s("DocumentId"))) throw fail("Bilagan finns inte");
            int max = 0;
            for (JsonNode m : s.at("/messages/IncomingMessages")) max = Math.max(max, m.get("SecureMessageId").asInt());
            for (JsonNode m : s.at("/messages/OutgoingMessages")) max = Math.max(max, m.get("SecureMessageId").asInt());
            ObjectNode msg = o("Body", body, "CategoryId", original == null ? 0 : original.get("CategoryId").asInt(), "CreatedDate", java.time.LocalDateTime.now().withNano(0).toString(),
                    "Email", t(s.get("customer"), "Email"), "Errand", original == null ? "" : t(original, "Errand"), "FileUploadIsAllowed", false, "SecureMessageId", max + 1,
                    "IsRead", true, "OriginalSecureMessageId", replyTo, "Replyable", false, "ShowMyCardsLink", false, "Subject", subject);
            b.arr("/messages/OutgoingMessages").insert(0, msg);
            return msg;
        });
        api.put("secureMessages/{id}/setViewed", r -> Api.none(message(b, r.p("id")).put("IsRead", true)));
        api.delete("secureMessages/{id}", r -> {
            ObjectNode msg = message(b, r.p("id"));
            for (String box : new String[]{"/messages/IncomingMessages", "/messages/OutgoingMessages"})
                if (Bank.indexOf(b.arr(box), msg) >= 0) b.arr(box).remove(Bank.indexOf(b.arr(box), msg));
            return null;
        });
        api.post("files/upload", r -> {
            if (r.raw.length == 0) throw fail("Filen är tom");
            String ref = "F" + b.next();
            b.flows.put("file:" + ref, r.raw.length);
            return o("FileReference", ref);
        });

        // ---- loans, insurances, loyalty, devices, push
        api.get("engagement/loans", r -> s.get("loans"));
        api.get("engagement/insurances", r -> o("Insurances", s.get("insurances")));
        api.get("loyalty/accountbalance/{cid}", r -> loyalty(b, r.p("cid"), "balance"));
        api.get("loyalty/acquislevel/{periodId}", r -> s.at("/loyalty/levels"));
        api.get("loyalty/bank/information/{cid}", r -> loyalty(b, r.p("cid"), "bankInfo"));
        api.get("loyalty/bank/qualification/{cid}", r -> loyalty(b, r.p("cid"), "qualification"));
        api.get("loyalty/vouchergrouped/{cid}", r -> loyalty(b, r.p("cid"), "vouchers"));
        api.get("loyalty/icamember/{cid}", r -> loyalty(b, r.p("cid"), "member"));
        api.get("loyalty/accounthistory/{cid}", r -> loyalty(b, r.p("cid"), "history"));
        api.get("personalDevice/list", r -> o("Devices", s.get("devices")));
        api.post("personalDevice/block/{deviceId}", r -> {
            ObjectNode device = found(s.get("devices"), "Id", r.p("deviceId"), "Säkerhetsdosan");
            if (device.path("Detained").asBoolean()) throw fail("Säkerhetsdosan är redan spärrad");
            device.put("Detained", true);
            return null;
        });
        api.post("push/subscriptions", r -> {
            if (!empty(r.s("DeviceApplicationId"))) ((ObjectNode) s.get("push")).put("DeviceApplicationId", r.s("DeviceApplicationId"));
            return s.get("push");
        });
        api.put("push/subscriptions", r -> {
            found(s.at("/push/MessageTypes"), "Id", r.s("Id"), "Notistypen").put("Subscribing", r.body.path("Subscribing").asBoolean());
            return null;
        });
        api.put("push/deviceApplicationId", r -> {
            ((ObjectNode) s.get("push")).put("DeviceApplicationId", r.need("NewId", "nytt id"));
            return null;
        });

        // ---- content, news and feedback (their own servers: no envelope)
        api.get("/api/content/mobile/promotions", r -> s.at("/content/promotions"));
        api.get("/api/content/mobile/{id}", r -> s.at("/content/pages").get(r.p("id")));
        api.get("/apps/android-nyheter", r -> s.at("/content/news"));
        api.post("/api/Mail/SendFeedback", r -> {
            boolean ok = !empty(r.s("Message"));
            if (ok) s.withArray("feedback").add(r.body);
            return o("success", ok);
        });
    }

    private static ObjectNode depot(Bank b, String id) {
        ObjectNode d = b.findDepot(id);
        if (d == null) throw fail("Fonddepån finns inte");
        if (d.path("IsLocked").asBoolean()) throw fail("Fonddepån är låst");
        return d;
    }

    private static void order(Bank b, ObjectNode depot, String id, JsonNode fund, String type, double amount, int percent, double shares) {
        b.s.with("pendingOrders").withArray(t(depot, "InternetClientId")).add(o("Id", id, "AccountNumber", 0, "Amount", amount, "FundId", t(fund, "Id"),
                "FundName", t(fund, "Name"), "Cancelable", true, "LiquidationDate", Api.todayPlus(1), "OrderDate", today(), "OrderType", type,
                "Percentage", percent, "Shares", shares));
    }

    /** Deposit to or withdrawal from a depot; the path and the body name the depot and the account in either order. */
    private static Object depotTransfer(Bank b, Api.Req r, boolean deposit) {
        ObjectNode one = b.pot(r.p("depotId")), other = b.pot(r.s("TransferAccountId"));
        ObjectNode depot = Bank.isDepot(one) ? one : other, account = depot == one ? other : one;
        if (!Bank.isDepot(depot) || Bank.isDepot(account)) throw fail("Välj en fonddepå och ett konto");
        String memo = empty(r.s("Memo")) ? null : r.s("Memo");
        if (deposit) b.move(account, depot, r.amount("Amount"), memo == null ? "Till " + Bank.potName(depot) : memo, null, "Transfer");
        else b.move(depot, account, r.amount("Amount"), null, memo == null ? "Från " + Bank.potName(depot) : memo, "Transfer");
        return null;
    }

    private static ObjectNode card(Bank b, String id) { return found(b.s.get("cards"), "CardId", id, "Kortet"); }

    private static ObjectNode usable(ObjectNode card) {
        if ("Spärrat".equals(t(card, "StatusText")) || "Raderat".equals(t(card, "StatusText"))) throw fail("Kortet är spärrat");
        return card;
    }

    private static Object newCard(Bank b, ObjectNode old) {
        int id = 0;
        for (JsonNode c : b.s.get("cards")) id = Math.max(id, c.get("CardId").asInt());
        id++;
        String last = String.format("%04d", (b.next() * 7919) % 10000);
        String masked = t(old, "MaskedCardNumber");
        ObjectNode card = old.deepCopy().put("CardId", id).put("MaskedCardNumber", masked.substring(0, masked.length() - 4) + last)
                .put("NeedsActivation", true).put("StatusText", "Aktivera").put("IsEditable", true).put("CardPinLocked", false)
                .put("Expires", LocalDate.now().plusYears(4).format(java.time.format.DateTimeFormatter.ofPattern("MM/yy")));
        b.arr("/cards").add(card);
        ObjectNode data = b.s.at("/cardData/" + old.get("CardId").asInt()).deepCopy();
        String pan = t(data, "Pan");
        data.put("Pan", pan.substring(0, pan.length() - 4) + last).put("Replaced", false).set("Transactions", M.createArrayNode());
        ((ObjectNode) b.s.get("cardData")).set(String.valueOf(id), data);
        return null;
    }

    private static KeyPair rsa(Bank b) throws Exception {
        if (!b.flows.containsKey("rsa")) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            b.flows.put("rsa", g.generateKeyPair());
        }
        return (KeyPair) b.flows.get("rsa");
    }

    private static byte[] des(byte[] key, int mode, byte[] data) throws Exception {
        Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
        c.init(mode, new SecretKeySpec(key, "DESede"));
        return c.doFinal(data);
    }

    private static void claim(Bank b, JsonNode body) {
        usableForClaim(card(b, t(body, "cardId")));
        if (empty(t(body, "reason_code"))) throw fail("Välj orsak");
        if (empty(t(body, "description"))) throw fail("Beskriv vad som hänt");
    }

    private static void usableForClaim(ObjectNode card) {
        if ("Raderat".equals(t(card, "StatusText"))) throw fail("Kortet finns inte längre");
    }

    private static ObjectNode newClaim(Bank b, JsonNode body) {
        int id = b.next();
        b.s.withArray("claims").add(((ObjectNode) body.deepCopy()).put("case_id", id));
        return o("case_id", id, "case_id_crypt", Base64.getEncoder().encodeToString(("case-" + id).getBytes()), "flow_state", "CREATED");
    }

    private static ObjectNode swishOptions(Bank b) {
        ArrayNode accounts = M.createArrayNode();
        for (String g : new String[]{"OwnAccounts", "JointAccounts"})
            for (JsonNode a : b.arr("/accounts/" + g))
                if (Bank.validFor(a, "PaymentFrom") && "IcaAccount".equals(t(a, "Type")))
                    accounts.add(o("AccountId", t(a, "AccountId"), "OwnerName", t(a.get("AccountOwner"), "FullName"),
                            "OwnerNationalIdWithCentury", t(a.get("AccountOwner"), "NationalIdWithCentury"), "CanSendSwish", true));
        return o("AvailableAccounts", accounts, "DefaultTransferAmount", b.s.at("/swish/DefaultTransferAmount").asInt(),
                "ValidTransferAmounts", b.s.at("/swish/ValidTransferAmounts"));
    }

    /** The SMS code a Swish enrolment expects: the last six digits of the mobile number. */
    private static void checkSms(Bank b, String phone, String code) {
        String sent = (String) b.flows.get("smsPhone");
        if (sent == null) throw fail("Inget sms har skickats");
        if (phone != null && !phone.replaceAll("\\D", "").equals(sent)) throw fail("Mobilnumret stämmer inte");
        if (empty(code) || !sent.endsWith(code.trim()) || code.trim().length() != 6) throw fail("Fel kod från sms:et");
    }

    private static void swishApplication(Bank b, Api.Req r) {
        ObjectNode account = b.pot(r.s("AccountId"));
        if (Bank.isDepot(account) || !Bank.validFor(account, "PaymentFrom")) throw fail("Kontot kan inte kopplas till Swish");
        if (!r.body.path("HasAcceptedAgreements").asBoolean()) throw fail("Du behöver godkänna avtalet");
        checkSms(b, r.need("MobilePhone", "mobilnummer"), r.s("SmsVerificationCode"));
        if (find(b.s.at("/swish/connections"), "MobilePhone", r.s("MobilePhone").replace("+", "")) != null) throw fail("Numret är redan kopplat till Swish");
    }

    private static ObjectNode swishUpdate(Bank b, Api.Req r) {
        ObjectNode connection = found(b.s.at("/swish/connections"), "Id", r.s("SwishId"), "Swish-kopplingen");
        ObjectNode account = b.pot(r.need("AccountId", "konto"));
        if (Bank.isDepot(account) || !Bank.validFor(account, "PaymentFrom")) throw fail("Kontot kan inte kopplas till Swish");
        if (r.body.hasNonNull("TemporaryAmount")) {
            double amount = r.body.get("TemporaryAmount").asDouble();
            // 0 takes a temporary amount away.
            if (amount != 0 && (amount < b.s.at("/swish/MinimumTemporaryAmount").asDouble() || amount > b.s.at("/swish/MaximumTemporaryAmount").asDouble()))
                throw fail("Det tillfälliga beloppet är utanför gränserna");
        }
        return connection;
    }

    private static ObjectNode quick(Bank b, String id) {
        ObjectNode qa = find(b.s.get("quick"), "QuickAccountSessionId", id);
        if (qa == null) throw fail("Snabbsaldot är inte aktiverat");
        return qa;
    }

    private static ObjectNode invoiceReply(JsonNode inv) {
        return o("AccountNumber", t(inv, "AccountNumber"), "Handled", inv.path("Handled").asBoolean(), "InvoiceAmount", inv.get("InvoiceAmount").asDouble(),
                "InvoiceDate", t(inv, "InvoiceDate"), "UserTransactionAmount", t(inv, "UserTransactionAmount"), "UserTransactionDate", t(inv, "UserTransactionDate"),
                "AvailableOnDemand", false, "DisplayAmount", inv.get("DisplayAmount").asDouble(), "DisplayDate", t(inv, "DisplayDate"));
    }

    private static ObjectNode einvoice(Bank b, String id) { return found(b.s.at("/egiro/invoices"), "UniqueId", id, "E-fakturan"); }

    /** The e-invoice the viewer asks for: a current one, else an archived one. */
    private static ObjectNode viewed(Bank b, String id) {
        ObjectNode inv = find(b.s.at("/egiro/invoices"), "UniqueId", id);
        return inv != null ? inv : found(b.s.at("/egiro/archived"), "UniqueId", id, "E-fakturan");
    }

    /** The invoice and the account named in an accept/validate request (whatever the field names), checked for payment. */
    private static Object[] einvoicePayment(Bank b, JsonNode body) {
        ObjectNode inv = null, from = null;
        for (JsonNode v : body) {
            if (!v.isValueNode()) continue;
            if (inv == null) inv = find(b.s.at("/egiro/invoices"), "UniqueId", v.asText());
            if (from == null) from = b.potOrNull(v.asText());
        }
        if (inv == null) throw fail("E-fakturan finns inte");
        if (from == null) throw fail("Kontot finns inte");
        if (!inv.path("IsRecipientConfirmed").asBoolean()) throw fail("Godkänn betalningsmottagaren först");
        if (!Bank.validFor(from, "PaymentFrom")) throw fail("Det går inte att betala från " + Bank.potName(from));
        if (inv.get("Amount").asDouble() > Bank.avail(from) + 0.001) throw fail("Beloppet överstiger tillgängligt belopp på " + Bank.potName(from));
        return new Object[]{inv, from};
    }

    private static ObjectNode ticket(Bank b, JsonNode inv) {
        if (!inv.path("HasLink").asBoolean()) throw fail("Fakturan har ingen länk");
        String ticket = b.uuid();
        return o("InvoiceLink", t(inv, "InvoiceLink") + "?ticket=" + ticket, "Ticket", ticket);
    }

    private static void confirmRecipient(Bank b, ObjectNode inv) {
        inv.put("IsRecipientConfirmed", true);
        for (JsonNode other : b.s.at("/egiro/invoices"))
            if (t(other, "RecipientAccountNumber").equals(t(inv, "RecipientAccountNumber"))) ((ObjectNode) other).put("IsRecipientConfirmed", true);
        if (find(b.s.at("/egiro/recipients"), "BgNumber", t(inv, "RecipientAccountNumber")) == null)
            b.arr("/egiro/recipients").add(o("Name", t(inv, "RecipientName"), "BgNumber", t(inv, "RecipientAccountNumber"), "ExternalUrl", null, "Fui", null));
    }

    private static ObjectNode goal(Bank b, String id) { return found(b.s.get("savingsGoals"), "Id", id, "Sparmålet"); }

    private static ObjectNode goalFields(Bank b, JsonNode body, ObjectNode goal) {
        String name = t(body, "Name");
        if (empty(name)) throw fail("Fyll i sparmålets namn");
        double target = body.path("TargetAmount").asDouble(), recurring = body.path("RecurringAmount").asDouble();
        if (!(target > 0)) throw fail("Ange ett sparmål större än noll");
        if (recurring < 0) throw fail("Det månatliga beloppet kan inte vara negativt");
        ObjectNode from = b.pot(t(body, "FromAccountId"));
        if (!Bank.validFor(from, "TransferFrom")) throw fail("Det går inte att spara från " + Bank.potName(from));
        ObjectNode category = found(b.s.get("goalCategories"), "Id", t(body.path("Category"), "Id"), "Kategorin");
        String next = empty(t(body, "NextTransaction")) ? Api.todayPlus(1) : t(body, "NextTransaction").substring(0, 10);
        if (next.compareTo(today()) < 0) throw fail("Datumet har redan passerat");
        return goal.put("Name", name.trim()).put("TargetAmount", target).put("RecurringAmount", recurring).put("FromAccountId", Bank.potId(from))
                .put("NextTransaction", next).set("Category", category.deepCopy());
    }

    private static ObjectNode goalView(Bank b, ObjectNode goal) {
        ObjectNode account = b.findAccount(t(goal, "ToAccountId"));
        double balance = account == null ? 0 : account.get("CurrentAmount").asDouble(), left = goal.get("TargetAmount").asDouble() - balance;
        double monthly = goal.path("RecurringAmount").asDouble();
        String done = left <= 0 ? today() : monthly <= 0 || empty(t(goal, "NextTransaction")) ? null
                : LocalDate.parse(t(goal, "NextTransaction")).plusMonths((long) Math.ceil(left / monthly) - 1).toString();
        return goal.put("AccountBalance", balance).put("EstimatedToComplete", done);
    }

    private static ObjectNode message(Bank b, String id) {
        ObjectNode m = find(b.s.at("/messages/IncomingMessages"), "SecureMessageId", id);
        return m != null ? m : found(b.s.at("/messages/OutgoingMessages"), "SecureMessageId", id, "Meddelandet");
    }

    private static JsonNode loyalty(Bank b, String customerId, String part) {
        if (!t(b.s.get("customer"), "MainFrameCustomerId").equals(customerId)) throw fail("Kunden finns inte i bonusprogrammet");
        return b.s.at("/loyalty/" + part);
    }
}
