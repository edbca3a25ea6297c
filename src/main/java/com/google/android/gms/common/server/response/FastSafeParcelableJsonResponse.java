/*
 * Gives FastJsonResponse types a parcel form and value equality built on their field mappings.
 * toByteArray writes the object through writeToParcel into a pooled Parcel and returns its
 * marshalled bytes. equals and hashCode both walk getFieldMappings() and read only the fields that
 * isFieldSet reports. Two objects with the same set fields and values therefore compare equal and
 * hash alike, whatever their unset fields hold.
 */
package com.google.android.gms.common.server.response;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.util.VisibleForTesting;

@ShowFirstParty
@KeepForSdk
public abstract class FastSafeParcelableJsonResponse extends FastJsonResponse implements SafeParcelable {
    @KeepForSdk
    public FastSafeParcelableJsonResponse() {
    }

    @NonNull
    @KeepForSdk
    public byte[] toByteArray() {
        // Flags 0 asks writeToParcel for a plain write, not a return-value write.
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        // Take the bytes before recycle(), which returns the Parcel to the pool.
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    @Override
    public final int describeContents() {
        // Final and 0, so no subclass reports file descriptors among its parcel contents.
        return 0;
    }

    @Override
    @VisibleForTesting
    public boolean isPrimitiveFieldSet(@NonNull String key) {
        return false;
    }

    @Override
    @Nullable
    @VisibleForTesting
    public Object getValueObject(@NonNull String key) {
        return null;
    }

    @Override
    @KeepForSdk
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // obj must be an instance of this object's runtime class before its fields are read.
        if (!getClass().isInstance(obj)) {
            return false;
        }
        // The cast to FastJsonResponse is enough because only field accessors are called on other.
        // The fields walked are this object's own mappings.
        FastJsonResponse other = (FastJsonResponse) obj;
        // A field matches only when unset on both sides, or set on both with equal values.
        for (FastJsonResponse.Field<?, ?> field : getFieldMappings().values()) {
            if (isFieldSet(field)) {
                if (!other.isFieldSet(field) || !Objects.equal(getFieldValue(field), other.getFieldValue(field))) {
                    return false;
                }
            } else if (other.isFieldSet(field)) {
                return false;
            }
        }
        return true;
    }

    @Override
    @KeepForSdk
    public int hashCode() {
        // Starts at 0, so an object with no set field hashes to 0. For example, one set field
        // hashing to 7 gives 0*31+7 = 7, and a second field hashing to 2 then gives 7*31+2 = 219.
        int hash = 0;
        for (FastJsonResponse.Field<?, ?> field : getFieldMappings().values()) {
            if (isFieldSet(field)) {
                // Only set fields feed the hash, in getFieldMappings() iteration order, so objects equal under
                // equals() hash alike.
                hash = (hash * 31) + Preconditions.checkNotNull(getFieldValue(field)).hashCode();
            }
        }
        return hash;
    }
}
