/*
 * Encodes request objects to protobuf bytes with one static encoder, built once from the
 * data-transport auto-proto configuration. encode is the usable entry point because the
 * constructor is private.
 */
package app.transport;

import com.google.android.datatransport.runtime.AutoProtoEncoderDoNotUseEncoder;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.firebase.encoders.proto.ProtobufEncoder;

public abstract class PayloadEncoder {
	private static final ProtobufEncoder ENCODER = ProtobufEncoder.builder().configureWith(AutoProtoEncoderDoNotUseEncoder.CONFIG).build();

	private PayloadEncoder() {}

	public static byte[] encode(Object request) {
		return ENCODER.encode(request);
	}

	public abstract ClientMetrics getClock();
}
