/*
 * Decodes protocol-buffer wire format from a byte array. Each reader takes a start offset and
 * returns the offset just past what it consumed, and it hands the decoded value back through the
 * shared DecodeRegisters in intValue, longValue or object. A caller must therefore read the
 * register before the next call overwrites it. Varint readers underlie the length-delimited
 * readers for strings, bytes, nested messages and packed lists, and parseUnknownField recurses for
 * groups. closeAndAddSuppressed and rethrow cover closing resources while preserving a pending
 * exception.
 */
package app.coroutines;

import app.proto.ByteSequence;
import app.proto.DecodeRegisters;
import app.proto.IntList;
import app.proto.MessageBase;
import app.proto.ParseSchema;
import app.proto.ParsedList;
import app.proto.ProtoCharsets;
import app.proto.ProtoParseException;
import app.proto.TableSchema;
import app.proto.UnknownFields;
import app.proto.Utf8Decoder;
import app.proto.Utf8Support;

import java.io.Closeable;

import app.browser.AppHelper;

public final class WireDecoder {
    /**
     * Creates a new message from the schema's default instance via dispatch(4), fills it with
     * parseGroup over the given range, freezes it, and leaves it in registers.object. The return
     * value is the offset parseGroup reached.
     */
    public static int parseMessage(ParseSchema parseSchema, byte[] bArr, int i, int i2, int i3, DecodeRegisters registers) {
        TableSchema tableSchema = (TableSchema) parseSchema;
        Object r = ((MessageBase) tableSchema.defaultInstance).dispatch(4, null, null);
        int A = tableSchema.parseGroup(r, bArr, i, i2, i3, registers);
        tableSchema.makeImmutable(r);
        registers.object = r;
        return A;
    }

    /**
     * Unlike readString, this decodes strictly and throws on any malformed or over-long sequence
     * instead of substituting characters.
     */
    public static int decodeUtf8String(byte[] bArr, int i, DecodeRegisters registers) throws ProtoParseException {
        int readVarint32 = readVarint32(bArr, i, registers);
        int i2 = registers.intValue;
        if (i2 < 0) {
            throw ProtoParseException.negativeSize();
        }
        if (i2 == 0) {
            registers.object = "";
            return readVarint32;
        }
        Utf8Decoder utf8Decoder = Utf8Support.decoder;
        int length = bArr.length;
        // The OR is negative if any operand is negative. One test therefore catches a negative
        // offset, a negative size, or a size larger than the bytes remaining.
        if ((readVarint32 | i2 | (length - readVarint32) - i2) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", Integer.valueOf(length), Integer.valueOf(readVarint32), Integer.valueOf(i2)));
        }
        int i3 = readVarint32 + i2;
        // One char per input byte is always enough: 1 to 3 byte sequences give one char each, and
        // 4-byte sequences give two.
        char[] cArr = new char[i2];
        int i4 = 0;
        // Fast path for a leading ASCII run.
        while (readVarint32 < i3) {
            byte b2 = bArr[readVarint32];
            if (!Utf8Bytes.isOneByte(b2)) {
                break;
            }
            readVarint32++;
            cArr[i4] = (char) b2;
            i4++;
        }
        int i5 = i4;
        while (readVarint32 < i3) {
            int i6 = readVarint32 + 1;
            byte b3 = bArr[readVarint32];
            if (Utf8Bytes.isOneByte(b3)) {
                readVarint32 = i6;
                cArr[i5] = (char) b3;
                i5++;
                while (readVarint32 < i3) {
                    byte b4 = bArr[readVarint32];
                    if (!Utf8Bytes.isOneByte(b4)) {
                        break;
                    }
                    readVarint32++;
                    cArr[i5] = (char) b4;
                    i5++;
                }
            } else if (b3 < -32) {
                if (i6 >= i3) {
                    throw ProtoParseException.invalidUtf8();
                }
                if (b3 >= -62) {
                    int i7 = i6 + 1;
                    byte b5 = bArr[i6];
                    if (!Utf8Bytes.isNotTrailingByte(b5)) {
                        cArr[i5] = (char) (((b3 & 31) << 6) | (b5 & 63));
                        i5++;
                        readVarint32 = i7;
                        continue;
                    }
                }
                throw ProtoParseException.invalidUtf8();
            } else if (b3 < -16) {
                if (i6 >= i3 - 1) {
                    throw ProtoParseException.invalidUtf8();
                }
                int i9 = i6 + 1;
                byte b6 = bArr[i6];
                readVarint32 = i9 + 1;
                byte b7 = bArr[i9];
                if (!Utf8Bytes.isNotTrailingByte(b6)) {
                    // After 0xE0, a second byte below 0xA0 would be an over-long encoding.
                    if (b3 == -32 && b6 < -96) {
                        throw ProtoParseException.invalidUtf8();
                    }
                    // After 0xED, a second byte of 0xA0 or more would encode a UTF-16 surrogate,
                    // which is not a valid code point.
                    if (b3 == -19 && b6 >= -96) {
                        throw ProtoParseException.invalidUtf8();
                    }
                    if (!Utf8Bytes.isNotTrailingByte(b7)) {
                        cArr[i5] = (char) (((b3 & 15) << 12) | ((b6 & 63) << 6) | (b7 & 63));
                        i5++;
                        continue;
                    }
                }
                throw ProtoParseException.invalidUtf8();
            } else {
                if (i6 >= i3 - 2) {
                    throw ProtoParseException.invalidUtf8();
                }
                int i11 = i6 + 1;
                byte b8 = bArr[i6];
                int i12 = i11 + 1;
                byte b9 = bArr[i11];
                readVarint32 = i12 + 1;
                byte b10 = bArr[i12];
                if (!Utf8Bytes.isNotTrailingByte(b8)) {
                    // Combines the lead and second byte into one range test, so the sequence is
                    // neither over-long nor above U+10FFFF.
                    if ((b8 + 112 + (b3 << 28)) >> 30 == 0 && !Utf8Bytes.isNotTrailingByte(b9) && !Utf8Bytes.isNotTrailingByte(b10)) {
                        // Example: U+1F600 gives a high unit of (0x1F600 >>> 10) + 0xD7C0 = 0xD83D
                        // and a low unit of 0x200 + 0xDC00 = 0xDE00.
                        int i13 = ((b3 & 7) << 18) | ((b8 & 63) << 12) | ((b9 & 63) << 6) | (b10 & 63);
                        // Split the code point into a surrogate pair.
                        cArr[i5] = (char) ((i13 >>> 10) + 55232);
                        cArr[i5 + 1] = (char) ((i13 & 1023) + 56320);
                        i5 += 2;
                        continue;
                    }
                }
                throw ProtoParseException.invalidUtf8();
            }
        }
        // Only the first i5 chars are used, because multi-byte input yields fewer chars than
        // bytes.
        registers.object = new String(cArr, 0, i5);
        return i3;
    }

