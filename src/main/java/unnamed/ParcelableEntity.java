/*
 * Base for FieldMappedResponse types that compare and hash by their mapped field values and can
 * marshall themselves to bytes through writeToParcel. equals and hashCode both walk
 * getFieldMappings().values() and look only at fields reported as set.
 */
package unnamed;

import android.os.Parcel;

import androidx.annotation.NonNull;

import java.util.Collection;

public abstract class ParcelableEntity extends FieldMappedResponse implements ParcelWritable
{
    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        if (this == o)
        {
            return true;
        }

        // isInstance accepts o when it is of this class or a subclass of it.
        if (!(getClass().isInstance(o)))
        {
            return false;
        }

        final FieldMappedResponse other  = (FieldMappedResponse)o;
        final Collection<FieldMappedResponse.Field> fields = getFieldMappings().values();

        // Equal only if each mapped field is set in both objects with equal values, or unset in
        // both.
        for (FieldMappedResponse.Field field : fields)
        {
            if (isFieldSet(field))
            {
                if (!other.isFieldSet(field) || !ObjectEquality.equal(getFieldValue(field), other.getFieldValue(field)))
                {
                    return false;
                }
            }
            else
            {
                if (other.isFieldSet(field))
                {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public boolean isPrimitiveFieldSet(@NonNull String key)
    {
        return false;
    }

    @Override
    public Object getValueObject(@NonNull String key)
    {
        return null;
    }

    @Override
    public int hashCode()
    {
        int result = 0;

        // Fields are folded in map iteration order; set values hashing to 2 then 5 give 31*2+5 =
        // 67, and unset fields add nothing.
        for (FieldMappedResponse.Field field : getFieldMappings().values())
        {
            if (isFieldSet(field))
            {
                Object fieldValue = getFieldValue(field);

                // A field reported as set but holding a null value fails this check.
                Validation2.checkNotNull(fieldValue);

                result = (31 * result) + fieldValue.hashCode();
            }
        }

        return result;
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    /**
     * Marshall the {@link ParcelableEntity} into a byte array.
     *
     * @return The marshalled {@link ParcelableEntity}.
     */
    @NonNull
    public byte[] toByteArray()
    {
        // recycle comes after marshall so the bytes are taken out first; the parcel must not be
        // used afterwards.
        Parcel parcel = Parcel.obtain();

        writeToParcel(parcel, 0);

        final byte[] bytes = parcel.marshall();

        parcel.recycle();

        return bytes;
    }
}
