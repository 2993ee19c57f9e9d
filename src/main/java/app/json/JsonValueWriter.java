/*
 * Writes an object graph as JSON through android.util.JsonWriter. encodeValue chooses a form from
 * the value's runtime type and recurses into arrays, collections and maps. Any other type goes to
 * an encoder from the tables built by JsonDataEncoderBuilder, with this writer passed as the
 * context. The encoder then calls back into the add methods, which write names and values and
 * recurse for nested values. Output is stateful, so an encoder must add fields only between the
 * beginObject and endObject that encodeValue writes around it.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.Encoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {
    /**
     * Set to true in the constructor and final, so checkNotClosed passes for every instance built
     * here.
     */
    public final boolean open;
    public final JsonWriter jsonWriter;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;
    public final boolean ignoreNullValues;

    /**
     * The tables are stored by reference rather than copied, so this writer sees later changes to
     * the builder's maps.
     */
    public JsonValueWriter(Writer writer, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.open = true;
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * The checks run in a fixed order and the first match wins: null, Number, arrays, Collection,
     * Map, then exact-class lookups. For example, an Integer is written as a number before any
     * registered encoder is consulted, and an ArrayList becomes a JSON array.
     */
    public final JsonValueWriter encodeValue(Object obj) throws IOException {
        JsonWriter jsonWriter = this.jsonWriter;
        if (obj == null) {
            jsonWriter.nullValue();
        } else if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
        } else {
            if (obj.getClass().isArray()) {
                if (obj instanceof byte[]) {
                    byte[] bytes = (byte[]) obj;
                    checkNotClosed();
                    // Flag 2 is Base64.NO_WRAP, so the bytes become one unbroken string instead of
                    // an array; for example, bytes {1,2,3} give "AQID".
                    jsonWriter.value(Base64.encodeToString(bytes, 2));
                } else {
                    jsonWriter.beginArray();
                    if (obj instanceof int[]) {
                        for (int i : (int[]) obj) {
                            jsonWriter.value(i);
                        }
                    } else if (obj instanceof long[]) {
                        for (long value : (long[]) obj) {
                            checkNotClosed();
                            jsonWriter.value(value);
                        }
                    } else if (obj instanceof double[]) {
                        // JsonWriter rejects NaN and infinite doubles with
                        // IllegalArgumentException unless it is lenient, and this writer never
                        // sets lenient.
                        for (double value : (double[]) obj) {
                            jsonWriter.value(value);
                        }
                    } else if (obj instanceof boolean[]) {
                        for (boolean value : (boolean[]) obj) {
                            jsonWriter.value(value);
                        }
                    } else if (obj instanceof Number[]) {
                        // Boxed elements go back through encodeValue, so a null element becomes
                        // JSON null instead of failing.
                        for (Number number : (Number[]) obj) {
                            encodeValue(number);
                        }
                    } else {
                        for (Object next : (Object[]) obj) {
                            encodeValue(next);
                        }
                    }
                    jsonWriter.endArray();
                }
            } else if (obj instanceof Collection) {
                jsonWriter.beginArray();
                for (Object next2 : (Collection) obj) {
                    encodeValue(next2);
                }
                jsonWriter.endArray();
            } else if (obj instanceof Map) {
                jsonWriter.beginObject();
                // Each entry becomes one field. A non-String key turns into an EncodingException
                // that names the key and its class, rather than a bare ClassCastException.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                    Object key = entry.getKey();
                    try {
                        encodeNamedValue(entry.getValue(), (String) key);
                    } catch (ClassCastException e) {
                        throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                    }
                }
                jsonWriter.endObject();
            } else {
                // Lookups use the exact runtime class, so a subclass of a registered type is not
                // matched here and falls through to the later checks.
                Encoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
                if (objectEncoder != null) {
                    // The writer opens and closes the object itself, so an object encoder only
                    // adds fields.
                    jsonWriter.beginObject();
                    objectEncoder.encode(obj, this);
                    jsonWriter.endObject();
                } else {
                    Encoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
                    if (valueEncoder != null) {
                        valueEncoder.encode(obj, this);
                    } else if (obj instanceof Enum) {
                        // An enum that implements NumberedEnum is written as its number. Any other
                        // enum is written as its constant name, so a constant RED becomes "RED".
                        if (obj instanceof NumberedEnum) {
                            int number = ((NumberedEnum) obj).getNumber();
                            checkNotClosed();
                            jsonWriter.value(number);
                        } else {
                            String name = ((Enum) obj).name();
                            checkNotClosed();
                            jsonWriter.value(name);
                        }
                    } else {
                        // With the builder's default, the fallback throws an EncodingException
                        // that names the class, so an unregistered type stops encoding.
                        jsonWriter.beginObject();
                        this.fallbackEncoder.encode(obj, this);
                        jsonWriter.endObject();
                    }
                }
            }
        }
        return this;
    }

    /**
     * When ignoreNullValues is set, a null value drops the whole field, name included. Otherwise
     * the name is written, followed by JSON null. The name must come before the value because
     * JsonWriter expects names and values to alternate inside an object.
     */
    public final JsonValueWriter encodeNamedValue(Object obj, String name) throws IOException {
        if (this.ignoreNullValues) {
            if (obj != null) {
                checkNotClosed();
                this.jsonWriter.name(name);
                encodeValue(obj);
            }
        } else {
            checkNotClosed();
            this.jsonWriter.name(name);
            if (obj == null) {
                this.jsonWriter.nullValue();
            } else {
                encodeValue(obj);
            }
        }
        return this;
    }

    public final void checkNotClosed() {
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
        encodeNamedValue(value, field.getName());
        return this;
    }

    @Override
    public final ValueEncoderContext add(String value) throws IOException {
        checkNotClosed();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean value) throws IOException {
        checkNotClosed();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
        String name = field.getName();
        checkNotClosed();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(name);
        checkNotClosed();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException {
        String name = field.getName();
        checkNotClosed();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(name);
        checkNotClosed();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
        String name = field.getName();
        checkNotClosed();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(name);
        checkNotClosed();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
        String name = field.getName();
        checkNotClosed();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(name);
        checkNotClosed();
        jsonWriter.value(value);
        return this;
    }
}
