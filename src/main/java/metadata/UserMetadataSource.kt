/*
 * An empty interface: it requires nothing of the types that implement it.
 */
package metadata

interface UserMetadataSource
