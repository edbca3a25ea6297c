/*
 * Declares CardEntryResult with a nested CardAndNonceResult, both without members.
 */
package sqip.internal

/**
 * A success or an error. FakeMode names it; nothing builds one yet.
 */
internal sealed class Result<out S, out E>

internal class CardEntryResult {
  class CardAndNonceResult
}
