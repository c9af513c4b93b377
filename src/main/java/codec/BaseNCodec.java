package codec;

import java.util.Arrays;

import org.apache.commons.codec.binary.StringUtils;

/**
 * Abstract superclass for Base-N encoders and decoders.
 */
public abstract class BaseNCodec {

    /**
     * Holds thread context so classes can be thread-safe.
     *
     * This class is not itself thread-safe; each thread must allocate its own copy.
     *
     */
    static class WorkArea {
        boolean eof;
        int currentLinePos;
        int intWorkArea;
        long longWorkArea;
        int modulus;
        byte[] buffer;

        /** Position where next character should be written in the buffer. */
        int pos;

        /** Position next read character in the buffer. */
        int readPos;

        /**
         * String representation of this class.
         *
         * @return String representation of this class.
         */
        @Override
        public String toString() {
            return String.format("%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, modulus=%s, pos=%s, readPos=%s]", WorkArea.class.getSimpleName(), Arrays.toString(buffer),
                currentLinePos, eof, intWorkArea, longWorkArea, modulus, pos, readPos);
        }
    }

    /**
     * Passed as inputLength to encodeBlock and decodeBlock to signal that input has ended and
     * pending data must be flushed.
     */
    protected static final int EOF = -1;

    protected final int bufferSize;

    protected BaseNCodec(final int unencodedBlockSize, final int encodedBlockSize, final int lineLength, final int chunkSeparatorLength) {
        final boolean useChunking = lineLength > 0 && chunkSeparatorLength > 0;

        // Line length rounded down to whole encoded blocks, for example 10 with block size 4 gives
        // 8. The value is 0 when not chunking.
        this.bufferSize = (useChunking) ? (lineLength / encodedBlockSize) * encodedBlockSize
                : 0;
    }

    /**
     * The first call allocates defaultBufferSize bytes and resets both positions. Later calls
     * double the length and keep the existing content.
     */
    private byte[] growBuffer(WorkArea context) {
        if (context.buffer == null)
        {
            context.buffer = new byte[defaultBufferSize()];
            context.pos = 0;
            context.readPos = 0;
        }
        else
        {
            byte[] b = new byte[context.buffer.length * 2];
            System.arraycopy(context.buffer, 0, b, 0, context.buffer.length);
            context.buffer = b;
        }
        return context.buffer;
    }

    int available(WorkArea context) {
        if (context.buffer != null)
        {
            // Unread bytes lie between readPos and pos.
            return context.pos - context.readPos;
        }
        return 0;
    }

    /**
     * Tests a given byte array to see if it contains any characters within the alphabet or PAD.
     *
     * @param arrayOctet byte array to test
     *
     * @return {@code true} if any byte is a valid character in the alphabet or PAD; {@code false} otherwise
     */
    protected boolean containsAlphabetOrPad(final byte[] arrayOctet) {
        if (arrayOctet == null) {
            return false;
        }
        for (final byte element : arrayOctet) {
            // 61 is treated as the PAD byte, so padding alone counts as a match.
            if (61 == element || isInAlphabet(element)) {
                return true;
            }
        }
        return false;
    }

    protected int defaultBufferSize() {
        return 8192;
    }

    abstract void decodeBlock(byte[] input, int inputOffset, int inputLength, WorkArea context);

    /**
     * Decodes a String containing characters in the Base-N alphabet.
     *
     * @param pArray
     *            A String containing Base-N character data
     * @return a byte array containing binary data
     */
    public byte[] decode(final String pArray) {
        return decode(StringUtils.getBytesUtf8(pArray));
    }

    /**
     * Decodes a byte[] containing characters in the Base-N alphabet.
     *
     * @param pArray A byte array containing Base-N character data
     * @return a byte array containing binary data
     */
    public byte[] decode(final byte[] pArray) {
        if (pArray == null || pArray.length == 0) {
            // Null or empty input is returned as the same reference, not copied.
            return pArray;
        }
        final WorkArea context = new WorkArea();
        decodeBlock(pArray, 0, pArray.length, context);
        // one last call to decode block with the EOF flag set indicates all streams should be finished and
        // any remaining (padding) data should be processed.
        decodeBlock(pArray, 0, EOF, context);

        // On a fresh context readPos is still 0, so pos is the full decoded length.
        final int result_size = context.pos;
        final byte[] result = new byte[result_size];
        readResults(result, 0, result_size, context);
        return result;
    }

    /**
     * Decodes a byte[] with {@link #decode(byte[])} and returns the result as a String built by {@link StringEncoder#newString(byte[])}.
     *
     * @param pArray a byte array containing Base-N character data
     * @return A String containing the decoded data.
     */
    public String decodeToString(final byte[] pArray) {
        return StringUtils.newStringUtf8(decode(pArray));
    }

    abstract void encodeBlock(byte[] input, int inputOffset, int inputLength, WorkArea context);

    /**
     * Encodes a byte[] containing binary data, into a byte array containing characters in the Base-N alphabet.
     *
     * @param pArray a byte array containing binary data
     * @return A byte array containing only Base-N character data
     */
    public byte[] encode(final byte[] pArray) {
        if (pArray == null || pArray.length == 0) {
            return pArray;
        }
        final WorkArea context = new WorkArea();
        encodeBlock(pArray, 0, pArray.length, context);
        encodeBlock(pArray, 0, EOF, context);
        final int buf_size = context.pos - context.readPos;
        final byte[] result = new byte[buf_size];
        readResults(result, 0, buf_size, context);
        return result;
    }

    /**
     * Ensure that the WorkArea buffer is big enough to hold "pos, plus len".  Remember the WorkArea may start small and grow/grow as its used.
     *
     * @param len the number of bytes that must fit after the current position
     * @param context the context to be used
     * @return the buffer of the context
     */
    protected byte[] ensureCapacity(final int len, final WorkArea context) {
        // A missing buffer is allocated. An existing one grows only when pos plus len would exceed
        // its length.
        if (context.buffer == null)
        {
            return growBuffer(context);
        }
        else if (context.buffer.length < context.pos + len)
        {
            return growBuffer(context);
        }

        return context.buffer;
    }

    /**
     * Returns whether or not the {@code octet} is in the current alphabet. Does not allow whitespace or PAD.
     *
     * @param value The value to test
     *
     * @return {@code true} if the value is defined in the current alphabet, {@code false} otherwise.
     */
    protected abstract boolean isInAlphabet(byte value);

    /**
     * Copies at most len unread bytes and returns how many were copied. Once everything is read,
     * the buffer is dropped.
     */
    int readResults(byte[] buffer, int position, int len, WorkArea context) {
        if (context.buffer != null)
        {
            final int len2 = Math.min(available(context), len);
            System.arraycopy(context.buffer, context.readPos, buffer, position, len2);
            context.readPos += len2;
            if (context.readPos >= context.pos)
            {
                context.buffer = null; // everything has been read
            }
            return len2;
        }
        else
        {
            // Without a buffer, returns EOF after end of input and 0 before it.
            return context.eof ? EOF : 0;
        }
    }

}
