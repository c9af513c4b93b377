/*
 * Read-only wrapper for the BudgetGroups list, which Jackson fills through the private field
 * because no setter exists.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import se.velvivio.api.domain.BudgetGroup;

public class BudgetGroupsResponse {
    @JsonProperty("BudgetGroups")
    private List<BudgetGroup> budgetGroups;

    public List<BudgetGroup> getBudgetGroups() {
        return this.budgetGroups;
    }
}
