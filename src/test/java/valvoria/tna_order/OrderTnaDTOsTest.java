/*
 * Round-trips order TnA DTOs through JSON: builder-made order info whose OTL ids are written as
 * bare strings, the default order TnA status, and an order-listing action record.
 */
package valvoria.tna_order;

import com.fasterxml.jackson.databind.ObjectMapper;
import n_order_dtos.orders.iddefinitions.OTLIdDefinitions;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class OrderTnaDTOsTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void tnaOrderInfoGoesToJsonAndBack() throws Exception {
        OrderTnaDTOs.TnaOrderInfoDTO info = OrderTnaDTOs.TnaOrderInfoDTO.builder()
                .orderId(new OTLIdDefinitions.OTLId("OTL-1")).orderIdName(new OTLIdDefinitions.UserOTLId("ORD 1"))
                .buyer("b1").poList(List.of("PO1", "PO2")).orderQty(100).shippableQty(95).build();
        String json = mapper.writeValueAsString(info);
        // The contains checks pin the id fields to plain strings, which the equality check alone
        // would not show.
        assertTrue(json.contains("\"orderId\":\"OTL-1\"") && json.contains("\"orderIdName\":\"ORD 1\""), json);
        assertEquals(info, mapper.readValue(json, OrderTnaDTOs.TnaOrderInfoDTO.class));
    }

    @Test
    void statusDefaultsToUnassignedAndActionInfoGoesToJsonAndBack() throws Exception {
        // The default status is UNASSIGNED_TNA and it writes as its constant name.
        assertEquals("\"UNASSIGNED_TNA\"", mapper.writeValueAsString(OrderTnaDTOs.OrderTnaStatus.getDefaultOrderTnaStatus()));
        OrderTnaDTOs.OrderListingActionInfo action =
                new OrderTnaDTOs.OrderListingActionInfo(OrderTnaDTOs.OrderListingAction.TNA_BOARD, "TnA Board", true);
        assertEquals(action, mapper.readValue(mapper.writeValueAsString(action), OrderTnaDTOs.OrderListingActionInfo.class));
    }
}
