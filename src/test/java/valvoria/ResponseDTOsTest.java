/*
 * Verifies the exact JSON of error and success responses and that each reads back equal.
 */
package valvoria;

import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ResponseDTOsTest {
    @Test
    void responsesWriteAndReadBack() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        ResponseDTOs.ResponseDTO error = ResponseDTOs.ResponseDTO.error("bad file");
        // The field order is fixed here: status comes before message.
        assertEquals("{\"status\":\"ERROR\",\"message\":\"bad file\"}", mapper.writeValueAsString(error));
        assertEquals(error, mapper.readValue(mapper.writeValueAsString(error), ResponseDTOs.ResponseDTO.class));
        // With a null argument the success JSON carries only the status, so null fields are left
        // out when writing.
        ResponseDTOs.ResponseDTO success = ResponseDTOs.ResponseDTO.success(null);
        assertEquals("{\"status\":\"SUCCESS\"}", mapper.writeValueAsString(success));
        assertEquals(success, mapper.readValue("{\"status\":\"SUCCESS\"}", ResponseDTOs.ResponseDTO.class));
    }
}
