package models

import app.ui.models.SearchResultCardModel
import app.ui.models.SectionHeaderCardModel
import com.airbnb.epoxy.ModelCollector

// Kotlin model builders as Epoxy's processor writes them: the block sets up the model, which is then added.

inline fun ModelCollector.searchResultCard(modelInitializer: SearchResultCardModel.() -> Unit) = add(SearchResultCardModel().apply(modelInitializer))

inline fun ModelCollector.sectionHeaderItem(modelInitializer: SectionHeaderCardModel.() -> Unit) = add(SectionHeaderCardModel().apply(modelInitializer))
