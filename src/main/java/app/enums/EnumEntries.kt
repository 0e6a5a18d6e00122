/*
 * Marks a list whose elements are enum constants; EnumEntriesList implements it over an array.
 */
package app.enums

interface EnumEntries : List<Enum<*>>
