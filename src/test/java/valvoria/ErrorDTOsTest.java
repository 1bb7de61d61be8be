/*
 * Confirms that a mixed list of row-level and top-level errors writes each element with its type
 * tag and reads back to an equal list through the ErrorDTO base type.
 */
package valvoria;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ErrorDTOsTest {
    @Test
    void errorsWriteTheirTypeAndReadBackByIt() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        List<ErrorDTOs.ErrorDTO> errors = List.of(
                new ErrorDTOs.RowLevelErrorDTO("7", List.of("style is missing")),
                new ErrorDTOs.TopLevelErrorDTO(List.of("file is empty")));
        String json = mapper.writeValueAsString(errors);
        assertTrue(json.contains("\"type\":\"ROW_LEVEL\"") && json.contains("\"type\":\"TOP_LEVEL\""), json);
        // Equality after reading shows that the type tag picks the right subtype for each element.
        assertEquals(errors, mapper.readValue(json, new TypeReference<List<ErrorDTOs.ErrorDTO>>() { }));
    }
}
