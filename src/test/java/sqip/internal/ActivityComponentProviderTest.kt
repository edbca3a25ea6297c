/*
 * Checks that ActivityComponentProvider returns a component set with setForTest until clear is
 * called. After that it builds a DaggerBuyerVerificationActivityComponent, which needs
 * InAppPaymentsSdk.applicationContext set first.
 */
package sqip.internal

import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sqip.InAppPaymentsSdk
import sqip.internal.verification.BuyerVerificationActivity

@RunWith(RobolectricTestRunner::class)
class ActivityComponentProviderTest {
  @Test
  fun aComponentSetForTestStaysUntilCleared() {
    val component = object : BuyerVerificationActivityComponent {
      override fun inject(activity: BuyerVerificationActivity) {}
    }
    ActivityComponentProvider.setForTest(component)
    assertSame(component, ActivityComponentProvider.getActivityComponent())
    ActivityComponentProvider.clear()
    InAppPaymentsSdk.applicationContext = RuntimeEnvironment.getApplication()
    assertTrue(ActivityComponentProvider.getActivityComponent() is DaggerBuyerVerificationActivityComponent)
    // Clearing again keeps the built component from carrying over into other tests.
    ActivityComponentProvider.clear()
  }
}
