package textutil

/**
 * Shortens a text to at most [length] characters, ending it with "..." when it was cut.
 */
object TextTruncator {
    /**
     * Example: "Hello world" with length 9 cuts to "Hello ", trims it to "Hello" and gives
     * "Hello...", 8 characters.
     */
    @JvmStatic
    fun truncate(text: String, length: Int): String =
        if (text.length <= length) text else text.substring(0, maxOf(0, length - 3)).trimEnd() + "..."
}
