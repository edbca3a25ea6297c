package sqip.internal

import android.os.Handler
import kotlin.math.max
import javax.inject.Inject

internal class MainThreadDelayedExecutor @Inject constructor(
        private val handler: Handler,
        private val now: () -> Long
) : DelayedExecutor {
    // Posts the action so that it runs once `now()` reaches `time`, or immediately if already past.
    override fun execute(time: Long, action: () -> Unit) {
        // A time already past gives zero: time 100 with now() 130 posts with delay 0, not -30.
        val delay = max(time - now(), 0L)
        handler.postDelayed({ action() }, delay)
    }
}
