package app.ui.models

// Epoxy's generated names (the model class name plus "_") under which some screens build these models.

typealias CardItemViewModel_ = CardItemViewModel
typealias SectionButtonFlatViewModel_ = SectionButtonFlatViewModel
typealias SectionInputFlatViewModel_ = SectionInputFlatViewModel
typealias SectionItemIconFlatModel_ = SectionItemIconFlatModel
typealias SectionTermsViewModel_ = SectionTermsViewModel
