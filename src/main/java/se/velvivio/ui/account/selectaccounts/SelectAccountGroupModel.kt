/*
 * Wraps one SelectAccountsViewData item in an Epoxy model group, so each list row is built from a
 * single sealed-class value. The companion's createModels runs before the group exists and picks
 * child models by subtype. It passes the optional click listener only to the Total switch row. The
 * init block then builds the group id from the same value. Header, Toggle and anything else caught
 * by the else branch add no child model.
 */
package se.velvivio.ui.account.selectaccounts

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import app.ui.models.AccountCardModel as AccountCardViewModel_
import app.ui.models.AccountDropModel as AccountDropFlatViewModel_
import app.ui.models.SpaceModel as EmptySpaceViewModel_
import app.ui.models.SectionSwitchFlatModel as SectionSwitchFlatViewModel_
import app.ui.models.SelectAccountDividerViewModel as SelectAccountDividerViewModel_
import se.velvivio.R

class SelectAccountGroupModel(
    viewData: SelectAccountsViewData,
    listener: View.OnClickListener? = null
) : EpoxyModelGroup(R.layout.epoxy_model_group, createModels(viewData, listener)) {

    init {
        // A data class toString lists every property, so Divider(id = "d1") gives the id
        // "Divider(id=d1)". Any changed field yields a new id, and Epoxy then treats the row as a
        // different item.
        id(viewData.toString())
    }

    // Always spans the full row
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    companion object {
        /**
         * Lives in the companion because it must run inside the superclass constructor call,
         * before this instance exists.
         */
        private fun createModels(
            viewData: SelectAccountsViewData,
            checkBoxClick: View.OnClickListener?
        ): List<EpoxyModel<*>> =
            mutableListOf<EpoxyModel<*>>().apply {
                when (viewData) {
                    is SelectAccountsViewData.Account -> {
                        this += AccountCardViewModel_()
                            .setId(viewData.id)
                            .setAccountTitle(viewData.title)
                            .icon(viewData.icon)
                    }
                    is SelectAccountsViewData.DropZone -> {
                        this += AccountDropFlatViewModel_()
                            .setIdString(viewData.id)
                            .title(viewData.title)
                    }
                    is SelectAccountsViewData.Total -> {
                        // The id joins title and isEnabled, so "Total" with true gives
                        // "Totaltrue". Flipping isEnabled changes the id, while flipping isChecked
                        // keeps it.
                        this += SectionSwitchFlatViewModel_()
                            .setId(viewData.title + viewData.isEnabled)
                            .setTitle(viewData.title)
                            .setDescription(viewData.description)
                            .setChecked(viewData.isChecked)
                            .setIsEnabled(viewData.isEnabled)
                            .setCheckboxClick(checkBoxClick)
                    }
                    is SelectAccountsViewData.Space -> {
                        this += EmptySpaceViewModel_()
                            .setId(viewData.id)
                            .height(viewData.heightInDp)
                    }
                    is SelectAccountsViewData.Divider -> {
                        this += SelectAccountDividerViewModel_().id(viewData.id)
                    }
                    else -> Unit
                }
            }
    }
}
