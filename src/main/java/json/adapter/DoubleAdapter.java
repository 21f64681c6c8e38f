/*
 * Gson adapter that reads Double from JSON numbers or numeric strings, maps an empty string to 0.0
 * and null to null, and throws IllegalArgumentException for other tokens after skipping them, so
 * the reader has already moved past the bad value.
 */
package json.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DoubleAdapter extends TypeAdapter<Double> {

	@Override
	public Double read(JsonReader reader) throws IOException {
		switch(reader.peek()){
			case NUMBER:
				return reader.nextDouble();
			case STRING:
				String text = reader.nextString();
				if (text == null || "".equals(text)) {
					return 0d;
				}
				return Double.parseDouble(text);
			case NULL:
				reader.nextNull();
				return null;
			default:
				reader.skipValue();
				throw new IllegalArgumentException();
		}
	}

	@Override
	public void write(JsonWriter writer, Double value) throws IOException {
		writer.value(value);
	}

}
