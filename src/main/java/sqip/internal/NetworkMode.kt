/*
 * Global, mutable server choice. The component reads baseUrl only when it first builds Retrofit,
 * so a later change misses a graph already built.
 */
package sqip.internal

/**
 * The verification server that the library talks to: production, unless the app points it at
 * another before the verification screen starts.
 */
object NetworkMode {
  var endpoint: Endpoint = Endpoint.PRODUCTION

  data class Endpoint(val baseUrl: String) {
    companion object {
      @JvmField val PRODUCTION = Endpoint("https://connect.squareup.com/")
    }
  }
}
