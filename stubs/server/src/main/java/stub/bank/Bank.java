/*
 * Stand-in for the bank's server: the in-memory bank behind BankServer. It starts from
 * bank-seed.json and every request changes or reads this state, so each answer follows from the
 * earlier requests. JSON field names are those of the app's domain classes.
 */
package stub.bank;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The bank's state. Tests read it through {@link #state()}, {@link #account(String)} and {@link #available(String)}. */
public final class Bank {
    static final ObjectMapper M = new ObjectMapper();
    static final int HEARTBEAT_SECONDS = 120;

    final ObjectNode s;
    private final Random random = new Random(7);
    private int seq = 100;
    private int ttlSeconds = 600;
    private boolean upgradeRequired;
    private final Map<String, Long> sessions = new HashMap<>();
    private final Set<String> challenges = new HashSet<>();
    /** BankID orders: reference to {collect count, state 0 open / 1 used / 2 cancelled}. */
    private final Map<String, int[]> orders = new HashMap<>();
    /** Side state of running flows: digital-PIN keys and cards, fund-order debit accounts, uploads, SMS codes. */
    final Map<String, Object> flows = new HashMap<>();

    Bank(String seed) throws IOException {
        s = (ObjectNode) M.readTree(resolveDates(seed));
        for (String group : new String[]{"OwnAccounts", "JointAccounts", "MinorsAccounts"})
            for (JsonNode acc : arr("/accounts/" + group)) normalizeAccount((ObjectNode) acc, group);
        for (String list : new String[]{"future", "unsigned", "rejected"})
            for (JsonNode e : arr("/events/" + list)) describe((ObjectNode) e);
        for (JsonNode card : arr("/cards")) normalizeCard((ObjectNode) card);
    }

