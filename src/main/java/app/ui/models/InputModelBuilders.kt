package app.ui.models

import com.airbnb.epoxy.ModelCollector

// Kotlin model builders as Epoxy's processor writes them: the block sets up the model, which is then added.

inline fun ModelCollector.newTextField(modelInitializer: SectionInputFlatViewModel.() -> Unit) = add(SectionInputFlatViewModel().apply(modelInitializer))

inline fun ModelCollector.select(modelInitializer: SelectModel.() -> Unit) = add(SelectModel().apply(modelInitializer))
