/*
 * Models validation errors that belong either to one row or to the whole input, each with a fixed
 * type and a list of messages. Reading an ErrorDTO goes through a custom deserializer that looks
 * at the type field and passes the same JSON to the matching concrete class, whose Lombok builder
 * Jackson fills. On output each class writes type from its getter, and on input the concrete
 * classes ignore that field.
 */
package valvoria;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.SneakyThrows;
import lombok.Value;

import java.util.List;

public interface ErrorDTOs {
    enum ErrorType { ROW_LEVEL, TOP_LEVEL }

    String ERROR_TYPE = "type";

    @JsonDeserialize(using = ErrorDTODeserializer.class)
    interface ErrorDTO {
        ErrorType getType();
        List<String> getErrors();
    }

    // Picks the concrete error class from the "type" field of the JSON object.
    class ErrorDTODeserializer extends JsonDeserializer<ErrorDTO> {
        @Override
        @SneakyThrows
        public ErrorDTO deserialize(JsonParser jsonParser, DeserializationContext ctxt) {
            JsonNode jsonNode = jsonParser.getCodec().readTree(jsonParser);
            // valueOf needs the exact constant name, ROW_LEVEL or TOP_LEVEL; any other text throws
            // IllegalArgumentException.
            ErrorType errorType = ErrorType.valueOf(jsonNode.get(ERROR_TYPE).asText());

            switch (errorType) {
                case ROW_LEVEL:
                    // traverse replays the tree that was already read, and RowLevelErrorDTO
                    // declares its own builder-based deserializer, so this read does not come back
                    // into this method.
                    return jsonParser.getCodec().readValue(jsonNode.traverse(), RowLevelErrorDTO.class);
                case TOP_LEVEL:
                    return jsonParser.getCodec().readValue(jsonNode.traverse(), TopLevelErrorDTO.class);
                default:
                    throw new Exception("Received unknown type: " + errorType);
            }
        }
    }

    default void foo(int i) {}

    @Value
    @AllArgsConstructor
    @Builder(toBuilder = true)
    @JsonDeserialize(builder = RowLevelErrorDTO.RowLevelErrorDTOBuilder.class)
    @JsonIgnoreProperties(value = ERROR_TYPE, allowGetters = true)
    class RowLevelErrorDTO implements ErrorDTO {
        private final String rowId;
        private final List<String> errors;

        @Override
        public ErrorType getType() {
            return ErrorType.ROW_LEVEL;
        }

        /**
         * With an empty prefix, Jackson calls builder methods named after the fields, such as
         * rowId and errors; the ignore rule is repeated here so that type is skipped while the
         * builder is filled.
         */
        @JsonPOJOBuilder(withPrefix = "")
        @JsonIgnoreProperties(value = ErrorDTOs.ERROR_TYPE, allowGetters = true)
        public static class RowLevelErrorDTOBuilder {
        }
    }

    @Value
    @AllArgsConstructor
    @Builder
    @JsonDeserialize(builder = TopLevelErrorDTO.TopLevelErrorDTOBuilder.class)
    @JsonIgnoreProperties(value = ERROR_TYPE, allowGetters = true)
    class TopLevelErrorDTO implements ErrorDTO {
        private final List<String> errors;

        @Override
        public ErrorType getType() {
            return ErrorType.TOP_LEVEL;
        }

        @JsonPOJOBuilder(withPrefix = "")
        @JsonIgnoreProperties(value = ErrorDTOs.ERROR_TYPE, allowGetters = true)
        public static class TopLevelErrorDTOBuilder {
        }
    }
}
