/*
 * Builds a FundListAdapter from funds sorted by a chosen SortOrder, then regrouped. Funds whose
 * lower-cased name starts with a fixed prefix come first in name order, followed by all the rest
 * in the chosen order. The comparators sort by name, by category then rating, by category then
 * name, or by administration fee.
 */
package se.velvivio.ui.widget;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.select.FundDataAdapter;
import se.velvivio.api.domain.Fund;

public class FundListAdapter extends FundDataAdapter<Fund> {

    public enum SortOrder {
        Alphabetic, Rating, AministrationFee, Category
    }

    public FundListAdapter(Context context, List<Fund> list) {
        super(context, list);
    }

    /**
     * Sorts the caller's list in place. A null sortOrder skips sorting. A null list gives an
     * adapter over an empty list, since both filters return empty lists for null.
     */
    public static FundListAdapter createSorted(Context context, List<Fund> list, SortOrder sortOrder) {
        if (!(sortOrder == null || list == null)) {
            switch (sortOrder) {
                case Alphabetic:
                    Collections.sort(list, new FundNameComparator());
                    break;
                case Rating:
                    Collections.sort(list, new CategoryRatingComparator());
                    break;
                case AministrationFee:
                    Collections.sort(list, new AdministrationFeeComparator());
                    break;
                case Category:
                    Collections.sort(list, new CategoryNameComparator());
                    break;
            }
        }
        // The filters keep iteration order, so funds outside the prefix group stay in the order
        // just sorted.
        return new FundListAdapter(context, combineLists(list));
    }

    private static List<Fund> combineLists(List<Fund> list) {
        List<Fund> sortedList = new ArrayList();
        List<Fund> velviVioFunds = filterVelviVio(list);
        Collections.sort(velviVioFunds, new FundNameComparator());
        List<Fund> others = filterOthers(list);
        sortedList.addAll(velviVioFunds);
        sortedList.addAll(others);
        return sortedList;
    }

    private static List<Fund> filterVelviVio(List<Fund> allFunds) {
        final List<Fund> filtered = new ArrayList();
        if (allFunds != null) {
            for (Fund element : allFunds) {
                // Each fund must have a non-null name. filterOthers applies the same test negated,
                // so every fund lands in exactly one group.
                if (element.getName().toLowerCase().startsWith("ica banken")) {
                    filtered.add(element);
                }
            }
        }
        return filtered;
    }

    private static List<Fund> filterOthers(List<Fund> allFunds) {
        final List<Fund> filtered = new ArrayList();
        if (allFunds != null) {
            for (Fund element : allFunds) {
                if (!element.getName().toLowerCase().startsWith("ica banken")) {
                    filtered.add(element);
                }
            }
        }
        return filtered;
    }

    /**
     * Case-insensitive name order, also used for the prefix group.
     */
    private static class FundNameComparator implements Comparator<Fund> {
        @Override
        public int compare(Fund f1, Fund f2) {
            return f1.getName().compareToIgnoreCase(f2.getName());
        }
    }

    private static class CategoryRatingComparator implements Comparator<Fund> {
        @Override
        public int compare(Fund f1, Fund f2) {
            // Funds without a category come last, as in CategoryNameComparator.
            if (f1.getCategory() == null || f2.getCategory() == null) {
                if (f1.getCategory() != null || f2.getCategory() != null) {
                    return f1.getCategory() == null ? 1 : -1;
                }
                // When both categories are null, rating alone decides, highest first.
                return f2.getRating() - f1.getRating();
            }
            int categoryDif = f1.getCategory().compareToIgnoreCase(f2.getCategory());
            // Within a category, the higher rating comes first, for example 5 before 3.
            return categoryDif != 0 ? categoryDif : f2.getRating() - f1.getRating();
        }
    }

    private static class CategoryNameComparator implements Comparator<Fund> {
        @Override
        public int compare(Fund f1, Fund f2) {
            // Funds without a category come last, ordered by name alone; FundListTabFragment keeps
            // them in the section before them.
            if (f1.getCategory() == null || f2.getCategory() == null) {
                if (f1.getCategory() != null || f2.getCategory() != null) {
                    return f1.getCategory() == null ? 1 : -1;
                }
                return f1.getName().compareToIgnoreCase(f2.getName());
            }
            int categoryDif = f1.getCategory().compareToIgnoreCase(f2.getCategory());
            return categoryDif != 0 ? categoryDif : f1.getName().compareToIgnoreCase(f2.getName());
        }
    }

    /**
     * Orders by lower administration fee first, for example a fee of 1 before 2. Equal fees return
     * 0, so Collections.sort keeps their previous order. Every fund needs non-null fund fees.
     */
    private static class AdministrationFeeComparator implements Comparator<Fund> {
        @Override
        public int compare(Fund f1, Fund f2) {
            if (f2.getFundFees().getAdministrationFee() > f1.getFundFees().getAdministrationFee()) {
                return -1;
            }
            if (f2.getFundFees().getAdministrationFee() < f1.getFundFees().getAdministrationFee()) {
                return 1;
            }
            return 0;
        }
    }
}
