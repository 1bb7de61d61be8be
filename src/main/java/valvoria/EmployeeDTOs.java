/*
 * Declares the two keys by which employee listings can be filtered.
 */
package valvoria;

public interface EmployeeDTOs {
    enum EmployeeListingFilter {
        ROLE,
        FACTORY
    }
}
