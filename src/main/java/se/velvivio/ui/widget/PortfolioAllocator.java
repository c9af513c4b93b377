/*
 * A process-wide singleton that holds the fund shares of a portfolio being built and an allocation
 * flag. Removing a share, or adding one when asked to, re-splits 100 percent evenly over the
 * current items.
 */
package se.velvivio.ui.widget;

import app.select.FundShare;

import java.util.ArrayList;
import java.util.List;

public enum PortfolioAllocator {
    INSTANCE;
    public boolean allocationEnabled;
    private List<FundShare> items;

    // Splits 100 evenly over the items; the rounding remainder goes to the first item
    private void distributeEvenly() {
        // Integer division leaves a remainder for the first item: three items get 33 each, and the
        // first then gets 34. Callers reach here only with at least one item.
        int share = 100 / items.size();
        int distributed = 0;
        for (FundShare item : items) {
            item.setPercentage(share);
            distributed += share;
        }
        int remaining = 100 - distributed;
        if (remaining > 0) {
            FundShare first = items.get(0);
            first.setPercentage(first.getPercentage() + remaining);
        }
    }

    public void add(FundShare fundShare, boolean shouldDistribute) {
        if (items == null) {
            items = new ArrayList();
        }
        items.add(fundShare);
        if (items.size() > 0 && shouldDistribute) {
            distributeEvenly();
        }
    }

    public void reset() {
        allocationEnabled = false;
        // getItems creates a new empty list on its next call.
        items = null;
    }

    public List<FundShare> getItems() {
        if (items == null) {
            items = new ArrayList();
        }
        return items;
    }

    public void remove(FundShare fundShare) {
        if (items == null) {
            items = new ArrayList();
        }
        items.remove(fundShare);
        if (items.size() > 0) {
            distributeEvenly();
        }
    }
}
