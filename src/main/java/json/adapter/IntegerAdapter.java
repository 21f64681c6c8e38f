/*
 * Gson adapter that reads Integer from JSON numbers or strings and truncates fractional values
 * instead of failing; an empty string gives 0, null stays null, and any other token is skipped and
 * then rejected.
 */
package json.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

public class IntegerAdapter extends TypeAdapter<Integer> {

	@Override
	public Integer read(JsonReader reader) throws IOException {
		switch(reader.peek()){
			case NUMBER:
				// json[0] | json[1.16]
				try{
					return reader.nextInt();
				}catch(NumberFormatException e){
					// nextInt rejects a fraction such as 1.16, so the same token is read again as
					// a double and the cast truncates toward zero, giving 1.
					return (int) reader.nextDouble();
				}
			case STRING:
				String text = reader.nextString();
				if (text == null || "".equals(text)) {
					return 0;
				}
				// json["123"]
				try{
					return Integer.parseInt(text);
				}catch(NumberFormatException e){
					// json["123.456"]
					return new BigDecimal(text).intValue();
				}
			case NULL:
				reader.nextNull();
				return null;
			default:
				reader.skipValue();
				throw new IllegalArgumentException();
		}
	}

	@Override
	public void write(JsonWriter writer, Integer value) throws IOException {
		writer.value(value);
	}

}
