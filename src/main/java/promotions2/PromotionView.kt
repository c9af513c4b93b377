/*
 * Shows one ad spot from the ad SDK, clipped to a circle, with a placeholder image visible until
 * an ad arrives. loadSpot resets the visibility and starts the load, then the SDK listener set in
 * init swaps the placeholder and the ad view on success or shows the placeholder again on failure.
 */
package promotions2

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralnoro.ia.android.sdk.AdEvent
import com.ralnoro.ia.android.sdk.SpotListener
import app.databinding.SasPromotionBinding

class PromotionView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private val binding =
      SasPromotionBinding.inflate(LayoutInflater.from(context), this)

  init {
    binding.rootLayout.clipToOutline = true
    // clipToOutline combined with this oval outline makes the whole layout draw inside the circle.
    binding.rootLayout.outlineProvider = CircleOutlineProvider()

    binding.adView.setActionInBrowser(true)
    binding.adView.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
    binding.adView.webView.isScrollbarFadingEnabled = false

    binding.adView.setDelegate(object : SpotListener() {
      override fun onAdLoaded(event: AdEvent?) {
        super.onAdLoaded(event)
        binding.placeholderImage.visibility = View.GONE
        binding.adView.visibility = View.VISIBLE
      }

      override fun onAdFailedToLoad(event: AdEvent?, code: Int, message: String?, description: String?) {
        super.onAdFailedToLoad(event, code, message, description)
        binding.placeholderImage.visibility = View.VISIBLE
        binding.adView.visibility = View.GONE
      }
    })
  }

  private class CircleOutlineProvider : ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline?) {
      if (view != null) {
        // Outline starts from the view's bounds, then setOval replaces its shape with a circle.
        BOUNDS.getOutline(view, outline)

        // For a 300×200 view: radius 100, centre (150, 100), oval (50, 0, 250, 200), a circle
        // centred on the shorter side.
        val radius = Math.min(view.width, view.height) / 2
        val x = view.width / 2
        val y = view.height / 2

        outline?.setOval(x - radius, y - radius, x + radius, y + radius)
      }
    }
  }

  fun loadSpot(spotId: String) {
    binding.placeholderImage.visibility = View.VISIBLE
    // INVISIBLE rather than GONE keeps the ad view's layout space while it loads behind the
    // placeholder.
    binding.adView.visibility = View.INVISIBLE
    binding.adView.load(spotId, null)
  }
}
