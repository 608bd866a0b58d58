/*
 * Language choices, German or English, as a plain two-value enum.
 */
package at.Dorberen.Essentials.Enums;

public enum SPRACHE {
    GERMAN, ENGLISH
}
