/*
 * Server events that config can switch; the drop listener checks DROP.
 */
package at.Dorberen.Essentials.Enums;

public enum EVENTS {
    JOIN, QUIT, DROP
}
