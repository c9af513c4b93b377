/*
 * Base64 helpers built on a URL-safe commons-codec Base64 without line breaks. decodeWithCharset
 * and decodeUtf8 turn text into bytes in the given charset and return the Base64 encoding of those
 * bytes.
 */
package encoding;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.StringUtils;

public class StringCodec {

	/**
	 * A line length of -1 turns off line breaks, and true selects the URL-safe alphabet.
	 */
	private  Base64 codec = new Base64(-1, null, true);

	public static String encodeToString(byte[] bytes) {
		return create().encodeBytesToString(bytes);
	}

	private static StringCodec create() {
		return new StringCodec();
	}

	public byte[] decodeToBytes(String s) {
		return this.codec.decode(s);
	}

	/**
	 * getBytesUnchecked throws an unchecked exception for an unknown charset name.
	 */
	public  String decodeWithCharset( String s, String coding) {
		return this.encodeBytesToString(StringUtils.getBytesUnchecked(s, coding));
	}

	public String encodeBytesToString(byte[] bytes) {
		return this.codec.encodeToString(bytes);
	}

	/**
	 *  Shortcut for using UTF-8 encoding in text converting.
	 */
	public String decodeUtf8(String text) {
		return decodeWithCharset(text, "UTF-8");
	}
}
