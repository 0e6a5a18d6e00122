/*
 * Forwards the database object from onOpen directly to the handler.
 */
package app.database

class ConfigureCallbackAdapter(val handler: ActionHandler) : OpenDelegate() {
    override fun onOpen(db: K0.b_2) {
        handler.invoke(db)
    }
}
