package channel

import exceptions.Symbol
import kotlinx.coroutines.internal.LockFreeLinkedListNode

// 发送元素:注意,泛类型的协变和逆变
internal interface SendElement<in E> {
    /** 交付结果标记 */
    val closedSymbol: Any

    /**
     * 尝试交付元素
     */
    fun tryDeliver(value: E, otherOp: LockFreeLinkedListNode.d_2?): Symbol?

    /**
     * 完成交付
     */
    fun deliver(value: E)
}
