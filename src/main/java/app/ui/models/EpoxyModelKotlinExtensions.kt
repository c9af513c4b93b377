/*
 * Each builder creates a fresh model, runs the block on it through apply and then adds the result,
 * so the id and fields are set before add sees the model.
 */
package app.ui.models

import com.airbnb.epoxy.ModelCollector

// The Kotlin model builders Epoxy's processor writes beside the models: `space { id("top"); height(8) }` adds
// the model the block sets up. The lists name the same model under several builders.

inline fun ModelCollector.space(modelInitializer: SpaceModel.() -> Unit) = add(SpaceModel().apply(modelInitializer))

/**
 * spaceModel and spaceView just forward to space, so all three add a SpaceModel.
 */
inline fun ModelCollector.spaceModel(modelInitializer: SpaceModel.() -> Unit) = space(modelInitializer)

inline fun ModelCollector.spaceView(modelInitializer: SpaceModel.() -> Unit) = space(modelInitializer)

inline fun ModelCollector.groupHeader(modelInitializer: GroupHeaderModel.() -> Unit) = add(GroupHeaderModel().apply(modelInitializer))

inline fun ModelCollector.loader(modelInitializer: LoaderViewModel.() -> Unit) = add(LoaderViewModel().apply(modelInitializer))

/**
 * loaderView and loaderViewModel forward to loader and add the same LoaderViewModel.
 */
inline fun ModelCollector.loaderView(modelInitializer: LoaderViewModel.() -> Unit) = loader(modelInitializer)

inline fun ModelCollector.loaderViewModel(modelInitializer: LoaderViewModel.() -> Unit) = loader(modelInitializer)

inline fun ModelCollector.sectionSwishFlat(modelInitializer: SectionSwishFlatModel.() -> Unit) = add(SectionSwishFlatModel().apply(modelInitializer))
/**
 * sectionHeader adds a SectionHeaderFlatViewWithCheckboxModel and marketingChoice below adds a
 * MarketingChoicesSectionFlatViewModel, so the builder name differs from the model it makes.
 */
inline fun ModelCollector.sectionHeader(modelInitializer: SectionHeaderFlatViewWithCheckboxModel.() -> Unit) = add(SectionHeaderFlatViewWithCheckboxModel().apply(modelInitializer))

inline fun ModelCollector.marketingChoice(modelInitializer: MarketingChoicesSectionFlatViewModel.() -> Unit) = add(MarketingChoicesSectionFlatViewModel().apply(modelInitializer))

inline fun ModelCollector.noticeCardWithButtons(modelInitializer: NoticeCardWithButtonsViewModel.() -> Unit) = add(NoticeCardWithButtonsViewModel().apply(modelInitializer))

/**
 * Being inline, these functions copy the block into the caller, so no lambda object is made for
 * each model.
 */
inline fun ModelCollector.quickSettingsCard(modelInitializer: QuickSettingsCardViewModel.() -> Unit) = add(QuickSettingsCardViewModel().apply(modelInitializer))
