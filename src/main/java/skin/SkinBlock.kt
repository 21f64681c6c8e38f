/*
 * Base for every block skin, carrying the block uuid it is registered under.
 */
package skin

abstract class SkinBlock(val uuid: Int)
