/*
 * Checks that a Source writes with snake_case field names and a hyphenated lower-case type value,
 * reads back equal, and fails to read when the type is missing.
 */
package valvoria;

import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class SourceTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void sourceWritesAndReadsBack() throws Exception {
        Source source = new Source(Source.SourceType.PLANNING_APP, new Source.SourceId("s-1"));
        String json = mapper.writeValueAsString(source);
        // PLANNING_APP is written as planning-app and the SourceId as a bare string.
        assertEquals("{\"source_type\":\"planning-app\",\"source_id\":\"s-1\"}", json);
        assertEquals(source, mapper.readValue(json, Source.class));
    }

    @Test
    void sourceWithoutTypeIsRefused() {
        assertThrows(Exception.class, () -> mapper.readValue("{\"source_id\":\"s-1\"}", Source.class));
    }
}
