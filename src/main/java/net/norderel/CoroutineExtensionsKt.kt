/*
 * Suspends once so other coroutines get a turn, then throws the given exception.
 */
package net.norderel

import kotlinx.coroutines.yield

suspend fun yieldAndThrow(exception: Exception) {
  yield()
  throw exception
}
