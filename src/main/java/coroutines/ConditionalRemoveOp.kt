@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package coroutines

import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.internal.CONDITION_FALSE
import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal class ConditionalRemoveOp(private val list: LockFreeLinkedListNode, private val job: JobSupport, private val expectedState: Any?) : LockFreeLinkedListNode.CondAddOp(list) {

    /**
     * The add goes ahead only while the job's state is still the expected object by identity;
     * otherwise CONDITION_FALSE cancels it.
     */
    override fun prepare(affected: LockFreeLinkedListNode): Any? = if (job.state === expectedState) null else CONDITION_FALSE
}
