// Stand-in of the vendor 3DS SDK's challenge parameters and the receiver of a challenge's end.
package com.netcetera.threeds.sdk.api.transaction.challenge

import com.netcetera.threeds.sdk.api.transaction.challenge.events.CompletionEvent
import com.netcetera.threeds.sdk.api.transaction.challenge.events.ProtocolErrorEvent
import com.netcetera.threeds.sdk.api.transaction.challenge.events.RuntimeErrorEvent

class ChallengeParameters {
  var threeDSServerTransactionID: String? = null
    private set
  var acsRefNumber: String? = null
  var acsSignedContent: String? = null
  var acsTransactionID: String? = null
  var threeDSRequestorAppURL: String? = null

  fun set3DSServerTransactionID(threeDSServerTransactionID: String) {
    this.threeDSServerTransactionID = threeDSServerTransactionID
  }
}

interface ChallengeStatusReceiver {
  fun completed(completionEvent: CompletionEvent)

  fun cancelled()

  fun timedout()

  fun protocolError(protocolErrorEvent: ProtocolErrorEvent)

  fun runtimeError(runtimeErrorEvent: RuntimeErrorEvent)
}
