/*
 * Builds a BuyerVerificationActivityComponent through its Dagger builder on first request and
 * caches it in one field. clear() drops the cache, so the next getActivityComponent() builds a new
 * instance. setForTest puts a given component in the field, and getActivityComponent returns it
 * instead of building one.
 */
package sqip.internal

import androidx.annotation.VisibleForTesting

/**
 * Holds the activity component so that it is only loaded when needed and unloaded when not.
 */
internal object ActivityComponentProvider {
    private var activityComponentInternal: BuyerVerificationActivityComponent? = null

    private fun getActivityComponentInternal(): BuyerVerificationActivityComponent? {
            // A build happens only while the field is null, so repeated calls reuse one instance.
            if (activityComponentInternal == null) {
                activityComponentInternal = DaggerBuyerVerificationActivityComponent
                    .builder()
                    .build()
            }
            return activityComponentInternal
        }

    /**
     * Callers that already hold the old component keep it. Only later lookups get a rebuilt one.
     */
    fun clear() {
        activityComponentInternal = null
    }

    fun getActivityComponent(): BuyerVerificationActivityComponent {
        return getActivityComponentInternal()!!
    }

    @VisibleForTesting
    fun setForTest(component: BuyerVerificationActivityComponent) {
        activityComponentInternal = component
    }
}
