/*
 * Resolves the ten period selector text views of a development range layout and exposes each one
 * as a public field. The periods run from one day to ten years, plus the current year. bind is the
 * only entry point, so the caller must already hold the inflated tree, and its root must be a
 * LinearLayout. bind looks the children up one by one. It either builds the binding or throws,
 * naming the first id it could not find.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;
import androidx.viewbinding.ViewBindings;

public final class DevelopmentRangeBinding {
  @NonNull
  public final ICABankTextView fiveYears;

  @NonNull
  public final ICABankTextView oneDay;

  @NonNull
  public final ICABankTextView oneMonth;

  @NonNull
  public final ICABankTextView oneWeek;

  @NonNull
  public final ICABankTextView oneYear;

  @NonNull
  public final ICABankTextView sixMonths;

  @NonNull
  public final ICABankTextView tenYears;

  @NonNull
  public final ICABankTextView thisYear;

  @NonNull
  public final ICABankTextView threeMonths;

  @NonNull
  public final ICABankTextView threeYears;

  /**
   * Stores each text view in the field for its period. Nothing is checked here, because bind calls
   * this constructor only after every lookup has succeeded.
   */
  private DevelopmentRangeBinding(@NonNull LinearLayout rootLayout,
      @NonNull ICABankTextView fiveYears,
      @NonNull ICABankTextView oneDay, @NonNull ICABankTextView oneMonth,
      @NonNull ICABankTextView oneWeek, @NonNull ICABankTextView oneYear,
      @NonNull ICABankTextView sixMonths, @NonNull ICABankTextView tenYears,
      @NonNull ICABankTextView thisYear, @NonNull ICABankTextView threeMonths,
      @NonNull ICABankTextView threeYears) {
    this.fiveYears = fiveYears;
    this.oneDay = oneDay;
    this.oneMonth = oneMonth;
    this.oneWeek = oneWeek;
    this.oneYear = oneYear;
    this.sixMonths = sixMonths;
    this.tenYears = tenYears;
    this.thisYear = thisYear;
    this.threeMonths = threeMonths;
    this.threeYears = threeYears;
  }

  @NonNull
  public static DevelopmentRangeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that, after a break, it names the missing view.
    // For example, if development_one_week is absent, the first three lookups succeed and the
    // message names that id.
    int id;
    missingId: {
      // The lookup order is five years, one day, one month, one week, one year, six months, ten
      // years, this year, three months, three years. When several views are missing, only the
      // first in this order is reported.
      id = R.id.development_five_years;
      ICABankTextView fiveYears = (ICABankTextView) ViewBindings.findChildViewById(rootView, R.id.development_five_years);
      if (fiveYears == null) {
        break missingId;
      }

      id = R.id.development_one_day;
      ICABankTextView oneDay = (ICABankTextView) ViewBindings.findChildViewById(rootView, R.id.development_one_day);
      if (oneDay == null) {
        break missingId;
      }

      id = R.id.development_one_month;
      ICABankTextView oneMonth = (ICABankTextView) ViewBindings.findChildViewById(rootView, R.id.development_one_month);
      if (oneMonth == null) {
        break missingId;
      }

      id = R.id.development_one_week;
      ICABankTextView oneWeek = (ICABankTextView) ViewBindings.findChildViewById(rootView, R.id.development_one_week);
      if (oneWeek == null) {
        break missingId;
      }

      id = R.id.development_one_year;
      ICABankTextView oneYear = (ICABankTextView) ViewBindings.findChildViewById(rootView, R.id.development_one_year);
      if (oneYear == null) {
        break missingId;
      }

      id = R.id.development_six_months;
      ICABankTextView sixMonths = (ICABankTextView) ViewBindings.findChildViewById(rootView, R.id.development_six_months);
      if (sixMonths == null) {
        break missingId;
      }

      id = R.id.development_ten_years;
      ICABankTextView tenYears = (ICABankTextView) ViewBindings.findChildViewById(rootView, R.id.development_ten_years);
      if (tenYears == null) {
        break missingId;
      }

      id = R.id.development_this_year;
      ICABankTextView thisYear = (ICABankTextView) ViewBindings.findChildViewById(rootView, R.id.development_this_year);
      if (thisYear == null) {
        break missingId;
      }

      id = R.id.development_three_months;
      ICABankTextView threeMonths = (ICABankTextView) ViewBindings.findChildViewById(rootView, R.id.development_three_months);
      if (threeMonths == null) {
        break missingId;
      }

      id = R.id.development_three_years;
      ICABankTextView threeYears = (ICABankTextView) ViewBindings.findChildViewById(rootView, R.id.development_three_years);
      if (threeYears == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new DevelopmentRangeBinding((LinearLayout) rootView, fiveYears, oneDay, oneMonth,
          oneWeek, oneYear, sixMonths, tenYears, thisYear, threeMonths, threeYears);
    }
    // Throws NullPointerException carrying the full resource name rather than returning a partly
    // filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
