/*
 * Turns a SwishGroup into a single Epoxy model group: the companion builds a list of card models,
 * and the constructor passes that list, with the card group layout, to EpoxyModelGroup. A group
 * with a phone number gets a header card followed by one info card for each info entry, and
 * otherwise gets an empty card. Every card's tap calls onClick with that card's click type and the
 * group's connectionId, and does nothing when the click type is null.
 */
package app.ui.models

import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import se.velvivio.R
import se.velvivio.ui.swish.SwishAction
import swish.SwishGroup

/**
 * buildModels runs while the superclass is being constructed, so the card list is fixed once the
 * group is created.
 */
class SwishCardGroup(context: Context, entries: SwishGroup, onClick: (SwishAction, String) -> Unit) : EpoxyModelGroup(
    R.layout.epoxy_model_card_group,
    ModelFactory.buildModels(context, entries, onClick)
) {
    companion object ModelFactory {
        fun buildModels(
            context: Context,
            swishGroup: SwishGroup,
            onClick: (SwishAction, String) -> Unit,
        ) = mutableListOf<EpoxyModel<*>>().apply {
            // Inner cards collect here and become the group's models, stacked one under another
            // by the card group layout.
            val cardModels = mutableListOf<EpoxyModel<*>>()

            // The empty card is added when there is no phone number or no info list
            swishGroup.phoneNumber?.let { phoneNumber ->
                // Header card with sendmoney
                cardModels.add(SwishHeaderCardModel().apply {
                    // Keys come from string templates, so a null field appears in the key as the
                    // text null.
                    setKey("${swishGroup.icon}, ${swishGroup.phoneNumber}")
                    swishGroup.icon?.let {
                        setIcon(it)
                    }
                    setTitle(phoneNumber)
                    swishGroup.sendMoney?.let {
                        setValue(context.getString(it))
                    }
                    setOnCardSelected {
                        swishGroup.clickType?.let {
                            onClick(it, swishGroup.connectionId)
                        }
                    }
                })

                // Inner cards
                swishGroup.info?.forEach { swishInfo ->
                    cardModels.add(SwishInfoCardModel().apply {
                        setKey("${swishGroup.phoneNumber}, ${swishInfo.value}")
                        setIcon(swishInfo.icon)
                        swishInfo.title?.let {
                            setHeaderTitle(context.getString(it))
                        }
                        swishInfo.value?.let {
                            setTitle(it)
                        }
                        setInfoText(swishInfo.infoText)
                        setButtonText(swishInfo.buttonTitle?.let { entry ->
                            context.getString(entry)
                        })
                        setButtonVisible(swishInfo.buttonVisible)
                        setOnCardSelected {
                            swishInfo.clickType?.let {
                                onClick(it, swishGroup.connectionId)
                            }
                        }
                    })
                }
            } ?: cardModels.add(SwishEmptyCardViewModel().apply {
                // The elvis operator before this card also fires when a phone number is present
                // but info is null, because the let block then ends in a null forEach result. With
                // a phone number and null info, the group gets the header card plus this empty
                // card, while an empty info list gives the header card alone.
                setKey("${swishGroup.icon}, ${swishGroup.description}")
                swishGroup.description?.let {
                    setTitle(context.getString(it))
                }
                setButtonText(swishGroup.buttonTitle?.let { context.getString(it) })
                setOnCardSelected {
                    swishGroup.clickType?.let {
                        onClick(it, swishGroup.connectionId)
                    }
                }
            })

            addAll(cardModels)
        }
    }
}
