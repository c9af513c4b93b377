/*
 * Each builder makes a new model, runs the block on it through apply and adds it; fuiInputFlat and
 * fuiSelectFlat reuse the first two builders.
 */
package app.ui.models

import com.airbnb.epoxy.ModelCollector

// Kotlin model builders as Epoxy's processor writes them: the block sets up the model, which is then added.

inline fun ModelCollector.newTextField(modelInitializer: SectionInputFlatViewModel.() -> Unit) = add(SectionInputFlatViewModel().apply(modelInitializer))

inline fun ModelCollector.select(modelInitializer: SelectModel.() -> Unit) = add(SelectModel().apply(modelInitializer))

/**
 * fuiInputFlat forwards to newTextField, so both add a SectionInputFlatViewModel.
 */
inline fun ModelCollector.fuiInputFlat(modelInitializer: SectionInputFlatViewModel.() -> Unit) = newTextField(modelInitializer)

/**
 * fuiSelectFlat forwards to select and adds a SelectModel.
 */
inline fun ModelCollector.fuiSelectFlat(modelInitializer: SelectModel.() -> Unit) = select(modelInitializer)

/**
 * fuiButtonFlat, fuiDescriptionFlat and fuiCard each build their own model directly instead of
 * forwarding.
 */
inline fun ModelCollector.fuiButtonFlat(modelInitializer: SectionButtonFlatViewModel.() -> Unit) = add(SectionButtonFlatViewModel().apply(modelInitializer))

inline fun ModelCollector.fuiDescriptionFlat(modelInitializer: SectionDescriptionFlatViewModel.() -> Unit) = add(SectionDescriptionFlatViewModel().apply(modelInitializer))

inline fun ModelCollector.fuiCard(modelInitializer: CardItemViewModel.() -> Unit) = add(CardItemViewModel().apply(modelInitializer))
