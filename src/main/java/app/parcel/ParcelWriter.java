/*
 * Serializes fields into an Android Parcel as tagged records. Each record starts with an int whose
 * low 16 bits hold the caller's tag and whose high 16 bits hold a fixed payload size: 4 or 8 bytes
 * for primitives, or 0 for an absent value. Otherwise the high bits hold the 0xFFFF marker,
 * followed by a length int that is filled in once the payload is written. A caller opens an outer
 * record with beginHeader, writes fields with the write methods, then passes the returned position
 * to endHeader.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParcelWriter {
    /**
     * ORed over a tag, this sets the upper 16 bits to all ones, so any bits of a tag above the
     * lower 16 are swallowed.
     */
    private static final int EXTENDED_HEADER_FLAG = 0xFFFF0000;

    /**
     * Opens the outer record with the fixed tag 20293. Every field record nests inside it, and the
     * returned payload start must be handed to endHeader after the last field.
     */
    public static int beginHeader(Parcel parcel) {
        return writeHeaderStart(parcel, 20293);
    }

    /**
     * Fills in the outer record's length from headerStart to the current position, so it must be
     * called after all fields. A position not obtained from beginHeader would overwrite an
     * unrelated int.
     */
    public static void endHeader(Parcel parcel, int headerStart) {
        writeHeaderEnd(parcel, headerStart);
    }

    /**
     * Booleans take a full 4-byte int slot, holding 1 for true and 0 for false.
     */
    public static void writeBoolean(Parcel parcel, int tag, boolean toWrite) {
        writeTag(parcel, tag, 4);
        parcel.writeInt(toWrite ? 1 : 0);
    }

    public static void writeBooleanObject(
            Parcel parcel, int tag, Boolean toWrite, boolean zero) {
        // With zero set, a null still leaves a record of size 0 with no payload, so a reader sees
        // the field as explicitly empty. Without zero, nothing is written and the field is skipped
        // entirely; every nullable writer below follows this rule.
        if (toWrite == null) {
            if (zero) {
                writeTag(parcel, tag, 0);
                return;
            }
            return;
        }
        writeTag(parcel, tag, 4);
        parcel.writeInt(toWrite ? 1 : 0);
    }

    public static void writeBundle(Parcel parcel, int tag, Bundle bundle, boolean zero) {
        if (bundle == null) {
            if (zero) {
                writeTag(parcel, tag, 0);
                return;
            }
            return;
        }
        // Bundles have no fixed size, so they use the length-prefixed form, and the length int is
        // filled in after Parcel.writeBundle has advanced the position.
        int headerStart = writeHeaderStart(parcel, tag);
        parcel.writeBundle(bundle);
        writeHeaderEnd(parcel, headerStart);
    }

    public static void writeByte(Parcel parcel, int tag, byte data) {
        writeTag(parcel, tag, 4);
        // The byte is widened to an int with sign extension, so (byte) -1 is stored as -1 in a
        // 4-byte slot.
        parcel.writeInt(data);
    }

    public static void writeDouble(Parcel parcel, int tag, double toWrite) {
        // The declared size of 8 matches the 8 bytes the Parcel writes for a double, as it does
        // for a long.
        writeTag(parcel, tag, 8);
        parcel.writeDouble(toWrite);
    }

    public static void writeDoubleObject(
            Parcel parcel, int tag, Double toWrite, boolean zero) {
        if (toWrite == null) {
            if (zero) {
                writeTag(parcel, tag, 0);
            }
        } else {
            writeTag(parcel, tag, 8);
            parcel.writeDouble(toWrite);
        }
    }

    public static void writeFloat(Parcel parcel, int tag, float toWrite) {
        writeTag(parcel, tag, 4);
        parcel.writeFloat(toWrite);
    }

    public static void writeFloatObject(
            Parcel parcel, int tag, Float toWrite, boolean zero) {
        if (toWrite == null) {
            if (zero) {
                writeTag(parcel, tag, 0);
            }
        } else {
            writeTag(parcel, tag, 4);
            parcel.writeFloat(toWrite);
        }
    }

    public static void writeBinder(Parcel parcel, int tag, IBinder binder, boolean zero) {
        if (binder == null) {
            if (zero) {
                writeTag(parcel, tag, 0);
            }
        } else {
            // The binder goes inside a length-prefixed record, so a reader can skip it by its
            // length alone.
            int headerStart = writeHeaderStart(parcel, tag);
            parcel.writeStrongBinder(binder);
            writeHeaderEnd(parcel, headerStart);
        }
    }

    public static void writeInt(Parcel parcel, int tag, int toWrite) {
        writeTag(parcel, tag, 4);
        parcel.writeInt(toWrite);
    }

    public static void writeIntArray(Parcel parcel, int tag, int[] toWrite, boolean zero) {
        if (toWrite == null) {
            if (zero) {
                writeTag(parcel, tag, 0);
            }
        } else {
            int headerStart = writeHeaderStart(parcel, tag);
            parcel.writeIntArray(toWrite);
            writeHeaderEnd(parcel, headerStart);
        }
    }

    public static void writeLong(Parcel parcel, int tag, long toWrite) {
        writeTag(parcel, tag, 8);
        parcel.writeLong(toWrite);
    }

    public static void writeLongObject(
            Parcel parcel, int tag, Long toWrite, boolean zero) {
        if (toWrite == null) {
            if (zero) {
                writeTag(parcel, tag, 0);
            }
        } else {
            writeTag(parcel, tag, 8);
            parcel.writeLong(toWrite);
        }
    }

    public static void writeParcelable(
            Parcel parcel, int tag, Parcelable parcelable, int flags, boolean zero) {
        if (parcelable == null) {
            if (zero) {
                writeTag(parcel, tag, 0);
            }
        } else {
            int headerStart = writeHeaderStart(parcel, tag);
            parcelable.writeToParcel(parcel, flags);
            writeHeaderEnd(parcel, headerStart);
        }
    }

    public static void writeString(
            Parcel parcel, int tag, String string, boolean zero) {
        if (string == null) {
            if (zero) {
                writeTag(parcel, tag, 0);
            }
        } else {
            int headerStart = writeHeaderStart(parcel, tag);
            parcel.writeString(string);
            writeHeaderEnd(parcel, headerStart);
        }
    }

    public static void writeStringList(
            Parcel parcel, int tag, List<String> list, boolean zero) {
        if (list == null) {
            if (zero) {
                writeTag(parcel, tag, 0);
            }
        } else {
            int headerStart = writeHeaderStart(parcel, tag);
            parcel.writeStringList(list);
            writeHeaderEnd(parcel, headerStart);
        }
    }

    public static <T extends Parcelable> void writeParcelableArray(Parcel parcel,
                                                                   int tag, T[] parcelables, int flags, boolean zero) {
        if (parcelables == null) {
            if (zero) {
                writeTag(parcel, tag, 0);
            }
        } else {
            int headerStart = writeHeaderStart(parcel, tag);
            // The payload is the element count, then for each element either 0 for null, or a
            // length int followed by the element's bytes, with the caller's flags passed on. For
            // [a, null] that is 2, then a's length and bytes, then 0.
            int length = parcelables.length;
            parcel.writeInt(length);
            for (int i = 0; i < length; i++) {
                Parcelable parcelable = parcelables[i];
                if (parcelable == null) {
                    parcel.writeInt(0);
                } else {
                    writeParcelableWithLength(parcel, parcelable, flags);
                }
            }
            writeHeaderEnd(parcel, headerStart);
        }
    }

    public static <T extends Parcelable> void writeParcelableList(
            Parcel parcel, int tag, List<T> list, boolean zero) {
        if (list == null) {
            if (zero) {
                writeTag(parcel, tag, 0);
            }
        } else {
            int headerStart = writeHeaderStart(parcel, tag);
            int length = list.size();
            parcel.writeInt(length);
            for (int i = 0; i < length; i++) {
                Parcelable parcelable = list.get(i);
                if (parcelable == null) {
                    parcel.writeInt(0);
                } else {
                    // List elements are always written with flags 0, whereas the array form
                    // forwards the caller's flags.
                    writeParcelableWithLength(parcel, parcelable, 0);
                }
            }
            writeHeaderEnd(parcel, headerStart);
        }
    }

    // Writes the tag with the 0xFFFF size marker and a length placeholder; returns where the payload starts.
    private static int writeHeaderStart(Parcel parcel, int tag) {
        parcel.writeInt(tag | EXTENDED_HEADER_FLAG);
        // The zero is only a placeholder that writeHeaderEnd overwrites; until then the record's
        // length reads as 0.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Fills in the length placeholder written just before the payload start.
    private static void writeHeaderEnd(Parcel parcel, int headerStart) {
        int headerEnd = parcel.dataPosition();
        // Example: the tag is at 0 and the placeholder at 4, so headerStart is 8. If the payload
        // ends at 20, 12 is written at position 4, and the position returns to 20 so later writes
        // append rather than overwrite.
        parcel.setDataPosition(headerStart - 4);
        parcel.writeInt(headerEnd - headerStart);
        parcel.setDataPosition(headerEnd);
    }

    // Packs the tag and the payload size (upper 16 bits) into one int.
    private static void writeTag(Parcel parcel, int tag, int size) {
        // Example: tag 3 with size 4 gives 0x00040003, and size 0 gives just 3, a record with no
        // payload.
        parcel.writeInt(tag | (size << 16));
    }

    // Writes a non-null marker, then overwrites it with the length of the written object.
    private static void writeParcelableWithLength(Parcel parcel,
            Parcelable parcelable, int flags) {
        int sizePosition = parcel.dataPosition();
        parcel.writeInt(1);
        int contentStart = parcel.dataPosition();
        parcelable.writeToParcel(parcel, flags);
        int contentEnd = parcel.dataPosition();
        parcel.setDataPosition(sizePosition);
        // The stored length counts only the object's bytes, not the marker int. Restoring
        // contentEnd lets the next element follow directly.
        parcel.writeInt(contentEnd - contentStart);
        parcel.setDataPosition(contentEnd);
    }
}
