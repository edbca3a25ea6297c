/*
 * Tests two behaviours of FastSafeParcelableJsonResponse through a minimal subclass. toByteArray
 * must give exactly the marshalled bytes of what writeToParcel writes. equals and hashCode must
 * follow the values of the mapped fields that are set.
 */
package com.google.android.gms.common.server.response

import android.os.Parcel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FastSafeParcelableJsonResponseTest {
  /**
   * A field counts as set only when its name is a key in values. The parcel holds just
   * values.toString(), so the expected bytes can be built by hand.
   */
  private class Response(private val values: Map<String, Any>) : FastSafeParcelableJsonResponse() {
    override fun getFieldMappings(): Map<String, FastJsonResponse.Field<*, *>> =
      mapOf("name" to FastJsonResponse.Field.forString("name", 1), "count" to FastJsonResponse.Field.forInteger("count", 2))

    override fun isPrimitiveFieldSet(name: String) = name in values

    override fun getValueObject(name: String) = values[name]

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(values.toString())
  }

  @Test
  fun itsBytesAreItsParcel() {
    // mapOf("name" to "a").toString() is "{name=a}", so this parcel matches what Response writes.
    val parcel = Parcel.obtain().apply { writeString("{name=a}") }
    assertArrayEquals(parcel.marshall(), Response(mapOf("name" to "a")).toByteArray())
  }

  @Test
  fun equalityGoesBySetFields() {
    val response = Response(mapOf("name" to "a"))
    assertEquals(response, Response(mapOf("name" to "a")))
    assertEquals(response.hashCode(), Response(mapOf("name" to "a")).hashCode())
    assertNotEquals(response, Response(mapOf("name" to "b")))
    // Checked in both directions: a field set on only one side makes the objects unequal,
    // whichever side equals is called on.
    assertNotEquals(response, Response(mapOf("name" to "a", "count" to 1)))
    assertNotEquals(Response(mapOf("name" to "a", "count" to 1)), response)
  }
}
