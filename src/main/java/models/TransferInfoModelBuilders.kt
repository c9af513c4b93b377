package models

import app.ui.models.AccountItemFlatModel
import app.ui.models.StepDescriptionFlatViewModel
import com.airbnb.epoxy.ModelCollector

// Kotlin model builders as Epoxy's processor writes them: the block sets up the model, which is then added.

inline fun ModelCollector.accountItemFlatModel(modelInitializer: AccountItemFlatModel.() -> Unit) = add(AccountItemFlatModel().apply(modelInitializer))

inline fun ModelCollector.stepDescriptionFlatViewModel(modelInitializer: StepDescriptionFlatViewModel.() -> Unit) = add(StepDescriptionFlatViewModel().apply(modelInitializer))
