/*
 * Tests that filter lists read from JSON key/values objects and that toMap turns them into a map
 * from each key to its values, for plain string-keyed filters and for employee filters keyed by
 * the listing-filter enum.
 */
package valvoria;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class FilterDTOsTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void filtersReadAsKeyToValues() throws Exception {
        List<FilterDTOs.FilterDTO<String>> filters = mapper.readValue(
                "[{\"key\":\"buyer\",\"values\":[\"b1\",\"b2\"]},{\"key\":\"season\",\"values\":[]}]",
                new TypeReference<List<FilterDTOs.FilterDTO<String>>>() { });
        // An empty values array stays in the map as an empty list; the key is not dropped.
        assertEquals(Map.of("buyer", List.of("b1", "b2"), "season", List.of()), FilterDTOs.FilterDTO.toMap(filters));
    }

    @Test
    void employeeFiltersReadAsKeyToValues() throws Exception {
        List<FilterDTOs.EmployeeFilterDTO> filters = mapper.readValue(
                "[{\"key\":\"ROLE\",\"displayName\":\"Role\",\"values\":[\"MASTER_PLANNER\"]},"
                        + "{\"key\":\"FACTORY\",\"displayName\":\"Factory\",\"values\":[\"F1\",\"F2\"]}]",
                new TypeReference<List<FilterDTOs.EmployeeFilterDTO>>() { });
        assertEquals(Map.of(EmployeeDTOs.EmployeeListingFilter.ROLE, List.of("MASTER_PLANNER"),
                        EmployeeDTOs.EmployeeListingFilter.FACTORY, List.of("F1", "F2")),
                FilterDTOs.EmployeeFilterDTO.toMap(filters));
        // SHIFT is not an EmployeeListingFilter constant, so the key cannot be read and the read
        // throws.
        assertThrows(Exception.class, () -> mapper.readValue("{\"key\":\"SHIFT\",\"values\":[]}", FilterDTOs.EmployeeFilterDTO.class));
    }
}
