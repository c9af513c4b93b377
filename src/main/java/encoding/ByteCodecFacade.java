/*
 * Static Base64 helpers that build a fresh commons-codec Base64 for each call, using the standard
 * alphabet without line breaks.
 */
package encoding;

import org.apache.commons.codec.binary.Base64;

public class ByteCodecFacade {

	public static byte[] decodeToBytes(String str) {
		return newCodec().decode(str);
	}

	public static String encodeToString(byte[] bytes) {
		return newCodec().encodeToString(bytes);
	}

	private static Base64 newCodec() {
		return new Base64();
	}
}
