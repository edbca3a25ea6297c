package com.google.android.gms.common.server.response;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.e0_2;
import com.google.android.gms.common.internal.x_2;
import com.google.android.gms.common.internal.z_2;
import com.google.android.gms.common.util.VisibleForTesting;

@e0_2
@e1.a_2
public abstract class c_2 extends a_2 implements g1.d_2 {
    @e1.a_2
    public c_2() {
    }

    @NonNull
    @e1.a_2
    public byte[] V() {
        Parcel obtain = Parcel.obtain();
        writeToParcel(obtain, 0);
        // Take the bytes before recycle(), which returns the Parcel to the pool.
        byte[] marshall = obtain.marshall();
        obtain.recycle();
        return marshall;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    @VisibleForTesting
    public boolean g(@NonNull String str) {
        return false;
    }

    @Override
    @Nullable
    @VisibleForTesting
    public Object e(@NonNull String str) {
        return null;
    }

    @Override
    @e1.a_2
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
        a_2 other = (a_2) obj;
        // A field matches only when unset on both sides, or set on both with equal values.
        for (a_2.a_3 field : c().values()) {
            if (f(field)) {
                if (!other.f(field) || !x_2.b(d(field), other.d(field))) {
                    return false;
                }
            } else if (other.f(field)) {
                return false;
            }
        }
        return true;
    }

    @Override
    @e1.a_2
    public int hashCode() {
        int i5 = 0;
        for (a_2.a_3 field : c().values()) {
            if (f(field)) {
                // Only set fields feed the hash, in c() iteration order, so objects equal under
                // equals() hash alike.
                i5 = (i5 * 31) + z_2.r(d(field)).hashCode();
            }
        }
        return i5;
    }
}
