/*
 * Models one profiling sample, made of a timestamp, a stack ID and an optional thread ID, and
 * converts it to and from JSON with Sentry's ObjectWriter and ObjectReader. The nested
 * Deserializer fills known keys through the static apply helpers and collects every other key into
 * a map. serialize writes that map back after the known fields, so unrecognized properties survive
 * a read-then-write round trip. ProfileSampleJsonKeys holds the key names that both directions
 * share.
 */
package app.sentry.model;

import io.sentry.vendor.gson.stream.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import io.sentry.JsonDeserializer;
import io.sentry.ObjectReader;
import io.sentry.ObjectWriter;
import io.sentry.JsonSerializable;
import io.sentry.ILogger;
import io.sentry.DateUtils;
import io.sentry.JsonUnknown;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@ApiStatus.Internal
public final class ProfileSample implements JsonSerializable, JsonUnknown {

  /**
   * Written through DateUtils.doubleToBigDecimal, and left at 0 when the JSON has no timestamp
   * key.
   */
  public double timestamp;

  public int stackId;
  @Nullable public String threadId;

  @Nullable
  public Map<String, Object> unknownFields;

  @Override
  public void serialize(@NotNull ObjectWriter writer, @NotNull ILogger logger) throws IOException {
    writer.beginObject();

    writer.name(ProfileSampleJsonKeys.TIMESTAMP).value(logger, DateUtils.doubleToBigDecimal(timestamp));
    // stack_id is written every time, even at its default of 0, whereas thread_id appears only
    // when it is set.
    writer.name(ProfileSampleJsonKeys.STACK_ID).value(logger, stackId);

    if (threadId != null) {
      writer.name(ProfileSampleJsonKeys.THREAD_ID).value(logger, threadId);
    }

    // Put all the unknown properties back
    if (unknownFields != null) {
      // Each leftover key is written after the known ones with its stored value; a map built by
      // the Deserializer holds only names that matched none of the three keys.
      for (String key : unknownFields.keySet()) {
        Object value = unknownFields.get(key);
        writer.name(key).value(logger, value);
      }
    }
    writer.endObject();
  }

  public static final class ProfileSampleJsonKeys {
    public static final String TIMESTAMP = "timestamp";
    public static final String STACK_ID = "stack_id";
    public static final String THREAD_ID = "thread_id";
  }

  /**
   * Assigns the field and returns the assigned value, so the Deserializer sets each field in a
   * single call.
   */
  public static double applyTimestamp(ProfileSample sample, double timestamp) {
    return sample.timestamp = timestamp;
  }

  public static int applyStackId(ProfileSample sample, int stackId) {
    return sample.stackId = stackId;
  }

  public static String applyThreadId(ProfileSample sample, String threadId) {
    return sample.threadId = threadId;
  }

  // Getter

  public int getStackId() {
    return stackId;
  }

  @Nullable
  public String getThreadId() {
    return threadId;
  }

  public double getTimestamp() {
    return timestamp;
  }

  // Setter
  public void setStackId(int stackId) {
    this.stackId = stackId;
  }

  @Override
  public @Nullable Map<String, Object> getUnknown() {
    return unknownFields;
  }

  public void setThreadId(@Nullable String threadId) {
    this.threadId = threadId;
  }

  public void setTimestamp(double timestamp) {
    this.timestamp = timestamp;
  }

  @Override
  public void setUnknown(@Nullable Map<String, Object> unknown) {
    this.unknownFields = unknown;
  }

  public static final class Deserializer implements JsonDeserializer<ProfileSample> {

    @Override
    public @NotNull ProfileSample deserialize(@NotNull ObjectReader reader, @NotNull ILogger logger)
        throws Exception {
      reader.beginObject();
      ProfileSample sample = new ProfileSample();
      // Created lazily, so an object with only known keys leaves it null and getUnknown then
      // returns null, not an empty map.
      Map<String, Object> unknown = null;

      // Reads name/value pairs until the next token is not a name. Keys may come in any order, and
      // any that are missing keep their defaults.
      while (reader.peek() == JsonToken.NAME) {
        final String nextName = reader.nextName();
        switch (nextName) {
          case ProfileSample.ProfileSampleJsonKeys.TIMESTAMP:
            double timestamp = reader.nextDouble();
            ProfileSample.applyTimestamp(sample, timestamp);
            break;
          case ProfileSample.ProfileSampleJsonKeys.STACK_ID:
            int stackId = reader.nextInt();
            ProfileSample.applyStackId(sample, stackId);
            break;
          case ProfileSample.ProfileSampleJsonKeys.THREAD_ID:
            // A JSON null gives a null thread ID instead of failing.
            String threadId = reader.nextStringOrNull();
            ProfileSample.applyThreadId(sample, threadId);
            break;
          default:
            if (unknown == null) {
              unknown = new HashMap<>();
            }
            // Consumes the unknown value into the map, so the loop resumes at the next name.
            reader.nextUnknown(logger, unknown, nextName);
            break;
        }
      }

      sample.setUnknown(unknown);
      reader.endObject();
      return sample;
    }
  }
}
