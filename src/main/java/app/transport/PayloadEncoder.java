package app.transport;

import app.encoders.BinaryEncoder;
import app.metrics.ClientMetrics;

public abstract class PayloadEncoder {
	/**
	 * Built once when the class loads and shared by every encode call.
	 */
	private static final BinaryEncoder ENCODER = BinaryEncoder.builder().configureWith(PayloadEncoderConfig.CONFIG).build();

	/**
	 * The private constructor allows no instances and no subclasses outside this class.
	 */
	private PayloadEncoder() {}

	public static byte[] encode(Object request) {
		return ENCODER.encode(request);
	}

	public abstract ClientMetrics getClock();
}
