/*
 * Empty base type for the events that listener lists deliver.
 */
package rs.lib.j;

public class b {
}
