/*
 * Wraps the Categories list under a longer Java name, savingsGoalCategories; the annotation maps
 * the key, so renaming the field leaves the JSON unchanged.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import se.velvivio.api.domain.SavingsGoalCategory;

public class SavingsGoalCategoriesResponse {
    @JsonProperty("Categories")
    private List<SavingsGoalCategory> savingsGoalCategories;

    public SavingsGoalCategoriesResponse() {
    }

    public List<SavingsGoalCategory> getSavingsGoalCategories() {
        return savingsGoalCategories;
    }

    public void setSavingsGoalCategories(List<SavingsGoalCategory> savingsGoalCategories) {
        this.savingsGoalCategories = savingsGoalCategories;
    }
}
