package app.config

object PinSalt {
    /** Appended to the card number to make the prepaid id; a placeholder here. */
    fun prepaidSuffix(): String = "-prepaid"
}
