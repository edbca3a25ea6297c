/*
 * Each event is logged at info level as its toString. The component keeps one EventLogger for both
 * the activity and the verifier.
 */
package sqip.internal.event

import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Where the library's events go: each one is written to the device log.
 */
@Singleton
internal class EventLogger @Inject constructor() {
  fun log(event: IapEvent) {
    Log.i(TAG, event.toString())
  }

  private companion object {
    const val TAG = "IapEvent"
  }
}
