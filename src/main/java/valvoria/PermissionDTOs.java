/*
 * Role and permission data shapes, all read from JSON through Lombok builders. PlanningRole pairs
 * each constant with a display name and can be found by either the constant name or that display
 * name. toRole turns a constant into a Role, and RoleToPermission maps one role to a set of
 * permission codes.
 */
package valvoria;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Value;

public interface PermissionDTOs {
    @Getter
    enum PlanningRole {
        MASTER_PLANNER("Master Planner"),
        FACTORY_PLANNER("Factory Planner"),
        TNA_EXECUTIVE("TnA Executive"),
        REPORTING_USER("Reporting User");

        private final String roleName;

        PlanningRole(final String roleName) {
            this.roleName = roleName;
        }

        /**
         * Matches the constant name ignoring case, e.g. "master_planner" finds MASTER_PLANNER; a
         * null or unmatched name gives an empty Optional.
         */
        public static Optional<PlanningRole> fromStringOpt(final String name) {
            return Stream.of(values())
                    .filter(role -> role.name().equalsIgnoreCase(name))
                    .findFirst();
        }

        public Role toRole() {
            return new Role(this, this.getRoleName());
        }

        public static List<String> getRoleNames() {
            return Arrays.stream(values())
                    .map(PlanningRole::getRoleName)
                    .collect(Collectors.toList());
        }

        /**
         * Compares against the display name instead, so "tna executive" finds TNA_EXECUTIVE while
         * "TNA_EXECUTIVE" finds nothing.
         */
        public static Optional<PlanningRole> fromRoleName(final String name) {
            return Stream.of(values())
                    .filter(role -> role.getRoleName().equalsIgnoreCase(name))
                    .findFirst();
        }

        /**
         * Returns the constant name, so logging shows MASTER_PLANNER rather than "Master Planner".
         */
        @Override
        public String toString() {
            return name();
        }
    }

    enum PermissionCode {
        WRITE_PRODUCT_TYPE,
        ALLOCATE_PRODUCT_TYPE,
        WRITE_PRODUCT_TYPE_LINE_WISE_EFFICIENCY,
        WRITE_SHIFT_MGMT,
        WRITE_UOM,
        WRITE_LEARNING_CURVE,
        READ_EMPLOYEE,
        WRITE_EMPLOYEE,
        READ_TEAM,
        WRITE_TEAM,
        READ_WRITE_TNA_TEMPLATE,
        READ_WRITE_TNA_ORDER_TEMPLATE;

        public static Optional<PermissionCode> fromStringOpt(final String name) {
            return Stream.of(values())
                    .filter(code -> code.name().equalsIgnoreCase(name))
                    .findFirst();
        }
    }

    @Value
    @Builder
    @JsonDeserialize(
            builder = RoleToPermissions.RoleToPermissionsBuilder.class
    )
    class RoleToPermissions {
        List<RoleToPermission> roleToPermissions;

        /**
         * The empty prefix lets Jackson call builder methods named after the fields, so the JSON
         * key roleToPermissions maps straight to the list.
         */
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class RoleToPermissionsBuilder {
        }
    }

    @Value
    @Builder
    @JsonDeserialize(
            builder = RoleToPermission.RoleToPermissionBuilder.class
    )
    class RoleToPermission {
        PlanningRole role;
        Set<PermissionCode> permissions;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class RoleToPermissionBuilder {
        }
    }

    @Value
    @Builder
    @AllArgsConstructor
    @JsonDeserialize(
            builder = Role.RoleBuilder.class
    )
    class Role {
        /**
         * Carries the enum itself, while roleName holds its display name.
         */
        PlanningRole roleId;
        String roleName;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class RoleBuilder {
        }
    }
}
