package stubs.server

import com.google.gson.JsonArray

/** Serves no menu categories; here, since tests in the sandbox can't share the server's Gson types. */
fun StubServer.clearMenuCategories() = app.menus.add("categories", JsonArray())