    /**
     * The low three bits of the tag give the wire type: 0 varint, 1 fixed64, 2 length-delimited, 3
     * start group and 5 fixed32. Types 4, 6 and 7 throw, as does field number zero. Each value is
     * stored in unknownFields under its full tag.
     */
    public static int parseUnknownField(int i, byte[] bArr, int i2, int i3, UnknownFields unknownFields, DecodeRegisters registers) throws ProtoParseException {
        if ((i >>> 3) == 0) {
            throw new ProtoParseException("Protocol message contained an invalid tag (zero).");
        }
        int i4 = i & 7;
        if (i4 == 0) {
            int readVarint64 = readVarint64(bArr, i2, registers);
            unknownFields.store(i, Long.valueOf(registers.longValue));
            return readVarint64;
        }
        if (i4 == 1) {
            unknownFields.store(i, Long.valueOf(readFixed64(bArr, i2)));
            return i2 + 8;
        }
        if (i4 == 2) {
            int readVarint32 = readVarint32(bArr, i2, registers);
            int i6 = registers.intValue;
            if (i6 < 0) {
                throw ProtoParseException.negativeSize();
            }
            if (i6 > bArr.length - readVarint32) {
                throw ProtoParseException.truncated();
            }
            if (i6 == 0) {
                unknownFields.store(i, ByteSequence.EMPTY);
            } else {
                unknownFields.store(i, ByteSequence.copyOf(bArr, readVarint32, i6));
            }
            return readVarint32 + i6;
        }
        if (i4 != 3) {
            if (i4 == 5) {
                unknownFields.store(i, Integer.valueOf(readFixed32(bArr, i2)));
                return i2 + 4;
            }
            throw new ProtoParseException("Protocol message contained an invalid tag (zero).");
        }
        // Group: read nested fields until the matching end-group tag.
        int i7 = (i & (-8)) | 4;
        UnknownFields groupFields = UnknownFields.create();
        int i8 = 0;
        while (true) {
            if (i2 >= i3) {
                break;
            }
            i2 = readVarint32(bArr, i2, registers);
            i8 = registers.intValue;
            if (i8 == i7) {
                break;
            }
            i2 = parseUnknownField(i8, bArr, i2, i3, groupFields, registers);
        }
        // Fails if the limit is reached before the matching end tag or if reading went past it.
        if (i2 > i3 || i8 != i7) {
            throw ProtoParseException.parseFailure();
        }
        unknownFields.store(i, groupFields);
        return i2;
    }

