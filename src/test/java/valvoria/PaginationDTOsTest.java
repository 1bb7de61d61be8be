/*
 * Exercises the pagination arithmetic that a request record gets by implementing
 * PaginationRequest, and a JSON round trip of PaginationInfo.
 */
package valvoria;

import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PaginationDTOsTest {
    record Request(Integer pageSize, Integer pageNo) implements PaginationDTOs.PaginationRequest { }

    @Test
    void requestGivesSkipPageCountAndRange() {
        // With page size 10 and page 3, skip is (3-1)*10 = 20, 25 items make 3 pages, 5 items on
        // this page span 21..25, and zero items give 20..20.
        Request request = new Request(10, 3);
        assertEquals(20, request.skip());
        assertEquals(3, request.totalPageCount(25));
        assertEquals(new PaginationDTOs.PageRange(21, 25), request.rangeInPage(5));
        assertEquals(new PaginationDTOs.PageRange(20, 20), request.rangeInPage(0));
    }

    @Test
    void pageSizeAndNumberBelowOneCountAsOne() {
        // Both values count as 1, so skip is 0 and 4 items at size 1 make 4 pages.
        Request request = new Request(0, -2);
        assertEquals(0, request.skip());
        assertEquals(4, request.totalPageCount(4));
    }

    @Test
    void paginationInfoGoesToJsonAndBack() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        PaginationDTOs.PaginationInfo info = new PaginationDTOs.PaginationInfo(25, 3, new PaginationDTOs.PageRange(21, 25));
        assertEquals(info, mapper.readValue(mapper.writeValueAsString(info), PaginationDTOs.PaginationInfo.class));
    }
}
