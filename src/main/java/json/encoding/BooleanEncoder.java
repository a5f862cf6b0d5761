/*
 * Writes a Boolean value through the ValueEncoderContext; the casts throw ClassCastException if
 * either argument has another type.
 */
package json.encoding;

import java.io.IOException;

import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

public final class BooleanEncoder implements ValueEncoder {
    @Override
    public final void encode(Object obj, Object valueContext) throws IOException {
        ((ValueEncoderContext) valueContext).value((Boolean) obj);
    }
}
