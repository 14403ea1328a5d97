/*
 * Exposes a given UserMetadata as a UserMetadataSource, adding no members.
 */
package process

import app.event.UserMetadata
import metadata.UserMetadataSource

class UserMetadataProvider(private val userMetadata: UserMetadata) : UserMetadataSource
