/*
 * Pairs a category id and name read from JSON and turns the id into a SavingsGoalCategoryType. It
 * implements Serializable, so both fields travel with Java serialization.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class SavingsGoalCategory implements Serializable {
    @JsonProperty("Id")
    private int Id;
    @JsonProperty("Name")
    private String name;

    public int getId() {
        return Id;
    }

    public String getName() {
        return name;
    }

    /**
     * JsonIgnore keeps this derived value out of serialized output; ids 1 to 7 map in order
     * HomeAndInterior through Travel, anything else to Other.
     */
    @JsonIgnore
    public SavingsGoalCategoryType getType() {
        SavingsGoalCategoryType type;

        switch (Id) {
            case 1:
                type = SavingsGoalCategoryType.HomeAndInterior;
                break;
            case 2:
                type = SavingsGoalCategoryType.Family;
                break;
            case 3:
                type = SavingsGoalCategoryType.Vehicles;
                break;
            case 4:
                type = SavingsGoalCategoryType.Shopping;
                break;
            case 5:
                type = SavingsGoalCategoryType.Leisure;
                break;
            case 6:
                type = SavingsGoalCategoryType.Buffer;
                break;
            case 7:
                type = SavingsGoalCategoryType.Travel;
                break;
            default:
                type = SavingsGoalCategoryType.Other;
        }

        return type;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public enum SavingsGoalCategoryType {
        HomeAndInterior,
        Family,
        Vehicles,
        Shopping,
        Leisure,
        Buffer,
        Travel,
        /**
         * Jackson's fallback for unknown names when the mapper enables default enum values.
         */
        @JsonEnumDefaultValue Other,
    }
}
