/*
 * Mutable, Java-serializable record of a quick-account setup: a session id, source and target
 * account ids and several state flags, each bound to its PascalCase JSON key. Jackson uses the
 * no-arg constructor and the setters, while the all-argument constructor lets code build a
 * complete instance in one step.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class QuickAccountSettings implements Serializable {
    /**
     * The Java name differs from the key: JSON QuickAccountSessionId maps to sessionId.
     */
    @JsonProperty("QuickAccountSessionId")
    private String sessionId;

    @JsonProperty("ToAccountId")
    private String toAccountId;

    @JsonProperty("FromAccountId")
    private String fromAccountId;

    /**
     * Boxed Boolean, unlike the other flags, so it stays null when the key is absent;
     * isBalanceOnly then returns null, and unboxing that in a condition throws
     * NullPointerException.
     */
    @JsonProperty("BalanceOnly")
    private Boolean balanceOnly;

    /**
     * Primitive flags such as this one read as false when their key is missing.
     */
    @JsonProperty("IsQuickTransactionActivated")
    private boolean quickTransactionActivated;

    @JsonProperty("HasExpired")
    private boolean hasExpired;

    @JsonProperty("Updated")
    private boolean updated;

    @JsonProperty("Created")
    private boolean created;

    public QuickAccountSettings() {
    }

    public String getFromAccountId() {
        return this.fromAccountId;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getToAccountId() {
        return this.toAccountId;
    }

    public Boolean isBalanceOnly() {
        return this.balanceOnly;
    }

    public boolean isCreated() {
        return this.created;
    }

    public boolean isHasExpired() {
        return this.hasExpired;
    }

    public boolean isQuickTransactionActivated() {
        return this.quickTransactionActivated;
    }

    public boolean isUpdated() {
        return this.updated;
    }

    public void setBalanceOnly(Boolean balanceOnly) {
        this.balanceOnly = balanceOnly;
    }

    public void setCreated(boolean created) {
        this.created = created;
    }

    public void setFromAccountId(String fromAccountId) {
        this.fromAccountId = fromAccountId;
    }

    public void setHasExpired(boolean hasExpired) {
        this.hasExpired = hasExpired;
    }

    public void setQuickTransactionActivated(boolean quickTransactionActivated) {
        this.quickTransactionActivated = quickTransactionActivated;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToAccountId(String toAccountId) {
        this.toAccountId = toAccountId;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    /**
     * The argument order is toAccountId before fromAccountId; both are Strings, so swapping them
     * at a call site still compiles.
     */
    public QuickAccountSettings(String sessionId, String toAccountId, String fromAccountId, Boolean balanceOnly, boolean quickTransactionActivated, boolean hasExpired, boolean updated, boolean created) {
        this.sessionId = sessionId;
        this.toAccountId = toAccountId;
        this.fromAccountId = fromAccountId;
        this.balanceOnly = balanceOnly;
        this.quickTransactionActivated = quickTransactionActivated;
        this.hasExpired = hasExpired;
        this.updated = updated;
        this.created = created;
    }
}
