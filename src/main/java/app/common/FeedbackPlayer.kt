package app.common

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import se.velvivio.R

/**
 * Emits a short sound and/or a vibration when necessary.
 * @param context The Context used to get vibrator and resources.
 * @param audioResource The sound resource to be played, default is `R.raw.ping`.
 */
class FeedbackPlayer(context: Context, audioResource: Int = R.raw.ping) {
    private val player: MediaPlayer = MediaPlayer.create(context, audioResource)
    /**
     * If there's no Vibrator, vibrate does nothing.
     */
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

    fun play(): Boolean {
        // A call made while the sound is still playing is ignored and returns false.
        if (player.isPlaying)
            return false

        player.start()
        return true
    }

    /**
     * After release, play can't be used again.
     */
    fun release() {
        player.release()
    }

    fun vibrate(durationms: Long) {
        // VibrationEffect exists only from API 26 (O), so older devices use the plain duration
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            vibrator?.vibrate(VibrationEffect.createOneShot(durationms, VibrationEffect.DEFAULT_AMPLITUDE))
        else
            vibrator?.vibrate(durationms)
    }
}
