/*
 * Declares an empty open class that ArrayContents extends.
 */
package app.arrays

public open class ArrayBase
