/*
 * Static helpers for argument and state checks, for reading unsigned and fixed-point numbers from
 * a ByteBuffer, and for converting data into ScriptValue objects. fromEntity converts an
 * EntityValue tree, and fromObject converts plain Java strings, numbers, booleans, maps and lists;
 * both recurse into nested values. The ByteBuffer readers consume bytes from the buffer's current
 * position and advance it, so successive calls read successive fields.
 */
package app.coroutines;

import app.proto.ArrayValue;
import app.proto.BooleanValue;
import app.proto.CommandValue;
import app.proto.EntityValue;
import app.proto.NumberValue;
import app.proto.ObjectValue;
import app.proto.ScriptValue;
import app.proto.StringValue;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ValueUtils {
    public static String[] stringArray;

    /**
     * The message is built with String.valueOf, so a null message object yields the text "null".
     */
    public static void checkArgument(boolean condition, Object obj) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(obj));
        }
    }

    public static int requireNonNegative(int i) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        return i;
    }

    public static int requireNonNegative(int i, String str) {
        if (i < 0) {
            throw new IllegalArgumentException(str);
        }
        return i;
    }

    /**
     * Returns the value itself so the check can be used inline in an assignment.
     */
    public static <T> T requireNonNull(T value, Object obj) {
        if (value != null) {
            return value;
        }
        throw new NullPointerException(String.valueOf(obj));
    }

    public static void checkState(boolean condition, String str) {
        if (!condition) {
            throw new IllegalStateException(str);
        }
    }

    // Signed big-endian 2.30 fixed-point value.
    public static double readFixedPoint30(ByteBuffer byteBuffer) {
        byte[] bArr = new byte[4];
        byteBuffer.get(bArr);
        // The four bytes are assembled big-endian into a signed int, then divided by 2^30. For
        // example, 40 00 00 00 gives 0x40000000, which is 1.0.
        return ((bArr[3] & 255) | ((bArr[0] << 24) & (-16777216)) | ((bArr[1] << 16) & 16711680) | ((bArr[2] << 8) & 65280)) / 1.073741824E9d;
    }

    public static ScriptValue fromEntity(EntityValue entity) {
        if (entity == null) {
            return ScriptValue.UNDEFINED;
        }
        // Entity types are offset by one: type 2 is a string, 3 a number, 4 a boolean and 5 a
        // command with children. Any other type, including 1, throws.
        int i = entity.getType() - 1;
        if (i == 1) {
            if (entity.hasStringValue()) {
                return new StringValue(entity.getStringValue());
            }
            // A missing string maps to the NO_STRING constant, whereas a missing number or boolean
            // is wrapped as null.
            return ScriptValue.NO_STRING;
        }
        if (i == 2) {
            if (entity.hasNumberValue()) {
                return new NumberValue(entity.getNumberValue());
            }
            return new NumberValue(null);
        }
        if (i == 3) {
            if (entity.hasBooleanValue()) {
                return new BooleanValue(entity.getBooleanValue());
            }
            return new BooleanValue(null);
        }
        if (i != 4) {
            throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
        }
        List<ScriptValue> valueList = new ArrayList<>();
        // Children are converted recursively and in order; a null child becomes UNDEFINED.
        for (EntityValue child : (List<EntityValue>) entity.getChildren()) {
            valueList.add(fromEntity(child));
        }
        return new CommandValue(entity.getName(), valueList);
    }

    // Signed big-endian 16.16 fixed-point value.
    public static double readFixedPoint16(ByteBuffer byteBuffer) {
        byte[] bArr = new byte[4];
        byteBuffer.get(bArr);
        // Same byte assembly, but divided by 2^16. For example, 00 01 80 00 is 98304, and 98304 /
        // 65536 = 1.5.
        return ((bArr[3] & 255) | ((bArr[0] << 24) & (-16777216)) | ((bArr[1] << 16) & 16711680) | ((bArr[2] << 8) & 65280)) / 65536.0d;
    }

    /**
     * Null maps to NULL here, whereas fromEntity maps null to UNDEFINED. Integer, Long and Double
     * all become double NumberValues. Types not listed, such as Float or Short, reach the final
     * check and throw.
     */
    public static ScriptValue fromObject(Object obj) {
        if (obj == null) {
            return ScriptValue.NULL;
        }
        if (obj instanceof String) {
            return new StringValue((String) obj);
        }
        if (obj instanceof Double) {
            return new NumberValue(((Double) obj).doubleValue());
        }
        if (obj instanceof Long) {
            return new NumberValue(((Long) obj).doubleValue());
        }
        if (obj instanceof Integer) {
            return new NumberValue(((Integer) obj).doubleValue());
        }
        if (obj instanceof Boolean) {
            return new BooleanValue(((Boolean) obj).booleanValue());
        }
        if (obj instanceof Map) {
            ObjectValue objectValue = new ObjectValue();
            Map map = (Map) obj;
            // Each value is converted before its key is checked, so an unsupported value under a
            // null key still throws. Null keys are then dropped, and any other non-string key is
            // stored under toString(); for example, the key 1 becomes "1".
            for (Object key : map.keySet()) {
                ScriptValue value = fromObject(map.get(key));
                if (key != null) {
                    if (!(key instanceof String)) {
                        key = key.toString();
                    }
                    objectValue.put((String) key, value);
                }
            }
            return objectValue;
        }
        if (!(obj instanceof List)) {
            throw new IllegalArgumentException("Invalid value type");
        }
        ArrayValue arrayValue = new ArrayValue();
        for (Object element : (List) obj) {
            // Writing at the current length appends, which keeps the list order.
            arrayValue.set(arrayValue.length(), fromObject(element));
        }
        return arrayValue;
    }

    /**
     * Reads two bytes big-endian, adding 256 to make each one unsigned. For example, FF 01 gives
     * 255 << 8 + 1 = 65281.
     */
    public static int readUInt16(ByteBuffer byteBuffer) {
        int by = byteBuffer.get();
        if (by < 0) {
            by += 256;
        }
        int by2 = byteBuffer.get();
        if (by2 < 0) {
            by2 += 256;
        }
        return (by << 8) + by2;
    }

    public static long readUInt32(ByteBuffer byteBuffer) {
        long value = byteBuffer.getInt();
        // Reinterprets a negative int as unsigned by adding 2^32, so -1 becomes 4294967295.
        return value < 0 ? value + 4294967296L : value;
    }

    public static long readUInt64(ByteBuffer byteBuffer) {
        // If the high word is 2^31 or more, the shift goes negative and the method throws, so only
        // values below 2^63 are returned.
        long uInt32 = readUInt32(byteBuffer) << 32;
        if (uInt32 >= 0) {
            return uInt32 + readUInt32(byteBuffer);
        }
        throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
    }
}
