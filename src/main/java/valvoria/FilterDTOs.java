/*
 * Filter entries that pair a key with the values to filter by. Each can be read from JSON through
 * its Lombok builder, and a list of them can be folded into a map from key to values for lookup.
 */
package valvoria;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public interface FilterDTOs {
    @Value
    @AllArgsConstructor
    @Builder
    @JsonDeserialize(builder = FilterDTO.FilterDTOBuilder.class)
    class FilterDTO<T> {
        private final T key;
        private final List<String> values;

        public static <K> Map<K, List<String>> toMap(List<FilterDTO<K>> filters) {
            // Collectors.toMap throws IllegalStateException when two filters share a key and
            // NullPointerException when a values list is null.
            return filters.stream().collect(Collectors.toMap(FilterDTO::getKey, FilterDTO::getValues));
        }

        @JsonPOJOBuilder(withPrefix = "")
        public static class FilterDTOBuilder<T> { }
    }

    @Value
    @AllArgsConstructor
    @Builder
    @JsonDeserialize(builder = EmployeeFilterDTO.EmployeeFilterDTOBuilder.class)
    class EmployeeFilterDTO {
        private final EmployeeDTOs.EmployeeListingFilter key;
        private final String displayName;
        private final List<String> values;

        public static Map<EmployeeDTOs.EmployeeListingFilter, java.util.List<String>> toMap(List<EmployeeFilterDTO> filters) {
            // Only key and values go into the map, so displayName is dropped; duplicate keys throw
            // IllegalStateException here too.
            return filters.stream().collect(Collectors.toMap(EmployeeFilterDTO::getKey, EmployeeFilterDTO::getValues));
        }

        @JsonPOJOBuilder(withPrefix = "")
        public static class EmployeeFilterDTOBuilder { }
    }
}
