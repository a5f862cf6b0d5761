/*
 * Writes a String value through the ValueEncoderContext; JsonDataEncoderBuilder registers one
 * shared instance for String.class.
 */
package json.encoding;

import java.io.IOException;

import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

public final class StringEncoder implements ValueEncoder {
    @Override
    public final void encode(Object obj, Object valueContext) throws IOException {
        ((ValueEncoderContext) valueContext).value((String) obj);
    }
}
