/*
 * Checks the planning-role lookups, the display-name list, conversion to a Role and
 * permission-code lookups, plus a JSON round trip of a role-to-permissions mapping built with
 * builders.
 */
package valvoria;

import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;
import static valvoria.PermissionDTOs.*;

class PermissionDTOsTest {
    @Test
    void rolesAreFoundByNameAndRoleName() {
        // fromStringOpt matches the constant name in any case, while fromRoleName matches the
        // display name in any case and rejects the underscored constant name.
        assertEquals(Optional.of(PlanningRole.TNA_EXECUTIVE), PlanningRole.fromStringOpt("tna_executive"));
        assertEquals(Optional.of(PlanningRole.FACTORY_PLANNER), PlanningRole.fromRoleName("FACTORY planner"));
        assertEquals(Optional.empty(), PlanningRole.fromRoleName("FACTORY_PLANNER"));
        // The expected list fixes both the display names and their order.
        assertEquals(List.of("Master Planner", "Factory Planner", "TnA Executive", "Reporting User"), PlanningRole.getRoleNames());
        assertEquals(new Role(PlanningRole.REPORTING_USER, "Reporting User"), PlanningRole.REPORTING_USER.toRole());
        assertEquals(Optional.of(PermissionCode.WRITE_UOM), PermissionCode.fromStringOpt("write_uom"));
        // A partial code name such as WRITE finds nothing rather than matching as a prefix.
        assertEquals(Optional.empty(), PermissionCode.fromStringOpt("WRITE"));
    }

    @Test
    void roleToPermissionsGoesToJsonAndBack() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        RoleToPermissions permissions = RoleToPermissions.builder().roleToPermissions(List.of(RoleToPermission.builder()
                .role(PlanningRole.MASTER_PLANNER).permissions(Set.of(PermissionCode.READ_TEAM, PermissionCode.WRITE_TEAM)).build())).build();
        assertEquals(permissions, mapper.readValue(mapper.writeValueAsString(permissions), RoleToPermissions.class));
    }
}
