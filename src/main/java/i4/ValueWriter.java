/*
 * Writes named fields into an encoder, each put returning a ValueWriter so calls can be chained;
 * the name-based int and object variants are deprecated in favour of the FieldDescriptor forms.
 */
package i4;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;

public interface ValueWriter {
	@Deprecated
	ValueWriter putIntByName(String name, int value) throws IOException;

	ValueWriter putInt(FieldDescriptor fieldType, int value) throws IOException;

	ValueWriter putLong(FieldDescriptor fieldType, long value) throws IOException;

	ValueWriter putBoolean(FieldDescriptor field, boolean value) throws IOException;

	ValueWriter putValue(FieldDescriptor fieldType, Object value) throws IOException;

	@Deprecated
	ValueWriter putValueByName(String name, Object value) throws IOException;
}
