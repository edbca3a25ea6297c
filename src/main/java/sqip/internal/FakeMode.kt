package sqip.internal

/**
 * No-op stand-in; neither method does anything with its callback.
 */
internal object FakeMode {
  fun setResultsProvider(callback: () -> Result<CardEntryResult.CardAndNonceResult, String>) {
  }

  fun sendResult(callback: (Result<CardEntryResult.CardAndNonceResult, String>) -> Unit) {
  }
}
