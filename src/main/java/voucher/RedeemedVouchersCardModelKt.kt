package voucher

import app.voucher.RedeemedVouchersCardModel
import com.airbnb.epoxy.ModelCollector

// The Kotlin builder Epoxy's processor writes beside RedeemedVouchersCardModel.
inline fun ModelCollector.redeemedVouchersCardModel(modelInitializer: RedeemedVouchersCardModel.() -> Unit) =
    add(RedeemedVouchersCardModel().apply(modelInitializer))
