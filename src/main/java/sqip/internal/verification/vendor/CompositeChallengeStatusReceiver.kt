/*
 * Forwards each of the five ChallengeStatusReceiver callbacks, with its event object unchanged, to
 * a list of receivers that is fixed when the object is built. Every method is the same loop over
 * that list, so each receiver sees the same event instance.
 */
package sqip.internal.verification.vendor

import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver

/**
 * Hands each challenge event to every receiver that it holds, in their order; a null one is
 * skipped.
 */
internal class CompositeChallengeStatusReceiver(
  vararg receivers: ChallengeStatusReceiver?
) : ChallengeStatusReceiver {
  /**
   * Nulls are dropped once, at construction. An empty or all-null vararg makes every callback a
   * no-op. If one receiver throws, forEach stops and the receivers after it don't get the event.
   */
  private val receivers = receivers.filterNotNull()

  override fun completed(completionEvent: ChallengeStatusReceiver.CompletionEvent) =
    receivers.forEach { it.completed(completionEvent) }

  override fun cancelled() = receivers.forEach { it.cancelled() }

  override fun timedout() = receivers.forEach { it.timedout() }

  override fun protocolError(protocolErrorEvent: ChallengeStatusReceiver.ProtocolErrorEvent) =
    receivers.forEach { it.protocolError(protocolErrorEvent) }

  override fun runtimeError(runtimeErrorEvent: ChallengeStatusReceiver.RuntimeErrorEvent) =
    receivers.forEach { it.runtimeError(runtimeErrorEvent) }
}
