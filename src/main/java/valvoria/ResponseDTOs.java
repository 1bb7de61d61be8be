/*
 * Status-plus-message reply body, written and read as JSON with snake_case keys; success and error
 * are the short way to build one.
 */
package valvoria;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;

public interface ResponseDTOs {
    enum STATUS {
        SUCCESS, ERROR
    }

    /**
     * NON_NULL drops a null message from the output, so the JSON can hold only "status".
     */
    @Value
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @Builder
    @AllArgsConstructor
    @JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonDeserialize(
            builder = ResponseDTO.ResponseDTOBuilder.class
    )
    class ResponseDTO {

        STATUS status;
        String message;

        public static ResponseDTO success(final String message) {
            return new ResponseDTO(STATUS.SUCCESS, message);
        }

        public static ResponseDTO error(final String message) {
            return new ResponseDTO(STATUS.ERROR, message);
        }

        /**
         * Repeating the snake_case strategy on the builder makes deserialization accept the same
         * keys that serialization writes.
         */
        @JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class ResponseDTOBuilder {
        }
    }
}
