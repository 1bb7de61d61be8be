/*
 * Checks that a template status update reads from JSON with its OTL id as a string, statuses as
 * constant names and a numeric updatedAt, and that a template status record round-trips.
 */
package valvoria.tna_order_template;

import com.fasterxml.jackson.databind.ObjectMapper;
import n_order_dtos.orders.iddefinitions.OTLIdDefinitions;
import org.junit.jupiter.api.Test;
import valvoria.tna_order.OrderTnaDTOs.OrderTnaStatus;

import static org.junit.jupiter.api.Assertions.*;

class TnaOrderTemplateStatusDTOsTest {
    @Test
    void statusesGoToJsonAndBack() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        // The expected value gives the fields in the same order as the JSON: the id, the old
        // status, the new status, then updatedAt 42.
        TnaOrderTemplateStatusDTOs.TnaOrderTemplateStatusUpdateDTO update = mapper.readValue(
                "{\"otlId\":\"OTL-1\",\"oldOrderTnaStatus\":\"UNASSIGNED_TNA\",\"newOrderTnaStatus\":\"COMPLETED_TNA\",\"updatedAt\":42}",
                TnaOrderTemplateStatusDTOs.TnaOrderTemplateStatusUpdateDTO.class);
        assertEquals(new TnaOrderTemplateStatusDTOs.TnaOrderTemplateStatusUpdateDTO(new OTLIdDefinitions.OTLId("OTL-1"),
                OrderTnaStatus.UNASSIGNED_TNA, OrderTnaStatus.COMPLETED_TNA, 42), update);
        // The record holds an OTL id, a status and the number 7, and all three must survive the
        // round trip.
        TnaOrderTemplateStatusDTOs.TnaOrderTemplateStatus status = new TnaOrderTemplateStatusDTOs.TnaOrderTemplateStatus(
                new OTLIdDefinitions.OTLId("OTL-1"), OrderTnaStatus.ASSIGNED_TNA_IN_PROGRESS, 7);
        assertEquals(status, mapper.readValue(mapper.writeValueAsString(status), TnaOrderTemplateStatusDTOs.TnaOrderTemplateStatus.class));
    }
}