    /**
     * With no pending exception, a failure from close propagates unchecked through rethrow. With
     * one, the close failure is passed to AppHelper.addSuppressed with the pending throwable and
     * does not propagate.
     */
    public static final void closeAndAddSuppressed(Closeable closeable, Throwable th) {
        try {
            if (th == null) {
                closeable.close();
            } else {
                try {
                    closeable.close();
                } catch (Throwable th2) {
                    AppHelper.addSuppressed(th, th2);
                }
            }
        } catch (Throwable th3) {
            throw rethrow(th3);
        }
    }

    /**
     * The payload is copied out of the array; a zero length shares ByteSequence.EMPTY.
     */
    public static int readBytes(byte[] bArr, int i, DecodeRegisters registers) throws ProtoParseException {
        int readVarint32 = readVarint32(bArr, i, registers);
        int i2 = registers.intValue;
        if (i2 < 0) {
            throw ProtoParseException.negativeSize();
        }
        if (i2 > bArr.length - readVarint32) {
            throw ProtoParseException.truncated();
        }
        if (i2 == 0) {
            registers.object = ByteSequence.EMPTY;
            return readVarint32;
        }
        registers.object = ByteSequence.copyOf(bArr, readVarint32, i2);
        return readVarint32 + i2;
    }

    /**
     * Little-endian: bytes 01 00 00 00 give 1.
     */
    public static int readFixed32(byte[] bArr, int i) {
        int i2 = bArr[i] & 255;
        int i3 = i + 2;
        return ((bArr[i + 3] & 255) << 24) | i2 | ((bArr[i + 1] & 255) << 8) | ((bArr[i3] & 255) << 16);
    }

    /**
     * Inlines the one-byte length case before falling back to readVarint32Slow. The length is
     * checked against the limit i2 rather than the array length, and the nested parse is bounded
     * to exactly that many bytes.
     */
    public static int readMessageField(ParseSchema parseSchema, byte[] bArr, int i, int i2, DecodeRegisters registers) throws ProtoParseException {
        int i3 = i + 1;
        int i4 = bArr[i];
        if (i4 < 0) {
            i3 = readVarint32Slow(i4, bArr, i3, registers);
            i4 = registers.intValue;
        }
        if (i4 < 0 || i4 > i2 - i3) {
            throw ProtoParseException.truncated();
        }
        Object message = parseSchema.newInstance();
        int i5 = i4 + i3;
        parseSchema.mergeFrom(message, bArr, i3, i5, registers);
        parseSchema.makeImmutable(message);
        registers.object = message;
        return i5;
    }

    /**
     * Reads consecutive entries sharing tag i. On a different tag it returns the offset before
     * that tag, so the caller can read the tag again. Reading a tag only overwrites intValue, so
     * registers.object still holds the message when it is added.
     */
    public static int readRepeatedMessage(ParseSchema parseSchema, int i, byte[] bArr, int i2, int i3, ParsedList parsedList, DecodeRegisters registers) throws ProtoParseException {
        int readMessageField = readMessageField(parseSchema, bArr, i2, i3, registers);
        while (true) {
            parsedList.add(registers.object);
            if (readMessageField >= i3) {
                return readMessageField;
            }
            int readVarint32 = readVarint32(bArr, readMessageField, registers);
            if (i != registers.intValue) {
                return readMessageField;
            }
            readMessageField = readMessageField(parseSchema, bArr, readVarint32, i3, registers);
        }
    }

    /**
     * Reads a byte-length prefix, then varints until that end. If the last varint overshoots the
     * end, the data is reported as truncated.
     */
    public static int readPackedVarints(byte[] bArr, int i, ParsedList parsedList, DecodeRegisters registers) throws ProtoParseException {
        IntList intList = (IntList) parsedList;
        int readVarint32 = readVarint32(bArr, i, registers);
        int i2 = registers.intValue + readVarint32;
        while (readVarint32 < i2) {
            readVarint32 = readVarint32(bArr, readVarint32, registers);
            intList.addInt(registers.intValue);
        }
        if (readVarint32 == i2) {
            return readVarint32;
        }
        throw ProtoParseException.truncated();
    }

    /**
     * Uses the standard String constructor, which replaces malformed UTF-8 rather than throwing,
     * unlike decodeUtf8String.
     */
    public static int readString(byte[] bArr, int i, DecodeRegisters registers) throws ProtoParseException {
        int readVarint32 = readVarint32(bArr, i, registers);
        int i2 = registers.intValue;
        if (i2 < 0) {
            throw ProtoParseException.negativeSize();
        }
        if (i2 == 0) {
            registers.object = "";
            return readVarint32;
        }
        registers.object = new String(bArr, readVarint32, i2, ProtoCharsets.UTF_8);
        return readVarint32 + i2;
    }

