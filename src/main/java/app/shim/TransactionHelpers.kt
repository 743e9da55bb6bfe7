package app.shim

import java.util.concurrent.Callable

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

suspend fun <R> Database.executeInTransaction(inTransaction: Boolean, callable: Callable<R>): R {
    // When already inside an open transaction, the callable runs on the current thread instead of
    // being dispatched to another executor.
    return if (isOpen() && inTransaction()) {
        callable.call()
    } else {
        // Inside a transaction coroutine the work goes to that transaction's own dispatcher.
        val context = coroutineContext[TransactionContextElement.Key]?.transactionDispatcher ?: if (inTransaction) {
            // Use the transaction dispatcher, we're in a transaction.
            cachedObjects.getOrPut("TransactionDispatcher") {
                transactionExecutor.asCoroutineDispatcher()
            } as CoroutineDispatcher
        } else {
            cachedObjects.getOrPut("QueryDispatcher") {
                queryExecutor.asCoroutineDispatcher()
            } as CoroutineDispatcher
        }
        withContext(context) { callable.call() }
    }
}
