package app.network2;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Builds a 22-character identifier from a random UUID; the first byte's high nibble is overwritten
 * with 0111.
 */
public final class ShortUuid {
	public static final byte versionMask = Byte.parseByte("00001111", 2);
	public static final byte versionBits = Byte.parseByte("01110000", 2);

	@NonNull
	public static String generate() {
		final UUID uuid = UUID.randomUUID();
		final ByteBuffer byteBuffer = ByteBuffer.wrap(new byte[17]);
		byteBuffer.putLong(uuid.getMostSignificantBits());
		byteBuffer.putLong(uuid.getLeastSignificantBits());
		final byte[] bytes = byteBuffer.array();
		// Byte 16 keeps a copy of the original first byte, so overwriting its high nibble below
		// drops no random bits.
		bytes[16] = bytes[0];
		bytes[0] &= versionMask;
		bytes[0] |= versionBits;
		// The 17 bytes encode to 23 characters. The
		// dropped last one holds only byte 16's low nibble, which byte 0 still keeps.
		return (new String(Base64.encode(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), Charset.defaultCharset()).substring(0, 22));
	}
}
