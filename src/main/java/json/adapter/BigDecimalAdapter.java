/*
 * Gson adapter that turns JSON numbers or numeric strings into BigDecimal, gives zero for an empty
 * string, and gives null for JSON null or for any other token, which it skips.
 */
package json.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

public class BigDecimalAdapter extends TypeAdapter<BigDecimal> {

	@Override
	public BigDecimal read(JsonReader reader) throws IOException {
		switch(reader.peek()){
			case NUMBER:
			case STRING:
				// Reading a number as text keeps its exact digits, so 1.10 keeps scale 2 instead
				// of passing through a double.
				final String text = reader.nextString();
				if (text == null || "".equals(text)){
					return new BigDecimal(0);
				}
				return new BigDecimal(text);
			case NULL:
				reader.nextNull();
				break;
			default:
				reader.skipValue();
		}
		return null;
	}

	@Override
	public void write(JsonWriter writer, BigDecimal value) throws IOException {
		writer.value(value);
	}
}
