/*
 * Pagination math over a requested page size and page number, plus the PageRange and
 * PaginationInfo values that carry its results out as JSON.
 */
package valvoria;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;

public interface PaginationDTOs {
    interface PaginationRequest {
        Integer pageSize();
        Integer pageNo();

        /**
         * Zero or negative input is treated as 1, so such a request acts as the first page with a
         * size of 1 and no division by zero occurs.
         */
        default int pageSizeMod() { return Math.max(1, pageSize()); }
        default int pageNoMod() { return Math.max(1, pageNo()); }

        default int skip() { return (pageNoMod() - 1) * pageSizeMod(); }

        /**
         * With a page size of 20, 45 items give ceil(2.25) = 3 pages, and 0 items give 0 pages.
         */
        default long totalPageCount(long totalItems) { return (long) Math.ceil(((float) totalItems) / pageSizeMod()); }
        default PageRange rangeInPage(long totalItems) {
            // The range is 1-based. For page 3 with a page size of 20 and a count of 15, it runs
            // from 41 to 55. With a count of 0, start and end both equal skip, which is 40 here.
            return PageRange.builder().start(skip() + Math.min(1, totalItems)).end(skip() + totalItems).build();
        }
    }

    @Value
    @AllArgsConstructor
    @Builder
    @JsonDeserialize(builder = PageRange.PageRangeBuilder.class)
    class PageRange {
        private final long start;
        private final long end;

        @JsonPOJOBuilder(withPrefix = "")
        public static class PageRangeBuilder { }
    }

    @Value
    @AllArgsConstructor
    @Builder
    @JsonDeserialize(builder = PaginationInfo.PaginationInfoBuilder.class)
    class PaginationInfo {
        private final long totalItems;
        private final long totalPageCount;
        private final PageRange rangeInPage;

        @JsonPOJOBuilder(withPrefix = "")
        public static class PaginationInfoBuilder { }
    }
}
