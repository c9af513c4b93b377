/*
 * The models appear in the order the builders are called, each a new instance; some builders are
 * second names for others.
 */
package models

import app.ui.models.CardItemViewModel
import app.ui.models.SectionButtonFlatViewModel
import app.ui.models.SectionDescriptionFlatViewModel_
import app.ui.models.SectionInputFlatViewModel
import app.ui.models.StepDescriptionFlatViewModel
import com.airbnb.epoxy.ModelCollector

// Kotlin model builders as Epoxy's processor writes them: the block sets up the model, which is then added.

inline fun ModelCollector.cardItem(modelInitializer: CardItemViewModel.() -> Unit) = add(CardItemViewModel().apply(modelInitializer))

inline fun ModelCollector.stepDescriptionFlat(modelInitializer: StepDescriptionFlatViewModel.() -> Unit) = add(StepDescriptionFlatViewModel().apply(modelInitializer))

inline fun ModelCollector.sectionInputFlat(modelInitializer: SectionInputFlatViewModel.() -> Unit) = add(SectionInputFlatViewModel().apply(modelInitializer))

/**
 * cardItemView and inputFlat only forward, so they build the same model types as cardItem and
 * sectionInputFlat.
 */
inline fun ModelCollector.cardItemView(modelInitializer: CardItemViewModel.() -> Unit) = cardItem(modelInitializer)

inline fun ModelCollector.inputFlat(modelInitializer: SectionInputFlatViewModel.() -> Unit) = sectionInputFlat(modelInitializer)

/**
 * Only this builder uses SectionDescriptionFlatViewModel_, the class whose name ends in an
 * underscore, so its block sees that class's setters.
 */
inline fun ModelCollector.descriptionFlat(modelInitializer: SectionDescriptionFlatViewModel_.() -> Unit) = add(SectionDescriptionFlatViewModel_().apply(modelInitializer))

inline fun ModelCollector.buttonFlat(modelInitializer: SectionButtonFlatViewModel.() -> Unit) = add(SectionButtonFlatViewModel().apply(modelInitializer))
