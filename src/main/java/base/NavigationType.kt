package base

/**
 * How a screen was reached.
 */
enum class NavigationType { Internal }
