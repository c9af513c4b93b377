package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Contains a list of all mortgages.
 */
public class MortgageList {

    /**
     * Final references to the list and total as passed in. The list itself is not copied.
     */
    private final List<Mortgage> mortgages;
    private final Double totalDebt;

    /**
     * Creates a new Mortgage list.
     *
     * @param mortgages List of Mortgage.
     * @param totalDebt Mortgage total debt.
     */
    @JsonCreator
    public MortgageList(@JsonProperty("Mortgages") List<Mortgage> mortgages, @JsonProperty("TotalDebt") Double totalDebt) {
        this.mortgages = mortgages;
        this.totalDebt = totalDebt;
    }

    /**
     * Get the list of Mortgage.
     *
     * @return a list of Mortgage.
     */
    public List<Mortgage> getMortgages() {
        return this.mortgages;
    }

    /**
     * Get the mortgage total debt.
     *
     * @return mortgage total debt.
     */
    public double getTotalDebt() {
        // Unboxes the stored Double, so this throws NullPointerException when TotalDebt was
        // missing or null in the JSON.
        return this.totalDebt;
    }

}