    /** The seeded bank. */
    static Bank seeded() throws IOException {
        try (InputStream in = Bank.class.getResourceAsStream("/bank-seed.json")) {
            return new Bank(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The response a security device gives for a challenge code: its digits reversed. */
    public static String responseFor(String challenge) {
        return new StringBuilder(challenge).reverse().toString();
    }

    /** A copy of the whole state, laid out as in bank-seed.json. */
    public synchronized JsonNode state() { return s.deepCopy(); }

    /** A copy of the account with this id or number, or null. */
    public synchronized JsonNode account(String idOrNumber) {
        ObjectNode a = findAccount(idOrNumber);
        return a == null ? null : a.deepCopy();
    }

    /** The available amount of an account or fund depot. */
    public synchronized double available(String id) { return avail(pot(id)); }

    public synchronized String customerId() { return t(s.get("customer"), "PersonalIdentityNumber"); }

    /** The next logins get InsufficientAuthentication for AppserverLogin until one is upgraded with a security device. */
    public synchronized void requireUpgrade() { upgradeRequired = true; }

    void upgraded() { upgradeRequired = false; }

    /** The next logins get MustUpdateKdk for AppserverLogin (once the terms are accepted) until the KYC answers are saved. */
    public synchronized void requireKdkUpdate() { ((ObjectNode) s.get("kdk")).put("MustUpdateKdk", true); }

    /** AppserverLogin's access: an upgrade first, then the terms, then a KYC update. */
    String loginAccess() {
        return upgradeRequired ? "InsufficientAuthentication" : !s.path("termsAccepted").asBoolean() ? "MustAcceptGDPRTerms"
                : s.at("/kdk/MustUpdateKdk").asBoolean() ? "MustUpdateKdk" : "Ok";
    }

    /** Seconds a session lives without requests (the ClientSessionTimeToLive the app gets). */
    public synchronized void setSessionTimeToLive(int seconds) { ttlSeconds = seconds; }

    // ---- JSON helpers ------------------------------------------------------------------------

    static ObjectNode o(Object... kv) {
        ObjectNode n = M.createObjectNode();
        for (int i = 0; i < kv.length; i += 2) n.set((String) kv[i], M.valueToTree(kv[i + 1]));
        return n;
    }

    static String t(JsonNode n, String field) {
        JsonNode v = n == null ? null : n.get(field);
        return v == null || v.isNull() ? null : v.asText();
    }

    static boolean empty(String v) { return v == null || v.isBlank(); }

    static ObjectNode find(JsonNode list, String field, String value) {
        if (list != null && value != null)
            for (JsonNode n : list) if (value.equals(t(n, field))) return (ObjectNode) n;
        return null;
    }

    static BankException fail(String message) { return new BankException(1000, message, null); }

    static String today() { return LocalDate.now().toString(); }

    static double r2(double v) { return Math.round(v * 100) / 100.0; }

    ArrayNode arr(String pointer) { return (ArrayNode) s.at(pointer); }

    int next() { return ++seq; }

    String uuid() { return new UUID(random.nextLong(), random.nextLong()).toString(); }

    private static String resolveDates(String seed) {
        Matcher m = Pattern.compile("\"?@([dmp])([+-]\\d+|0)\"?").matcher(seed);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            int n = Integer.parseInt(m.group(2).replace("+", ""));
            String v = switch (m.group(1)) {
                case "d" -> "\"" + LocalDate.now().plusDays(n) + "\"";
                case "m" -> "\"" + LocalDate.now().plusMonths(n).toString().substring(0, 7) + "\"";
                default -> LocalDate.now().plusMonths(n).format(DateTimeFormatter.ofPattern("yyyyMM"));
            };
            m.appendReplacement(out, v);
        }
        return m.appendTail(out).toString();
    }

    void normalizeAccount(ObjectNode a, String group) {
        ObjectNode c = (ObjectNode) s.get("customer");
        String owner = t(c, "FirstName") + " " + t(c, "LastName");
        String digits = t(a, "AccountNumber").replaceAll("\\D", "");
        for (Object[] d : new Object[][]{{"Holder", owner}, {"Address", t(c.get("Address"), "Street")},
                {"OutstandingAmount", 0.0}, {"Group", group}, {"IBAN", "SE45" + "0".repeat(20 - digits.length()) + digits},
                {"BIC", "EXMPSESS"}, {"AccountOwner", o("FullName", owner, "NationalIdWithCentury", t(c, "PersonalIdentityNumber"))},
                {"Services", List.of()}, {"ValidFor", List.of("PaymentFrom", "TransferFrom", "TransferTo")}, {"Swish", List.of()}})
            if (!a.has((String) d[0])) a.set((String) d[0], M.valueToTree(d[1]));
        ObjectNode data = s.with("accountData").with(t(a, "AccountId"));
        double balance = a.get("CurrentAmount").asDouble();
        for (JsonNode tx : data.withArray("Transactions")) {
            normalizeTransaction((ObjectNode) tx, balance);
            balance -= tx.get("Amount").asDouble();
        }
        for (JsonNode tx : data.withArray("Reserved")) normalizeTransaction((ObjectNode) tx, a.get("CurrentAmount").asDouble());
        if (!data.has("InterestRates")) data.set("InterestRates", M.createArrayNode().add("0,00 %"));
    }

    private void normalizeTransaction(ObjectNode tx, double balance) {
        tx.put("AccountBalance", r2(balance));
        if (!tx.has("Key")) tx.put("Key", "T" + next());
        if (!tx.has("MerchantType")) tx.put("MerchantType", "");
        tx.put("PostedDateTime", t(tx, "PostedDate") + "T12:00:00");
        tx.put("HasDetails", false).putNull("Details");
        tx.put("ErrorNotification", "");
    }

    private void normalizeCard(ObjectNode card) {
        ObjectNode data = (ObjectNode) s.at("/cardData/" + card.get("CardId").asInt());
        ArrayNode txs = M.createArrayNode();
        for (JsonNode x : data.withArray("Transactions")) txs.add(cardTransaction(card, x));
        data.set("Transactions", txs);
        ArrayNode regions = M.createArrayNode();
        s.get("regionNames").fields().forEachRemaining(e -> {
            boolean open = false;
            for (JsonNode r : data.get("Regions")) open |= r.asText().equals(e.getKey());
            regions.add(o("FromDate", null, "IsAlwaysOpen", open, "IsOpenAndHasPassedFromDate", false, "IsOpenNowOrInTheFuture", open,
                    "IsTimeLimited", false, "Region", e.getValue().asText(), "RegionCode", Integer.parseInt(e.getKey()), "ToDate", null));
        });
        data.set("Restrictions", o("Regions", regions, "IsUnrestrictedCard", false));
    }

    private static ObjectNode cardTransaction(JsonNode card, JsonNode x) {
        String id = t(x, "TransactionId"), date = t(x, "Date"), text = t(x, "Narrative");
        return o("AccountId", o("AccountNumber", t(card.get("Accounts").get(0), "AccountNumber")),
                "Amount", o("CurrencyCode", "SEK", "Amount", t(x, "Amount")), "TransactionId", id,
                "AuditTime", date + "T12:00:00", "ValueDate", date, "TransactionDate", date, "Narrative", text,
                "NarrativeClean", text, "IsCardItem", true, "Reversed", false,
                "TransactionInformationCard", o("CardNumber", t(card, "MaskedCardNumber"), "CardAcceptorId", "",
                        "CardAcceptorName", text, "RetrievalReference", id, "TransmissionDate", date));
    }

    // ---- sessions, challenges and BankID orders ----------------------------------------------

    ObjectNode newSession(String installationId) {
        String id = uuid();
        sessions.put(id, System.currentTimeMillis());
        return o("SessionId", id, "ClientSessionTimeToLive", ttlSeconds, "HeartbeatInterval", Math.max(1, Math.min(HEARTBEAT_SECONDS, ttlSeconds / 2)),
                "UserInstallationId", empty(installationId) ? uuid() : installationId);
    }

    /** True when the session exists and has not expired; it is then kept alive. */
    boolean touch(String sessionId) {
        Long last = sessionId == null ? null : sessions.get(sessionId);
        long now = System.currentTimeMillis();
        if (last == null || now - last > ttlSeconds * 1000L) {
            if (last != null) sessions.remove(sessionId);
            return false;
        }
        sessions.put(sessionId, now);
        return true;
    }

    void endSession(String sessionId) { if (sessionId != null) sessions.remove(sessionId); }

    /** Checks a personal identity number against the customer's (10 or 12 digits). */
    void checkCustomer(String pin) {
        String given = pin == null ? "" : pin.replaceAll("\\D", "");
        String own = customerId();
        if (given.length() < 10 || !own.endsWith(given.substring(given.length() - 10))) throw fail("Personnumret är inte kund i banken");
    }

    String challenge() {
        String c = String.valueOf(10000000 + random.nextInt(90000000));
        challenges.add(c);
        return c;
    }

    /** Checks a challenge/response pair. With newCode a wrong answer gives status 1003 and a new challenge. */
    void verify(String challenge, String response, boolean newCode) {
        if (empty(challenge) || empty(response)) throw fail("Fyll i svarskoden");
        if (!challenges.contains(challenge)) throw fail("Okänd kontrollkod");
        if (!responseFor(challenge).equals(response.replace(" ", ""))) { // the app sends the code as grouped on the device: "1234 5678"
            if (newCode) throw new BankException(1003, "Felaktig svarskod", o("NewChallengeCode", challenge()));
            throw fail("Felaktig svarskod");
        }
        challenges.remove(challenge);
    }

    String newOrder() {
        String ref = uuid();
        orders.put(ref, new int[2]);
        return ref;
    }

    ObjectNode signOrder(String sessionId) {
        String ref = newOrder();
        return o("AutostartToken", uuid(), "RequestId", ref, "Response", "", "SessionId", sessionId, "Status", "Pending");
    }

    /** A BankID collect: Pending the first time, then Ok. */
    String collect(String ref) {
        int[] o = orders.get(ref);
        if (o == null) return "NotFound";
        if (o[1] == 2) return "Aborted";
        return o[0]++ == 0 ? "Pending" : "Ok";
    }

    void cancelOrder(String ref) {
        int[] o = orders.get(ref);
        if (o == null) throw fail("Okänd BankID-order");
        o[1] = 2;
    }

    /** Uses up a BankID order that has been collected as Ok. */
    void signed(String ref) {
        int[] o = ref == null ? null : orders.get(ref);
        if (o == null) throw fail("Okänd BankID-order");
        if (o[1] == 2) throw fail("BankID-ordern avbröts");
        if (o[1] == 1) throw fail("BankID-ordern är redan använd");
        if (o[0] < 2) throw fail("Signeringen med BankID är inte klar");
        o[1] = 1;
    }

    // ---- money ---------------------------------------------------------------------------------

    ObjectNode findAccount(String idOrNumber) {
        for (String g : new String[]{"OwnAccounts", "JointAccounts", "MinorsAccounts"}) {
            ObjectNode a = find(arr("/accounts/" + g), "AccountId", idOrNumber);
            if (a == null) a = find(arr("/accounts/" + g), "AccountNumber", idOrNumber);
            if (a != null) return a;
        }
        return null;
    }

    ObjectNode findDepot(String id) {
        ObjectNode d = find(arr("/depots"), "InternetClientId", id);
        return d != null ? d : find(arr("/depots"), "DepotNumber", id);
    }

    /** An account or fund depot, or null. */
    ObjectNode potOrNull(String id) {
        ObjectNode a = findAccount(id);
        return a != null ? a : findDepot(id);
    }

    ObjectNode pot(String id) {
        if (empty(id)) throw fail("Välj ett konto");
        ObjectNode p = potOrNull(id);
        if (p == null) throw fail("Kontot finns inte");
        return p;
    }

    static boolean isDepot(JsonNode p) { return p.has("InternetClientId"); }

    static String potId(JsonNode p) { return t(p, isDepot(p) ? "InternetClientId" : "AccountId"); }

    static String potName(JsonNode p) { return t(p, isDepot(p) ? "DepotName" : "Name"); }

    static String potNumber(JsonNode p) { return t(p, isDepot(p) ? "DepotNumber" : "AccountNumber"); }

    static double avail(JsonNode p) { return p.get(isDepot(p) ? "Disposable" : "AvailableAmount").asDouble(); }

    static boolean validFor(JsonNode p, String use) {
        if (isDepot(p)) return !p.path("IsLocked").asBoolean();
        for (JsonNode v : p.get("ValidFor")) if (v.asText().equals(use)) return true;
        return false;
    }

    /** Books an amount on an account or depot and records the transaction. */
    void book(ObjectNode p, double amount, String memo, String type) {
        if (isDepot(p)) {
            p.put("Balance", r2(p.get("Balance").asDouble() + amount));
            p.put("Disposable", r2(p.get("Disposable").asDouble() + amount));
            return;
        }
        double balance = r2(p.get("CurrentAmount").asDouble() + amount);
        p.put("CurrentAmount", balance);
        p.put("AvailableAmount", r2(p.get("AvailableAmount").asDouble() + amount));
        ObjectNode tx = o("AccountBalance", balance, "Amount", r2(amount), "MemoText", memo, "PostedDate", today(),
                "PostedDateTime", LocalDateTime.now().withNano(0).toString(), "MerchantType", "", "HasDetails", false,
                "Details", null, "Key", "T" + next(), "Type", type, "ErrorNotification", "");
        s.with("accountData").with(potId(p)).withArray("Transactions").insert(0, tx);
    }

    /** Moves money from an account or depot to another, or out of the bank when {@code to} is null. */
    void move(ObjectNode from, ObjectNode to, double amount, String memoFrom, String memoTo, String type) {
        if (!(amount > 0)) throw fail("Ange ett belopp större än noll");
        if (amount > avail(from) + 0.001) throw fail("Beloppet överstiger tillgängligt belopp på " + potName(from));
        book(from, -amount, memoFrom, type);
        if (to != null) book(to, amount, memoTo, type);
    }

    // ---- assignments (payments and transfers) --------------------------------------------------

    /** The own account or depot an assignment goes to, or null when it goes to a recipient. */
    ObjectNode target(JsonNode a) {
        ObjectNode p = potOrNull(t(a, "RecipientId"));
        if (p == null && "Transfer".equals(t(a, "Type")) && find(arr("/recipients"), "RecipientId", t(a, "RecipientId")) == null)
            p = potOrNull(t(a, "RecipientAccountNumber"));
        return p;
    }

    ObjectNode recipient(JsonNode a) {
        ObjectNode r = find(arr("/recipients"), "RecipientId", t(a, "RecipientId"));
        return r != null ? r : find(arr("/recipients"), "AccountNumber", t(a, "RecipientAccountNumber"));
    }

    /** Fills in the names and numbers the app shows for an assignment. */
    void describe(ObjectNode a) {
        ObjectNode from = potOrNull(t(a, "FromAccountId")), to = target(a), r = recipient(a);
        if (from != null) a.put("FromAccountName", potName(from)).put("FromAccountNumber", potNumber(from));
        if (to != null) a.put("RecipientName", potName(to)).put("RecipientAccountNumber", potNumber(to)).put("RecipientType", "Transfer");
        else if (r != null) a.put("RecipientId", t(r, "RecipientId")).put("RecipientName", t(r, "Name"))
                .put("RecipientAccountNumber", t(r, "AccountNumber")).put("RecipientType", t(r, "Type"))
                .put("IsRecipientEgiroPayee", find(arr("/egiro/payees"), "NameOfPayee", t(r, "Name")) != null); // the payee sends e-invoices
        a.put("IsUpdateable", true).put("IsWithinTimeForDeletion", true);
        if (!a.hasNonNull("DrawDate")) a.put("DrawDate", t(a, "DueDate"));
        if (!a.has("IsRejected")) a.put("IsRejected", false);
    }

    /** Carries out an assignment now. */
    void execute(JsonNode a) {
        ObjectNode from = pot(t(a, "FromAccountId")), to = target(a);
        String memo = empty(t(a, "Memo")) ? t(a, "RecipientName") : t(a, "Memo");
        move(from, to, a.path("Amount").asDouble(), memo, empty(t(a, "Memo")) ? potName(from) : memo,
                empty(t(a, "Type")) ? "Payment" : t(a, "Type"));
    }

    static ObjectNode events(ArrayNode list) {
        double total = 0, month = 0;
        String thisMonth = today().substring(0, 7);
        for (JsonNode a : list) {
            double amount = a.path("Amount").asDouble();
            if (!a.hasNonNull("DrawDate")) ((ObjectNode) a).put("DrawDate", t(a, "DueDate"));
            total += amount;
            if (String.valueOf(t(a, "DueDate")).startsWith(thisMonth)) month += amount;
        }
        return o("Assignments", list, "CurrentMonthTotalAmount", r2(month), "TotalAmount", r2(total));
    }

    /** Signs every unsigned assignment: due ones are carried out, later ones become future events. */
    ObjectNode signBundle() {
        ArrayNode unsigned = arr("/events/unsigned"), signed = M.createArrayNode(), kept = M.createArrayNode(), errors = M.createArrayNode();
        if (unsigned.isEmpty()) throw fail("Det finns inga uppdrag att signera");
        for (JsonNode n : unsigned) {
            ObjectNode a = (ObjectNode) n;
            try {
                if (t(a, "DueDate").compareTo(today()) <= 0) execute(a);
                else arr("/events/future").add(a.put("EventId", "E" + next()));
                signed.add(a);
            } catch (BankException e) {
                errors.add(o("Message", e.getMessage(), "RegistrationId", t(a, "RegistrationId")));
                kept.add(a);
            }
        }
        unsigned.removeAll().addAll(kept);
        return o("SignErrors", errors, "SignBundleMessage", errors.isEmpty() ? signed.size() + " uppdrag har signerats"
                : "Alla uppdrag kunde inte signeras", "SignedAssignmentList", events(signed), "UnsignedAssignmentList", events(kept));
    }

    /** Carries out what has fallen due: future events, savings-goal transfers and fund orders. */
    void tick() {
        String today = today();
        List<ObjectNode> again = new ArrayList<>();
        for (Iterator<JsonNode> it = arr("/events/future").elements(); it.hasNext(); ) {
            ObjectNode a = (ObjectNode) it.next();
            if (t(a, "DueDate").compareTo(today) > 0) continue;
            it.remove();
            try {
                execute(a);
                if (a.path("IsStandingTransaction").asBoolean())
                    again.add(a.deepCopy().put("EventId", "E" + next()).put("DueDate", LocalDate.parse(t(a, "DueDate")).plusMonths(1).toString()));
            } catch (BankException e) {
                arr("/events/rejected").add(a.put("IsRejected", true).put("RejectedIsViewed", false).put("RejectedReason", e.getMessage()));
            }
        }
        arr("/events/future").addAll(again);
        for (JsonNode g : arr("/savingsGoals")) {
            ObjectNode goal = (ObjectNode) g;
            if (goal.path("Paused").asBoolean() || empty(t(goal, "NextTransaction")) || t(goal, "NextTransaction").compareTo(today) > 0) continue;
            try {
                move(pot(t(goal, "FromAccountId")), pot(t(goal, "ToAccountId")), goal.path("RecurringAmount").asDouble(), t(goal, "Name"), t(goal, "Name"), "Transfer");
            } catch (BankException ignored) {
                // no funds this month: the goal simply waits for the next one
            }
            goal.put("NextTransaction", LocalDate.parse(t(goal, "NextTransaction")).plusMonths(1).toString());
        }
        for (JsonNode d : arr("/depots")) {
            ArrayNode orders = s.with("pendingOrders").withArray(t(d, "InternetClientId"));
            for (Iterator<JsonNode> it = orders.elements(); it.hasNext(); ) {
                ObjectNode order = (ObjectNode) it.next();
                if (t(order, "LiquidationDate").compareTo(today) > 0) continue;
                it.remove();
                settle((ObjectNode) d, order);
            }
        }
    }

    /** A fund order is settled at the fund's net asset value. */
    private void settle(ObjectNode depot, ObjectNode order) {
        ObjectNode fund = find(arr("/funds"), "Id", t(order, "FundId"));
        double nav = fund.get("NetAssetValue").asDouble();
        ArrayNode holdings = depot.withArray("FundHoldings");
        ObjectNode h = find(holdings, "FundId", t(order, "FundId"));
        if (h == null) holdings.add(h = o("FundId", t(fund, "Id"), "FundName", t(fund, "Name"), "Shares", 0.0, "InvestedAmount", 0.0, "Rate", nav));
        double shares = h.get("Shares").asDouble(), invested = h.get("InvestedAmount").asDouble();
        if ("Buy".equals(t(order, "OrderType"))) {
            double amount = order.get("Amount").asDouble();
            h.put("Shares", shares + amount / nav).put("InvestedAmount", r2(invested + amount));
        } else {
            double sold = Math.min(shares, order.get("Shares").asDouble());
            h.put("Shares", shares - sold).put("InvestedAmount", r2(shares > 0 ? invested * (shares - sold) / shares : 0));
            book(depot, r2(sold * nav), "Försäljning " + t(fund, "Name"), "Transfer");
            if (h.get("Shares").asDouble() < 1e-6) holdings.remove(indexOf(holdings, h));
        }
    }

    static int indexOf(ArrayNode list, JsonNode item) {
        for (int i = 0; i < list.size(); i++) if (list.get(i) == item) return i;
        return -1;
    }

    /** A depot with its holdings valued at today's net asset values. */
    ObjectNode depotView(ObjectNode d) {
        double value = d.get("Balance").asDouble(), invested = 0;
        for (JsonNode n : d.withArray("FundHoldings")) {
            ObjectNode h = (ObjectNode) n;
            ObjectNode fund = find(arr("/funds"), "Id", t(h, "FundId"));
            double nav = fund == null ? h.path("Rate").asDouble() : fund.get("NetAssetValue").asDouble();
            double market = r2(h.get("Shares").asDouble() * nav), in = h.get("InvestedAmount").asDouble();
            h.put("Rate", nav).put("MarketValue", market).put("ReturnAmount", r2(market - in))
                    .put("ReturnPercentage", in > 0 ? r2((market - in) / in * 100) : 0);
            value += market;
            invested += in;
        }
        return d.put("InvestedAmount", r2(invested)).put("TotalDepotValue", r2(value));
    }
}
