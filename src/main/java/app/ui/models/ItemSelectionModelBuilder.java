/*
 * Declares a chained builder contract: each setter returns the builder, and it takes a selection
 * model, a label, two no-argument Kotlin callbacks and one callback that receives a String.
 */
package app.ui.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface ItemSelectionModelBuilder {

    ItemSelectionModelBuilder setSelectionListener(SearchFilterView.Model model);

    ItemSelectionModelBuilder setLabel(CharSequence label);

    ItemSelectionModelBuilder setOnActionClick(Function0<Unit> onActionClick);

    ItemSelectionModelBuilder setOnTextChanged(Function1<? super String, Unit> onTextSubmitAction);

    ItemSelectionModelBuilder setOnDismiss(Function0<Unit> onDismissAction);

}
