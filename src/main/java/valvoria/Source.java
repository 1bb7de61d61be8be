/*
 * Identifies where a request came from: a required source type plus an optional id, carried in
 * JSON under the keys defined as constants here. The type and the id each serialize as plain
 * strings.
 */
package valvoria;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NonNull;
import lombok.Value;

@Value
@Builder
@AllArgsConstructor
@JsonDeserialize(
        builder = Source.SourceBuilder.class
)
public class Source {
    @JsonProperty(Source.SOURCE_TYPE)
    @NonNull
    SourceType sourceType;
    @JsonProperty(Source.SOURCE_ID)
    SourceId sourceId;

    public static final String SOURCE_ID = "source_id";
    public static final String SOURCE_TYPE = "source_type";

    public enum SourceType {
        PLANNING_APP("planning-app"),
        CONFIGURATION_TEAM("configuration-team"),
        PLANNING_MOBILE_APP("planning-mobile-app");
        private final String type;

        SourceType(final String type) {
            this.type = type;
        }

        /**
         * Serializes as the hyphenated form, e.g. PLANNING_APP becomes "planning-app".
         */
        public @JsonValue String toString() {
            return type;
        }

        /**
         * Matches that hyphenated form ignoring case; an unknown or null string throws
         * NoSuchElementException from get().
         */
        public @JsonCreator
        static SourceType fromString(final String name) {
            return Arrays.stream(SourceType.values())
                    .filter(type -> type.type.equalsIgnoreCase(name))
                    .findFirst()
                    .get();
        }
    }

    @Value
    public static class SourceId {
        /**
         * A bare JSON string such as "abc" becomes a SourceId, and toString writes it back
         * unwrapped.
         */
        @JsonCreator
        public SourceId(String value) {
            this.value = value;
        }

        @JsonValue
        public String toString() {
            return value;
        }
        String value;
    }

    @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
    public static class SourceBuilder {
    }
}
