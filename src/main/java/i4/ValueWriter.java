package i4;

import java.io.IOException;

public interface ValueWriter {
	@Deprecated
	ValueWriter putIntByName(String name, int value) throws IOException;

	ValueWriter putInt(FieldType fieldType, int value) throws IOException;

	ValueWriter putLong(FieldType fieldType, long value) throws IOException;

	ValueWriter putBoolean(FieldType field, boolean value) throws IOException;

	ValueWriter putValue(FieldType fieldType, Object value) throws IOException;

	@Deprecated
	ValueWriter putValueByName(String name, Object value) throws IOException;
}
