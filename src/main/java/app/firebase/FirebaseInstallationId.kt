/*
 * Holds a Firebase installation ID and its auth token; either may be absent.
 */
package app.firebase

data class FirebaseInstallationId(
    val fid: String?,
    val authToken: String?
)
