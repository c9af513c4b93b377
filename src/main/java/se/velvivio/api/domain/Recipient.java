/*
 * Represents a payment recipient read from or written to JSON, built either by Jackson through the
 * annotated constructor or by one of three factory methods that fix the Type. The Type field
 * drives every derived answer: getPgBgType, getRecipientType, isBankAccount and isPgBg all branch
 * on it. Only the id can change after construction, so isNew turns false once setId stores a
 * non-null id.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class Recipient {
    @JsonProperty("BudgetGroup")
    private final String budgetGroup;
    @JsonProperty("Name")
    private final String name;
    @JsonProperty("AccountNumber")
    private final String accountNumber;
    @JsonProperty("TransferBankId")
    private final String transferBankId;
    @JsonProperty("RecipientId")
    private String id;
    @JsonProperty("Type")
    private final Type type;

    @JsonCreator
    public Recipient(
            @JsonProperty("BudgetGroup") String budgetGroup,
            @JsonProperty("Name") String name,
            @JsonProperty("AccountNumber") String accountNumber,
            @JsonProperty("TransferBankId") String transferBankId,
            @JsonProperty("RecipientId") String id,
            @JsonProperty("Type") Type type) {
        this.budgetGroup = budgetGroup;
        this.name = name;
        this.accountNumber = accountNumber;
        this.transferBankId = transferBankId;
        this.id = id;
        this.type = type;
    }

    public Recipient() {
        // Defaults to PaymentBg with a null id, so a recipient built this way reports isNew as
        // true.
        this("", "", "", "", null, Type.PaymentBg);
    }

    /**
     * The clearing number is stored in the budgetGroup slot and read back through getBudgetGroup.
     */
    public static Recipient createBankAccountRecipient(String id, String name, String accountNumber, String clearingNumber, String bankId) {
        return new Recipient(clearingNumber, name, accountNumber, bankId, id, Type.Transfer);
    }

    public static Recipient createInternalAccountRecipient(String id, String name, String accountNumber) {
        return new Recipient(null, name, accountNumber, null, id, Type.NotDefined);
    }

    public static Recipient createPgBgRecipient(String id, String name, String accountNumber, PgBgType pgBgType, String clearingNumber) {
        // Any pgBgType other than PaymentPg, null included, yields PaymentBg.
        Type recipientType = pgBgType == PgBgType.PaymentPg ? Type.PaymentPg : Type.PaymentBg;
        return new Recipient(clearingNumber, name, accountNumber, "", id, recipientType);
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBudgetGroup() {
        return budgetGroup;
    }

    public String getId() {
        return id;
    }
    
	public String getName() {
        // Swaps each Unicode minus sign (U+2212) for an ASCII hyphen, so a name like "A−B" comes
        // back as "A-B".
        return name != null ? name.replace("\u2212", "-") : null;
	}

    public PgBgType getPgBgType() {
        if (type == Type.Transfer) {
            return null;
        } else {
            return (type == Type.PaymentBg) ? PgBgType.PaymentBg : PgBgType.PaymentPg;
        }
    }

    public RecipientType getRecipientType() {
        // Every type except Transfer, NotDefined included, counts as PgBg.
        return (type == Type.Transfer) ? RecipientType.BankAccount : RecipientType.PgBg;
    }

    public String getTransferBankId() {
        return transferBankId;
    }

    public Type getType() {
        return type;
    }

    public boolean isBankAccount() {
        return type == Type.Transfer;
    }

    @JsonIgnore
    public boolean isNew() {
        return id == null;
    }

    public boolean isPgBg() {
        return type == Type.PaymentBg || type == Type.PaymentPg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public enum PgBgType {
        PaymentPg,
        PaymentBg
    }

    public enum RecipientType {
        BankAccount,
        PgBg
    }

    public enum Type {
        PaymentPg,
        PaymentBg,
        Transfer,
        /**
         * Jackson uses NotDefined for unknown values only when the mapper enables reading unknown
         * enum values as the default.
         */
        @JsonEnumDefaultValue NotDefined
    }
}
