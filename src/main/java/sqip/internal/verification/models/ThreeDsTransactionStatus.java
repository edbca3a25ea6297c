package sqip.internal.verification.models;

import com.squareup.moshi.Json;

import org.jetbrains.annotations.NotNull;

public enum ThreeDsTransactionStatus {
    /**
     * Authentication/Account Verification Successful
     */
    @Json(name = "Y") AUTHENTICATED("Y"),

    /**
     * Not Authenticated /Account Not Verified; Transaction denied
     */
    @Json(name = "N") NOT_AUTHENTICATED("N"),

    /**
     * Authentication/ Account Verification Could Not Be Performed; Technical or other problem, as indicated in ARes
     * or RReq
     */
    @Json(name = "U") UNABLE_TO_PERFORM_AUTHENTICATION("U"),

    /**
     * Attempts Processing Performed; Not Authenticated/Verified , but a proof of attempted authentication/verification is
     * provided
     */
    @Json(name = "A") AUTHENTICATION_ATTEMPTED("A"),

    /**
     * Authentication/ Account Verification Rejected; Issuer is rejecting authentication/verification and request that
     * authorization not be attempted.
     */
    @Json(name = "R") AUTHENTICATION_ATTEMPT_REJECTED("R"),

    /**
     * Challenge Required; Additional authentication is required using the CReq/CRes
     */
    @Json(name = "C") CHALLENGE_REQUIRED("C"),

    /**
     * Challenge Required; Decoupled Authentication confirmed.
     */
    @Json(name = "D") DECOUPLED_AUTHENTICATION_REQUIRED("D");

    @NotNull
    private final String value;

    ThreeDsTransactionStatus(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
