/*
 * Writes objects as JSON through android.util.JsonWriter, acting as both the object context and
 * the value context handed to encoders. encodeObject picks the JSON form by checking, in order,
 * for null, Number, arrays, Collection, Map, a registered object encoder, a registered value
 * encoder, Enum and finally the fallback encoder. Encoders call back into add, addInt, addBoolean,
 * addLong and value on this same writer, so nested objects recurse through encodeObject.
 */
package json.encoding;

import android.util.Base64;
import android.util.JsonWriter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {
    public final boolean active;
    public final JsonWriter jsonWriter;
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    public final boolean ignoreNullValues;

    /**
     * Takes the builder's tables and fallback as passed; ignoreNullValues decides whether add
     * omits null fields or writes them as null.
     */
    public JsonValueWriter(@NonNull Writer writer, @NonNull HashMap objectEncoders, @NonNull HashMap valueEncoders, ThrowingEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.active = true;
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    @NonNull
    public final ValueEncoderContext value(@Nullable String value) throws IOException {
        ensureActive();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    @NonNull
    public final ObjectEncoderContext add(@NonNull FieldDescriptor field, @Nullable Object value) throws IOException {
        // Delegates to add(value, name), so descriptor-based fields get both the ignoreNullValues
        // rule and full encodeObject dispatch.
        String name = field.name;
        this.add(value, name);
        return this;
    }

    @Override
    @NonNull
    public final ObjectEncoderContext addInt(@NonNull FieldDescriptor field, int value) throws IOException {
        // Primitive fields write the name and then the value directly; they cannot be null, so
        // ignoreNullValues and the encoder tables play no part.
        String name = field.name;
        this.ensureActive();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(name);
        this.ensureActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    @NonNull
    public final ObjectEncoderContext addBoolean(@NonNull FieldDescriptor field, boolean value) throws IOException {
        String name = field.name;
        this.ensureActive();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(name);
        this.ensureActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    @NonNull
    public final ObjectEncoderContext addLong(@NonNull FieldDescriptor field, long value) throws IOException {
        String name = field.name;
        this.ensureActive();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(name);
        this.ensureActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    @NonNull
    public final ValueEncoderContext value(boolean value) throws IOException {
        this.ensureActive();
        this.jsonWriter.value(value);
        return this;
    }

    @NonNull
    public final JsonValueWriter encodeObject(@Nullable Object obj) throws IOException {
        JsonWriter jsonWriter = this.jsonWriter;
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        // Number is checked before the tables, so an encoder registered for Integer or another
        // Number subclass is never consulted; Boolean is not a Number and reaches the value
        // encoders.
        if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return this;
        }
        if (obj.getClass().isArray()) {
            // A byte array becomes one Base64 string with no line breaks instead of a JSON array,
            // so {1, 2, 3} is written as "AQID".
            if (obj instanceof byte[]) {
                byte[] bytes = (byte[]) obj;
                int flags = Base64.NO_WRAP;
                String encoded = Base64.encodeToString(bytes, flags);
                this.ensureActive();
                jsonWriter.value(encoded);
                return this;
            }

            // Every other array opens a JSON array; primitive elements are written directly, while
            // Number[] and Object[] elements recurse, so nulls and nested arrays inside them are
            // handled too.
            jsonWriter.beginArray();
            if (obj instanceof int[]) {
                int[] array = (int[]) obj;
                int length = array.length;
                int index = 0;
                while (index < length) {
                    jsonWriter.value(array[index]);
                    index++;
                }
            } else if (obj instanceof long[]) {
                long[] array = (long[]) obj;
                int length = array.length;
                int index = 0;
                while (index < length) {
                    long value = array[index];
                    this.ensureActive();
                    jsonWriter.value(value);
                    index++;
                }
            } else if (obj instanceof double[]) {
                double[] array = (double[]) obj;
                int length = array.length;
                int index = 0;
                while (index < length) {
                    double value = array[index];
                    jsonWriter.value(value);
                    index++;
                }
            } else if (obj instanceof boolean[]) {
                boolean[] array = (boolean[]) obj;
                int length = array.length;
                int index = 0;
                while (index < length) {
                    boolean value = array[index];
                    jsonWriter.value(value);
                    index++;
                }
            } else if (obj instanceof Number[]) {
                Number[] array = (Number[]) obj;
                int length = array.length;
                int index = 0;
                while (index < length) {
                    encodeObject(array[index]);
                    index++;
                }
            } else {
                Object[] array = (Object[]) obj;
                int length = array.length;
                int index = 0;
                while (index < length) {
                    encodeObject(array[index]);
                    index++;
                }
            }

            jsonWriter.endArray();
            return this;
        }

        // Collections are written as arrays in iterator order, with each element going back
        // through encodeObject.
        if (obj instanceof Collection) {
            Collection collection = (Collection) obj;
            jsonWriter.beginArray();
            Iterator iterator = collection.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                encodeObject(item);
            }
            jsonWriter.endArray();
            return this;
        }

        if (obj instanceof Map) {
            Map<?, ?> keyMap = (Map<String, ?>) obj;
            jsonWriter.beginObject();
            Iterator<?> keyIterator = keyMap.entrySet().iterator();
            while (keyIterator.hasNext()) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) keyIterator.next();
                Object key = entry.getKey();
                // Only String keys are accepted: a key of another type, such as Integer 1, fails
                // the cast and becomes an EncodingException whose message names the key and class
                // java.lang.Integer, with the object already begun left open.
                try {
                    String key2 = (String) key;
                    Object value = entry.getValue();
                    this.add(value, key2);
                } catch (ClassCastException exception) {
                    String message = String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass());
                    throw new EncodingException(message, exception);
                }
            }

            jsonWriter.endObject();
            return this;
        }

        Map objectEncoders = this.objectEncoders;
        Class objectClass = obj.getClass();
        // Lookup uses the exact runtime class, so subclasses of a registered type do not match; an
        // object encoder's output is wrapped in beginObject and endObject, so the encoder only
        // adds fields.
        ObjectEncoder objectEncoder = (ObjectEncoder) objectEncoders.get(objectClass);
        if (objectEncoder != null) {
            jsonWriter.beginObject();
            objectEncoder.encode(obj, this);
            jsonWriter.endObject();
            return this;
        }


        Map valueEncoders = this.valueEncoders;
        Class class_ = obj.getClass();
        // A value encoder writes a single bare value with no surrounding object, as StringEncoder
        // and BooleanEncoder do through value.
        ValueEncoder valueEncoder = (ValueEncoder) valueEncoders.get(class_);
        if (valueEncoder != null) {
            valueEncoder.encode(obj, this);
            return this;
        }


        // Enums are checked after both tables, so an encoder registered for the enum class takes
        // precedence over writing the constant's name().
        if (obj instanceof Enum) {
            String valueOfEnum = ((Enum) obj).name();
            this.ensureActive();
            jsonWriter.value(valueOfEnum);
            return this;
        }
        // Types that match nothing go to the fallback, which for the builder is ThrowingEncoder;
        // beginObject has already been written by the time it throws.
        jsonWriter.beginObject();
        fallbackEncoder.encode(obj, this);
        jsonWriter.endObject();
        return this;

    }


    @NonNull
    public final JsonValueWriter add(@Nullable Object value, @NonNull String name) throws IOException {
        // With ignoreNullValues set, a null value produces neither a name nor a value; otherwise
        // the name is always written and a null becomes a JSON null.
        boolean ignoreNullValues = this.ignoreNullValues;
        JsonWriter jsonWriter = this.jsonWriter;
        if (ignoreNullValues) {
            if (value == null) {
                return this;
            }
            this.ensureActive();
            jsonWriter.name(name);
            this.encodeObject(value);
            return this;
        }
        this.ensureActive();
        jsonWriter.name(name);
        if (value == null) {
            jsonWriter.nullValue();
            return this;
        }
        this.encodeObject(value);
        return this;
    }

    public final void ensureActive() throws IOException {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
