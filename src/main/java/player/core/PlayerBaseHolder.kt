/*
 * Declares an internal singleton object in this package with no members.
 */
package player.core

internal object PlayerBaseHolder {
}