    /**
     * A byte with its high bit clear is a whole varint, so values 0 to 127 take the fast path.
     */
    public static int readVarint32(byte[] bArr, int i, DecodeRegisters registers) {
        int i2 = i + 1;
        byte b2 = bArr[i];
        if (b2 >= 0) {
            registers.intValue = b2;
            return i2;
        }
        return readVarint32Slow(b2, bArr, i2, registers);
    }

    /**
     * Each byte adds 7 bits, low group first. For example, 0x96 0x01 gives 0x16 | (1 << 7) = 150.
     * The fifth byte supplies the top bits; any further bytes are skipped, so a 10-byte encoding
     * of a negative int keeps its low 32 bits.
     */
    public static int readVarint32Slow(int i, byte[] bArr, int i2, DecodeRegisters registers) {
        int i3 = i & 127;
        int i4 = i2 + 1;
        byte b2 = bArr[i2];
        if (b2 >= 0) {
            registers.intValue = i3 | (b2 << 7);
            return i4;
        }
        int i5 = i3 | ((b2 & Byte.MAX_VALUE) << 7);
        int i6 = i4 + 1;
        byte b3 = bArr[i4];
        if (b3 >= 0) {
            registers.intValue = i5 | (b3 << 14);
            return i6;
        }
        int i7 = i5 | ((b3 & Byte.MAX_VALUE) << 14);
        i4 = i6 + 1;
        byte b4 = bArr[i6];
        if (b4 >= 0) {
            registers.intValue = i7 | (b4 << 21);
            return i4;
        }
        int i8 = i7 | ((b4 & Byte.MAX_VALUE) << 21);
        i6 = i4 + 1;
        byte b5 = bArr[i4];
        if (b5 >= 0) {
            registers.intValue = i8 | (b5 << 28);
            return i6;
        }
        i8 |= (b5 & Byte.MAX_VALUE) << 28;
        // Skip the remaining bytes of an over-long varint.
        while (true) {
            i2 = i6 + 1;
            if (bArr[i6] >= 0) {
                break;
            }
            i6 = i2;
        }
        registers.intValue = i8;
        return i2;
    }

    /**
     * Same tag-matching loop as readRepeatedMessage, but for varints. When the tag matches, the
     * next varint after the tag is the value.
     */
    public static int readRepeatedVarint32(int i, byte[] bArr, int i2, int i3, ParsedList parsedList, DecodeRegisters registers) {
        IntList intList = (IntList) parsedList;
        int readVarint32 = readVarint32(bArr, i2, registers);
        while (true) {
            intList.addInt(registers.intValue);
            if (readVarint32 >= i3) {
                return readVarint32;
            }
            int readVarint322 = readVarint32(bArr, readVarint32, registers);
            if (i != registers.intValue) {
                return readVarint32;
            }
            readVarint32 = readVarint32(bArr, readVarint322, registers);
        }
    }

    /**
     * The shift grows by 7 for each continuation byte, and no byte count limit is applied.
     */
    public static int readVarint64(byte[] bArr, int i, DecodeRegisters registers) {
        int i2 = i + 1;
        long j = bArr[i];
        if (j >= 0) {
            registers.longValue = j;
            return i2;
        }
        int i3 = i2 + 1;
        byte b2 = bArr[i2];
        long j2 = (j & 127) | (((long) (b2 & Byte.MAX_VALUE)) << 7);
        int i4 = 7;
        while (b2 < 0) {
            int i5 = i3 + 1;
            b2 = bArr[i3];
            i4 += 7;
            j2 |= ((long) (b2 & Byte.MAX_VALUE)) << i4;
            i3 = i5;
        }
        registers.longValue = j2;
        return i3;
    }

    /**
     * Little-endian: byte i is the least significant.
     */
    public static long readFixed64(byte[] bArr, int i) {
        return (bArr[i] & 255L) | ((bArr[i + 1] & 255L) << 8) | ((bArr[i + 2] & 255L) << 16) | ((bArr[i + 3] & 255L) << 24) | ((bArr[i + 4] & 255L) << 32) | ((bArr[i + 5] & 255L) << 40) | ((bArr[i + 6] & 255L) << 48) | ((bArr[i + 7] & 255L) << 56);
    }

    /**
     * The unchecked generic cast lets a checked Throwable escape without being declared. The
     * method never returns normally; the return type exists only so callers can write "throw
     * rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
