/*
 * Provides the error adapter and the Retrofit service once per component. provideSpeleoId has no
 * scope, so each injection calls generator.next() for a new value.
 */
package sqip.internal.verification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit
import sqip.internal.SpeleoIdGenerator
import sqip.internal.verification.models.ConnectErrorResponse
import sqip.internal.verification.server.SquareThreeDsService

@Module
internal object BuyerVerificationModule {
  @Provides
  @Singleton
  fun createErrorResponseAdapter(moshi: Moshi): JsonAdapter<ConnectErrorResponse> =
    moshi.adapter(ConnectErrorResponse::class.java)

  @Provides
  @Named("speleoId")
  fun provideSpeleoId(generator: SpeleoIdGenerator): String = generator.next()

  /**
   * Retrofit builds the service's implementation from its interface.
   */
  @Provides
  @Singleton
  fun squareThreeDsService(retrofit: Retrofit): SquareThreeDsService =
    retrofit.create(SquareThreeDsService::class.java)
}
