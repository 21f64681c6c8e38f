/*
 * Gson adapter that reads Long from JSON numbers or strings and falls back to BigDecimal, so
 * fractional forms are truncated; an empty string gives 0L, null stays null, and any other token
 * is skipped and then rejected.
 */
package json.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

public class LongAdapter extends TypeAdapter<Long> {

	@Override
	public Long read(JsonReader reader) throws IOException {
		switch(reader.peek()){
			case NUMBER:
				try{
					return reader.nextLong();
				}catch(NumberFormatException e){
					// When nextLong fails, the token is read again as text and truncated by
					// BigDecimal, so 12.5 gives 12.
					return new BigDecimal(reader.nextString()).longValue();
				}
			case STRING:
				String text = reader.nextString();
				if (text == null || "".equals(text)) {
					return 0L;
				}
				try{
					return Long.parseLong(text);
				}catch(NumberFormatException e){
					return new BigDecimal(text).longValue();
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
	public void write(JsonWriter writer, Long value) throws IOException {
		writer.value(value);
	}

}
