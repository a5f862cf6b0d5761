/*
 * Holds the encoder tables that JsonValueWriter looks up by exact class: object encoders, which
 * write a JSON object, and value encoders, which write a single JSON value. String, Boolean and
 * Date start out with value encoders, registerEncoder adds object encoders, and ThrowingEncoder
 * serves as the fallback.
 */
package json.encoding;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import encoderconfig.EncoderConfig2;
import encoders.ObjectEncoder;
import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

public final class JsonDataEncoderBuilder implements EncoderConfig2<JsonDataEncoderBuilder> {
    public final static ThrowingEncoder throwingEncoder = new ThrowingEncoder();
    public final static StringEncoder stringEncoder = new StringEncoder();
    public final static BooleanEncoder booleanEncoder = new BooleanEncoder();
    public final static DateEncoder dateEncoder = new DateEncoder();

    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();
    public final ThrowingEncoder fallbackEncoder = throwingEncoder;
    public boolean ignoreNullValues = false;

    /**
     * Each put is paired with a remove from the other table, so through this constructor and
     * registerEncoder a class sits in at most one table, and the later registration wins.
     */
    public JsonDataEncoderBuilder() {
        valueEncoders.put(String.class, stringEncoder);
        objectEncoders.remove(String.class);
        valueEncoders.put(Boolean.class, booleanEncoder);
        objectEncoders.remove(Boolean.class);
        valueEncoders.put(Date.class, dateEncoder);
        objectEncoders.remove(Date.class);
    }

    @NonNull
    public final EncoderConfig2 registerEncoder(@NonNull Class class_, @NonNull ObjectEncoder objectEncoder) {
        objectEncoders.put(class_, objectEncoder);
        valueEncoders.remove(class_);
        return this;
    }

    public final static class DateEncoder implements ValueEncoder {
        public static final SimpleDateFormat dateFormat;

        static {
            // Formats in UTC with milliseconds and a literal Z, so new Date(0) becomes
            // "1970-01-01T00:00:00.000Z"; Locale.US makes the output independent of the device's
            // default locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            dateFormat = simpleDateFormat;
            TimeZone utc = TimeZone.getTimeZone("UTC");
            simpleDateFormat.setTimeZone(utc);
        }

        @Override
        public final void encode(@NonNull Object obj, @NonNull Object valueContext) throws IOException {
            String string = dateFormat.format((Date) obj);
            ((ValueEncoderContext) valueContext).value(string);
        }
    }
}
