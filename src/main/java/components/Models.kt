package components

// The dispute list names the app's Epoxy models by their generated names in this package.

typealias CardModel_ = app.ui.models.CardItemViewModel
typealias HeaderModel_ = app.ui.models.GroupHeaderModel
typealias ErrorModel_ = app.ui.models.CongratulatoryCardViewModel
typealias LoaderModel_ = app.ui.models.LoaderViewModel
