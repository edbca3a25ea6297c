/*
 * Declares the Retrofit endpoints that create and update a verification token and run 3DS
 * authentication against it; every call sends speleoId as the X-Speleo-Trace-Id header.
 */
package sqip.internal.verification.server;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SquareThreeDsService {

  @POST("/v2/analytics/verifications")
  @NotNull
  Call<VerificationResponse> createVerifyBuyerToken(
      @Body @NotNull CreateVerificationRequest request,
      @Header("X-Speleo-Trace-Id") @NotNull String speleoId
  );

  /**
   * Retrofit fills {token} from the token argument and URL-encodes it, so callers pass the raw
   * token string.
   */
  @PUT("/v2/analytics/verifications/{token}")
  @NotNull
  Call<VerificationResponse> updateVerifyBuyerToken(
      @Path("token") @NotNull String token,
      @Body @NotNull UpdateVerificationRequest request,
      @Header("X-Speleo-Trace-Id") @NotNull String speleoId
  );

  /**
   * Returns a Call that sends nothing until it is executed or enqueued.
   */
  @PUT("/v2/analytics/verifications/{token}/three-ds-authentication")
  @NotNull
  Call<ThreeDsAuthenticateResponse> authenticate(
      @Path("token") @NotNull String token,
      @Body @NotNull ThreeDsAuthenticateRequest request,
      @Header("X-Speleo-Trace-Id") @NotNull String speleoId
  );
}
