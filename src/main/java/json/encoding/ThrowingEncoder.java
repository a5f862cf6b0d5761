/*
 * Fallback object encoder that always throws EncodingException, naming the canonical class name of
 * the object it could not encode.
 */
package json.encoding;

import com.google.firebase.encoders.EncodingException;

import encoders.ObjectEncoder;

public final class ThrowingEncoder implements ObjectEncoder {
    @Override
    public final void encode(Object obj, Object objectContext) {
        String canonicalName = obj.getClass().getCanonicalName();
        throw new EncodingException("Couldn't find encoder for type " + canonicalName);
    }
}
