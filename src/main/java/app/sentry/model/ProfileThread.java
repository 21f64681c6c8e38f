/*
 * Models a profiled thread's name and priority, and converts it to and from JSON with Sentry's
 * writer and reader, in the same pattern as ProfileSample. Serialization writes the name only when
 * it is non-null and always writes the priority. It then writes back any unknown keys the
 * Deserializer kept, so unrecognized properties survive a round trip.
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
import io.sentry.JsonUnknown;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@ApiStatus.Internal
public final class ProfileThread implements JsonSerializable, JsonUnknown {

  @Nullable public String name;
  /**
   * Left at 0 when the JSON has no priority key, and written even then.
   */
  public int priority;

  @Nullable
  public Map<String, Object> unknownFields;

  @Override
  public void serialize(@NotNull ObjectWriter writer, @NotNull ILogger logger) throws IOException {
    writer.beginObject();

    if (name != null) {
      writer.name(ThreadJsonKeys.NAME).value(logger, name);
    }
    writer.name(ThreadJsonKeys.PRIORITY).value(logger, priority);

    // Put all the unknown properties back
    if (unknownFields != null) {
      // Leftover keys follow name and priority, each written with its stored value.
      for (String key : unknownFields.keySet()) {
        Object value = unknownFields.get(key);
        writer.name(key).value(logger, value);
      }
    }
    writer.endObject();
  }

  public static final class ThreadJsonKeys {
    public static final String NAME = "name";
    public static final String PRIORITY = "priority";
  }

  /**
   * Assigns the field and returns the assigned value, so the Deserializer sets it in one call.
   */
  public static String applyName(ProfileThread thread, String name) {
    return thread.name = name;
  }

  public static int applyPriority(ProfileThread thread, int priority) {
    return thread.priority = priority;
  }

  // Getter

  @Nullable
  public String getName() {
    return name;
  }

  public int getPriority() {
    return priority;
  }

  // Setter
  public void setName(@Nullable String name) {
    this.name = name;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  @Override
  public @Nullable Map<String, Object> getUnknown() {
    return unknownFields;
  }

  @Override
  public void setUnknown(@Nullable Map<String, Object> unknown) {
    this.unknownFields = unknown;
  }

  public static final class Deserializer implements JsonDeserializer<ProfileThread> {

    @Override
    public @NotNull ProfileThread deserialize(@NotNull ObjectReader reader, @NotNull ILogger logger)
        throws Exception {
      reader.beginObject();
      ProfileThread thread = new ProfileThread();
      // Created lazily, so it stays null unless some key matches neither name nor priority.
      Map<String, Object> unknown = null;

      // Loops over name/value pairs in any order until the next token is not a name; missing keys
      // keep their defaults.
      while (reader.peek() == JsonToken.NAME) {
        final String nextName = reader.nextName();
        switch (nextName) {
          case ProfileThread.ThreadJsonKeys.NAME:
            // A JSON null is accepted and gives a null name.
            String name = reader.nextStringOrNull();
            ProfileThread.applyName(thread, name);
            break;
          case ProfileThread.ThreadJsonKeys.PRIORITY:
            int priority = reader.nextInt();
            ProfileThread.applyPriority(thread, priority);
            break;
          default:
            if (unknown == null) {
              unknown = new HashMap<>();
            }
            reader.nextUnknown(logger, unknown, nextName);
            break;
        }
      }

      thread.setUnknown(unknown);
      reader.endObject();
      return thread;
    }
  }
}
