/*
 * Gson adapter for Float that works like the Double one: it accepts numbers and numeric strings,
 * turns an empty string into 0, keeps null as null, and skips then throws for any other token.
 */
package json.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FloatAdapter extends TypeAdapter<Float> {

	@Override
	public Float read(JsonReader reader) throws IOException {
		switch(reader.peek()){
			case NUMBER:
				// The number is read as a double and narrowed to float, so a value beyond float
				// range becomes infinity.
				return (float) reader.nextDouble();
			case STRING:
				String text = reader.nextString();
				if (text == null || "".equals(text)) {
					return 0f;
				}
				return Float.parseFloat(text);
			case NULL:
				reader.nextNull();
				return null;
			default:
				reader.skipValue();
				throw new IllegalArgumentException();
		}
	}

	@Override
	public void write(JsonWriter writer, Float value) throws IOException {
		writer.value(value);
	}

}
