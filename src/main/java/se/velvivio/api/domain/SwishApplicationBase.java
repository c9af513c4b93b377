/*
 * Holds the account id, per-transaction limit and send flag shared with SwishApplication, readable
 * by Jackson through its annotated constructor or the annotated fields.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class SwishApplicationBase implements Serializable {
    /**
     * Fixed so Java serialization keeps accepting stored instances while the class changes
     * compatibly.
     */
    private static final long serialVersionUID = -2906158774060357692L;

    @JsonProperty("AccountId")
    private String accountId;
    /**
     * Boxed Integer, null after the no-argument constructor; both the setter and the annotated
     * constructor take an int, so once set it cannot return to null.
     */
    @JsonProperty("MaxAmountPerTransaction")
    private Integer maxAmountPerTransaction;
    @JsonProperty("SendSwish")
    private Boolean sendSwish;

    public SwishApplicationBase() {}

    public String getAccountId() {
        return accountId;
    }

    public Integer getMaxAmountPerTransaction() {
        return maxAmountPerTransaction;
    }

    public Boolean getSendSwish() {
        return sendSwish;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setMaxAmountPerTransaction(int maxAmountPerTransaction) {
        this.maxAmountPerTransaction = maxAmountPerTransaction;
    }

    public void setSendSwish(Boolean sendSwish) {
        this.sendSwish = sendSwish;
    }

    @JsonCreator
    public SwishApplicationBase(
            @JsonProperty("AccountId") String accountId,
            @JsonProperty("MaxAmountPerTransaction") int maxAmountPerTransaction,
            @JsonProperty("SendSwish") Boolean sendSwish) {
        this.accountId = accountId;
        this.maxAmountPerTransaction = maxAmountPerTransaction;
        this.sendSwish = sendSwish;
    }
}
