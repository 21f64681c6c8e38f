/*
 * Gson adapter that reads booleans loosely from JSON booleans, strings and numbers, lets null
 * through, and throws for arrays or objects after skipping them.
 */
package json.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanAdapter extends TypeAdapter<Boolean> {

	@Override
	public Boolean read(JsonReader reader) throws IOException {
		switch(reader.peek()){
			case BOOLEAN:
				return reader.nextBoolean();
			case STRING:
				// parseBoolean ignores case and treats anything but "true" as false, so "TRUE"
				// gives true and "yes" gives false.
				return Boolean.parseBoolean(reader.nextString());
			case NUMBER:
				// Any nonzero integer is true: 2 gives true, 0 gives false.
				return 0 != reader.nextInt();
			case NULL:
				reader.nextNull();
				return null;
			default:
				reader.skipValue();
				throw new IllegalArgumentException();
		}
	}

	@Override
	public void write(JsonWriter writer, Boolean value) throws IOException {
		writer.value(value);
	}

}
